/*
 * A ListView whose onTouchEvent swallows every ACTION_MOVE by returning true without calling the
 * superclass, so dragging does not scroll the list; every other action goes to ListView as usual.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ArchiveListView extends ListView {

	public ArchiveListView(Context context) {
		super(context);
	}

	public ArchiveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArchiveListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
	{
        int action = event.getAction();
        switch (action)
        {
	        case MotionEvent.ACTION_MOVE:
	        	return true;
	        default:
	        	return super.onTouchEvent(event);
        }
    }

}
