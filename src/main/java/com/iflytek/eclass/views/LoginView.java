/*
 * Runs the app's login screen. At startup it chooses one of four paths: show the form, check for
 * an upgrade, log in automatically, or restore an offline session. It then posts the account and
 * password to the server and opens the next screen. Startup queues MSG_CHECK_UPGRADE or
 * MSG_LOGIN_OFFLINE on the base class handler, and handleMessage dispatches them. A passing
 * upgrade check sets isChecked and can chain into MSG_LOGIN. Failed login and upgrade requests end
 * in showLoginLayout, which turns auto-login off and re-enables the form. mAccount and mPassword
 * are shared state: the text watchers fill them and the login request reads them. Separately, the
 * class fetches splash-image info, downloads a newer image through DownloadService, and records
 * the file path when a status broadcast arrives.
 */
package com.iflytek.eclass.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.db.UserRecord;
import com.iflytek.eclass.models.LoginResultModel;
import com.iflytek.eclass.models.SplashInfoModel;
import com.iflytek.eclass.models.UpdateModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.mvc.download.DownloadService;
import com.iflytek.eclass.mvc.download.DownloadTaskModel;
import com.iflytek.eclass.network.LoginController;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.storage.SplashManager;
import com.iflytek.eclass.storage.UserInfoManager;
import com.iflytek.eclass.utilities.AppInfoUtil;
import com.iflytek.eclass.utilities.EncodeUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.widget.AccountListPopup;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the account popup callbacks, so choosing or deleting a saved account refills the
 * form. Also implements the layout size callback, so the screen compacts while the soft keyboard
 * is up.
 */
