/*
 * Draws a fixed-size round play/pause button that also shows playback progress as a ring. init
 * decodes the button bitmaps and sets up the paint and the square bounds. setProgress turns a
 * value into the playing flag and the arc angle, and onTouchEvent toggles the pressed flag. onDraw
 * combines playing and pressed to pick which bitmap goes over the background, and both setters
 * request a redraw through postInvalidate.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.eclass.R;

public class InputRecordPlayerView extends View {
	
	private int pauseBlankCount = 0;
	private int height = 0;
	private Bitmap pauseNormalBitmap = null;
	private Bitmap pausePressedBitmap = null;
	private Bitmap playNormalBitmap = null;
	private Bitmap playPressedBitmap = null;
	private Bitmap backgroundBitmap = null;
	
	private Paint arcPaint;
	private Paint textPaint;
	private float size = 212.0f;
	private int arcColor = 0xffff9800;
	private int textColor = 0xffffffff;
	/**
	 * The ring stroke is one twelfth of the side, so with the 212 default it is about 17.7 pixels.
	 */
	private float strokeWidth = size / 12;
	private float textScale = 1;

	private float sweepAngle = 0;

	private RectF bounds = null;
	private RectF arcBounds = null; // TODO: some of them should be created in
									// the initialzation
	private boolean playing = false;
	private boolean pressed = false;

	public InputRecordPlayerView(Context context) {
		super(context);
		init();
	}

	public InputRecordPlayerView(Context context, AttributeSet att) {
		super(context, att);
		init();
	}

	public InputRecordPlayerView(Context context, AttributeSet att, int defStyle) {
		super(context, att, defStyle);
		init();
	}

	/**
	 * Called by every constructor; size and strokeWidth are already set by the field initializers,
	 * so the bounds computed here follow them.
	 */
	public void init() {
		playNormalBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.input_btn_record_play_nor);
		playPressedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.input_btn_record_pause_pre);
		pauseNormalBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.input_btn_record_pause_nor);
		pausePressedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.input_btn_record_pause_pre);
		
		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.record_bg);
		
			
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setColor(this.arcColor);
		arcPaint.setStrokeWidth(this.strokeWidth);
		arcPaint.setTextAlign(Paint.Align.CENTER);
		arcPaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(this.textColor);
		textPaint.setTextSize(15 * this.textScale);
		textPaint.setStrokeWidth(this.textScale);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setStyle(Paint.Style.STROKE);

          
		// TODO: maybe should replace some of the numbers with constants
		
		bounds = new RectF();
		bounds.set(0.0f, 0.0f, size, size);

		arcBounds = new RectF();
		// The arc rectangle is inset by half the stroke on each side because a stroke is centred
		// on its path; with size 212 the inset is about 8.8, so the ring's outer edge meets the
		// view's edge without being clipped.
		arcBounds.set(0.0f + strokeWidth / 2, 0.0f + strokeWidth / 2, size
				- strokeWidth / 2, size - strokeWidth / 2);

		// Resize this view to fit the textures.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) size, (int) size);
		// Replaces the view's layout params with a size-by-size square in pixels.
		setLayoutParams(layoutParams);
	}

	public void setProgress(int progress) {
		// Only 0 to 99 count as playing; -1 or below and 100 or above reset to the stopped state
		// with an empty arc, so reaching 100 brings back the play bitmap.
		if ((progress <= -1) || (progress >= 100)) {
			playing = false;
			sweepAngle = 0;
		} else {
			playing = true;
			// Each percent is 3.6 degrees, so progress 25 gives a 90 degree sweep.
			sweepAngle = progress >= 0 ? (progress > 100 ? 360 : progress * 3.6f)
					: 0;
		}

		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// Layers are drawn in order: background first, then the arc, then the button bitmap on
		// top.
		canvas.drawBitmap(this.backgroundBitmap, null, this.bounds, arcPaint);
		if (playing) {
			// A start angle of -90 puts the arc's start at twelve o'clock, and it grows clockwise.
			canvas.drawArc(this.arcBounds, -90, sweepAngle, false, this.arcPaint);
			if(pressed){
				canvas.drawBitmap(this.pausePressedBitmap, null, this.bounds, arcPaint);
			}else {
				canvas.drawBitmap(this.pauseNormalBitmap, null, this.bounds, arcPaint);	
			}
		} else {
			if(pressed){
				canvas.drawBitmap(this.playPressedBitmap, null, this.bounds, arcPaint);
			}else{
				canvas.drawBitmap(this.playNormalBitmap, null, this.bounds, arcPaint);	
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e){
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 推屏幕
			if (!pressed) {
				pressed = true;
				postInvalidate();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			// 抬手
			if (pressed) {
				pressed = false;
				postInvalidate();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Any movement clears the pressed look, even if the finger stays on the view.
			pressed = false;
			postInvalidate();
			break;
		}
		default:
			
			break;
		}
		// The pressed flag only changes the picture; whether the event is consumed and a click
		// fires is left to View's default handling.
		return super.onTouchEvent(e);
	}
}
