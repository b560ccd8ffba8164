/*
 * Auto-rotating banner carousel. Construction sets up the shared ImageLoader and starts a
 * single-thread scheduler. setData stores the URLs, banners, page count and interval, inflates the
 * pager with one ImageView and one indicator dot per URL, and restarts the scheduler so the new
 * interval applies. Each tick moves to the UI thread, advances currentPage modulo the image count
 * and messages handler, while page selection in the pager updates currentPage and the dots.
 * Detaching shuts the scheduler down, and reattaching starts a new one.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AppBannerModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 广告轮播
 * */
public class SlideShowView extends FrameLayout{
    /**
     * Stays null until setData builds views from a non-empty URL array; the scheduled task checks
     * it before doing anything.
     */
    ViewPager viewPager;
    private String[] imageUrls;
    private List<ImageView> imageViews;
    private List<View> indicatorViews;
    /**
     * Replaced by each startAutoScroll call, while stopAutoScroll shuts down only the current
     * instance, so a start must follow a stop for one scheduler to run at a time.
     */
    private ScheduledExecutorService scheduler;
    private DisplayImageOptions displayOptions;
    /**
     * ImageLoader.getInstance returns a process-wide singleton, so the configuration passed to
     * init in initImageLoader is shared with every other caller.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private int pageCount = 5;
    /**
     * Seconds between ticks; a new value takes effect only when setData restarts the scheduler.
     */
    private int scrollInterval = 5;

    /** Please configure your values here. */
    private final static boolean SCROLL_ENABLED = true; // Enable or disable auto scrolling feature.
    
	private Context context;
	private int currentIndex = 0;
	
	// ===========================================================
    // Constructors
    // ===========================================================

    public SlideShowView(final Context context) {
        // The three-argument constructor reached here already calls initImageLoader, so the loader
        // setup runs twice on this path.
        this(context, null);
        initImageLoader();
    }

