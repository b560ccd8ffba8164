/*
 * Shows a swipeable full-screen gallery of images whose URLs, starting index, save flag and
 * optional audio description arrive as intent extras. onCreate calls initData to copy the extras
 * into fields before initView reads those fields, so the two calls cannot be swapped. The inner
 * adapter creates one SaveableImageFragment per page on demand. Below the pager, either a page
 * counter or an audio player is shown. The current page is kept across recreation under
 * STATE_POSITION.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.HackyViewPager;
import com.iflytek.utilities.SaveableImageFragment;

public class ImagePagerView extends InsideActivity {
    /**
     * Starting page, taken from the intent index and replaced by the saved position when the
     * activity is recreated.
     */
    private int savedPagerPosition;
    ImagePagerAdapter mAdapter;
    HackyViewPager mPager;
    TextView indicator;
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_TYPE = "image_type";
    public static final String EXTRA_ATTACH_ID = "attach_id";
    public static final String EXTRA_AUDIO_IMAGE = "image_audio";
    public static final String KEY_AUDIO_ISONLINE = "isonline";
    public static final String KEY_AUDIO_SOURCE = "audiosource";
    public static final String KEY_AUDIO_DURATION = "duration";
    public static final String KEY_AUDIO_NAME = "audioname";
    private String[] urls;
    private int type;
    private int attachId;
    /**
     * Raw audio description handed to AudioPlayView; a non-empty value switches the footer from
     * page counter to player.
     */
    private String audioParams = "";
    private AudioPlayView mImageAudioPlayView;
    private EClassApplication app;
    private static String TAG = "ImagePagerView";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        app = (EClassApplication) getApplicationContext();
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        initData();
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        mPager = (HackyViewPager) findViewById(R.id.pager);
        // Image type 1 disables saving; any other value, including the default 0, allows it.
        boolean canImageSave = (type != 1);
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls,
                canImageSave, attachId);
        mPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so neighbouring fragments are
        // already built when swiped to.
        mPager.setOffscreenPageLimit(2);
        indicator = (TextView) findViewById(R.id.indicator);
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager
                .getAdapter().getCount());

        mImageAudioPlayView = (AudioPlayView) findViewById(R.id.audioplayview_image_play);
        // With attached audio the player replaces the page indicator
        if (!TextUtils.isEmpty(audioParams)) {
            indicator.setVisibility(View.GONE);
            mImageAudioPlayView.setVisibility(View.VISIBLE);
            mImageAudioPlayView.setAudioFromJson(audioParams);
        } else {
            indicator.setVisibility(View.VISIBLE);
            mImageAudioPlayView.setVisibility(View.GONE);
            indicator.setText(text);
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based and is shifted by one: selecting position 2 of five URLs
                // formats the counter with 3 and 5.
                CharSequence text = getString(R.string.viewpager_indicator,
                        position + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A saved position from a previous instance overrides the intent index set in initData.
        if (savedInstanceState != null) {
            savedPagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(savedPagerPosition);

    }

    public void initData() {
        // Missing extras fall back to page 0, image type 0 and attach id -1; urls and audioParams
        // stay null when absent.
        savedPagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        type = getIntent().getIntExtra(EXTRA_IMAGE_TYPE, 0);
        attachId = getIntent().getIntExtra(EXTRA_ATTACH_ID, -1);
        audioParams = getIntent().getStringExtra(EXTRA_AUDIO_IMAGE);
    }

    /**
     * Gives every page the same save flag and attachment id; the state adapter can destroy distant
     * fragments and recreate them through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public String[] fileList;
        private boolean canImageSave = false;
        private int attachId;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList,
                                 boolean canImageSave, int attachId) {
            super(fm);
            this.fileList = fileList;
            this.canImageSave = canImageSave;
            this.attachId = attachId;
        }

        @Override
        public int getCount() {
            // A missing URL array yields an empty pager instead of a null dereference.
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            return SaveableImageFragment.newInstance(fileList[position],
                    canImageSave, attachId);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page currently shown so initView can restore it after recreation.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }
}
