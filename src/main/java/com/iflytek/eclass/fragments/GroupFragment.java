/*
 * Shows the signed-in user's list of class feed posts, filling it first from a per-user JSON cache
 * and then from the network. refreshList takes the cached list for the current filter (classId for
 * teachers, tabType for parents) and asks consumeRefreshFlag whether the server must be hit.
 * loadMore and requestFeeds then send the request, and the reply either replaces the list through
 * onRefreshed, which also rewrites the cache, or is appended through onFeedsLoaded. The shared
 * feeds list backs the adapter, and onEventMainThread patches it in place for comments, deletions,
 * uploads and homework counts, marking the all-feeds list for reload. onCreate must run before
 * onCreateView because it builds feeds, trendApi and the refresh-flag map that the views use.
 */
package com.iflytek.eclass.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.api.asyncupload.AbstractUploadServiceReceiver;
import com.iflytek.eclass.cache.TrendCache;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.db.upload.TweetInfo;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.http.HttpRequester;
import com.iflytek.eclass.media.AudioPlayer;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.HomeworkCardAppraiseModel;
import com.iflytek.eclass.models.TrendRequestResult;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.FeedApi;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.PopupwindowUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;
import com.iflytek.eclass.widget.ClassSelectPopup;
import com.iflytek.eclass.widget.comment.CommentBox;
import com.iflytek.eclass.widget.comment.GroupCommentBox;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.xListView.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @类描述：圈子的fragment，展现所有班级圈
 * 
 */
