/*
 * On click, opens the URL of the banner at the pager's current item in a browser through
 * MediaLauncher. An empty URL, as judged by StringUtils.isEmpty, does nothing. The current item
 * indexes the slide show's banner list.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.view.View;

import com.iflytek.eclass.utilities.StringUtils;

class BannerClickListener implements View.OnClickListener {
	
	private final SlideShowView slideShowView;
	private final Context context;
	
	BannerClickListener(SlideShowView slideShowView, Context context) {
		this.slideShowView = slideShowView;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		if (!StringUtils.isEmpty(slideShowView.banners.get(slideShowView.viewPager.getCurrentItem()).getBannerUrl())) {
			com.iflytek.eclass.media.MediaLauncher.getInstance(context).openBrowser(slideShowView.banners.get(slideShowView.viewPager.getCurrentItem()).getBannerUrl());
		}
	}
}
