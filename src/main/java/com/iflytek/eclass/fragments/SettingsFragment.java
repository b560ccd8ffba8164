/*
 * Builds the "my" page from the current user's avatar, name and login name, with rows that open
 * their screens through NavClickListener. onCreateView also builds a full-width share dialog that
 * lists apps able to receive a share and sends them a text with the app's short URL. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroy, and reloads the avatar
 * when an avatar-change event arrives. Page analytics start in onResume and end in onPause under
 * the same name.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ShareTargetAdapter;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.utilities.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

/**
 * 我的界面
 */
public class SettingsFragment extends BaseFragment {

	private LinearLayout setupLayout;
	private RelativeLayout userInfoLayout;
	private RelativeLayout myCollectLayout;
	private RelativeLayout mySendLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout shareLayout;
	private RelativeLayout experienceLayout;
	
	private TextView nameText;
	private TextView phoneText;
	/**
	 * context and app are set in onCreateView; onResume and the event handlers read them, so they
	 * rely on the view having been created.
	 */
	Context context;
	EClassApplication app;
	ImageView avatarView;
	
	private ShareTargetAdapter shareAdapter;
	Dialog shareDialog;
	ImageView qrCodeView;
	private HorizontalListView shareListView;
	private Button cancelButton;
	PopupWindow popupWindow;
	
	public static String SETTING_FIRST_SHOW_KEY = "is_setting_first_show";

	/**
	 * The same name goes to onPageStart and onPageEnd so the analytics tool can pair them.
	 */
	private static String pageName = "SettingsFragment";	
	
	/**
	 * Name and phone are re-read from the current user every time onResume() runs, so changes show
	 * without rebuilding the view.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(pageName);
		nameText.setText(app.getCurrentUser().getUserName());
		phoneText.setText(app.getCurrentUser().getLoginName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreateView so the bus drops its reference to this
		// fragment.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settings_fragment, container, false);
		
		context = inflater.getContext();
		app = (EClassApplication) context.getApplicationContext();
		
		
		setupLayout = (LinearLayout) view.findViewById(R.id.setup);
		avatarView = (ImageView) view.findViewById(R.id.image);
		userInfoLayout = (RelativeLayout) view.findViewById(R.id.userinfo);
		myCollectLayout = (RelativeLayout) view.findViewById(R.id.mycollect);
		mySendLayout = (RelativeLayout) view.findViewById(R.id.mysend);
		feedbackLayout = (RelativeLayout) view.findViewById(R.id.feedback);
		helpLayout = (RelativeLayout) view.findViewById(R.id.help);
		shareLayout = (RelativeLayout) view.findViewById(R.id.share);
		experienceLayout = (RelativeLayout) view.findViewById(R.id.experience_eclass);

		nameText = (TextView) view.findViewById(R.id.name);
		phoneText = (TextView) view.findViewById(R.id.phone);
		
		userInfoLayout.setOnClickListener(itemClickListener);
		myCollectLayout.setOnClickListener(itemClickListener);
		mySendLayout.setOnClickListener(itemClickListener);
		feedbackLayout.setOnClickListener(itemClickListener);
		setupLayout.setOnClickListener(itemClickListener);
		helpLayout.setOnClickListener(itemClickListener);
		shareLayout.setOnClickListener(itemClickListener);
		experienceLayout.setOnClickListener(itemClickListener);
		
		// By EventBus naming rules this makes onEventAsync and onEventMainThread receive Message2
		// events.
		EventBus.getDefault().register(this);
		
		// The middle-size avatar URL is loaded when present; otherwise the default drawable is
		// shown.
		if(app.getCurrentUser().getAvatar().getMiddle() != null){
			ImageLoader.getInstance().displayImage(app.getCurrentUser().getAvatar().getMiddle(), avatarView);
		}else {
			avatarView.setImageResource(R.drawable.user_default_s);
		}
		
		nameText.setText(app.getCurrentUser().getUserName());
		phoneText.setText(app.getCurrentUser().getLoginName());
		
		View shareView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
		shareDialog = new Dialog(context,R.style.transparentFrameWindowStyle);
		// The content takes full width and wraps its height; the window attributes below set the
		// same sizes.
		shareDialog.setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = shareDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		wl.x = 0;
		// y is set to the display height in pixels, and onWindowAttributesChanged then applies
		// width, height and offsets.
		wl.y =  ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();//屏幕高度
		shareDialog.onWindowAttributesChanged(wl);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.setCancelable(true);
		qrCodeView = (ImageView) shareDialog.findViewById(R.id.qrcode);
		shareListView = (HorizontalListView) shareDialog.findViewById(R.id.listview);
		cancelButton = (Button) shareDialog.findViewById(R.id.cancle);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});
		// The adapter and the click handler read the same list, so a clicked position maps to the
		// ResolveInfo shown at that position.
		shareTargets = AppUtils.getShareTargets(context);
		shareAdapter = new ShareTargetAdapter(context, shareTargets);
		shareListView.setAdapter(shareAdapter);
		shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				ResolveInfo info = shareTargets.get(position);
				// An explicit ACTION_SEND of plain text to the chosen activity; the text is the
				// share string followed by the short URL. NEW_TASK is added because the intent
				// starts from a Context.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + app.getShortUrl());
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				shareDialog.dismiss();
			}
		});
		return view;
	}
	
	public boolean isBackAllowed() {
		return true;
	}
	
	/**
	 * Each item of the page opens its screen through NavClickListener.
	 */
	private View.OnClickListener itemClickListener = new NavClickListener(this);

	List<ResolveInfo> shareTargets;
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When the fragment is hidden, a popup window, if set, is dismissed so it does not stay on
		// top of the next page.
		if (hidden) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		}
	}
	
	
	public void onEventAsync(Message2 message) throws InterruptedException, IOException {
		// Runs on a background thread; the code is read and nothing is done with it.
		message.getWhat();
	}

	/**
	 * Only what code 4 is handled, and it reloads the avatar the same way as in onCreateView(). Other codes
	 * are ignored.
	 */
	public void onEventMainThread(Message2 message) {
		// Delivered on the main thread, so avatarView can be updated here directly.
		switch (message.getWhat()) {
		case MessageCodes.AVATAR_CHANGED:
			if(app.getCurrentUser().getAvatar().getMiddle() != null){
				ImageLoader.getInstance().displayImage(app.getCurrentUser().getAvatar().getMiddle(), avatarView);
			}else {
				avatarView.setImageResource(R.drawable.user_default_s);
			}
			break;
		}
	}

}
