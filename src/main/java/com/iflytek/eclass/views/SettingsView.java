/*
 * Builds the account settings screen and keeps its toggles, cache label and navigation in step.
 * onCreate binds the views and reads the "isNewMessagePush" flag from the private "SettingInfo"
 * preferences. It also attaches the switch listeners and, for teachers only, asks the server for
 * the homework switch state. Clicks on the about and push rows go through buttonClickListener, and
 * every other click goes through buttonClick, which can start the two-dialog cache clearing flow:
 * confirm first, then a loading dialog until clearing completes. onResume refreshes the cache size
 * and the mobile number shown.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.ApiManager;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.storage.CacheDataManager;
import com.iflytek.eclass.storage.CacheDataManager.OnCompleteListener;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.SlipButton;
import com.iflytek.utilities.SlipButton.OnChangedListener;

import java.util.HashMap;
import java.util.Map;

public class SettingsView extends InsideActivity {
	
	/**
	 * Used as the log tag in logout.
	 */
	public static String TAG = "SettingInfoView";
	private RelativeLayout aboutlay;
	private LinearLayout send_homework;
	private LinearLayout push_message;
	private EClassApplication app;
	/**
	 * Holds the push flag; it is read once in onCreate and rewritten by the push switch listener
	 * on every change.
	 */
	SharedPreferences preference ;
	    
	TextView mCacheSizeTextView;
    CacheDataManager mCacheDataManager;
    private SlipButton push_button;
    TextView push_message_on;
    TextView push_message_off;
    SlipButton homework_button;
    TextView homework_message_on;
    TextView homework_message_off;
    
	/**
	 * Set in onCreate on only the about and push rows; all other tappable views are routed through
	 * buttonClick.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
		    switch (v.getId()) {
    		    case R.id.about:      
    		    	Intent int2 = new Intent();
    		        int2.setClass(SettingsView.this, SettingsAboutView.class);
    		        startActivity(int2);
    		        break;
    		    case R.id.push_message:
    		    	// The push row, which this listener is set on, leads to the full notification settings.
    		    	startActivity(new Intent(SettingsView.this, SettingsNotifyView.class));
    		        break;
            default:
                break;
		    }
		}
	};
	/**
	 * Loading dialog shown only while clearCache runs; the completion callback dismisses it.
	 */
	Dialog mCacheCleaningDialog;
    final void cleanCache() {
        // An earlier loading dialog is cancelled first, so a second call does not leave an
        // untracked dialog on screen.
        DialogUtil.cancelDialog(mCacheCleaningDialog);
        mCacheCleaningDialog = DialogUtil.createLoadingDialog(this, "正在清除缓存...");
        mCacheCleaningDialog.show();
        
        mCacheDataManager.clearCache(new OnCompleteListener() {
            @Override
            public void onComplete() {
                // The size is read again after clearing so the label reflects the emptied cache
                // rather than the value from onResume.
                mCacheSizeTextView.setText(mCacheDataManager.getCacheSize());
                ToastUtil.showHookToast(SettingsView.this, "缓存已清除");
                
                DialogUtil.cancelDialog(mCacheCleaningDialog);
            }
        });
    }
	/**
	 * Confirmation dialog for cache clearing; any previous instance is cancelled before a new one
	 * is stored here.
	 */
	Dialog mCleanCacheDialog;
    /**
     * 退出登录
     */
    private void logout() {
    	// Logout is delegated entirely to the application object, passing this activity.
    	EClassApplication.getApplication().logout(this);
    	LogUtil.error(TAG, "logout click", "release  audioplayer");
    }
	/**
	 * Dispatches by view id; cache clearing never starts directly from here, only from the confirm
	 * button of the dialog built below.
	 */
	public void buttonClick(View v) {
		switch (v.getId()) {
		
		case R.id.back:
			this.finish();
			break;
		case R.id.mobile:
			Intent mobile = new Intent(this, SettingsEditMobileActivity.class);
			startActivity(mobile);
			break;
		case R.id.pass:
			Intent edit_passView = new Intent(this, SettingsEditpassView.class);
			
			startActivity(edit_passView);

			break;
		case R.id.clean_cache_layout:{
		    DialogUtil.cancelDialog(mCleanCacheDialog);
            // The first listener only dismisses; the second dismisses and then calls cleanCache,
            // so the cache is cleared only after confirmation.
            mCleanCacheDialog = DialogUtil.createChooseDialog(this, "确认清除缓存吗?", "取消", "确定", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtil.cancelDialog(mCleanCacheDialog);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtil.cancelDialog(mCleanCacheDialog);
                    
                    cleanCache();
                }
            });
            mCleanCacheDialog.show();
			break;}
		case R.id.logout:
			logout();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_view);
        // The current user is dereferenced without a null check here and in later methods, so this
        // screen requires a logged-in user.
        app = (EClassApplication) getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		preference = this.getSharedPreferences("SettingInfo", Activity.MODE_PRIVATE); 
		aboutlay = (RelativeLayout) findViewById(R.id.about);
		send_homework = (LinearLayout) findViewById(R.id.send_homework);
		push_message = (LinearLayout) findViewById(R.id.push_message);
		aboutlay.setOnClickListener(buttonClickListener);
		push_message.setOnClickListener(buttonClickListener);
		push_button = (SlipButton) findViewById(R.id.push_button);
		push_message_on = (TextView) findViewById(R.id.push_message_on);
		push_message_off = (TextView) findViewById(R.id.push_message_off);
		// Defaults to true when the flag has never been saved, so a fresh install shows push as
		// on.
		boolean push_message = preference.getBoolean("isNewMessagePush", true);
		push_button.setCheck(push_message);
		if (push_message) {
			// Exactly one of the on/off labels is shown.
			push_message_on.setVisibility(View.VISIBLE);
			push_message_off.setVisibility(View.GONE);
		} else {
			push_message_on.setVisibility(View.GONE);
			push_message_off.setVisibility(View.VISIBLE);
		}
		push_button.setOnChangedListener(new OnChangedListener() {
			
			@Override
			public void OnChanged(boolean CheckState) {
				if (CheckState) {
		    		push_message_on.setVisibility(View.VISIBLE);
		    		push_message_off.setVisibility(View.GONE);
		    	} else {
		    		push_message_on.setVisibility(View.GONE);
		    		push_message_off.setVisibility(View.VISIBLE);
		    	}
				// commit writes synchronously, so the flag is stored before the listener returns.
				preference.edit().putBoolean("isNewMessagePush", CheckState).commit();
			}
		});
        mCacheSizeTextView =  (TextView) findViewById(R.id.cache_size_info);
        mCacheDataManager = CacheDataManager.getInstance();
        
        homework_button = (SlipButton) findViewById(R.id.homework_button);
        homework_message_on = (TextView) findViewById(R.id.homework_message_on);
		homework_message_off = (TextView) findViewById(R.id.homework_message_off);
		// Non-teachers get the homework row hidden, no listener attached and no server request.
		if (AppUtils.isTeacher()) {
			homework_button.setOnChangedListener(new OnChangedListener() {
				@Override
				public void OnChanged(boolean CheckState) {
					if (CheckState) {
						homework_message_on.setVisibility(View.VISIBLE);
						homework_message_off.setVisibility(View.GONE);
						// Switching on sends state 0 and switching off sends state 1. The labels
						// change before the request, so without a network the labels flip although
						// nothing is sent.
						setSubstitutestate(0);
					} else {
						homework_message_on.setVisibility(View.GONE);
						homework_message_off.setVisibility(View.VISIBLE);
						setSubstitutestate(1);
					}
				}
			});
			// Called after the listener is attached, so the initial switch position comes from the
			// server reply.
			getSubstitutestate();
		} else {
			send_homework.setVisibility(View.GONE);
		}
    }
	@Override
    protected void onResume() {
        super.onResume();
        // The cache size is re-read on every resume rather than once in onCreate.
        mCacheSizeTextView.setText(mCacheDataManager.getCacheSize());
        // The mobile label is written only for a non-null, non-empty number; otherwise the
        // layout's own text stays.
        if (app.getCurrentUser().getMobile() != null && app.getCurrentUser().getMobile().length() > 0) {
        	TextView mobileTv = (TextView) findViewById(R.id.mobile_text);
        	mobileTv.setText(app.getCurrentUser().getMobile());
        }
    }
	/**
	 * Posts teacherId and the given state. A successful reply is ignored and a failure is shown
	 * through MessageConfig.
	 */
	public void setSubstitutestate(int state) {
		if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            return;
        }
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("teacherId", app.getCurrentUser().getUserId());
		params.put("state", state);
		ApiManager.INSTANCE.postStatus(this, params, new ResultCallback<Boolean>() {
			
			@Override
			public void onSuccess(Notice n, Boolean result) {
				
			}
			
			@Override
			public void onFailure(Notice notice) {
				MessageConfig.showError(SettingsView.this, notice);
			}
		});
	}
	/**
	 * Fetches the homework state for the current teacher. A true result checks the switch and
	 * shows the on label; false does the opposite.
	 */
	public void getSubstitutestate() {
		if (!NetworkUtil.isNetworkAvailable()) {
            NetAlertEnum.NO_NET.showToast();
            return;
        }
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("teacherId", app.getCurrentUser().getUserId());
		ApiManager.INSTANCE.postBoolData(this, params, new ResultCallback<Boolean>() {
			
			@Override
			public void onSuccess(Notice n, Boolean result) {
				if (result) {
					homework_button.setCheck(true);
					homework_message_on.setVisibility(View.VISIBLE);
					homework_message_off.setVisibility(View.GONE);
				} else {
					homework_button.setCheck(false);
					homework_message_on.setVisibility(View.GONE);
					homework_message_off.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onFailure(Notice notice) {
				MessageConfig.showError(SettingsView.this, notice);
			}
		});
	}
}
