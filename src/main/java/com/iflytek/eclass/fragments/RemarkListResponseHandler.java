/*
 * Loads the send word list for the selected grade. The response replaces the fragment's remarks,
 * then either the list or the no-data view is shown, and the write button appears only for the
 * newest grade. A failure hides the list, button and background and shows the load failure view.
 * Both outcomes set scrollFlagD before resetScroll.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.eclass.models.RemarkModel;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;

class RemarkListResponseHandler extends TextHttpResponseHandler {
	final ArchiveFragment fragment;

	RemarkListResponseHandler(final ArchiveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] errorResponse,
			String responseString, Throwable throwable) {
		fragment.sendWordNoDataView.setVisibility(View.GONE);
		fragment.sendWordLoadFailureView.setVisibility(View.VISIBLE);
		fragment.writeSendWordButton.setVisibility(View.GONE);
		fragment.sendWordBackground.setVisibility(View.GONE);
		fragment.sendWordList.setVisibility(View.GONE);
		fragment.scrollFlagD = true;
		fragment.resetScroll();
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String responseString) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		Type remarkType = new RemarkListTypeToken(this).getType();
		// Cleared before parsing, so a reload replaces the list rather than appending to it.
		fragment.remarks.clear();
		ArrayList<RemarkModel> remarkLists = gson.fromJson(responseString,
				remarkType);
		fragment.remarks.addAll(remarkLists);
		if (fragment.remarks.size() > 0) {
			fragment.showSendWordList();
			fragment.archiveScrollView.smoothScrollTo(0, 0);
		} else {
			fragment.sendWordList.setVisibility(View.GONE);
			fragment.sendWordNoDataView.setVisibility(View.VISIBLE);
			fragment.sendWordLoadFailureView.setVisibility(View.GONE);
			fragment.sendWordBackground.setVisibility(View.GONE);
		}

		// show and hide create send word button
		if (fragment.gradeIndex < fragment.archiveUser.getGradeInfoList()
				.size() - 1) {
			// Reached for any earlier grade: with 3 grades only gradeIndex 2 shows the button, and
			// 0 or 1 hide it. ScoreMoreClickListener checks this visibility before opening the
			// writer.
			fragment.writeSendWordButton.setVisibility(View.GONE);
		} else {
			fragment.writeSendWordButton.setVisibility(View.VISIBLE);
		}
		fragment.scrollFlagD = true;
		fragment.resetScroll();
	}
}
