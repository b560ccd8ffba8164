/*
 * Lets a user compose a notice with text, pictures from the album or camera or a voice recording,
 * chosen recipient classes or users, and a scheduled send time, then hands all of it to
 * PostUtil.sureProcess. mPiclist is shared with the grid adapter and the bottom comment bar, and
 * while it shows pictures its last entry is an "add" cell with origin 0. The from field records
 * the attachment kind: it decides whether attachment buttons are enabled and whether leaving needs
 * confirmation. onCreate runs initViews before getIntentData, because getIntentData uses the
 * views, the bottom bar and the delete callback that initViews sets up. Child screens report back
 * through onActivityResult, which routes on the result code.
 */
package com.iflytek.eclass.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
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

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.DeletablePicGridAdapter;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.models.RecipentListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.PostUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.DeadlinePickerDialog;
import com.iflytek.eclass.views.dialog.MessageSelectDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.eclass.widget.BottomCommentView;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.album.AlbumItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 *发布通知
 */
public class HomepageSendNoticeActivity extends BaseActivity {
	public static final String FROM_TYPE = "from_type";
	public static final String URLS = "urls";
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_RECORD = "from_record";
	/**
	 * Attachment kind: empty or null means none, album or camera means pictures, and a recording
	 * result's FROM_TYPE value means audio; it is passed to sureProcess.
	 */
	public String from = "";

	/**
	 * Entry origins used here are 0 for the trailing add cell, 1 for camera and 2 for album; the
	 * adapter and the bottom bar get this same list object.
	 */
	public ArrayList<PicModel> mPiclist = new ArrayList<PicModel>();

	/**
	 * Starts as DateUtil.getEightTime(), becomes the picked time with ":00" appended, or "" when
	 * the user cancels the scheduled message.
	 */
	String selectedDate;

	@SuppressWarnings("unused")
	private int mDay, mHour, mMinute;
	
	private TextView selectedTextView;
	private TextView backBtn;
	private TextView sureBtn;

	LinearLayout post_scroll;
	
	EmojiEditTextView mContentEdit;
	LinearLayout mRecordLayout;
	private MyGridView mPicgrid;
	private ImageView mOnlyRecordDeleteImg;
	private ImageView mRecordDeleteImg;
	private AudioPlayView recordWithPic;
	private AudioPlayView singleAudioView;
	private RelativeLayout receiversChooseLayout;
	private ScrollView post_scroll_view;

	TwoButtonDialog mChooseDialog;
	MessageSelectDialog mChooseMsgDialog;
	DeadlinePickerDialog mChooseTimeDialog;
	BottomCommentView mBottomComment;
	EClassApplication app;

	DeletablePicGridAdapter mPicadapter;
	LinearLayout mOnlyRecordLayout;
    private DeletablePicGridAdapter.AttachDeleteListener callBack;

	// 监听软键盘
	private InputMethodRelativeLayout mSoftImmRelativeLayout;
	boolean mIsSoftShow = false;

	SharedPreferences preference;
	
	/**
	 * Both lists are replaced wholesale by the recipient picker's result, not merged.
	 */
	private List<String> selectedUserList = new ArrayList<String>();
	private List<String> selectedClassList = new ArrayList<String>();

	/**
	 * Recording details from the last result with code 20; the delete buttons hide them but do not
	 * clear them.
	 */
	private String recordImageUrl;
	private String recordName;
	private String recordUrl;
	private long recordLength;
	
	
	
