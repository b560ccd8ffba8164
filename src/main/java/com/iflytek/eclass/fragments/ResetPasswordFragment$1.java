package com.iflytek.eclass.fragments;

import android.content.Intent;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.LoginView;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Response handler for the reset password submission. this$0 is the owning fragment and val$mobile
 * is the number that was submitted.
 */
class ResetPasswordFragment$1 extends TextHttpResponseHandler {

    final ResetPasswordFragment this$0;

    final String val$mobile;

    ResetPasswordFragment$1(ResetPasswordFragment resetpasswordfragment, String s) {
        super();
        this$0 = resetpasswordfragment;
        val$mobile = s;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        // On HTTP failure, only a status-based toast is shown, and the screen stays open.
        NetAlertEnum.showHttpFailureToast(statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], String responseString) {
        LogUtil.info("ResetPasswordFragment", "doCommitment", (new StringBuilder()).append("response: ").append(responseString).toString());
        BasicRetModel basicretmodel = (new Gson()).fromJson(responseString, com.iflytek.eclass.models.BasicRetModel.class);
        LogUtil.info("ResetPasswordFragment", "doCommitment", (new StringBuilder()).append("BasicRetModel: ").append(basicretmodel).toString());
        // A status code of 0 counts as success. Any other value shows a service error toast and
        // stays on this screen.
        if (basicretmodel.getStatusCode() == 0) {
            ToastUtil.showHookToast(EClassApplication.getApplication(), R.string.commit_success);
            Intent intent = new Intent(EClassApplication.getApplication(), LoginView.class);
            intent.setFlags(0x4000000);
            intent.setAction("com.eclass.views.loginview:resetpassord");
            // The submitted number is passed to LoginView under the "mobile" extra.
            intent.putExtra("mobile", val$mobile);
            // Auto login is turned off before the login screen opens.
            PreferenceHelper.setAutoLogin(false);
            this$0.startActivity(intent);
            // The host activity is finished only if the fragment is still attached.
            if (this$0.getActivity() != null)
                this$0.getActivity().finish();
        } else {
            ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.service_error);
        }
    }
}
