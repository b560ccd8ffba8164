/*
 * A click listener whose onClick does nothing; setting it makes a view clickable with no action
 * taken.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener {

	public void onClick(View view) {
	}

	final FeedDetailAdapter owner;

	EmptyClickListener(FeedDetailAdapter feeddetailadapter) {
		owner = feeddetailadapter;
	}
}
