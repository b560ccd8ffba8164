/*
 * Handles the answer to the verification-code check. The body is parsed into BasicRetModel with
 * Gson. Status 0 opens ResetPasswordActivity with the mobile number, the encoded code and the
 * login name the code was sent to, and finishes this screen. Status -7004 shows a verify-code-fail
 * toast, and any other status shows a service-error toast.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.ResetPasswordActivity;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class VerifyAccountResponseHandler extends TextHttpResponseHandler {

    final FindPasswordFragment fragment;

    /*package*/ VerifyAccountResponseHandler(FindPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
        NetAlertEnum.showHttpFailureToast(statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        LogUtil.info("FindPasswordFragment", "doAccountVerify", "response: " + content);
        Gson gson = new Gson();
        // Parsed with Gson straight from the body.
        BasicRetModel model = gson.fromJson(content, BasicRetModel.class);
        LogUtil.info("FindPasswordFragment", "doAccountVerify", "BasicRetModel: " + model);

        if (model.getStatusCode() == 0) {
            // 验证码校验通过
            Intent intent = new Intent(fragment.getActivity(), ResetPasswordActivity.class);
            intent.putExtra("mobile", fragment.mobile);
            // The code goes through NetworkUtil.encode before it is handed on; the mobile and
            // login name go as they are.
            intent.putExtra("securityCode", NetworkUtil.encode(fragment.verifyCode));
            // verifyCodeSent is set in AccountItemClickListener when the user picks an account.
            intent.putExtra("login_name", fragment.verifyCodeSent); // 当前已下发验证码的login_name
            fragment.startActivity(intent);
            // The current activity is finished after starting the reset screen, so back from there
            // does not return to the code entry.
            fragment.getActivity().finish();

        } else if (model.getStatusCode() == -7004) {
            // The application context is used, so the toast does not depend on the fragment still
            // having an activity.
            ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.msg_verify_code_fail);
        } else {
            ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.service_error);
        }
    }

}