public class LoginView extends BaseActivity implements
		AccountListPopup.AccountListener,InputMethodRelativeLayout.OnSizeChangeListener {
	private static final String TAG = "LoginView";

	/**
	 * Intent actions checked in onCreate when auto-login is off. Either one sets isChecked and
	 * shows the form at once, skipping the startup upgrade check. The reset-password action also
	 * prefills the account from the "mobile" extra.
	 */
	public static final String ACTION_FROM_RESETPWD = "com.eclass.views.loginview:resetpassord";
	public static final String ACTION_FROM_SETTING = "com.eclass.views.loginview:settings";

	/**
	 * Message codes dispatched by handleMessage. Startup and the login button send them through
	 * getHandler().
	 */
	private static final int MSG_LOGIN = 0; //登陆消息
	private static final int MSG_CHECK_UPGRADE = 100; //检查更的消息
	/**
	 * Sent instead of MSG_CHECK_UPGRADE when auto-login is on but there is no network.
	 * handleMessage then asks the controller to restore the saved session for mAccount.
	 */
	private static final int MSG_LOGIN_OFFLINE = 101;

	private static final int REQUEST_CODE_UPGRADE = 10;

	/**
	 * Delay in milliseconds (1000) before the first startup message is handled. Until then only
	 * the launch background, possibly a splash image from updateOnSpecialDays, is on screen.
	 */
	private static final int LAUNCH_IMG_DELAYED = 1 * 1000;

	private LinearLayout check_main;
	private LinearLayout login_button;
	// 登录面板区域
	private InputMethodRelativeLayout login_main;
	private LinearLayout bottom_layout;
	private LinearLayout login_logo_full;
	private LinearLayout login_logo_min;
	private TextView login_button_text;
	private ProgressBar login_button_img;
	private Button login_bottom_button_left;
	private Button login_bottom_button_right;
	ImageView edit_name_image;
	ImageView edit_pass_image;
	private ImageView edit_name_clear;
	private ImageView edit_pass_clear;
	EditText edit_name;
	EditText edit_pass;
	ImageView expandIcon;
	/**
	 * The credentials the login request sends. They come from intent extras, saved UserRecords or
	 * popup choices, and the text watchers overwrite them with the trimmed field contents.
	 */
	private String mAccount;
	private String mPassword;

	/**
	 * True once the upgrade check has passed or been dismissed, or when the screen was opened from
	 * settings or reset-password. The login button then sends MSG_LOGIN directly instead of
	 * checking for an upgrade first.
	 */
	private boolean isChecked = false;
	private LoginController mController;
	
	
	/**
	 * A new popup is built each time the list opens. Dismiss calls elsewhere reach only the most
	 * recent one.
	 */
	private AccountListPopup mPopWindow;

	/**
	 * Back closes this screen and also calls the base class exitApplication.
	 */
	@Override
	protected int onBackKeyPressed() {
		finish();
		exitApplication();
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_view);
		mController = new LoginController(this);
		initViews();
		// Must run after initViews, because it sets the background of check_main.
		updateOnSpecialDays();
		// Teacher-machine path: the intent supplies the credentials, auto-login is forced on, and
		// the upgrade check is queued. This path skips push init, receiver registration and the
		// splash fetch, so mReceiver stays null and onDestroy does not unregister it.
		if (isTeacherMachineLogin()) {
			initEditTexts();
			PreferenceHelper.setAutoLogin(true);
			getHandler().sendEmptyMessageDelayed(MSG_CHECK_UPGRADE,
					LAUNCH_IMG_DELAYED);
		} else {
			// The flag is cleared before the start page opens, so the next launch takes the normal
			// path.
			if(PreferenceHelper.isFirstLaunchApp()){
				PreferenceHelper.setFirstLaunchApp(false);
				launchStartPage();
				finish();
				return;
			}
			// The last account is loaded and its password is taken from the saved UserRecord. If
			// no record matches, both fields are blanked and auto-login is turned off, so the form
			// is shown rather than an empty login being sent.
			PreferenceHelper.clearAccount();
			mAccount = PreferenceHelper.getLastAccount();
			mPassword ="";
			if(TextUtils.isEmpty(mAccount)){
				PreferenceHelper.setAutoLogin(false);
			}else{
				UserRecord record = UserInfoManager.getUserInfoByAccount(mAccount);
				if(record != null){
					mPassword = record.getPassword();
				}else{
					mAccount = "";
					mPassword = "";
					PreferenceHelper.setAutoLogin(false);
				}
			}
			// With network, auto-login goes through the upgrade check first, and
			// handleCheckUpdateSuccess then sends MSG_LOGIN. Without network it tries the offline
			// restore.
			if (PreferenceHelper.isAutoLogin()) {
				if (NetworkUtil.isNetworkAvailable()) {
					getHandler().sendEmptyMessageDelayed(MSG_CHECK_UPGRADE,
							LAUNCH_IMG_DELAYED);
				} else {
					getHandler().sendEmptyMessageDelayed(MSG_LOGIN_OFFLINE,
							LAUNCH_IMG_DELAYED);
				}
			} else {
				// 隐式启动检查更新的逻辑
				if (getIntent() != null) {
					String action = getIntent().getAction();
					if (action != null) {
						if (action.equals(ACTION_FROM_SETTING)) {
							isChecked = true;
						} else if (action.equals(ACTION_FROM_RESETPWD)) {
							isChecked = true;
							String mobile = getIntent().getStringExtra("mobile");
							if(!TextUtils.isEmpty(mobile)){
								mAccount = mobile;
								mPassword = "";
							}
						} else {
							isChecked = false;
						}
					}
				}
				// Any other action, or none, leaves isChecked false, so the delayed upgrade check
				// runs. Only showLoginLayout makes login_main visible.
				if (!isChecked) {
					getHandler().sendEmptyMessageDelayed(MSG_CHECK_UPGRADE,
							LAUNCH_IMG_DELAYED);
				} else {
					showLoginLayout();
				}
			}
			// initEditTexts calls mAccount.length(), so it runs only when an account is known.
			if(!TextUtils.isEmpty(mAccount)){
				initEditTexts();
			}
			// Push init is wrapped so an exception there does not stop the rest of startup.
			try {
				JPushInterface.init(EClassApplication.getApplication());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Registered before doCheckSplashResource starts, so the download's completion
			// broadcast can be received while this screen lives.
			mReceiver = new DownloadReceiver();
			IntentFilter filter = new IntentFilter("com.iflytek.eclass.download:status");
			registerReceiver(mReceiver, filter);
			
			doCheckSplashResource();
		}

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// Dismisses the popup so it does not outlive the activity window.
		if(mPopWindow != null && mPopWindow.isShowing()){
			mPopWindow.dismiss();
		}
		
		if(mReceiver != null){
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Returns true only when extra "type" equals "teacher_machine" and both the username and
	 * password extras are non-empty. It sets mAccount and mPassword even when it returns false;
	 * onCreate's other branch then overwrites both.
	 */
	private boolean isTeacherMachineLogin() {
		Intent intent = getIntent();
		try {
			if (intent.hasExtra("type")
					&& StringUtils.isEqual(
							intent.getStringExtra("type"),
							"teacher_machine")) {
				mAccount = intent.getStringExtra("username");
				mPassword = intent.getStringExtra("password");
				if (StringUtils.isEmpty(mAccount)
						|| StringUtils.isEmpty(mPassword))
					return false;
				else {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	private void initViews() {
		check_main = (LinearLayout) findViewById(R.id.check_main);
		login_main = (InputMethodRelativeLayout) findViewById(R.id.login_main);
		// Lets onSizeChange react when the keyboard resizes the container.
		login_main.setOnSizeChangedListenner(this);
		login_logo_full = (LinearLayout) findViewById(R.id.login_logo_full);
		login_logo_min = (LinearLayout) findViewById(R.id.login_logo_min);
		bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
		login_button = (LinearLayout) findViewById(R.id.login_btn);
		login_button_text = (TextView) findViewById(R.id.login_button_text);
		login_button_img = (ProgressBar) findViewById(R.id.login_button_img);
		login_bottom_button_left = (Button) findViewById(R.id.login_bottom_button_left);
		login_bottom_button_right = (Button) findViewById(R.id.login_bottom_button_right);

		edit_name_image = (ImageView) findViewById(R.id.edit_name_image);
		edit_pass_image = (ImageView) findViewById(R.id.edit_pass_image);
		edit_name_clear = (ImageView) findViewById(R.id.edit_name_clear);
		edit_pass_clear = (ImageView) findViewById(R.id.edit_pass_clear);
		edit_name = (EditText) findViewById(R.id.edit_name);
		expandIcon = (ImageView) findViewById(R.id.expand_icon);

		// Opens the account list on a tap only if it is not already showing. A second tap while it
		// is open does nothing.
		edit_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//否则展开用户列表
				if(mPopWindow == null || !mPopWindow.isShowing()){
					expandIcon.setImageResource(R.drawable.login_chooseuser_expand);
					showAccountListPopWidow();
				}
				return;
			}
		});
		edit_pass = (EditText) findViewById(R.id.edit_pass);
		edit_pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mPopWindow != null && mPopWindow.isShowing()){
					mPopWindow.dismiss();
				}
				return;
			}
		});
		edit_name.setOnFocusChangeListener(focusChangeListener);
		edit_pass.setOnFocusChangeListener(focusChangeListener);
		edit_name.addTextChangedListener(editNameWatcher);
		edit_pass.addTextChangedListener(editPassWatcher);

		// The expand arrow is shown only when at least one saved user exists. refreshExpandIcon
		// and the popup dismiss listener repeat this same check.
		if( UserInfoManager.getAllUserInfos().isEmpty()){
			expandIcon.setVisibility(View.GONE);
		}else{
			expandIcon.setVisibility(View.VISIBLE);
		}
		edit_pass_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit_pass.setText("");
			}
		});
		
	}

	/**
	 * Applies the saved splash image only when now is strictly between startTime and endTime and
	 * the file exists. For example, with start 1000 and end 2000, now 1500 applies it and now 2000
	 * does not. setBackgroundDrawable is used below API 16 because setBackground was added in API
	 * 16.
	 */
	@SuppressLint("NewApi")
	private void updateOnSpecialDays() {
		SplashInfoModel model = SplashManager.getSplashInfo();
		if (model != null) {
			long now = System.currentTimeMillis();
			if (now > model.startTime && now < model.endTime) {
				String path = SplashManager.getSplashPath();
				if (FileUtil.isFileExist(path)) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						check_main.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(path)));
					}else {
						check_main.setBackground(new BitmapDrawable(
								BitmapFactory.decodeFile(path)));
					}
				}
			}
		}
	}

	/**
	 * Swaps each field's icon and background on focus change. Gaining focus also recolours the
	 * experience text, which blur does not reset. Losing name focus resets the expand arrow to its
	 * normal image.
	 */
	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		public void onFocusChange(View v, boolean hasFocus) {
			int viewId = v.getId();
			switch (viewId) {
			case R.id.edit_name:
				if (hasFocus) {
					edit_name_image
							.setImageResource(R.drawable.login_name_focused);
					edit_name
							.setBackgroundResource(R.drawable.login_edit_focused);
					TextView textView_name = (TextView) findViewById(R.id.experience_enter_text);
					textView_name.setTextColor(getResources().getColor(
							R.color.login_text_focused_color));
				} else {
					edit_name_image
							.setImageResource(R.drawable.login_name_normal);
					edit_name
							.setBackgroundResource(R.drawable.login_edit_normal);
					expandIcon.setImageResource(R.drawable.login_chooseuser_normal);
				}
				break;
			case R.id.edit_pass:
				if (hasFocus) {
					edit_pass_image
							.setImageResource(R.drawable.login_pass_focused);
					edit_pass
							.setBackgroundResource(R.drawable.login_edit_focused);
					TextView textView_name = (TextView) findViewById(R.id.experience_enter_text);
					textView_name.setTextColor(getResources().getColor(
							R.color.login_text_focused_color));
				} else {
					edit_pass_image
							.setImageResource(R.drawable.login_pass_normal);
					edit_pass
							.setBackgroundResource(R.drawable.login_edit_normal);
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 按钮点击的方法
	 * 
	 * @param view
	 */
	public void buttonClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
		// Toggles the account list. Clearing focus first hides both clear icons and syncs the
		// credentials from the fields.
		case R.id.expand_icon:
			if (mPopWindow != null && mPopWindow.isShowing()) {
				mPopWindow.dismiss();
			} else {
				clearEditTextFocus();
				expandIcon.setImageResource(R.drawable.login_chooseuser_expand);
				showAccountListPopWidow();
			}   
			break;
		// loginButtonChanged(true) makes login_button_img visible. handleCheckUpdateSuccess reads
		// that visibility to continue into the login after a passing check, even when auto-login
		// is off.
		case R.id.login_btn:
			NetworkUtil.preventRepeatClick(view);
			clearEditTextFocus();
			loginButtonChanged(true);
			if (!isChecked) {
				getHandler().sendEmptyMessage(MSG_CHECK_UPGRADE);
			} else {
				getHandler().sendEmptyMessage(MSG_LOGIN);
			}

			break;
		// 体验版本的逻辑
		case R.id.experience_enter_text:
			NetworkUtil.preventRepeatClick(view);
			Intent experience_intent = new Intent(this,
					ExperienceEClassActivity.class);
			startActivity(experience_intent);
			break;
		// Clearing the account also clears the password, so no password stays paired with a blank
		// name.
		case R.id.edit_name_clear:
			edit_name.setText("");
			edit_pass.setText("");
			break;
		case R.id.edit_pass_clear:
			edit_pass.setText("");
			break;
		case R.id.login_bottom_button_left:
			Intent findPwdIntent = new Intent(this,
					FindPasswordActivity.class);
			startActivity(findPwdIntent);
			break;
		case R.id.login_bottom_button_right:
			Intent questionIntent = new Intent(this,
					CommonQuestionActivity.class);
			startActivity(questionIntent);
			break;
		default:
			break;
		}

	}

	/**
	 * setText fires the watchers, which refresh mAccount and mPassword from the trimmed text.
	 * Focus then moves to the container, so neither field keeps focus or shows its clear icon. A
	 * null mAccount would throw at length().
	 */
	private void initEditTexts(){
		edit_name.setText(mAccount);
		edit_name.setSelection(mAccount.length());
		edit_pass.setText(mPassword);
		login_main.setFocusable(true);
		login_main.setFocusableInTouchMode(true);
		login_main.requestFocus();
		checkLoginButton();
	}


	/**
	 * The clear icon appears only while the field has focus and holds text after trimming. For
	 * example, "  bob " stores "bob" and shows the icon when focused.
	 */
	final void checkEditName(){
		mAccount = edit_name.getText().toString().trim();
		if(edit_name.hasFocus()){
			if (mAccount.length() > 0) {
				edit_name_clear.setVisibility(View.VISIBLE);
			} else {
				edit_name_clear.setVisibility(View.GONE);
			}
		}else{
			edit_name_clear.setVisibility(View.GONE);
		}
		checkLoginButton();
	}


	/**
	 * Same rules as checkEditName, applied to the password field and mPassword.
	 */
	final void checkEditPass(){
		mPassword = edit_pass.getText().toString().trim();
		if(edit_pass.hasFocus()){
			if(mPassword.length()>0){
				edit_pass_clear.setVisibility(View.VISIBLE);
			}else{
				edit_pass_clear.setVisibility(View.GONE);
			}
		}else{
			edit_pass_clear.setVisibility(View.GONE);
		}
		checkLoginButton();
	}

	/**
	 * Clearing focus before the checks makes both clear icons hide, and it re-reads the
	 * credentials from the fields.
	 */
	private void clearEditTextFocus(){
		edit_pass.clearFocus();
		edit_name.clearFocus();
		checkEditName();
		checkEditPass();
	}


	/**
	 * 根据编辑框中用户名和密码的内容，动态显示登录按钮是否可用
	 */
	private void checkLoginButton() {
		// Reads the fields directly, not mAccount and mPassword. Text that is only whitespace
		// counts as empty, so the button stays disabled.
		String username = edit_name.getEditableText().toString()
				.trim();
		String password = edit_pass.getEditableText().toString()
				.trim();
		if (username.isEmpty() || password.isEmpty()) {
			login_button.setClickable(false);
			login_button.setEnabled(false);
			login_button_text.setTextColor(getResources().getColor(
					R.color.login_button_text_disable));
		} else {
			login_button.setClickable(true);
			login_button.setEnabled(true);
			login_button_text.setTextColor(getResources().getColor(
					R.color.login_button_text_normal));
		}
	}

	
	private void refreshExpandIcon(){
		if(UserInfoManager.getAllUserInfos().isEmpty()){
			expandIcon.setVisibility(View.GONE);
		}else{
			expandIcon.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * A touch down that no child view consumed hides the soft keyboard, if any view has focus and
	 * a window token.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 軟鍵盤消失
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * 修改为转圈的加载状态
	 */
	public void loginButtonChanged(boolean isLoading) {
		if (isLoading) {
			login_button_img.setVisibility(View.VISIBLE);
			login_button.setEnabled(false);
			login_button_text.setText(getResources().getString(
					R.string.login_button_press_text));
			edit_name.setEnabled(false);
			edit_pass.setEnabled(false);
			login_bottom_button_left.setEnabled(false);
			login_bottom_button_right.setEnabled(false);
			edit_name_clear.setVisibility(View.INVISIBLE);
			edit_pass_clear.setVisibility(View.INVISIBLE);
		} else {
			login_button_img.setVisibility(View.GONE);
			login_button.setEnabled(true);
			login_button_text.setText(getResources().getString(
					R.string.login_button_normal_text));
			edit_name.setEnabled(true);
			edit_pass.setEnabled(true);
			login_bottom_button_left.setEnabled(true);
			login_bottom_button_right.setEnabled(true);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOGIN:
			doAccountLogin();
			break;
		case MSG_CHECK_UPGRADE:
			doCheckUpgrade();
			break;
		case MSG_LOGIN_OFFLINE:
			// On success this opens the home screen without finishing this activity. On failure it
			// shows the form, which also turns auto-login off.
			boolean offlineLoginSuccess = mController.restoreOfflineLogin(mAccount);
			if(offlineLoginSuccess){
				startActivity(new Intent(LoginView.this, HomepageView.class));
			}else{
				showLoginLayout();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stops at the form if there is no network or no token. The password is sent twice: encoded by
	 * NetworkUtil, and encrypted with EncodeUtil as "despassword". If encryption throws, the
	 * request goes out without despassword. The token is read again when the URL is built.
	 */
	private void doAccountLogin() {
		if (!NetworkUtil.isNetworkAvailable()) {
			LogUtil.debug(TAG, "login no net");
			NetAlertEnum.NO_NET.showToast();
			showLoginLayout();
			return;
		}
		AppInfoUtil.initNetInfo(this);
		String token = EClassApplication.getApplication().getToken();
		if (token == null) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
			showLoginLayout();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("account", mAccount);
		params.put("password", NetworkUtil.encodePassword(mPassword));
		try {
			String despassword = new EncodeUtil().encrypt(mPassword);
			params.put("despassword", despassword);
		} catch (Exception e) {
			LogUtil.debug(TAG, "des encrypt exception: " + e.getMessage());
			e.printStackTrace();
		}
		params.put("appinfo", AppInfoUtil.getShortAppInfo(this).toJson()
				.toString());
		String url = ApiUrls.LOGIN_URL + "&access_token=" + EClassApplication.getApplication().getToken();
		EClassApplication.getApplication().getClient().post(this, url, params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						handleLoginSuccess(content);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
						showLoginLayout();
					}

				});
	}
	

	/**
	 * 检查更新的逻辑
	 */
	private void doCheckUpgrade() {
		// The channel parameter is the manifest meta-data value. It falls back to an empty string
		// only when the package lookup fails.
		LogUtil.debug(TAG, "doCheckUpgrade called");
		if (!NetworkUtil.isNetworkAvailable()) {
			LogUtil.debug(TAG, "check upgrade no net");
			NetAlertEnum.NO_NET.showToast();
			showLoginLayout();
			return;
		}
		RequestParams params = new RequestParams();
		try {
			params.put("channel", String.valueOf(getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL")));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			params.put("channel", "");
		}
		String token = EClassApplication.getApplication().getToken();
		if (token == null) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
			showLoginLayout();
			return;
		}

		String url = ApiUrls.APP_UPGRADE_URL + "&access_token=" + EClassApplication.getApplication().getToken();
		EClassApplication.getApplication().getClient().get(this, url, params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						handleCheckUpdateSuccess(content);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
						showLoginLayout();
					}

				});
	}

	/**
	 * 处理检查更新返回结果
	 * @param content
	 */
	final void handleCheckUpdateSuccess(String content){
		// content, code, compatCode, version and url are required, so a missing one throws and
		// ends in a toast plus the form. apk_md5 and shortUrl are optional and become empty
		// strings when absent. For example, with a local code of 20, compatCode 21 forces the
		// upgrade dialog, while compatCode 18 with code 22 makes the dialog optional.
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(content);

			UpdateModel updateModel = new UpdateModel();
			updateModel.setContent(jsonObject.getString("content"));
			updateModel.setWebVersionCode(jsonObject.getInt("code"));
			updateModel.setWebMinVersionCode(jsonObject.getInt("compatCode"));
			updateModel.setWebVersionName(jsonObject.getString("version"));
			updateModel.setUrl(jsonObject.getString("url"));
			updateModel.setMd5Value(jsonObject.optString("apk_md5"));
			EClassApplication.getApplication().setShortUrl(jsonObject.optString("shortUrl"));
			try {
				updateModel.setLocalVersionCode(getPackageManager()
						.getPackageInfo("com.iflytek.eclass", 0).versionCode);
			} catch (PackageManager.NameNotFoundException e) {
				LogUtil.error("get versionCode failure", e.getMessage());
			}
			try {
				updateModel.setLocalVersionName(getPackageManager()
						.getPackageInfo("com.iflytek.eclass", 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				LogUtil.error("get versionName failure", e.getMessage());
			}
			EClassApplication.getApplication().setUpdate(updateModel);
			if (updateModel.getWebMinVersionCode() > updateModel
					.getLocalVersionCode()) {
				Intent intent = new Intent(this, SoftwareUpdateActivity.class);
				intent.putExtra("update_model", updateModel);
				intent.putExtra("is_must_upgrade", true);
				startActivityForResult(intent, REQUEST_CODE_UPGRADE);
			} else if (updateModel.getWebVersionCode() > updateModel
					.getLocalVersionCode()) {
				Intent intent = new Intent(this, SoftwareUpdateActivity.class);
				intent.putExtra("update_model", updateModel);
				intent.putExtra("is_must_upgrade", false);
				startActivityForResult(intent, REQUEST_CODE_UPGRADE);
			} else {
				// The check has passed. Login continues when auto-login is on or when the login
				// button shows its spinner, meaning the user tapped login before the check.
				// Otherwise only the form is shown.
				isChecked =  true;
				if (PreferenceHelper.isAutoLogin()) {
					getHandler().sendEmptyMessage(MSG_LOGIN);
				} else {
					if(login_button_img.getVisibility() == View.VISIBLE){
						getHandler().sendEmptyMessage(MSG_LOGIN);
					}else{
						showLoginLayout();
					}
				}
			}
		} catch (Exception e) {
			LogUtil.error("LoginTojasonError", e.toString());
			NetAlertEnum.RESPONSE_INCORRECT.showToast();
			showLoginLayout();
		}
	}

	private void launchStartPage() {
		Intent intent = new Intent(LoginView.this, StartPageActivity.class);
		startActivity(intent);
	}

	/**
	 * 用于处理登录返回结果
	 * 
	 * @param content
	 */
	final void handleLoginSuccess(String content) {
		// A parse failure or an unexpected field lands in the catch below, which shows a toast and
		// restores the form.
		try {
			Gson gson = new Gson();
			LoginResultModel responseModel = gson.fromJson(content,
					new TypeToken<LoginResultModel>() {
					}.getType());
			// Status 1 is the only success code. Codes 0, -1005, -1006, -7003 and -1 each show a
			// message and restore the form. Any other code restores the form without a
			// message.
			if (responseModel.getStatusCode() == 0) {
				// 密码出错
				String responseString = getResources().getString(
						R.string.info_login_wrong_password);
				ToastUtil.showErrorToast(this, responseString);
				showLoginLayout();
			} else if (responseModel.getStatusCode() == -1005) {
				String tokenExpiresText = getResources().getString(
						R.string.info_server_error);
				ToastUtil.showErrorToast(this, tokenExpiresText);
				showLoginLayout();
			} else if (responseModel.getStatusCode() == -1006) {
				String tokenFailedText = getResources().getString(
						R.string.info_user_unauthorized);
				ToastUtil.showErrorToast(this, tokenFailedText);
				showLoginLayout();
			} else if (responseModel.getStatusCode() == -7003) { // 帐号不存在
				String responseString = getResources().getString(
						R.string.info_login_account_not_exist);
				ToastUtil.showErrorToast(this, responseString);
				showLoginLayout();
			} else if (responseModel.getStatusCode() == -1) { // 未定义的错误
				if (!TextUtils.isEmpty(responseModel.getStatusMsg())) {
					ToastUtil.showErrorToast(this,responseModel.getStatusMsg());
				}
				showLoginLayout();
			} else if (responseModel.getStatusCode() == 1) {
				// The user has status 1 but no classes, so nothing is saved. If a user object came
				// back, the toast is chosen by role: teacher, or anyone else.
				if (NetworkUtil.isClassesMissing(responseModel.getClasses())) { // 执教班级为空或者行政班为空
					if (responseModel.getUser() != null) {
						if (responseModel.getUser().getRoleName()
								.equals("teacher")) {
							String responseString = getResources()
									.getString(
											R.string.notice_complete_class_info_teacher);
							ToastUtil.showErrorToast(this, responseString);
						} else {
							String responseString = getResources()
									.getString(
											R.string.notice_complete_class_info_student);
							ToastUtil.showErrorToast(this, responseString);
						}
					}
					showLoginLayout();
				} else {
					// 成功的回调
					
					mController.saveUser(responseModel.getUser(), mAccount, mPassword,
							responseModel.isMissingSubject(),responseModel.isMissingMobile());
					// Saves run in this order: user, then classes and addons parsed from the raw
					// content, then the whole result. The getCurrentUser call after them reads the
					// application's current user.
					mController.saveClassesAndAddons(responseModel.getUser().getUserId(),content);
					mController.saveLoginResult(responseModel);

					FlowerCollector.setUserID(this,EClassApplication.getApplication().getCurrentUser().getUserId());
					Intent intent = new Intent();
					// Routes the user to one of three screens. A missing mobile number wins, then
					// a teacher without a subject; everyone else goes to the home screen.
					if(responseModel.isMissingMobile()) {
						intent.setClass(LoginView.this, BindMobilePreActivity.class);
						intent.putExtra("login_result_model",responseModel);
					} else if (responseModel.getUser().getRoleName().equals("teacher") && responseModel.isMissingSubject()) {
						intent.setClass(LoginView.this, AddClassInfoActivity.class);
					} else {
						intent.setClass(LoginView.this, HomepageView.class);
					}
					startActivity(intent);
					//设置推送别名
					JPushInterface.setAlias(EClassApplication.getApplication(), responseModel.getUser().getUserId(),new TagAliasCallback() {
						@Override
						public void gotResult(int responseCode, String alias,
								Set<String> tags) {
						}
					});
					JPushInterface.resumePush(EClassApplication.getApplication()); 
					
					// Within this handler, only the success branch finishes the screen.
					overridePendingTransition(R.anim.view_fade_in, R.anim.view_fade_out);
					finish();
				}
			} else {
				showLoginLayout();
			}
		} catch (Exception e) {
			// 解析出错
			LogUtil.error("LoginTojasonError", e.toString());
			NetAlertEnum.RESPONSE_INCORRECT.showToast();
			showLoginLayout();
		}
	}


	/**
	 * 登录失败或者其他原因的时的恢复布局
	 */
	public void showLoginLayout() {
		// Turning auto-login off here stops a later upgrade-check result or dismissed dialog from
		// logging in by itself. The user must press the button instead.
		if(PreferenceHelper.isAutoLogin()){
			PreferenceHelper.setAutoLogin(false);
		}
		login_main.setVisibility(View.VISIBLE);
		loginButtonChanged(false);
	}

	
	private DownloadReceiver mReceiver;
	/**
	 * Acts only on status 0. Any other value, including the -1 default, is ignored. A path outside
	 * the image folder is never recorded.
	 */
	public class DownloadReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			 if(intent.getAction().equals("com.iflytek.eclass.download:status")){
				 int status = intent.getIntExtra("status", -1);
				 if(status == 0){
					 String filePath = intent.getStringExtra("file_path");
					 if(isInSplashImageDir(filePath)){
						 SplashManager.setSplashPath(filePath);
					 }
				 }
			 }
		}
	}

	/**
	 * Canonical paths resolve ".." and links before the prefix test, and a separator is appended
	 * to the base. A base of /a/img therefore rejects /a/img/../x, which resolves to /a/x, and
	 * also rejects the sibling /a/img2/x.
	 */
	private static boolean isInSplashImageDir(String filePath){
		if(filePath == null){
			return false;
		}
		try {
			String base = new File(String.valueOf(FilePaths.DOWNLOAD_IMAGE_DIR)).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
	
	/**
	 * Skipped without network. The size is fixed at 1280_720, and a failed request is ignored,
	 * leaving the saved splash unchanged.
	 */
	private void doCheckSplashResource(){
		if(!NetworkUtil.isNetworkAvailable()){
			return;
		}
		String url = ApiUrls.SPLASH_GET_URL + "&access_token=" + EClassApplication.getApplication().getToken() +"&size=1280_720";
		EClassApplication.getApplication().getClient().get(this, url, new TextHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, String content) {
				handleGetSplashSuccess(content);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
			}
		});
	}
	
	/**
	 * Returns early when the info equals the saved info and the saved file still exists. Otherwise
	 * it saves the new info at once and queues the download. The new path is recorded later, by
	 * DownloadReceiver.
	 */
	final void handleGetSplashSuccess(String response){
		try {
			JSONObject json = new JSONObject(response);
			SplashInfoModel splashInfo = new SplashInfoModel();
			splashInfo.toModel(json);
			SplashInfoModel preSplashInfo = SplashManager.getSplashInfo();
			String path = getSlashImagePath(splashInfo.url);
			if(splashInfo.equalTo(preSplashInfo) && FileUtil.isFileExist(SplashManager.getSplashPath())){
				return;
			}
			SplashManager.saveSplashInfo(splashInfo);
			
			DownloadTaskModel task = new DownloadTaskModel(0, splashInfo.url, path);
			Intent intent = new Intent(LoginView.this, DownloadService.class);
			intent.putExtra("task_model", task);
			startService(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the text after the last "/", so a URL ending in /img/b.png yields b.png inside
	 * DOWNLOAD_IMAGE_DIR. A URL with no "/" is used whole.
	 */
	private String getSlashImagePath(String url){
		int lastIndex = url.lastIndexOf("/");
		String path = url.substring(lastIndex + 1);
		return FilePaths.DOWNLOAD_IMAGE_DIR + path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An accepted upgrade and a cancelled dialog both close this screen. RESULT_DISMISS marks
		// the check done and logs in if auto-login is on.
		switch (requestCode) {
		// Any other result code leaves the screen as it is. No form is shown and no login is sent.
		case REQUEST_CODE_UPGRADE: {
			if (resultCode == RESULT_OK) {
				isChecked = true;
				finish();
			} else if (resultCode == RESULT_CANCELED) {
				finish();
			} else if (resultCode == SoftwareUpdateActivity.RESULT_DISMISS) { // 更新弹框中的“暂不更新”的操作
				isChecked = true;
				if (PreferenceHelper.isAutoLogin()) {
					getHandler().sendEmptyMessage(MSG_LOGIN);
				} else {
					showLoginLayout();
				}
			}
		}
		}

	}

	@Override
	public void onAccountChosen(UserRecord user) {
		// Refills both fields from the saved record, which also updates the login button state.
		mAccount = user.getAccount();
		mPassword = user.getPassword();
		initEditTexts();
	}

	@Override
	public void onAccountDelete(UserRecord user) {
		// If the deleted record is the account in the form, the form is blanked. The expand arrow
		// hides once no saved users remain.
		UserInfoManager.deleteUserInfo(user.getUserId());
		if(user.getAccount().equals(mAccount)){
			mAccount = "";
			mPassword = "";
			initEditTexts();
		}
		refreshExpandIcon();
	}

	
	private void showAccountListPopWidow(){
		List<UserRecord> users =  UserInfoManager.getAllUserInfos();
		// The popup is built from the list read before trimOldUsers runs.
		if (users.size() > 5){
			UserInfoManager.trimOldUsers();
		}
		mPopWindow = new AccountListPopup(this, users);
		mPopWindow.setOnAccountListener(this);
		// Closing the list resets the arrow image, and hides the arrow if deletions left no saved
		// users.
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (UserInfoManager.getAllUserInfos().isEmpty()){
					expandIcon.setVisibility(View.GONE);
				}else{
					expandIcon.setVisibility(View.VISIBLE);
				}
				expandIcon.setImageResource(R.drawable.login_chooseuser_normal);
			}
		});
		// The list drops down beneath the name field's container.
		View anchor = findViewById(R.id.edit_name_layout);
		mPopWindow.showAsDropDown(anchor);
	}
	
	
	/**
	 * Runs on every edit, keeping mAccount, the clear icon and the login button in step with the
	 * field.
	 */
	TextWatcher editNameWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkEditName();
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	/**
	 * Same as editNameWatcher, for the password field and mPassword.
	 */
	TextWatcher editPassWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			checkEditPass();
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Dismisses the popup, because a resize would misplace it. While the keyboard is up it pulls
	 * the panel up by 10 pixels, hides the bottom buttons and swaps to the small logo. It reverses
	 * all of this when the keyboard hides.
	 */
	@Override
	public void onSizeChange(boolean inputShown, int width, int height) {
		if(mPopWindow != null && mPopWindow.isShowing()){
			mPopWindow.dismiss();
		}
		if(inputShown){
			login_main.setPadding(0, -10, 0, 0);
			bottom_layout.setVisibility(View.GONE);
			login_logo_full.setVisibility(View.GONE);
			login_logo_min.setVisibility(View.VISIBLE);
		}else{
			login_main.setPadding(0, 0, 0, 0);
			bottom_layout.setVisibility(View.VISIBLE);
			login_logo_full.setVisibility(View.VISIBLE);
			login_logo_min.setVisibility(View.GONE);
		}		
	}

}
