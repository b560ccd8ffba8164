package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 班级圈动态的标签列表：TagListView with URL-decoded group tags, one tag background for all of
 * them, and a single listener told about each tag view added or removed.
 */
public class GroupTagListView extends TagListView {

	private int tagBackgroundResource = 0;

	public GroupTagListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * clearTags() drops the listener too, so set it again after clearing.
	 */
	public void setOnTagViewListener(final OnTagViewListener listener) {
		addTagListener(new OnTagChangeListener() {
			@Override
			public void onAddedTag(TextView tagText) {
				listener.onTagAdded(tagText);
			}

			@Override
			public void onRemovedTag(TextView tagText) {
				listener.onTagRemoved(tagText);
			}
		});
	}

	/**
	 * 之后添加的标签使用此背景
	 */
	public void setTagBackgroundResource(int resId) {
		tagBackgroundResource = resId;
	}

	public void addTag(String content, int position, boolean tagServiceEnabled) {
		int count = getChildCount();
		addTagIfEnabled(content, position, tagServiceEnabled);
		if (getChildCount() > count && tagBackgroundResource != 0) {
			View tag = getChildAt(getChildCount() - 1);
			tag.setBackgroundResource(tagBackgroundResource);
		}
	}

	public static interface OnTagViewListener {
		public void onTagAdded(TextView textView);

		public void onTagRemoved(TextView textView);
	}
}
