package com.iflytek.eclass.views;

import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ScoreAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.ScoreGetModel;
import com.iflytek.eclass.models.ScoreModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.util.ArrayList;

/**
 * 成绩列表: every score of a student (extra "studentId") in one term (extras "year" and "term"),
 * opened by ArchiveFragment's "more" row. A row opens the paper's report, as on the archive.
 */
public class ScoreListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_list);
		final EClassApplication app = (EClassApplication) getApplicationContext();
		final ListView list = (ListView) findViewById(R.id.test_list);
		RequestParams params = new RequestParams();
		params.add("userId", getIntent().getStringExtra("studentId"));
		params.add("year", "0" + getIntent().getIntExtra("year", 0));
		params.add("term", "0" + getIntent().getIntExtra("term", 0));
		app.getClient().get(this, ApiUrls.STUDENT_SCORE_GET_URL + "&access_token=" + app.getToken(), params,
				new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseBody) {
						// ScoreAdapter shows ScoreModel rows, so the scores of each subject are taken in turn.
						ArrayList<ScoreModel> scores = new ArrayList<ScoreModel>();
						for (ScoreGetModel subjectScores : JSON.parseObject(JSON.parseObject(responseBody)
								.getJSONObject("data").getString("scoreList"), new TypeReference<ArrayList<ScoreGetModel>>() {
								})) {
							scores.addAll(subjectScores.getScoreList());
						}
						list.setAdapter(new ScoreAdapter(ScoreListActivity.this, scores,
								app.getClassList().get(0).getClassId()));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseBody,
							Throwable error) {
						NetAlertEnum.showHttpFailureToast(statusCode);
					}
				});
	}
}
