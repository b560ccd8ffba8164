/*
 * Requests upload slots for a batch of attachments before the files are sent. getUploadInfo posts
 * the user id and the attachment list as JSON. On a zero statusCode, it turns each element of the
 * 'result' array into an UploadInfo paired with the matching file name. Results go to an
 * UploadCallBack: first the comma-joined context ids, then the file list; the error paths call
 * upLoadFailure instead.
 */
package com.iflytek.eclass.utilities;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.eclass.models.requestModel.AttachInfoModel;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.eclass.models.upload.UploadInfo;
import com.iflytek.eclass.mvc.EClassApplication;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 批量上传文件工具类
 * @ClassName: UploadUtil
 */
public class UploadUtil {
	
	/**
	 * 上传回调函数
	 */
	public interface UploadCallBack{
		void setContextIds(String ids);
		void startUploadFiles(ArrayList<UploadFileInfos> fileInfos);
		void upLoadFailure(String msg);
	}
	
	/**
	 * Copies the fields of one result element; missing keys become empty strings or 0 through
	 * optString and optInt.
	 */
	static UploadInfo generateUploadInfoModel(JSONObject infoData){
		UploadInfo infoModel = new UploadInfo();
		infoModel.setHost(infoData.optString("host"));
		infoModel.setContextId(infoData.optString("contextId"));
		infoModel.setMethod(infoData.optString("method"));
		infoModel.setParams(infoData.optString("params"));
		infoModel.setStatus(infoData.optInt("status"));
		infoModel.setStorgeType(infoData.optInt("storgeType"));
		infoModel.setUrl(infoData.optString("url"));
		return infoModel;
	}
	
	/**
	 * 
	 * 描述：批量获得上传Id
	 */
	public static void getUploadInfo(final ArrayList<AttachInfoModel> attachInfoList ,String userId,String getIdUrl, 
			Context cxt , final UploadCallBack callback){
		// Filled inside the response handler and passed to startUploadFiles; it is cleared on each
		// parsed response before being refilled.
		final ArrayList<UploadFileInfos> infos = new ArrayList<UploadFileInfos>();
		RequestParams params = new RequestParams();
		Gson gson = new Gson();
		params.put("userId", userId);
		params.put("attachInfoList", gson.toJson(attachInfoList));
		EClassApplication.getApplication().getClient().post(cxt, getIdUrl, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String result) {
				JSONTokener jsonTokener = new JSONTokener(result);
				JSONObject resultObj;
				try {
					resultObj = new JSONObject(jsonTokener);
					int retCode=resultObj.getInt("statusCode");
	            
					ArrayList<UploadInfo> uploadInfos = new ArrayList<UploadInfo> ();
					LogUtil.info("statusCode",result);
					infos.clear();
					if(retCode==0){
						JSONArray arrays = resultObj.optJSONArray("result");
						// A result with no 'contextId' text anywhere counts as a failure, and the
						// message sent is the same as for a non-zero status.
						if(arrays==null || !resultObj.optJSONArray("result").toString().contains("contextId")){
							if(callback!=null)					
								callback.upLoadFailure("statusCode!=0");
							return;
						}
						String bufferIds = "";
						// Elements are matched to attachInfoList by index, so the server must
						// return them in request order. Ids are joined with commas and no trailing
						// comma, e.g. 'a,b,c'.
						for(int i=0; i<arrays.length(); i++){
							String filename = attachInfoList.get(i).getFileName();
							UploadFileInfos info = new UploadFileInfos();
							JSONObject infoObj = (JSONObject)arrays.get(i);
							UploadInfo uploadInfo = generateUploadInfoModel(infoObj);
							uploadInfos.add(uploadInfo);
							
							info.setFileName(filename);
							info.setBeforeInfo(uploadInfo);
							infos.add(info);
							if(i == arrays.length()-1){
								bufferIds += infoObj.optString("contextId");
							}else{
								bufferIds += infoObj.optString("contextId") + ",";
							}
						}
						
						if(callback!=null)
						{
							// The ids are delivered before the upload starts, so the callback
							// already holds them when startUploadFiles runs.
							callback.setContextIds(bufferIds);
							callback.startUploadFiles(infos);
						}
							
					}else{
						Log.e("statusCode222","statusCode!=0");
						if(callback!=null)					
							callback.upLoadFailure("statusCode!=0");
					}
					return;
					
				} catch (JSONException e1) {
					Log.e("返回数据解析异常","JsonException");
					if(callback!=null)
						callback.upLoadFailure("JsonException");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String reasonPhrase, Throwable error) {
				// Transport failures give a fixed message; the error itself is only logged.
				if(callback!=null)
					callback.upLoadFailure("上传接口失败");
				LogUtil.error("调用云盘获取Ids",error+"");
			}
		});
	}
	
}
