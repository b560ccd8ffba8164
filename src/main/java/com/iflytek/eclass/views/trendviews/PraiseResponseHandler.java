/*
 * Handles an HTTP text reply. A failure is only logged. On success it reads the JSON statusCode,
 * shows a notice toast when that code is -3004, and then logs the HTTP status and raw body.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PraiseResponseHandler extends TextHttpResponseHandler
{
    final TrendView.ViewHolder adapter;
    final Context context;

    PraiseResponseHandler(TrendView.ViewHolder viewHolder, Context context)
    {
        this.adapter = viewHolder;
        this.context= context;
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
    {
        LogUtil.debug("tAg", "点赞或者评论失败（TrendAdapter）");
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString)
    {
        // code starts at 0. A body that is not JSON, or that lacks statusCode, only prints the
        // JSON error and never triggers the toast.
        int code = 0;
        try
        {
            code = new JSONObject(responseString).getInt("statusCode");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // -3004: the feed has already been deleted
        if (code == -3004)
            ToastUtil.showNoticeToast(this.context, this.context.getResources().getString(R.string.group_trend_ever_delete));
        LogUtil.debug("成功", statusCode + " " + responseString);
    }
}
