/*
 * Activity screen for composing a growth post. A post holds emoji text, one kind of attachment
 * (pictures, a voice recording with an optional image, or a video), one chosen label and a sharing
 * toggle. Attachments arrive through launch extras, onNewIntent and onActivityResult result codes.
 * Each attachment handler disables further attachments in the bottom bar and stores the attachment
 * kind in from. mPiclist is the one list shared by the grid adapter and the bottom bar, and after
 * each refresh it ends with a placeholder whose from is 0. The confirm button disables both header
 * buttons and passes everything to PostUtil.sureProcess; seSureClickable turns them back on.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.PicModel;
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
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.jsoup.helper.StringUtil;

public class AddGrowthView extends BaseActivity implements
		TagListView.OnTagChangeListener {
	/**
	 * Assigned in onCreate before initViews runs, because ListLabelAsyncTask needs its token and
	 * HTTP client.
	 */
	EClassApplication app;
	/**
	 * Holds one of the FROM_* values while an attachment is held; it is empty, or null when the
	 * launch intent has no FROM_TYPE extra, when there is none. quitView and PostUtil both read
	 * it.
	 */
	public String from = "";
	public static final String FROM_TYPE = "from_type";
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_RECORD = "from_record";
	public static final String FROM_VIDEO = "from_video";
	public static final String URLS = "urls";
	EmojiEditTextView mContentEdit;
	/**
	 * Real pictures carry from 1 (camera) or 2 (album); the trailing entry with from 0 is the
	 * grid's add cell.
	 */
	public ArrayList<PicModel> mPiclist = new ArrayList<PicModel>();
	LinearLayout mOnlyRecordLayout;
	AudioPlayView singleAudioView;
	LinearLayout mRecordLayout;
	AudioPlayView recordWithPic;
	private ImageView mOnlyRecordDeleteImg;
	private ImageView mRecordDeleteImg;
	/**
	 * The three delete buttons share this listener, so it hides the record, record-with-image and
	 * video layouts together. It pauses both players so deleted audio stops, then reopens the
	 * attachment buttons. mPiclist is left as it is.
	 */
	View.OnClickListener onDeleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mOnlyRecordLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.GONE);
			mVideoLayout.setVisibility(View.GONE);
			from = "";
			singleAudioView.pauseIfCurrent();
			recordWithPic.pauseIfCurrent();
			mContentEdit.requestFocus();
			bottomComment.enableAttachments();
		}
	};
	private String recordName;
	private String recordUrl;
	private long recordLength;
	private MyGridView mPicgrid;
	RelativeLayout mVideoLayout;
	private ImageView mVideoPreviewImage;
	private TextView mVideoLengthText;
	private ImageView mVideoPlayImage;
	private LinearLayout mVideoDeleteImg;
	DeletablePicGridAdapter mPicadapter;
	private ImageView chooseLabelBtn;
	/**
	 * Tag value 1 marks the selected label, 0 an unselected one, and -1 the entry that opens the
	 * label editor. Tags are added to tagListView in this list's order, which the loop in
	 * onAddedTag relies on.
	 */
	List<FeedLabelModel> feedLabelList = new ArrayList<FeedLabelModel>();
	BottomCommentView bottomComment;
	Button shareBtn;
	private LinearLayout shareLay;
	TextView sureBtn;
	TextView backBtn;
	LinearLayout post_scroll;
	private ScrollView post_scroll_view;

	private int videoLength;
	String videoUrl;
	private String videoPreviewUrl;
	private String recordImageUrl;

	/**
	 * 隐藏软键盘
	 * 
	 * @param v
	 */
	public static void HideKeyboard(View v) {

		InputMethodManager m = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only when the input method reports itself active.
		if (m.isActive()) {
			m.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}

	}

	/**
	 * Requests labels of type 4 with the token appended to the URL. Without a token it shows a
	 * toast and sends nothing.
	 */
	private void ListLabelAsyncTask() {
		RequestParams params = new RequestParams();
		params.put("labelType", 4);
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this, getResources()
					.getString(R.string.info_token_fail));
		} else {
			String ClassUrl = ApiUrls.LABEL_EXTEND_LIST_URL + "&access_token="
					+ app.getToken();
			app.getClient().get(AddGrowthView.this, ClassUrl, params,
					new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							NetAlertEnum.showHttpFailureToast(statusCode);
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String responseString) {
							// Any exception while parsing is printed and swallowed. The loop below
							// then adds tags for whatever feedLabelList holds at that point.
							try {
								List<FeedLabelModel> mClassesList = new Gson()
										.fromJson(responseString,
												new TypeToken<List<FeedLabelModel>>() {
												}.getType());
								feedLabelList.clear();
								feedLabelList.addAll(mClassesList);
							} catch (Exception e) {
								e.printStackTrace();
							}
							for (int i = 0; i < feedLabelList.size(); i++) {
								FeedLabelModel model = feedLabelList.get(i);
								// The model's tag becomes the view's tag, so onAddedTag can draw
								// selected labels highlighted.
								tagListView.addTag(model.getLabelName(),
										model.getTag());
							}
						}
					});

		}
	}

	private AdapterView.OnItemClickListener picgridItemclicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The placeholder is always the last cell, so any other position is a real picture to
			// preview.
			if (position != mPicadapter.getCount() - 1) {
				NetworkUtil.resetInputLayout(post_scroll, mContentEdit);
				Intent intent = new Intent(AddGrowthView.this, AlbumPagerView.class);
				//图片列表
				ArrayList<AlbumItem> list = new ArrayList<AlbumItem>();
				// The placeholder is skipped, so list indices line up with grid positions and
				// image_index points at the tapped picture.
				for (PicModel picModel : mPiclist) {
					AlbumItem item = new AlbumItem();
					item.setPath(picModel.getUrl());
					item.setSelected(true);
					if (picModel.getFrom() != 0) {
						list.add(item);
					}
				}
				// The picture list is handed to the pager through the static AlbumListModel rather
				// than through intent extras.
				AlbumListModel.setList(list);
				intent.putExtra("from", AlbumView.FROM_POSTVIEW);
				intent.putExtra("image_index", position);
				// Request code 110 comes back to PicsShowProcess, but only with RESULT_OK.
				startActivityForResult(intent, 110);
			} else {
				// The count includes the placeholder. For example, 9 pictures plus the add cell
				// gives 10, which is over 9 and shows the toast.
				if (mPicadapter.getCount() > 9) {
					Toast.makeText(AddGrowthView.this, "您不能上传超过9张图片",
							Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(AddGrowthView.this,
							AlbumView.class);
					// The size includes the placeholder. With 3 pictures the size is 4, so 9 - 4 +
					// 1 = 6 more may be picked, reaching 9 in total.
					intent.putExtra("maxnum", 9 - mPiclist.size() + 1);
					intent.putExtra("from", AlbumView.FROM_ADD_GROWTH);
					startActivityForResult(intent, 0);
				}

			}

		}

	};

	TagListView tagListView;

	TwoButtonDialog mChooseDialog;
	private DeletablePicGridAdapter.AttachDeleteListener callBack;

	/**
	 * initHead must run first, because the lines below use views it looks up, such as
	 * recordWithPic and mVideoPlayImage.
	 */
	private void initViews() {
		initHead();
		post_scroll = (LinearLayout) findViewById(R.id.post_scroll);
		post_scroll_view = (ScrollView) findViewById(R.id.feed_post_scroll);

		recordWithPic.setViews(post_scroll, mContentEdit);
		singleAudioView.setViews(post_scroll, mContentEdit);

		post_scroll_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the scroll view while it is at the top brings up the keyboard.
				// Returning false lets the scroll view still handle the touch.
				if (v.getScrollY() == 0) {
					NetworkUtil.showKeyboard(mContentEdit);
				}
				return false;
			}

		});
		chooseLabelBtn = (ImageView) findViewById(R.id.label_ico);
		tagListView = (TagListView) findViewById(R.id.tagview);
		tagListView.addTagListener(this);
		// Starts the asynchronous label fetch; tags appear when the response arrives.
		ListLabelAsyncTask();
		chooseLabelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					tagListView.setVisibility(View.VISIBLE);
			}

		});
		
		mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Context context = AddGrowthView.this;
				NetworkUtil.resetInputLayout(post_scroll, mContentEdit);
				try {
					// Any exception from playback is shown as a no-file toast.
					MediaLauncher.getInstance(context).playVideo(videoUrl);
				} catch (Exception e) {
					ToastUtil.showErrorToast(context,
							getResources().getString(R.string.no_file));
				}
			}
		});
		
		// This must be assigned before refreshPicAdapter builds the adapter. That happens in
		// getIntentData, which onCreate calls after initViews.
		callBack = new DeletablePicGridAdapter.AttachDeleteListener() {
			@Override
			public void deleteAllAttaches() {
				hasDeleteAllPic();

			}

			@Override
			public void deleteAttaches() {
				NetworkUtil.adjustAttachLayout(mPiclist, post_scroll, mContentEdit);
			}
		};
	}

	/**
	 * 初始化头部布局
	 */
	private void initHead() {
		sureBtn = (TextView) findViewById(R.id.sure);
		sureBtn.setOnClickListener(buttonClick);
		bottomComment = (BottomCommentView) findViewById(R.id.bottom_commet);
		bottomComment.setAttachListeners(this, AlbumView.FROM_ADD_GROWTH);
		bottomComment.hideMessageNotice();
		// The bottom bar receives this same list instance, so picture changes made here are
		// visible to it.
		bottomComment.setmPiclist(mPiclist);
		mContentEdit = (EmojiEditTextView) findViewById(R.id.post_description);
		mOnlyRecordLayout = (LinearLayout) findViewById(R.id.attchments_only_record_layout);
		singleAudioView = (AudioPlayView) findViewById(R.id.single_audio_view);
		mRecordLayout = (LinearLayout) findViewById(R.id.attchments_record_layout);
		recordWithPic = (AudioPlayView) findViewById(R.id.record_with_pic);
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
		
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(buttonClick);
		shareBtn = (Button) findViewById(R.id.share_classes);
		shareLay = (LinearLayout) findViewById(R.id.share_to_classes);
		shareLay.setOnClickListener(buttonClick);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		from = intent.getStringExtra(FROM_TYPE);
		// Only album and camera launches load pictures into the grid; for other values only from
		// is stored.
		if (!TextUtils.isEmpty(from)) {
			if (FROM_ALBUM.equals(from)) {
				ProcessPics(intent, 2);
				bottomComment.disableAttachments();
				refreshPicAdapter();
			} else if (FROM_CAMERA.equals(from)) {
				ProcessPics(intent, 1);
				bottomComment.disableAttachments();
				refreshPicAdapter();
			}
		}
	}

	/**
	 * Closes at once when the text is blank and there is no attachment. Otherwise it asks for
	 * confirmation, and only the OK button finishes the activity.
	 */
	final void quitView() {
		HideKeyboard(mContentEdit);
		if (mContentEdit.getText().toString().trim().equals("")
				&& TextUtils.isEmpty(from)) {
			finish();
		} else {
			int title = R.string.add_growth_sure_quit;
			int cancelLable = R.string.send_cancel;
			int okLable = R.string.send_ok;
			String sureQuit = getResources().getString(title);
			String cancelBtn = getResources().getString(cancelLable);
			String okBtn = getResources().getString(okLable);
			showChooseDialog(sureQuit, cancelBtn, okBtn,
					new DialogInterface.OnClickListener() {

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

	private void ProcessPics(Intent intent, int refFrom) {
		// The URLS extra must be present, since a missing list would throw on size(). New pictures
		// are appended after any existing entries.
		List<String> pathList = intent.getStringArrayListExtra(URLS);
		int size = pathList.size();
		for (int i = 0; i < size; i++) {
			String url = pathList.get(i);
			PicModel temp = new PicModel();
			temp.setFrom(refFrom);
			temp.setUrl(url);
			mPiclist.add(temp);
		}
	}

	/**
	 * 刷新图片adapter
	 */
	private void refreshPicAdapter() {
		// A placeholder is added on every call, so callers must start from an empty list or first
		// remove the old placeholder, as getPicsProcess does.
		PicModel picmode = new PicModel();
		picmode.setFrom(0);
		mPiclist.add(picmode);
		if (mPicadapter == null) {
			mPicadapter = new DeletablePicGridAdapter(AddGrowthView.this,
					mPiclist, 3, callBack);
			mPicgrid.setAdapter(mPicadapter);
			mPicgrid.setOnItemClickListener(picgridItemclicklistener);
		} else {
			mPicadapter.notifyDataSetChanged();
		}
	}

	private void showChooseDialog(String content, String cancelLable,String okLable,
			DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
		// Any previous dialog is cancelled first, so at most one choose dialog is open.
		DialogUtil.cancelDialog(mChooseDialog);
		mChooseDialog = DialogUtil.createChooseDialog(this, content,
				cancelLable, okLable,
				cancelListener, okListener);
		mChooseDialog.show();
	}

	/**
	 * 当所有图片被删除时
	 */
	public void hasDeleteAllPic() {
		// Called through the adapter callback once the last picture is removed. It clears from so
		// the attachment buttons and quitView treat the post as having no attachment.
		from = "";
		bottomComment.enableAttachments();
		mContentEdit.requestFocus();
	}

	/**
	 * 图片处理
	 * 
	 * @param intent
	 */
	private void getPicsProcess(Intent intent) {
		bottomComment.disableAttachments();
		from = intent.getStringExtra(AddGrowthView.FROM_TYPE);
		// Dropping the old placeholder keeps it last. For example, [a, b, add] becomes [a, b],
		// then [a, b, c, d], then [a, b, c, d, add] after refresh.
		if (mPiclist.size() > 0) {
			mPiclist.remove(mPiclist.size() - 1);
		}
		if (FROM_ALBUM.equals(from)) {
			ProcessPics(intent, 2);
		} else if (FROM_CAMERA.equals(from)) {
			ProcessPics(intent, 1);
		}
		refreshPicAdapter();
	}

	/**
	 * 录音响应
	 * 
	 * @param intent
	 */
	private void getRecordProcess(Intent intent) {
		bottomComment.disableAttachments();
		recordImageUrl = intent.getStringExtra("record_image");
		from = intent.getStringExtra(AddGrowthView.FROM_TYPE);

		this.recordName = intent.getStringExtra("record_name");
		this.recordUrl = intent.getStringExtra("record_url");
		this.recordLength = intent.getLongExtra("record_length", 0L);
		// PostUtil keeps the record extras for the later post.
		PostUtil.setRecordParam(intent);
		// A recording with an image uses the image layout; otherwise the audio-only layout is
		// shown.
		if (!StringUtil.isBlank(recordImageUrl)) { // 如果录音有图片则显示一个图片
			mOnlyRecordLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.VISIBLE);
			recordWithPic.showImage(recordImageUrl, recordImageUrl);// 显示录音图片
			recordWithPic.setAudioInfo(recordLength, recordName, recordUrl, true);
		} else {
			mOnlyRecordLayout.setVisibility(View.VISIBLE);
			mRecordLayout.setVisibility(View.GONE);
			singleAudioView.setAudioInfo(recordLength, recordName, recordUrl,
					true);
		}
	}
	
	private void getVideoProcess(Intent intent) {
		mVideoLayout.setVisibility(View.VISIBLE);
		bottomComment.disableAttachments();
		from = intent.getStringExtra(AddGrowthView.FROM_TYPE);
		videoUrl = intent.getStringExtra("videoUrl");
		// Drops the last four characters and appends .png, so "/x/clip.mp4" becomes "/x/clip.png".
		videoPreviewUrl = videoUrl.substring(0, videoUrl.length() - 4) + ".png";
		videoLength = intent.getIntExtra("time", 0);
		PostUtil.setVideoParam(intent);
		mVideoPreviewImage.setImageBitmap(BitmapFactory.decodeFile(videoPreviewUrl));
		// Converts milliseconds to rounded seconds. For example, 12500 becomes 12.5, which rounds
		// to 13 and shows as 时长13''.
		mVideoLengthText.setText("时长" + Math.round((videoLength / 1000.0)) + "''");
	}

	/**
	 * 头部按钮响应
	 */
	private View.OnClickListener buttonClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				quitView();
				break;
			case R.id.sure:
				NetworkUtil.hideKeyboard(v);
				
				if (!NetworkUtil.isNetworkAvailable()) {
					NetAlertEnum.NO_NET.showToast();
				}
				// Both buttons stay unclickable until seSureClickable is called.
				if (!NetworkUtil.isFastDoubleClick()) {
					sureBtn.setClickable(false);
					backBtn.setClickable(false);
					new PostUtil().sureProcess(AddGrowthView.this, app,
							feedLabelList,
							from, mPiclist, mContentEdit,
							"jx.growth.add", isSharing);
				}
				break;
			case R.id.share_to_classes:
				// 改变当前背景
				if (isSharing) {
						shareBtn.setBackgroundResource(R.drawable.btn_share_nor);
						// 切换状态
						isSharing = false;
				}
				else {
					shareBtn.setBackgroundResource(R.drawable.btn_share_pre);
					// 切换状态
					isSharing = true;
				}
				break;
			default:
				break;
			}
		}

	};
	/**
	 * Starts as true and is passed to sureProcess when posting.
	 */
	boolean isSharing = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mContentEdit.setCursorVisible(true);
		// Result codes 20, 30 and 40 are handled whatever the request code. Results from the label
		// editor (request 100) match no branch here.
		if (resultCode == 20) { // 录音结果
			getRecordProcess(data);
		} else if (resultCode == 30) { // 多图片结果
			// 添加图片显示
			getPicsProcess(data);
		} else if (resultCode == RESULT_OK && requestCode == 110) {
			PicsShowProcess(data);
			super.onActivityResult(requestCode, resultCode, data);
		} else if (resultCode == 40) {
			getVideoProcess(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Rebuilds the list from the URLs the pager returns, marking every picture as album (2), then
	 * adds a placeholder. If only the placeholder is left, the list and from are cleared and
	 * attachments reopen. The keyboard shows when at most 5 cells remain, for example 4 pictures
	 * plus the add cell.
	 */
	private void PicsShowProcess(Intent intent) {
		mPiclist.clear();
		ProcessPics(intent, 2);
		PicModel model = new PicModel();
		model.setFrom(0);
		mPiclist.add(model);
		mPicadapter.notifyDataSetInvalidated();
		if (mPicadapter.getCount() == 1) {
			mPiclist.clear();
			mPicadapter.notifyDataSetInvalidated();
			from = "";
			bottomComment.enableAttachments();
		}
		if (mPicadapter.getCount() <= 5) {
			NetworkUtil.showKeyboard(mContentEdit);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_growth_lay);
		app = (EClassApplication) getApplication();
		initViews();
		// This must come after initViews, because it uses bottomComment, mPicgrid and callBack.
		getIntentData();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through quitView, so a draft is not dropped without confirmation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitView();
			return false;
		}
		return false;

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent is always treated as a delivery of more pictures.
		getPicsProcess(intent);
		super.onNewIntent(intent);
	}

	/**
	 * Re-enables the header buttons that the confirm click disabled.
	 */
	public void seSureClickable() {
		sureBtn.setClickable(true);
		backBtn.setClickable(true);
	}

	@Override
	public void onAddedTag(final TextView tagView) {
		if (tagView.getTag() != null) {
			// A label that arrives with tag 1 is drawn as selected when it is added.
			if (((Integer) tagView.getTag()).intValue() == 1) {
				tagView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.feed_tag_bg_clicked));
			}
		}
		tagView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tag that is neither null nor 0 is either selected (1), which this click
				// deselects, or -1, which opens FeedEditLabel with the labels as JSON under
				// request code 100. A null or 0 tag gets selected.
				if (tagView.getTag() != null
						&& ((Integer) tagView.getTag()).intValue() != 0) {
					if (((Integer) tagView.getTag()).intValue() != -1) {
						tagView.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.feed_tag_bg));
						tagView.setTag(0);
						Iterator<FeedLabelModel> iterator = feedLabelList
								.iterator();
						while (iterator.hasNext()) {
							FeedLabelModel t = iterator.next();
							// Labels are matched to the view by their display text.
							if (t.getLabelName().toString()
									.equals(tagView.getText().toString())) {
								t.setTag(0);
								break;
							}
						}
					} else {
						Intent intent = new Intent();
						String jsonStr = new Gson().toJson(feedLabelList);
						intent.putExtra("labels", jsonStr);
						intent.setClass(AddGrowthView.this,FeedEditLabel.class);
						startActivityForResult(intent, 100);
					}

				} else {
					tagView.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.feed_tag_bg_clicked));
					tagView.setTag(1);
					// Selecting one label clears every other one. Child i of tagListView is
					// assumed to be the view for feedLabelList entry i.
					for (int i = 0; i < feedLabelList.size(); i++) {
						FeedLabelModel t = feedLabelList.get(i);
						if (t.getLabelName().toString()
								.equals(tagView.getText().toString())) {
							t.setTag(1);
						}else{
							t.setTag(0);
							tagListView.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(
									R.drawable.feed_tag_bg));
							tagListView.getChildAt(i).setTag(0);
						}
					}
				}
			}
		});

	}

	/**
	 * Removing a tag needs no handling here.
	 */
	@Override
	public void onRemovedTag(TextView tagView) {
	}

}
