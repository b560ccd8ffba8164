/*
 * Base for the app's fragments. It reports page start and end to MobclickAgent under the
 * subclass's simple name, and detaches the shared AudioPlayer on pause. On destroy it cancels the
 * client's requests for the activity and drops pending handler messages. onCreate creates a
 * FragmentHandler that passes each message to handleMessage and then to handleMessage2, which
 * subclasses override.
 */
package com.iflytek.eclass.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.iflytek.eclass.common.ResultCodes;
import com.iflytek.eclass.media.AudioPlayer;
import com.iflytek.eclass.mvc.EClassApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements ResultCodes{
	
	private FragmentHandler handler;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		AudioPlayer.getInstance(getActivity()).detachView();
	}
	
	@Override
	public void onDestroy() {
		if(EClassApplication.getApplication().getClient() != null){
			EClassApplication.getApplication().getClient().cancelRequests(getActivity(), true);
		}
		// The handler exists only after onCreate. Pending callbacks are removed before the
		// reference is cleared.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		super.onDestroy();
	}
	
	/**
	 * Default result for the host's back handling; subclasses return other values.
	 */
	public int onBackPressed(){
		return -1;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new FragmentHandler(this);
	}
	
	/**
	 * Empty default; subclasses override this to receive handler messages.
	 */
	public void handleMessage2(Message msg){
		
	}
	
	public Handler getHandler2(){
		return handler;
	}
	
	/**
	 * The hook FragmentHandler calls; by default it passes the message on to handleMessage2().
	 */
	public void handleMessage(Message msg){
		handleMessage2(msg);
	}
	
	public Handler getHandler(){
		return handler;
	}
	
	/**
	 * Static, holding the fragment only weakly, so queued messages do not keep the fragment
	 * strongly reachable.
	 */
	public static class FragmentHandler extends Handler{
		WeakReference<BaseFragment> reference;
		public FragmentHandler(BaseFragment fragment){
			reference = new WeakReference<BaseFragment>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg) {
			reference.get().handleMessage(msg);
		}
		
	}
}
