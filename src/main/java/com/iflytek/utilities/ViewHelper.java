/*
 * Static view helpers: list item counts that include headers and footers, a cache of child lookups
 * stored in a view's tag, and measuring a view before layout to read its size.
 */
package com.iflytek.utilities;

import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * 视图辅助类
 */
public class ViewHelper {
	
	/**
	 * 获取ListView的Item数<br/>
	 */
	public static int getItemCount(ListView lv, List listSource)
	{
		// 5 items with one header and one footer give 7. A null list view or an empty source gives
		// 0, even if headers exist.
		return lv == null || CommonUtil.isEmpty(listSource) ? 0 :
				(listSource.size() + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
	}
	
	public static <Target extends View> Target findViewCached(View view, int id) {
		// The tag must be unused or already this SparseArray, since any other tag object makes the
		// cast throw.
		SparseArray<View> views = (SparseArray<View>)view.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			view.setTag(views);
		}
		View v = views.get(id);
		if (v == null) {
			v = view.findViewById(id);
			views.put(id, v);
		}
		return (Target)v;
	}

	public static int getViewWidth(View view)
	{
		measureView(view);
		return view.getMeasuredWidth();
	}

	public static int getViewHeight(View view)
	{
		measureView(view);
		return view.getMeasuredHeight();
	}
	
	public static void measureView(View view)
	{
		// 未指定大小    
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);     
		// The width is left unconstrained, and the height is capped at Integer.MAX_VALUE >> 2,
		// which fits in the 30 bits that MeasureSpec keeps for size.
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);    
		view.measure(widthMeasureSpec, heightMeasureSpec);
	}
	
}
