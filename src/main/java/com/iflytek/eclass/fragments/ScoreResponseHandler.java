/*
 * Loads test scores for every subject, fills the fragment's parallel per-subject lists, then shows
 * the selected subject's line chart, score list and more bar. subjectNames, testScoreLists,
 * testNameLists and testDateLists share one index per subject, which is also the index into
 * scoreList and the meaning of selectedSubject. A failure hides the chart, tabs and list and shows
 * the load failure view. Both outcomes set scrollFlagB before resetScroll.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ScoreAdapter;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.ListUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;

class ScoreResponseHandler extends TextHttpResponseHandler {
	final ArchiveFragment fragment;

	ScoreResponseHandler(final ArchiveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] errorResponse,
			String responseString, Throwable throwable) {
		fragment.subjectScrollView.setVisibility(View.GONE);
		fragment.lineChartView.setVisibility(View.GONE);
		fragment.testListView.setVisibility(View.GONE);
		fragment.testMoreLayout.setVisibility(View.GONE);
		fragment.testNoDataView.setVisibility(View.GONE);
		fragment.testLoadFailureView.setVisibility(View.VISIBLE);
		fragment.scrollFlagB = true;
		fragment.resetScroll();
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String responseString) {
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		Type scoreType = new ScoreListTypeToken(this).getType();

		fragment.scoreList = gson.fromJson(responseString,
				scoreType);
		// Cleared together so the parallel lists stay aligned with the new scoreList.
		fragment.testNameLists.clear();
		fragment.testDateLists.clear();
		fragment.testScoreLists.clear();
		fragment.subjectNames.clear();
		if (fragment.scoreList.size() > 0) {
			for (int i = 0; i < fragment.scoreList.size(); i++) {
				fragment.subjectNames.add(fragment.scoreList.get(i)
						.getSubjectName());

				ArrayList<Float> tempScoreList = new ArrayList<Float>();
				ArrayList<String> tempNameList = new ArrayList<String>();
				ArrayList<String> tempDateList = new ArrayList<String>();
				// Scores are copied in reverse, so server order a, b, c becomes c, b, a for the
				// chart. The adapter below still gets getScoreList in server order.
				for (int j = fragment.scoreList.get(i).getScoreList().size() - 1; j >= 0; j--) {
					tempScoreList.add(fragment.scoreList.get(i).getScoreList()
							.get(j).getScore());
					tempNameList.add(fragment.scoreList.get(i).getScoreList()
							.get(j).getPaperName());
					tempDateList.add(DateUtil
							.getDate(fragment.scoreList.get(i).getScoreList()
									.get(j).getCreateTime()));
				}

				fragment.testScoreLists.add(tempScoreList);
				fragment.testNameLists.add(tempNameList);
				fragment.testDateLists.add(tempDateList);
			}

			// selectedSubject is kept from before the reload and must still be a valid index into
			// the new list.
			fragment.selectSubject(fragment.selectedSubject);
			fragment.buildSubjectTabs();

			fragment.lineChartView.setData(fragment.fragmentInstance,
					fragment.showFirstPage,
					fragment.testScoreLists.get(fragment.selectedSubject),
					fragment.testDateLists.get(fragment.selectedSubject),
					fragment.lineChartView.getHeight(), fragment.screenWidth);
			fragment.scoreAdapter = new ScoreAdapter(
					fragment.app.getApplicationContext(),
					(ArrayList) fragment.scoreList
							.get(fragment.selectedSubject).getScoreList(),
					fragment.classId);
			fragment.testListView.setAdapter(fragment.scoreAdapter);

			int len = fragment.testScoreLists.get(fragment.selectedSubject)
					.size();
			// Zero scores hide the list, more bar and tabs; one or two show everything without the
			// more bar. Three or more start collapsed with the down more label, the state
			// ScoreMoreClickListener toggles from.
			if (len == 0) {
				fragment.testListView.setVisibility(View.GONE);
				fragment.testMoreLayout.setVisibility(View.GONE);
				fragment.subjectScrollView.setVisibility(View.GONE);

			} else if (len > 0 && len < 3) {
				ListUtils.setListViewHeightBasedOnChildren(
						fragment.testListView, false, 2);
				
				fragment.lineChartView.setVisibility(View.VISIBLE);
				fragment.testListView.setVisibility(View.VISIBLE);
				fragment.subjectScrollView.setVisibility(View.VISIBLE);
				
				fragment.testMoreLayout.setVisibility(View.GONE);
				fragment.testNoDataView.setVisibility(View.GONE);

			} else if (3 <= len) {
				ListUtils.setListViewHeightBasedOnChildren(
						fragment.testListView, true, 2);
				fragment.testMoreLayout.setVisibility(View.VISIBLE);
				fragment.testMoreImage
						.setImageResource(R.drawable.archive_down_more);
				fragment.testMoreText.setText(R.string.archive_down_more);
				
				fragment.lineChartView.setVisibility(View.VISIBLE);
				fragment.testListView.setVisibility(View.VISIBLE);
				fragment.subjectScrollView.setVisibility(View.VISIBLE);				
				fragment.testNoDataView.setVisibility(View.GONE);
			}

			fragment.testLoadFailureView.setVisibility(View.GONE);
		} else {
			// An empty subject list hides the chart, tabs and list and shows the no-data view
			// instead.
			fragment.subjectScrollView.setVisibility(View.GONE);
			fragment.lineChartView.setVisibility(View.GONE);
			fragment.testListView.setVisibility(View.GONE);
			fragment.testMoreLayout.setVisibility(View.GONE);
			fragment.testNoDataView.setVisibility(View.VISIBLE);
			fragment.testLoadFailureView.setVisibility(View.GONE);
		}
		fragment.scrollFlagB = true;
		fragment.resetScroll();

	}
}
