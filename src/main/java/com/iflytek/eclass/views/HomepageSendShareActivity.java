/*
 * A screen for composing a share post: text, up to nine pictures, or one video or one voice
 * recording, plus receivers and labels. The field from records which kind of attachment is
 * present; an empty value means none. Attachments arrive through the launching intent, onNewIntent
 * or onActivityResult, each keyed by a custom result code. The picture list always ends with a
 * placeholder cell that the grid shows as its add button. Labels are fetched from the server,
 * rendered as toggleable tags and handed to PostUtil with the selections when the post is
 * confirmed.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.DeletablePicGridAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.models.RecipentListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.PostUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.eclass.widget.BottomCommentView;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TagListView;
import com.iflytek.utilities.album.AlbumItem;

import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.jsoup.helper.StringUtil;

/**
 * 分享。
 */
public class HomepageSendShareActivity extends BaseActivity implements TagListView.OnTagChangeListener {

	// 分享数据来源：拍照、相册、语音、分享。
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_RECORD = "from_record";
	public static final String FROM_SHARE = "from_share";

	// intent传递数据用。
	public static final String FROM_TYPE = "from_type";
	public static final String URLS = "urls";

	/* 分享数据来源 */
	public String from = "";
	public String content = "";
	/**
	 * Shared with the bottom bar and the grid adapter. When pictures are present, the last element
	 * is a placeholder with from 0; real pictures carry 1 for camera or 2 for album.
	 */
	public ArrayList<PicModel> mPiclist = new ArrayList<PicModel>();
	List<FeedLabelModel> feedLabelList = new ArrayList<FeedLabelModel>();
	/**
	 * Filled only by the receiver chooser result. selectedClassList starts with every class of the
	 * current user.
	 */
	List<String> selectedUserList = new ArrayList<String>();
	List<String> selectedClassList = new ArrayList<String>();

	/* 界面上的控件 */
	EmojiEditTextView mContentEdit;
	private MyGridView mPicgrid;
	private TextView selectedTextView;
	private RelativeLayout receiversChooseLayout;
	RelativeLayout mVideoLayout;
	private ImageView mVideoPreviewImage;
	private TextView mVideoLengthText;
	private ImageView mVideoPlayImage;
	private LinearLayout mVideoDeleteImg;
	private String videoPreviewUrl;
	LinearLayout mOnlyRecordLayout;
	LinearLayout mRecordLayout;
	private String recordImageUrl;
	private AudioPlayView recordWithPic;
	private AudioPlayView singleAudioView;
	private ImageView mOnlyRecordDeleteImg;
	private ImageView mRecordDeleteImg;
	BottomCommentView mBottomComment;
	private TextView backBtn;
	private TextView sureBtn;
	private ImageView chooseLabelBtn;
	TagListView tagListView;
	DeletablePicGridAdapter mPicadapter;
	EClassApplication app;
	String videoUrl;
	private String recordName;
	private String recordUrl;
	private long recordLength;
	private int videoLength;
	TwoButtonDialog mChooseDialog;
	/**
	 * Built in initViews but used only when refreshPicAdapter first creates the adapter, so
	 * initViews must run before any picture is added.
	 */
	private DeletablePicGridAdapter.AttachDeleteListener callBack;

	/* 滚动控件 */
	LinearLayout post_scroll;
	private ScrollView post_scroll_view;

