/*
 * Handles the performance statistics response. On success it parses the body into the fragment's
 * appraiseData, drives the pie through AppraisePieCallback and, for pushed updates, broadcasts the
 * data. On failure it shows the load failure view. Both outcomes set scrollFlagC before calling
 * resetScroll, the same pattern the growth, score and send word handlers follow with their own
 * flags.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageEvent;
import com.iflytek.eclass.models.AppraiseGetModel;
import com.iflytek.eclass.widget.PieDataView;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import org.apache.http.Header;

class AppraiseResponseHandler extends TextHttpResponseHandler {
	final ArchiveFragment fragment;
	/**
	 * When true, a successful parse is also posted on the default EventBus as
	 * APPRAISAL_DATA_UPDATED carrying appraiseData.
	 */
	final boolean isPushing;

	AppraiseResponseHandler(final ArchiveFragment fragment,
							final boolean isPushing) {
		super();
		this.fragment = fragment;
		this.isPushing = isPushing;
	}

	@Override
	public void onFailure(int statusCode, Header[] errorResponse,
						  String responseString, Throwable throwable) {
		fragment.performanceNoDataView.setVisibility(View.GONE);
		fragment.performanceLoadFailureView.setVisibility(View.VISIBLE);
		fragment.perfDetailsLayout.setVisibility(View.GONE);
		fragment.pieView.setVisibility(View.GONE);
		fragment.scrollFlagC = true;

		// The bars are hidden along with the pie, so nothing from an earlier load stays on screen
		// beside the failure view.
		fragment.pieDataView.hideBars();

		fragment.resetScroll();
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String responseString) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		Type appraiseType = new AppraiseTypeToken(this).getType();
		fragment.appraiseData = new AppraiseGetModel();
		fragment.appraiseData = gson.fromJson(
				responseString, appraiseType);
		// Gson returns null for an empty body; then neither the pie nor the event is touched, but
		// the scroll flag below is still set.
		if (null != fragment.appraiseData) {
			PieDataView.PieDataCallback callback = new AppraisePieCallback(this);
			fragment.pieDataView.showStatistics(fragment.appraiseData, callback);
			if (isPushing) {
				MessageEvent me = new MessageEvent(
						MessageCodes.APPRAISAL_DATA_UPDATED, fragment.appraiseData);
				EventBus.getDefault().post(me);
			}
		}
		fragment.scrollFlagC = true;
		fragment.resetScroll();
	}

}
