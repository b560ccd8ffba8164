/*
 * Draws a round record/playback button in two modes. In spinning mode, started by startSpin, a
 * Timer advances rotationAngle and requests redraws, and onDraw shows only a rotated blank bitmap;
 * stopSpin cancels the timer and returns to the normal mode. In normal mode, setProgress chooses
 * between a stop bitmap with a progress arc and a play bitmap. onTouchEvent tracks the pressed
 * flag that picks the pressed variants, and each bitmap is decoded from resources at draw time.
 */
package com.iflytek.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.eclass.R;

import java.util.Timer;
import java.util.TimerTask;

public class RecordPlayerView extends View {

	private Timer timer;

	private int pauseBlankCount = 0;
	private int height = 0;
	private Bitmap stopNormalBitmap = null;
	private Bitmap stopPressedBitmap = null;
	private Bitmap playNormalBitmap = null;
	private Bitmap playPressedBitmap = null;
	private Bitmap backgroundBitmap = null;
	private Bitmap blankNormalBitmap = null;
	private Bitmap blankPressedBitmap = null;

	private Paint arcPaint;
	private Paint textPaint;
	/**
	 * Side length in pixels, read from a dimension resource; field initializers run after View's
	 * constructor, so getResources is available here.
	 */
	private float size = getResources().getDimension(R.dimen.RecoedPlayerView); 
	private int arcColor = 0xff7cb7fd;
	private int textColor = 0xffffffff;
	private float strokeWidth = size / 12;
	private float textScale = 1;

	private float sweepAngle = 0;

	private RectF bounds = null;
	private RectF arcBounds = null; // TODO: some of them should be created in
									// the initialzation
	private boolean playing = false;
	private boolean pressed = false;
	private boolean spinning = false;
	float rotationAngle = 0;

	public RecordPlayerView(Context context) {
		super(context);
		init();
	}

	public RecordPlayerView(Context context, AttributeSet att) {
		super(context, att);
		init();
	}

	public RecordPlayerView(Context context, AttributeSet att, int defStyle) {
		super(context, att, defStyle);
		init();
	}

	/**
	 * 每次都从资源重新解码位图，传入的位图参数未被使用。
	 ***/
	private Bitmap loadBitmap(Bitmap bitmap, int index) {

		return BitmapFactory.decodeResource(getResources(), index);

	}

	public void init() {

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
		// Inset by half the stroke so the centred stroke stays inside the view.
		arcBounds.set(0.0f + strokeWidth / 2, 0.0f + strokeWidth / 2, size
				- strokeWidth / 2, size - strokeWidth / 2);

		/**
		 * Resize this view to fit the textures.
		 * **/
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) size, (int) size);
		setLayoutParams(layoutParams);
	}

	public void setProgress(int progress) {
		// Values 0 to 99 mean playing, with a sweep of 3.6 degrees per percent (50 gives 180);
		// anything outside that range shows the play state with no arc.
		if ((progress <= -1) || (progress >= 100)) {
			playing = false;
			sweepAngle = 0;
		} else {
			playing = true;
			sweepAngle = progress >= 0 ? (progress > 100 ? 360 : progress * 3.6f)
					: 0;
		}

		postInvalidate();
	}

	public void startSpin() {
		// The guard stops a second call from starting another timer while one is running.
		if (!this.spinning) {
			this.spinning = true;
			scheduleRotation();
			postInvalidate();
		}
	}

	public void stopSpin() {
		// Also clears the pressed flag, so the normal-mode bitmap does not come back in its
		// pressed look.
		this.spinning = false;
		this.pressed = false;
		if (timer != null) {
			// A cancelled Timer cannot be reused, which is why scheduleRotation builds a new one
			// each time.
			timer.cancel();
		}
		postInvalidate();
	}

	/**
	 * 每 5 毫秒将旋转角度加一度，满 360 度归零。 */
	public void scheduleRotation() {

		timer = new Timer();
		// The first tick comes after 10 ms and then every 5 ms on the timer's own thread, and
		// postInvalidate can request a redraw from that thread. At one degree per tick, a full
		// turn takes about 1.8 seconds.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				rotationAngle = rotationAngle + 1;
				float degree = 360;
				// The angle grows by whole degrees from 0, so it reaches exactly 360 and wraps.
				if (rotationAngle == degree) {
					rotationAngle = 0;
				}
				postInvalidate();
			}
		}, 10, 5);

	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		
		// Turns on anti-aliasing and bitmap filtering for the whole draw, which smooths the edges
		// of the rotated bitmap.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));   
		if (spinning) {
			// Rotates around the centre of the size-by-size square, so the bitmap turns in place.
			canvas.rotate(rotationAngle, size / 2, size / 2);
			if (pressed) {
				// Both branches load the same drawable, so pressing does not change the look while
				// spinning.
				canvas.drawBitmap(loadBitmap(this.blankPressedBitmap,
						R.drawable.btn_record_blank_big_nor), null, this.bounds,
						arcPaint);
			} else {
				canvas.drawBitmap(loadBitmap(this.blankNormalBitmap,
						R.drawable.btn_record_blank_big_nor), null, this.bounds,
						arcPaint);
			}
			// Returning here skips the background, the arc and the play/stop bitmaps.
			return;
		}
		
		canvas.drawBitmap(loadBitmap(this.backgroundBitmap,
				R.drawable.record_bg), null, this.bounds, arcPaint);
		if (playing) {
			// A start angle of -90 puts the arc's start at twelve o'clock.
			canvas.drawArc(arcBounds, -90, sweepAngle, false, this.arcPaint);

			if (pressed) {
				canvas.drawBitmap(loadBitmap(this.stopPressedBitmap,
						R.drawable.record_stop_press), null, this.bounds,
						arcPaint);
			} else {
				canvas.drawBitmap(loadBitmap(this.stopNormalBitmap,
						R.drawable.record_stop_normal), null, this.bounds,
						arcPaint);
			}
		} else {
			if (pressed) {
				canvas.drawBitmap(loadBitmap(this.playPressedBitmap,
						R.drawable.record_play_press), null, this.bounds,
						arcPaint);
			} else {
				canvas.drawBitmap(loadBitmap(this.playNormalBitmap,
						R.drawable.record_play_normal), null, this.bounds,
						arcPaint);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 推屏幕
			if (this.spinning) {
				// In spinning mode the press is recorded without a redraw, since the spinning
				// image does not depend on it.
				this.pressed = true;
				return super.onTouchEvent(e);
			}
			if (!pressed) {
				pressed = true;
				postInvalidate();
			}
			break;
		}
		case MotionEvent.ACTION_UP: {

			if (this.spinning) {

				pressed = false;
				postInvalidate();

				return super.onTouchEvent(e);
			}
			// 抬手
			if (pressed) {
				pressed = false;
				postInvalidate();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Any movement clears the pressed look.
			pressed = false;
			postInvalidate();
			break;
		}
		default:
			break;
		}
		return super.onTouchEvent(e);
	}
}
