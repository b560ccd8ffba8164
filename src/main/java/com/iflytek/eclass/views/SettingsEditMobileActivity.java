/*
 * Lets the signed-in user replace the bound mobile number in two steps: request an SMS
 * verification code for a new number, then submit that number with the code. Requesting a code
 * starts a 60-tick countdown. It runs on MSG_COUNT_DOWN messages that upateVerfiyButton re-posts
 * each second and that resetVerifyButton cancels. Server errors and the end of the countdown both
 * re-enable the request control. The hasSentVericode flag is set when a code is sent and cleared
 * on failure or expiry, and it decides whether leaving the screen asks for confirmation first. Two
 * text watchers keep the submit button enabled only while both fields hold non-blank text.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.models.BindResultModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.ApiManager;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.utilities.AsyncHttpWrapper;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.TopBar;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class SettingsEditMobileActivity extends InsideActivity {
    private EClassApplication app;

    public static final int COUNT_INTERVAL = 60; //预留60秒后用户可以再次请求获取验证码。
    /**
     * Delay between countdown ticks in milliseconds; with COUNT_INTERVAL at 60, the request
     * control stays disabled for about 60 seconds.
     */
    public static final long MILLS_TIMER = 1 * 1000;

    public static final int MSG_COUNT_DOWN = 0;

    ImageView mMobileIcon, mVerifyIcon;
    EditText mMobileEdit, mVerifyEdit;
    Button mNextButton;
    /**
     * Seconds still shown on the request control; upateVerfiyButton reads it and then decrements
     * it, and zero means no countdown is running.
     */
    private int mCountDown;
    private TextView mGetVerifyText;
    private String mVerifyCode;
    String mMobile;

    public static String TAG = "SettingsEditMobileActivity";

    private TwoButtonDialog mChooseDialog;

    /**
     * True only after the server accepted a code request and before the countdown ends or a later
     * request fails; while true, back navigation goes through showChooseDialog instead of closing
     * directly.
     */
    boolean hasSentVericode;

    private void initUI() {
        TopBar topBar = (TopBar) this.findViewById(R.id.top_bar);
        topBar.setupLeft(true, R.string.edit_mobile, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as onBackKeyPressed, so the top-bar return and the hardware back key
                // behave alike.
                if (hasSentVericode) {
                    showChooseDialog();
                } else {
                    SettingsEditMobileActivity.this.finish();
                }
            }
        });
        topBar.setLeftText(R.string.label_return);

        mMobileIcon = (ImageView) findViewById(R.id.icon_mobile);
        mMobileEdit = (EditText) findViewById(R.id.mobile_edit);

        mVerifyIcon = (ImageView) findViewById(R.id.icon_verify);
        mVerifyEdit = (EditText) findViewById(R.id.verify_edit);
        mGetVerifyText = (TextView) findViewById(R.id.get_verify_code);

        mNextButton = (Button) findViewById(R.id.next_step_button);

        mMobileEdit.addTextChangedListener(mWatcher1);
        mVerifyEdit.addTextChangedListener(mWatcher2);

        // Starts disabled because both fields are empty; the watchers enable it once both hold
        // text.
        mNextButton.setEnabled(false);

        // Shows the currently bound number only when one exists; otherwise the layout's own text
        // is left as is.
        if (app.getCurrentUser().getMobile() != null && app.getCurrentUser().getMobile().length() > 0) {
            TextView mobileEditText = (TextView) findViewById(R.id.mobile);
            mobileEditText.setText("当前手机号：" + app.getCurrentUser().getMobile());
        }
    }

    /**
     * 重置验证码按钮
     */
    final void resetVerifyButton() {
        // Dropping the pending tick first stops the loop; with mCountDown at 0, the following
        // update takes the branch that restores the label and re-enables the control.
        getHandler().removeMessages(MSG_COUNT_DOWN);
        mCountDown = 0;
        upateVerfiyButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_edit_mobile_activity);
        app = (EClassApplication) this.getApplicationContext();
        // Any exception while setting the analytics user ID is swallowed, so it cannot stop the
        // screen from being built.
        try {
            if (app.getCurrentUser() != null && !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
                FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
            }
        } catch (Exception e) {
        }
        initUI();
        hasSentVericode = false;

        String mCurrentLoginName = PreferenceHelper.getLastAccount();
        // When the stored last account differs from the current login name, a notice showing only
        // its confirm button appears; dismissing it leaves the activity open.
        if (!mCurrentLoginName.equals(EClassApplication.getApplication().getCurrentUser().getLoginName())) {
            TwoButtonDialog failAlertDialog2 = DialogUtil.createChooseDialog(this,
                    String.format(AppUtils.getString(R.string.formater_notice_cannot_login_by_mobile), EClassApplication.getApplication().getCurrentUser().getLoginName()),
                    AppUtils.getString(R.string.cancel), AppUtils.getString(R.string.sure), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            failAlertDialog2.setLeftButtonHidden(true);
            failAlertDialog2.show();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNT_DOWN:
                // Each delivered tick advances the countdown once; upateVerfiyButton schedules the
                // next tick itself.
                upateVerfiyButton();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any confirm dialog and drops the reference when the activity is destroyed.
        DialogUtil.cancelDialog(mChooseDialog);
        mChooseDialog = null;
    }

    final void showChooseDialog() {
        // Built once and reused on later back presses; its cancel button only dismisses it, and
        // its confirm button also finishes the activity.
        if (null == mChooseDialog) {
            mChooseDialog = DialogUtil.createChooseDialog(this, getString(R.string.notice_msg_delay), getString(R.string.cancel), getString(R.string.sure), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SettingsEditMobileActivity.this.finish();
                }
            });
        }
        mChooseDialog.show();
    }

    @Override
    public int onBackKeyPressed() {
        if (hasSentVericode) {
            showChooseDialog();
        } else {
            finish();
        }
        return 0;
    }

    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code:
                mMobile = mMobileEdit.getText().toString().trim();
                // Checks run in order: blank, format, same as the bound number, then network; any
                // failure shows a toast and leaves the countdown untouched.
                if (TextUtils.isEmpty(mMobile)) {
                    ToastUtil.showNoticeToast(this, getResources().getString(R.string.input_mobile_number));
                    return;
                }

                if (!StringUtils.isMobileNumber(mMobile)) {
                    ToastUtil.showNoticeToast(this, getResources().getString(R.string.notice_wrong_mobile_format));
                    return;
                }

                if (mMobile.equals(app.getCurrentUser().getMobile())) {
                    ToastUtil.showNoticeToast(this, "该手机号与当前绑定的手机号相同");
                    return;
                } else {
                    if (!NetworkUtil.isNetworkAvailable()) {
                        NetAlertEnum.NO_NET.showToast();
                        return;
                    }
                    // The control is disabled and the countdown started before the request goes
                    // out, so repeated clicks are blocked; the response handlers call
                    // resetVerifyButton when the request fails.
                    mGetVerifyText.setEnabled(false);
                    this.mCountDown = COUNT_INTERVAL;
                    getHandler().sendEmptyMessage(MSG_COUNT_DOWN);
                    doGetVerifyCode();
                }
                break;

            case R.id.next_step_button:

                NetworkUtil.hideSoftInput(view);

                mMobile = mMobileEdit.getText().toString().trim();
                mVerifyCode = mVerifyEdit.getText().toString().trim();
                // Only the number format is rechecked here; a non-blank code follows from the
                // watchers, which enable this button only when both fields are non-blank.
                if (!StringUtils.isMobileNumber(mMobile)) {
                    ToastUtil.showNoticeToast(this, getResources().getString(R.string.notice_wrong_mobile_format));
                    return;
                }

                doEditMobile();
                break;

        }
    }

    private TextWatcher mWatcher1 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Blank mobile text turns the icon gray and disables submit; otherwise submit is
            // enabled only if the code field is also non-blank, so a typed number with an empty
            // code keeps it disabled.
            if (s.toString().trim().isEmpty()) {
                mMobileIcon.setImageResource(R.drawable.icon_mobile_gray);
                mNextButton.setEnabled(false);
            } else {
                mMobileIcon.setImageResource(R.drawable.icon_mobile_blue);

                if (mVerifyEdit.getEditableText().toString().trim().isEmpty()) {
                    mNextButton.setEnabled(false);
                } else {
                    mNextButton.setEnabled(true);
                }
            }
        }
    };

    private TextWatcher mWatcher2 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirrors mWatcher1 for the code field, using the orange icon for blank text instead
            // of gray.
            if (s.toString().trim().isEmpty()) {
                mVerifyIcon.setImageResource(R.drawable.icon_verify_orange);
                mNextButton.setEnabled(false);
            } else {
                mVerifyIcon.setImageResource(R.drawable.icon_verify_blue);

                if (mMobileEdit.getEditableText().toString().trim().isEmpty()) {
                    mNextButton.setEnabled(false);
                } else {
                    mNextButton.setEnabled(true);
                }
            }
        }
    };

    /**
     * 提交手机号码和验证码
     */
    private void doEditMobile() {

        if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            return;
        }
        // Disabled to block a second submit while the request is in flight; both response
        // callbacks enable it again.
        mNextButton.setEnabled(false);
        RequestParams params = new RequestParams();

        // Only the code passes through NetworkUtil.encode; the token travels in the URL query and
        // the user ID in the body.
        params.add("securityCode", NetworkUtil.encode(mVerifyCode));
        params.add("mobile", mMobile);
        params.add("userId", app.getCurrentUser().getUserId());

        String url = ApiUrls.MOBILE_BIND_URL + "&access_token=" + EClassApplication.getApplication().getToken();

        EClassApplication.getApplication().getClient().post(this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                NetAlertEnum.showHttpFailureToast(statusCode);
                mNextButton.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.info(TAG, "doEditMobile", "response: " + response);
                mNextButton.setEnabled(true);
                BindResultModel model;
                // Malformed JSON is caught and treated like a null result, so both cases give the
                // same format-error toast.
                try {
                    model = new Gson().fromJson(response, BindResultModel.class);
                } catch (Exception e) {
                    model = null;
                }
                if (model == null) {
                    ToastUtil.showErrorToast(SettingsEditMobileActivity.this, R.string.service_format_error);
                    return;
                }
                LogUtil.info(TAG, "doEditMobile", "BasicRetModel: " + model);
                // Status 0 stores the new number on the cached user, passes it to
                // ApiManager.clearUserValue, and closes the screen. Status -1002 shows its error
                // and stops the countdown so a new code can be requested at once. Any other status
                // shows the server's message through the application context.
                if (model.getStatusCode() == 0) {
                    EClassApplication.getApplication().getCurrentUser().setMobile(mMobile);
                    ApiManager.INSTANCE.clearUserValue(mMobile);
                    ToastUtil.showHookToast(SettingsEditMobileActivity.this, "更换成功");
                    finish();
                } else if (model.getStatusCode() == -1002) {
                    ToastUtil.showErrorToast(SettingsEditMobileActivity.this, R.string.notice_number_bind_fail);
                    resetVerifyButton();
                } else {
                    ToastUtil.showErrorToast(EClassApplication.getApplication(), model.getStatusMsg());
                }
            }

        });

    }

    /**
     * 得到验证码
     */
    private void doGetVerifyCode() {
        RequestParams params = new RequestParams();

        params.add("mobile", this.mMobile);

        String url = ApiUrls.MOBILE_BIND_CODE_URL + "&access_token=" + EClassApplication.getApplication().getToken() + "&userId="
                + EClassApplication.getApplication().getCurrentUser().getUserId();

        // Uses the long connect timeout for the code request; here the user ID goes in the query
        // string and the number in the body.
        EClassApplication.getApplication().getClient().setTimeOut(AsyncHttpWrapper.CONNECT_TIMEOUT_LONG).post(this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                NetAlertEnum.showHttpFailureToast(statusCode);
                resetVerifyButton();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                BasicRetModel model = new Gson().fromJson(response, BasicRetModel.class);

                // Only status 0 leaves the countdown running and marks a code as sent; -8003,
                // -7005 and any other status each show their own error, stop the countdown and
                // clear the flag.
                if (model.getStatusCode() == 0) {
                    //显示验证码已经发送
                    ToastUtil.showHookToast(SettingsEditMobileActivity.this, R.string.msg_verify_code_sent);

                    hasSentVericode = true;

                } else if (model.getStatusCode() == -8003) {
                    ToastUtil.showErrorToast(SettingsEditMobileActivity.this, R.string.notice_number_bind_by_other);
                    resetVerifyButton();
                    hasSentVericode = false;

                } else if (model.getStatusCode() == -7005) {
                    ToastUtil.showErrorToast(SettingsEditMobileActivity.this, R.string.notice_msg_sent_two_many_times);
                    resetVerifyButton();
                    hasSentVericode = false;

                } else {
                    ToastUtil.showErrorToast(SettingsEditMobileActivity.this, R.string.service_error);
                    resetVerifyButton();
                    hasSentVericode = false;
                }
            }
        });
    }

    public void upateVerfiyButton() {
        // Displays the current value and then decrements it, so a start of 60 shows 60, 59 … 1 at
        // one per second. The call after 1 finds 0, restores the label, re-enables the control and
        // clears hasSentVericode.
        if (mCountDown > 0) {
            mGetVerifyText.setText(String.format(getResources().getString(R.string.formater_regain), mCountDown--));
            getHandler().sendEmptyMessageDelayed(MSG_COUNT_DOWN, MILLS_TIMER);
        } else {
            mGetVerifyText.setText(R.string.get_verify_code);
            mGetVerifyText.setEnabled(true);
            hasSentVericode = false;
        }
    }
}
