/*
 * Relays adapter notifications to a HorizontalListView by setting its flags, clearing the pressed
 * child and asking for a redraw and a relayout.
 */
package com.iflytek.utilities;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
	final HorizontalListView listView;
	
	HorizontalListDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onChanged() {
		// Here dataChanged is flagged for the next layout, while onInvalidated calls reset()
		// instead.
		listView.dataChanged = true;
		listView.lowDataNotified = false;
		listView.clearPressedChild();
		listView.invalidate();
		listView.requestLayout();

	}

	@Override
	public void onInvalidated() {
		listView.lowDataNotified = false;
		listView.clearPressedChild();
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
