/*
 * Binds a mobile number to the logged-in account using two server calls. Clicking the get-code
 * view validates the number, disables the view and starts a once-per-second countdown driven by
 * MSG_COUNTDOWN messages on the base class handler. It then posts the code request, and a failure
 * or error status stops the countdown early. Once both fields hold text, the next-step button
 * posts the number and the typed code, and on success routes to class setup or the home page. The
 * confirmExit flag decides whether leaving asks for confirmation first; it is raised when a code
 * is sent and cleared when the countdown ends.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.models.LoginResultModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.AsyncHttpWrapper;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.views.AddClassInfoActivity;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Lets the user input the mobile number and verify code to link
 * the account with the mobile number.
 */
public class BindMobileFragment extends BaseFragment implements View.OnClickListener {
  public static final String TAG = "BindMobileFragment";

  /**
   * Starting value of remainingSeconds; updateCountdown shows 60 down to 1, one value per tick,
   * before restoring the label.
   */
  public static final int COUNTDOWN_SECONDS = 60; // second

  public static final int MSG_COUNTDOWN = 0;
  public static final long COUNTDOWN_INTERVAL_MS = 1000;

  /**
   * Read from verifyEdit on each next-step click, then sent by bindMobile.
   */
  private String verifyCode; // input by user
  /**
   * Seconds left on the get-code label; set to COUNTDOWN_SECONDS when a request starts and lowered
   * by each countdown tick, with 0 meaning the view is idle and clickable.
   */
  private int remainingSeconds;

  /**
   * Created lazily by showConfirmDialog and dropped in onDestroyView, so it is never reused across
   * views.
   */
  private TwoButtonDialog confirmDialog;

  ImageView mobileIcon;
  ImageView verifyIcon;