	/**
	 * The adapter exists once this listener is attached, because refreshPicAdapter sets the
	 * listener only after it creates the adapter.
	 */
	private AdapterView.OnItemClickListener picgridItemclicklistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The last position is the add cell; any other position opens the pager on the
			// existing pictures.
			if (position != mPicadapter.getCount() - 1) {
				NetworkUtil.clearInputFocus(post_scroll, mContentEdit);
				Intent intent = new Intent(HomepageSendNoticeActivity.this,
						AlbumPagerView.class);
				final ArrayList<AlbumItem> list = new ArrayList<AlbumItem>();
				for (PicModel pic : mPiclist) {
					AlbumItem item = new AlbumItem();
					item.setUrl(pic.getUrl());
					item.setSelected(true);
					// The add cell is left out, so the grid position can be used directly as
					// the pager's image_index.
					if (pic.getFrom() != 0) {
						list.add(item);
					}
				}
				// The picture list reaches the pager through a static holder, not through the
				// intent.
				AlbumListModel.setList(list);
				intent.putExtra("from", AlbumView.FROM_POSTVIEW);
				intent.putExtra("image_index", position);
				// Request 110 comes back through onActivityResult to PicsShowProcess when the
				// pager returns RESULT_OK.
				startActivityForResult(intent, 110);
			} else {
				// The count includes the add cell, so 9 pictures give 10 and are refused, while 8
				// pictures give 9 and are still allowed.
				if(mPicadapter.getCount() > 9){//多于九张图片
					Toast.makeText(HomepageSendNoticeActivity.this, "您不能上传超过9张图片", Toast.LENGTH_SHORT).show();
					return;
				}else{
					Intent intent = new Intent(HomepageSendNoticeActivity.this,AlbumView.class);
					// mPiclist.size() includes the add cell, so the +1 cancels it: with 3 pictures
					// the size is 4 and maxnum is 9 - 4 + 1 = 6.
					intent.putExtra("maxnum", 9 - mPiclist.size() + 1);
					intent.putExtra("from", AlbumView.FROM_SEND_NOTICE);
					startActivityForResult(intent, 0);
				}
			}
		}
	};

	View.OnClickListener onDeleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Hides both recording layouts, since only one is ever visible, and clears from so
			// that quitView no longer asks for confirmation.
			mOnlyRecordLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.GONE);
			from = "";
			resetAudio();
			mBottomComment.enableAttachments();
		}
	};
	
	/**
	 * 点击时相应的监听
	 */
	private View.OnClickListener buttonClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				quitView();
				break;
			case R.id.sure:
				NetworkUtil.hideSoftInput(v);
				// Saves the default recipient before posting, so it is stored even if the post
				// later fails.
				setRecipients();
				noticePost();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Hides the keyboard through the window token only when the input method manager reports it is
	 * active.
	 */
	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}
	
	/**
	 * Rebuilds the list from the URLs the pager returns and marks every one as album (2), whatever
	 * its first origin was.
	 */
	private void PicsShowProcess(Intent intent){
		mPiclist.clear();
		ProcessPics(intent, 2);
		PicModel model = new PicModel();
		model.setFrom(0);
		mPiclist.add(model);
		mPicadapter.notifyDataSetInvalidated();
		// Only the add cell left, meaning the pager returned no URLs, so the list is emptied and
		// attachments are enabled again.
		if (mPicadapter.getCount() == 1) {
			mPiclist.clear();
			mPicadapter.notifyDataSetInvalidated();
			from = "";
			mBottomComment.enableAttachments();
		}
		NetworkUtil.showSoftInput(mContentEdit);
	}
	
	/**
	 * The URLS extra must be present, since iterating over a null list throws; each URL gets the
	 * given origin code.
	 */
	private void ProcessPics(Intent intent, int from) {
		ArrayList<String> list = intent
				.getStringArrayListExtra(URLS);
		for (String item : list) {
			PicModel pic = new PicModel();
			pic.setFrom(from);
			pic.setUrl(item);
			mPiclist.add(pic);
		}
	}
	
	private void getIntentData() {
		Intent intent = getIntent();
		// A launch without FROM_TYPE leaves from empty; a value other than album or camera is kept
		// in from but adds no pictures.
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
		}
	}
	
	/**
	 * Drops the trailing add cell before appending, and refreshPicAdapter puts it back at the end:
	 * [a, b, add] plus two album URLs gives [a, b, c, d, add].
	 */
	private void getPicsProcess(Intent intent){
		mBottomComment.disableAttachments();
		from = intent.getStringExtra(FROM_TYPE);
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
	 * A recording result fills the recording fields and shows them in one of two layouts;
	 * record_length defaults to 0 when absent.
	 */
	private void getRecordProcess(Intent intent){
		mBottomComment.disableAttachments();
		recordImageUrl = intent.getStringExtra("record_image");
		from = intent.getStringExtra(FROM_TYPE);
		recordName = intent.getStringExtra("record_name");
		recordUrl = intent.getStringExtra("record_url");
		recordLength = intent.getLongExtra("record_length", 0);
		// The whole intent is also handed to PostUtil so the recording can be included when
		// posting.
		PostUtil.setRecordParam(intent);
		// A non-blank record image selects the recording-with-picture layout, otherwise the
		// audio-only layout.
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
	

	/**
	 * 实例化各控件，初始化时的内容
	 */
	private void initViews() {
		mBottomComment = (BottomCommentView) findViewById(R.id.bottom_commet);
		mBottomComment
				.setAttachListeners(HomepageSendNoticeActivity.this, AlbumView.FROM_SEND_NOTICE);
		mBottomComment.setmPiclist(mPiclist);
		// The message-notice option follows the app's SMS authorization, the same flag that
		// noticePost passes as setNotice.
		mBottomComment.showMessageNotice(app.isAuthInfoSms());
		selectedDate = DateUtil.getEightTime();
		
		mSoftImmRelativeLayout = (InputMethodRelativeLayout) findViewById(R.id.softImm_relayout);
		mContentEdit = (EmojiEditTextView) findViewById(R.id.post_description);
		mOnlyRecordLayout = (LinearLayout) findViewById(R.id.attchments_only_record_layout);
		mRecordLayout = (LinearLayout) findViewById(R.id.attchments_record_layout);
		mPicgrid = (MyGridView) findViewById(R.id.picgrid);
		recordWithPic = (AudioPlayView) findViewById(R.id.record_with_pic);
		singleAudioView = (AudioPlayView) findViewById(R.id.single_audio_view);
		mOnlyRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record);
		mRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record_img);
		mOnlyRecordDeleteImg.setOnClickListener(onDeleteListener);
		mRecordDeleteImg.setOnClickListener(onDeleteListener);
		backBtn = (TextView) findViewById(R.id.back);
		backBtn.setOnClickListener(buttonClick);

		sureBtn = (TextView) findViewById(R.id.sure);
		sureBtn.setOnClickListener(buttonClick);
		
		post_scroll = (LinearLayout) findViewById(R.id.post_scroll);
		post_scroll_view = (ScrollView) findViewById(R.id.feed_post_scroll);

		recordWithPic.setViews(post_scroll, mContentEdit);
		singleAudioView.setViews(post_scroll, mContentEdit);
		post_scroll_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching while scrolled to the top puts focus in the text field; returning false
				// lets the ScrollView still handle the touch.
				if (v.getScrollY() == 0) {
					mContentEdit.requestFocus();
				}
				return false;
			}
		});
		selectedTextView = (TextView) findViewById(R.id.post_selected);
		preference = PreferenceManager
				.getDefaultSharedPreferences(HomepageSendNoticeActivity.this);
		// Keys are prefixed with the user id so each account keeps its own default; "**NO
		// CONTENT**" marks that nothing was saved.
		final String recipent_class_id = preference.getString(app.getCurrentUser()
				.getUserId() + "_recipent_class_id", "**NO CONTENT**");
		String recipent_class_name = preference.getString(app.getCurrentUser()
				.getUserId() + "_recipent_class_name", "**NO CONTENT**");
		
		// With no saved default, the first class in the app's list is used; if that list is also
		// empty, no class is selected.
		if(recipent_class_id.equals("**NO CONTENT**") && app.getClassList().size() > 0){
			selectedTextView.setText(app.getClassList().get(0).getClassName());
			selectedClassList.add(app.getClassList().get(0).getClassId());
		}else if(!recipent_class_id.equals("**NO CONTENT**")){
			selectedTextView.setText(recipent_class_name);
			selectedClassList.add(recipent_class_id);
		}
		
		receiversChooseLayout = (RelativeLayout) findViewById(R.id.receiver_choose);
		receiversChooseLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HomepageSendNoticeActivity.this,
						RecipentActivity.class);
				// Uses the id read at creation, so a default saved later by setRecipients does not
				// affect this screen; with nothing saved and no classes, the marker itself is
				// sent.
				if(recipent_class_id.equals("**NO CONTENT**") && app.getClassList().size() > 0){
					intent.putExtra("class_id", app.getClassList().get(0).getClassId());
				}else{
					intent.putExtra("class_id", recipent_class_id);
				}
				// Request 1 is matched in onActivityResult together with result 200.
				startActivityForResult(intent, 1);
			}
		});

		mSoftImmRelativeLayout
				.setOnSizeChangedListenner(new InputMethodRelativeLayout.OnSizeChangeListener() {
					@Override
					public void onSizeChange(boolean isShow, int preH, int curH) {
						mIsSoftShow = isShow;
					}
				});
		// Must be assigned before refreshPicAdapter first runs, because the adapter takes it in
		// its constructor.
		callBack = new DeletablePicGridAdapter.AttachDeleteListener() {
			@Override
			public void deleteAllAttaches() {
				hasDeleteAllPic();
			}

			@Override
			public void deleteAttaches() {
				mContentEdit.requestFocus();
			}
		};
	
	}

	/**
	 * 发布实现
	 */
	final void noticePost() {
		// A fresh PostUtil for each post, loaded with the current recipients, SMS flag and
		// scheduled date before sureProcess.
		PostUtil postUtil = new PostUtil();
		postUtil.setSelectedClassList(selectedClassList);
		postUtil.setSelectedUserList(selectedUserList);
		postUtil.setNotice(app.isAuthInfoSms());
		postUtil.setSelectedDate(selectedDate);
		postUtil.sureProcess(this, app, getLabels(), from, mPiclist, mContentEdit,
				"jx.upload.beforeinfo", true);
	}

	/**
	 * 退出时弹出对话框提示
	 */
	final void quitView() {
		HideKeyboard(mContentEdit);
		// Asks for confirmation when the text is non-blank or an attachment is present; the cancel
		// button only closes the dialog, confirm closes the screen.
		if (!mContentEdit.getText().toString().trim().equals("")
				|| !TextUtils.isEmpty(from)) {
			showChooseDialog(
					getResources().getString(R.string.homepage_send_sure_tips),
					getResources().getString(R.string.send_cancel),
					getResources().getString(R.string.send_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							DialogUtil.cancelDialog(mChooseDialog);
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							DialogUtil.cancelDialog(mChooseDialog);
							finish();
						}
					});
		} else {
			finish();
		}
	}

	/**
	 * Appends a new add cell, so callers must first remove any old one, as getPicsProcess does;
	 * getIntentData starts from an empty list.
	 */
	private void refreshPicAdapter() {
		PicModel model = new PicModel();
		model.setFrom(0);
		mPiclist.add(model);
		if (mPicadapter == null) {
			mPicadapter = new DeletablePicGridAdapter(
					HomepageSendNoticeActivity.this, mPiclist, 3, callBack);
			mPicgrid.setAdapter(mPicadapter);
			mPicgrid.setOnItemClickListener(picgridItemclicklistener);
		} else {
			mPicadapter.notifyDataSetChanged();
		}
	}

	final void resetAudio() {
		singleAudioView.pauseIfCurrent();
		recordWithPic.pauseIfCurrent();
		mContentEdit.requestFocus();
	}
	
	// 只选了一个班级时保存为默认接收人
	final void setRecipients() {
		// Only a single-class selection is saved; id and name are written in two separate
		// synchronous commits under the keys initViews reads.
		if (selectedClassList.size() == 1) {
			if(!selectedTextView.getText().toString().contains("人")){		//不包含"人"时保存班级信息
				preference
				.edit()
				.putString(app.getCurrentUser().getUserId() + "_recipent_class_id",selectedClassList.get(0))
				.commit();
				
				preference
					.edit()
					.putString(app.getCurrentUser().getUserId() + "_recipent_class_name",selectedTextView.getText().toString())
					.commit();
			}
		}
	}

	/**
	 * 设置时间
	 * @param myDay
	 * @param myHour
	 * @param myMinute
	 */
	private void setTime(int myDay, int myHour, int myMinute) {
		mDay = myDay;
		mHour = myHour;
		mMinute = myMinute;
	}

	/**
	 * 对话框
	 * @param title
	 * @param cancel
	 * @param confirm
	 * @param cancelListener
	 * @param confirmListener
	 */
	private void showChooseDialog(String title, String cancel, String confirm,
			final DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnClickListener confirmListener) {
		// Any previous dialog is cancelled first so mChooseDialog holds only the dialog being
		// shown.
		DialogUtil.cancelDialog(mChooseDialog);
		mChooseDialog = DialogUtil.createChooseDialog(
				HomepageSendNoticeActivity.this, title, cancel, confirm,
				cancelListener, confirmListener);
		mChooseDialog.show();
	}

	private void showChooseMsgDialog(
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener,
			DialogInterface.OnClickListener cancelMsgListener) {
		DialogUtil.cancelDialog(mChooseMsgDialog);
		mChooseMsgDialog = DialogUtil.createChooseMsgDialog(
				HomepageSendNoticeActivity.this, positiveListener,
				negativeListener, cancelMsgListener);
		mChooseMsgDialog.show();
	}

	private void showChooseTimeDialog(
			DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnClickListener confirmListener, boolean isSetTime,
			String titleText) {
		DialogUtil.cancelDialog(mChooseTimeDialog);
		
		// Read from the bottom bar and passed to the time dialog together with the fixed 20 and 0
		// arguments.
		boolean beyondTime = mBottomComment.isBeyondNoticeTime();
		if (mBottomComment
				.getTime()
				.equals(getResources().getString(
						R.string.homepage_send_message_time))) {
			mChooseTimeDialog = DialogUtil.createChooseTimeDialog(
					HomepageSendNoticeActivity.this, cancelListener,
					confirmListener, isSetTime, titleText, 20, 0, beyondTime);
		} else {
			mChooseTimeDialog = DialogUtil.createChooseTimeDialog(
					HomepageSendNoticeActivity.this, cancelListener,
					confirmListener, isSetTime, titleText, 20, 0, beyondTime);

		}
		mChooseTimeDialog.show();
	}

	private void showMsgDialog() {
		// The first listener opens the time picker, the second only closes, and the third drops
		// the schedule by clearing selectedDate and the shown time.
		showChooseMsgDialog(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				updateMessageTime();
				DialogUtil.cancelDialog(mChooseMsgDialog);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				DialogUtil.cancelDialog(mChooseMsgDialog);
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				selectedDate = "";
				mBottomComment.setMsgTime(selectedDate);
				DialogUtil.cancelDialog(mChooseMsgDialog);
			}
		});

	}

	final void updateMessageTime() {
		showChooseTimeDialog(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The picked date (yyyy-MM-dd, with its own year) and time.
				String pickedDate = mChooseTimeDialog.getSelectedFullDate() + " "
						+ mChooseTimeDialog.getSelectedTime();
				try {
					// A time not after now shows a toast and resets the dialog to the current hour
					// and minute, leaving it open.
					if (!DateUtil.beyondCurrTime(pickedDate)) {
						ToastUtil.showNoticeToast(
								HomepageSendNoticeActivity.this,
								getResources().getString(
										R.string.before_curr_time));
						mChooseTimeDialog
								.setSelectedTime(true, DateUtil.getHour(),
										DateUtil.getMinute());
					} else {
						mBottomComment.setMsgTime(DateUtil
								.getDateTime(pickedDate));
						// The bottom bar shows the formatted time while selectedDate keeps the raw
						// picked value plus ":00".
						selectedDate = pickedDate + ":00";
						dialog.dismiss();
					}
				} catch (ParseException e) {
					e.printStackTrace();
					// If parsing fails, the value is stored without ":00" and the bottom bar's
					// time is not updated.
					selectedDate = pickedDate;
					dialog.dismiss();
				}
			}
		}, true, getResources().getString(R.string.send_notice_title));
	}

	/**
	 * Every notice carries exactly one fixed label: id 1, type 0, tag 1.
	 */
	public ArrayList<FeedLabelModel> getLabels() {
		ArrayList<FeedLabelModel> labels = new ArrayList<FeedLabelModel>();
		FeedLabelModel label0 = new FeedLabelModel();
		label0.setLabelId(1);
		label0.setLabelName("通知");
		label0.setLabelType(0);
		label0.setTag(1);
		labels.add(label0);
		return labels;
	}

    /**
     * Called through the adapter callback after every picture has been deleted, making attachments
     * available again.
     */
    public void hasDeleteAllPic(){
        from = "";
        mBottomComment.enableAttachments();
        mContentEdit.requestFocus();
    }

	/**
	 * Result code 20 is a recording and 30 is an album or camera result, whatever the request
	 * code. RESULT_OK only counts for the pager (request 110), and result 200 only for the
	 * recipient picker (request 1).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Restores the cursor whenever any child screen returns.
		mContentEdit.setCursorVisible(true);
		if (resultCode == 20) {//录音
			getRecordProcess(data);
		} else if (resultCode == 30) {//相册或拍照
			getPicsProcess(data);
		} else if (resultCode == RESULT_OK && requestCode == 110) {//查看图片
			PicsShowProcess(data);
			super.onActivityResult(requestCode, resultCode, data);
		} else if (200 == resultCode && 1 == requestCode) {//选择全班，人
			// The picker's label text is shown as is; setRecipients later checks it before saving
			// a default.
			Bundle extras = data.getExtras();
			String str = extras.getString("recipent");
			selectedClassList = extras.getStringArrayList("selectClassesId");
			selectedUserList = extras.getStringArrayList("selectUsesId");
			selectedTextView.setText(str);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (EClassApplication) getApplication();
		setContentView(R.layout.homepage_send_notice);
		initViews();
		getIntentData();
	}

	@Override
	protected void onDestroy() {
		// RecipentListModel is a static list, so it is cleared here so the next compose screen
		// starts without old recipients.
		if (RecipentListModel.getList() != null
				&& RecipentListModel.getList().size() > 0) {
			RecipentListModel.getList().clear();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called for any key, so the default back handling does not run, and
		// closing is left to quitView and its dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitView();
		}
		return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Every new intent is treated as an album or camera result and appended to the current
		// pictures.
		getPicsProcess(intent);
		super.onNewIntent(intent);
	}

	public void setMessageTime() {
		HideKeyboard(mContentEdit);
		// When the bottom bar still shows the default time label, no time has been set, so the
		// picker opens directly; otherwise the user first chooses to change or drop the time.
		if (mBottomComment.getTime().equals(getResources().getString(R.string.homepage_send_message_time))){
			updateMessageTime();
		}
		else {
			showMsgDialog();
		}
	}
}
