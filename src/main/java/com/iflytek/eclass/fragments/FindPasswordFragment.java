/*
 * Recovers a password by phone number in three steps. The get-code button validates the number and
 * looks up the accounts registered to it. Picking one in a dialog starts a one-second countdown on
 * the base class handler and requests a code, and any failure stops the countdown. The next-step
 * button, enabled only while both fields have text, posts the number and the typed code once
 * verifyCodeSent is set. The fragment is itself the TextWatcher for both fields and the click
 * listener for both buttons.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.Triple;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.models.UserListModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.AsyncHttpWrapper;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.AccountListDialog;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;
import com.loopj.android.http.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user input the mobile number and verify code to find
 * back the password.
 */
public class FindPasswordFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
	public static final String TAG = "FindPasswordFragment";
	public static final int COUNTDOWN_SECONDS = 60;


	/**
	 * Set from mobileEdit on each button click and kept across view recreation, so onCreateView
	 * can refill the field.
	 */
	String mobile; // input by user
	String verifyCode; // input by user
	/**
	 * Holds the login name chosen in the account dialog; it is set when the code request gets an
	 * HTTP success, before its status is read, and verifyAccount only checks that it is non-null.
	 */
	String verifyCodeSent;
	/**
	 * Seconds left on the get-code button, with 0 meaning idle and enabled.
	 */
	int remainingSeconds;

	private EditText mobileEdit;
	private EditText verifyEdit;

	Button getVerifyButton;
	private Button nextButton;

	private TopBar topBar;

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_find_password, container,
				false);

		topBar = (TopBar)v.findViewById(R.id.top_bar);
        mobileEdit = (EditText) v.findViewById(R.id.edit_mobile);
        verifyEdit = (EditText) v.findViewById(R.id.edit_verify);
        getVerifyButton = (Button) v.findViewById(R.id.btn_get_verify);
        nextButton = (Button) v.findViewById(R.id.btn_next_step);

        topBar.setupLeft(true, R.string.find_password, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
        topBar.setLeftText(R.string.label_return);
        getVerifyButton.setText(R.string.get_verify_code);
        mobileEdit.addTextChangedListener(this);
        verifyEdit.addTextChangedListener(this);

        nextButton.setEnabled(false);
        getVerifyButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // When the view is rebuilt for the same fragment, the last entered number is restored with
        // the cursor at its end.
        if (!TextUtils.isEmpty(mobile)) {
        	mobileEdit.setText(mobile);
        	mobileEdit.setSelection(mobile.length());
        }
        return v;
    }

	void showAccountChooseDialog(List<UserModel> users) {

		// Entries are built in the order of users, so a clicked position indexes users directly.
		List<Triple> pics = new ArrayList<>();
		for (UserModel user:users) {
			pics.add(new Triple(user.getAvatar().getMiddle(), user.getUserName(), user.getLoginName()));

		}
		AccountListDialog dialog = new AccountListDialog(getActivity(),pics);
		dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserModel user = users.get(position);
				dialog.dismiss();
				// Nothing is disabled and no countdown starts until an account is picked here.
				getVerifyButton.setEnabled(false);
				remainingSeconds = COUNTDOWN_SECONDS;
				// The first tick runs at once and shows 60; updateCountdown schedules the rest.
				getHandler2().sendEmptyMessage(MSG_COUNTDOWN);
				sendVerifyCode(user.getLoginName());
			}
		});
		dialog.show();
	}

	/**
	 * The request carries only the stored phone number; loginName is used only in the success
	 * callback.
	 */
	void sendVerifyCode(String loginName) {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			// The countdown was already started by the account dialog, so it is stopped here to
			// re-enable the button.
			resetCountdown();
			return;
		}

		RequestParams params = new RequestParams();
		params.put("phoneNum", this.mobile);
		String access_token = EClassApplication.getApplication().getToken();
		String url = ApiUrls.SECURITY_CODE_SEND_URL + "&access_token=" + access_token;
		LogUtil.info(TAG, "doGetVerifyCode", "url: " + ApiUrls.SECURITY_CODE_SEND_URL + ", requestParams: "
				+ params);
		int timeOut = AsyncHttpWrapper.CONNECT_TIMEOUT_LONG;
		EClassApplication.getApplication().getClient().setTimeOut(timeOut).post(getActivity(), url, params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String response) {
						verifyCodeSent = loginName;
						handleVerifyCodeResponse(response);
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
						// Transport failures stop the countdown so another code can be requested.
						ToastUtil.showError(R.string.network_error);
						resetCountdown();
					}
				});
	}

	/** Stops the countdown. */
	final void resetCountdown() {
		// Removing any scheduled tick first keeps it from firing after the reset; with the count
		// at 0, updateCountdown restores the idle label and enables the button immediately.
		getHandler2().removeMessages(MSG_COUNTDOWN);
		remainingSeconds = 0;
		updateCountdown();
	}

	/** Shows the result of a verify code request and stops the countdown on failure. */
	void handleVerifyCodeResponse(String response) {
		LogUtil.info(TAG, "doGetVerifyCode", "response: "
				+ response);
		BasicRetModel ret = (new Gson()).fromJson(response, BasicRetModel.class);
		LogUtil.info(TAG, "doGetVerifyCode", "BasicRetModel: "
				+ ret);
		// Status 0 leaves the countdown running; each listed negative status shows its own error,
		// any other shows service_error, and every non-zero status stops the countdown.
		if (ret.getStatusCode() == 0) {
			ToastUtil.showHookToast(EClassApplication.getApplication(),
					R.string.msg_verify_code_sent);
		} else {
			if (ret.getStatusCode() == -7005) {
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
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * MSG_COUNTDOWN is the only message code this fragment handles, and ticks are spaced
	 * COUNTDOWN_INTERVAL_MS apart.
	 */
	public static final int MSG_COUNTDOWN = 0;
	public static final long COUNTDOWN_INTERVAL_MS = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		remainingSeconds = 0;
	}


	@Override
	public void handleMessage2(Message msg) {
		switch (msg.what) {
		case MSG_COUNTDOWN:
			updateCountdown();
			break;
		default:
			break;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String m = mobileEdit.getText().toString().trim();
		String v = verifyEdit.getText().toString().trim();
		if (m.isEmpty() || v.isEmpty()) {
			nextButton.setEnabled(false);
		} else {
			nextButton.setEnabled(true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	/** Updates the countdown. */
	public void updateCountdown() {
		if (remainingSeconds > 0) {
			String format = getResources().getString(R.string.formater_regain);
			String text = String.format(format, remainingSeconds--);
			getVerifyButton.setText(text);
			getHandler2().sendEmptyMessageDelayed(MSG_COUNTDOWN,
					COUNTDOWN_INTERVAL_MS);
		} else {
			getVerifyButton.setText(R.string.get_verify_code);
			getVerifyButton.setEnabled(true);
		}
	}

	/** Verifies the account info when the user clicks the [next step] button. */
	private void verifyAccount() {
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			return;
		}

		// Blocks verification until an account was picked and its code request got an HTTP
		// response.
		if (verifyCodeSent == null) {
			ToastUtil.showNoticeToast(getActivity(),
					R.string.please_get_vericode_first);
			return;
		}

		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		// The code is passed through NetworkUtil.encode; ResetPasswordActivity later receives it
		// encoded the same way as "securityCode".
		params.put("securityCode", NetworkUtil.encode(verifyCode));

		String access_token = EClassApplication.getApplication().getToken();
		String url = ApiUrls.SECURITY_CODE_VALID_URL + "&access_token="
				+ access_token;
		LogUtil.info(TAG, "doAccountVerify", "url: " + ApiUrls.SECURITY_CODE_VALID_URL
				+ ", requestParams: " + params);
		EClassApplication.getApplication().getClient().post(getActivity(), url, params,	new VerifyAccountResponseHandler(this));

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_get_verify:
				// Checks run in order, empty then format; no countdown starts here, since that
				// waits for the account choice.
				NetworkUtil.hideSoftInput(v);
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
				lookupUsersByPhone();

				break;

			case R.id.btn_next_step:
			{
				// 下一步，提交验证请求
				NetworkUtil.hideSoftInput(v);
				mobile = mobileEdit.getText().toString().trim();
				verifyCode = verifyEdit.getText().toString().trim();

				// Only the format is rechecked, because the button cannot be enabled while either
				// field is empty.
				if (!StringUtils.isMobileNumber(mobile)) {
					String str = this.getResources().getString(
							R.string.notice_wrong_mobile_format);
					ToastUtil.showNoticeToast(getActivity(), str);
					break;
				}
				if (!NetworkUtil.isNetworkAvailable()) {
					NetAlertEnum.NO_NET.showToast();
					break;
				}

				verifyAccount();
				break;
			}
			default:
				break;
		}
	}

	private void lookupUsersByPhone() {

		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
			// resetCountdown here restores the idle label and enables the button.
			resetCountdown();
			return;
		}



		RequestParams params = new RequestParams();
		params.put("phone", this.mobile);
		String access_token = EClassApplication.getApplication().getToken();
		String url = ApiUrls.USER_LIST_URL + "&access_token=" + access_token;

		EClassApplication.getApplication().getClient().post(getActivity(), url, params,
				new TextHttpResponseHandler() {

					@Override
					public void onStart() {

						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String response) {
						LogUtil.info(TAG, "lookupUsersByPhone", "response: "
								+ response);
						UserListModel ret = (new Gson()).fromJson(response,UserListModel.class);
						LogUtil.info(TAG, "lookupUsersByPhone", "userListModel: "
								+ ret);
						// A null body, a missing list or an empty list all show the user-not-exist
						// dialog; any non-empty list, even of one user, opens the choose dialog.
						if (ret == null || ret.getUsers()==null || ret.getUsers().size() < 1) {
							DialogUtil.createOneButtonDialog(getActivity(), getString(R.string.user_not_exist)).show();


						} else {
							showAccountChooseDialog(ret.getUsers());
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
						// Transport failures also restore the idle button.
						ToastUtil.showError(R.string.network_error);
						resetCountdown();
					}
				});
	}
}
