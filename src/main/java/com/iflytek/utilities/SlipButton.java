/*
 * Draws a two-state slide switch from three bitmaps, one background per state plus a thumb, and
 * lets the user drag or tap it. onTouch records the finger position in thumbX, settles checked on
 * release or cancel, notifies the listener only when the state flips, and then invalidates. onDraw
 * picks the background and a clamped thumb offset from touching, checked, thumbX and checkPending.
 * setCheck changes the state from code without notifying the listener.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.eclass.R;

public class SlipButton extends View implements View.OnTouchListener {

	/**
	 * Starts checked, so a switch that is never configured draws its thumb at the right end.
	 */
	private boolean checked = true;

	/**
	 * During a drag thumbX holds the raw touch x in view pixels; after release it holds a derived
	 * offset. downX is only written on ACTION_DOWN.
	 */
	private float downX, thumbX;

	private Rect leftRect, rightRect;

	private Bitmap leftBitmap, rightBitmap, thumbBitmap;

	private OnChangedListener changeListener; // 创建一个响应事件监听器的对象引用

	private boolean touching = false;

	private boolean hasListener = false;

	/**
	 * Set by setCheck and cleared by the next onDraw that sees it.
	 */
	private boolean checkPending;

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_res();
	}

	public SlipButton(Context context) {
		super(context);
		init_res();
	}

	public SlipButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_res();
	}

	public interface OnChangedListener {
		// 当状态改变时，会响应此事件，并传递当前状态check
		public void OnChanged(boolean checked);
	}

	// 初始化图片资源
	@SuppressWarnings("deprecation")
	private void init_res() {
		// 打开图片
		leftBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slipbutton_left);
		rightBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slipbutton_right);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.slipbutton_thum);
		// Only the left edges of these rectangles are read: leftRect.left is 0, and rightRect.left
		// is the right background width minus the thumb width, e.g. 100 - 40 = 60.
		leftRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		rightRect = new Rect(rightBitmap.getWidth() - thumbBitmap.getWidth(),
				0, rightBitmap.getWidth(), thumbBitmap.getHeight());

		this.setOnTouchListener(this);
	}

	// 为SlipButton类设置事件监听，写一个public方法，供外界调用
	public void setOnChangedListener(OnChangedListener listener) {
		hasListener = true;
		changeListener = listener; // 把引用返回给事件监听对象
	}

	public boolean getCheck() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		float ux = 0;
		// The background follows thumbX compared with half the left background width: with a
		// 100-pixel background, a thumbX of 30 shows rightBitmap and 70 shows leftBitmap.
		if (thumbX < (leftBitmap.getWidth() / 2)) {
			ux = thumbX - (thumbBitmap.getWidth() / 2);			
			canvas.drawBitmap(rightBitmap, matrix, paint);
		} else {
			ux = leftBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
			canvas.drawBitmap(leftBitmap, matrix, paint);

		}

		if (touching) {
			if (thumbX >= leftBitmap.getWidth()){
				ux = leftBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
			}
			else if (thumbX < 0.0f){
				ux = 0.0f;
			}
			else{
				ux = thumbX - (thumbBitmap.getWidth() / 2);
			}
		} else {
			// At rest the thumb snaps to one end, and a checked switch repaints leftBitmap over
			// the background drawn above.
			if (checked) {
				ux = rightRect.left;
				canvas.drawBitmap(leftBitmap, matrix, paint);
			} else {
				ux = leftRect.left;
			}
		}
		
		if(checkPending)
		{
			canvas.drawBitmap(leftBitmap, matrix, paint);
			ux = rightRect.left;
			
			// This block is only entered when the flag is true, so the flip always clears it and
			// the forced position lasts for one frame.
			checkPending = !checkPending;
		}

		// Keeps the thumb inside the left background: with widths 100 and 40, ux ends up in 0..60.
		if (ux < 0)
			ux = 0;
		else if (ux > leftBitmap.getWidth() - thumbBitmap.getWidth()) {
			ux = leftBitmap.getWidth() - thumbBitmap.getWidth();
		}

		canvas.drawBitmap(thumbBitmap, ux, 0, paint); // 绘制滑块
	}

	public boolean onTouch(View v, MotionEvent event) {//通过返回true来消耗掉点击事件防止父view有其他操作
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_DOWN:
			// A press outside the left background bounds returns false before invalidate, leaving
			// touching and checked unchanged.
			if (event.getX() > leftBitmap.getWidth()
					|| event.getY() > leftBitmap.getHeight()) {
				return false;
			}
			// 初始化按下时X
			touching = true;
			downX = event.getX();
			thumbX = downX;
			break;
		case MotionEvent.ACTION_UP: {
			touching = false;
			boolean lastChecked = checked;
			// Only the release x picks the state: with a 100-pixel background, lifting at 50 or
			// more checks the switch wherever the drag started.
			if (event.getX() >= (leftBitmap.getWidth() / 2)) {
				checked = true;
				thumbX = (leftBitmap.getWidth() - thumbBitmap.getWidth() / 2);
			} else {
				checked = false;
				thumbX = (thumbX - (thumbBitmap.getWidth() / 2));
			}

			if (hasListener && lastChecked != checked) {
				changeListener.OnChanged(checked);
			}

			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			touching = false;
			boolean lastChecked = checked;
			// 取消时按最后的滑块位置决定状态
			if (thumbX >= (leftBitmap.getWidth() / 2)) {
				checked = true;
				thumbX = (leftBitmap.getWidth() - thumbBitmap.getWidth() / 2);
			} else {
				checked = false;
				thumbX = (thumbX - (thumbBitmap.getWidth() / 2));
			}

			if (hasListener && lastChecked != checked) {
				changeListener.OnChanged(checked);
			}

			break;
		}
		}
		invalidate();// 更新视图
		return true; //消耗掉父view的点击事件，否则子view的点击会传递到父view
	}
	
	public void setCheck(boolean check) {
		// 为true时，下次绘制会把滑块直接置于选中位置
		checkPending = check;
		checked = check;
	}
}
