package com.iflytek.eclass.fragments;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles the verify-code request; confirmExit records whether a code was sent.
 */
class BindMobileFragment$4 extends TextHttpResponseHandler {

	final BindMobileFragment this$0;

	BindMobileFragment$4(final BindMobileFragment this$0) {
		super();
		this.this$0 = this$0;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		NetAlertEnum.showHttpFailureToast(statusCode);
		// An HTTP failure resets the countdown but leaves confirmExit unchanged.
		this.this$0.resetCountdown();
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String content) {
		LogUtil.info("BindMobileFragment", "doGetVerifyCode", (new StringBuilder("response: ")).append(content)
				.toString());
		com.google.gson.Gson gson = new com.google.gson.Gson();
		BasicRetModel retModel = gson.fromJson(content, BasicRetModel.class);
		LogUtil.info("BindMobileFragment", "doGetVerifyCode", (new StringBuilder("BasicRetModel: ")).append(retModel)
				.toString());
		// Only status 0 sets confirmExit. Every other status resets the countdown and clears it;
		// -8003 and -7005 get their own notices, anything else a generic service error.
		if (retModel.getStatusCode() == 0) {
			ToastUtil.showHookToast(this.this$0.getActivity(), R.string.msg_verify_code_sent);
			this.this$0.confirmExit = true;
		} else if (retModel.getStatusCode() == -8003) {
			ToastUtil.showErrorToast(this.this$0.getActivity(), R.string.notice_number_bind_by_other);
			this.this$0.resetCountdown();
			this.this$0.confirmExit = false;
		} else if (retModel.getStatusCode() == -7005) {
			ToastUtil.showErrorToast(this.this$0.getActivity(), R.string.notice_msg_sent_two_many_times);
			this.this$0.resetCountdown();
			this.this$0.confirmExit = false;
		} else {
			ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.service_error);
			this.this$0.resetCountdown();
			this.this$0.confirmExit = false;
		}
	}
}
