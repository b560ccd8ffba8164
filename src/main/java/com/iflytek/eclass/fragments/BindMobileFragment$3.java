package com.iflytek.eclass.fragments;

import android.content.Intent;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.BindResultModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.AddClassInfoActivity;
import com.iflytek.eclass.views.HomepageView;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Handles the response to the mobile-binding request.
 */
class BindMobileFragment$3 extends TextHttpResponseHandler {

	final BindMobileFragment this$0;

	BindMobileFragment$3(final BindMobileFragment this$0) {
		super();
		this.this$0 = this$0;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// An HTTP failure only shows a toast. Unlike the verify-code handler, it does not reset
		// the countdown.
		NetAlertEnum.showHttpFailureToast(statusCode);
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String content) {
		LogUtil.info("BindMobileFragment", "doBindingMobile", (new StringBuilder("response: ")).append(content)
				.toString());
		com.google.gson.Gson gson = new com.google.gson.Gson();
		BindResultModel retModel = gson.fromJson(content, BindResultModel.class);
		LogUtil.info("BindMobileFragment", "doBindingMobile", (new StringBuilder("BasicRetModel: ")).append(retModel)
				.toString());
		// Status 0 means bound. The new mobile is stored on the current user, and the next screen
		// depends on role.
		if (retModel.getStatusCode() == 0) {
			EClassApplication.getApplication().getCurrentUser().setMobile(this.this$0.mobile);
			// Only teachers missing a subject go to AddClassInfoActivity; everyone else goes to
			// HomepageView.
			if (this.this$0.loginResult.getUser().getRoleName().equals("teacher")) {
				if (this.this$0.loginResult.isMissingSubject()) {
					Intent intent = new Intent(this.this$0.getActivity(), AddClassInfoActivity.class);
					this.this$0.startActivity(intent);
				} else {
					Intent intent = new Intent(this.this$0.getActivity(), HomepageView.class);
					intent.setFlags(0x04000000);
					this.this$0.startActivity(intent);
				}
			} else {
				Intent intent = new Intent(this.this$0.getActivity(), HomepageView.class);
				intent.setFlags(0x04000000);
				this.this$0.startActivity(intent);
			}
		} else if (retModel.getStatusCode() == -1002) {
			ToastUtil.showErrorToast(this.this$0.getActivity(), R.string.notice_number_bind_fail);
			this.this$0.resetCountdown();
		} else {
			// Other codes show the server's own message, using the application context.
			ToastUtil.showErrorToast(EClassApplication.getApplication(), retModel.getStatusMsg());
		}
	}
}
