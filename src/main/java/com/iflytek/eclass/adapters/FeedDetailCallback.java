/*
 * Handles the HTTP response to a homework feed lookup made for HomeworkListAdapter2. On success it
 * parses the result array into FeedModel objects and opens FeedDetailView with the first feed's id
 * and a class id. On failure it logs and shows a toast chosen from the status code.
 */
package com.iflytek.eclass.adapters;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.TeacherHomeworkListView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

// 获得内容基本信息
class FeedDetailCallback extends TextHttpResponseHandler {
	final HomeworkListAdapter2 adapter;
	
	FeedDetailCallback(HomeworkListAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] hs,
		String responseString, Throwable e) {
		LogUtil.error("TAG", "get homework detail failure444");
		NetAlertEnum.showHttpFailureToast(statusCode);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] hs,
		String jsonString) {
		try {
			Gson gson = new Gson();
			// FeedListTypeToken carries the full ArrayList<FeedModel> type, so Gson builds
			// FeedModel elements rather than generic maps.
			Type type = new FeedListTypeToken(this).getType();
			
			// The feed list sits under "result". An empty list or a parse error falls into the
			// catch below, which logs it and tells the user.
			JSONObject jObj = new JSONObject(jsonString);
			String rawJson = jObj.getString("result");
			ArrayList<FeedModel> results = gson.fromJson(
				rawJson, type);
			
			Intent intent = new Intent();
			intent.putExtra("feedId", results.get(0).getId());
			
			// Users whose role name is not "teacher" get the first class in the application's
			// class list; teachers get the current class from the hosting activity, so the context
			// must then be a TeacherHomeworkListView.
			if (!adapter.application
				.getCurrentUser()
				.getRoleName()
				.equals("teacher")) {
				intent.putExtra("class_id", adapter.application
					.getClassList().get(0).getClassId());
			} else {
				intent.putExtra("class_id", ((TeacherHomeworkListView)adapter.context)
					.getCurrentClassId());
			}
			
			intent.setClass(adapter.context, FeedDetailView.class);
			adapter.context.startActivity(intent);
			
		} catch (Exception e) {
			LogUtil.error("TAG", "get homework detail failure: " + e);
			Toast.makeText(adapter.context, "获取作业详情失败", Toast.LENGTH_SHORT).show();
		}
	}
}
