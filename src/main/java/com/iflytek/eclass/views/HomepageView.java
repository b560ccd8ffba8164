/*
 * Runs the signed-in home screen: a bottom bar of four tabs, each showing a lazily created
 * fragment in one shared container, and a floating add button that expands into animated action
 * buttons. The labels on tabs 1 and 2 and the visible actions depend on the current user's role,
 * so setTabSelection and onCreate must agree on the same parent and non-parent mapping. EventBus
 * connects the steps: each action posts SEND_SCREEN_STARTED, which onEventAsync turns, after a
 * pause, into COLLAPSE_ADD_MENU on the main thread. Homework assignment collects class ids in
 * mHomewrokClassList, through direct selection or a chooser dialog, then
 * ARRANGE_HOMEWORK_FOR_CLASSES checks the assignment state with the server before opening the
 * arrange screen. Startup also refreshes the application list and uploads a pending error log, and
 * the back key collapses the menu, defers to the group fragment, or exits after a second press.
 */
package com.iflytek.eclass.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ChooseClassAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.fragments.ApplicationFragment;
import com.iflytek.eclass.fragments.ArchiveFragment;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.fragments.GroupFragment;
import com.iflytek.eclass.fragments.SettingsFragment;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.models.ChooseClassModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.mvc.EClassService;
import com.iflytek.eclass.network.ApplicationController;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.eclass.storage.ErrorLogStore;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.PopupwindowUtil;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.ClassChooseDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class HomepageView extends InsideActivity{
	
	/**
	 * Keys for first-show flags in the default SharedPreferences, where a missing key counts as
	 * true. In this class only IS_GROUP_FIRST_SHOW is read and written, in onWindowFocusChanged,
	 * so the add-button guide keeps appearing until its popup is dismissed once.
	 */
	public static final String IS_GROUP_FIRST_SHOW = "is_group_first_show";
	public static final String IS_CONTACT_FIRST_SHOW = "is_contact_first_show";
	public static final String IS_MESSAGE_FIRST_SHOW = "is_message_first_show";
	
	
	private static String TAG = "HomepageView";
	
	/** 首页的标签按钮 */
	private LinearLayout button0, button1, button2, button3;
	/**
	 * Image and label of each tab. setTabSelection disables the selected tab's container, image
	 * and text, so the disabled state is how the selected tab is drawn. clearSelection re-enables
	 * all of them first.
	 */
	private ImageView button0img, button1img, button2img, button3img;
	private TextView button0text, button1text, button2text, button3text;	

	/** 底部标签栏 */
	private LinearLayout homepage_button_tab;

	/** 添加按钮的悬浮框 */
	ImageView send_add;
	/**
	 * Overlay shown while the add menu is expanded. onKeyDown checks its visibility to decide
	 * whether back should collapse the menu or leave the screen.
	 */
	RelativeLayout create_mask;
	ImageView send_x;

	/** 首页->展开之后的添加按钮 */
	LinearLayout send_notice, send_score, send_share, send_homework;
	private ImageView send_homework_img;
	/**
	 * Container of the add button, hidden and shown together with the tab bar by hideBottomTab and
	 * showBottomTab.
	 */
	private RelativeLayout homepage_add_tab;
	EClassApplication app;

	/** Fragment管理和Fragment页面对象 */
	private FragmentManager fragmentManager;
	/**
	 * Index last passed to setTabSelection, stored even when it matches no tab. setFragmentIndex
	 * only overwrites the number and does not switch fragments.
	 */
	private int fragmentIndex = 0;
	/**
	 * Each fragment field stays null until its tab is first selected, and then holds the single
	 * instance that is later hidden and shown. Because tabs are never replaced, a fragment keeps
	 * its state across tab switches. The group fragment is created in onCreate, yet callbacks
	 * still null-check it.
	 */
	GroupFragment groupFragment = null;
	private ContactFragment contactFragment = null;
	private ArchiveFragment archivefragment = null;
	private ApplicationFragment applicationFragment = null;
	private SettingsFragment settingsFragment = null;
	
	/** 发作业选择的班级列表 */
	ArrayList<String> mHomewrokClassList = new ArrayList<String>();
	
	
    /**
     * The current chooser dialog is kept so showChooseClassDialog can cancel an earlier one before
     * creating another, and onDestroy can cancel whatever is still open.
     */
    private ClassChooseDialog mChooseClassDialog;
    
    
	/** 是否有新通知 */
    private boolean hasNewMessage = false;
	
	/**
	 * Re-enables the container, image and text of all four tabs, so setTabSelection can then
	 * disable only the selected tab's trio.
	 */
	private void clearSelection() {
		this.button0.setEnabled(true);
		this.button1.setEnabled(true);
		this.button2.setEnabled(true);
		this.button3.setEnabled(true);
		button0img.setEnabled(true);
		button0text.setEnabled(true);
		button1img.setEnabled(true);
		button1text.setEnabled(true);
		button2img.setEnabled(true);
		button2text.setEnabled(true);
		button3img.setEnabled(true);
		button3text.setEnabled(true);
	}
	 
	/**
	 * Online, the app list is loaded asynchronously: success stores the result, and failure stores
	 * null, which the score action reads as an unknown list. Offline, a cached list is parsed and
	 * replaces the stored one only when it is non-null. A parse error is logged and leaves the
	 * current list as it was.
	 */
	private void doGetApplicationInfo() {
		if(NetworkUtil.isNetworkAvailable()){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userId", app.getCurrentUser().getUserId());
			params.put("channel", app.getChannelName());
			// The callback fires after onCreate has returned, so the stored list changes only when
			// the request completes.
			ApplicationController.INSTANCE.loadApps(this, params, new ResultCallback<ArrayList<AppInfoModel>>() {
				@Override
				public void onSuccess(Notice notice, ArrayList<AppInfoModel> result) {
					app.setApplist(result);
				}
				
				@Override
				public void onFailure(Notice notice) {
					app.setApplist(null);
				}
			});
		}else{
			// The JSONException is the only failure caught here. It is logged and otherwise
			// ignored, so startup continues without an app list.
			try {
				ArrayList<AppInfoModel> list = ApplicationController.INSTANCE.loadAppsOffline();
				LogUtil.debug(TAG, "doGetApplicationInfo", "offline list: "+list);
				if(list!=null){
					app.setApplist(list);
				}
			} catch (JSONException e) {
				LogUtil.debug(TAG, "get app list offline data fail");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Runs only with a network connection. ErrorLogStore returns the file to send for the current
	 * user, taking Wi-Fi into account, and an empty path means nothing to upload. Success clears
	 * the store for the user id and for the "empty" key and deletes the file. Failure deletes the
	 * file as well, so a failed upload is not retried from that file.
	 */
	private void doUploadErrorlog() {
		if(NetworkUtil.isNetworkAvailable()){
			boolean isWifi = NetworkUtil.isWifi(this);
			final String path = ErrorLogStore.getUploadFilePath(EClassApplication.getApplication().getCurrentUser().getUserId(), isWifi);
			if (!TextUtils.isEmpty(path)) {
				// The access token is sent as a URL query parameter, not as part of the multipart
				// body.
				String url = ApiUrls.ERROR_LOG_UPLOAD_URL + "&access_token=" + EClassApplication.getApplication().getToken();
				
				RequestParams params = new RequestParams();
				try {
					// RequestParams.put throws FileNotFoundException when the file is absent.
					// Nothing is then posted and no cleanup runs.
					params.put("fileList", new File(path));
					//上传到服务器 
					EClassApplication.getApplication().getClient().post(HomepageView.this, url, params, new TextHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String responseString) {
							//上传成功清空存储文件
							ErrorLogStore.clear(EClassApplication.getApplication().getCurrentUser().getUserId());
							ErrorLogStore.clear("empty");
							FileUtil.delete(new File(path));
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
							//上传失败直接删除文件
							FileUtil.delete(new File(path));
						}
					});
				} catch (FileNotFoundException e) {
					
					e.printStackTrace();
				}
				
			}
		}
	}

	/**
	 * EventBus registration comes first, so events posted later in this method, such as the
	 * no_new_message notice, reach this activity's handlers. The tab, action and fragment setup
	 * must finish before the pending intent action is handled, because that code selects tabs and
	 * posts events.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        
		// 设置APP的view
		setContentView(R.layout.homepage_view);
		// The application context must be the EClassApplication subclass. It holds the current
		// user, token, class list, app list and the pending intent action used throughout this
		// screen.
		app = (EClassApplication)getApplicationContext();
		// Any exception while registering the user id with the collector is swallowed, so a
		// missing user does not stop screen setup at this point.
		try {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		} catch (Exception e1) {
			
		}
		// 标记为已登录
		app.setLogin(true);

		button0 = (LinearLayout) this.findViewById(R.id.button0);
		button1 = (LinearLayout) this.findViewById(R.id.button1);
		button2 = (LinearLayout) this.findViewById(R.id.button2);
		button3 = (LinearLayout) this.findViewById(R.id.button3);
		button0img = (ImageView)this.findViewById(R.id.button0img);
		button0text = (TextView)this.findViewById(R.id.button0text);
		button1img = (ImageView)this.findViewById(R.id.button1img);
		button1text = (TextView)this.findViewById(R.id.button1text);
		button2img = (ImageView)this.findViewById(R.id.button2img);
		button2text = (TextView)this.findViewById(R.id.button2text);
		// For parents, tab 1 becomes the application tab and tab 2 the archive tab.
		// setTabSelection uses the same mapping: parents get application and archive, other roles
		// get contacts and application.
		if ("parent".equals(app.getCurrentUser().getRoleName())) {
			button1img.setBackgroundResource(R.drawable.homepage_tab_classification);
			button1text.setText(getResources().getString(R.string.homepage_tab_application));
			button2img.setBackgroundResource(R.drawable.homepage_tab_archive);
			button2text.setText(getResources().getString(R.string.homepage_tab_archive));
		}
		button3img = (ImageView)this.findViewById(R.id.button3img);
		button3text = (TextView)this.findViewById(R.id.button3text);		
		homepage_button_tab = (LinearLayout) this.findViewById(R.id.homepage_button_tab);
		homepage_add_tab = (RelativeLayout) this.findViewById(R.id.homepage_add_tab);
		
		send_notice = (LinearLayout) this.findViewById(R.id.send_notice);
		send_score = (LinearLayout) this.findViewById(R.id.send_score);
		send_share = (LinearLayout) this.findViewById(R.id.send_share);
		send_homework = (LinearLayout) this.findViewById(R.id.send_homework);
		send_homework_img = (ImageView) this.findViewById(R.id.send_homework_img);
		
		TextView sendhomeworktext = (TextView) this.findViewById(R.id.send_homework_text);
		// For parents the homework action gets a different label, the notice action is made
		// INVISIBLE so it still takes its space, and the score action is GONE. The homework
		// button's right margin is set to 60 layout pixels to place it in that layout.
		if ("parent".equals(app.getCurrentUser().getRoleName())) {
			sendhomeworktext.setText(getResources().getString(R.string.send_homework2));
			send_notice.setVisibility(View.INVISIBLE);
			send_score.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) send_homework.getLayoutParams();
			params.rightMargin = 60;
			send_homework.setLayoutParams(params);
		}else{
			send_homework_img.setBackgroundResource(R.drawable.created_ico_homework);
			sendhomeworktext.setText(getResources().getString(R.string.send_homework1));
		}
		send_add = (ImageView) this.findViewById(R.id.send_add);
		send_x = (ImageView) this.findViewById(R.id.send_x);
		create_mask = (RelativeLayout) this.findViewById(R.id.create_mask);

		// 添加点击监听
		button0.setOnClickListener(buttonClickListener);
		button1.setOnClickListener(buttonClickListener);
		button2.setOnClickListener(buttonClickListener);
		button3.setOnClickListener(buttonClickListener);
		send_add.setOnClickListener(buttonClickListener);
		create_mask.setOnClickListener(buttonClickListener);
		send_x.setOnClickListener(buttonClickListener);
		send_notice.setOnClickListener(buttonClickListener);
		send_score.setOnClickListener(buttonClickListener);
		send_share.setOnClickListener(buttonClickListener);
		send_homework.setOnClickListener(buttonClickListener);
		
		// The fragment fields start null after recreation, so restored fragments would otherwise
		// stay in the container next to the new ones that setTabSelection adds.
		fragmentManager = this.getSupportFragmentManager();
		// Fragments restored from saved state are dropped so the tabs below start from fresh ones.
		if (savedInstanceState != null && fragmentManager.getFragments() != null) {
			FragmentTransaction restored = fragmentManager.beginTransaction();
			for (Fragment fragment : fragmentManager.getFragments()) {
				if (fragment != null) {
					restored.remove(fragment);
				}
			}
			restored.commit();
		}

		// 默认选中第一个选项卡
		setTabSelection(0);
        
        // The pending action is read from the application and reset to an empty string, so each
        // action runs once. FeedMessageView clears the new-message badge and then opens the
        // message list. FeedDetailView opens one feed, passing the stored id as an int "feedId"
        // extra. FeedView reselects tab 0 and asks the group feed to refresh.
        if ("FeedMessageView".equals(app.getIntentAction())) {
			app.setIntentAction("");
			EventBus.getDefault().post(new Message2(MessageCodes.NEW_MESSAGE_STATE_CHANGED, "no_new_message"));
			Intent intent = new Intent();
			intent.setClass(HomepageView.this, FeedMessageView.class);
			startActivity(intent);
		} else if ("FeedDetailView".equals(app.getIntentAction())) {
			app.setIntentAction("");
			int feedid = app.getIntentId();
			Intent intent = new Intent();
			intent.putExtra("feedId", feedid);
			intent.setClass(HomepageView.this, FeedDetailView.class);
			startActivity(intent);
		} else if ("FeedView".equals(app.getIntentAction())) {
			app.setIntentAction("");
			setTabSelection(0);
			EventBus.getDefault().post(new Message2(MessageCodes.REFRESH_GROUP_FEEDS, ""));
		}
        
        // Both calls return at once. Their network work finishes later in callbacks and does not
        // block the first frame.
        doGetApplicationInfo();
		doUploadErrorlog();
	}

	/**
	 * Shared by all tab and add-menu views. As a field initializer it already exists when onCreate
	 * attaches it to the views.
	 */
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.button2: {
					setTabSelection(2);
					break;
				}
				case R.id.button1: {
					setTabSelection(1);
					break;
				}
				case R.id.button3: {
					setTabSelection(3);
					break;
				}
				case R.id.button0:
					setTabSelection(0);
					break;
				// Expanding disables the add button, mask and close button so taps cannot overlap
				// the animation. They are re-enabled in the end callback of the share icon's
				// animation, which starts last at a 75 ms offset. runOnUiThread called from the UI
				// thread runs the block right away, before the animations start.
				case R.id.send_add:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							send_add.setEnabled(false);
							create_mask.setEnabled(false);
							send_x.setEnabled(false);
							
							create_mask.setVisibility(View.VISIBLE);
							send_add.setVisibility(View.GONE);
						}
					});
					
					Animation addInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_add_in);
					send_x.startAnimation(addInAnim);

					// 展开发通知按钮
					if ("teacher".equals(app.getCurrentUser().getRoleName())) {
						Animation scoreInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_in);
						send_notice.startAnimation(scoreInAnim);
						
					}
					// 展开发作业按钮
					Animation shareInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_in);
					// Entry offsets are 0, 25, 50 and 75 ms for notice, homework, score and share,
					// so the icons appear one after another.
					shareInAnim.setStartOffset(25);
					send_homework.startAnimation(shareInAnim);
					
					Animation noticeInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_in);
					noticeInAnim.setStartOffset(50);
					send_score.startAnimation(noticeInAnim);
					
					Animation homeworkInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_in);
					homeworkInAnim.setStartOffset(75);
					homeworkInAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							send_add.setEnabled(true);
							create_mask.setEnabled(true);
							send_x.setEnabled(true);
							
						}
					});
					send_share.startAnimation(homeworkInAnim);
					break;
				// The close button and the mask both collapse the menu. Icon exit offsets run in
				// reverse order: 75 ms for notice, 50 for homework, 25 for score and 0 for share.
				// fillAfter keeps each icon in its end state. The mask is hidden and the add
				// button shown only when the close button's animation ends, and the mask is
				// blocked with setClickable rather than setEnabled.
				case R.id.send_x:
				case R.id.create_mask:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							send_add.setEnabled(false);
							send_x.setEnabled(false);
							create_mask.setClickable(false);
						}
					});
					
					Animation addOutAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_add_out);
					addOutAnim.setAnimationListener(new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							create_mask.setVisibility(View.GONE);
							send_add.setVisibility(View.VISIBLE);
							
							send_x.setEnabled(true);
							create_mask.setClickable(true);
							send_add.setEnabled(true);
						}
					});
					send_x.startAnimation(addOutAnim);

					if ("teacher".equals(app.getCurrentUser().getRoleName())) {
						AnimationSet scoreOutSet = new AnimationSet(true);
						scoreOutSet.setFillAfter(true);
						scoreOutSet.setStartOffset(75);
						scoreOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
						send_notice.startAnimation(scoreOutSet);
					}					
					
					AnimationSet homeworkOutSet = new AnimationSet(true);
					homeworkOutSet.setFillAfter(true);
					homeworkOutSet.setStartOffset(50);
					homeworkOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
					send_homework.startAnimation(homeworkOutSet);
					
					AnimationSet noticeOutSet = new AnimationSet(true);
					noticeOutSet.setFillAfter(true);
					noticeOutSet.setStartOffset(25);
					noticeOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
					send_score.startAnimation(noticeOutSet);
					
					AnimationSet shareOutSet = new AnimationSet(true);
					shareOutSet.setFillAfter(true);
					shareOutSet.setStartOffset(0);
					shareOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
					send_share.startAnimation(shareOutSet);
					
					break;
				// All four actions are disabled during the press animation, so a second tap cannot
				// start another screen. They are re-enabled before the notice screen opens.
				// SEND_SCREEN_STARTED later collapses the menu through onEventAsync.
				case R.id.send_notice:
					HomepageView.this.setAllButtonEnable(false);
					Animation inAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_press);
					inAnim.setFillAfter(true);
					inAnim.setAnimationListener( new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							HomepageView.this.setAllButtonEnable(true);
							Intent intent = new Intent();
							intent.setClass(HomepageView.this, HomepageSendNoticeActivity.class);
							startActivity(intent);
							EventBus.getDefault().post(new Message2(MessageCodes.SEND_SCREEN_STARTED));
						}
					});
					send_notice.startAnimation(inAnim);
					break;
				// Parents go to the homework commit list. Other roles start from an empty
				// selection. With exactly one class, that id is chosen and
				// ARRANGE_HOMEWORK_FOR_CLASSES is posted with no object, so the handler uses this
				// list. With two or more, a chooser dialog opens. With no classes, only
				// SEND_SCREEN_STARTED is posted.
				case R.id.send_homework:					
					HomepageView.this.setAllButtonEnable(false);
					Animation motionInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_press);
					motionInAnim.setFillAfter(true);
					motionInAnim.setAnimationListener( new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							HomepageView.this.setAllButtonEnable(true);
							if ("parent".equals(app.getCurrentUser().getRoleName())) {
								HomepageView.this.setAllButtonEnable(true);
								Intent intent = new Intent();
								intent.setClass(HomepageView.this, HomewrokCommitListView.class);
								startActivity(intent);
							}else{
								mHomewrokClassList.clear();
								HomepageView.this.setAllButtonEnable(true);
								if(app.getClassList().size() == 1){
									mHomewrokClassList.add(app.getClassList().get(0).getClassId());
									EventBus.getDefault().post(new Message2(MessageCodes.ARRANGE_HOMEWORK_FOR_CLASSES));
								}else if(app.getClassList().size() >= 2){
									
									ChooseClassAdapter adapter;
									// Each class becomes a chooser row holding its id, name and
									// student count, and the adapter is built in mode 1.
									ArrayList<ChooseClassModel> data = new ArrayList<ChooseClassModel>();
									for( ClazzModel model : app.getClassList() ){
										ChooseClassModel ccm = new ChooseClassModel();
										ccm.setClassId(model.getClassId());
										ccm.setClassName(model.getClassName());
										ccm.setNumberOfPerson(model.getStudentCount());
										data.add(ccm);
									}
									adapter = new ChooseClassAdapter(HomepageView.this,
			                                data, 1);
									// Only the second listener is supplied. It posts the arrange
									// event and dismisses the dialog only when at least one class
									// is selected; otherwise it shows a toast and leaves the
									// dialog open.
									showChooseClassDialog(adapter, null, new DialogInterface.OnClickListener() {
					                    
					                    @Override
					                    public void onClick(DialogInterface dialog, int which) {
					                        if (getHomeworkClass().size() > 0) {
					                        	// 发布作业
					                        	EventBus.getDefault().post(new Message2(MessageCodes.ARRANGE_HOMEWORK_FOR_CLASSES));
												dialog.dismiss();
					                        } else {
					                            ToastUtil.showNoticeToast(HomepageView.this, "至少选择一个班级");
					                        }
					                    }
					                });
								}
							}
							EventBus.getDefault().post(new Message2(MessageCodes.SEND_SCREEN_STARTED));
						}
					});
					send_homework.startAnimation(motionInAnim);
					break;
				// The score action needs the external score package installed and a known app
				// list. The installed versionCode is compared with the list entry's versionCode.
				// If the list is newer, the info screen opens with updatestate 2 when compareCode
				// is also above the installed version, otherwise 1. For example, installed 3 and
				// list 5 give 2 with compareCode 4, and 1 with compareCode 3. If the list is not
				// newer, the package is launched directly. Otherwise updatestate 0 asks for
				// installation.
				case R.id.send_score:
					HomepageView.this.setAllButtonEnable(false);
					Animation scorePressAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_press);
					scorePressAnim.setFillAfter(false);
					scorePressAnim.setAnimationListener( new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							HomepageView.this.setAllButtonEnable(true);
							if (isAvilible(HomepageView.this, "com.iflytek.scoremanager")
									&& app.getApplist() != null) {
								// Defaults of 1 apply when a lookup fails. If the list has no
								// entry for the package, appVersion stays 1, so no update prompt
								// appears for any installed version of 1 or more.
								int versionCode = 1;
								try {
									versionCode = getPackageManager().getPackageInfo("com.iflytek.scoremanager", 0).versionCode;
								} catch (PackageManager.NameNotFoundException e) {
								}
								int compareCode = 1;
								int appVersion = 1;
								// The loop variable shadows the application field only inside this
								// loop, and the last matching entry wins. After the loop, app
								// refers to the application again, as the class-list and token
								// reads below rely on.
								for (AppInfoModel app : app.getApplist()) {
									if ("com.iflytek.scoremanager".equals(app.getCompPKG())) {
										compareCode = app.getCompareCode();
										appVersion = app.getVersionCode();
									}
								}
								if (appVersion > versionCode) {
									//提醒更新
									Intent intent = new Intent();
									intent.setClass(HomepageView.this,ScoreManagerInfoView.class);
									if (compareCode > versionCode) {
										intent.putExtra("updatestate", 2);
									} else {
										intent.putExtra("updatestate", 1);
									}
									startActivity(intent);
								} else {
									try {
										//运行应用
										Intent intent = new Intent();
										// The package's loading activity is started by explicit
										// component. It receives the user id, role, class ids and
										// names, the API base URL, the token and the action
										// "addTest". Any launch exception shows a toast suggesting
										// reinstallation.
										intent.setComponent(new ComponentName("com.iflytek.scoremanager",
												"com.iflytek.scoremanager.views.LoadingView"));
										
										ArrayList<String> classIds = new ArrayList<String>();
										ArrayList<String> classNames = new ArrayList<String>();
										ArrayList<String> classPhases = new ArrayList<String>();
										for(ClazzModel clazz : app.getClassList()){
											classIds.add(clazz.getClassId());
											classNames.add(clazz.getClassName());
											classPhases.add(clazz.getPhase());
										}
										
										Bundle bundle = new Bundle();//创建Bundle对象
										bundle.putString("uid", app.getCurrentUser().getUserId());
										bundle.putString("role", app.getCurrentUser().getRoleName());
										bundle.putStringArrayList("classIds", classIds);
										bundle.putStringArrayList("classNames", classNames);
								        intent.putExtra("baseurl", ApiUrls.BASE_URL);
								        intent.putExtra("token", app.getToken());
								        bundle.putString("uid", app.getCurrentUser().getUserId());
										intent.putExtras(bundle);
										intent.putExtra("action", "addTest");
										startActivity(intent);
									} catch (Exception e) {
										ToastUtil.showNoticeToast(HomepageView.this, "启动应用失败\n请尝试重新安装");
										e.printStackTrace();
									}
								}
							}else{
								//提醒安装
								Intent t = new Intent();
								t.setClass(HomepageView.this,ScoreManagerInfoView.class);
								t.putExtra("updatestate", 0);
								startActivity(t);
							}
							EventBus.getDefault().post(new Message2(MessageCodes.SEND_SCREEN_STARTED));
						}
					});
					send_score.startAnimation(scorePressAnim);
					break;
				// Same press-animation pattern as the notice action, opening the share composer.
				case R.id.send_share:
					HomepageView.this.setAllButtonEnable(false);
					Animation moreInAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_press);
					moreInAnim.setFillAfter(true);
					moreInAnim.setAnimationListener( new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {
						}
						
						@Override
						public void onAnimationRepeat(Animation animation) {
						}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							HomepageView.this.setAllButtonEnable(true);
							Intent intent = new Intent();
							intent.setClass(HomepageView.this, HomepageSendShareActivity.class);
							startActivity(intent);
							EventBus.getDefault().post(new Message2(MessageCodes.SEND_SCREEN_STARTED));
						}
					});
					send_share.startAnimation(moreInAnim);
					break;
				default :
					break;
			}
		}
	};
	
	/**
	 * EventBus calls this on a background thread, so the 300 ms sleep does not block the UI. It
	 * gives the newly started screen time to appear before the menu collapses. An interrupt is
	 * only logged, and COLLAPSE_ADD_MENU is still posted, to be handled on the main thread.
	 */
	public void onEventAsync(Message2 event)throws IOException{
		switch (event.getWhat()) {
		case MessageCodes.SEND_SCREEN_STARTED:
			try{
				Thread.sleep(300);
			}catch(InterruptedException e){
				LogUtil.error("HomepageView", "Thread.sleep Error");
			}
			
			EventBus.getDefault().post(new Message2(MessageCodes.COLLAPSE_ADD_MENU));
			break;
		default:
			break;
		}
	}
	/**
	 * Every Message2 event is handled here on the main thread. Codes not listed are ignored.
	 */
	public void onEventMainThread(Message2 event) {

		switch (event.getWhat()) {
		// Collapses instantly, without the exit animations, because the menu is already hidden
		// behind the new screen.
		case MessageCodes.COLLAPSE_ADD_MENU:
			create_mask.setVisibility(View.GONE);
			send_add.setVisibility(View.VISIBLE);
			send_x.setEnabled(true);
			break;
		case MessageCodes.NEW_MESSAGE_STATE_CHANGED:
			// The posted object must be non-null, because toString is called on it. Only the
			// strings "new_message" and "no_new_message" change the flag and the group fragment's
			// badge.
			if("new_message".equals(event.getObj().toString())){ // 根据消息类型显示红点
				hasNewMessage = true;
				if(groupFragment != null) {
					groupFragment.setNewMessageVisible(true);
				}
			}else if("no_new_message".equals(event.getObj().toString())){
				hasNewMessage = false;
				if(groupFragment != null) {
					groupFragment.setNewMessageVisible(false);
				}
			}
			break;
		// Without a network connection, a toast is shown and nothing is sent. A non-empty id list
		// in the event replaces the selection; a null or empty one keeps the current list, as set
		// by the click path. Ids are joined with commas, so ["a","b"] becomes "a,b". The subject
		// is taken from the first class, with "01" when it is blank, so the class list must not be
		// empty.
		case MessageCodes.ARRANGE_HOMEWORK_FOR_CLASSES:{
			
			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
				return;
			}
			// The event object must be a List of Strings or null. Any other type fails at the cast
			// or when the list is copied.
			List<String> classIds = (List<String>)event.getObj();
			RequestParams params = new RequestParams();
			params.put("userId", app.getCurrentUser().getUserId());
			if(classIds != null && classIds.size() >0){
				mHomewrokClassList.clear();
				mHomewrokClassList.addAll(classIds);
			}
			params.put("classIds", StringUtil.join(mHomewrokClassList, ","));
			params.put("roleName", app.getCurrentUser().getRoleName());
			
			//获取学科
			String subject = app.getClassList().get(0).getSubject();
			if( subject == null || subject.equals("") ){
				subject = "01";
			}
			params.put("subject", subject);
			
			app.getClient().post(this, ApiUrls.HOMEWORK_ASSIGNMENT_STATE_GET_URL + "&access_token=" + app.getToken(), params, new TextHttpResponseHandler() {
				@Override
				public void onSuccess(int status, Header[] headers, String responseString) {
					
					// statusCode is assigned before the result is parsed as an object. A result
					// that is not an object, such as the string array read by Gson on success,
					// keeps the status and leaves the name and role empty. A body that cannot be
					// parsed at all leaves -1.
					int statusCode = -1;
					String userName="";
					String roleName="";
					try {
						JSONObject response = new JSONObject(responseString);
						statusCode = response.getInt("statusCode");
						String temp = response.getString("result");
						JSONObject userInfo = new JSONObject(temp);
						userName = userInfo.getString("userName");
						roleName = userInfo.getString("roleName");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					// Status 0 opens the arrange screen with the subject, the selected class ids
					// and the result array as "hangupIds". Status -4031 shows the
					// subject-permission toast. Any other status, including -1, shows a busy
					// message that names the user: one wording when the role is not teacher,
					// another for teacher, and a generic teacher wording when no name came back.
					if(statusCode == 0){
						
						Gson gson = new Gson();
						HomeworkAssignState result = gson.fromJson(responseString, HomeworkAssignState.class);
						
						Intent intent = new Intent();
						intent.setClass(HomepageView.this, HomeworkArrangeView.class);
						
						//获取学科
						String subject = app.getClassList().get(0).getSubject();
						if( subject == null || subject.equals("") ){
							subject = "01";
						}
						intent.putExtra("subject", subject);
						intent.putExtra("classIds", mHomewrokClassList);
						intent.putExtra("hangupIds", result.result);
						startActivity(intent);
					}else if(statusCode == -4031){
						ToastUtil.showNoticeToast(HomepageView.this, getResources().getString(R.string.homework_allow_subsuite));
					}else{
						
						String userTag = "";
						if(!StringUtils.isEmpty(userName)){
							if(!roleName.equals("teacher")){
								userTag += userName + "同学正在代发作业,请稍后再试!";
							}else {
								userTag += userName + "老师正在创建作业,请稍后再试!";
							}
						}else {
							userTag += "老师正在创建作业,请稍后再试!";
						}
						ToastUtil.showNoticeToast(HomepageView.this, userTag);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString,
						Throwable throwable) {
					NetAlertEnum.showHttpFailureToast(statusCode);
				}
			});
			
			break;
		}
		
		// The object must be a FeedModel with a homework assignment. An assignment id of 0
		// switches to the group tab; any other id keeps the current tab.
		case MessageCodes.FEED_PUBLISHED:
			if (((FeedModel) event.getObj()).getHomeworkAssign().getHomeworkAssignId() == 0) {
				setTabSelection(0);
			}
			break;
		}
	}

	/**
	 * Back always returns true here, so the activity is never finished by the default handling. If
	 * the add menu is open, it runs the same reverse animations as the close button, without
	 * touching the add button's enabled state. Otherwise the group fragment may consume the key
	 * through onBackPressed2, and if it is null or declines, exit() applies the double-press rule.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (create_mask.getVisibility() == View.VISIBLE) {
				send_x.setEnabled(false);
				create_mask.setClickable(false);
				
				Animation addOutAnim = AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_add_out);
				addOutAnim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						create_mask.setVisibility(View.GONE);
						send_add.setVisibility(View.VISIBLE);
						
						send_x.setEnabled(true);
						create_mask.setClickable(true);
					}
				});
				send_x.startAnimation(addOutAnim);
				
				if ("teacher".equals(app.getCurrentUser().getRoleName())) {
					AnimationSet scoreOutSet = new AnimationSet(true);
					scoreOutSet.setFillAfter(true);
					scoreOutSet.setStartOffset(75);
					scoreOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
					send_notice.startAnimation(scoreOutSet);
					
				}
				
				AnimationSet homeworkOutSet = new AnimationSet(true);
				homeworkOutSet.setFillAfter(true);
				homeworkOutSet.setStartOffset(50);
				homeworkOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
				send_homework.startAnimation(homeworkOutSet);
				
				AnimationSet noticeOutSet = new AnimationSet(true);
				noticeOutSet.setFillAfter(true);
				noticeOutSet.setStartOffset(25);
				noticeOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
				send_score.startAnimation(noticeOutSet);
				
				AnimationSet shareOutSet = new AnimationSet(true);
				shareOutSet.setFillAfter(true);
				shareOutSet.addAnimation(AnimationUtils.loadAnimation(HomepageView.this, R.anim.send_icon_out));
				send_share.startAnimation(shareOutSet);
			} else if (groupFragment == null || !groupFragment.onBackPressed2()) {	
				exit();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
    /**
     * Handles pending actions when an existing instance is brought forward. For FeedMessageView
     * the incoming intent itself is redirected, so its extras go to the message screen. Only the
     * FeedMessageView and FeedView actions are checked, and any other stored action is left
     * unchanged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
    	if ("FeedMessageView".equals(app.getIntentAction())) {
			app.setIntentAction("");
			EventBus.getDefault().post(new Message2(MessageCodes.REFRESH_GROUP_FEEDS_WITH_HEADER, "no_new_message"));
			intent.setClass(HomepageView.this, FeedMessageView.class);
			startActivity(intent);
		} else if ("FeedView".equals(app.getIntentAction())) {
			app.setIntentAction("");
			setTabSelection(0);
			EventBus.getDefault().post(new Message2(MessageCodes.REFRESH_GROUP_FEEDS_WITH_HEADER, ""));
		}
    }
	
	/** 切换选项卡并显示对应的Fragment **/
	final void setTabSelection(int index) {
		// Every tab switch hides all existing fragments and then adds or shows the target in the
		// same transaction. Index 0 adds its fragment under the tag "group_fragment"; the others
		// are added untagged. An index outside 0 to 3 leaves every fragment hidden and every tab
		// enabled, but is still stored in fragmentIndex.
		clearSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// 隐藏所有的fragment
		hideFragments(transaction);
		
		this.fragmentIndex = index;
		switch (index) {
		case 0:
			button0.setEnabled(false);
			button0img.setEnabled(false);
			button0text.setEnabled(false);

			if (groupFragment == null) {
				groupFragment = new GroupFragment();
				transaction.add(R.id.framelayout, groupFragment, "group_fragment");
			} else {
				transaction.show(groupFragment);
			}
			break;
		// Tabs 1 and 2 depend on the role. Parents get application then archive, others get
		// contacts then application, so applicationFragment serves a different tab for each role.
		case 1:
			if ("parent".equals(app.getCurrentUser().getRoleName())) {
				button1.setEnabled(false);
				button1img.setEnabled(false);
				button1text.setEnabled(false);

				if (applicationFragment == null) {
					applicationFragment = new ApplicationFragment();
					transaction.add(R.id.framelayout, applicationFragment);
				} else {
					transaction.show(applicationFragment);
				}
			} else {
				button1.setEnabled(false);
				button1img.setEnabled(false);
				button1text.setEnabled(false);

				if (contactFragment == null) {
					contactFragment = new ContactFragment();
					transaction.add(R.id.framelayout, contactFragment);
				} else {
					transaction.show(contactFragment);
				}
			}
			break;
		case 2:
			if ("parent".equals(app.getCurrentUser().getRoleName())) {
				button2.setEnabled(false);
				button2img.setEnabled(false);
				button2text.setEnabled(false);

				if (archivefragment == null) {
					archivefragment = new ArchiveFragment();
					transaction.add(R.id.framelayout, archivefragment);
				} else {
					transaction.show(archivefragment);
				}
			} else {
				button2.setEnabled(false);
				button2img.setEnabled(false);
				button2text.setEnabled(false);
				
				if (applicationFragment == null) {
					applicationFragment = new ApplicationFragment();
					transaction.add(R.id.framelayout, applicationFragment);
				} else {
					transaction.show(applicationFragment);
				}
			}

			break;
		case 3:
			button3.setEnabled(false);
			button3img.setEnabled(false);
			button3text.setEnabled(false);

			if (settingsFragment == null) {
				settingsFragment = new SettingsFragment();
				transaction.add(R.id.framelayout, settingsFragment);
			} else {
				transaction.show(settingsFragment);
			}

			break;
		default:
			break;
		}
		// commitAllowingStateLoss lets this run after the activity state has been saved, as can
		// happen from event handlers, at the cost of losing the change if the activity is then
		// recreated. Playback is stopped on every switch, including reselecting the same tab.
		transaction.commitAllowingStateLoss();
		PlayAudioManager.getInstance().stop();
	}

	/** 隐藏所有Fragment **/
	private void hideFragments(FragmentTransaction transaction) {
		// Hides every created fragment, including the one about to be shown. The show call later
		// in the same transaction makes that fragment visible again.
		if (groupFragment != null) {
			transaction.hide(groupFragment);
		}
		if (applicationFragment != null) {
			transaction.hide(applicationFragment);
		}
		if (contactFragment != null) {
			transaction.hide(contactFragment);
		}
		if (settingsFragment != null) {
			transaction.hide(settingsFragment);
		}
		if (archivefragment != null) {
			transaction.hide(archivefragment);
		}
	}

	// 设置是否启用所有按钮
	final void setAllButtonEnable(boolean flag) {
		// Covers only the four add-menu actions. Press handlers disable them for the length of the
		// press animation and re-enable them before opening the next screen.
		if (flag) {
			send_notice.setEnabled(true);
			send_score.setEnabled(true);
			send_share.setEnabled(true);
			send_homework.setEnabled(true);
		} else {
			send_notice.setEnabled(false);
			send_score.setEnabled(false);
			send_share.setEnabled(false);
			send_homework.setEnabled(false);
		}
	}
	
	/**
	 * Called after the teacher guide popup is dismissed. It shows the group fragment's message
	 * guide only once that fragment is attached.
	 */
	final void messagePopShow() {
		// 显示弹出的图片
		if (groupFragment != null && groupFragment.isAdded()) {
			groupFragment.showMessageGuide();
		}
	}

    final void showChooseClassDialog(ChooseClassAdapter adapter,
            DialogInterface.OnClickListener normalOnclickListener,
            DialogInterface.OnClickListener specialOnclickListener) {
        // Cancelling first means at most one chooser dialog exists at a time, and the field always
        // points at the dialog onDestroy must cancel.
        DialogUtil.cancelDialog(mChooseClassDialog);
        mChooseClassDialog = DialogUtil.createChooseClassDialog(this, adapter,
                normalOnclickListener, specialOnclickListener);
        mChooseClassDialog.show();
    }
	
	/**
	 * Collects the names of all installed packages and checks whether the given name is among
	 * them. A null result from the package manager counts as not installed.
	 */
	final boolean isAvilible(Context context, String packageName){
		//获取packagemanager
		final PackageManager packageManager = context.getPackageManager();
		//获取所有已安装程序的包信息
		List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
		//用于存储所有已安装程序的包名
		List<String> packageNames = new ArrayList<String>();
		//逐一取出包名，存入packageNames中
		if(packageInfos != null){
			for(int i = 0; i < packageInfos.size(); i++){
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		//判断packageNames中是否有该包名的应用
		return packageNames.contains(packageName);
	}
	
	 /** 用来计算返回键的点击间隔时间 */  
    static boolean isExit = false;  
  
  
    /**
     * Static handler used only for the back-to-exit timer. Any message it receives clears isExit,
     * which is shared by all instances of this activity.
     */
    private static Handler mHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            super.handleMessage(msg);  
            isExit = false;  
        }
    };
  
  
    /**
     * The first back press sets isExit, shows a toast and schedules a reset in 2000 ms. A second
     * press before the reset clears the session: an empty user, empty addon and class lists, and
     * login and offline flags set to false. It then stops the service, clears the image memory
     * cache and finishes the app.
     */
    private void exit() {
        if (!isExit) {  
            isExit = true;  
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.info_doubleclick_logout), Toast.LENGTH_SHORT).show();  
            // 利用handler延迟发送更改状态信息  
            mHandler.sendEmptyMessageDelayed(0, 2000);  
        } else {  
            EClassApplication.getApplication().setCurrentUser(new UserModel());
            EClassApplication.getApplication().setAddonList(new ArrayList<>());
            EClassApplication.getApplication().setClassList(new ArrayList<>());
            EClassApplication.getApplication().setLogin(false);
            EClassApplication.getApplication().setOfflineLoginFlag(false);
            EClassService.exitApp(HomepageView.this);
            ImageLoader.getInstance().clearMemoryCache();
            HomepageView.this.finish();
            exitApplication();
        }  
    }  
	
	/**
	 * Public so fragments can free the full screen; hides the tab bar and the add button together.
	 */
	public void hideBottomTab(){
		homepage_button_tab.setVisibility(View.GONE);
		homepage_add_tab.setVisibility(View.GONE);
	}
	
	public void showBottomTab(){
		homepage_button_tab.setVisibility(View.VISIBLE);
		homepage_add_tab.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs each time the window gains focus while the first-show flag is still true, and the flag
	 * is written only when the popup is dismissed. The role name must be non-null here. Teachers
	 * get the add-button guide followed by the message guide; other roles get their own guide text
	 * followed by the group fragment's guide popup.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
			if (settings.getBoolean(IS_GROUP_FIRST_SHOW, true)) {
				if (app.getCurrentUser().getRoleName().equals("teacher")) {
					PopupWindow p = PopupwindowUtil.showPopupwindow(app.getApplicationContext(), 
																	R.drawable.popwindow_down1,
																	R.string.guide_teacher_btnAdd,
																	PopupwindowUtil.UP,
																	send_add);

					p.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							PreferenceManager.getDefaultSharedPreferences(app)
											 .edit().putBoolean(IS_GROUP_FIRST_SHOW, false).commit();

							messagePopShow();
						}
					});
				} else if (settings.getBoolean(IS_GROUP_FIRST_SHOW, true)) {
					PopupWindow p = PopupwindowUtil.showPopupwindow(app.getApplicationContext(),
																    R.drawable.popwindow_down1,
																    R.string.guide_student_btnAdd,
																    PopupwindowUtil.UP,
																    send_add);

					p.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							PreferenceManager.getDefaultSharedPreferences(HomepageView.this)
											 .edit().putBoolean(IS_GROUP_FIRST_SHOW, false).commit();
							if (groupFragment != null && groupFragment.isAdded()) {
								groupFragment.showGuidePopup();
							}
						}
					});
				}
			}
		}
	}

    /**
     * Returns the list itself, not a copy, so callers read and change the same selection that the
     * arrange request sends.
     */
    public List<String> getHomeworkClass() {
    	return mHomewrokClassList;
    }
    
    /**
     * Appends without checking for duplicates. removeHomeworkReceiveClass removes one occurrence
     * per call.
     */
    public void addHomeworkReceiveClass(String classId) {
    	mHomewrokClassList.add(classId);
    }
    
    /**
     * Removes the first occurrence of the id; an id that is not present leaves the list unchanged.
     */
    public void removeHomeworkReceiveClass(String classId) {
    	if(mHomewrokClassList.contains(classId)) {
    		mHomewrokClassList.remove(mHomewrokClassList.indexOf(classId));
    	}
    }
    
    public boolean isContainClassId(String classId) {
    	return mHomewrokClassList.contains(classId);
    }
    
    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

	public void setHasNewMessage(boolean hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

	public int getFragmentIndex() {
		return fragmentIndex;
	}

	public void setFragmentIndex(int fragmentIndex) {
		this.fragmentIndex = fragmentIndex;
	}
	
	@Override
    protected void onDestroy() {
		// Audio is stopped and released, and EventBus is unregistered so no more events reach a
		// destroyed activity. An open chooser dialog is cancelled before super.onDestroy.
		PlayAudioManager.getInstance().stop();
		PlayAudioManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        
        DialogUtil.cancelDialog(mChooseClassDialog);
		super.onDestroy();
    }
	
	/**
	 * Gson target for the successful assignment-state response; field names must match the JSON
	 * keys. Its result array is passed to the arrange screen as "hangupIds".
	 */
	class HomeworkAssignState{
		int statusCode;
		String statusMsg;
		String[] result;
	}
	
}
