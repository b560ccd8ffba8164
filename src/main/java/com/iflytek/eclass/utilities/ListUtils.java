/*
 * Works out how tall a ListView must be to show all of its rows, or a capped number of them, by
 * asking the adapter for each row view, measuring it, summing the heights and adding one divider
 * between each pair of rows. Every method except the first writes that height into the list's
 * layout params. The overloads differ in the width spec used, the row where counting starts, and
 * how many rows are included.
 */
package com.iflytek.eclass.utilities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListUtils {
     // 计算总高度  
    public static int getTotalHeightofListView(ListView listView) {
        // Each row is measured with an unspecified width as well as height, so its height is what
        // it needs with no width limit, not its height at the list's real width.
        ListAdapter mAdapter = listView.getAdapter();   
        
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {   
            View mView = mAdapter.getView(i, null, listView);   
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,   
                            View.MeasureSpec.UNSPECIFIED),   
                            
                    View.MeasureSpec.makeMeasureSpec(0,   
                            View.MeasureSpec.UNSPECIFIED));   
            totalHeight += mView.getMeasuredHeight();   

        }
        
        // Dividers sit only between rows, hence count minus one. For example, 5 rows of 40 px with
        // a 2 px divider give 200 + 8 = 208.
        totalHeight += listView.getDividerHeight()*(mAdapter.getCount()-1);
        
        return totalHeight;
    } 
    
    /**
     * Continues a sum started elsewhere: totalHeight already holds rows 0 to count-1, and only
     * rows from index count onward are measured and added. The returned value is the height just
     * written. For example, 10 rows with count 4 and totalHeight 160 measures rows 4 to 9, then
     * adds 9 dividers.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView, int totalHeight, int count) { 
        // 获取ListView对应的Adapter 
        ListAdapter listAdapter = listView.getAdapter();  
        // Rows are measured at exactly the list's last measured width, so the list should already
        // have been laid out; before that this width is 0.
        int width = listView.getMeasuredWidth();
        if (listAdapter == null) { 
           return 0; 
        } 
        
        for (int i = count, len = listAdapter.getCount(); i < len; i++) {  
            // listAdapter.getCount()返回数据项的数目 
            View listItem = listAdapter.getView(i, null, listView); 
            // 计算子项View 的宽高 
            listItem.measure(
            		View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
            // 统计所有子项的总高度 
            totalHeight += listItem.getMeasuredHeight();  
        } 

        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        int divider = listView.getDividerHeight();
        // Math.max(0, ...) keeps an empty adapter from subtracting one divider height.
        params.height = totalHeight + (divider * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度 
        // params.height最后得到整个ListView完整显示需要的高度 
        listView.setLayoutParams(params); 
        
        return params.height;
   }
    
   /**
    * Same as the three-argument overload started from zero: every row is measured at the list's
    * current width, and the full sum becomes the list's height.
    */
   public static void setListViewHeightBasedOnChildren(ListView listView) { 
       // 获取ListView对应的Adapter 
       ListAdapter listAdapter = listView.getAdapter();  
       int width = listView.getMeasuredWidth();
       if (listAdapter == null) { 
          return; 
       } 
       
       int totalHeight = 0; 
       for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  
           // listAdapter.getCount()返回数据项的数目 
           View listItem = listAdapter.getView(i, null, listView); 
           // 计算子项View 的宽高 
           listItem.measure(
           		View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
           		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)); 
           // 统计所有子项的总高度 
           totalHeight += listItem.getMeasuredHeight();  
       } 

       ViewGroup.LayoutParams params = listView.getLayoutParams(); 
       // listView.getDividerHeight()获取子项间分隔符占用的高度 
       // params.height最后得到整个ListView完整显示需要的高度 
       params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
       
       listView.setLayoutParams(params); 
   }

    /**
     * 通过测量子View的大小，来动态地设置ListView的高度。
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int max) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        
        // Count ends as the smaller of the item count and max. For example, 8 items with max 5
        // measures rows 0 to 4 and adds 4 dividers.
        int count = adapter.getCount(); 
        if (count > max) {
        	count = max;
        } else {
        	// With exactly one item, that single row is measured.
        	if (count == 1) {
        		count = 1;
        	} else {
        		count = adapter.getCount();
        	}
        }
        int totalHeight = 0;
        for (int i = 0; i < count; i++) { // adapter.getCount() 返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            // A spec of 0 means unspecified mode with size 0, so rows are not limited to the
            // list's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, count - 1));
        listView.setLayoutParams(params);
    }
	
	/**
     * 通过测量子View的大小，来动态地设置ListView的高度。
     * @param listView
	 * @param keepWrapContent 为true时只测量前count项
	 * @param count
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, boolean keepWrapContent, int count) {
        ListAdapter adapter = listView.getAdapter();
        // An empty adapter leaves the layout params untouched. With keepWrapContent true, only the
        // first count rows are measured and the divider term uses count; otherwise every row
        // counts.
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        
        int width = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.MATCH_PARENT, View.MeasureSpec.AT_MOST);
       
        int totalHeight = 0;
        // The previous row view is passed back to getView as convertView, so an adapter that
        // recycles views measures one object repeatedly.
        View listItem = null;
        if (!keepWrapContent) {
	        for (int i = 0; i < adapter.getCount(); i++) { // adapter.getCount() 返回数据项的数目
	            listItem = adapter.getView(i, listItem, listView);            
	            // Only the first view gets fresh layout params; if the adapter returns the passed
	            // convertView, later rows keep them.
	            if(i==0){

					listItem.setLayoutParams(new ViewGroup.LayoutParams(
							width,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				}
	            // Height spec 0 is unspecified, letting each row take its natural height.
	            listItem.measure(width, 0); // 计算子项View 的宽高
	            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	        }
        } else {
        	for (int i = 0; i < count; i++) {
	            listItem = adapter.getView(i, listItem, listView);            
	            if(i==0){

					listItem.setLayoutParams(new ViewGroup.LayoutParams(
							width,
							ViewGroup.LayoutParams.WRAP_CONTENT));

				}
	            listItem.measure(width, 0); // 计算子项View 的宽高
	            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
	        }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, (keepWrapContent ? count : adapter.getCount()) - 1));
        
        listView.setLayoutParams(params);
        // Asks for a new layout pass so the changed height takes effect.
        listView.requestLayout();
    }
}
