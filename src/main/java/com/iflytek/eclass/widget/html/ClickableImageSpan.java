/*
 * ImageSpan itself has no click handling, so code that detects the touch must call onClick; with
 * no callback the tap is ignored.
 */
package com.iflytek.eclass.widget.html;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * HTML图片：drawn at the top, middle or bottom of its line, and tappable. A tap on an image with a
 * source reports the source through onLinkClick; one without reports the drawable through
 * onImageClick.
 */
public class ClickableImageSpan extends ImageSpan {

	public enum ImageAlignment {
		Top, Middle, Bottom
	}

	public interface ImageClickCallback {
		void onImageClick(View widget, Drawable drawable);

		void onLinkClick(View widget, String imagePath);
	}

	private final ImageAlignment alignment;
	private final ImageClickCallback callback;

	public ClickableImageSpan(Drawable drawable, String source, ImageAlignment alignment,
			ImageClickCallback callback) {
		// ALIGN_BOTTOM only satisfies the superclass; drawing uses this.alignment, which falls
		// back to Bottom when null.
		super(drawable, source, ALIGN_BOTTOM);
		this.alignment = alignment == null ? ImageAlignment.Bottom : alignment;
		this.callback = callback;
	}

	public void onClick(View widget) {
		if (callback == null) {
			return;
		}
		// An empty source counts as no source.
		if (getSource() != null && getSource().length() > 0) {
			callback.onLinkClick(widget, getSource());
		} else {
			callback.onImageClick(widget, getDrawable());
		}
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
			int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		int height = drawable.getBounds().height();
		int transY;
		switch (alignment) {
		case Top:
			transY = top;
			break;
		case Middle:
			// Centres the drawable between line top and bottom; e.g. top 0, bottom 40 and height
			// 20 give 10.
			transY = top + (bottom - top - height) / 2;
			break;
		default:
			// Puts the bottom of the drawable's bounds on the line's bottom.
			transY = bottom - drawable.getBounds().bottom;
			break;
		}
		// save and restore keep the translation from affecting later drawing on the canvas.
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
