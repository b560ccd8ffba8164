/*
 * Shows an image under the crop frame drawn by ClipView, lets the user pan, pinch and double-tap
 * zoom it, and cuts out the framed area. The displayed matrix is baseMatrix, computed once at the
 * first layout that has a drawable so the shorter side covers the crop square and the image is
 * centred, followed by suppMatrix, which holds the user's changes. TouchHandler and
 * AnimatedZoomRunnable only modify suppMatrix and then call updateMatrix. updateMatrix shifts the
 * image back so it keeps covering the crop square and then applies the matrix. Crop size and
 * output shape are read from the static ClipView.shape, so that value has to be set before layout
 * and stay unchanged until clipBitmap runs.
 */
package com.iflytek.utilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 可拖动、缩放并剪切图片的ImageView
 */
public class ClipImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
	
	public static final float ZOOM_MAX = 2.0F;
	public static final float ZOOM_MID = 1.0F;
	public static final float ZOOM_MIN = 0.5F;
	/**
	 * These defaults are replaced in initBaseMatrix by limits derived from the drawable's size.
	 */
	private float minScale = ZOOM_MIN, midScale = ZOOM_MID, maxScale = ZOOM_MAX;
	
	/**
	 * Set only once a drawable has been fitted, so later layout passes do not reset the user's pan
	 * and zoom.
	 */
	private boolean baseMatrixSet;
	private TouchHandler touchHandler;
	/**
	 * Taken from ClipView.PADDING so the crop area matches the frame drawn over the image.
	 */
	private static final int CLIP_MARGIN = ClipView.PADDING;
	
	/**
	 * Side of the square crop area in view pixels, matching ClipView's frame. Example: a view 720
	 * px wide gives 620 for the square shape and 570 for the circle, whose diameter ClipView draws
	 * as 720 minus three paddings.
	 */
	private int clipSize;
	
	
	/**
	 * Scratch objects reused on every call: getDisplayMatrix and getDisplayRect return these
	 * shared instances, so a result is overwritten by the next call.
	 */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix displayMatrixBuffer = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] matrixValues = new float[9];
	
	
	public ClipImageView(Context context) {
		this(context, null);
	}
	
	public ClipImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// The matrix scale type is needed for setImageMatrix to take effect.
		super.setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
		touchHandler = new TouchHandler(context);
	}
	
	/**
	 * Maps the drawable's intrinsic bounds through the matrix to get where the image currently
	 * sits in view coordinates; returns null when there is no drawable.
	 */
	private RectF getDisplayRect(Matrix matrix) {
		Drawable d = getDrawable();
		if (null != d) {
			this.displayRect.set(0.0F, 0.0F, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(this.displayRect);
			return this.displayRect;
		}
		
		return null;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void postOnAnimationCompat(final View view, final Runnable runnable) {
		
		// postOnAnimation runs on the next frame; older platforms fall back to a 16 ms delay,
		// about one frame at 60 fps.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.postOnAnimation(runnable);
		} else {
			view.postDelayed(runnable, 16L);
		}
	}
	
	// init base matrix
	private void initBaseMatrix() {
		super.setScaleType(ScaleType.MATRIX);
		Drawable d = getDrawable();
		if (d != null) {
			float viewWidth = (float) getWidth();
			float viewHeight = (float) getHeight();
			int drawableWidth = d.getIntrinsicWidth();
			int drawableHeight = d.getIntrinsicHeight();			
			float scale;
			
			//clipSize defines the size of the clip rect, matching the frame drawn by ClipView
			if (ClipView.shape == ClipView.SHAPE_SQUARE) {
				this.clipSize = (int) (viewWidth - CLIP_MARGIN * 2);
			} else {
				this.clipSize = (int) (viewWidth - CLIP_MARGIN * 3);
			}
			// Chosen so that, at minScale, the shorter side exactly spans the crop square. A
			// 1000x800 image with clipSize 620 gets 0.775, midScale 1.55 and maxScale 3.1 with
			// base scale 1. A 400x300 image would need 2.07, which is capped to 1 because the base
			// matrix already enlarges it by 620/300.
			this.minScale = ((drawableWidth > drawableHeight)) ? ((this.clipSize * 1.0F) / (drawableHeight)) : (1.0F * this.clipSize / drawableWidth);
			if(this.minScale > ZOOM_MID) {
				this.minScale = ZOOM_MID;
			}
			this.maxScale = this.minScale * 4.0F;
			this.midScale = this.minScale * 2.0F;
			

			// The base matrix only enlarges images whose shorter side is smaller than the crop
			// square; larger images keep their native size.
			if (drawableWidth > drawableHeight) {
				if (drawableHeight < this.clipSize) {
					this.baseMatrix.reset();
					scale = (float) this.clipSize / (float) drawableHeight;
					baseMatrix.postScale(scale, scale);
				} else {
					scale = 1.0F;
				}
			} else {
				if (drawableWidth < this.clipSize) {
					this.baseMatrix.reset();
					scale = (float) this.clipSize / (float) drawableWidth;
					baseMatrix.postScale(scale, scale);
				} else {
					scale = 1.0F;
				}
			}
			
			//center the image in the view
			baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2.0F, (viewHeight - drawableHeight * scale) / 2.0F);
			// Clears any user transform and applies the new base immediately.
			resetSuppMatrix();
			this.baseMatrixSet = true;
		}
	}
	
	
	/**
	 * Every pan and zoom path calls this after changing suppMatrix, so the edge correction always
	 * happens before the matrix is shown.
	 */
	private void updateMatrix() {
		centerDisplay();
		setImageMatrix(getDisplayMatrix());
	}
	
	/**
	 * If an image edge has moved inside the crop square, suppMatrix is shifted so that edge lines
	 * up with the square. Example: view height 1000 and clipSize 620 put the square's top at 190,
	 * so a display top of 250 gives vTranslate -60. When both edges on an axis are inside, the
	 * bottom or right alignment wins because it is assigned last.
	 */
	private void centerDisplay() {
		float vTranslate = 0.0F;
		float hTranslate = 0.0F;
		
		RectF display = getDisplayRect(getDisplayMatrix());
		if (null != display) {
			float viewWidth = (float) getWidth();
			float viewHeight = (float) getHeight();
			
			if (display.top > ((viewHeight - this.clipSize) / 2.0F)) {
				vTranslate = ((viewHeight - this.clipSize) / 2.0F) - display.top;
			}
			
			if (display.bottom < ((viewHeight + this.clipSize) / 2.0F)) {
				vTranslate = ((viewHeight + this.clipSize) / 2.0F) - display.bottom;
			}
			
			if (display.left > ((viewWidth - this.clipSize) / 2.0F)) {
				hTranslate = ((viewWidth - this.clipSize) / 2.0F) - display.left;
			}
			
			if (display.right < ((viewWidth + this.clipSize) / 2.0F)) {
				hTranslate = ((viewWidth + this.clipSize) / 2.0F) - display.right;
			}
			
			this.suppMatrix.postTranslate(hTranslate, vTranslate);
		}
	}
	
	/**
	 * Drops the user's pan and zoom and shows the base fit.
	 */
	private void resetSuppMatrix() {
		
		if (suppMatrix != null) {
			suppMatrix.reset();
			setImageMatrix(getDisplayMatrix());
		}
	}
	
	// 截取剪切框内的图像，圆形剪切时再裁成圆形
	public Bitmap clipBitmap() {
		// Renders this view alone into a full-size bitmap and cuts out the centred crop square.
		// With width 720 and clipSize 570, the cut starts at x = 75.
		Bitmap screenShoot = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screenShoot);
		draw(canvas);

		if (ClipView.shape == ClipView.SHAPE_SQUARE) {
			return Bitmap.createBitmap(screenShoot, (getWidth()-clipSize)/2,
				(getHeight()-clipSize)/2, clipSize, clipSize);
		}
		else
		{
			return roundBitmap(Bitmap.createBitmap(screenShoot, (getWidth()-clipSize)/2,
				(getHeight()-clipSize)/2, clipSize, clipSize));
		}
	}
	
	// 将图片裁成圆形
	public Bitmap roundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		
		float left = 0, top = 0, right = 0, bottom = 0, dst_left, dst_top, dst_right, dst_bottom;
		
		if (width <= height) {
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;
			
			float clip = (width - height) / 2;
			
			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;
			
			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		
		Bitmap output = Bitmap
				.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		
		// Only the alpha of this shape matters, because SRC_IN below keeps bitmap pixels only
		// where the shape is opaque.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);
		
		paint.setAntiAlias(true);
		
		// Starts from fully transparent pixels so the area outside the circle stays transparent.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}
	
	
	protected Matrix getDisplayMatrix() {
		// postConcat applies suppMatrix after the base, so user translations and scale pivots are
		// in view pixels.
		this.displayMatrixBuffer.set(baseMatrix);
		this.displayMatrixBuffer.postConcat(this.suppMatrix);
		return this.displayMatrixBuffer;
	}
	
	public final float getScale() {
		this.suppMatrix.getValues(matrixValues);
		// With uniform scaling and no rotation the x scale is the zoom relative to the base fit.
		return this.matrixValues[Matrix.MSCALE_X];
	}
	
	
    /**
     * 将布局监听注册上
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 将布局监听注销
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

	/*
	 * 获取到宽高的时候开始进行，第一次的时候初始化一堆参数，之后会不停地调用这个方法
	 */
    @Override
	public void onGlobalLayout() {
		// initBaseMatrix sets the flag only when a drawable exists, so layouts that happen before
		// an image is set keep retrying.
		if (!baseMatrixSet) {
			initBaseMatrix();
		}
	}
	
	
	/*
	 * 触控回调，拖动、缩放、双击都交给touchHandler处理
	 */
	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		return this.touchHandler.handleTouch(ev);
	}
	
	
	/**
	 * Routes each touch event through a GestureDetector for double taps, a ScaleGestureDetector
	 * for pinches, and its own focus-point tracking for drags.
	 */
	private class TouchHandler extends GestureDetector.SimpleOnGestureListener implements ScaleGestureDetector.OnScaleGestureListener{
		
		private final ScaleGestureDetector scaleDetector;
		private final GestureDetector gestureDetector;
		private final float touchSlop;
		private boolean isDragging;
		private float lastPointerCount;
		private float lastFocusX;
		private float lastFocusY;
		private VelocityTracker velocityTracker;
		
		public TouchHandler(Context context) {
			this.scaleDetector = new ScaleGestureDetector(context, this);
			this.gestureDetector = new GestureDetector(context, this);
			this.gestureDetector.setOnDoubleTapListener(this);
			this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
			
		}
		public boolean handleTouch(MotionEvent ev) {
			// 手势检测器（如双击）已处理则不再处理
			if (this.gestureDetector.onTouchEvent(ev)) {
				return true;
			} 
			else {
				// 交给缩放检测器处理
				this.scaleDetector.onTouchEvent(ev);
				
				// 计算各触点的中心点
				float x = 0.0F;
				float y = 0.0F;
				int pointerCount = ev.getPointerCount();
				
				for (int i = 0; i < pointerCount; i++) {
					x += ev.getX(i);
					y += ev.getY(i);
				}
				
				// The focus is the average of all pointers: fingers at (100,200) and (300,400)
				// give (200,300).
				x /= ((float) pointerCount);
				y /= ((float) pointerCount);
				
				// A change in finger count moves the averaged focus, so the anchor is reset to
				// stop that jump from being read as a drag.
				if (pointerCount != this.lastPointerCount) {
					this.isDragging = false;
					if (this.velocityTracker != null) {
						this.velocityTracker.clear();
					}
					
					this.lastFocusX = x;
					this.lastFocusY = y;
				}
				
				lastPointerCount = pointerCount;
				
				// The action is not masked, so secondary-pointer down and up events carry index
				// bits and fall into the default branch.
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:

					if (null == this.velocityTracker) {
						this.velocityTracker = VelocityTracker.obtain();
					} else {
						this.velocityTracker.clear();
					}
					
					this.velocityTracker.addMovement(ev);
					
					//拖动前一坐标为xy
					this.lastFocusX = x;
					this.lastFocusY = y;
					this.isDragging = false;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Zeroing the count makes the next gesture register as a change.
					this.lastPointerCount = 0.0F;
					if (this.velocityTracker != null) {
					      this.velocityTracker.recycle();
					      this.velocityTracker = null;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					float dx = x - this.lastFocusX;
					float dy = y - this.lastFocusY;
					
	                if (!this.isDragging) {
	                    // Dragging starts only once the focus has moved at least touchSlop from
	                    // the anchor. The anchor is not advanced before then, so small moves add
	                    // up.
	                    this.isDragging = Math.sqrt((dx * dx + dy * dy)) >= this.touchSlop;
	                }
	                
					if (isDragging) {
						if(null != ClipImageView.this.getDrawable()) {
							
							//move the image
							suppMatrix.postTranslate(dx, dy);
							updateMatrix();
						}
						
						this.lastFocusX = x;
						this.lastFocusY = y;
						
						if (this.velocityTracker != null) {
						      this.velocityTracker.addMovement(ev);
					    }
					}
					
					break;
				default:
					break; 
				}
				
			}
			return true;
		}
		
		/**
		 * Cycles the zoom: below midScale it goes to mid, from mid up to below max it goes to max,
		 * and otherwise back to min. The zoom centres on the view centre, which is also the crop
		 * centre. Any exception is swallowed and the tap still counts as handled.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent ev) {
			try {
				
				float scale = ClipImageView.this.getScale();
				final float x = ClipImageView.this.getWidth() / 2;
			    final float y = ClipImageView.this.getHeight() / 2;
			    
			    if(scale < ClipImageView.this.midScale) {
			    	ClipImageView.this.post(new AnimatedZoomRunnable(scale, midScale, x, y));
			    }
			    else if(scale >= ClipImageView.this.midScale && scale < ClipImageView.this.maxScale) {
			    	ClipImageView.this.post(new AnimatedZoomRunnable(scale, maxScale, x, y));
			    }
			    else {
			    	ClipImageView.this.post(new AnimatedZoomRunnable(scale, minScale, x, y));
			    }
				
			} catch (Exception e) {
				
			}
			
			return true;
		}
		
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scale = ClipImageView.this.getScale();
			float scaleFactor = detector.getScaleFactor();
			
			// Scaling applies only with a drawable and only when the pinch moves toward a limit
			// not yet reached. The factor is then clamped so the result lands exactly on the
			// limit: scale 3.0, max 3.1 and factor 1.1 would give 3.3, so the factor becomes about
			// 1.033.
			if(null != ClipImageView.this.getDrawable() && 
					((scale < ClipImageView.this.maxScale && scaleFactor > 1.0F) || 
							scale > ClipImageView.this.minScale && scaleFactor < 1.0F)) 
			{
				
				if (scaleFactor * scale < minScale) {
					scaleFactor = minScale / scale;
				}
				
				if (scaleFactor * scale > maxScale) {
					scaleFactor = maxScale / scale;
				}
				
				//update suppMatrix
				suppMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2,
						getHeight() / 2);
				updateMatrix();
			}
			
			return true;
		}
		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			
		}
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Returning true lets the detector go on delivering onScale for this gesture.
			return true;
		}
	}
	

	/**
	 * Animates the double-tap zoom by multiplying the scale by 1.07 or 0.93 once per frame until
	 * it passes the target, then applies one correcting step. Going from 1.0 to 1.55 takes seven
	 * steps to reach about 1.606, then scales by 1.55 / 1.606.
	 */
	private class AnimatedZoomRunnable implements Runnable {
		static final float ANIMATION_SCALE_PER_ITERATION_IN = 1.07F;
		static final float ANIMATION_SCALE_PER_ITERATION_OUT = 0.93F;
		private final float focalX;
		private final float focalY;
		private final float targetZoom;
		private final float deltaScale;
		
		public AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
			this.targetZoom = targetZoom;
			this.focalX = focalX;
			this.focalY = focalY;
			
			if (currentZoom < targetZoom) {
				this.deltaScale = ANIMATION_SCALE_PER_ITERATION_IN;
			} else {
				this.deltaScale = ANIMATION_SCALE_PER_ITERATION_OUT;
			}
		}
		
		@Override
		public void run() {
			
			suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
			updateMatrix();
			
			float scale = getScale();
			if (((deltaScale > 1.0F) && (scale < targetZoom))
					|| ((deltaScale < 1.0F) && (targetZoom < scale))) {
				
				postOnAnimationCompat(ClipImageView.this, this);
			} else {

				// Scales by the ratio to the target so the animation ends exactly on targetZoom.
				float tmp = targetZoom / scale;

				suppMatrix.postScale(tmp, tmp, focalX, focalY);
				updateMatrix();
			}
		}
	}
	
}