public class GroupFragment extends BaseFragment implements View.OnClickListener,
		CommentBox.OnCommentBoxStateListener, GroupCommentBox.OnCommentResponseListener,
		ClassSelectPopup.OnClassSelectedListener {

	/**
	 * Also used as the prefix of the per-class request tag cancelled in onClassChosen.
	 */
	static String LOG_TAG = "GroupFragment";
	/**
	 * Request tag cancelled when a parent switches to the all-feeds tab.
	 */
	private static String STUDENT_TAG = "GroupFragment-student";
	/**
	 * Request tag cancelled when a parent switches to the teacher-only tab.
	 */
	private static String TEACHER_TAG = "GroupFragment-teacher";

	/**
	 * Banner that shows how many new feeds a refresh brought; it is hidden again by
	 * MSG_NEW_MESSAGE_ANIM.
	 */
	private TextView newNumText;
	/**
	 * Set from the server reply in onRefreshed and from the cached "total" field in parseFeeds; it
	 * is reset to 0 once the banner has been scheduled.
	 */
	private int newMsgNum = 0;

	/**
	 * Pull-to-refresh list; its pull and load-more callbacks both route through loadMore.
	 */
	XListView listView;
	ImageView messageButton;
	ImageView scrollTopButton;
	/**
	 * 圈子列表的适配器
	 */
	private TrendAdapter adapter;

	/**
	 * The same instance is handed to TrendAdapter, so it is always cleared and refilled rather
	 * than reassigned; after every change the adapter must be notified.
	 */
	ArrayList<FeedModel> feeds;

	/**
	 * 暂存上传的作业集合，只做显示
	 */
	public static ArrayList<FeedModel> pendingUploadFeeds;

	/** 
	 * 老师版标题布局
	 */
	private LinearLayout teacherTabLayout;

	/**
	 * 家长版标题布局
	 */
	private LinearLayout parentTabLayout;

	/**
	 * Loading header above the list; setHeaderVisible shows it only while pull-to-refresh is
	 * disabled.
	 */
	private LinearLayout headerLayout;

	/**
	 * Created lazily on first use and reused afterwards; onDestroy dismisses it and drops it.
	 */
	private ClassSelectPopup filterPopup;

	/**
	 * 评论布局
	 */
	GroupCommentBox commentBox;

	/**
	 * Captured once in onCreate; it keys the cache reads and the upload-database queries.
	 */
	String userId;
	Context context;

	/**
	 * Any earlier dialog is cancelled before a new one is assigned, so only one exists at a time.
	 */
	Dialog uploadDialog;

	/**
	 * Message codes handled by handleMessage2; every one of them is posted through getHandler2 so
	 * the work runs on the handler.
	 */
	private final static int MSG_NEW_MESSAGE_ANIM = 5;
	private final static int MSG_HIDE_BOTTOM_TAB = 9;
	private final static int MSG_SHOW_BOTTOM_TAB = 10;
	private final static int MSG_REFRESH_LIST = 11;
	private final static int MSG_LOAD_DATA = 12;
	private final static int MSG_PAUSE_IMAGES = 13;
	private final static int MSG_RESUME_IMAGES = 14;

	/**
	 * Banner shown when the upload database holds records for this user; tapping it opens the
	 * upload manager.
	 */
	View uploadInfoLayout;
	private ImageView deleteUploadButton;

	// 加载更多、下拉刷新的状态标志
	public boolean isLoadingMore = false;
	/**
	 * Together with isLoadingMore this picks the reply path in requestFeeds. The XListView
	 * callbacks or refreshList set it, and finishLoading clears it and stops the matching list
	 * animation.
	 */
	public boolean isRefreshing = false;

	/**
	 * Keyboard scroll offset for an open comment box, taken from ref_height minus the status-bar
	 * height; for example 900 minus 50 gives 850.
	 */
	int commentScrollOffset;

	/**
	 * Created in onCreate; every feed, unread-count and appraisal request goes through it, and
	 * filter changes cancel its pending requests.
	 */
	private FeedApi trendApi;

	/**
	 * Empty means all classes. Otherwise it is the single class chosen in the teacher filter
	 * popup, and it selects the cache slot, the refresh key and the classIds request parameter.
	 */
	private String classId = "";
	/** 
	 * 记录当前老师版 或家长版显示的 圈子类型
	 */
	private int tabType = 0;

	private final int placeholderCode = 0;
	/**
	 * needRefreshMap key for the all-feeds list. Teacher class lists use their class id as key
	 * instead.
	 */
	private static String ALL_TOTAL_TREND = "total_trend";
	/**
	 * needRefreshMap key for the parent's teacher-only list.
	 */
	private static String TEACHER_TREND = "teacher_trend";
	/**
	 * A true value means the next refreshList for that list must go to the server even if the
	 * cache has data; consumeRefreshFlag clears it.
	 */
	private HashMap<String, Boolean> needRefreshMap;
	/**
	 * Placeholder shown by updateEmptyView when feeds is empty; requestFeeds hides it before each
	 * request.
	 */
	private LinearLayout emptyView;
	/**
	 * Registered in onResume and unregistered in onPause, so the two calls always pair up.
	 */
	private final AbstractUploadServiceReceiver uploadReceiver = new UploadCompletionReceiver(this);
	/**
	 * Kept so that setNewMessageVisible, showGuidePopup and showMessageGuide can look up views
	 * after onCreateView.
	 */
	View rootView;

	public GroupFragment() {
		// 默认构造方法
	};

	@Override
	public void onResume() {
		super.onResume();
		// Only ever makes the upload banner visible; nothing in this method hides it.
		showUploadInfoIfNeeded();
		uploadReceiver.register(getActivity());
		// Re-applies upload states to the feeds already shown and redraws them, since uploads may
		// have changed while paused.
		refreshUploadStatus(true);

		LogUtil.error("yhtest", "refres group by upload onResume");
	}

	@Override
	public void onPause() {
		// Undoes the registration made in onResume.
		super.onPause();
		// 注销Receiver
		uploadReceiver.unregister(getActivity());
	}

	@Override
	public void onDestroy() {
		// A popup still showing when the fragment dies is dismissed, which keeps it from outliving
		// its window.
		if (null != filterPopup && filterPopup.isShowing()) {
			filterPopup.dismiss();
			filterPopup = null;
		}
		// Resets the comment box views before teardown.
		commentBox.initViews();
		if (null != EClassApplication.getApplication().getClient()) {
			EClassApplication.getApplication().getClient()
					.cancelRequests(getActivity(), true);
		}
		// Drops pending handler work such as the delayed MSG_REFRESH_LIST or banner animation, so
		// none of it runs against a destroyed view.
		getHandler2().removeCallbacksAndMessages(null);
		// Matches the registration in onCreate.
		EventBus.getDefault().unregister(this);
		HttpRequester.getInstance().cancelAllRequests();
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated before initViews and setupTabs, which both read child views from
		// it.
		rootView = inflater.inflate(R.layout.group_fragment, container, false);
		initViews(rootView);
		setupTabs(rootView);

		// Asks for the unread-message count right away.
		getHandler2().sendEmptyMessage(MSG_LOAD_DATA);
		// The first list fill is delayed by 300 ms and runs through the handler, after the views
		// are set up.
		getHandler2().sendEmptyMessageDelayed(MSG_REFRESH_LIST, 300);

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The request wrapper is created here, before onCreateView, because the handler messages
		// posted there use it.
		trendApi = new FeedApi(getActivity());

		context = getActivity();
		// Each new fragment instance starts on the all-classes list.
		classId = "";
		userId = EClassApplication.getApplication().getCurrentUser().getUserId();

		// Every key starts true, so the first visit to each list always requests fresh data from
		// the server.
		initRefreshFlags();
		feeds = new ArrayList<FeedModel>();
		// The static pending-upload list is reset for each new fragment instance.
		pendingUploadFeeds = new ArrayList<FeedModel>();
		EventBus.getDefault().register(this);
	}

	/**
	 * 
	 * @方法：handleMessage
	 * 
	 * @返回类型：void
	 */
	@Override
	public void handleMessage2(Message msg) {
		// Dispatches the codes posted through getHandler2.
		switch (msg.what) {
		case MSG_REFRESH_LIST:
			refreshList();
			break;

		// The banner plays its exit animation and is set to GONE at the same moment.
		case MSG_NEW_MESSAGE_ANIM:
			Animation anim = AnimationUtils.loadAnimation(context,
					R.anim.new_trends_num);
			newNumText.startAnimation(anim);
			newNumText.setVisibility(View.GONE);
			break;

		// The host activity must be a HomepageView, or this cast fails.
		case MSG_HIDE_BOTTOM_TAB:
			((HomepageView) getActivity()).hideBottomTab();
			break;

		case MSG_SHOW_BOTTOM_TAB:
			((HomepageView) getActivity()).showBottomTab();
			break;

		case MSG_LOAD_DATA:
			fetchUnreadCount();
			break;
		// Image loading is paused while the list is moving and resumed once it is idle; see the
		// scroll listener in initViews.
		case MSG_PAUSE_IMAGES:
			LogUtil.debug(LOG_TAG, "imageloader pause");
			ImageLoader.getInstance().pause();
			break;
		case MSG_RESUME_IMAGES:
			LogUtil.debug(LOG_TAG, "imageloader resume");
			ImageLoader.getInstance().resume();
			break;
		}
	}

	@Override
	public void onClassChosen(String chosenClassId, String chosenName) {
		// Stored before refreshList, which reads it to choose the cache slot, the refresh key and
		// the request parameter.
		classId = chosenClassId;
		// Pending requests are cancelled so that a reply for the previous class cannot fill the
		// new list.
		trendApi.cancelRequests();
		// An empty id is the all-trends choice, so the tab gets the generic title instead of a
		// class name.
		if (TextUtils.isEmpty(classId)) {
			setAllTabTitle(AppUtils.getString2(R.string.group_fragment_tab_all_trends));
		} else {
			setAllTabTitle(chosenName);
		}

		trendApi.cancelRequest(LOG_TAG + chosenClassId);
		// Shows the chosen class's cache and, if its flag is set, refreshes it from the server.
		refreshList();
	}

	/**
	 * 控制列表头部的显示，显示时禁用下拉刷新
	 */
	private void setHeaderVisible(boolean b) {
		// The header and pull-to-refresh are mutually exclusive, so while the header shows a load
		// a pull cannot start a second one.
		if (b) {
			if (headerLayout.getVisibility() == View.GONE) {
				headerLayout.setVisibility(View.VISIBLE);
			}
			listView.setPullRefreshEnable(false);

		} else {
			if (headerLayout.getVisibility() == View.VISIBLE) {
				headerLayout.setVisibility(View.GONE);
			}
			listView.setPullRefreshEnable(true);

		}

	}

	/**
	 * 
	 * @方法：setAllTabTitle
	 * 
	 * @该方法只是设置老师版标题的名称，不隐藏右边的小箭头
	 * 
	 * @返回类型：void
	 */
	private void setAllTabTitle(String trendTitle) {

		((TextView) teacherTabLayout.findViewById(R.id.group_tab_all))
				.setText(trendTitle);

	}

	/**
	 * 
	 * @方法：setTagButtonState
	 * 
	 */
	private void setTagButtonState(boolean isAllState) {
		// The button of the active tab is disabled so it cannot be clicked again, and the other
		// tab's button is enabled.
		if (isAllState) {
			((Button) parentTabLayout.findViewById(R.id.tag_all_btn))
					.setEnabled(false);
			((Button) parentTabLayout.findViewById(R.id.tag_teacher_btn))
					.setEnabled(true);

		} else {
			((Button) parentTabLayout.findViewById(R.id.tag_all_btn))
					.setEnabled(true);
			((Button) parentTabLayout.findViewById(R.id.tag_teacher_btn))
					.setEnabled(false);
		}
	}

	/**
	 * 
	 * @方法：bindViews
	 * 
	 * @返回类型：void
	 */
	private void bindViews(View rootView) {
		// Must run before any other method touches these fields.
		emptyView = (LinearLayout) rootView.findViewById(R.id.null_background);

		listView = (XListView) rootView.findViewById(R.id.trends_listview_all);

		headerLayout = (LinearLayout) rootView
				.findViewById(R.id.list_header_view);
		newNumText = (TextView) rootView.findViewById(R.id.new_num);

		teacherTabLayout = (LinearLayout) rootView
				.findViewById(R.id.group_title_teacher);
		parentTabLayout = (LinearLayout) rootView
				.findViewById(R.id.group_title_parent);
		messageButton = (ImageView) rootView.findViewById(R.id.message);

		commentBox = (GroupCommentBox) rootView.findViewById(R.id.comment_box);
	}

	/**
	 * 
	 * @方法：initViews
	 * 
	 * @返回类型：void
	 */
	private void initViews(View rootView) {
		// Binds the views first; everything below depends on the fields it sets.
		bindViews(rootView);
		// The adapter shares the feeds list, so edits to feeds show up after notifyDataSetChanged.
		adapter = new TrendAdapter(context, feeds);

		uploadInfoLayout = rootView.findViewById(R.id.upload_info_layout);
		deleteUploadButton = (ImageView) rootView
				.findViewById(R.id.delete_upload_tasks);
		deleteUploadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmDeleteFailedTasks();
			}
		});
		// An alpha of 0xe5 is 229 out of 255, so the upload banner is mostly opaque.
		uploadInfoLayout.getBackground().setAlpha(0xe5);
		uploadInfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentNavigator.startUploadManager(getActivity(), ViewType.Trend);
			}
		});

		InputMethodRelativeLayout rootLayout = (InputMethodRelativeLayout) rootView
				.findViewById(R.id.softImm_relayout);
		listView.setAdapter(adapter);

		// 设置前和后加载数据可用
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);

		commentBox.setOnCommentResponseListener(this);
		commentBox.setOnCommentBoxStateListener(this);
		rootLayout.setOnSizeChangedListenner(softKeyboardListener);

		// Any touch on the list closes an open comment box. Returning false lets the list still
		// scroll on the same touch.
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (commentBox.isVisible()) {
					closeCommentBox();
				}
				return false;
			}
		});
		// Both gestures go through loadMore. The flag set here decides whether the reply replaces
		// the list or is appended to it.
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				isRefreshing = true;
				loadMore();
			}

			@Override
			public void onLoadMore() {
				isLoadingMore = true;
				loadMore();
			}
		});

		// When scrolling stops, image loading resumes after 300 ms. When scrolling starts again,
		// any pending resume is removed and loading is paused, so a quick fling never resumes in
		// between.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					getHandler2().removeMessages(MSG_RESUME_IMAGES);
					getHandler2().sendEmptyMessageDelayed(MSG_RESUME_IMAGES, 300);
				} else {
					getHandler2().removeMessages(MSG_RESUME_IMAGES);
					getHandler2().sendEmptyMessage(MSG_PAUSE_IMAGES);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});

		messageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentNavigator.startMessage(getActivity(), EClassApplication
						.getApplication().getCurrentUser().getUserId());
			}
		});
		ImageView newMessageView = (ImageView) rootView
				.findViewById(R.id.new_message);
		// The context is cast to HomepageView to read whether a new-message dot should show at
		// start.
		if (((HomepageView) context).isHasNewMessage()) {
			newMessageView.setVisibility(View.VISIBLE);
		} else {
			newMessageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * @方法：cacheFeeds
	 * 
	 * @返回类型：void
	 */
	private void cacheFeeds(String resp) {

		// The cache slot is picked the same way as in loadLocalFeeds, so a saved reply is read
		// back by the same filter. A parent with a tabType other than 0 or 1, or a user who is
		// neither teacher nor parent, saves nothing.
		String studentId = EClassApplication.getApplication().getCurrentUser()
				.getUserId();
		if (AppUtils.isTeacher()) {
			if (TextUtils.isEmpty(classId)) {
				TrendCache.saveAllTrends(studentId, resp);
			} else {
				TrendCache.saveClassTrends(studentId, classId,
						resp);
			}
		} else if (AppUtils.isParent()) {
			if (tabType == 0) {
				TrendCache.saveAllTrends(studentId, resp);
			} else if (tabType == 1) {
				TrendCache.saveTeacherTrends(studentId,
						resp);
			}
		}
	}

	/**
	 * The tag view gets the current class and tab, so its list is scoped like this one.
	 */
	private void openTagFilter(FeedLabelModel label) {
		Intent intent = new Intent(getActivity(),
				TrendsFilteredByTagActivity.class);
		intent.putExtra("label_id", label.getLabelId());
		intent.putExtra("label_name", label.getLabelName());
		intent.putExtra("class_id", classId);
		intent.putExtra("type", tabType);
		startActivity(intent);

	}

	/**
	 * Keeps the comment box's source row in view while the soft keyboard is up.
	 */
	private InputMethodRelativeLayout.OnSizeChangeListener softKeyboardListener = new InputMethodRelativeLayout.OnSizeChangeListener() {

		@Override
		public void onKeyboardShow(int keyboardHeight) {

			// Scrolls only when a comment box is open, by commentScrollOffset set from the last
			// comment event.
			if (listView == null || !commentBox.isVisible())
				return;
			// 向上移动
			listView.scrollTo(0, commentScrollOffset);
		}

		@Override
		public void onKeyboardHide(int keyboardHeight) {

			if (listView == null)
				return;
			// When the keyboard hides, the list scroll offset goes back to zero.
			listView.scrollTo(0, 0);
		}
	};

	@Override
	public void onHide(CommentBox box) {
		// Brings back the bottom tab and turns off the adapter's edit state when the comment box
		// closes.
		getHandler2().sendEmptyMessage(MSG_SHOW_BOTTOM_TAB);
		adapter.setEditable(false);
	}

	@Override
	public void onShow(CommentBox box) {
		// Hides the bottom tab and turns on the adapter's edit state while the comment box is
		// open.
		getHandler2().sendEmptyMessage(MSG_HIDE_BOTTOM_TAB);
		adapter.setEditable(true);
	}

	private void showCommentBox(String feedId, String toUserId, String toUserName) {
		commentBox.setReplyTarget(feedId,
				toUserId, toUserName);
	}

	private void showFilterPopup() {
		// The items are built only when the popup is first created; later opens reuse the same
		// popup and items.
		if (filterPopup == null) {
			filterPopup = new ClassSelectPopup(getActivity(),
					buildFilterItems());
			filterPopup.setOnClassSelectedListener(this);
			filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// When the popup closes, the tab arrow turns back to its collapsed icon.
					setFilterArrowIcon(false);
				}
			});
		}
		// The popup drops down under the top bar.
		View topView = getView().findViewById(R.id.top_layout);
		filterPopup.showAsDropDown(topView, 0, 0);
	}

	/**
	 * 
	 * @方法：buildFilterItems
	 * 
	 * @返回类型：ArrayList<ClassSelectPopup.ClassItem>
	 */
	private ArrayList<ClassSelectPopup.ClassItem> buildFilterItems() {
		// The first item is the all-trends entry, whose code matches an empty classId. One item
		// per known class follows.
		ArrayList<ClassSelectPopup.ClassItem> list = new ArrayList<ClassSelectPopup.ClassItem>();
		list.add(new ClassSelectPopup.ClassItem("", AppUtils
				.getString2(R.string.group_fragment_tab_all_trends), false));
		if (!NetworkUtil.isEmptyList(EClassApplication.getApplication().getClassList())) {
			for (UserClazzModel clazz : EClassApplication.getApplication()
					.getClassList()) {
				list.add(new ClassSelectPopup.ClassItem(clazz
						.getClassId(), clazz
						.getClassName(), false));
			}
		}

		// Marks the first item whose code equals the current classId, so the popup opens on the
		// active filter.
		for (ClassSelectPopup.ClassItem item : list) {
			if (TextUtils.equals(classId, item.getCode())) {
				item.setSelected(true);
				break;
			}
		}
		return list;
	}

	/**
	 * 
	 * @方法：setFilterArrowIcon
	 * 
	 * @返回类型：void
	 */
	private void setFilterArrowIcon(boolean up) {
		// Picks the collapsed or expanded arrow icon for the teacher tab.
		int resId = !up ? R.drawable.group_ico_more_white
				: R.drawable.group_ico_packup_white;
		((ImageView) teacherTabLayout.findViewById(R.id.img_tab_all))
				.setImageResource(resId);
	}

	/**
	 * 请求圈子数据，无网络时结束加载并提示
	 */
	final void loadMore() {
		// When offline, finishLoading is still called, so the pull or load-more animation stops
		// and the flags clear before the toast.
		if (!NetworkUtil.isNetworkConnected()) {
			finishLoading();
			NetAlertEnum.NO_NET.showToast();
			return;
		}
		requestFeeds();
	}

	private void requestFeeds() {
		// Builds the feed query for the current user, tab and class filter.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", EClassApplication.getApplication()
				.getCurrentUser().getUserId());
		params.put("type", String.valueOf(tabType));
		// Page size is 10 feeds per request.
		params.put("limit", "10");
		if (!TextUtils.isEmpty(classId)) {
			params.put("classIds", classId);
		}

		// For load-more, the id of the last feed shown is the cursor for the next page. It is
		// empty when the list is empty.
		if (isLoadingMore) {
			if (feeds.size() > 0) {
				params.put("feedIdGet", "" + feeds.get(feeds.size() - 1).getId());
			} else {
				params.put("feedIdGet", "");
			}

		}

		// The empty placeholder is hidden while a request is in flight; finishLoading re-evaluates
		// it.
		emptyView.setVisibility(View.GONE);
		trendApi.getTrends(
				params,
				new BaseRequestHandler<TrendRequestResult>(getActivity(),
						true) {

					@Override
					public void onFinish() {
						LogUtil.error(LOG_TAG, "request finished");
						// Runs when the request ends, so flags and animations are reset whether or
						// not data arrived.
						finishLoading();
					}

					@Override
					public void onSuccess(Notice notice,
							TrendRequestResult result) {
						// A refresh replaces the list. Any other call appends, including requests
						// sent with neither flag set.
						if (isRefreshing) {
							onRefreshed(notice, result);
						} else {
							onFeedsLoaded(notice, result);
						}
					}

				});
	}

	/**
	 * 上拉加载更多完成后追加数据
	 */
	void onFeedsLoaded(Notice notice, TrendRequestResult result) {
		// Appends the new page to the end of the current list.
		feeds.addAll(result.getFeedModels());
		adapter.notifyDataSetChanged();
		finishLoading();
	}

	final void finishLoading() {
		// Stops only the animation whose flag is set, then clears that flag. This order matters
		// because requestFeeds reads the flags when the reply comes back.
		if (isRefreshing) {
			listView.stopRefresh();
			isRefreshing = false;
		}
		if (isLoadingMore) {
			listView.stopLoadMore();// 加载完成后调用这句话
			isLoadingMore = false;
		}
		setHeaderVisible(false);
		// Shows the empty placeholder only when, after loading, no feeds remain.
		updateEmptyView(feeds);
	}

	private void updateEmptyView(ArrayList<FeedModel> list) {
		if (NetworkUtil.isEmptyList(list)) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	private void initRefreshFlags() {
		// All users get the all-feeds key. Teachers also get one key per class, and parents get
		// the teacher-only key.
		needRefreshMap = new HashMap<String, Boolean>();
		needRefreshMap.put(ALL_TOTAL_TREND, true);
		if (AppUtils.isTeacher()) {
			List<UserClazzModel> classList = EClassApplication.getApplication()
					.getClassList();
			for (UserClazzModel uc : classList) {
				needRefreshMap.put(uc.getClassId(), true);
			}
		} else if (AppUtils.isParent()) {
			needRefreshMap.put(TEACHER_TREND, true);
		}
	}

	/**
	 * 取出当前列表的刷新标志，需要刷新时将其清除
	 * 
	 * @返回类型：boolean
	 */
	private boolean consumeRefreshFlag() {
		// Looks up the flag for the list now shown and clears it when it is true, so only the
		// first visit after a flag is set refreshes. Example: a teacher on class c1 with c1 true
		// gets true and c1 becomes false; the next call returns false.
		String refreshKey = "";
		boolean needRefresh = false;
		if (AppUtils.isTeacher()) {
			if (TextUtils.isEmpty(classId)) {
				refreshKey = ALL_TOTAL_TREND;
				needRefresh = needRefreshMap.get(refreshKey);
			} else {
				refreshKey = classId;
				needRefresh = needRefreshMap.get(refreshKey);
			}
		} else if (AppUtils.isParent()) {
			if (tabType == 0) {
				refreshKey = ALL_TOTAL_TREND;
				needRefresh = needRefreshMap.get(refreshKey);
			} else if (tabType == 1) {
				refreshKey = TEACHER_TREND;

				needRefresh = needRefreshMap.get(refreshKey);
			}
		}

		if (needRefresh) {
			needRefreshMap.put(refreshKey, false);
		}
		return needRefresh;
	}

	/**
	 * 显示缓冲中的记录，然后上拉刷新最新数据
	 * 
	 * @方法：refreshList
	 * 
	 * @返回类型：void
	 */
	private void refreshList() {
		// Any load in progress is stopped and its flags cleared before the list is rebuilt.
		if (isRefreshing) {
			listView.stopRefresh();
			isRefreshing = false;
		}
		if (isLoadingMore) {
			listView.stopLoadMore();// 加载完成后调用这句话
			isLoadingMore = false;
		}
		setHeaderVisible(false);
		emptyView.setVisibility(View.GONE);
		// The list is emptied first, so the cached data below fully replaces what the previous
		// filter showed.
		feeds.clear();
		ArrayList<FeedModel> list = loadLocalFeeds();
		boolean needRefresh = consumeRefreshFlag();
		// No refresh is due. With an empty cache the header shows and a network load runs that
		// appends into the empty list. With data in the cache, it is shown without any request.
		if (!needRefresh) {
			if (NetworkUtil.isEmptyList(list)) {
				adapter.notifyDataSetChanged();
				setHeaderVisible(true);
				loadMore();
			} else {
				feeds.addAll(list);
				adapter.notifyDataSetChanged();
				listView.setSelection(0);
				setHeaderVisible(false);
				updateEmptyView(feeds);
			}
		}else {
			// A refresh is due. The cache, if any, is shown with the header, then isRefreshing
			// routes the reply to onRefreshed, which replaces the list.
			if (NetworkUtil.isEmptyList(list)) {
				adapter.notifyDataSetChanged();
				setHeaderVisible(true);
			} else {
				feeds.addAll(list);
				adapter.notifyDataSetChanged();
				listView.setSelection(0);
				setHeaderVisible(true);
				updateEmptyView(feeds);
			}
			isRefreshing = true;
			loadMore();
		}
	
	}

	private ArrayList<FeedModel> loadLocalFeeds() {
		// This local list shadows the field of the same name.
		ArrayList<FeedModel> feeds = new ArrayList<FeedModel>();
		String json = "";
		if (AppUtils.isTeacher()) {
			if (TextUtils.isEmpty(classId)) {
				json = TrendCache.loadAllTrends(userId);
			} else {
				json = TrendCache.loadClassTrends(userId, classId);
			}
		} else if (AppUtils.isParent()) {
			if (tabType == 0) {
				json = TrendCache.loadAllTrends(userId);
			} else if (tabType == 1) {
				json = TrendCache
						.loadTeacherTrends(userId);
			}
		}
		if (!TextUtils.isEmpty(json)) {
			try {
				// The feeds are parsed from the cached JSON; parseFeeds also overwrites newMsgNum
				// with the cached total.
				feeds=parseFeeds(json);
				if (!NetworkUtil.isEmptyList(feeds)) {
					// Removes feeds whose owner has an empty user id. i is stepped back after each
					// removal so the element shifted into slot i is checked; for example, with [a,
					// b, c] and b removed at 1, i goes back to 0 and then checks c at 1.
					for (int i = 0; i < feeds.size(); i++) {
						if (TextUtils.isEmpty(feeds.get(i).getOwner().getUserId())) {
							feeds.remove(i);
							i--;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return feeds;
	}

	/**
	 * 
	 * @方法：onRefreshed
	 * 
	 * @返回类型：void
	 */
	void onRefreshed(Notice notice, TrendRequestResult result) {
		// The raw reply is cached first, so the next refreshList for this filter shows it at once.
		cacheFeeds(result.getJsonResp());
		
		
		feeds.clear();
		feeds.addAll(result.getFeedModels());
		newMsgNum = result.getNewMsgNum();
		// A positive count shows the new-feed banner, which MSG_NEW_MESSAGE_ANIM hides after 1500
		// ms.
		if (newMsgNum > 0) {
			newNumText.setText(getResources().getString(
					R.string.group_fragment_new_feed, newMsgNum));
			newNumText.setVisibility(View.VISIBLE);
			getHandler2().sendEmptyMessageDelayed(
					MSG_NEW_MESSAGE_ANIM, 1500);
		}
		newMsgNum = 0;
		LogUtil.error("yhtest", "refres group by refresh ");
		// Drops feeds whose upload failed before the list is redrawn.
		removeFailedFeeds();
		// Releases any view bound to the audio player, since the rows are about to be rebuilt.
		AudioPlayer.getInstance(getActivity()).detachView();
		// For each locally published feed that the server returned with the same id, its local
		// attachments are kept only if every one of their files still exists on disk. Otherwise
		// the server's attachments stay.
		for (int i = 0; i < pendingUploadFeeds.size(); i++) {
			boolean isExit = true;
			for (int p = 0; p < feeds.size(); p++) {
				if (pendingUploadFeeds.get(i).getId() == feeds.get(p).getId()) {
					// 暂存附件的本地文件都存在时沿用暂存的附件
					for (FeedAttachmentModel am : pendingUploadFeeds.get(
							i).getAttachments()) {

						// The download URL is parsed as a URI and its path is checked as a local
						// file.
						if (!FileUtil.isFileExist(URI.create(am
								.getDownloadUrl()).getPath())) {
							isExit = false;
							break;
						}
					}

					if (isExit) {
						feeds.get(p).setAttachments(
								pendingUploadFeeds.get(i).getAttachments());
					}
				}
			}
		}
		// Stops the refresh animation and updates the empty view, then redraws and jumps to the
		// top.
		finishLoading();
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
	}

	/**
	 * 
	 * @方法：removeFailedFeeds
	 * 
	 * @返回类型：void
	 */
	private void removeFailedFeeds() {
		// Applies the upload-database states without redrawing; the redraw happens at the end of
		// this method.
		refreshUploadStatus(false);
		List<FeedModel> temp = new ArrayList<FeedModel>();
		for (int i = 0; i < feeds.size(); i++) {
			FeedModel feed = feeds.get(i);
			// A feed is dropped only when its status is 2 and its uploading status is 0; every
			// other feed is kept in order.
			if (feed.getStatus() == 2 && feed.getUploadingStatus() == 0) {
				;
			} else {
				temp.add(feed);
			}
		}
		feeds.clear();
		feeds.addAll(temp);
		adapter.notifyDataSetChanged();

	}

	final void confirmDeleteFailedTasks() {
		// Cancels any earlier dialog first, so two confirmations never stack.
		DialogUtil.cancelDialog(uploadDialog);
		uploadDialog = DialogUtil.createChooseDialog(getActivity(), "\u786e\u5b9a\u5220\u9664\u6240\u6709\u4e0a\u4f20\u5931\u8d25\u7684\u4efb\u52a1\uff1f", "\u53d6\u6d88",
				"\u786e\u8ba4", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Removes this user's records from the upload database, then closes the
						// dialog.
						UploadDbManager.getInstance(getActivity())
								.deleteAllByContent(userId);
						uploadDialog.dismiss();
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						uploadDialog.dismiss();
					}
				});
		uploadDialog.show();
	}

	final void closeCommentBox() {
		// Lets the comment box either close or confirm, depending on its state.
		commentBox.dismissOrConfirm();
	}

	/**
	 * 设置老师版的状态
	 */
	private void setupTabs(View rootView) {
		// A teacher sees the class filter tab; any other user sees the two parent buttons.
		if (AppUtils.isTeacher()) {
			teacherTabLayout.setVisibility(View.VISIBLE);
			// With exactly one class there is nothing to filter, so the tab is disabled, its arrow
			// hidden and no click listener is set.
			if (EClassApplication.getApplication().getClassList().size() == 1) {
				teacherTabLayout.setEnabled(false);
				((ImageView) teacherTabLayout.findViewById(R.id.img_tab_all))
						.setVisibility(View.GONE);
			} else {
				teacherTabLayout.setOnClickListener(this);
			}
		} else {
			parentTabLayout.setVisibility(View.VISIBLE);

			parentTabLayout.findViewById(R.id.tag_all_btn)
					.setOnClickListener(this);
			parentTabLayout.findViewById(R.id.tag_teacher_btn)
					.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// On each tab, a tap while the comment box is open only closes the box.
		switch (v.getId()) {

		case R.id.group_title_teacher:
			if (commentBox.isVisible()) {
				closeCommentBox();
			} else {
				setFilterArrowIcon(true);
				showFilterPopup();
			}
			break;

		case R.id.tag_all_btn:
			if (commentBox.isVisible()) {
				closeCommentBox();
			} else {
				setTagButtonState(true);

				// tabType is set before refreshList, which reads it to pick the cache, the refresh
				// key and the request type.
				tabType = 0;
				trendApi.cancelRequests();
				trendApi.cancelRequest(STUDENT_TAG);
				refreshList();
			}
			break;

		case R.id.tag_teacher_btn:
			if (commentBox.isVisible()) {
				closeCommentBox();
			} else {
				setTagButtonState(false);

				tabType = 1;
				trendApi.cancelRequests();
				trendApi.cancelRequest(TEACHER_TAG);
				refreshList();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * @param code
	 *            0成功，1失败，2超时
	 * @param comment
	 *            评论内容
	 * 
	 * @返回类型：void
	 */
	@Override
	public void onCommentResponse(int code, CommentModel comment) {
		// The adapter's edit state is turned off whatever the result.
		adapter.setEditable(false);
		switch (code) {
		// On success the comment is added to every feed with a matching id, since the loop does
		// not stop at the first match, and the comment count rises by one.
		case 0:
			int id = comment.getFeedId();
			for (int i = 0; i < feeds.size(); i++) {
				FeedModel article = feeds.get(i);
				if (id == article.getId()) {
					article.getComments().add(comment);
					article.setCommentCount(article.getCommentCount() + 1);
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case 1:
			ToastUtil.showNoticeToast(getActivity(), getString(R.string.group_fragment_send_fail));
			break;
		case 2:
			ToastUtil.showNoticeToast(getActivity(), getString(R.string.group_fragment_send_time_out));
			break;
		default:
			break;
		}
	}

	/**
	 * Needs rootView, so it only works after onCreateView.
	 */
	public void setNewMessageVisible(boolean visible) {
		ImageView newMessageView = (ImageView) rootView
				.findViewById(R.id.new_message);
		if (visible) {
			newMessageView.setVisibility(View.VISIBLE);
			// Showing the dot may also show the one-time new-message guide.
			showFirstLaunchTips2();
		} else {
			newMessageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 圈子引导已显示过而消息引导未显示时，提示新消息入口
	 */
	private void showFirstLaunchTips2() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(EClassApplication.getApplication());
		// Both keys default to true, so on a fresh install nothing shows here. The guide appears
		// only once the group guide has been seen and the message guide has not.
		if (prefs.getBoolean("is_message_first_show", true)
				&& !prefs.getBoolean("is_group_first_show", true)) {
			LogUtil.debug(LOG_TAG, "showFirstLaunchTips()"
					+ prefs.getBoolean("is_message_first_show", true) + ", "
					+ !prefs.getBoolean("is_group_first_show", true));
			// The popup is posted 100 ms later against the message button.
			messageButton.postDelayed(new Runnable() {

				@Override
				public void run() {
					PopupwindowUtil.showPopupwindow(getActivity(),
							R.drawable.popwindow_up_right, R.string.guide_message, PopupwindowUtil.DOWN_LEFT,
							messageButton);
				}
			}, 100);
			// The flag is saved right away, not when the popup appears, so the guide is offered at
			// most once.
			prefs.edit().putBoolean("is_message_first_show", false).commit();
		}
	}

	/**
	 * Shows the tab guide under the parent title bar; its dismiss listener does nothing.
	 */
	public void showGuidePopup() {

		View view = rootView.findViewById(R.id.group_title_parent);
		PopupwindowUtil.showPopupwindow(getActivity(),
				R.drawable.popwindow_up, R.string.guide_group_tab_all, PopupwindowUtil.DOWN,
				view).setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
			}
		});

	}

	public final String getClassId() {
		return classId;
	}

	public void showUploadInfoIfNeeded() {
		// Reveals the upload banner when this user has upload records; it never hides it.
		if (UploadDbManager.getInstance(getActivity())
				.hasUploadingInfo(userId)) {

			uploadInfoLayout.setVisibility(View.VISIBLE);

		}
	}

	public void showMessageGuide() {
		ImageView messageView = (ImageView) rootView.findViewById(R.id.message);
		// Shows the message guide only while the new-message dot is visible and the guide has not
		// been shown before, then records that it was shown.
		if (((ImageView) rootView.findViewById(R.id.new_message)).getVisibility() == View.VISIBLE) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
			SharedPreferences.Editor editor = prefs.edit();
			if (prefs.getBoolean("is_message_first_show", true)) {
				PopupwindowUtil.showPopupwindow(getActivity(), R.drawable.popwindow_up_right,
						R.string.guide_message, PopupwindowUtil.DOWN_LEFT, messageView);
				editor.putBoolean("is_message_first_show", false).commit();
			}
		}
	}

	/**
	 * Only feeds with typeExt 1 carry a homework assignment to compare. The first one matching the
	 * id gets its count raised by one, then the list is redrawn and jumps to the top.
	 */
	private void incrementHomeworkCommitCount(int commitId) {
		if (!NetworkUtil.isEmptyList(feeds)) {
			for (FeedModel model : feeds) {
				if (model.getTypeExt() == 1) {
					if (model.getHomeworkAssign().getHomeworkAssignId() == commitId) {
						int count = model.getHomeworkAssign().getCommitCount();
						model.getHomeworkAssign().setCommitCount(count + 1);
						break;
					}
				}
			}
			adapter.notifyDataSetChanged();
			listView.setSelection(0);
		} else {
			return;
		}
	}

	/**
	 * Removes only the first feed with the given id.
	 */
	private synchronized void removeFeedById(int feedId) {
		for (int i = 0; i < feeds.size(); i++) {
			if (feeds.get(i).getId() == feedId) {
				feeds.remove(i);
				break;
			}
		}
	}

	/**
	 * Returns true only when it closed the comment box, so the host can handle back otherwise.
	 */
	public boolean onBackPressed2() {
		boolean handled = false;
		if (commentBox.isVisible()) {
			closeCommentBox();
			handled = true;
		}
		return handled;
	}

	/**
	 * When the upload database has records for the user, each feed is reset to 0 and then takes
	 * the status of its matching record. Without records, feeds already at status 1 keep it and
	 * the rest are set to 0.
	 */
	void refreshUploadStatus(boolean isRefresh) {
		List<TweetInfo> fails = UploadDbManager
				.getInstance(getActivity()).findTweetInfos(
						userId);
		LogUtil.error("yhtest", "enter refresh");
		if (!NetworkUtil.isEmptyList(fails)) {
			for (int i = 0; i < feeds.size(); i++) {
				FeedModel feed = feeds.get(i);
				feed.setUploadingStatus(0);
				LogUtil.error("yhtest", "faidlist tweet status is "
						+ feed.getStatus());
				for (int j = 0; j < fails.size(); j++) {
					if (feed.getId() == fails.get(j).getTweetId()) {
						LogUtil.error("yhtest", "upload task status is "
								+ fails.get(j).getStatus()
								+ ";taskid is " + fails.get(j).getTweetId());
						feed.setUploadingStatus(fails.get(j).getStatus());
						break;
					}
				}
			}
		} else {
			LogUtil.error("yhtest", "fails task size is 0");
			// Nothing to update when no feeds are loaded.
			if (feeds == null || feeds.size() == 0) {
				LogUtil.error("yhtest", "trendInfos size is 0");
				return;
			}
			for (int i = 0; i < feeds.size(); i++) {
				FeedModel feed = feeds.get(i);
				LogUtil.error("yhtest", "tweet status is "
						+ feed.getStatus());
				if (feed.getUploadingStatus() == 1) {
				} else {
					feed.setUploadingStatus(0);
				}
			}
		}
		// The redraw is skipped for callers such as removeFailedFeeds that redraw afterwards.
		if (isRefresh) {
			adapter.notifyDataSetChanged();
		}
	}

	private void fetchUnreadCount() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", EClassApplication.getApplication().getCurrentUser().getUserId());
		trendApi.getUnreadCount(params,
				new BaseRequestHandler<Integer>(getActivity(),
						false) {
					@Override
					public void onSuccess(Notice notice, Integer result) {
						// The dot is shown only for a positive count; this callback never hides
						// it.
						if (result > 0) {
							setNewMessageVisible(true);
						}
					}
				});
	}

	/**
	 * Expects an object with a "data" field holding the feed array and an integer "total". A
	 * missing field throws JSONException, which loadLocalFeeds catches.
	 */
	private ArrayList<FeedModel> parseFeeds(String json) throws JSONException {
		Gson gson = new Gson();
		Type listType = new TypeToken<ArrayList<FeedModel>>() {
		}.getType();
		ArrayList<FeedModel> feeds = new ArrayList<FeedModel>();
		JSONObject mainObj = new JSONObject(json);
		String feedsJson = mainObj.getString("data");
		// Side effect: the cached total overwrites newMsgNum.
		newMsgNum = mainObj.getInt("total");
		feeds = gson.fromJson(feedsJson, listType);
		GroupUtil.peiHeJieKou(feeds);
		return feeds;
	}

	/**
	 * The greenrobot EventBus delivers events to this method on the main thread, so it can touch
	 * views and the feeds list directly.
	 */
	public void onEventMainThread(Message2 event) throws InterruptedException {

		switch (event.getWhat()) {
		// 回复评论
		case MessageCodes.SHOW_GROUP_COMMENT_BOX:
			// A second show request while the box is open closes it instead, so the event acts as
			// a toggle.
			if (commentBox.isVisible()) {
				closeCommentBox();
				break;
			}
			Bundle bundle = (Bundle) event.getObj();
			String feedId = bundle.getString("feedId");
			String toUserId = bundle.getString("toUserId");
			String toUserName = bundle.getString("toUserName");
			// A missing or zero ref_height keeps the previous scroll offset.
			int refHeight = bundle.getInt("ref_height", 0);
			if (refHeight != 0) {
				commentScrollOffset = refHeight - NetworkUtil.getStatusBarHeight();
			}
			showCommentBox(feedId, toUserId, toUserName);
			break;
		case MessageCodes.REFRESH_GROUP_FEEDS:
			// Sends a request with whatever flags are set; with neither set, the reply is appended
			// to the list.
			requestFeeds();
			break;
		// 评论后的圈子替换原有圈子
		case MessageCodes.FEED_UPDATED:

			FeedModel newFeed = new FeedModel();
			newFeed = (FeedModel) event.getObj();

			for (int j = 0; j < feeds.size(); j++) {
				if (newFeed.getId() == feeds.get(j).getId()) {
					feeds.remove(j);
					// Keeps at most six comments on the updated feed before it replaces the old
					// one in place.
					trimComments(newFeed, 6);
					feeds.add(j, newFeed);
					break;
				}
			}
			// The selected position is read before the redraw and restored after it.
			int index = listView.getSelectedItemPosition();
			adapter.notifyDataSetChanged();
			listView.setSelection(index);
			break;
		// 新上传的圈子
		case MessageCodes.FEED_PUBLISHED:
			// The all-feeds list is marked stale in every case. The new feed is inserted only
			// while the all-classes, all-feeds list is shown.
			needRefreshMap.put(ALL_TOTAL_TREND, true);
			if (!TextUtils.isEmpty(classId) || tabType != 0) {
				break;
			}
			FeedModel feed = (FeedModel) event.getObj();
			// Attachments are marked local because their files come from this device.
			for (int i4 = 0; i4 < feed.getAttachments().size(); i4++) {
				feed.getAttachments().get(i4).setLocal(true);
			}
			try {
				// 这里返回的是编码后的信息，我们需要获取原始信息
				String content = feed.getContent();
				// The content arrives URL-encoded and is decoded as UTF-8 before display. If
				// decoding fails, the encoded text stays.
				content = URLDecoder.decode(content, "utf-8");
				feed.setContent(content);
			} catch (UnsupportedEncodingException e) {
				LogUtil.error("\u8f6c\u7801\u9519\u8bef", e + "");
				e.printStackTrace();
			}

			// Recorded so that onRefreshed can reuse its local attachments once the server returns
			// it.
			pendingUploadFeeds.add(feed);
			// A typeExt 2 feed is a submission. Every typeExt 1 feed with the same assignment id
			// gets its commit count raised by one.
			if (feed.getTypeExt() == 2) {
				// 如果前面有该分类的作业的话，则显示学生提交个数加1
				for (int i5 = 0; i5 < feeds.size(); i5++) {
					if (feeds.get(i5).getTypeExt() == 1) {
						// 将前面的圈子列表中的相关作业提交数加1
						if (feed.getHomeworkAssign().getHomeworkAssignId() == feeds.get(
								i5).getHomeworkAssign().getHomeworkAssignId()) {
							feeds
									.get(i5)
									.getHomeworkAssign()
									.setCommitCount(
											feeds.get(i5).getHomeworkAssign()
													.getCommitCount() + 1);
						}
					}
				}
			}

			// 将新的圈子添加到圈子列表中的头条
			feeds.add(0, feed);
			adapter.notifyDataSetChanged();
			updateEmptyView(feeds);

			listView.setSelection(0);
			break;
		case MessageCodes.FEED_LABEL_CLICKED:
			FeedLabelModel tag = (FeedLabelModel) event.getObj();
			openTagFilter(tag);
			break;
		// 删除圈子，这里得到的是被删除的圈子id
		case MessageCodes.FEED_DELETED:
			try {
				// The whole removal is wrapped so that any exception, such as a payload that is
				// not an Integer, is ignored and the empty view is still updated.
				needRefreshMap.put(ALL_TOTAL_TREND, true);
				int deleteFeedId = (Integer) event.getObj();
				for (int i3 = 0; i3 < feeds.size(); i3++) {
					if (feeds.get(i3).getId() == deleteFeedId) {
						feeds.remove(i3);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			updateEmptyView(feeds);
			break;
		case MessageCodes.FEED_DELETED_ON_SERVER:
			// Removes the first feed with the given id.
			int removedFeedId = (Integer) event.getObj();
			for (int i3 = 0; i3 < feeds.size(); i3++) {
				if (feeds.get(i3).getId() == removedFeedId) {
					feeds.remove(i3);
					break;
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.FEED_LIST_COMMENT_DELETED:
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.REFRESH_GROUP_FEEDS_WITH_HEADER:
			requestFeeds();
			// The header is shown and pull-to-refresh disabled while this request runs.
			setHeaderVisible(true);
			break;
		// 提交作业评价
		case MessageCodes.SUBMIT_HOMEWORK_APPRAISAL:
			// The level and commit id are parsed from the map. If either fails, the defaults 0 and
			// -1 are what gets submitted.
			HashMap<String, String> map = (HashMap<String, String>) event.getObj();
			int selectIn = 0;
			int commitId = -1;
			try {
				selectIn = Integer.valueOf(map.get("level"));
				commitId = Integer.valueOf(map.get("commitId"));

			} catch (Exception e) {
			}
			submitAppraise(selectIn, commitId);
			break;
		case MessageCodes.FAILED_UPLOAD_FEED_REMOVED:
			// Removes the first feed with the given id from the list.
			removeFeedById(((Integer) event.getObj()).intValue());
			break;
		case MessageCodes.HIDE_GROUP_COMMENT_BOX:
			closeCommentBox();
			break;
		case MessageCodes.AUDIO_DOWNLOAD_STARTED:
			DataInfoModel info = (DataInfoModel) event.getObj();
			// Only downloads started from this feed list spin their view.
			if (info.getFrom() == ViewType.Trend) {
				if (info.getView() != null) {
					info.getView().startSpin();
				}
			}
			break;
		case MessageCodes.AUDIO_DOWNLOAD_FINISHED:
			DataInfoModel info2 = (DataInfoModel) event.getObj();
			if (info2.getFrom() == ViewType.Trend) {
				if (info2.getView() != null) {
					info2.getView()
							.stopSpin();
				}
				// Plays the file only when the event asks for playback and the file exists at the
				// audio directory plus the file name plus ".mp3".
				if (info2.getPlayFlag()) {
					String path = FilePaths.DOWNLOAD_AUDIO_DIR + info2.getFileName() + ".mp3";
					File file = new File(path);
					if (!file.exists()) {
						ToastUtil.showNoticeToast(context, "\u6587\u4ef6\u4e0d\u5b58\u5728");
						break;
					}
					PlayAudioManager.getInstance().play(
							FilePaths.DOWNLOAD_AUDIO_DIR + info2.getFileName() + ".mp3",
							info2.getFrom());
				}
			}
			break;
		case MessageCodes.AUDIO_NO_NETWORK:
			NetAlertEnum.NO_NET.showToast();
			break;
		// 作业提交后对应作业的提交数加1
		case MessageCodes.HOMEWORK_SUBMISSION_POSTED:
			needRefreshMap.put(ALL_TOTAL_TREND, true);
			// Only the all-classes, all-feeds list shows assignment counts that this event should
			// change.
			if (TextUtils.isEmpty(classId) && tabType == 0) {
				incrementHomeworkCommitCount(((FeedModel) event.getObj())
						.getHomeworkAssign().getHomeworkAssignId());
			}
			break;
		// 撤销提交后对应作业的提交数减1
		case MessageCodes.HOMEWORK_COMMIT_WITHDRAWN:
			needRefreshMap.put(ALL_TOTAL_TREND, true);
			// Same scope check as for publishing: other lists are only marked stale.
			if (!TextUtils.isEmpty(classId) || tabType != 0) {
				break;
			}
			int assignId = (Integer) event.getObj();
			// 根据assign id找出含有该id的圈子，将其作业提交数减1
			for (int i3 = 0; i3 < feeds.size(); i3++) {
				if (feeds.get(i3).getTypeExt() == 1) {
					if (assignId == feeds.get(i3).getHomeworkAssign().getHomeworkAssignId()) {
						// 这里需要处理一下，保证提交数能减为0，不能小于0
						int count = feeds.get(i3).getHomeworkAssign().getCommitCount() - 1;
						if (count < 0) {
							count = 0;
						}
						feeds.get(i3).getHomeworkAssign().setCommitCount(count);
					}
				}
			}
			adapter.notifyDataSetChanged();

			break;
		case MessageCodes.HOMEWORK_SUBMISSIONS_SYNCED:
			ArrayList<FeedModel> feedList = (ArrayList<FeedModel>) event.getObj();
			for (int i = 0; i < feeds.size(); i++) {
				// Only typeExt 2 submission feeds are swapped for the payload entry with the same
				// id, keeping their position.
				if (feeds.get(i).getTypeExt() == 2) {
					for (int j = 0; j < feedList.size(); j++) {
						if (feeds.get(i).getId() == feedList.get(j).getId()) {
							feeds.remove(i);
							feeds.add(i, feedList.get(j));
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.HOMEWORK_REPOSTED:
			FeedModel newModel = (FeedModel) event.getObj();
			// The reposted feed replaces the first feed with the same id in place.
			for (int k = 0; k < feeds.size(); k++) {
				FeedModel originFeed = feeds.get(k);
				if (newModel.getId() == originFeed.getId()) {
					// 修改为对应的进行操作
					feeds.remove(k);
					feeds.add(k, newModel);
					break;
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.TAG_FEEDS_CLOSED:
			ArrayList<FeedModel> changedFeeds = (ArrayList<FeedModel>) event.getObj();
			// 这里得到所有更新后的圈子列表，与当前圈子列表中所有圈子的进行对比，筛选出id一样的进行修改
			// 如果没有就不做处理
			for (int k = 0; k < feeds.size(); k++) {
				FeedModel originFeed = feeds.get(k);
				for (int k1 = 0; k1 < changedFeeds.size(); k1++) {
					FeedModel changedModel = changedFeeds.get(k1);
					if (originFeed.getId() == changedModel.getId()) {
						// 修改为对应的进行操作
						feeds.remove(k);
						feeds.add(k, changedModel);
					}
				}
			}
			adapter.notifyDataSetChanged();
			break;
		case MessageCodes.UPLOAD_FEED_REMOVED:
			// The id is parsed from the payload's text, and the iterator removes every feed with
			// that id, not just the first.
			int removeId = Integer.valueOf(event.getObj().toString());
			Iterator<FeedModel> iterator = feeds.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getId() == removeId) {
					iterator.remove();
				}
			}
			adapter.notifyDataSetChanged();
			break;
		// 删除班级作业时移除对应的圈子
		case MessageCodes.HOMEWORK_DELETED:
			try {
				needRefreshMap.put(ALL_TOTAL_TREND, true);
				int deleteAssignId = (Integer) event.getObj();
				// Removes the first typeExt 1 feed whose assignment id matches. Exceptions are
				// ignored as in FEED_DELETED.
				for (int i5 = 0; i5 < feeds.size(); i5++) {
					if (feeds.get(i5).getTypeExt() == 1) {
						if (deleteAssignId == feeds.get(i5).getHomeworkAssign().getHomeworkAssignId()) {
							feeds.remove(i5);
							break;
						}
					}
				}
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			updateEmptyView(feeds);
			break;
		default:
			break;
		}
	}

	/**
	 * A non-positive limit leaves the comments untouched.
	 */
	private void trimComments(FeedModel feed, int num) {
		if (num <= 0) {
			return;
		}
		// 评论数量超过num时只保留前num条

		if (feed.getComments().size() > num) {
			// Copies the first num comments into a new list; for example, nine comments with num 6
			// keep the first six.
			ArrayList<CommentModel> trimed = new ArrayList<CommentModel>();
			for (int i = 0; i < num; i++) {
				trimed.add(feed.getComments().get(i));
			}
			feed.setComments(trimed);
		}
	}

	private void submitAppraise(int selectIn, int commitId) {

		java.util.Map<String, Object> params = new java.util.HashMap<String, Object>();
		// The appraisal carries the chosen level, an empty comment and no check card, and is sent
		// as a JSON string next to the commit id.
		HomeworkCardAppraiseModel appraiseAddModel = new HomeworkCardAppraiseModel();
		appraiseAddModel.appraise = selectIn;
		appraiseAddModel.comment = "";
		appraiseAddModel.checkCardAdd = null;
		String ret = new Gson()
				.toJson(appraiseAddModel);
		params.put("appraiseAddModel", ret);
		// 传入作业提交的id
		params.put("homeworkCommitId", "" + commitId);
		trendApi.appraiseHomework(params,
				new BaseRequestHandler<Object>(getActivity(),
						true) {
					@Override
					public void onSuccess(Notice notice,
							Object result) {
						// The appraise reply carries no feeds (FeedApi hands over null); the
						// graded feed was already updated in place before the request.
						if (result == null) {
							return;
						}
						// The result is cast to TrendRequestResult. Each typeExt 2 feed whose id
						// appears in the reply is swapped for the returned version in place.
						ArrayList<FeedModel> feedList = ((TrendRequestResult) result).getFeedModels();
						for (int i = 0; i < feeds.size(); i++) {
							if (feeds.get(i).getTypeExt() == 2) {
								for (int j = 0; j < feedList.size(); j++) {
									if (feeds.get(i).getId() == feedList.get(j).getId()) {
										feeds.remove(i);
										feeds.add(i, feedList.get(j));
									}
								}
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
	}

}
