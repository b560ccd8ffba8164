package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出和收起的RelativeLayout。
 * A height change with the same width that is larger than a quarter of the screen height is taken
 * as the soft keyboard showing (smaller) or hiding (larger).
 */
public class InputMethodRelativeLayout extends RelativeLayout {

	private OnSizeChangeListener onSizeChangeListener;
	private int screenHeight;

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onSizeChangeListener != null && w == oldw && oldw != 0 && oldh != 0) {
			boolean shown;
			if (h < oldh && Math.abs(h - oldh) > screenHeight / 4) {// 软键盘弹出
				shown = true;
			} else if (h > oldh && Math.abs(h - oldh) > screenHeight / 4) {// 软键盘收起
				shown = false;
			} else {
				return;
			}
			onSizeChangeListener.onSizeChange(shown, oldh, h);
			onSizeChangeListener.onSizeChange(this, shown, w, h, oldw, oldh);
			if (shown) {
				onSizeChangeListener.onKeyboardShow(oldh - h);
			} else {
				onSizeChangeListener.onKeyboardHide(h - oldh);
			}
		}
	}

	public void setOnSizeChangedListenner(OnSizeChangeListener l) {
		this.onSizeChangeListener = l;
	}

	/**
	 * 软键盘状态回调。Listeners override the form they need; the others do nothing.
	 */
	public interface OnSizeChangeListener {
		/**
		 * @param isShow true when the keyboard came up
		 * @param preH height before the change
		 * @param curH height after the change
		 */
		default void onSizeChange(boolean isShow, int preH, int curH) {
		}

		default void onSizeChange(InputMethodRelativeLayout layout, boolean isShow, int w, int h,
				int oldw, int oldh) {
		}

		default void onKeyboardShow(int keyboardHeight) {
		}

		default void onKeyboardHide(int keyboardHeight) {
		}
	}
}
