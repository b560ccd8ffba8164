/*
 * Draws a donut chart comparing two groups of integer counts. Primary entries use green shades and
 * secondary entries use red shades, a thin two-colour ring inside the hole shows the two group
 * totals, and the primary share is printed in the centre. setData passes the counts to
 * computeSlices, which fills the parallel angle and colour lists and percent, then asks for a
 * redraw. onDraw paints the pie first and then the labels. The rectangles and centre used for
 * drawing are assigned only by updateSize, so it has to run before the first draw.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.eclass.R;

import java.util.ArrayList;

/**
 * 表扬占比饼图
 */
public class ArchivePieView extends View {

	private Paint fillPaint;
	private Paint ringPaint;
	private Paint separatorPaint;
	private Paint percentPaint;

	private Paint labelPaint;
	private RectF pieRect;
	private RectF innerRingRect;
	private RectF outerRingRect;
	private RectF frameRect;
	private float centerX;
	private float centerY;
	/**
	 * Canvas angles run clockwise from the 3 o'clock position, so both the pie and the ring start
	 * 45 degrees above it and line up.
	 */
	private final int startAngle = -45;
	/**
	 * Indexed by an entry's position in the primary list, so the primary list may hold at most
	 * four values; secondaryColors sets the same limit for the secondary list.
	 */
	private final int[] primaryColors = new int[] { 0xff1abd9b, 0xff00b97d, 0xff00ad61, 0xff00894e };
	private final int[] secondaryColors = new int[] { 0xffec7258, 0xfff14c36, 0xffe44a2b, 0xffbd3726 };
	private final int[] ringColors = new int[] { 0xff1abd9b, 0xfff14c36 };
	/**
	 * The angle and colour lists are parallel: index i of sliceAngles is painted with index i of
	 * sliceColors, and the same holds for the two ring lists.
	 */
	private ArrayList<Float> sliceAngles;
	private ArrayList<Integer> sliceColors;
	private ArrayList<Float> ringAngles;
	private ArrayList<Integer> ringColorList;
	/**
	 * Primary share from 0 to 100, rounded down, or -1 when both totals are zero.
	 */
	private int percent;
	private float viewWidth;
	private float viewHeight;
	/**
	 * Pixels per unit of a 200-unit design grid: a 400 px wide view gives 2, so every inset and
	 * text size below doubles.
	 */
	private float unitScale;

	public ArchivePieView(final Context context) {
		super(context);
		sliceAngles = new ArrayList<Float>();
		sliceColors = new ArrayList<Integer>();
		ringAngles = new ArrayList<Float>();
		ringColorList = new ArrayList<Integer>();
		percent = 0;
		viewWidth = 0f;
		viewHeight = 0f;
		unitScale = 1;
		initPaints();
	}

