/*
 * Draws the crop frame over the image: a translucent dark mask outside a centred circle or square,
 * with a white outline around the opening. The opening sizes, based on PADDING in raw pixels,
 * match the clipSize that ClipImageView derives. shape is a static field that both classes read,
 * so setting it through any instance changes the frame for every ClipView and the crop used by
 * ClipImageView.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示剪切的内容范围
 */
public class ClipView extends View {
	private Paint paint = new Paint();
	public static final int PADDING = 50;
	public static final int SHAPE_CIRCLE = 0;
	public static final int SHAPE_SQUARE = 1;
	private Context context;
	public static int shape = SHAPE_CIRCLE;
	
	public ClipView(Context context) {
		this(context, null);
		this.context = context;
	}
	
	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}
	
	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		
		if (shape == SHAPE_CIRCLE) {

			// Width 720 gives radius 285, a diameter of 570 that equals ClipImageView's circle
			// clipSize.
			int radius = (width - PADDING*3) / 2;

			paint.setColor(Color.WHITE);
			paint.setDither(true);
			paint.setAntiAlias(false);
			paint.setStrokeWidth(4);
			paint.setStyle(Paint.Style.STROKE);
			// draw circles
			canvas.drawCircle(width / 2, height / 2, radius, paint);

			// set shadows color then draw the shadows of the clip region
			paint.setColor(0xaa000000);
			// A stroke as wide as the view, centred at radius - 2 + height/2, starts at radius - 2
			// and extends height/2 outward, darkening everything outside the circle without
			// covering the opening.
			paint.setStrokeWidth(height);
			canvas.drawCircle(width / 2, height / 2, radius - 2 + height / 2, paint);

			// draw white circles to decorate the clip
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(4);
			// The outline is drawn again because the wide shadow stroke partly covered the first
			// one.
			canvas.drawCircle(width / 2, height / 2, radius, paint);
		} else {

			// Equals ClipImageView's square clipSize, so the framed area and the cut-out match.
			int squareSize = (width - PADDING*2);
			
			paint.setColor(0xaa000000);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawRect(0, 0, width, (height - squareSize) / 2, paint);
			canvas.drawRect(0, (height + squareSize) / 2, width, height, paint);
			canvas.drawRect(0, (height - squareSize) / 2, PADDING, (height + squareSize) / 2, paint);
			// squareSize + PADDING equals width - PADDING, the right edge of the opening.
			canvas.drawRect(squareSize + PADDING, (height - squareSize) / 2, width,
					(height + squareSize) / 2, paint);
			
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2);
			canvas.drawLine(PADDING, (height - squareSize) / 2, width - PADDING, (height - squareSize) / 2, paint);
			canvas.drawLine(PADDING, (height + squareSize) / 2, width - PADDING, (height + squareSize) / 2, paint);
			canvas.drawLine(PADDING, (height - squareSize) / 2, PADDING, (height + squareSize) / 2, paint);
			canvas.drawLine(width - PADDING, (height - squareSize) / 2, width - PADDING, (height + squareSize) / 2, paint);
		}

	}
	
	/**
	 * Changes the shared static shape, which affects every ClipView and ClipImageView. It does not
	 * redraw this view, and ClipImageView fixes its crop size at its first fitted layout.
	 */
	public void setStart(int shape) {
		ClipView.shape = shape;
	}
	
}
