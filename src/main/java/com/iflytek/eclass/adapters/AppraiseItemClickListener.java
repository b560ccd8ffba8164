/*
 * Handles a tap on an appraise row by clearing the selected flag of every other item, even when
 * offline. Only when the network is available is the tapped item marked and its id, type and name
 * copied into the fragment; otherwise a no-network toast appears. Either way the adapter is
 * redrawn.
 */
package com.iflytek.eclass.adapters;

import android.view.View;

import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.utilities.NetworkUtil;

class AppraiseItemClickListener implements View.OnClickListener {

	public void onClick(View v) {
		for (int i = 0; i < adapter.items.size(); i++) {
			if (i != position) {
				adapter.items.get(i).setSelected(false);
			} else {
				if (NetworkUtil.isNetworkAvailable()) {
					adapter.items.get(i).setSelected(true);
					adapter.fragment.selectedAppraiseId = adapter.items.get(position).getAppraiseId();
					adapter.fragment.appraiseType = adapter.items.get(position).getAppraiseType();
					adapter.fragment.appraiseName = adapter.items.get(position).getAppraiseName();
				} else {
					NetAlertEnum.NO_NET.showToast();
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	final AppraiseAdapter adapter;
	final int position;

	AppraiseItemClickListener(AppraiseAdapter appraiseadapter, int i) {
		adapter = appraiseadapter;
		position = i;
	}
}