	/**
	 * 初始化UI。
	 */
	private void initViews() {
		// The bottom bar gets the same list instance as mPiclist, so both see the same pictures.
		mBottomComment = (BottomCommentView) findViewById(R.id.bottom_commet);
		mBottomComment.setAttachListeners(this, AlbumView.FROM_SEND_SHARE);
		mBottomComment.hideMessageNotice();
		mBottomComment.setmPiclist(mPiclist);

		mContentEdit = (EmojiEditTextView) findViewById(R.id.post_description);
		mContentEdit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch other than outside gives focus to the editor and stops the scroll
				// container from taking focus. Returning false lets the edit text still handle the
				// touch itself.
				if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
					mContentEdit.setFocusable(true);
					post_scroll.setFocusable(false);
					post_scroll.setFocusableInTouchMode(false);
				}
				return false;
			}
		});
		mOnlyRecordLayout = (LinearLayout) findViewById(R.id.attchments_only_record_layout);
		mRecordLayout = (LinearLayout) findViewById(R.id.attchments_record_layout);
		recordWithPic = (AudioPlayView) findViewById(R.id.record_with_pic);
		singleAudioView = (AudioPlayView) findViewById(R.id.single_audio_view);
		mPicgrid = (MyGridView) findViewById(R.id.picgrid);
		mVideoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		mVideoPreviewImage = (ImageView) findViewById(R.id.video_preview_img);
		mVideoLengthText = (TextView) findViewById(R.id.video_length);
		mVideoPlayImage = (ImageView) findViewById(R.id.video_play_btn);
		mOnlyRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record);
		mRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record_img);
		mVideoDeleteImg = (LinearLayout) findViewById(R.id.btn_delete_video_img);
		mOnlyRecordDeleteImg.setOnClickListener(onDeleteListener);
		mRecordDeleteImg.setOnClickListener(onDeleteListener);
		mVideoDeleteImg.setOnClickListener(onDeleteListener);
		post_scroll = (LinearLayout) findViewById(R.id.post_scroll);
		post_scroll_view = (ScrollView) findViewById(R.id.feed_post_scroll);
		recordWithPic.setViews(post_scroll, mContentEdit);
		singleAudioView.setViews(post_scroll, mContentEdit);

		post_scroll_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only when scrolled to the very top does a touch move focus back to the editor;
				// scrolling further down leaves focus alone.
				if (post_scroll_view.getScrollY() == 0)
					mContentEdit.requestFocus();
				return false;
			}
		});

		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(buttonClick);
		sureBtn = (TextView) findViewById(R.id.sure);
		sureBtn.setOnClickListener(buttonClick);

		chooseLabelBtn = (ImageView) findViewById(R.id.label_ico);
		tagListView = (TagListView) findViewById(R.id.tagview);
		tagListView.addTagListener(this);

		// The label request reads app, so onCreate must assign app before calling initViews.
		ListFeedLabelAsyncTask();

		selectedTextView = (TextView) findViewById(R.id.post_selected);
		// By default the post targets every class. The name is shown only when there is exactly
		// one class; otherwise the text stays as laid out until the receiver chooser returns.
		for (ClazzModel clazz : app.getClassList()) {
			selectedClassList.add(clazz.getClassId());
		}
		if (app.getClassList().size() == 1) {
			selectedTextView.setText(app.getClassList().get(0).getClassName());
		}
		if (!app.getCurrentUser().getRoleName().equals("teacher")) {
			mContentEdit.setHint(getResources().getString(R.string.send_share_tips_parent));
		} else {
			mContentEdit.setHint(getResources().getString(R.string.send_share_tips_teacher));
		}

		receiversChooseLayout = (RelativeLayout) findViewById(R.id.receiver_choose);
		receiversChooseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomepageSendShareActivity.this, RecipentActivity.class);
				// For shared content, getIntentData has narrowed selectedClassList to a single
				// class, and the chooser is limited to that class id. The result comes back with
				// request code 1.
				if (!TextUtils.isEmpty(from) && FROM_SHARE.equals(from))
					intent.putExtra("class_id", selectedClassList.get(0));
				startActivityForResult(intent, 1);
			}
		});

		chooseLabelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击后标签栏改为可见
				tagListView.setVisibility(View.VISIBLE);
			}
		});

		mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NetworkUtil.resetFocus(post_scroll, mContentEdit);
				try {
					MediaLauncher.getInstance(HomepageSendShareActivity.this).playVideo(videoUrl);
				} catch (Exception e) {
					ToastUtil.showErrorToast(HomepageSendShareActivity.this, getResources().getString(R.string.no_file));
				}

			}
		});
		// 设置回掉监听
		callBack = new DeletablePicGridAdapter.AttachDeleteListener() {
			// Removing the last picture resets the attachment state through hasDeleteAllPic. A
			// partial delete only lets NetworkUtil update the list and focus.
			@Override
			public void deleteAllAttaches() {
				hasDeleteAllPic();
			}

			@Override
			public void deleteAttaches() {
				NetworkUtil.clearPics(mPiclist, post_scroll, mContentEdit);
			}

		};
	}

	private AdapterView.OnItemClickListener picgridItemclicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The last position is the placeholder add cell. A count above 9 means nine real
			// pictures plus the placeholder.
			if (position == mPicadapter.getCount() - 1) {
				if (mPicadapter.getCount() > 9) {
					// 照片最大不能大于9张
					Toast.makeText(HomepageSendShareActivity.this, "您不能上传超过9张图片", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(HomepageSendShareActivity.this, AlbumView.class);
					// The size includes the placeholder, so the remaining room is 9 minus real
					// pictures. For example, 3 pictures gives size 4 and maxnum 6.
					intent.putExtra("maxnum", 9 - mPiclist.size() + 1);
					intent.putExtra("from", AlbumView.FROM_SEND_SHARE);
					startActivityForResult(intent, 0);
				}
			} else {
				NetworkUtil.resetFocus(post_scroll, mContentEdit);
				Intent mIntent = new Intent(HomepageSendShareActivity.this, AlbumPagerView.class);
				ArrayList<AlbumItem> mPiclist2 = new ArrayList<AlbumItem>();
				for (PicModel piccpmodel : mPiclist) {
					AlbumItem albumcpmodel = new AlbumItem();
					albumcpmodel.setUrl(piccpmodel.getUrl());
					albumcpmodel.setChecked(true);
					// The placeholder (from 0) is skipped, so the pager only lists real pictures.
					// Because the placeholder is last, position still matches the pager index.
					if (piccpmodel.getFrom() != 0)
						mPiclist2.add(albumcpmodel);
				}
				// The list is passed through a static holder rather than the intent. The pager
				// result returns with request code 110.
				AlbumListModel.setList(mPiclist2);
				mIntent.putExtra("from", AlbumView.FROM_POSTVIEW);
				mIntent.putExtra("image_index", position);
				startActivityForResult(mIntent, 110);
			}
		}
	};

	/**
	 * 隐藏软键盘。
	 */
	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The hide request is skipped when the input method manager reports itself inactive.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	private void ListFeedLabelAsyncTask() {

		// With no network, or with no token, only a toast is shown, and the tag bar keeps whatever
		// tags it has.
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("method", "jx.label.list");
			params.put("userId", app.getCurrentUser().getUserId());
			String token = app.getToken();
			if (token == null) {
				ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
				return;
			} else {
				// The token is appended as a query parameter after the URL that ApiUrls builds
				// from the method and user id.
				String url = ApiUrls.buildUrl(params) + "&access_token=" + token;

				app.getClient().get(this, url, new TextHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String content) {
						List<FeedLabelModel> mFeedLabelModel = null;
						try {
							Gson gson = new Gson();
							mFeedLabelModel = gson.fromJson(content, new TypeToken<List<FeedLabelModel>>() {
							}.getType());
							// The list is cleared only after parsing has produced a result. A
							// parse exception is printed, and the loop below then renders whatever
							// the list holds.
							feedLabelList.clear();
							feedLabelList.addAll(mFeedLabelModel);
						} catch (Exception e) {
							e.printStackTrace();
						}

						for (FeedLabelModel model : feedLabelList) {
							// Labels with id 1 to 3 are kept in feedLabelList, so they are still
							// sent with the post, but they get no tag view.
							if (model.getLabelId() > 3) {
								tagListView.addTag(model.getLabelName(), model.getTag());
							}
						}
						// Only teachers get the add button that opens the label editor.
						if (app.getCurrentUser().getRoleName().equals("teacher")) {
							// 给标签列表添加 编辑按钮
							tagListView.addAddButton();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
						NetAlertEnum.showHttpFailureToast(statusCode);
					}
				});
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitView();
		}
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// In Landscape

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// In Portrait
		}
	}

	@Override
	protected void onDestroy() {
		// The recipient selection lives in a static list. Clearing it here stops the next compose
		// screen from inheriting the old receivers.
		if (RecipentListModel.getList() != null && RecipentListModel.getList().size() > 0)
			RecipentListModel.getList().clear();
		super.onDestroy();
	}

	final void resetAudio() {
		singleAudioView.pauseIfCurrent();
		recordWithPic.pauseIfCurrent();
		mContentEdit.requestFocus();
	}

	View.OnClickListener onDeleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// One handler serves all three delete buttons. It hides every attachment layout at
			// once, since only one attachment kind is active at a time.
			mOnlyRecordLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.GONE);
			mVideoLayout.setVisibility(View.GONE);
			from = "";
			resetAudio();
			mBottomComment.enableAttachments();
		}
	};

	private View.OnClickListener buttonClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.back:
				quitView();
				break;

			case R.id.sure:
				// 点击发布前，隐藏键盘
				NetworkUtil.hideKeyboard(v);

				// The selections are copied into a fresh PostUtil on each tap. The label list
				// carries each label's tag value: 1 means selected, 0 means not.
				PostUtil util = new PostUtil();
				util.setSelectedClassList(selectedClassList);
				util.setSelectedUserList(selectedUserList);
				util.sureProcess(HomepageSendShareActivity.this, app, feedLabelList, from, mPiclist, mContentEdit,
						"jx.upload.beforeinfo", true);
				break;
			}
		}
	};

	final void quitView() {
		HideKeyboard(mContentEdit);

		// When the text is blank and no attachment is present, the screen closes at once. Anything
		// else asks for confirmation first.
		if (mContentEdit.getText().toString().trim().equals("") && TextUtils.isEmpty(from)) {
			finish();
		} else {
			showChooseDialog(getResources().getString(R.string.homepage_send_sure_tips), getResources().getString(
					R.string.send_cancel), getResources().getString(R.string.send_ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					DialogUtil.cancelDialog(mChooseDialog);

				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					DialogUtil.cancelDialog(mChooseDialog);
					finish();
				}
			});
		}
	}

	private void showChooseDialog(String tips, String oper1, String oper2, DialogInterface.OnClickListener clickListener1,
			DialogInterface.OnClickListener clickListener2) {
		// Any earlier dialog is cancelled before a new one is created, so repeated back presses do
		// not stack dialogs.
		DialogUtil.cancelDialog(mChooseDialog);
		mChooseDialog = DialogUtil.createChooseDialog(this, tips, oper1, oper2, clickListener1, clickListener2);
		mChooseDialog.show();
	}

	/**
	 * 处理图片取得的前一步消息。
	 */
	private void getPicsProcess(Intent intent) {
		mBottomComment.disableAttachments();
		from = intent.getStringExtra(FROM_TYPE);

		// This drops the placeholder before new pictures are appended. refreshPicAdapter then adds
		// it back at the end, so the add cell stays last.
		if (mPiclist.size() > 0) {
			mPiclist.remove(mPiclist.size() - 1);
		}

		// Any other from value adds no pictures but still re-adds the placeholder.
		if (FROM_ALBUM.equals(from)) {
			ProcessPics(intent, 2);
		} else if (FROM_CAMERA.equals(from)) {
			ProcessPics(intent, 1);
		}
		refreshPicAdapter();
	}

	private void ProcessPics(Intent intent, int fromType) {
		// The intent must carry a URLS string list. Each URL becomes one PicModel tagged with
		// fromType.
		for (String url : intent.getStringArrayListExtra(URLS)) {
			Log.e("xxxxxxxxxxxxxxxxxxxx", url);
			PicModel piccpmodel = new PicModel();
			piccpmodel.setFrom(fromType);
			piccpmodel.setUrl(url);
			mPiclist.add(piccpmodel);
		}
	}

	private void PicsShowProcess(Intent intent) {
		// The pager result replaces the whole list. Every returned URL is treated as an album
		// picture (2), whatever its original source was.
		mPiclist.clear();
		ProcessPics(intent, 2);
		PicModel piccpmodel = new PicModel();
		piccpmodel.setFrom(0);
		mPiclist.add(piccpmodel);
		mPicadapter.notifyDataSetInvalidated();

		// 去掉查看全屏浏览没有选择照片时候照片灰色背景
		if (mPicadapter.getCount() == 1) {
			// Only the placeholder is left, meaning every picture was deselected in the pager. The
			// list is emptied so no lone add cell remains, and attachments are re-enabled.
			mPiclist.clear();
			mPicadapter.notifyDataSetInvalidated();
			from = "";
			mBottomComment.enableAttachments();
		}
		// With five or fewer cells the grid is short, so the keyboard is reopened for the text.
		if (mPicadapter.getCount() <= 5) {
			NetworkUtil.showKeyboard(mContentEdit);
		}
	}

	private void refreshPicAdapter() {
		// The placeholder is appended on every refresh. Callers must remove the previous one
		// first, as getPicsProcess does, or two add cells appear.
		PicModel piccpmodel = new PicModel();
		piccpmodel.setFrom(0);
		mPiclist.add(piccpmodel);
		// The adapter is created lazily on the first picture, together with the grid's click
		// listener.
		if (mPicadapter == null) {
			mPicadapter = new DeletablePicGridAdapter(this, mPiclist, 3, callBack);
			mPicgrid.setAdapter(mPicadapter);
			mPicgrid.setOnItemClickListener(picgridItemclicklistener);
		} else {
			mPicadapter.notifyDataSetChanged();
		}
	}

	/**
	 * 处理视频取得的前一步消息。
	 */
	private void getVideoProcess(Intent intent) {
		mVideoLayout.setVisibility(View.VISIBLE);
		mBottomComment.disableAttachments();
		from = intent.getStringExtra(FROM_TYPE);
		videoUrl = intent.getStringExtra("videoUrl");
		// The preview image path is the video path with its last four characters replaced. For
		// example, /a/b.mp4 becomes /a/b.png.
		videoPreviewUrl = videoUrl.substring(0, videoUrl.length() - 4) + ".png";
		videoLength = intent.getIntExtra("time", 0);
		PostUtil.setVideoParam(intent);
		mVideoPreviewImage.setImageBitmap(BitmapFactory.decodeFile(videoPreviewUrl));
		// The time extra is in milliseconds and is rounded to whole seconds. For example, 12400 ms
		// shows as 12.
		mVideoLengthText.setText("时长" + Math.round(videoLength / 1000.0) + "''");
	}

	/**
	 * 处理录音取得的前一步消息。
	 */
	private void getRecordProcess(Intent intent) {
		mBottomComment.disableAttachments();
		recordImageUrl = intent.getStringExtra("record_image");
		from = intent.getStringExtra(FROM_TYPE);

		recordName = intent.getStringExtra("record_name");
		recordUrl = intent.getStringExtra("record_url");
		recordLength = intent.getLongExtra("record_length", 0);
		PostUtil.setRecordParam(intent);
		// A recording that comes with an image uses the picture-and-audio layout. Otherwise the
		// audio-only layout is shown.
		if (!StringUtil.isBlank(recordImageUrl)) {
			mOnlyRecordLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.VISIBLE);
			recordWithPic.showImage(recordImageUrl, recordImageUrl);
			recordWithPic.setAudioInfo(recordLength, recordName, recordUrl, true);
		} else {
			mOnlyRecordLayout.setVisibility(View.VISIBLE);
			mRecordLayout.setVisibility(View.GONE);
			singleAudioView.setAudioInfo(recordLength, recordName, recordUrl, true);
		}
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Without a from extra the screen opens empty. Camera and album extras seed the grid, and
		// a share extra seeds the text and a single class.
		from = intent.getStringExtra(FROM_TYPE);
		if (TextUtils.isEmpty(from)) {
			return;
		}

		if (FROM_ALBUM.equals(from)) {
			ProcessPics(intent, 2);
			mBottomComment.disableAttachments();
			refreshPicAdapter();
		} else if (FROM_CAMERA.equals(from)) {
			ProcessPics(intent, 1);
			mBottomComment.disableAttachments();
			refreshPicAdapter();
		} else if (FROM_SHARE.equals(from)) {
			// A share targets just the class that was current when sharing, replacing the default
			// list of all classes.
			content = intent.getStringExtra(ContactFragment.SHARE_CONTENT_KEY);
			String class_id = intent.getStringExtra("current_class_id");
			String class_name = intent.getStringExtra("current_class_name");
			mContentEdit.setText(content);
			selectedClassList.clear();
			selectedClassList.add(class_id);
			selectedTextView.setText(class_name);
		}
	}

	public void hasDeleteAllPic() {
		from = "";
		singleAudioView.pauseIfCurrent();
		recordWithPic.pauseIfCurrent();
		mBottomComment.enableAttachments();
		mContentEdit.requestFocus();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The result codes come from the launched screens: 20 recording, 30 pictures, 40 video,
		// and 200 for the receiver (request 1) and label editor (request 100) results. Request 110
		// with RESULT_OK is the picture pager.
		if (resultCode == 20) {
			getRecordProcess(data);

		} else if (resultCode == 30) {
			getPicsProcess(data);

		} else if (resultCode == RESULT_OK && requestCode == 110) {
			PicsShowProcess(data);
			super.onActivityResult(requestCode, resultCode, data);
		} else if (200 == resultCode) {
			if (1 == requestCode) {

				Bundle bundle = data.getExtras();
				String name = bundle.getString("recipent");
				// Both lists are replaced by the chooser's lists rather than merged.
				selectedClassList = bundle.getStringArrayList("selectClassesId");
				selectedUserList = bundle.getStringArrayList("selectUsesId");
				selectedTextView.setText(name);
			} else if (100 == requestCode) {
				// The editor returns the full label list as JSON, including each label's selection
				// tag. All tag views are rebuilt from it, so earlier selections follow the
				// returned values.
				String m_FeedLabelModel = data.getExtras().getString("labels");
				feedLabelList = new Gson().fromJson(m_FeedLabelModel, new TypeToken<List<FeedLabelModel>>() {
				}.getType());
				tagListView.removeAllViews();
				for (FeedLabelModel model : feedLabelList) {
					if (model.getLabelId() > 3) {
						tagListView.addTag(model.getLabelName(), model.getTag());
					}
				}
				// The add button is re-added after the rebuild without a role check, since only
				// teachers could reach the editor.
				tagListView.addAddButton();
			}

		} else if (resultCode == 40) {
			getVideoProcess(data);
		}

		// Runs after every result, so the cursor comes back whichever attachment was handled.
		mContentEdit.setCursorVisible(true);
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setMessageTime() {
		HideKeyboard(mContentEdit);
	}

	/**
	 * Tag添加监听。
	 */
	@Override
	public void onAddedTag(final TextView tagTextView) {
		// Tag value 1 marks a selected label, and its view starts with the highlighted background.
		if (tagTextView.getTag() != null && ((Integer) tagTextView.getTag()).intValue() == 1) {
			tagTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_tag_bg_clicked));
		}
		tagTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 第一次点击时
				if (tagTextView.getTag() == null || ((Integer) tagTextView.getTag()).intValue() == 0) {
					// A null or 0 tag means unselected. The click selects the view and the
					// matching label, which is found by comparing the label name with the tag
					// text.
					tagTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_tag_bg_clicked));
					tagTextView.setTag(1);

					for (FeedLabelModel m_FeedLabelModel : feedLabelList) {
						if (m_FeedLabelModel.getLabelName().toString().equals(tagTextView.getText().toString())) {
							if (m_FeedLabelModel.getLabelId() == 1 && app.getCurrentUser().getRoleName().equals("teacher")) {
							}
							m_FeedLabelModel.setTag(1);
							break;
						}
					}
				} else if (((Integer) tagTextView.getTag()).intValue() != -1) {
					// 第二次点击及以后点击，进行反向状态切换
					tagTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_tag_bg));
					// Any value other than 0, 1 or -1 also falls here. The label is deselected
					// both in the view and in feedLabelList.
					tagTextView.setTag(0);
					for (FeedLabelModel m_FeedLabelModel : feedLabelList) {
						if (m_FeedLabelModel.getLabelName().toString().equals(tagTextView.getText().toString())) {
							m_FeedLabelModel.setTag(0);
							break;
						}
					}
				} else {
					// add 按下，点击后直接进入编辑
					Intent intent = new Intent();
					// Tag -1 is the add button. The current labels go to the editor as JSON, and
					// its result arrives with request code 100.
					intent.putExtra("labels", new Gson().toJson(feedLabelList));
					intent.setClass(HomepageSendShareActivity.this, FeedEditLabel.class);
					startActivityForResult(intent, 100);
				}
			}
		});
	}

	@Override
	public void onRemovedTag(TextView tag) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EClassApplication) this.getApplication();
		setContentView(R.layout.homepage_send_share);
		// initViews must come first, since getIntentData writes to the editor, the receiver text
		// and the bottom bar.
		initViews();
		getIntentData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent delivered to the running screen is always treated as a picture result.
		getPicsProcess(intent);
		super.onNewIntent(intent);
	}
}
