/*
 * Shows one shared mistake question, loaded by the id passed in the intent, as a pager of images
 * with date, tip, knowledge point and sharer below it. Both network requests make a round trip
 * over EventBus. onCreate and the collect button post a request code, onEventAsync runs a blocking
 * HTTP GET off the main thread, and it posts a result code that onEventMainThread handles on the
 * UI thread. On a successful load, getQuestionModel parses the JSON into the shared questionModel
 * field, and initData then fills the views. questionModel stays null until that first load
 * succeeds, and both threads write its collection flag.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.QuestionModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.HttpRequest;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.AdaptiveScrollView;
import com.iflytek.utilities.HackyViewPager;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.RemoteImageFragment;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错题信息Activity 
 */
public class ClassQuestionDetailView extends InsideActivity implements
		View.OnClickListener {

	public static final String TAG = ClassQuestionDetailView.class
			.getSimpleName();
	/**
	 * Key under which onSaveInstanceState stores the pager's current page.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_ARRAYS = "image_arrays";
	private EClassApplication app;
	private com.loopj.android.http.AsyncHttpClient client;
	private QuestionModel questionModel;
	private ImageView imageJing;
	private TextView tvQsIndex;
	TextView tvPicIndex;
	private TextView question_detail_tv_sharer;
	private TextView tvKnowledge;
	private LinearLayout layoutTip;
	private TextView tvTip;
	private RelativeLayout layoutBottom;
	HackyViewPager mPager;
	private ImagePagerAdapter mAdapter;
	private int questionCount = 0;
	private RelativeLayout layoutInfo;
	private TextView cqdl_btn_addMyCollection;
	private LinearLayout cqdl_ll_bottom;
	private LoadingDialog2 mLoadingDialog;
	private RelativeLayout bottom_banner;
	private AdaptiveScrollView scrollViewTips;
	private TextView question_detail_date;
	/**
	 * Backing list for the pager. The adapter holds this same list object, so its page count
	 * follows whatever initData appends here.
	 */
	private List<String> imageList = new ArrayList<String>();
	/**
	 * Taken from the intent extra, and -1 when the extra is absent.
	 */
	private int mistakeId;

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 底部显示错题信息
		tvQsIndex.setText("错题详情");

		// Does nothing until a detail response has been parsed.
		if (questionModel != null) {
			QuestionModel model = this.questionModel;
			this.imageList.addAll(this.questionModel.getPics());
			mAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
					imageList);
			mPager.setAdapter(mAdapter);
			mPager.setCurrentItem(0);
			// Sets the indicator for page 1 by hand; later pages are labelled by the page-change
			// listener set up in listener().
			tvPicIndex.setText("(1/" + imageList.size() + ")");
			String date = this.transmitDate(model.getcDate());
			question_detail_date.setText(date);
			if (model.isRefine()) {
				imageJing.setVisibility(View.VISIBLE);
			} else {
				imageJing.setVisibility(View.GONE);
			}
			// getQuestionModel turns a missing, empty or "null" tip into "", so an empty string
			// here means there is no tip.
			if ("".equals(model.getDescribe())) {
				tvTip.setText("错题贴士：未添加");
			} else {
				tvTip.setText("错题贴士： " + Html.fromHtml(model.getDescribe()));
			}

			// An empty name, which getQuestionModel also produces for a missing or "null" value,
			// shows the not-selected label.
			if (!"".equals(model.getKnowledgeName())
					&& !"".equals(model.getKnowledgeName())) {
				tvKnowledge.setText("知识点：" + model.getKnowledgeName());
			} else {
				tvKnowledge.setText("知识点：未选择");
			}

			question_detail_tv_sharer.setText("分享者： " + model.getSharerName());

			// The collect banner is shown only to a user who is not a teacher and is not the one
			// who shared the question.
			if (!app.getCurrentUser().getRoleName().equals("teacher")
					&& !app.getCurrentUser().getUserId()
							.equals(this.questionModel.getUserId())) {
				bottom_banner.setVisibility(View.VISIBLE);
			} else {
				bottom_banner.setVisibility(View.GONE);
			}
			// The initial state comes from the response's hasAdded flag. Disabling the button
			// stops repeat collects.
			if (model.isAddCollection()) {
				cqdl_btn_addMyCollection.setText("已收藏到我的错题本");
				cqdl_btn_addMyCollection.setEnabled(false);
			} else {
				cqdl_btn_addMyCollection.setText("收藏到我的错题本");
				cqdl_btn_addMyCollection.setEnabled(true);
			}

		}

	}

	private void showLoadingDialog(String msg) {
		// Cancels any earlier dialog first, so only one loading dialog is open and the field
		// always refers to it.
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = DialogUtil.createLoadingDialog(this, msg);
		mLoadingDialog.show();
	}

	/**
	 * Expects month digits at characters 5–6 and day digits at 8–9. For example, month "03" and
	 * day "08" give "03月08日". Null or empty input gives "", and a non-empty string shorter than 10
	 * characters throws StringIndexOutOfBoundsException.
	 */
	private String transmitDate(String date) {
		String monthString = "";
		if (date == null || date.equals("")) {
			monthString = "";
		} else {
			String day = date.substring(8, 10);
			String month = date.substring(5, 7);
			monthString = month + "月" + day + "日";
		}

		return monthString;
	}

	/**
	 * Reads day and month from the same positions as transmitDate, but has no null or empty check,
	 * and returns the day followed by the Chinese month name. Any month text not in 01–12 falls
	 * back to 一月.
	 */
	private static String transmitTime(String date) {
		String timeString = "";
		String day = date.substring(8, 10);
		String month = date.substring(5, 7);
		String monthString = "";
		if ("01".equals(month)) {
			monthString = "一月";
		} else if ("02".equals(month)) {
			monthString = "二月";
		} else if ("03".equals(month)) {
			monthString = "三月";
		} else if ("04".equals(month)) {
			monthString = "四月";
		} else if ("05".equals(month)) {
			monthString = "五月";
		} else if ("06".equals(month)) {
			monthString = "六月";
		} else if ("07".equals(month)) {
			monthString = "七月";
		} else if ("08".equals(month)) {
			monthString = "八月";
		} else if ("09".equals(month)) {
			monthString = "九月";
		} else if ("10".equals(month)) {
			monthString = "十月";
		} else if ("11".equals(month)) {
			monthString = "十一月";
		} else if ("12".equals(month)) {
			monthString = "十二月";
		} else {
			monthString = "一月";
		}
		timeString = day + " " + monthString;

		return timeString;
	}

	/**
	 * Text fields whose value is missing, empty or the string "null" are stored as "". If a
	 * JSONException is thrown partway, it is printed and the partly filled model is still
	 * returned, so any fields not yet set keep their defaults.
	 */
	public QuestionModel getQuestionModel(JSONObject object) {
		QuestionModel model = new QuestionModel();
		try {
			model.setQid(object.optInt("mistakeId"));// 错题标识
			model.setCollectionId(object.optString("collectionId"));// 收藏标识
			// Only the value 1 marks the question as refined; any other value, or a missing key,
			// gives false.
			if (1 == object.optInt("isRefine", 0)) {
				model.setRefine(true);
			} else {
				model.setRefine(false);
			}
			model.setSkill(object.optInt("masterLevel", 0));// 掌握度

			// org.json's optString returns the text "null" for a JSON null, so that text is
			// treated the same as an empty value.
			if ("null".equals(object.optString("knowledgeCode", ""))
					|| "".equals(object.optString("knowledgeCode", ""))) {
				model.setKnowledgeCode("");
			} else {
				model.setKnowledgeCode(object.optString("knowledgeCode"));// 知识点代码
			}

			if ("null".equals(object.optString("knowledgeName", ""))
					|| "".equals(object.optString("knowledgeName", ""))) {
				model.setKnowledgeName("");
			} else {
				model.setKnowledgeName(object.optString("knowledgeName"));// 知识点名
			}

			if ("null".equals(object.optString("tips", ""))
					|| "".equals(object.optString("tips", ""))) {
				model.setDescribe("");
			} else {
				model.setDescribe(object.optString("tips", ""));// 错题贴士
			}

			if ("null".equals(object.optString("avatar", ""))
					|| "".equals(object.optString("avatar", ""))) {
				model.setSharerAvatarUrl("");
			} else {
				model.setSharerAvatarUrl(object.optString("avatar", ""));// 分享者头像
			}

			if ("null".equals(object.optString("userName", ""))
					|| "".equals(object.optString("userName", ""))) {
				model.setSharerName("");
			} else {
				model.setSharerName(object.optString("userName", ""));// 分享者姓名
			}

			model.setAddCollection(object.optBoolean("hasAdded", false));
			model.setUserId(object.optString("userId", ""));// 分享者ID
			model.setShareRoleName(object.optString("roleName"));// 分享者角色

			if (1 == object.optInt("isRefine", 0)) {
				model.setRefine(true);
			} else {
				model.setRefine(false);
			}

			// Only the first attachment supplies the list thumbnail. Only attachments with a
			// usable previewUrl become pager pictures.
			JSONArray array = object.optJSONArray("attachList");
			List<String> picList = new ArrayList<String>();
			if (array != null) {
				for (int j = 0; j < array.length(); j++) {
					// 解析当前节点所对应json的所有数据
					JSONObject tempObj = array.getJSONObject(j);
					if (j == 0) {
						if ("null".equals(tempObj.optString("thumbUrl", ""))
								|| "".equals(tempObj.optString("thumbUrl", ""))) {
							model.setPrePicUrl("");
						} else {
							model.setPrePicUrl(tempObj.optString("thumbUrl", ""));// 列表图像
						}
					}
					if (!"null".equals(tempObj.optString("previewUrl", ""))
							&& !"".equals(tempObj.optString("previewUrl", ""))) {
						picList.add(tempObj.getString("previewUrl"));// 错题的每张图片
					}

				}
			}
			model.setPics(picList);
			// Counts every attachment, including those skipped for lacking a preview, so this can
			// be larger than the picture list.
			model.setQuestionCount(array == null ? 0 : array.length());
			model.setShareType(object.optInt("shareType", 0));// 分享类型

			// cTime is required. A missing key jumps to the catch block, while a value shorter
			// than 10 characters throws out of this method uncaught.
			model.setcDate(object.getString("cTime").substring(0, 10));
			model.setTransmitDate(transmitTime(object.getString("cTime")));
			model.setGradeCode(object.optString("grade"));// 所属年级
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return model;
	}

	/**
	 * Inflates the layout and caches its views. This must run before listener() and before any
	 * event handler touches these fields. layoutBottom and bottom_banner both refer to the same
	 * view id.
	 */
	public void init() {
		setContentView(R.layout.class_question_detail_layout);
		this.layoutInfo = (RelativeLayout) this
				.findViewById(R.id.question_info);
		imageJing = (ImageView) findViewById(R.id.class_question_detail_jing);
		tvQsIndex = (TextView) this
				.findViewById(R.id.question_detail_question_index);
		tvPicIndex = (TextView) this.findViewById(R.id.question_detail_pic_index);
		layoutTip = (LinearLayout) findViewById(R.id.question_detail_layout_tip);
		tvTip = (TextView) findViewById(R.id.question_detail_tv_tip);
		this.layoutBottom = (RelativeLayout) findViewById(R.id.bottom_banner);
		question_detail_date = (TextView) findViewById(R.id.question_detail_date);
		mPager = (HackyViewPager) findViewById(R.id.question_detail_pager);
		question_detail_tv_sharer = (TextView) findViewById(R.id.question_detail_tv_sharer);
		tvKnowledge = (TextView) findViewById(R.id.question_detail_know);
		cqdl_btn_addMyCollection = (TextView) findViewById(R.id.cqdl_btn_addMyCollection);
		cqdl_ll_bottom = (LinearLayout) findViewById(R.id.cqdl_ll_bottom);
		bottom_banner  = (RelativeLayout) findViewById(R.id.bottom_banner);
		scrollViewTips  = (AdaptiveScrollView) findViewById(R.id.scrollview_tips);
	}

	/***
	 * 对界面元素进行事件绑定
	 */
	public void listener() {

		findViewById(R.id.top_button_left).setOnClickListener(this);
		cqdl_btn_addMyCollection.setOnClickListener(this);

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Builds the 1-based indicator text from the adapter's current count, e.g.
				// position 2 of 5 is passed as 3 and 5.
				int count = mPager.getAdapter().getCount();
				String txt = getString(R.string.viewpager_indicator, position + 1,
						count);
				tvPicIndex.setText(txt);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_button_left:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;

		case R.id.cqdl_btn_addMyCollection:
			// Without a network connection, only a toast is shown. If the question is already
			// collected, the click does nothing.
			if(NetworkUtil.isNetworkAvailable()){
				// 没有收藏时，则收藏
				 if(!questionModel.isAddCollection()){
						// Handled by onEventAsync on a background thread. questionModel must
						// already be loaded by this point.
						EventBus.getDefault().post(new Message2(MessageCodes.COLLECT_MISTAKE));
				 } 
			}else{
				NetAlertEnum.NO_NET.showToast();	
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EClassApplication) getApplicationContext();
		if (app.getCurrentUser() != null
				&& !TextUtils.isEmpty(app.getCurrentUser().getUserId())) {
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}
		// Registration comes before the load is posted, because this same object receives both the
		// async request and the main-thread result it triggers.
		EventBus.getDefault().register(this);
		mistakeId = getIntent().getIntExtra("mistakeId", -1);
		// With no id, the activity only shows a toast: no layout is set, no listeners are bound
		// and nothing is loaded.
		if(mistakeId == -1){
			ToastUtil.showNoticeToast(ClassQuestionDetailView.this, getResources().getString(R.string.question_none));
		}else{

			this.init();
			EventBus.getDefault().post(new Message2(MessageCodes.LOAD_MISTAKE_DETAIL));
			// The MISTAKE_DETAIL_LOADED and MISTAKE_DETAIL_LOAD_FAILED handlers cancel this
			// dialog.
			this.showLoadingDialog("加载中...");
			this.listener();
	
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering results to a destroyed activity, and
		// cancelling the dialog avoids leaving its window attached.
		EventBus.getDefault().unregister(this);
		DialogUtil.cancelDialog(mLoadingDialog);
	}

	/**
	 * Creates one RemoteImageFragment per picture URL. The state adapter lets off-screen pages be
	 * destroyed and rebuilt as the user swipes.
	 */
	private class ImagePagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		public List<String> fileList;

		public ImagePagerAdapter(FragmentManager mChildFragmentManager, List<String> fileList) {
			super(mChildFragmentManager);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = "";
			try {
				// An out-of-range position is caught and printed, and the page then loads with an
				// empty URL.
				url = fileList.get(position);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return RemoteImageFragment.newInstance(url, false);
		}

	}

	/**
	 * EventBus calls this on the UI thread for every Message2 posted, including the result codes
	 * this activity posts from onEventAsync.
	 */
	public void onEventMainThread(Message2 message) {
		switch (message.getWhat()) {
		// 收藏成功
		case MessageCodes.MISTAKE_COLLECTED:
			this.questionModel.setAddCollection(true);
			cqdl_btn_addMyCollection.setText("已收藏到我的错题本");
			cqdl_btn_addMyCollection.setEnabled(false);

			break;
		// 收藏失败
		case MessageCodes.MISTAKE_COLLECT_FAILED:
			DialogUtil.cancelDialog(mLoadingDialog);
			ToastUtil.showNoticeToast(ClassQuestionDetailView.this, "收藏失败");
			break;
		case MessageCodes.MISTAKE_DETAIL_LOADED:
			// The event object is the response's "result" value, which this cast requires to be a
			// JSON object.
			this.questionModel = getQuestionModel((JSONObject) message.getObj());
			this.initData();
			DialogUtil.cancelDialog(mLoadingDialog);
			break;
		case MessageCodes.MISTAKE_DETAIL_LOAD_FAILED:
			ToastUtil.showErrorToast(ClassQuestionDetailView.this, "获取错题失败");
			DialogUtil.cancelDialog(mLoadingDialog);
			break;
		case MessageCodes.REMOTE_IMAGE_TAPPED:
			
			// The bottom bar's state decides whether all three panels are
			// hidden or shown together.
			if(cqdl_ll_bottom.getVisibility()==View.VISIBLE){
				cqdl_ll_bottom.setVisibility(View.GONE);
				layoutInfo.setVisibility(View.GONE);
				scrollViewTips.setVisibility(View.GONE);
			}else{
				cqdl_ll_bottom.setVisibility(View.VISIBLE);
				layoutInfo.setVisibility(View.VISIBLE);
				scrollViewTips.setVisibility(View.VISIBLE);
			}
		
			break;
		default:
			break;
		}
	}

	/**
	 * EventBus runs this on a background thread, so the blocking GET here does not stall the UI.
	 * The encoded parameters are passed as the query string.
	 */
	public void onEventAsync(Message2 msg) {
		String response = "";
		switch (msg.getWhat()) {
		
		case MessageCodes.COLLECT_MISTAKE:
			String token = app.getToken();
			// 如果网络请求中有参数的话需要使用到RequestParams
			RequestParams params = new RequestParams();
			params.put("access_token", token);
			params.put("userId", app.getCurrentUser().getUserId());
			params.put("mistakeId", questionModel.getQid());
			response = HttpRequest.sendGet(ApiUrls.MISTAKE_COLLECTION_URL,
					params.toString());
			 
			try {
				JSONObject obj = new JSONObject(response);
				// The collection endpoint reports its status under "return", while the detail
				// endpoint uses "statusCode". In both, 0 means success, and a missing key or a
				// non-JSON response is reported as a failure.
				int statusCode = obj.getInt("return");
				if (statusCode == 0) {
					// Updates the shared model here on the background thread; the
					// MISTAKE_COLLECTED handler then sets the flag again and updates the button on
					// the UI thread.
					this.questionModel.setAddCollection(true);
					EventBus.getDefault().post(
							new Message2(MessageCodes.MISTAKE_COLLECTED,this.questionModel));
				} else {
					EventBus.getDefault().post(
							new Message2(MessageCodes.MISTAKE_COLLECT_FAILED));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(
						new Message2(MessageCodes.MISTAKE_COLLECT_FAILED));
			}

			break;
		case MessageCodes.LOAD_MISTAKE_DETAIL:
			String token1 = app.getToken();
			// 如果网络请求中有参数的话需要使用到RequestParams
			RequestParams detailparam = new RequestParams();
			detailparam.put("access_token", token1);
			detailparam.put("userId", app.getCurrentUser().getUserId());
			// Sends the id read from the intent, not a value from questionModel, which is still
			// null at this point.
			detailparam.put("mistakeId", String.valueOf(mistakeId));
			response = HttpRequest.sendGet(ApiUrls.MISTAKE_GET_URL,
					detailparam.toString());

			try {
				JSONObject obj = new JSONObject(response);
				int statusCode = obj.getInt("statusCode");
				if (statusCode == 0) {
					EventBus.getDefault().post(
							new Message2(
									MessageCodes.MISTAKE_DETAIL_LOADED,
									obj.get("result")));
				} else {
					EventBus.getDefault().post(
							new Message2(
									MessageCodes.MISTAKE_DETAIL_LOAD_FAILED));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				EventBus.getDefault().post(
						new Message2(MessageCodes.MISTAKE_DETAIL_LOAD_FAILED));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Uses the same slide-out animation as the top-left button, and returns true so the
			// default back handling does not run as well.
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			return true;
		}
		// Other keys get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// mPager is null when init() never ran because the intent had no id.
		if (mPager != null) {
			outState.putInt(STATE_POSITION, mPager.getCurrentItem());
		}
	}

}
