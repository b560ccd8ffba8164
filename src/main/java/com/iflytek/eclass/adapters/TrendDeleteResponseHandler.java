/*
 * Handles the server reply to a like or comment request: failures are only logged, and a
 * successful reply body is parsed for its statusCode field.
 */
package com.iflytek.eclass.adapters;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TrendDeleteResponseHandler extends TextHttpResponseHandler {

	final TaskDetailAdapter adapter;
	
	TrendDeleteResponseHandler(TaskDetailAdapter a) {
		adapter = a;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		LogUtil.debug("tAg", "点赞或者评论失败（TrendAdapter）");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// errorCode starts at 0, so a body that is not JSON or lacks statusCode shows no toast.
		int errorCode = 0;
		try {
			JSONObject jsonObject = new JSONObject(response);
			errorCode = jsonObject.getInt("statusCode");
		}catch(JSONException e) {
			e.printStackTrace();
		}
		// Only the -3004 code produces a user notice, using the group_trend_ever_delete string.
		if (errorCode == -3004) {
			ToastUtil.showNoticeToast(adapter.context, adapter.context.getResources().getString(R.string.group_trend_ever_delete));
		}
		LogUtil.debug("成功", statusCode + " " + response);
	}

}
