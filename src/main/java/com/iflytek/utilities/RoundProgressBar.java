/*
 * Draws a circular progress indicator: a full ring in one colour, with progress over it either as
 * a ring arc plus a centred percentage (stroke style) or as a filled pie slice (fill style). The
 * constructor reads colours, sizes, maximum, text visibility and style from styled attributes, and
 * setters can change them. Progress and max are read and written under the object's lock, so
 * setProgress can be called off the UI thread. setProgress clamps its value and requests a redraw,
 * while the other setters take effect only at the next redraw.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.eclass.AppResourceIds;

public class RoundProgressBar extends View {

	/**
	 * 画笔对象
	 */
	private Paint paint = new Paint();

	/**
	 * 圆环颜色
	 */
	private int circleColor;

	/**
	 * 圆环进度颜色
	 */
	private int circleProgressColor;

	/**
	 * 圆环进度条
	 */
	private int progress;

	/**
	 * 中间进度百分比字符串颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比字符串字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 是否显示中间的进度
	 */
	private boolean textVisible;

	/**
	 * 进度条的样式
	 */
	private int progressStyle;

	/**
	 * 进度条样式：空心 / 实心
	 */
	public static final int STYLE_STROKE = 0;
	public static final int STYLE_FILL = 1;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Attributes are read by index within AppResourceIds.Styleable.RoundProgressBar, so
		// indices 0 to 7 must match that array's order; each call gives the default used when the
		// attribute is absent.
		TypedArray array = context.obtainStyledAttributes(attrs,
				AppResourceIds.Styleable.RoundProgressBar);

		circleColor = array.getColor(0, Color.RED);
		circleProgressColor = array.getColor(1, Color.GREEN);
		textColor = array.getColor(3, Color.GREEN);
		textSize = array.getDimension(4, 15);
		roundWidth = array.getDimension(2, 5);
		max = array.getInteger(5, 100);
		textVisible = array.getBoolean(6, true);
		progressStyle = array.getInt(7, STYLE_STROKE);

		array.recycle();
	}

	public int getCricleColor() {
		return circleColor;
	}

	public int getCricleProgressColor() {
		return circleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centreX = getWidth() / 2;// 获取圆心的x坐标
		// Both coordinates come from the width, so the circle sits in the top width-by-width
		// square of the view.
		int centreY = centreX;
		// Subtracting half the ring width keeps the stroke, which is centred on the radius, inside
		// the view.
		int radius = (int) (centreX - roundWidth / 2);// 半径

		/**
		 * 画最外层的大圆环
		 */
		paint.setColor(circleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centreX, centreY, radius, paint); // 画出圆环

		/**
		 * 画进度百分比
		 */
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);// 设置字体
		// Float division, then truncation: progress 30 of max 200 gives 15.
		int percent = (int) (((float) progress / (float) max) * 100);// 所占百分比
		float textWidth = paint.measureText(percent + "%");
		// The percentage is hidden at 0% and in fill style.
		if (textVisible && percent != 0 && progressStyle == STYLE_STROKE) {
			// Adding half the text size to the baseline roughly centres the digits vertically.
			canvas.drawText(percent + "%", centreX - textWidth / 2, centreX
					+ textSize / 2, paint);
		}

		/**
		 * 画圆弧 ，画圆环的进度
		 */
		paint.setStrokeWidth(roundWidth); // 设置圆弧的宽度
		paint.setColor(circleProgressColor); // 设置进度的颜色
		RectF oval = new RectF(centreX - radius, centreY - radius, centreX
				+ radius, centreY + radius);// 用于定义的圆弧的形状和大小的界限

		switch (progressStyle) {
		case STYLE_STROKE: {
			paint.setStyle(Paint.Style.STROKE);//进度样式
			// Integer arithmetic: progress 30 of max 200 sweeps 10800 / 200 = 54 degrees, starting
			// at three o'clock and going clockwise.
			canvas.drawArc(oval, 0, 360 * progress / max, false, paint);// 根据进度画圆弧, 					//参数2： 圆弧起始角度，参数3：圆弧扫描角度，参数4：如果是false，圆弧两端不与圆心相连
			break;
		}
		case STYLE_FILL: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE); //实心进度样式
			// Zero progress draws nothing in fill style.
			if (progress != 0) {
				canvas.drawArc(oval, 0, 360 * progress / max, true, paint);//如果是true，圆弧两端与圆心相连，形成闭合的扇形
			}
			break;
		}
		}
	}

	public void setCricleColor(int cricleColor) {
		this.circleColor = cricleColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.circleProgressColor = cricleProgressColor;
	}

	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped, so progress never exceeds max after this call, while
		// negative values throw instead.
		if (progress > max) { //超过最大值时取最大值
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}
