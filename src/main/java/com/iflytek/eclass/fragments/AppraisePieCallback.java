/*
 * Switches the archive's performance section between its pie chart and its no-data image,
 * depending on which PieDataView callback fires; AppraiseResponseHandler passes it to
 * showStatistics after a successful load.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.iflytek.eclass.widget.PieDataView;

import java.util.ArrayList;

class AppraisePieCallback implements PieDataView.PieDataCallback {
	final AppraiseResponseHandler handler;

	AppraisePieCallback(final AppraiseResponseHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void callBack(ArrayList<Integer> positiveStatistics, ArrayList<Integer> negativeStatistics) {
		// The load failure view is hidden here too, so a success after an earlier failure clears
		// it.
		handler.fragment.performanceNoDataView.setVisibility(View.GONE);
		handler.fragment.performanceLoadFailureView.setVisibility(View.GONE);
		handler.fragment.pieView.setVisibility(View.VISIBLE);
		handler.fragment.perfDetailsLayout.setVisibility(View.VISIBLE);
		handler.fragment.pieView.setData(positiveStatistics, negativeStatistics);
	}

	@Override
	public void callBackNone() {
		// No statistics: the no-data image replaces both the pie and the details layout, and any
		// failure view is cleared.
		handler.fragment.pieView.setVisibility(View.GONE);
		handler.fragment.performanceNoDataView.setVisibility(View.VISIBLE);
		handler.fragment.perfDetailsLayout.setVisibility(View.GONE);
		handler.fragment.performanceLoadFailureView.setVisibility(View.GONE);
	}
}
