/*
 * On any message, moves the slide show's pager to its currentPage field. The message content is
 * ignored, so currentPage must be set before the message is sent.
 */
package com.iflytek.eclass.views.commenviews;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {
	
	private final SlideShowView slideShowView;
	
	SlideShowHandler(SlideShowView slideShowView) {
		this.slideShowView = slideShowView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		slideShowView.viewPager.setCurrentItem(slideShowView.currentPage);
	}
}
