/*
 * Lays out tag TextViews in left-to-right rows, starting a new row when the next tag would pass
 * the available width. Each tag is inflated from a layout, gets its position number as its view
 * tag, and is added as a child. Each added or removed TextView child is passed to the registered
 * OnTagChangeListeners through the hierarchy callback. onMeasure measures every visible child,
 * computes one row height and the total height, and stores the row height. onLayout repeats the
 * wrapping with that stored value, so it relies on a preceding onMeasure.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.eclass.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 标签列表 列表中的每一个节点均为一个标签 标签长度可变，且根据内容的长度决定
 */
public class TagListView extends ViewGroup implements
		ViewGroup.OnHierarchyChangeListener {

	/**
	 * Defaults for every child added without layout params: 10 px after each tag and 20 px added
	 * to the row height.
	 */
	private final int defaultHorizontalGap = 10;
	private final int defaultVerticalGap = 20;

	private final LayoutInflater inflater;

	private final ArrayList<OnTagChangeListener> tagListeners;

	/**
	 * Filled by addTag and addTagIfEnabled; no method here reads it or removes single entries.
	 */
	private final ArrayList<String> tagTexts = new ArrayList<String>();
	private int rowHeight;

	private int tagHeight = 30;// 30dp，构造时换算为像素

	public TagListView(Context context) {
		this(context, null);
	}

	public TagListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		DisplayMetrics metrics = new DisplayMetrics();
		// Converts the 30 dp to pixels with truncation, e.g. 45 at density 1.5.
		tagHeight *= getResources().getDisplayMetrics().density;

		inflater = LayoutInflater.from(context);
		tagListeners = new ArrayList<OnTagChangeListener>();

		setOnHierarchyChangeListener(this);
	}

	private void addTextTag(String content, int position) {
		// Inflating with a null root leaves the view without layout params, so addView gives it
		// generateDefaultLayoutParams, which is the TagLayoutParams type that onMeasure and
		// onLayout cast to.
		TextView tv = (TextView) inflater.inflate(R.layout.feed_tag, null);
		tv.setText(content);
		tv.setTag(position);// tag存放标签的位置编号
		addView(tv);
	}

	private void addEncodedTag(String content, int position) {
		TextView tv = (TextView) inflater.inflate(R.layout.group_feed_tag,
				null);
		try {
			// Turns percent escapes and '+' into text. If the charset exception is caught, the raw
			// string is shown; a malformed escape throws IllegalArgumentException out of this
			// method.
			content = URLDecoder.decode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		tv.setText(content);
		tv.setTag(position);// tag存放标签的位置编号
		addView(tv);
	}

	public void addAddButton() {
		TextView imgView = (TextView) inflater.inflate(R.layout.feed_tag_add,
				null);
		// The view tag -1 sets the add button apart from tag positions; it is also a TextView, so
		// tag listeners are told when it is added.
		imgView.setTag(-1);
		addView(imgView);
	}

	/**
	 * 增加tag添加/删除监听
	 * 
	 * @param listener
	 */
	public void addTagListener(OnTagChangeListener listener) {
		if (tagListeners.contains(listener))
			return;

		tagListeners.add(listener);
	}

	/**
	 * 增加标签文本
	 * 
	 * @param content
	 *            标签的文本内容
	 * @param position
	 *            标签的位置编号
	 */
	public void addTag(String content, int position) {
		tagTexts.add(content);
		addTextTag(content, position);
	}
	
	public void addTagIfEnabled(String content, int position, boolean tagServiceEnabled) {
		if (tagServiceEnabled) {
			tagTexts.add(content);
			addEncodedTag(content, position);
		}
	}

	public void removeLastTag() {
		// Removes whatever child is last, the add button included, and leaves tagTexts unchanged.
		removeViewAt(getChildCount() - 1);
	}

	/**
	 * 移除tag添加/删除监听
	 * 
	 * @param listener
	 */
	public void removeTagListener(OnTagChangeListener listener) {
		tagListeners.remove(listener);
	}

	/**
	 * 清空所以标签以及增加移除监听
	 */
	public void clearTags() {
		tagTexts.clear();
		// The listeners are dropped before the views, so the removals below notify no one.
		tagListeners.clear();
		removeAllViews();
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof TagLayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new TagLayoutParams(defaultHorizontalGap, defaultVerticalGap);
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		if (child instanceof TextView) {
			TextView tv = (TextView) child;

			for (OnTagChangeListener list : tagListeners)
				list.onAddedTag(tv);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (child instanceof TextView) {
			TextView tv = (TextView) child;

			for (OnTagChangeListener list : tagListeners)
				list.onRemovedTag(tv);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();

		// 可见宽度。所有的内容都只能占用这么多的视图宽度
		int widthVisiable = r - l;

		int offsetX = getPaddingLeft();
		int offsetY = getPaddingTop();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
				continue;

			// 内容可见宽度
			int widthContent = child.getMeasuredWidth();
			int heightContent = tagHeight;

			// 每个节点内容占用的实际宽度，内容宽度加上两边的间隔
			LayoutParams layoutParmas = child.getLayoutParams();
			TagLayoutParams tagLayoutParams = (TagLayoutParams) layoutParmas;
			int widthActual = widthContent + tagLayoutParams.horizontalMargin;

			// 若下一个内容的水平位置过宽，则跳到下一行中
			if (offsetX + widthContent > widthVisiable) {
				offsetX = getPaddingLeft();
				offsetY += rowHeight;
			}

			child.layout(offsetX, offsetY, offsetX + widthContent, offsetY
					+ heightContent);

			// 水平位置增加实际宽度
			offsetX += widthActual;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int countChild = getChildCount();

		assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingLeft() - getPaddingRight();

		int offsetX = getPaddingLeft();
		int offsetY = getPaddingTop();

		// 当前行占用的最高高度
		int maxRowHeight = 0;

		for (int i = 0; i < countChild; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;

			LayoutParams layoutParmas = child.getLayoutParams();
			TagLayoutParams tagLayoutParams = (TagLayoutParams) layoutParmas;

			// 测量子视图（宽度最大为可用宽度）
			child.measure(MeasureSpec.makeMeasureSpec(widthSize,
					MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.AT_MOST));

			// 内容可见宽度
			int widthContent = child.getMeasuredWidth();
			// Each child's height share is tagHeight plus its vertical margin, e.g. 60 + 20 = 80
			// at density 2.
			int heightContent = tagLayoutParams.verticalMargin + tagHeight;

			// 每个节点内容占用的实际宽度，内容宽度加上两边的间隔
			int widthActual = widthContent + tagLayoutParams.horizontalMargin;

			// 更新行高
			maxRowHeight = Math.max(maxRowHeight, heightContent);

			// 若下一个内容的水平位置过宽，则跳到下一行中
			if (offsetX + widthContent > widthSize) {
				offsetX = getPaddingLeft();
				offsetY += maxRowHeight;
			}

			offsetX += widthActual;
		}

		// The stored value is the maximum over all children, not per row, and onLayout uses it for
		// every row break.
		rowHeight = maxRowHeight;

		// 因为最后一行是内容占用的最后一个行，所以要算上最后一行的行高，才是真正的内容所占用的高度
		setMeasuredDimension(widthSize, offsetY + maxRowHeight);
	}

	public static interface OnTagChangeListener {
		public void onAddedTag(TextView tagText);

		public void onRemovedTag(TextView tagText);
	}

	/**
	 * 标签的布局参数
	 */
	public static class TagLayoutParams extends LayoutParams {

		public final int horizontalMargin;
		public final int verticalMargin;

		public TagLayoutParams(int horizontalMargin, int verticalMargin) {
			super(0, 0);

			this.horizontalMargin = horizontalMargin;
			this.verticalMargin = verticalMargin;
		}
	}
}
