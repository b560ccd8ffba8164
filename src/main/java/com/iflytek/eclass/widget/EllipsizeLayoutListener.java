/*
 * Once the feed content text has been laid out, cuts it to three lines ending in an ellipsis.
 */
package com.iflytek.eclass.widget;

import android.view.ViewTreeObserver;

class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	final ArchiveGrowthFeedView.ArchiveGrowthFeedHolder holder;
	EllipsizeLayoutListener(ArchiveGrowthFeedView.ArchiveGrowthFeedHolder holder){
		this.holder = holder;
	}
	
	@Override
	public void onGlobalLayout() {
		
		// The listener removes itself first, so the layout pass caused by the setText below does
		// not run this again.
		holder.feedView.holder.content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int lineCount = holder.feedView.holder.content.getLineCount();
		if(lineCount>3){
			// 截断到第三行末尾并追加省略号
			int lastIndex = holder.feedView.holder.content.getLayout().getLineEnd(2);
			String content = holder.feedView.holder.content.getText().subSequence(0, lastIndex-3)+"...";	
			holder.feedView.holder.content.setText(content);
		}
	}
}
