/*
 * Draws a scrollable line chart of scores on a six-row grid and lets a horizontal drag move the
 * columns. setData stores the scores and labels, derives the score scale with computeMaxScore then
 * computeScaleRange, builds the paints and requests a draw. onDraw picks one of three renderers:
 * drawChart lays every column out from the grid's left edge, drawChartScrolled moves the columns
 * saved in gridPoints by the latest drag delta, and drawChartShifted pins the last score at the
 * fourth column. The renderers share the cursor, previous-point and column-edge fields, so
 * drawChart must run first to measure labelWidth and textHeight and to fill gridPoints.
 * onTouchEvent turns finger movement into scrollDeltaX, which onDraw consumes and resets.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ArchiveFragment;
import com.iflytek.eclass.models.XYPoint;

import java.util.ArrayList;

/**
 * Line chart of archived test scores.
 */
public class ArchiveChartView extends View {
	/**
	 * Six horizontal grid lines spaced chartHeight / 7 apart, labelled from maxScore downward in
	 * scoreStep steps.
	 */
	private static final int GRID_ROWS = 6; // Grid area rows
	/**
	 * Used only in column counts: a chart draws scores.size() + 2 columns, or four when there are
	 * fewer than two scores.
	 */
	private static final int GRID_COLUMNS = 4; // Grid area columns

	/**
	 * Drag handling passes true or false to its archiveScrollView's setTouchIntercept.
	 */
	private ArchiveFragment fragment; // Parent fragment
	/**
	 * Touch area built in setData; while it is still null every touch is accepted.
	 */
	private RectF bounds; // Grid Area

	// Coordinates of grid area
	private float cursorX;
	private float cursorY;
	/**
	 * Centre of the last score point, or the bottom of the last empty column, from which the next
	 * connecting line starts.
	 */
	private float previousX;
	private float previousY;
	/**
	 * x of the first and last score columns; onDraw subtracts each drag delta from both and
	 * compares them with their resting positions to choose a renderer.
	 */
	private float firstColumnX;
	private float lastColumnX;

	// Chart drawing start coordinates
	private int originX;
	private int originY;

	/**
	 * Overwritten from a dimension resource in setData; one score row is chartHeight / 7 high and
	 * each vertical grid line is 5/7 of it long.
	 */
	private float chartHeight; // Grid area height
	private int chartWidth; // Grid area width
	/**
	 * Horizontal finger travel since the last frame, positive when the finger moves left; onDraw
	 * applies it once and then sets it back to zero.
	 */
	private float scrollDeltaX;

	// Touch event related attributes
	private float touchX;
	private float touchY;
	/**
	 * Position at the previous touch event; MOVE and UP subtract the new x from it to get
	 * scrollDeltaX.
	 */
	private float previousTouchX;
	private float previousTouchY;

	/**
	 * Set by setData and cleared after the first onDraw, which has to use drawChart so text is
	 * measured and gridPoints is filled.
	 */
	private boolean firstDraw; // Is the first time
	// All points fit into the visible area
	private boolean needsFullRedraw; 

	// Drawing points and labels
	ArrayList<XYPoint> circlePoints = new ArrayList<XYPoint>();
	/**
	 * Top end of each vertical grid line, one per column; drawChartScrolled reads these from the
	 * prior frame and writes back the moved x, so the scroll offset accumulates here.
	 */
	ArrayList<XYPoint> gridPoints = new ArrayList<XYPoint>();
	/**
	 * Text under each score column; labels.get(i) belongs to scores.get(i), so it needs at least
	 * as many entries as scores.
	 */
	ArrayList<String> labels = new ArrayList<String>();
	ArrayList<Float> scores = new ArrayList<Float>();
	/**
	 * Top of the scale; stays 150 unless some score exceeds 150, in which case computeMaxScore
	 * rounds it up to a multiple of ten.
	 */
	private int maxScore = 150; // Maximum score range
	private int minScore = 0; // Minimum score range

	private Paint gridPaint; // Adjust the grid
	private Paint labelPaint; // Setting point Label
	private Paint linePaint; // Setting the connection line
	private Paint pointPaint; // Setting the score point

