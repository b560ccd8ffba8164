package com.iflytek.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.iflytek.eclass.AppResourceIds;

/**
 * @Package com.iflytek.utilities
 * @Title: AdaptiveScrollView
 * @Description: Adaptive height control used for parent nesting
 *               inner do not know the height setting for view
 * 
 */
public class AdaptiveScrollView extends ScrollView {
	private int maxHeight;

	public AdaptiveScrollView(Context context) {
		super(context);
	}

	public AdaptiveScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.AdaptiveScrollViewStyleable);

		// Reads the first styleable attribute, defaulting to 120 px; the one-argument constructor
		// leaves it at 0.
		maxHeight = (int)typedArray.getDimension(0, 120f);
		typedArray.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// The cap only grows, so a larger spec size raises it for every later pass.
		maxHeight = height > maxHeight ? height : maxHeight;
		View child = this.getChildAt(0);
		child.measure(widthMeasureSpec, maxHeight);
		child.getWidth();
		int childHeight = child.getHeight();

		// Keep the measured height while the child has no height yet
		if (childHeight != 0) {
			// Height is the child's, capped: with a cap of 120, a child 300 tall gives 120 and one
			// 80 tall gives 80.
			if (childHeight > maxHeight) {
				height = maxHeight;
			} else {
				height = childHeight;
			}
		}

		this.setMeasuredDimension(width, height);
	}

}
