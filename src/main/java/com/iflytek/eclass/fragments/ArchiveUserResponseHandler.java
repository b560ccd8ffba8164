/*
 * Loads the student's profile for the archive. On success it stores the parsed user in the
 * fragment and the app, points gradeIndex at the newest grade, empties the grade, growth and item
 * collections and calls loadArchive. It then binds the header and picks gender-specific
 * empty-state images. On failure it resets the header view, hides the list header, ends the
 * pull-to-refresh and shows a toast for the status code.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ArchiveUserModel;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;

class ArchiveUserResponseHandler extends TextHttpResponseHandler {
	final ArchiveFragment fragment;

	ArchiveUserResponseHandler(final ArchiveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] errorResponse,
			String responseString, Throwable throwable) {
		fragment.headView.reset();
		fragment.listHeaderView.setVisibility(View.GONE);
		fragment.refreshLayout.onRefreshComplete();
		NetAlertEnum.showHttpFailureToast(statusCode);
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String responseString) {

		Gson gson = new Gson();
		Type userType = new ArchiveUserTypeToken(this).getType();
		fragment.archiveUser = new ArchiveUserModel();
		fragment.archiveUser = gson.fromJson(
				responseString, userType);
		fragment.app.setStudentUser(fragment.archiveUser);
		// Last index of the grade list: 3 grades give 2, the newest; an empty list gives -1.
		fragment.gradeIndex = fragment.archiveUser.getGradeInfoList()
				.size() - 1;
		// The four collections are emptied before loadArchive, so it starts from nothing instead
		// of appending to the previous user's data.
		fragment.gradeInfos.clear();
		fragment.growthData.clear();
		fragment.itemData.clear();
		fragment.itemTypes.clear();
		fragment.loadArchive();

		fragment.headView.bindUser(fragment.app, fragment.archiveUser);
		fragment.growthLoadFailureView.setVisibility(View.GONE);
		// Gender 0 selects the girl images; 1 and every other value select the boy images. Only
		// nextPage differs between those two branches, taking 0, 1 or 2 across the three cases.
		if (fragment.archiveUser.getGender() == 0) {
			fragment.nextPage = 0;
			fragment.growthNoDataView
					.setBackgroundResource(R.drawable.archive_growth_girl);
			fragment.performanceNoDataView
					.setBackgroundResource(R.drawable.arvhive_perf_empty_girl);
			fragment.testNoDataView
					.setBackgroundResource(R.drawable.arvhive_test_empty_girl);

			fragment.sendWordNoDataView
					.setBackgroundResource(R.drawable.arvhive_send_word_empty_girl);

		} else if (fragment.archiveUser.getGender() == 1) {
			fragment.nextPage = 1;
			fragment.growthNoDataView
					.setBackgroundResource(R.drawable.archive_growth_boy);
			fragment.performanceNoDataView
					.setBackgroundResource(R.drawable.arvhive_perf_empty_boy);
			fragment.testNoDataView
					.setBackgroundResource(R.drawable.arvhive_test_empty_boy);

			fragment.sendWordNoDataView
					.setBackgroundResource(R.drawable.arvhive_send_word_empty_boy);

		} else {
			fragment.nextPage = 2;

			fragment.growthNoDataView
					.setBackgroundResource(R.drawable.archive_growth_boy);
			fragment.performanceNoDataView
					.setBackgroundResource(R.drawable.arvhive_perf_empty_boy);
			fragment.testNoDataView
					.setBackgroundResource(R.drawable.arvhive_test_empty_boy);

			fragment.sendWordNoDataView
					.setBackgroundResource(R.drawable.arvhive_send_word_empty_boy);

		}

	}
}