	/**
	 * Width of the axis title, measured in drawChart; the grid's left edge is originX + labelWidth
	 * / 2, using integer division.
	 */
	int labelWidth;
	/**
	 * Title text height plus two pixels; the top grid row sits at originY + textHeight.
	 */
	int textHeight;
	/**
	 * Set by computeScaleRange: 30 when maxScore is 150, otherwise (maxScore - minScore) / 5 with
	 * integer division.
	 */
	private int scoreStep;  //Score difference between two grid rows

	public ArchiveChartView(Context context) {
		super(context);
	}

	public ArchiveChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ArchiveChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Drawing test score grid;
	 * 
	 * @param canvas
	 */
	private void drawChart(Canvas canvas) {
		// Both lists are rebuilt from scratch, so a later drawChartScrolled starts from this
		// unscrolled layout.
		gridPoints.clear();
		circlePoints.clear();
		// Axis title
		canvas.drawText(getResources().getString(R.string.archive_score_name),
				originX + 24, originY + 10, gridPaint);
		// Measure title width and text height
		labelWidth = (int) gridPaint.measureText(getResources().getString(
				R.string.archive_score_name));
		// labelWidth and textHeight are measured only here; the other two renderers reuse these
		// values.
		Paint.FontMetrics fontMetrics = gridPaint.getFontMetrics();
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;

		gridPaint.setColor(Color.parseColor(getResources().getString(
				R.string.test_XY_color)));
		cursorY = 0;
		cursorX = 0;
		gridPaint.setStrokeWidth(1);

		// Drawing Y-axis
		for (int i = 1; i <= GRID_ROWS; i++) {
			// The first row sits below the title at originY + textHeight, and each later row is
			// chartHeight / 7 lower.
			if (i == 1) 
			{
				cursorY = originY + textHeight;
			} 
			else 
			{
				cursorY += chartHeight / (GRID_ROWS + 1);
			}

			cursorX = originX + labelWidth / 2;

			canvas.drawLine(cursorX, cursorY, (float) (originX + labelWidth / 2
					+ chartWidth * 0.92), cursorY, gridPaint);
			labelPaint.setTextAlign(Paint.Align.CENTER);
			if (1 <= i && i <= GRID_ROWS) 
			{
				// Row i is labelled maxScore - (i - 1) * scoreStep, e.g. 150, 120, 90, 60, 30, 0
				// on the default scale.
				canvas.drawText(String.valueOf(maxScore - (i - 1) * scoreStep),
						originX, cursorY + 4, labelPaint);
			}
		}

		// axis start value
		firstColumnX = (float) (originX + labelWidth / 2 + chartWidth * 0.92 / 4);
		// axis end value
		lastColumnX = (float) (scores.size() * chartWidth * 0.92 / 4 + originX + labelWidth / 2);
		
		// lastColumnX is the x of the last score, left edge + scores.size() column widths; once it
		// is below 0.92 * chartWidth, needsFullRedraw stays true until the next setData and onDraw
		// keeps using drawChart.
		if(lastColumnX < 0.92*chartWidth)
		{
			needsFullRedraw = true;
		}

		// Drawing score point and Connection
		if (scores.size() < 2) 
		{
			// Five scores, for example, give counters 1 to 7: an empty first column, five score
			// columns and an empty last one.
			for (int i = 1; i <= GRID_COLUMNS; i++)
			{
				drawPoint(canvas, i);
			}
		} 
		else 
		{
			for (int i = 1; i <= scores.size() + GRID_COLUMNS - 2; i++)
			{
				drawPoint(canvas, i);
			}
		}
	}