	public ArchivePieView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		sliceAngles = new ArrayList<Float>();
		sliceColors = new ArrayList<Integer>();
		ringAngles = new ArrayList<Float>();
		ringColorList = new ArrayList<Integer>();
		percent = 0;
		viewWidth = 0f;
		viewHeight = 0f;
		unitScale = 1;
		initPaints();
	}

	public ArchivePieView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		sliceAngles = new ArrayList<Float>();
		sliceColors = new ArrayList<Integer>();
		ringAngles = new ArrayList<Float>();
		ringColorList = new ArrayList<Integer>();
		percent = 0;
		viewWidth = 0f;
		viewHeight = 0f;
		unitScale = 1;
		initPaints();
	}

	public void initPaints() {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// Registers a pre-draw listener that is handed this view.
		getViewTreeObserver().addOnPreDrawListener(new PieViewPreDrawListener(this));
		this.fillPaint = new Paint();
		this.fillPaint.setAntiAlias(true);
		this.fillPaint.setStyle(Style.FILL_AND_STROKE);

		this.ringPaint = new Paint();
		this.ringPaint.setAntiAlias(true);
		this.ringPaint.setStyle(Style.STROKE);
		// unitScale is still 1 here, so these sizes are provisional until updateSize sets them
		// again.
		this.ringPaint.setStrokeWidth(5f * unitScale);

		this.separatorPaint = new Paint();
		this.separatorPaint.setAntiAlias(true);
		this.separatorPaint.setColor(Color.WHITE);
		this.separatorPaint.setStyle(Style.FILL_AND_STROKE);

		this.percentPaint = new Paint();
		this.percentPaint.setAntiAlias(true);
		this.percentPaint.setStyle(Style.STROKE);
		this.percentPaint.setColor(0xff1abd9b);
		this.percentPaint.setTextSize(40f * unitScale);
		this.percentPaint.setTextAlign(Align.CENTER);

		this.labelPaint = new Paint();
		this.labelPaint.setAntiAlias(true);
		this.labelPaint.setStyle(Style.STROKE);
		this.labelPaint.setColor(0xff9A9A9A);
		this.labelPaint.setTextSize(15f * unitScale);
		this.labelPaint.setTextAlign(Align.CENTER);
	}

	/**
	 * The order matters: slices and separators first, then the optional no-data cover, then a
	 * white disc over the middle that turns the pie into a donut, and the ring last so the disc
	 * does not erase it.
	 */
	public void drawPie(final Canvas canvas) {

		float currentAngle = startAngle;
		for (int i = 0; i < sliceAngles.size(); i++) {
			this.fillPaint.setColor(sliceColors.get(i));
			canvas.drawArc(pieRect, currentAngle, sliceAngles.get(i), true, fillPaint);
			currentAngle += sliceAngles.get(i);
			// After each slice a 1-degree white wedge is drawn over its trailing edge to mark the
			// boundary; with a single slice this is skipped so a full circle is not cut. Example:
			// slices of 90 and 270 starting at -45 give a wedge from 44 to 45.
			if (sliceAngles.size() > 1) {
				canvas.drawArc(pieRect, currentAngle - 1, 1, true, separatorPaint);
			}
		}

		// With both totals zero every angle is 0/0 in float, which is NaN, so a full white disc is
		// drawn over whatever the slices produced.
		if (percent == -1) {
			// cover the pie when no data is available
			canvas.drawArc(pieRect, 0, 360, true, separatorPaint);
		}

		// blank out the centre of the pie
		canvas.drawArc(innerRingRect, 0, 360, true, separatorPaint);

		// The ring rectangle is inset 39 units and its stroke is 5 units wide, so it spans 36.5 to
		// 41.5 units and sits entirely inside the white disc that starts at 34.
		float currentRingAngle = startAngle;
		for (int i = 0; i < ringAngles.size(); i++) {
			this.ringPaint.setColor(ringColorList.get(i));
			canvas.drawArc(outerRingRect, currentRingAngle, ringAngles.get(i), false, ringPaint);
			currentRingAngle += ringAngles.get(i);
		}
	}

	public void setData(final ArrayList<Integer> primaryData, final ArrayList<Integer> secondaryData) {
		computeSlices(primaryData, secondaryData);
		// postInvalidate is used so data can be supplied from a non-UI thread.
		postInvalidate();

	}

	public void updateSize() {
		// Width and height both come from the same dimension, so the drawing area is always
		// square.
		viewHeight = getResources().getDimension(R.dimen.archive_perf_height);
		viewWidth = getResources().getDimension(R.dimen.archive_perf_height);

		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		// Example: a 300 px dimension gives unitScale 1.5, a pie inset of 1.5 px, a white disc
		// inset of 51 px and a ring path inset of 58.5 px.
		unitScale = viewWidth / 200;

		ringPaint.setStrokeWidth(5f * unitScale);
		// This replaces the 40-unit text size set in initPaints.
		percentPaint.setTextSize(35f * unitScale);
		labelPaint.setTextSize(15f * unitScale);

		pieRect = new RectF();
		pieRect.set(unitScale, unitScale, viewWidth - unitScale, viewHeight - unitScale);

		innerRingRect = new RectF();
		innerRingRect.set(34f * unitScale, 34f * unitScale, viewWidth - 34f * unitScale, viewHeight - 34f * unitScale);

		outerRingRect = new RectF();
		outerRingRect.set(39f * unitScale, 39f * unitScale, viewWidth - 39f * unitScale, viewHeight - 39f * unitScale);

		frameRect = new RectF();
		frameRect.set(unitScale, unitScale, viewWidth - unitScale, viewHeight - unitScale);

	}

	public void drawLabels(final Canvas canvas) {
		// The -1 no-data marker is shown as 0%. The number's baseline sits 5 units below the
		// centre and the caption's 30 units below it.
		canvas.drawText((percent < 0 ? 0 : percent) + "%", centerX, centerY + 5f * unitScale, percentPaint);
		canvas.drawText("表扬占比", centerX, centerY + 30f * unitScale, labelPaint);
	}

	/**
	 * Each insert goes at index 0, so the draw order ends up reversed. Primary values [a0, a1] and
	 * secondary values [b0, b1] are drawn clockwise as b1, b0, a1, a0. b1 gets secondaryColors[0],
	 * b0 gets secondaryColors[1], a1 gets primaryColors[1] and a0 gets primaryColors[0].
	 */
	public void computeSlices(final ArrayList<Integer> primary, final ArrayList<Integer> secondary) {
		sliceAngles.clear();
		sliceColors.clear();
		ringAngles.clear();
		ringColorList.clear();

		int total = 0;
		int firstTotal = 0;
		int secondTotal = 0;
		for (Integer i : primary) {
			total += i;
			firstTotal += i;
		}
		for (Integer i : secondary) {
			total += i;
			secondTotal += i;
		}

		float angle;
		// primary data slices
		for (int i = 0; i < primary.size(); i++) {
			// Float division, so a zero total yields NaN rather than an exception.
			angle = 360 * ((float) primary.get(i)) / (float) total;
			sliceAngles.add(0, angle);
			sliceColors.add(0, primaryColors[i]);
		}

		// secondary data slices
		for (int i = 0; i < secondary.size(); i++) {
			angle = 360 * ((float) secondary.get(i)) / (float) total;
			sliceAngles.add(0, angle);
			sliceColors.add(0, secondaryColors[secondary.size() - i - 1]);
		}

		try {
			// Integer division rounds down: totals 3 and 5 give 300 / 8 = 37. Two zero totals
			// raise ArithmeticException, which is caught and recorded as -1.
			percent = firstTotal * 100 / (firstTotal + secondTotal);
		} catch (Exception e) {
			percent = -1;
		}

		// The ring lists end up as secondary total in red followed by primary total in green,
		// matching the pie, where all secondary slices come before the primary ones from the same
		// start angle.
		angle = 360 * ((float) firstTotal) / (float) total;
		ringAngles.add(0, angle);
		angle = 360 * ((float) secondTotal) / (float) total;
		ringAngles.add(0, angle);

		ringColorList.add(0, ringColors[0]);
		ringColorList.add(0, ringColors[1]);

	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Labels are drawn last so the text lands on top of the white centre.
		drawPie(canvas);
		drawLabels(canvas);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

		// Measurement is left to View; the drawing size comes from updateSize, not from the
		// measured size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
