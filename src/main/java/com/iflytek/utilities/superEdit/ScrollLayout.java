/*
 * Pages horizontally between its children as full-width screens. Measuring gives every child the
 * layout's exact size and layout places visible children side by side, so screen n starts at
 * scroll offset n times the width. Touches are taken from children once the finger moves
 * horizontally past the touch slop. Dragging then scrolls directly, and lifting the finger snaps
 * with a Scroller animation, either to a neighbouring screen on a fast fling or to the nearest
 * screen otherwise. computeScroll drives that animation frame by frame, and each snap also swaps
 * the indicator image set through setTagImage.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.iflytek.eclass.R;

public class ScrollLayout extends ViewGroup 
{
	private static final String TAG = "ScrollLayout";
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    private int currentScreen;
    private float lastTouchX;
    private float lastTouchY;
    private int touchSlop;
    /**
     * Fling threshold in pixels per second, since velocity is computed over 1000 ms.
     */
    private static final int MIN_FLING_VELOCITY = 600;
    private int initialScreen = 0;
    private int touchState;
    private static final int STATE_IDLE = 0;
    private static final int STATE_BUSY = 1;
    /**
     * Indicator view; it must be set before any snap that changes screen, because snapToScreen
     * uses it without a null check.
     */
    private ImageView tagImage = null;

    public ScrollLayout(Context context, AttributeSet attrs) 
    {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // Starts idle (STATE_IDLE); touchState is STATE_BUSY while a horizontal drag or snap owns
        // the gesture.
        this.touchState = STATE_IDLE;
        this.scroller = new Scroller(context);
        this.currentScreen = initialScreen;
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Rounds the scroll offset to the nearest screen: with width 480, an offset of 700 gives
     * (700+240)/480 = 1, while 740 gives 2.
     */
    public void snapToDestination()
    {
        int width = getWidth();
        snapToScreen((getScrollX() + width / 2) / width);
    }

    public void snapToScreen(int whichScreen)
    {
        // Clamps to a valid child index, so 7 with five children becomes 4.
        int screen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (getScrollX() != screen * getWidth())
        {
            int delta = screen * getWidth() - getScrollX();
            // The duration is twice the distance in milliseconds, so a 480-pixel move takes 960
            // ms.
            this.scroller.startScroll(getScrollX(), 0, delta, 0, 2 * Math.abs(delta));
            this.currentScreen = screen;
            invalidate();
            // Only screens 0 to 4 have an indicator image; on any other screen the image stays
            // unchanged.
            switch(this.currentScreen){
	            case 0:
	            	tagImage.setImageResource(R.drawable.img_upload_anim1);
	            	break;
	            case 1:
	            	tagImage.setImageResource(R.drawable.img_upload_anim2);
	            	break;
	            case 2:
	            	tagImage.setImageResource(R.drawable.img_upload_anim3);
	            	break;
	            case 3:
	            	tagImage.setImageResource(R.drawable.img_upload_anim4);
	            	break;
	            case 4:
	            	tagImage.setImageResource(R.drawable.img_upload_anim5);
	            	break;
            }
        }
    }

    public void computeScroll()
    {
        // While the Scroller is still running, applies its position and asks for another frame;
        // the loop ends when the animation finishes.
        if (this.scroller.computeScrollOffset())
        {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            postInvalidate();
        }
    }

    public int getCurScreen()
    {
        return this.currentScreen;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // k starts at 1 so it can be stored as STATE_BUSY when a drag begins, and it is then
        // reused as the return flag, where 0 means intercept.
        int k = 1;
        int action = ev.getAction();
        // Once a drag has started, every move is taken without checking again.
        if ((action == MotionEvent.ACTION_MOVE) && (this.touchState != STATE_IDLE))
        {
            return true;
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (action) 
        {
	        case MotionEvent.ACTION_DOWN:
	            this.lastTouchX = x;
	            this.lastTouchY = y;
                // A touch that lands while a snap is still animating is taken at once, so the user
                // can catch the moving page.
                this.touchState = this.scroller.isFinished() ? STATE_IDLE : STATE_BUSY;
	            break;
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	            this.touchState = STATE_IDLE;
	            break;
	        case MotionEvent.ACTION_MOVE:
	            float deltaX = this.lastTouchX - x;
	            // Only horizontal travel counts; vertical movement never starts a drag here.
	            if (((int)Math.abs(deltaX) > this.touchSlop))
	            {
	                this.touchState = k;
	            }
	            break;
        }
        if (this.touchState != STATE_IDLE)
            k = 0;
        return k == 0;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) 
    {
        // Children are repositioned only when the layout's bounds change.
        if (changed)
        {
            int count = getChildCount();
            int left = 0;
            for (int i = 0; i < count; ++i)
            {
                View child = getChildAt(i);
                // GONE children are skipped and take no horizontal space.
                if (child.getVisibility() != View.GONE)
                {
                    int childWidth = child.getMeasuredWidth();
                    child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                    left += childWidth;
                }
            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Both measure modes must be EXACTLY, otherwise this throws.
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.EXACTLY)
            throw new IllegalStateException("ScrollLayout only canmCurScreen run at EXACTLY mode!");
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY)
            throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
        int count = getChildCount();
        for (int i = 0; i < count; ++i)
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        // Realigns to the current screen, so a size change keeps the same page in view.
        scrollTo(width * this.currentScreen, 0);
    }

    public boolean onTouchEvent(MotionEvent event) 
    {
        // The tracker is created at the first event of a gesture and released on ACTION_UP or
        // ACTION_CANCEL.
        if (this.velocityTracker == null)
            this.velocityTracker = VelocityTracker.obtain();
        this.velocityTracker.addMovement(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action)
        {
	        case MotionEvent.ACTION_DOWN:
	            if (!this.scroller.isFinished())
	                this.scroller.abortAnimation();
	            this.lastTouchX = x;
	            break;
	        case MotionEvent.ACTION_MOVE:
	        	// Moving the finger left gives a positive delta and scrolls toward later screens;
	        	// drags are not clamped here, only the snap on release is.
	        	int deltaX = (int)(lastTouchX - x);
	        	lastTouchX = x;
	        	scrollBy(deltaX, 0);
	            break;
	        case MotionEvent.ACTION_UP:
	        	VelocityTracker tracker = velocityTracker;
	        	// Velocity is in pixels per second, and a positive value means the finger moved
	        	// right.
	        	tracker.computeCurrentVelocity(1000);
	        	int xVelocity = (int) tracker.getXVelocity();
	  	
	        	// A fast rightward fling goes back one screen and a fast leftward one goes
	        	// forward, each only if such a screen exists; a fling at an edge or a slow release
	        	// snaps to the nearest screen.
	        	if((xVelocity > MIN_FLING_VELOCITY) && (currentScreen > 0))
	        		snapToScreen(currentScreen - 1);
	        	else if((xVelocity < -MIN_FLING_VELOCITY) && (currentScreen < getChildCount()- 1))
	        		snapToScreen(currentScreen + 1);
	        	else
	        		snapToDestination();
	        	if(velocityTracker != null)
	        	{
	        		velocityTracker.recycle();
	        		velocityTracker = null;
	        	}
	        	touchState = STATE_IDLE;
	        	break;
	        case MotionEvent.ACTION_CANCEL:
	          // A cancelled gesture settles on the nearest screen, just like a slow release.
	          snapToDestination();
	          if(velocityTracker != null)
	          {
	              velocityTracker.recycle();
	              velocityTracker = null;
	          }
	          this.touchState = STATE_IDLE;
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    public void setTagImage(ImageView image)
    {
    	this.tagImage = image;
    }
    
    /**
     * Jumps without animation and without updating the indicator image.
     */
    public void setToScreen(int whichScreen)
    {
        this.currentScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        scrollTo(getWidth() * this.currentScreen, 0);
    }
}
