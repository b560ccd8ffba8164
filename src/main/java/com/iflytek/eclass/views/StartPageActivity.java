/*
 * Shows a four-page swipeable intro whose pages come from TipsFragment by index, with a row of dot
 * images marking the current page. The pager adapter supplies the pages, and a page-change
 * listener calls initIndicator on each selection so that exactly one dot is highlighted.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.TipsFragment;

/*
 * 启动页
 */
public class StartPageActivity extends BaseActivity {
    /**
     * Serves as both the page count and the number of dots read, so the indicator container is
     * expected to hold this many ImageView children in page order.
     */
    private static final int PAGE_NUM = 4;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;

    /**
     * Repaints every dot on each call instead of tracking the previous one; for position 2, dot 2
     * gets the focused image and dots 0, 1 and 3 get the plain one.
     */
    final void initIndicator(int position) {
        ImageView imgV;
        for (int i = 0; i < PAGE_NUM; i++) {
            imgV = (ImageView) mIndicatorContainer.getChildAt(i);
            if (i == position) {
                imgV.setImageResource(R.drawable.page_indicator_focused);
            } else {
                imgV.setImageResource(R.drawable.page_indicator);
            }
        }
    }

    public class StartPagerAdapter extends FragmentPagerAdapter {

        public StartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return PAGE_NUM;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built per index, and FragmentPagerAdapter calls this only for
            // pages it does not already hold.
            return TipsFragment.newInstance(position);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_popupwindow);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mIndicatorContainer = (LinearLayout) findViewById(R.id.indicatorLayout);// 圆点
                                                                                // 指示器

        StartPagerAdapter pagerAdap = new StartPagerAdapter(getSupportFragmentManager());
        // ViewPager does not report a selection for the first page, so dot 0 is highlighted
        // explicitly once the listener is in place.
        mViewPager.setAdapter(pagerAdap);

        // 添加页面切换时的事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only completed selections update the dots; the scroll callbacks are left empty.
                initIndicator(position);
            }
        });

        // 初始化小圆点
        initIndicator(0);
    }

}
