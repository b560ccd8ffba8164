/*
 * Only logs, under the tag "remarkResult", whether a remark request succeeded or failed; it
 * changes no fragment state and shows nothing to the user.
 */
package com.iflytek.eclass.fragments;

import com.iflytek.eclass.utilities.LogUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class RemarkResponseHandler extends TextHttpResponseHandler {
	final ArchiveFragment fragment;

	RemarkResponseHandler(final ArchiveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] errorResponse,
			String responseString, Throwable throwable) {
		LogUtil.debug("remarkResult", "failure");
	}       

	@Override
	public void onSuccess(int statusCode, Header[] header, String responseString) {
		LogUtil.debug("remarkResult", "success");
	}
}
