/*
 * Shows one bitmap through a composed matrix: baseMatrix fits the bitmap inside the view,
 * suppMatrix holds the user's zoom and pan, and getImageViewMatrix concatenates them before each
 * setImageMatrix. A scale of 1 in suppMatrix therefore means the fitted image, and maxScale caps
 * zooming in. A bitmap set before the first layout is deferred until onLayout, which also refits
 * baseMatrix on every layout. Replaced bitmaps go to an optional Recycler.
 */
package com.iflytek.utilities.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

abstract class ImageViewTouchBase extends ImageView {
	private static final String TAG = "ImageViewTouchBase";

	static final float ZOOM_STEP = 1.25F;
	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array overwritten by every getValue call.
	 */
	private final float[] matrixValues = new float[9];
	protected final BitmapHolder bitmapHolder = new BitmapHolder(null);
	float maxScale;
	private Recycler recycler;
	/**
	 * Assigned in onLayout and -1 until the first layout; getMaxZoom divides by them.
	 */
	int viewWidth = -1;
	int viewHeight = -1;
	protected Handler handler = new Handler();
	/**
	 * Holds only the latest bitmap set before layout; onLayout runs it and then clears it.
	 */
	private Runnable pendingRunnable = null;

	public ImageViewTouchBase(Context context) {
		super(context);
		init();
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void calculateBaseMatrix(final BitmapHolder bitmapHolder,
			final Matrix matrix) {
		final float viewWidth = getWidth();
		final float viewHeight = getHeight();
		final float bitmapWidth = bitmapHolder.getWidth();
		final float bitmapHeight = bitmapHolder.getHeight();
		matrix.reset();

		// Fits the whole bitmap in the view, upscaling by at most 3, then centres it; a 200x100
		// bitmap in a 1000x1000 view caps both ratios at 3, giving 600x300 shifted by (200, 350).
		final float widthScale = Math.min(viewWidth / bitmapWidth, 3);
		final float heightScale = Math.min(viewHeight / bitmapHeight, 3);
		final float scale = Math.min(widthScale, heightScale);

		// The holder's rotation is applied first, so scaling and centring act on the rotated
		// image.
		matrix.postConcat(bitmapHolder.getRotateMatrix());
		matrix.postScale(scale, scale);
		matrix.postTranslate(
				(viewWidth - (bitmapWidth * scale)) / 2F,
				(viewHeight - (bitmapHeight * scale)) / 2F);
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
	}

	protected float getScale(Matrix matrix) {
		return getValue(matrix, Matrix.MSCALE_X);
	}

	protected float getValue(Matrix matrix, int whichValue) {
		matrix.getValues(matrixValues);
		return matrixValues[whichValue];
	}

	protected void zoomIn() {
		zoomInBy(ZOOM_STEP);
	}

	protected void zoomTo(float scale) {
		zoomToPoint(scale, getWidth() / 2F, getHeight() / 2F);
	}

	protected void translate(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
	}

	protected void zoomToPoint(float scale, float focalX, float focalY) {
		if (scale > maxScale) {
			scale = maxScale;
		}

		// Turns the absolute target into a relative step: going from 2 to 3 posts a 1.5 scale
		// about the focal point. Only the upper bound is clamped, and center then pulls the image
		// back into view.
		float deltaScale = scale / getScale();

		suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
		setImageMatrix(getImageViewMatrix());

		center(true, true);
	}

	protected void zoomToAnimated(final float scale, final float focalX,
			final float focalY, final float durationMs) {
		// Linear in time: zooming from 1 to 3 over 200 ms adds 0.01 per ms, so a frame 50 ms in
		// targets 1.5; the last frame uses exactly durationMs and lands on the target.
		final float incrementPerMs = (scale - getScale()) / durationMs;
		final float oldScale = getScale();
		final long startTime = System.currentTimeMillis();

		handler.post(new Runnable() {
			public void run() {
				long now = System.currentTimeMillis();
				float currentMs = Math.min(durationMs, now - startTime);
				float target = oldScale + (incrementPerMs * currentMs);
				zoomToPoint(target, focalX, focalY);

				// Reposts itself on the handler until the duration has elapsed.
				if (currentMs < durationMs) {
					handler.post(this);
				}
			}
		});
	}

	protected void setBitmapAndRotation(Bitmap bitmap, int rotation) {
		super.setImageBitmap(bitmap);
		Drawable d = getDrawable();
		if (d != null) {
			d.setDither(true);
		}

		// The holder is updated before the old bitmap is recycled, and a bitmap that is set again
		// is never recycled.
		Bitmap old = bitmapHolder.getBitmap();
		bitmapHolder.setBitmap(bitmap);
		bitmapHolder.setRotation(rotation);

		if ((old != null) && (old != bitmap) && (recycler != null)) {
			recycler.recycle(old);
		}
	}

	public void setBitmap(Bitmap bitmap, boolean reset) {
		setBitmapHolder(new BitmapHolder(bitmap), reset);
	}

	public void setRecycler(Recycler r) {
		recycler = r;
	}

	public void setBitmapHolder(final BitmapHolder bitmapHolder, final boolean reset) {
		int width = getWidth();
		// getMaxZoom needs viewWidth and viewHeight, which onLayout assigns before it runs the
		// stored retry.
		if (width <= 0) {
			// Not laid out yet; retry from onLayout
			pendingRunnable = new Runnable() {
				@Override
				public void run() {
					setBitmapHolder(bitmapHolder, reset);
				}
			};

			return;
		}

		if (bitmapHolder.getBitmap() != null) {

			// The parameter shadows the field: baseMatrix is fitted to the incoming holder, then
			// setBitmapAndRotation copies its bitmap and rotation into the field holder.
			calculateBaseMatrix(bitmapHolder, baseMatrix);
			setBitmapAndRotation(bitmapHolder.getBitmap(), bitmapHolder.getRotation());
		} else {
			baseMatrix.reset();
			setImageBitmap(null);
		}

		// Without reset, the previous zoom and pan in suppMatrix carry over to the new bitmap.
		if (reset) {
			suppMatrix.reset();
		}

		setImageMatrix(getImageViewMatrix());
		// Computed last because getMaxZoom reads the field holder updated above.
		maxScale = getMaxZoom();
	}

	protected void center(boolean horizontal, boolean vertical) {
		if (bitmapHolder.getBitmap() == null) {
			return;
		}

		Matrix m = getImageViewMatrix();

		// Each axis is handled alone: an image smaller than the view is centred, otherwise a gap
		// at one edge is closed. In a 1000-high view, an image 600 high with top 100 moves down
		// 100 to top 300, while one 1500 high with top 50 moves up 50.
		RectF rect = new RectF(0, 0, bitmapHolder.getBitmap().getWidth(),
				bitmapHolder.getBitmap().getHeight());

		m.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0, deltaY = 0;

		if (vertical) {
			int viewHeight = getHeight();
			if (height < viewHeight) {
				deltaY = ((viewHeight - height) / 2) - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = getHeight() - rect.bottom;
			}
		}

		if (horizontal) {
			int viewWidth = getWidth();
			if (width < viewWidth) {
				deltaX = ((viewWidth - width) / 2) - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}

		translate(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}

	protected void zoomOut() {
		zoomOutBy(ZOOM_STEP);
	}

	protected void zoomInBy(float scale) {
		// Zooming in is refused once suppMatrix is already at or above maxScale.
		if (getScale() >= maxScale) {
			return;
		}

		if (bitmapHolder.getBitmap() == null) {
			return;
		}

		float w = getWidth() / 2F;
		float h = getHeight() / 2F;

		suppMatrix.postScale(scale, scale, w, h);
		setImageMatrix(getImageViewMatrix());
	}

	protected void translateAndUpdate(float tx, float ty) {
		translate(tx, ty);
		setImageMatrix(getImageViewMatrix());
	}

	protected void translateAndZoomTo(float scale, float focusX, float focusY) {
		float w = getWidth() / 2F;
		float h = getHeight() / 2F;
		// Shifts the focus point to the view centre, then zooms about the centre so that point
		// stays in place.
		translateAndUpdate(w - focusX, h - focusY);

		zoomToPoint(scale, w, h);
	}

	public void clear() {
		setBitmap((Bitmap) null, true);
	}

	protected void zoomOutBy(float scale) {
		if (bitmapHolder.getBitmap() == null) {
			return;
		}

		float w = getWidth() / 2F;
		float h = getHeight() / 2F;

		// Tries the step on a copy first. If the result would drop below the fitted scale,
		// suppMatrix is reset to scale 1, which also clears any pan; at 1.2 a 1.25 step gives
		// 0.96, so the image snaps back to the fit.
		Matrix m = new Matrix(suppMatrix);
		m.postScale(1.0F / scale, 1.0F / scale, w, h);

		if (getScale(m) < 1F) {
			suppMatrix.setScale(1F, 1F, w, h);
		} else {
			suppMatrix.postScale(1.0F / scale, 1.0F / scale, w, h);
		}

		setImageMatrix(getImageViewMatrix());
		center(true, true);
	}

	protected float getScale() {
		// Reads only suppMatrix, so 1 means the fitted size whatever baseMatrix holds.
		return getScale(suppMatrix);
	}

	protected Matrix getImageViewMatrix() {
		// Every call returns the same displayMatrix instance, overwritten each time.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	protected float getMaxZoom() {
		if (bitmapHolder.getBitmap() == null) {
			return 1f;
		}

		// Allows four times the larger bitmap-to-view ratio; a 2000x1000 bitmap in a 1000x1000
		// view gives ratios 2 and 1, so maxScale is 8.
		float fw = bitmapHolder.getWidth() / (float) viewWidth;
		float fh = bitmapHolder.getHeight() / (float) viewHeight;
		float max = Math.max(fw, fh) * 4;
		return max;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// The back key is tracked on its first press so onKeyUp can handle its release;
				// repeats get the default handling.
				if (event.getRepeatCount() == 0) {
					event.startTracking();
				} else {
					result = super.onKeyDown(keyCode, event);
				}
			}
			break;

			default: {
				result = super.onKeyDown(keyCode, event);
				break;
			}
		}

		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				if (event.isTracking()
						&& !event.isCanceled()) {
					// While zoomed in, back returns to the fitted scale and is consumed instead of
					// leaving the screen.
					if (getScale() > 1F) {
						zoomTo(1F);
					} else {
						result = super.onKeyUp(keyCode, event);
					}
				} else {
					result = super.onKeyUp(keyCode, event);
				}
			}
			break;

			default: {
				result = super.onKeyUp(keyCode, event);
				break;
			}
		}

		return result;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		viewWidth = right - left;
		viewHeight = bottom - top;

		// The deferred bitmap is applied after the size fields are set and before the base matrix
		// is refitted below.
		Runnable r = pendingRunnable;
		if (r != null) {
			pendingRunnable = null;
			r.run();
		}

		// Refitting on every layout keeps the image fitted after a size change, while suppMatrix
		// keeps the user's zoom.
		if (bitmapHolder.getBitmap() != null) {
			calculateBaseMatrix(bitmapHolder, baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Plain ImageView calls also go through setBitmapAndRotation, so the holder and recycler
		// stay in step; the rotation is reset to 0.
		setBitmapAndRotation(bitmap, 0);
	}

	/**
	 * Receives each bitmap replaced by a different one, once set through setRecycler.
	 */
	public static interface Recycler {
		public void recycle(Bitmap b);
	}
}