	/**
	 * Drawing points and lines
	 * 
	 * @param canvas
	 * @param counter
	 */
	private void drawPoint(Canvas canvas, int counter) {
		// Must be called with counter 1, 2, 3 and so on in order: counter 1 resets cursorX to the
		// grid's left edge, and each later call adds one column width of chartWidth * 0.92 / 4.
		// Counter c holds scores.get(c - 2) when 2 <= c <= scores.size() + 1.
		XYPoint gridPoint;
		gridPoint = new XYPoint();

		cursorY = originY + textHeight;
		if (counter == 1)
		{
			cursorX = originX + labelWidth / 2;
		} 
		else 
		{
			cursorX = (float) (cursorX + chartWidth * 0.92 / 4);
		}

		gridPoint.xPoint = cursorX;
		gridPoint.yPoint = cursorY;
		gridPoints.add(gridPoint);

		// Vertical line from the top row down to the sixth row.
		canvas.drawLine(cursorX, cursorY, cursorX, cursorY
				+ chartHeight * (GRID_ROWS - 1) / (GRID_ROWS + 1), gridPaint);

		labelPaint.setTextAlign(Paint.Align.CENTER);
		
		if (2 <= counter && counter <= (scores.size() + 1)) 
		{
			XYPoint point;
			point = new XYPoint();

			// Label is centred under its column, below the bottom grid row.
			canvas.drawText(labels.get(counter - 2), cursorX, originY
					+ textHeight / 2 + chartHeight * (GRID_ROWS - 1) / GRID_ROWS,
					labelPaint);
			// Drawing Connection
			if (counter != 2)
			{
				// Later segments start 14 pixels right of the previous centre, the outer circle's
				// radius; the first segment starts from the bottom-left corner stored by counter
				// 1.
				canvas.drawLine(
						previousX + 14,
						previousY,
						cursorX,
						originY
								+ (maxScore - scores.get(counter - 2)) / scoreStep
								* (chartHeight / (GRID_ROWS + 1)) + textHeight,
						linePaint);
			}
			else 
			{
				canvas.drawLine(
						previousX,
						previousY,
						cursorX,
						originY
								+ (maxScore - scores.get(counter - 2)) / scoreStep
								* (chartHeight / (GRID_ROWS + 1)) + textHeight,
						linePaint);
			}
			// Drawing Points
			point.xPoint = cursorX;
			// y = originY + textHeight + (maxScore - score) / scoreStep * chartHeight / 7; e.g. a
			// score of 90 on the 0 to 150 scale lies two rows below the top line.
			point.yPoint = originY + textHeight
					+ (maxScore - scores.get(counter - 2)) / scoreStep
					* chartHeight / (GRID_ROWS + 1);
			circlePoints.add(point);
			// Three concentric circles: radius 14 in pointPaint's current colour, white from
			// initPaints or from the previous point, then 10 in test_circle_color, then 6 in
			// white, leaving pointPaint white for the next point.
			canvas.drawCircle(
					cursorX,
					originY
							+ textHeight
							+ (maxScore - scores.get(counter - 2)) / scoreStep
							* chartHeight / (GRID_ROWS + 1), 14,
					pointPaint);
			pointPaint.setColor(Color.parseColor(getResources().getString(
					R.string.test_circle_color)));
			canvas.drawCircle(
					cursorX,
					originY
							+ textHeight
							+ (maxScore - scores.get(counter - 2)) / scoreStep
							* chartHeight / (GRID_ROWS + 1), 10,
					pointPaint);
			pointPaint.setColor(Color.parseColor(getResources().getString(
					R.string.test_color_white)));
			canvas.drawCircle(
					cursorX,
					originY
							+ textHeight
							+ (maxScore - scores.get(counter - 2)) / scoreStep
							* chartHeight / (GRID_ROWS + 1), 6, pointPaint);

			previousX = cursorX;
			previousY = originY + textHeight + (maxScore - scores.get(counter - 2)) / scoreStep * chartHeight / (GRID_ROWS + 1);
		} 
		else
		{
			// An empty column gives the next segment its bottom-row position as the start.
			previousX = cursorX;
			previousY = originY + textHeight + chartHeight * (GRID_ROWS - 1) / (GRID_ROWS + 1);
		}
	}

