/*
 * Base for the app's fragment activities. It gives each activity a handler whose messages go to an
 * overridable handleMessage, and it routes the back key through BaseFragment children before the
 * default action. Every live instance is kept in a static list used for finishing them all or
 * exiting the process. Login flags are saved and restored across recreation. Lifecycle hooks stop
 * recording, cancel this activity's HTTP requests and report page analytics.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.iflytek.eclass.common.ResultCodes;
import com.iflytek.eclass.fragments.BaseFragment;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.media.AudioPlayer;
import com.iflytek.eclass.media.record.AudioRecorder;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 业务Activity基类，管理EClassApplication和Handler
 *
 */
public abstract class BaseActivity extends FragmentActivity implements ResultCodes {

    private EClassApplication app;

	/**
	 * Holds the activity weakly so that queued messages do not keep it alive, and forwards each
	 * message to the activity's handleMessage.
	 */
	public static class ActivityHandler extends Handler {
		WeakReference<BaseActivity> reference;

		public ActivityHandler(BaseActivity activity) {
			reference = new WeakReference<BaseActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			reference.get().handleMessage(msg);
		}
	}

	private ActivityHandler mHandler;

	/**
	 * Returns null after onDestroy.
	 */
	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * Does nothing here; subclasses override it to receive messages posted through getHandler.
	 */
	public void handleMessage(Message msg) {

	}
	
	  @Override
	    public void onBackPressed() {
	        List<Fragment> fragments = getSupportFragmentManager().getFragments();
	        // Holds the last BaseFragment result and stays -1 when no fragment is a BaseFragment.
	        // For results 1 then 0, the loop stops at 0 and the default back is skipped. A single
	        // fragment returning 1 also skips it, because only -1 triggers onBackKeyPressed.
	        int backHandleResult = -1;
	        if (fragments != null && fragments.size() > 0) {
	            for (Fragment fragment : fragments) {
	                if (fragment instanceof BaseFragment) {
	                    backHandleResult = ((BaseFragment) fragment).onBackPressed();
	                    if (backHandleResult == 0) {
	                        break;
	                    }
	                }
	            }
	        }
	        if (backHandleResult == -1) {
	            onBackKeyPressed();
	        }
	    }

	    /**
	     * Performs the framework's default back handling and reports 0.
	     */
	    protected int onBackKeyPressed() {
	        super.onBackPressed();
	        return 0;
	    }



	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the flags written by onSaveInstanceState, so the "login" and "login_offine"
		// keys must match in both places.
		if(savedInstanceState != null){
			boolean islogin = savedInstanceState.getBoolean("login",false);
			boolean isofflinelogin = savedInstanceState.getBoolean("login_offine",false);
			EClassApplication.getApplication().setLogin(islogin);
			EClassApplication.getApplication().setOfflineLoginFlag(isofflinelogin);
		}
		mHandler = new ActivityHandler(this);
		app = (EClassApplication) getApplicationContext();
		activityList.add(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AudioRecorder.getInstance().stop();
		EClassApplication.getApplication().getClient().cancelRequests(this,
				true);
		// 取消此Activity请求
		HttpRequester.getInstance().cancelRequestsForContext(this);
		// Pending messages are dropped before the handler is nulled, so none reach a destroyed
		// activity.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		activityList.remove(this);
	}

	/**
	 * Static and shared by all instances: each activity is added in onCreate and removed in
	 * onDestroy.
	 */
	public static List<Activity> activityList = new ArrayList<Activity>();

	// 遍历所有Activity并finish
	public void killAllActivity()
	{ 
		for(Activity activity :activityList){  
			activity.finish();
		}
	}

	public List<Activity> getAllActivity() {
		return activityList;
	}


	// 退出应用
	public void exitApplication()
	{ 
		killAllActivity();
		// After asking each listed activity to finish, this kills the app's own process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
    @Override
    protected void onPause() {
        super.onPause();
        FlowerCollector.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
        AudioPlayer.getInstance(this).detachView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Any recording still running is stopped whenever an activity of this type resumes.
        AudioRecorder.getInstance().stop();
        FlowerCollector.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        boolean islogin = EClassApplication.getApplication().isLogin();
        boolean isofflinelogin = EClassApplication.getApplication().isOfflineLogin();
        outState.putBoolean("login",islogin);
        outState.putBoolean("login_offine",isofflinelogin);
    }
}