  EditText mobileEdit;
  /**
   * Both watchers recompute the button state from both fields, so typing in either one keeps the
   * next-step button enabled only while neither trimmed field is empty.
   */
  private TextWatcher mobileWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
      // Reads the EditText instead of s; by the time onTextChanged runs, the field already holds
      // the new text.
      String m = mobileEdit.getText().toString().trim();
      String v = verifyEdit.getText().toString().trim();
      // Gray while the number field is empty, blue once it has text.
      mobileIcon.setImageResource(m.isEmpty() ? R.drawable.icon_mobile_gray : R.drawable.icon_mobile_blue);
      if (m.isEmpty() || v.isEmpty()) {
        nextStepButton.setEnabled(false);
      } else {
        nextStepButton.setEnabled(true);
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  EditText verifyEdit;
  private TextWatcher verifyWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
      String m = mobileEdit.getText().toString().trim();
      String v = verifyEdit.getText().toString().trim();
      // Orange while the code field is empty, blue once it has text.
      verifyIcon.setImageResource(v.isEmpty() ? R.drawable.icon_verify_orange : R.drawable.icon_verify_blue);
      if (m.isEmpty() || v.isEmpty()) {
        nextStepButton.setEnabled(false);
      } else {
        nextStepButton.setEnabled(true);
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  private TextView getVerifyCodeView;
  Button nextStepButton;

  /**
   * Trimmed number last read from mobileEdit; requestVerifyCode and bindMobile send this field
   * rather than reading the view again.
   */
  String mobile;

  /**
   * Carried in the hosting activity's intent; bindMobile takes the user id and role from it.
   */
  LoginResultModel loginResult;


  /**
   * True only between a successful code request and the end of the countdown; while set, leaving
   * through back or the top bar opens the confirm dialog instead of finishing.
   */
  boolean confirmExit;


  private TopBar topBar;

  private void initTopBar(View view) {
    topBar = (TopBar) view.findViewById(R.id.top_bar);
    topBar.setupLeft(true, R.string.binding_mobile, this);
    topBar.setLeftText(R.string.label_return);
  }

  @Override
  public int onBackPressed() {
    // Same decision as the return-area case in onClick.
    if (confirmExit) {
      showConfirmDialog();
    } else {
      getActivity().finish();
    }
    return 0;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_bind_mobile, container, false);

    initTopBar(v);

    mobileIcon = (ImageView) v.findViewById(R.id.icon_mobile);
    mobileEdit = (EditText) v.findViewById(R.id.mobile_edit);

    verifyIcon = (ImageView) v.findViewById(R.id.icon_verify);
    verifyEdit = (EditText) v.findViewById(R.id.verify_edit);
    getVerifyCodeView = (TextView) v.findViewById(R.id.get_verify_code);

    nextStepButton = (Button) v.findViewById(R.id.next_step_button);

    mobileEdit.addTextChangedListener(mobileWatcher);
    verifyEdit.addTextChangedListener(verifyWatcher);

    nextStepButton.setOnClickListener(this);
    getVerifyCodeView.setOnClickListener(this);

    // Starts disabled; only the watchers enable it, so the next-step path always sees both fields
    // with text.
    nextStepButton.setEnabled(false);

    return v;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read once when the fragment is created.
    loginResult = (LoginResultModel) getActivity().getIntent()
        .getSerializableExtra("login_result_model");
    confirmExit = false;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.left_area: {
        if (confirmExit) {
          showConfirmDialog();
        } else {
          getActivity().finish();
        }
        break;
      }
      case R.id.get_verify_code: {
        // Checks run in order: empty, then format, then network; each shows its own notice and
        // leaves the view clickable.
        mobile = mobileEdit.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
          String str = this.getResources().getString(
              R.string.input_mobile_number);
          ToastUtil.showNoticeToast(getActivity(), str);
          return;
        }
        if (!StringUtils.isMobileNumber(mobile)) {
          String str = this.getResources().getString(
              R.string.notice_wrong_mobile_format);
          ToastUtil.showNoticeToast(getActivity(), str);
          return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
          NetAlertEnum.NO_NET.showToast();
          return;
        }

        // Disabled before the request goes out so repeated clicks cannot start a second countdown;
        // updateCountdown enables it again when the count reaches zero or resetCountdown forces
        // it.
        getVerifyCodeView.setEnabled(false);

        remainingSeconds = COUNTDOWN_SECONDS;
        // The first tick runs right away and shows the full count; later ticks are scheduled from
        // updateCountdown itself.
        getHandler2().sendEmptyMessage(MSG_COUNTDOWN);

        requestVerifyCode();
        break;
      }
      case R.id.next_step_button: {
        // No empty check is needed because the button is only enabled while both fields have text;
        // the format is checked again since the number may have changed after the code was
        // requested.
        NetworkUtil.hideSoftInput(v);
        mobile = mobileEdit.getText().toString().trim();
        verifyCode = verifyEdit.getText().toString().trim();

        if (!StringUtils.isMobileNumber(mobile)) {
          String str = this.getResources().getString(
              R.string.notice_wrong_mobile_format);
          ToastUtil.showNoticeToast(getActivity(), str);
          return;
        }

        bindMobile();
        break;
      }
      default:
        break;
    }
  }

  @Override
  public void handleMessage2(Message msg) {
    // Only MSG_COUNTDOWN is handled; other message codes are ignored.
    switch (msg.what) {
      case MSG_COUNTDOWN:
        updateCountdown();
        break;
      default:
        break;
    }
  }

  /**
   * Each call either shows the count and schedules the next call one second later, or restores the
   * idle label. Trace from 60: the first call shows 60 and leaves 59, and so on until a call shows
   * 1 and leaves 0. The next call, about 60 s after the first, restores the text, enables the view
   * and clears confirmExit.
   */
  public void updateCountdown() {
    if (remainingSeconds > 0) {
      String format = getResources().getString(R.string.formater_regain);
      // Post-decrement, so the label shows the value before it drops.
      String text = String.format(format, remainingSeconds--);
      getVerifyCodeView.setText(text);
      getHandler2().sendEmptyMessageDelayed(MSG_COUNTDOWN,
          COUNTDOWN_INTERVAL_MS);
    } else {
      getVerifyCodeView.setText(R.string.get_verify_code);
      getVerifyCodeView.setEnabled(true);
      confirmExit = false;
    }
  }


  /**
   * The token and user id go into the query string, while the number goes in the POST body; the
   * long connect timeout is applied through setTimeOut before posting.
   */
  private void requestVerifyCode() {
    RequestParams params = new RequestParams();
    params.put("mobile", mobile);
    String access_token = EClassApplication.getApplication().getToken();
    String userId = EClassApplication.getApplication().getCurrentUser()
        .getUserId();
    String url = ApiUrls.MOBILE_BIND_CODE_URL + "&access_token="
        + access_token + "&userId=" + userId;
    LogUtil.info(TAG, "doGetVerifyCode", "url: " + ApiUrls.MOBILE_BIND_CODE_URL
        + ", requestParams: " + params);
    int timeOut = AsyncHttpWrapper.CONNECT_TIMEOUT_LONG;
    EClassApplication.getApplication().getClient().setTimeOut(timeOut).post(getActivity(), url, params,
        new TextHttpResponseHandler() {

          @Override
          public void onStart() {
            super.onStart();
          }

          @Override
          public void onSuccess(int statusCode, Header[] headers, String response) {
            BasicRetModel ret;
            try {
              LogUtil.info(TAG, "doGetVerifyCode", "response: "
                  + response);
              Gson gson = new Gson();
              ret = gson.fromJson(response, BasicRetModel.class);
              LogUtil.info(TAG, "doGetVerifyCode", "BasicRetModel: "
                  + ret);
              // Status 0 means the code was sent; the countdown keeps running and confirmExit is
              // raised, so leaving now asks first.
              if (ret.getStatusCode() == 0) {
                ToastUtil.showHookToast(EClassApplication.getApplication(),
                    R.string.msg_verify_code_sent);
                LogUtil.info(TAG, "doGetVerifyCode", "获取到验证码");
                confirmExit = true;// 验证码获取成功后确认是否退出
              } else {
                if (ret.getStatusCode() == -8003) {
                  ToastUtil.showErrorToast(
                      EClassApplication.getApplication(),
                      R.string.notice_number_bind_by_other);
                } else if (ret.getStatusCode() == -7005) {
                  ToastUtil.showErrorToast(
                      EClassApplication.getApplication(),
                      R.string.msg_error_too_many_times);
                } else if (ret.getStatusCode() == -7003) {
                  ToastUtil.showErrorToast(
                      EClassApplication.getApplication(),
                      R.string.msg_user_not_exist);
                } else if (ret.getStatusCode() == -7002) {
                  ToastUtil.showErrorToast(
                      EClassApplication.getApplication(),
                      R.string.msg_sms_send_error);
                } else if (ret.getStatusCode() == -7001) {
                  ToastUtil
                      .showErrorToast(
                          EClassApplication.getApplication(),
                          R.string.msg_vericode_generate_error);
                } else {
                  ToastUtil.showErrorToast(
                      EClassApplication.getApplication(),
                      R.string.service_error);
                }
                resetCountdown();
              }
            } catch (Exception e) {
              ToastUtil.showError(R.string.service_format_error);
              resetCountdown();
            }
          }

          @Override
          public void onFinish() {
            super.onFinish();
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            // Transport failures also stop the countdown and make the view clickable again.
            ToastUtil.showError(R.string.network_error);
            resetCountdown();
          }
        });
  }

  /**
   * Stops the countdown.
   */
  final void resetCountdown() {
    // Removing the pending tick first keeps an already scheduled message from running after the
    // reset; with remainingSeconds at 0, the updateCountdown call takes its idle branch at once.
    getHandler2().removeMessages(MSG_COUNTDOWN);
    remainingSeconds = 0;
    updateCountdown();
  }

  /**
   * Unlike requestVerifyCode, this takes the user id from loginResult and sends it in the body,
   * and it posts with whatever timeout the client already has.
   */
  private void bindMobile() {
    if (!NetworkUtil.isNetworkAvailable()) {
      NetAlertEnum.NO_NET.showToast();
      return;
    }

    RequestParams params = new RequestParams();
    // The typed code is passed through NetworkUtil.encode before sending, while the number is sent
    // as typed.
    params.put("securityCode", NetworkUtil.encode(verifyCode));
    params.put("mobile", mobile);
    params.put("userId", loginResult.getUser().getUserId());

    String access_token = EClassApplication.getApplication().getToken();
    String url = ApiUrls.MOBILE_BIND_URL + "&access_token=" + access_token;
    LogUtil.info(TAG, "doBindingMobile", "url: " + ApiUrls.MOBILE_BIND_URL + ", requestParams: "
        + params);
    EClassApplication.getApplication().getClient().post(getActivity(), url, params, new TextHttpResponseHandler() {

      @Override
      public void onStart() {
        super.onStart();
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, String response) {
        LogUtil.info(TAG, "doBindingMobile", "response: " + response);
        Gson gson = new Gson();
        BasicRetModel ret;
        // A parse exception is turned into null, so one check covers both a failed parse and an
        // empty result.
        try {
          ret = gson.fromJson(response,
              BasicRetModel.class);
        } catch (Exception e) {
          ret = null;
        }
        if (ret == null) {
          ToastUtil.showError(R.string.service_format_error);
          return;
        }
        LogUtil.info(TAG, "doBindingMobile", "BasicRetModel: " + ret);
        if (ret.getStatusCode() == 0) {
          ToastUtil.showHookToast(EClassApplication.getApplication(),
              R.string.msg_mobile_bind_success);
          // Keeps the in-memory current user in step with the server after the bind.
          EClassApplication.getApplication().getCurrentUser().setMobile(mobile);
          // A teacher whose login result reports missing subject info goes to class setup;
          // everyone else returns to the home page with FLAG_ACTIVITY_CLEAR_TOP, and this activity
          // finishes in both cases.
          if (loginResult.getUser().getRoleName().equals("teacher") && loginResult.isMissingSubject()) {
            startActivity(new Intent(getActivity(), AddClassInfoActivity.class));
          } else {
            startActivity(new Intent(getActivity(), HomepageView.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
          }
          getActivity().finish();
        } else if (ret.getStatusCode() == -1002) {
          ToastUtil.showErrorToast(getActivity(), R.string.notice_number_bind_fail);
          resetCountdown();
        } else {
          ToastUtil.showErrorToast(EClassApplication.getApplication(), ret.getStatusMsg());
        }
      }

      @Override
      public void onFinish() {
        super.onFinish();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        // Transport failures leave the countdown untouched; the toast shown depends on the HTTP
        // status code.
        NetAlertEnum.showHttpFailureToast(statusCode);
      }
    });
  }

  /**
   * Built once and reused on later calls. The cancel listener only dismisses the dialog; the
   * confirm listener finishes the activity.
   */
  private void showConfirmDialog() {
    if (confirmDialog == null) {
      String msg = getString(R.string.notice_msg_delay);
      confirmDialog = DialogUtil.createChooseDialog(getActivity(), msg, getString(R.string.cancel), getString(R.string.sure),
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              getActivity().finish();
            }
          });
    }
    confirmDialog.show();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling here and clearing the field makes the next showConfirmDialog build a new dialog
    // for the new view.
    DialogUtil.cancelDialog(confirmDialog);
    confirmDialog = null;
  }

}