	/**
	 * Left or Right sliding chart when it the coordinates of the point are not
	 * visible, Drawing test points and chart
	 * 
	 * @param canvas
	 */
	private void drawChartShifted(Canvas canvas) {
		// circlePoints still holds one entry per score from the previous frame, so shift is (count
		// - 4) column widths; e.g. seven scores shift by three, which puts the last score at the
		// left edge + 3 widths.
		float shift;
		// Move width
		shift = (float) ((circlePoints.size() - 4) * 0.92 / 4 * chartWidth);

		circlePoints.clear();
		gridPoints.clear();
		// Nothing is measured here; labelWidth and textHeight come from an earlier drawChart.
		canvas.drawText(getResources().getString(R.string.archive_score_name),
				originX + 24, originY + 10, gridPaint);

		gridPaint.setColor(Color.parseColor(getResources().getString(
				R.string.test_XY_color)));
		gridPaint.setStrokeWidth(1);
		cursorY = 0;
		cursorX = 0;

		// Drawing Y-axis
		for (int i = 1; i <= GRID_ROWS; i++) 
		{
			if (i == 1)
			{
				cursorY = originY + textHeight;
			} 
			else
			{
				cursorY += chartHeight / (GRID_ROWS + 1);
			}

			cursorX = originX + labelWidth / 2;

			canvas.drawLine(cursorX, cursorY, (float) (originX + labelWidth / 2
					+ chartWidth * 0.92), cursorY, gridPaint);
			labelPaint.setTextAlign(Paint.Align.CENTER);
			if (1 <= i && i <= GRID_ROWS) 
			{
				canvas.drawText(String.valueOf(maxScore - (i - 1) * scoreStep),
						originX, cursorY + 4, labelPaint);
			}
		}

		// Both column edges are reset to the pinned layout, so the next drag starts from it.
		firstColumnX = (float) (originX + labelWidth / 2 - (scores.size() - 4)
				* (chartWidth * 0.92 / 4));
		lastColumnX = (float) (originX + labelWidth / 2 + chartWidth * 3
				* 0.92 / 4);

		boolean firstStart = false;
		int counter = 1;

		for (; counter <= (scores.size() + GRID_COLUMNS - 2); counter += 1){
			XYPoint gridPoint;
			gridPoint = new XYPoint();

			cursorY = originY + textHeight;
			if (counter == 1) 
			{
				cursorX = originX + labelWidth / 2;
			} 
			else if (counter == 2)
			{
				// Counter 2 jumps back from the left edge by shift, landing on firstColumnX; later
				// columns step right by one width.
				cursorX -= shift;
			} 
			else
			{
				cursorX = (float) (cursorX + chartWidth * 0.92 / 4);
			}
			
			gridPoint.xPoint = cursorX;
			gridPoint.yPoint = cursorY;
			gridPoints.add(gridPoint);

			// Columns left of the grid edge keep their gridPoints entry but are not drawn.
			if (cursorX >= originX + labelWidth / 2){

				canvas.drawLine(cursorX, cursorY, cursorX, cursorY
						+ chartHeight * (GRID_ROWS - 1) / (GRID_ROWS + 1), gridPaint);
			}

			labelPaint.setTextAlign(Paint.Align.CENTER);
			if (2 <= counter && counter <= (scores.size() + 1)){

				XYPoint point;
				point = new XYPoint();

				// Labels, lines and points need x strictly right of the edge, so a score lying
				// exactly on the edge is hidden.
				if (cursorX > originX + labelWidth / 2)
				{
					canvas.drawText(labels.get(counter - 2), cursorX, originY + textHeight / 2
									+ chartHeight * (GRID_ROWS - 1) / GRID_ROWS, labelPaint);

					if (counter != 2)
					{	
						// The first visible segment is clipped at the grid edge by interpolating y
						// along the line from the previous point, e.g. previous (edge - 20, 100)
						// and current (edge + 60, 200) give 200 - 100 * 60 / 80 = 125.
						if(!firstStart)
						{
							canvas.drawLine(
									(originX + labelWidth / 2),
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1))
											+ textHeight
											- ((originY
													+ (maxScore - scores.get(counter - 2)) / scoreStep
													* (chartHeight / (GRID_ROWS + 1))
													+ textHeight - previousY)
													* (cursorX - originX - labelWidth / 2) / (cursorX - previousX)),
									cursorX,
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1)) + textHeight,
									linePaint);
							firstStart = true;					
						}
						else
						{
							canvas.drawLine(
									previousX + 14, 
									previousY, 
									cursorX, 
									originY
										+ (maxScore - scores.get(counter - 2)) / scoreStep 
										* (chartHeight / (GRID_ROWS + 1)) + textHeight, 
									linePaint);
						}
					} 
					else 
					{
						if(!firstStart)
						{
							canvas.drawLine(
									(originX + labelWidth / 2),
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1))
											+ textHeight
											- ((originY
													+ (maxScore - scores.get(counter - 2)) / scoreStep
													* (chartHeight / (GRID_ROWS + 1))
													+ textHeight - previousY)
													* (cursorX - originX - labelWidth / 2) / (cursorX - previousX)),
											cursorX,
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1)) + textHeight,
									linePaint);
							firstStart = true;
						}
						else
						{
							canvas.drawLine(previousX, previousY, cursorX, originY + (maxScore - scores.get(counter - 2)) /
											scoreStep * (chartHeight / (GRID_ROWS + 1)) + textHeight, 
									linePaint);
						}

					}
				}
				// Hidden scores still get a circlePoints entry, so the list keeps one entry per
				// score.
				point.xPoint = cursorX;
				point.yPoint = originY
						+ (maxScore - scores.get(counter - 2)) / scoreStep
						* (chartHeight / (GRID_ROWS + 1)) + textHeight;
				circlePoints.add(point);

				if (cursorX > originX + labelWidth / 2)
				{
					canvas.drawCircle(
								cursorX,
								originY
										+ textHeight
										+ (maxScore - scores.get(counter - 2)) / scoreStep
										* chartHeight / (GRID_ROWS + 1),
									14, pointPaint);
					
					pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_circle_color)));
					canvas.drawCircle(
								cursorX,
								originY
										+ textHeight
										+ (maxScore - scores.get(counter - 2)) / scoreStep
										* chartHeight / (GRID_ROWS + 1),
									10, pointPaint);
					
					pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_color_white)));
					canvas.drawCircle(
							cursorX,
							originY
									+ textHeight
									+ (maxScore - scores.get(counter - 2)) / scoreStep
									* chartHeight / (GRID_ROWS + 1),
							6, pointPaint);
				}

				previousX = cursorX;
				previousY = originY
						+ textHeight
						+ (maxScore - scores.get(counter - 2))
								/ scoreStep * chartHeight / (GRID_ROWS + 1);

			}
			else {
				// Empty columns place the next segment's start one column left of the first score,
				// on the bottom row.
				previousX = (float) (firstColumnX - chartWidth * 0.92 / 4);
				previousY = originY + textHeight + chartHeight * (GRID_ROWS - 1) / (GRID_ROWS + 1);
			}

		}

	}

	private void initPaints() 
	{
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.parseColor(getResources().getString(
				R.string.test_line_color)));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
		
		// pointPaint starts white; each point switches it to test_circle_color and back to white.
		pointPaint = new Paint();
		pointPaint.setColor(Color.parseColor(getResources().getString(
				R.string.test_color_white)));
		pointPaint.setFakeBoldText(true);
		pointPaint.setStrokeWidth(2);

		labelPaint = new Paint();
		labelPaint.setColor(Color.parseColor(getResources().getString(
				R.string.test_grade_color)));
		labelPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setTextSize(getResources().getDimension(
				R.dimen.contact_textpaint_test_size));

		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setAntiAlias(true);
	}

	/**
	 * Left or Right scroll charts, Drawing test points and chart
	 * 
	 * @param canvas
	 */
	private void drawChartScrolled(Canvas canvas) {
		// Needs gridPoints from an earlier frame with at least scores.size() + 2 entries; it moves
		// those stored columns instead of clearing them.
		canvas.drawText(getResources().getString(R.string.archive_score_name),
				originX + 24, originY + 10, gridPaint);

		gridPaint.setColor(Color.parseColor(getResources().getString(
				R.string.test_XY_color)));
		gridPaint.setStrokeWidth(1);
		cursorY = 0;
		cursorX = 0;

		// Drawing Y-axis
		for (int i = 1; i <= GRID_ROWS; i++) 
		{
			if (i == 1) 
			{
				cursorY = originY + textHeight;
			} 
			else
			{
				cursorY += chartHeight / (GRID_ROWS + 1);
			}

			cursorX = originX + labelWidth / 2;

			canvas.drawLine(cursorX, cursorY, (float) (originX + labelWidth / 2
					+ chartWidth * 0.92), cursorY, gridPaint);
			labelPaint.setTextAlign(Paint.Align.CENTER);
			if (1 <= i && i <= GRID_ROWS) 
			{
				canvas.drawText(String.valueOf(maxScore - (i - 1) * scoreStep),
						originX, cursorY + 4, labelPaint);
			}
		}

		circlePoints.clear();

		boolean firstStart = false;

		for (int counter = 1; counter <= (scores.size() + GRID_COLUMNS - 2); counter += 1) 
		{
			cursorY = gridPoints.get(counter - 1).yPoint;
			if (counter > 1) 
			{
				// Every column except the first moves left by scrollDeltaX and the new x is
				// written back, so frames add up; e.g. a delta of 20 moves a column at 200 to 180.
				// The first column stays on the grid edge.
				cursorX = gridPoints.get(counter - 1).xPoint - scrollDeltaX;
			}
			else
			{
				cursorX = gridPoints.get(counter - 1).xPoint;
			}

			gridPoints.get(counter - 1).xPoint = cursorX;

			if (cursorX >= originX + labelWidth / 2)
			{
				canvas.drawLine(cursorX, cursorY, cursorX, originY + textHeight
						+ chartHeight * (GRID_ROWS - 1) / (GRID_ROWS + 1), gridPaint);
			}

			labelPaint.setTextAlign(Paint.Align.CENTER);
			if (2 <= counter && counter <= (scores.size() + 1)) 
			{
				XYPoint point;
				point = new XYPoint();

				if (cursorX > originX + labelWidth / 2)
				{
					canvas.drawText(labels.get(counter - 2), cursorX, originY + textHeight / 2
									+ chartHeight * (GRID_ROWS - 1) / GRID_ROWS, labelPaint);

					if (counter != 2)
					{
						if(!firstStart)
						{
							canvas.drawLine(
									(originX + labelWidth / 2),
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1))
											+ textHeight
											- ((originY
													+ (maxScore - scores.get(counter - 2)) / scoreStep
													* (chartHeight / (GRID_ROWS + 1))
													+ textHeight - previousY)
													* (cursorX - originX - labelWidth / 2) / (cursorX - previousX)),
									cursorX,
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1)) + textHeight,
									linePaint);
							firstStart = true;
						}
						else
						{
							canvas.drawLine(
									previousX + 14, 
									previousY, 
									cursorX, 
									originY
										+ (maxScore - scores.get(counter - 2)) / scoreStep
										* (chartHeight / (GRID_ROWS + 1)) + textHeight, 
									linePaint);
						}
					}
					else
					{
						if(!firstStart)
						{
							canvas.drawLine(
									(originX + labelWidth / 2),
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1))
											+ textHeight
											- ((originY
													+ (maxScore - scores.get(counter - 2)) / scoreStep
													* (chartHeight / (GRID_ROWS + 1))
													+ textHeight - previousY)
													* (cursorX - originX - labelWidth / 2) / (cursorX - previousX)),
									cursorX,
									originY
											+ (maxScore - scores.get(counter - 2)) / scoreStep
											* (chartHeight / (GRID_ROWS + 1)) + textHeight,
									linePaint);
							firstStart = true;
						}
						else
						{
							canvas.drawLine(previousX, previousY, cursorX, originY + (maxScore - scores.get(counter - 2)) /
											scoreStep * (chartHeight / (GRID_ROWS + 1)) + textHeight, 
									linePaint);
						}
					}
				}
				
				point.xPoint = (int)cursorX;
				point.yPoint = ((maxScore - scores.get(counter - 2))/ scoreStep * (chartHeight / (GRID_ROWS + 1))
												+ originY + textHeight);	
				circlePoints.add(point);

				if (cursorX > originX + labelWidth / 2)
				{
					canvas.drawCircle(
								cursorX,
								originY
										+ textHeight
										+ (maxScore - scores.get(counter - 2)) / scoreStep
										* chartHeight / (GRID_ROWS + 1),
								14, pointPaint);
					
					pointPaint.setColor(Color.parseColor(getResources().getString(
								R.string.test_circle_color)));
					canvas.drawCircle(
								cursorX,
								originY
										+ textHeight
										+ (maxScore - scores.get(counter - 2))
										/ scoreStep * chartHeight / (GRID_ROWS + 1),
								10, pointPaint);
					
					pointPaint.setColor(Color.parseColor(getResources().getString(
							R.string.test_color_white)));
					canvas.drawCircle(
							cursorX,
							originY
									+ textHeight
									+ (maxScore - scores.get(counter - 2))
									/ scoreStep * chartHeight / (GRID_ROWS + 1),
							6, pointPaint);
				}

				previousX = cursorX;
				previousY = originY
						+ textHeight
						+ (maxScore - scores.get(counter - 2))
								/ scoreStep * chartHeight / (GRID_ROWS + 1);

			} else {
				// onDraw has already moved firstColumnX by this frame's delta, so a clipped first
				// segment starts from the current position.
				previousX = (float) (firstColumnX - chartWidth * 0.92 / 4);
				previousY = originY + textHeight + chartHeight * (GRID_ROWS - 1) / (GRID_ROWS + 1);
			}

		}

	}

	public void computeMaxScore() 
	{
		// Largest score, or 0 for an empty list, which gives the default 150.
		double maxMark = 0;
		try 
		{
			//get max score
			int scoreCount = scores.size();
			if(scoreCount >= 1)
			{
				double tempMax = scores.get(0).floatValue();
				for (int i = 0; i < scoreCount; i ++) 
				{
					double currentMax = scores.get(i).floatValue();
					if(currentMax > tempMax) 
					{
						tempMax = currentMax;
					}
				}
				
				maxMark = tempMax;
			}
		
			if(maxMark <= 150) 
			{
				maxScore = 150;
			}
			else
			{
				// Above 150 the scale rounds up to a multiple of ten, e.g. 163 gives (int)(16.3 +
				// 1) * 10 = 170, while 160 stays 160.
				if(maxMark % 10 > 0)
				{
					//if max score is not integer mutiply 10, set the max score is (int (max / 10 + 1)) * 10
					maxScore = (int) (maxMark / 10 + 1) * 10;
				}
				else
				{
					maxScore = (int)maxMark;
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void setData(ArchiveFragment f, boolean isFirstDraw,
			ArrayList<Float> scores, ArrayList<String> labels, float chartHeight,
			int chartWidith) {
		// Order matters: computeScaleRange reads the maxScore set by computeMaxScore, and the
		// paints must exist before onDraw runs.
		this.firstDraw = isFirstDraw;
		this.scores = scores;
		this.labels = labels;
		this.chartWidth = chartWidith;

		fragment = f;
		// Reset so each new data set is checked again by drawChart.
		needsFullRedraw = false;
		
		computeMaxScore();
		computeScaleRange();
		initPaints();

		// Fixed origin in pixels; all drawing offsets and the touch bounds start here.
		originX = 34;
		originY = 34;
		this.chartHeight = getResources().getDimension(R.dimen.archive_test_height);

		// onTouchEvent ignores events outside this rectangle, which runs from the origin to x =
		// chartWidth and down chartHeight from the origin.
		bounds = new RectF(originX, originY, chartWidith, this.chartHeight + originY);
		invalidate();
	}
	
	public void computeScaleRange() 
	{
		// Must run after computeMaxScore because it branches on maxScore.
		double minMark = 0;
		try 
		{
			//get min score
			int scoreCount = scores.size();
			if(scoreCount >= 1)
			{
				double tempMin = scores.get(0).floatValue();
				for (int i = 0; i < scoreCount; i ++) 
				{
					double currentMin = scores.get(i).floatValue();
					if(tempMin > currentMin) 
					{
						tempMin = currentMin;
					}
				}
				
				minMark = tempMin;
			}
		
			if(maxScore <= 150) 
			{
				minScore = 0;
				scoreStep = 30;
			}
			else
			{
				// Above 150 the bottom rounds down to a multiple of ten, drops by ten when already
				// one, or is 0 below 10: min 87 or 90 both give 80, and with maxScore 170 the step
				// is (170 - 80) / 5 = 18.
				if(minMark % 10 > 0) 
				{
					//if min score is not integer mutiply 10, set the min score is (int (min / 10)) * 10
					minScore = (int)(minMark / 10) * 10;
				}
				else if(minMark >= 10)
				{
					//if min score is integer mutiply 10, set the min score is (int min) - 10
					minScore = (int)(minMark) - 10;
				}
				else
				{
					minScore = 0;
				}
				
				//compute scale step
				scoreStep = (maxScore - minScore) / (GRID_ROWS -1);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		try 
		{
			canvas.drawColor(Color.WHITE);

			// A new grid paint each frame restores text colour and stroke width, which the
			// renderers change.
			gridPaint = new Paint();
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setTextSize(getResources().getDimension(R.dimen.contact_paint_test_size));
			gridPaint.setAntiAlias(true);
			gridPaint.setTextAlign(Paint.Align.CENTER);
			gridPaint.setColor(Color.parseColor(getResources().getString(R.string.test_grade_color)));

			// The first frame always lays out from scratch; once needsFullRedraw is set, drags no
			// longer move the chart.
			if (this.firstDraw)
			{
				drawChart(canvas);
				this.firstDraw = false;
			} 
			else if(needsFullRedraw)
			{
				drawChart(canvas);
			}
			else 
			{
				// The drag moves both column edges; a first column at or right of its resting x
				// goes back to drawChart, a last column at or left of the fourth column (0.75 of
				// the 0.92 width) is pinned by drawChartShifted, and anything between scrolls.
				this.firstColumnX -= scrollDeltaX;
				this.lastColumnX -= scrollDeltaX;

				if (this.firstColumnX >= originX + labelWidth / 2 + chartWidth * 0.92 / 4)
				{
					drawChart(canvas);
				} 
				else if (this.lastColumnX <= originX + labelWidth / 2 + chartWidth * 0.92 * 0.75)
				{
					drawChartShifted(canvas);
				}
				else 
				{
					drawChartScrolled(canvas);
				}
				// The delta has been applied by this frame.
				this.scrollDeltaX = 0;
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		boolean result = false;
		// Events inside bounds, or any event before setData, are handled and consumed; others
		// return false.
		if (null == bounds || bounds.contains(event.getX(), event.getY())) 
		{
			result = true;
			switch (event.getAction()) 
			{
				case MotionEvent.ACTION_DOWN:
	
					touchX = event.getX();
					touchY = event.getY();
					break;
	
				case MotionEvent.ACTION_MOVE:
	
					previousTouchX = touchX;
					previousTouchY = touchY;
					touchX = event.getX();
					touchY = event.getY();
	
					// Vertical travel over 20 pixels between two events passes true to
					// setTouchIntercept and leaves scrollDeltaX untouched; smaller travel passes
					// false and records the horizontal step.
					if (Math.abs(previousTouchY - touchY) > 20) 
					{
						try 
						{
							// Failures here, such as a null fragment, are caught and printed.
							fragment.archiveScrollView.setTouchIntercept(true);
						} catch (Exception e) 
						{
							e.printStackTrace();
						}
					} 
					else 
					{
						try 
						{
							fragment.archiveScrollView.setTouchIntercept(false);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
						// This replaces any step not yet drawn instead of adding to it; e.g.
						// moving from x 300 to 280 sets 20, and the next frame shifts the columns
						// 20 pixels left.
						scrollDeltaX = previousTouchX - touchX;
					}
	
					break;
	
				case MotionEvent.ACTION_CANCEL:
	
					break;
	
				case MotionEvent.ACTION_UP:
	
					// Release applies its final horizontal step and passes true to
					// setTouchIntercept.
					previousTouchX = touchX;
					previousTouchY = touchY;
					touchX = event.getX();
					touchY = event.getY();
					this.scrollDeltaX = previousTouchX - touchX;
					try 
					{
						fragment.archiveScrollView.setTouchIntercept(true);
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
	
					break;
				}
				
				// Each handled event schedules a redraw, which applies and clears scrollDeltaX.
				postInvalidate();
		}
		
		return result;
	}
}
