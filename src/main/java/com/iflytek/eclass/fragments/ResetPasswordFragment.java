/*
 * Lets the user set a new password after verification. The commit button is enabled while both
 * fields have text. A click checks the format, then that the fields match, then the network, and
 * then submitNewPassword posts the encrypted password with the login name and security code taken
 * from the host activity's intent. A response status of 0 turns off auto-login, opens the login
 * screen with the mobile number and finishes the activity. The top bar's left area asks for
 * confirmation before leaving.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.BasicRetModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.EncodeUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.protocol.HTTP;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordFragment extends BaseFragment implements TextWatcher, View.OnClickListener{
	
	/**
	 * Set in onClick before isPasswordValid and submitNewPassword read it, so that assignment must
	 * come first.
	 */
	private String password;
	
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button commitButton;
	private TopBar topBar;
	public static final String TAG = "ResetPasswordFragment";
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private boolean isPasswordValid(){
		// Anchored from ^ to $, so find() succeeds only when the whole text is 6 to 16 ASCII
		// letters or digits. "abc123" passes, while "abc12" (five characters) and "abc 123"
		// (space) fail.
		Pattern p = Pattern.compile("^[0-9a-zA-Z]{6,16}$");
		Matcher m = p.matcher(password);
		return m.find();
	}
	
	private void submitNewPassword() {
		RequestParams rp = new RequestParams();
		// This is final because the success callback reads it later to pass it on to LoginView.
		final String mobile = getActivity().getIntent().getStringExtra("mobile");
		String loginName= getActivity().getIntent().getStringExtra("login_name");
		// The request names the account by login name: key is the literal "login_name" and value
		// is the login name from the intent.
		rp.add("key", "login_name");
		rp.add("value", loginName);
		rp.add("securityCode", getActivity().getIntent().getStringExtra("securityCode"));
		// If encrypt throws, the stack trace is printed and the request is sent without a
		// newPassword field.
		try {
			EncodeUtil encodeUtil = new EncodeUtil();
			rp.add("newPassword", encodeUtil.encrypt(password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String url = ApiUrls.PWD_RESET_URL + "&access_token="+ EClassApplication.getApplication().getToken();
		
		// 不记录令牌和请求参数
		LogUtil.info(TAG, "doCommitment", "url: " + ApiUrls.PWD_RESET_URL);
		EClassApplication.getApplication().getClient().post(getActivity(), url, rp, new TextHttpResponseHandler(HTTP.UTF_8){

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// Failures show a toast chosen from the HTTP status code and leave the screen
				// open.
				NetAlertEnum.showHttpFailureToast(statusCode);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String responseString) {
				LogUtil.info(TAG, "onSuccess", "statusCode : "+statusCode+", response : "+responseString);
				BasicRetModel basicretmodel = (new Gson()).fromJson(responseString, BasicRetModel.class);
				// A statusCode of 0 in the parsed body means success; any other value shows the
				// service-error toast below.
				if (basicretmodel.getStatusCode() == 0) {
					ToastUtil.showHookToast(EClassApplication.getApplication(), R.string.commit_success);
					Intent intent = new Intent(EClassApplication.getApplication(), LoginView.class);
					// CLEAR_TOP together with the reset action tells an existing login screen
					// where the user comes from, and the mobile extra lets it fill in the number.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setAction(LoginView.ACTION_FROM_RESETPWD);
					intent.putExtra("mobile", mobile);
					PreferenceHelper.setAutoLogin(false);
					// The login screen opens and the host activity is finished only if the fragment is still attached.
					if (getActivity() != null) {
						startActivity(intent);
						getActivity().finish();
					}
				} else {
					ToastUtil.showErrorToast(EClassApplication.getApplication(), R.string.service_error);
				}
			}
			
		});
	}
	
	/**
	 * 退出重置密码时弹出的确认窗口
	 */
	TwoButtonDialog dialog;
	/**
	 * Any dialog still held in the field is cancelled before the new one is created, so one
	 * confirmation at most is up at a time.
	 */
	private void showChooseDialog(String msg, String btnLeftText, String btnRightText, DialogInterface.OnClickListener leftListener,DialogInterface.OnClickListener rightListener){
		DialogUtil.cancelDialog(dialog);
		dialog = DialogUtil.createChooseDialog(getActivity(), msg, btnLeftText, btnRightText, leftListener, rightListener);
		dialog.show();
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
		this.newPasswordEdit = (EditText) view.findViewById(R.id.edit_new_password);
		this.confirmPasswordEdit = (EditText) view.findViewById(R.id.edit_password_again);
		this.commitButton = (Button) view.findViewById(R.id.btn_commit);
		this.topBar = (TopBar) view.findViewById(R.id.top_bar);
		commitButton.setOnClickListener(this);
		// The fragment is passed as the listener for the left side of the top bar; onClick handles
		// its R.id.left_area case.
		topBar.setupLeft(true, R.string.set_new_password, this);
		topBar.setLeftText(R.string.label_return);
		
		newPasswordEdit.addTextChangedListener(this);
		confirmPasswordEdit.addTextChangedListener(this);
		
		// Starts disabled, because both fields are empty until afterTextChanged runs.
		commitButton.setEnabled(false);
		
		return view;
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are read whatever field changed, because the one watcher serves both.
		String newPasswordStr = newPasswordEdit.getEditableText().toString();
		String confirmPasswordStr = confirmPasswordEdit.getEditableText().toString();
		
		// Only emptiness decides the button state; format and match are checked when the button is
		// clicked.
		if(newPasswordStr.isEmpty() || confirmPasswordStr.isEmpty()){
			commitButton.setEnabled(false);
		}else{
			commitButton.setEnabled(true);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	
	public void confirmExit(){
		// The soft keyboard is hidden before the dialog opens; the left button only cancels, while
		// the right one cancels and finishes the activity.
		NetworkUtil.hideSoftInput(newPasswordEdit);
		showChooseDialog(getString(R.string.msg_exit_reset_pwd), getString(R.string.cancel), getString(R.string.sure), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				getActivity().finish();
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_commit:
			NetworkUtil.hideSoftInput(v);
			password = newPasswordEdit.getText().toString();
			String confirmPwd = confirmPasswordEdit.getText().toString();
			// The first failing check shows a toast and returns: "abc12" typed twice gets the
			// format toast, and "abc123" against "abc124" gets the mismatch toast.
			if (!isPasswordValid()) {
				ToastUtil.showNoticeToast(getActivity(), getString(R.string.input_number_alpha_combination));
				return;
			}
			if (!password.equals(confirmPwd)) {
				ToastUtil.showNoticeToast(getActivity(), getString(R.string.msg_two_pwd_not_same));
				return;
			}
			// Start Netcheck
			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
				return;
			}
			submitNewPassword();
			break;
		case R.id.left_area:
			confirmExit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}



}