    public SlideShowView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
      
    }

    /**
     * Scheduling starts before any data exists; ticks that arrive before setData return early
     * because viewPager is still null.
     */
    public SlideShowView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initImageLoader();
        initLists();
        if(SCROLL_ENABLED){
        	startAutoScroll();
        }
        
    }
    
    ArrayList<AppBannerModel> banners;
	
	/**
	 * Index of the page in view. The scheduled task writes it on the UI thread,
	 * PageChangeListener.onPageSelected also writes it, and updateIndicators reads it.
	 */
	int currentPage = 0;
	
	// ===========================================================
    // Methods
    // ===========================================================

	private void startAutoScroll(){
		// A single background thread ticks first after 3 seconds, then every scrollInterval
		// seconds. Each tick hands over to the UI thread, which advances currentPage and posts to
		// handler; changing the page is left to that handler.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(new SlideShowTask() ,  3,  scrollInterval,
				TimeUnit.SECONDS);
	}
	
	private void buildViews(final Context context) {
		// Null or empty input returns before inflating, so viewPager stays null and ticks keep
		// returning early.
		if(imageUrls == null || imageUrls.length == 0) return;
		final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true for attachToRoot adds the inflated layout as a child of this FrameLayout.
        inflater.inflate(R.layout.layout_slideshow, this, true);

        final LinearLayout indicatorLayout = (LinearLayout)findViewById(R.id.dotLayout);
        indicatorLayout.removeAllViews();
        for (int i = 0; i < imageUrls.length; i++) {
            final ImageView imageView = new ImageView(context);
            ImageLoader.getInstance().displayImage(imageUrls[i], imageView, displayOptions);
            imageView.setTag(imageUrls[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);// 拉伸图片，非等比例
			
			// currentIndex is set to each index in turn, so after the loop it holds the last
			// index.
			currentIndex = i;
			imageView.setOnClickListener( new BannerClickListener(this,context));

            imageViews.add(imageView);

            final ImageView indicatorView = new ImageView(context);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, giving 8 px between neighbouring dots whatever
            // the screen density.
            params.leftMargin = 4;
            params.rightMargin = 4;
            indicatorLayout.addView(indicatorView, params);
            indicatorViews.add(indicatorView);
        }
        // Dots are styled only when there are at least two images; a single image has its one dot
        // hidden.
        updateIndicators();

        viewPager = (ViewPager)findViewById(R.id.viewPager);
        viewPager.setFocusable(true);
        // The adapter hands out the ImageView objects built in this loop, so every page view is
        // created once and reused.
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	private void stopAutoScroll(){
		// Under the executor's default policy, shutdown lets a tick that is already running finish
		// but drops all later periodic runs.
		scheduler.shutdown();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new scheduler is made only if the old one was shut down by onDetachedFromWindow; on
		// the first attach, the scheduler from the constructor is still running.
		if (SCROLL_ENABLED && scheduler.isShutdown()) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops ticks before the view leaves the window, so the task no longer posts to handler
		// while the view is off screen.
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
	
	private void initLists() {
        imageViews = new ArrayList<ImageView>();
        indicatorViews = new ArrayList<View>();
    }

    /**
     * Let System GC release drawables' resource
     */
    private void releaseDrawables() {
        for (int i = 0; i < pageCount; i++) {
            final Drawable drawable = imageViews.get(i).getDrawable();
            if (drawable != null)
                drawable.setCallback(null);
        }
    }

	/**
     * Init ImageLoader
     */
    private void initImageLoader() {
    	// RGB_565 stores 2 bytes per pixel rather than 4, and ImageScaleType.NONE keeps images at
    	// full size.
    	displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    	
    	final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(3)
	        .denyCacheImageMultipleSizesInMemory()
	        .discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
	        .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2097152))
	        .memoryCacheSize(2097152)
	        .discCacheSize(50*1024*1024)
	        .discCacheFileCount(100)
			.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
	        .build();
    	ImageLoader.getInstance().init(config);
    }
    
    /**
     * Update the state of indicators.
     */
    private void updateIndicators() {
        // With two or more dots, the dot at currentPage gets the focused background and the others
        // the plain one; e.g. currentPage 2 of 4 highlights only the third dot.
        if(indicatorViews.size() > 1){
        	indicatorViews.get(currentPage).setVisibility(View.VISIBLE);
        	for (int i = 0; i < indicatorViews.size(); i++) {
        		if(i == currentPage){
        			indicatorViews.get(currentPage).setBackgroundResource(R.drawable.page_indicator_focused);
        		}else{
        			indicatorViews.get(i).setBackgroundResource(R.drawable.page_indicator);
        		}
        	}
        }else{
        	indicatorViews.get(currentPage).setVisibility(View.GONE);
        }
    }
    
	// ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    
    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(final View container, final int position, final Object object) {
            ((ViewPager)container).removeView(imageViews.get(position));
        }

        @Override
        public void finishUpdate(final View container) {
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            ((ViewPager)container).addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Pages are the ImageViews themselves, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public void restoreState(final Parcelable state, final ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(final View container) {
        }
    }   
    
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        // This method will be invoked when the current page is scrolled.
        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            // Do nothing
        }

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(final int position) {
            currentPage = position;
            updateIndicators();
        }

        // Called when the scroll state changes.
        boolean isDragging = false;

        @Override
        public void onPageScrollStateChanged(final int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    /*
                     * Indicates that the pager is in the process of being
                     * dragged. A feed application may use this as a cue to stop
                     * automatic scrolling.
                     */
                    isDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    /*
                     * Indicates that the pager is settling to the correct page
                     * position; e.g. after being "flung". A feed application
                     * may use this as a cue to resume automatic scrolling.
                     */
                    isDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    /*
                     * Indicates that the pager is in an idle, settled state.
                     * The current page is fully in view, and no adjacent pages
                     * are in view. A feed application may use this as a cue to
                     * start or resume automatic scrolling.
                     */   
                	if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount()-1 && !isDragging) {
		    			// When idle on the last page with isDragging false, the pager jumps to
		    			// index 0, and from index 0 it jumps to the last page; e.g. with 4 pages,
		    			// idling on index 3 returns to 0.
		    			viewPager.setCurrentItem(0);
		    		}else if (viewPager.getCurrentItem() == 0&& !isDragging) {
		    			viewPager.setCurrentItem(viewPager.getAdapter().getCount()-1);
		    		}
                    break;
            }
        }
    }
    
    private class SlideShowTask implements Runnable {
		@Override
		public void run() {
			// run executes on the scheduler thread, so the page update is posted to handler and
			// runs on that handler's thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (viewPager == null || imageViews.isEmpty()) return;
					// E.g. with 3 images, currentPage goes 0, 1, 2, 0 across successive ticks.
					currentPage = (currentPage + 1)%imageViews.size();
					handler.obtainMessage().sendToTarget();
				}
			});
		}

	}
    
    /**
     * Field initializers run before the constructor body, so handler exists before startAutoScroll
     * schedules its first tick.
     */
    private Handler handler = new SlideShowHandler(this);

    /**
     * Set given array to {@link SlideShowView}.
     *
     * @param imageUrls a {@link String} array.
     */
    public void setData(final String[] imageUrls, ArrayList<AppBannerModel> banners, int pageCount, int scrollInterval ) {    	
        this.imageUrls = imageUrls;
        this.banners = banners;
        this.pageCount = pageCount;
        this.scrollInterval = scrollInterval;
        // buildViews reads the URLs and banners stored just above.
        buildViews(this.context);
        // The restart applies the new scrollInterval; a scheduler already shut down by detaching
        // is left for onAttachedToWindow to replace.
        if (SCROLL_ENABLED && !scheduler.isShutdown()) {
            stopAutoScroll();
            startAutoScroll();
        }
    }
}
