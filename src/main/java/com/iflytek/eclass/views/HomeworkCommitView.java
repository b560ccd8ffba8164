/*
 * Runs the first screen of a homework submission, where the user writes text with emoji and
 * attaches one kind of media: pictures, a voice recording or a video. Picker screens are started
 * for a result, and onActivityResult or onNewIntent stores what they return in shared fields and
 * then greys out all attachment buttons, so only one kind can be attached at a time. The field
 * from records the kind attached, and an empty value means nothing is attached; back handling, the
 * Next button and the delete paths all test or reset it. Next packs the text, media fields and
 * picture list into an Intent for the second step, and a finished event on EventBus closes this
 * screen with HOMEWORK_COMMIT_SUCCESS. Type 5 (oral) homework allows only recording and also
 * passes a local spx path.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.DeletablePicGridAdapter;
import com.iflytek.eclass.emoji.EmojiData;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.emoji.EmojiItem;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.FileUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.InputMethodRelativeLayout;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.album.AlbumItem;
import com.iflytek.utilities.shooting.DevicePermissionChecker;
import com.iflytek.utilities.superEdit.ExpressionAdapter;
import com.iflytek.utilities.superEdit.ScrollLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.jsoup.helper.StringUtil;

/**
 * 作业提交
 */
public class HomeworkCommitView extends InsideActivity {
    
	/**
	 * Intent extra keys and values that picker screens send back; FROM_TYPE carries the attachment
	 * kind stored in from, and URLS carries the picture path list.
	 */
	public static final String FROM_TYPE = "from_type";
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_RECORD = "from_record";
	public static final String FROM_VIDEO = "from_video";
	public static final String URLS = "urls";

	TwoButtonDialog		 mChooseDialog;
	InputMethodManager   imm;
	private TextView mCommitText;
	LinearLayout mRecordLayout;
	LinearLayout mOnlyRecordLayout;
	RelativeLayout mVideoLayout;
	private ImageView mOnlyRecordDeleteImg;
	private ImageView mRecordDeleteImg;
	private LinearLayout mVideoDeleteImg;
	private ImageView mVideoPreviewImage;
	private ImageView mVideoPlayImage;
	ImageView mVideoImg;
	EmojiEditTextView mContentEdit;
	ImageView mPicImg;
	private TextView mHomeworkTitle;
	private ImageView mEmotionImg;
	ImageView mRecorderImg;
	private MyGridView mPicgrid;
	LinearLayout mExplinear;
	private ScrollLayout mScrollLayout;
	DeletablePicGridAdapter     mPicadapter;
	private EClassApplication  app;
	private DeletablePicGridAdapter.AttachDeleteListener callBack;
	private InputMethodRelativeLayout mSoftImmRelativeLayout;
	private TextView mVideoLengthText;
	private ScrollView post_scroll_view;
	LinearLayout post_scroll;
	AudioPlayView singleAudioView;
	AudioPlayView recordWithPic;
	/**
	 * Picture list shown in the grid; once pictures are attached, its last element is always a
	 * placeholder with from 0 that acts as the add button, so real pictures number size minus one.
	 */
	public ArrayList<PicModel> mPiclist=new ArrayList<PicModel>();
	/**
	 * Attachment kind returned by a picker; "" means no attachment, which checkContent, the Next
	 * button and the delete paths depend on.
	 */
	public String from="";
	/**
	 * Stays null until a recording returns; the Next button refuses to continue while it is null
	 * unless the homework type is 1.
	 */
	String recordUrl;
	private String recordImageUrl;
	private String recordName;
	private long recordLength;
	String videoUrl;
	private String videoPreviewUrl;
	/**
	 * Treated as milliseconds when displayed, e.g. 12400 shows as 12 seconds.
	 */
	private int videoLength;
	/**
	 * Defaults to -1 when the launching Intent has no homework id.
	 */
	private int mMediaHomeworkId;
    /**
     * Kept up to date by the layout size listener and read by the emoji button to decide whether
     * the keyboard must be hidden first.
     */
    boolean mIsSoftShow = false;
    private final int MAXCONTENT = 500;
    
    /**
     * A float so the page count division in initXrxEditUtil is not integer division before
     * Math.ceil.
     */
    private static final float APP_PAGE_SIZE = 24.0f;
	public static final String NAME_HOMEWORK_ID = "homeworkId";
	public static final String NAME_HOMEWORK_TYPE ="homeworkType";
    private static final String TAG = "HomeworkCommitView";
	/**
	 * Result code returned to the caller when the finished event closes this screen.
	 */
	public static final int HOMEWORK_COMMIT_SUCCESS = 10;
	/** 作业类型 */
    int mHomeworkType;

	/**
	 * Set on each recorder tap for type 5 homework; the two are concatenated directly to form the
	 * file the recorder writes and the path checked after recording.
	 */
	String recordSpxName;
	String recordSpxPath;

    /**
     * Used for oral homework, where only the recorder button stays active.
     */
    private void onlyShowRecordBtn() {
		mVideoImg.setClickable(false);
		mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_vedio_dis));
		mPicImg.setClickable(false);
		mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_dis));
	}

	/**
	 * Asks before leaving when there is unsaved text or an attachment; cancel only closes the
	 * dialog, confirm also finishes the activity.
	 */
	private void quitView(){

		   showChooseDialog(getResources().getString(R.string.sure_to_quit),
				   getResources().getString(R.string.send_cancel),
				   getResources().getString(R.string.send_ok),
			   		new DialogInterface.OnClickListener() {
			   			public void onClick(DialogInterface dialog, int which){
			   				DialogUtil.cancelDialog(mChooseDialog);
			   			}
			   		},
			   		new DialogInterface.OnClickListener() {
			   			public void onClick(DialogInterface dialog,int which){
			   				DialogUtil.cancelDialog(mChooseDialog);
			   				finish();

			   			}
			   		}
		   );

	}

	private void showChooseDialog(String dialogTitle, String cancelStr,
                                  String okStr, DialogInterface.OnClickListener cancelListener,
                                  DialogInterface.OnClickListener okListener) {
		// Any earlier dialog is cancelled first so at most one choose dialog is held in
		// mChooseDialog.
		DialogUtil.cancelDialog(mChooseDialog);
		mChooseDialog = DialogUtil.createChooseDialog(this, dialogTitle, cancelStr, okStr, cancelListener, okListener);
		mChooseDialog.show();
	}

	/**
	 * Reads the live editor text and the media fields set by onActivityResult, and forwards
	 * homeworkIds, homeworkTitle, pubLevel and userId unchanged from this screen's own launch
	 * Intent.
	 */
	final void startCommitStepTwoActivity(){
		Intent intent = new Intent(HomeworkCommitView.this,HomeworkCommitStepTwoView.class);
		intent.putExtra("homeworktitle",mHomeworkTitle.getText());
		String content = mContentEdit.getText().toString().trim();
		intent.putExtra("content",content);
		intent.putExtra("from",from);
		intent.putExtra("recordImageUrl",recordImageUrl);
		// Oral homework also passes the local spx file built when recording started.
		if(mHomeworkType == 5) {
			intent.putExtra("recordOralUrl", recordSpxPath+recordSpxName);
			intent.putExtra("recordUrl",recordUrl);
		}else{
			intent.putExtra("recordUrl",recordUrl);

		}
		intent.putExtra("recordLength",recordLength);
		intent.putExtra("videoUrl",videoUrl);
		intent.putExtra("videoPreviewUrl",videoPreviewUrl);
		intent.putExtra("videoLength",videoLength);
		intent.putExtra("homeworkIds", getIntent().getStringExtra("homeworkIds"));
		intent.putExtra("homeworkTitle", getIntent().getStringExtra("homeworkTitle"));
		intent.putExtra("pubLevel", getIntent().getIntExtra("pubLevel", 0));
		intent.putExtra("userId", getIntent().getStringExtra("userId"));
		intent.putExtra(NAME_HOMEWORK_TYPE, mHomeworkType);
		intent.putExtra(NAME_HOMEWORK_ID, mMediaHomeworkId);
		Bundle bundle = new Bundle();
		// The list goes as it is, so when pictures exist its trailing placeholder is included.
		bundle.putSerializable("picList", mPiclist);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Back arrow handler: the keyboard is hidden, then the screen closes at once only when there
	 * is nothing to lose.
	 */
	public void buttonClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				imm.hideSoftInputFromWindow(getCurrentFocus()
		                .getWindowToken(), 0);
				if (checkContent()){
					finish();
				}else {
					quitView();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * True only when the trimmed text is empty and no attachment kind is set; spaces alone count
	 * as empty.
	 */
	public boolean checkContent() {
		String content = mContentEdit.getText().toString().trim();
		if (content.equals("") && from.equals("")) {
			return true;
		}else {
			return false;
		}
	}

    /**
     * Called through callBack when the adapter reports every picture deleted; clears the
     * attachment kind and re-enables all three attachment buttons.
     */
    public void hasDeleteAllPic() {
    	from="";
		mPicImg.setClickable(true);
		mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_selector));
		mRecorderImg.setClickable(true);
		mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_selector));
		mVideoImg.setClickable(true);
		mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_video_selector));
		mContentEdit.requestFocus();
	}

    /**
     * Depends on mHomeworkType already being read, because the type 5 branch near the end sets the
     * oral hint and disables buttons.
     */
    public void initUI()   {
		mSoftImmRelativeLayout = (InputMethodRelativeLayout) this.findViewById(R.id.softImm_relayout);
		mCommitText = (TextView) findViewById(R.id.next_step);
		mEmotionImg = (ImageView) findViewById(R.id.img_emotion);
		mPicImg = (ImageView) findViewById(R.id.img_pic);
		mRecorderImg = (ImageView) findViewById(R.id.img_recorder);
		mPicgrid=(MyGridView) findViewById(R.id.picgrid);
		mExplinear=(LinearLayout) findViewById(R.id.explinear);
		mScrollLayout = (ScrollLayout) findViewById(R.id.ScrollLayout);
		mContentEdit=(EmojiEditTextView) findViewById(R.id.post_description);
		mHomeworkTitle=(TextView) findViewById(R.id.title);
		singleAudioView = (AudioPlayView) findViewById(R.id.single_audio_view);
		mOnlyRecordLayout = (LinearLayout) findViewById(R.id.attchments_only_record_layout);
		mRecordLayout = (LinearLayout) findViewById(R.id.attchments_record_layout);
		recordWithPic = (AudioPlayView) findViewById(R.id.record_with_pic);
		mVideoLayout = (RelativeLayout) findViewById(R.id.video_layout);
		mVideoPreviewImage = (ImageView) findViewById(R.id.video_preview_img);
		mVideoPlayImage = (ImageView) findViewById(R.id.video_play_btn);
		mVideoImg = (ImageView) findViewById(R.id.img_video);
		mVideoLengthText = (TextView) findViewById(R.id.video_length);
		mOnlyRecordDeleteImg = (ImageView) findViewById(R.id.btn_delete_record);
		mRecordDeleteImg= (ImageView) findViewById(R.id.btn_delete_record_img);
		mVideoDeleteImg =(LinearLayout) findViewById(R.id.btn_delete_video_img);
		// One listener serves all three delete buttons, since only one attachment kind can be
		// present.
		mOnlyRecordDeleteImg.setOnClickListener(onDeleteListener);
		mRecordDeleteImg.setOnClickListener(onDeleteListener);
		mVideoDeleteImg.setOnClickListener(onDeleteListener);
		post_scroll = (LinearLayout) findViewById(R.id.post_scroll);
		post_scroll_view = (ScrollView) findViewById(R.id.feed_post_scroll);
		recordWithPic.setViews(post_scroll, mContentEdit);
		singleAudioView.setViews(post_scroll, mContentEdit);
			// Touching the scroll view while it is scrolled to the top gives focus to the editor;
			// returning false lets the scroll view still handle the touch.
			post_scroll_view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (v.getScrollY() == 0){
						mContentEdit.requestFocus();
					}
					return false;
				}
			});

		// Titles longer than six characters are cut, e.g. a ten-character title becomes its first
		// six characters plus "..".
		String title = NetworkUtil.nullToEmpty(getIntent().getStringExtra("homeworkTitle"));
		if(title.length()>6){
			title = title.substring(0,6) + "..";
		}
		mHomeworkTitle.setText(title);
		mCommitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any type other than 1 requires a recording before text or attachments are
				// checked.
				if(mHomeworkType != 1 && recordUrl == null) {
					ToastUtil.showNoticeToast(HomeworkCommitView.this, getResources().getString(R.string.homework_oral_tips));
					return;
				}
				if (mContentEdit.getText().toString().trim().equals("") && from.equals("")) {
					ToastUtil.showNoticeToast(HomeworkCommitView.this, getResources().getString(R.string.enter_homework_content));
				} else {
					startCommitStepTwoActivity();
				}
			}

		});
		mEmotionImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			  
				// Toggles the emoji panel; when the keyboard is up it is hidden and the panel is
				// shown later by onEventAsync, so the two do not appear together.
				if (mExplinear.getVisibility()==View.VISIBLE){
					mExplinear.setVisibility(View.GONE);
				}else if(mExplinear.getVisibility()==View.GONE){
					if(mIsSoftShow){
						imm.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
						EventBus.getDefault().post(new Message2(MessageCodes.SHOW_EMOJI_PANEL));
					}else{
						mExplinear.setVisibility(View.VISIBLE);
					}
				}

			}
		});

		mPicImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(HomeworkCommitView.this,AlbumView.class);
                intent.putExtra("from", AlbumView.FROM_HOMEWORK_COMMIT);
                // maxnum is the number of pictures still allowed out of 9; the +1 offsets the
                // placeholder, e.g. 3 pictures plus placeholder gives size 4 and maxnum 6. With an
                // empty list no maxnum is sent.
                if(mPiclist.size()>0){
                	intent.putExtra("maxnum",9-mPiclist.size()+1);

                }
                startActivityForResult(intent, 0);
			}

		});

		mRecorderImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(HomeworkCommitView.this,MediaRecordView.class);
				intent.putExtra("from",7);
				// For oral homework a fresh timestamped spx path is made and handed to the
				// recorder, and onActivityResult later checks that this file exists.
				if(mHomeworkType == 5){
					FileUtil.checkFileDirOrMk(FilePaths.CACHE_AUDIO_DIR);
					recordSpxPath = FilePaths.CACHE_AUDIO_DIR;
					recordSpxName = "record_"+ System.currentTimeMillis()+".spx";
					Bundle bundle = new Bundle();
					bundle.putString("evaluate_path",recordSpxPath+recordSpxName);
					intent.putExtras(bundle);
				}


				startActivityForResult(intent, 0);
			}
		});

		mVideoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NetworkUtil.hideKeyboardAndFocus(post_scroll, mContentEdit);
				// The shooting screen is opened only when the camera can be opened; otherwise an
				// error toast is shown.
				if (DevicePermissionChecker.canOpenCamera()) {
					Intent intent = new Intent(HomeworkCommitView.this,ShootingView.class);
					intent.putExtra("from",7);
					startActivityForResult(intent, 0);
				} else {
					ToastUtil.showErrorToast(HomeworkCommitView.this, getResources().getString(R.string.record_movie_no_permission));
				}

			}
		});

		mSoftImmRelativeLayout.setOnSizeChangedListenner(new InputMethodRelativeLayout.OnSizeChangeListener() {
			@Override
			public void onSizeChange(boolean isShow, int w, int h) {
				mIsSoftShow = isShow;
			}

		});
		mVideoPlayImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Any exception while launching playback is shown as a missing-file toast.
				try {
					MediaLauncher.getInstance(HomeworkCommitView.this).playVideo(videoUrl);
				}catch (Exception e){
					ToastUtil.showErrorToast(HomeworkCommitView.this,getResources().getString(R.string.no_file));
				}
			}
		});

		mContentEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContentEdit.setCursorVisible(true);
			}
		});
		if (mHomeworkType == 5){
			mContentEdit.setHint(getResources().getString(R.string.homework_oral_hint));
			onlyShowRecordBtn();
		}
		// Built last; the adapters created later in onActivityResult and onNewIntent receive it to
		// report deletions.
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
	 * Hides the record and video layouts together and clears from, then re-enables buttons by
	 * homework type; players are paused so deleted audio stops.
	 */
	View.OnClickListener onDeleteListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			mOnlyRecordLayout.setVisibility(View.GONE);
			mRecordLayout.setVisibility(View.GONE);
			mVideoLayout.setVisibility(View.GONE);
			from = "";
			singleAudioView.pauseIfCurrent();
			recordWithPic.pauseIfCurrent();
			mContentEdit.requestFocus();
			// Normal homework gets all three attachment buttons back.
			if (mHomeworkType != 5) {
				mPicImg.setClickable(true);
				mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_selector));
				mRecorderImg.setClickable(true);
				mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_selector));
				mVideoImg.setClickable(true);
				mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_video_selector));
			} else {//点击删除按钮只可能是录音
				mRecorderImg.setClickable(true);
				mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_selector));
				// Clearing recordUrl makes the Next button require a new recording.
				recordUrl = null;
			}
		}
	};

	/**
     * 初始化表情相关控件
     * @param context
     */
	public void initXrxEditUtil(Context context){
        // Splits the emoji list into pages of APP_PAGE_SIZE items, e.g. 50 items give
        // ceil(50/24.0) = 3 pages, each a six-column grid added to the scroll layout.
        List<EmojiItem> list = Arrays.asList(EmojiData.items);
        int pageCount=(int) Math.ceil(list.size()/APP_PAGE_SIZE);
    
		for (int i = 0; i < pageCount; i++) {
			GridView appPage = new GridView(context);
			// The page index i lets the adapter show its own slice of the shared list.
			ExpressionAdapter expressionAdapter = new ExpressionAdapter(context, list, i);
			appPage.setAdapter(expressionAdapter);
			appPage.setNumColumns(6);
			appPage.setVerticalSpacing(5);
			appPage.setOnItemClickListener(itemclicklistener);
			mScrollLayout.addView(appPage);
		}

		// The page indicator image is handed to the scroll layout after all pages exist.
		mScrollLayout.setTagImage((ImageView)findViewById(R.id.page));
	}

	

	private AdapterView.OnItemClickListener picgridItemclicklistener=new AdapterView.OnItemClickListener(){
			
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Any cell but the last is a real picture and opens the pager; the last cell is the
			// add placeholder.
			if (position != mPicadapter.getCount() - 1) {
				Intent intent = new Intent(HomeworkCommitView.this,AlbumPagerView.class);
                ArrayList<AlbumItem> list = new ArrayList<AlbumItem>();
				for (PicModel model:mPiclist){
                	AlbumItem albumItem = new AlbumItem();
					albumItem.setUrl(model.getUrl());
					albumItem.setSelected(true);
					// Only real pictures go to the pager; the placeholder has from 0 and is
					// skipped.
					if (model.getFrom() != 0){
						list.add(albumItem);
					}
				}
				// The pager gets the picture list through this static model, not through the
				// Intent.
				AlbumListModel.setList(list);

				intent.putExtra("from",AlbumView.FROM_POSTVIEW);
				intent.putExtra("image_index",position);
				// Request code 110 makes the pager's result take the rebuild branch in
				// onActivityResult.
				startActivityForResult(intent,110);
			}else{
				// A count above 9 means 9 pictures plus the placeholder, so no more may be added.
				if (mPicadapter.getCount()>9){
					Toast.makeText(HomeworkCommitView.this, "您不能上传超过9张图片", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(HomeworkCommitView.this, AlbumView.class);
					intent.putExtra("maxnum", 9 - mPiclist.size() + 1);
					intent.putExtra("from", AlbumView.FROM_HOMEWORK_COMMIT);
					startActivityForResult(intent, 0);
				}
			}
			
		}
	
	};
	
/** * 表情点击事件 */	public AdapterView.OnItemClickListener itemclicklistener=new AdapterView.OnItemClickListener() {
		
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
			// A cell with no tag is the delete key, so a soft-keyboard DEL event is sent to the
			// editor to remove one character or emoji.
			if (view.getTag()==null) {
				KeyEvent keyEvent = new KeyEvent(0l, 0l, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
				mContentEdit.dispatchKeyEvent(keyEvent);
			}else {
				Editable editable = mContentEdit.getText();
				int startIndex = mContentEdit.getSelectionStart();
				EmojiItem emojiItem = (EmojiItem) view.getTag();
				// The emoji text is inserted at the cursor and the cursor then moved past it, e.g.
				// inserting a 4-character code at position 10 leaves the cursor at 14.
				editable.insert(startIndex, emojiItem.getText());
				mContentEdit.setText(editable);
				try {
					mContentEdit.setSelection(startIndex + emojiItem.getText().length());
				} catch (Exception e) {
					// If placing the cursor throws, position 140 is used instead.
					mContentEdit.setSelection(140);
				}
			}
		
		}

	};

	/**
	 * Branches on resultCode: 20 recording, 30 pictures, 40 video, and RESULT_OK for request 110
	 * from the picture pager.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		mContentEdit.setCursorVisible(true);
		// For oral homework the recording is accepted only if the spx file was written; otherwise
		// a toast asks to record again and nothing is attached.
		if (resultCode==20){//语音录制完成
			if(mHomeworkType == 5){
				File file = new File(recordSpxPath+recordSpxName);
				if(!file.exists()){
					ToastUtil.showNoticeToast(HomeworkCommitView.this, "音频转化失败，请重新录音！");
					return;
				}
			}
			mRecorderImg.setClickable(false);
			mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_dis));
			mVideoImg.setClickable(false);
			mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_vedio_dis));
			mPicImg.setClickable(false);
			mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_dis));
			recordImageUrl = data.getStringExtra("record_image");
			from=data.getStringExtra(FROM_TYPE);
			recordName = data.getStringExtra("record_name");
			recordUrl = data.getStringExtra("record_url");
			recordLength = data.getLongExtra("record_length", 0L);
			// A recording with an image uses the combined layout; otherwise the audio-only layout
			// is shown.
			if(!StringUtil.isBlank(recordImageUrl)){
				mOnlyRecordLayout.setVisibility(View.GONE);
				mRecordLayout.setVisibility(View.VISIBLE);
				recordWithPic.showImage(recordImageUrl,recordImageUrl);
				recordWithPic.setAudioInfo(recordLength, recordName, recordUrl,true);
			}else{
				mOnlyRecordLayout.setVisibility(View.VISIBLE);
				mRecordLayout.setVisibility(View.GONE);
				singleAudioView.setAudioInfo(recordLength, recordName, recordUrl, true);
			}
		}else if (resultCode == 30) {//相机拍照和本地图片返回
			mRecorderImg.setClickable(false);
			mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_dis));
			mVideoImg.setClickable(false);
			mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_vedio_dis));
			mPicImg.setClickable(false);
			mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_dis));
			from=data.getStringExtra(FROM_TYPE);
			// The trailing placeholder is removed before new pictures are appended and added back
			// after, e.g. [A, B, add] plus album [C] becomes [A, B, C, add].
			if(mPiclist.size()>0){
				mPiclist.remove(mPiclist.size()-1);
			}
            if (FROM_ALBUM.equals(from)) {
            	ArrayList<String> pathArrayList = data.getStringArrayListExtra(URLS);
				for (String url : pathArrayList) {
                    PicModel model=new PicModel();
					// Album pictures are marked 2 and camera pictures 1; both are non-zero, so the
					// pager includes them.
					model.setFrom(2);
                    model.setUrl(url);
                    mPiclist.add(model);
				}
            }else if (FROM_CAMERA.equals(from)) {
				ArrayList<String> pathArrayList = data.getStringArrayListExtra(URLS);
				if (pathArrayList.size()>0) {
					for (String url : pathArrayList) {
                        PicModel model=new PicModel();
						model.setFrom(1);
                        model.setUrl(url);
                        mPiclist.add(model);
					}
				}
			}
			PicModel model_show=new PicModel();
			model_show.setFrom(0);
			mPiclist.add(model_show);
			// A new adapter is built on each return so the grid shows the rebuilt list.
			mPicadapter = new DeletablePicGridAdapter(HomeworkCommitView.this, mPiclist,2,callBack);
			mPicgrid.setAdapter(mPicadapter);
			mPicgrid.setOnItemClickListener(picgridItemclicklistener);
		}else if(resultCode== RESULT_OK && requestCode==110){//手动删除图片
			// The pager returns the pictures still kept, so the list is rebuilt from them, all
			// marked 2, plus a new placeholder.
			mPiclist.clear();
			ArrayList<String> pathArrayList = data.getStringArrayListExtra(URLS);
			for (String url : pathArrayList) {
				PicModel picModel = new PicModel();
				picModel.setFrom(2);
				picModel.setUrl(url);
				mPiclist.add(picModel);
			}
			PicModel model_show=new PicModel();
			model_show.setFrom(0);
			mPiclist.add(model_show);
			mPicadapter.notifyDataSetInvalidated();
			// A count of 1 means only the placeholder is left, e.g. every picture was deleted in
			// the pager, so the list is emptied and all attachment buttons return.
			if (mPicadapter.getCount() == 1){
				mPiclist.clear();
				mPicadapter.notifyDataSetInvalidated();
				from = "";
				mRecorderImg.setClickable(true);
				mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_selector));
				mPicImg.setClickable(true);
				mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_selector));
				mVideoImg.setClickable(true);
				mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_video_selector));
			}
			// With 5 cells or fewer the keyboard is shown again for the editor.
			if (mPicadapter.getCount()<=5){
				NetworkUtil.showKeyboard(mContentEdit);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}else if (resultCode == 40) {//视频类型返回
			mVideoLayout.setVisibility(View.VISIBLE);
			mRecorderImg.setClickable(false);
			mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_dis));
			mVideoImg.setClickable(false);
			mVideoImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_vedio_dis));
			mPicImg.setClickable(false);
			mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_dis));
			from=data.getStringExtra(FROM_TYPE);
			videoUrl = data.getStringExtra("videoUrl");
			// The preview is expected next to the video with the last four characters replaced,
			// e.g. clip.mp4 becomes clip.png.
			videoPreviewUrl = videoUrl.substring(0,videoUrl.length()-4)+".png";
			videoLength = data.getIntExtra("time",0);
			mVideoPreviewImage.setImageBitmap(BitmapFactory.decodeFile(videoPreviewUrl));
			// Milliseconds are rounded to whole seconds, e.g. 12400 shows as 12.
			mVideoLengthText.setText("时长"+ Math.round(videoLength/1000.0) + "''");
			mContentEdit.requestFocus();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Order matters: the type and id are read before initUI, which branches on the type, and
     * initXrxEditUtil runs after initUI, which looks up mScrollLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_commit);
        EventBus.getDefault().register(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		app     = (EClassApplication)getApplication();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		mHomeworkType = getIntent().getIntExtra(NAME_HOMEWORK_TYPE, 0);
		mMediaHomeworkId = getIntent().getIntExtra(NAME_HOMEWORK_ID, -1);
        initUI();
        initXrxEditUtil(this);
    }
    
	/**
	 * Unregisters from EventBus and dismisses any open choose dialog.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		DialogUtil.cancelDialog(mChooseDialog);
	}
	/**
	 * EventBus runs this on a background thread; the 100 ms sleep gives the keyboard time to hide
	 * before the emoji panel is shown on the UI thread.
	 */
	@SuppressWarnings("unused")
    public void onEventAsync(Message2 msgObj) throws InterruptedException, IOException {
        switch (msgObj.getWhat()) {
            case MessageCodes.SHOW_EMOJI_PANEL:
                Thread.sleep(100);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mExplinear.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * On the finished event this screen returns HOMEWORK_COMMIT_SUCCESS to its caller and closes.
     */
    public void onEventMainThread(Message2 msgObj) {
        switch (msgObj.getWhat()) {
            case MessageCodes.HOMEWORK_COMMIT_FINISHED:

				setResult(HOMEWORK_COMMIT_SUCCESS);
                finish();
                break;
            default:
                break;
        }
    }

	@Override
	public final  boolean onKeyDown(int keyCode, KeyEvent event){
		boolean flag = false;
		// Back is consumed and either closes the screen or asks first. Other keys return false
		// without calling super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (checkContent()){
				finish();
			}else {
				quitView();
			}
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Handles pictures delivered through a new Intent like the result-code 30 path, but only album
	 * pictures are read; the placeholder is still removed and re-added, and the grid gets a new
	 * adapter.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		mRecorderImg.setClickable(false);
		mRecorderImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_recorder_dis));
		mPicImg.setClickable(false);
		mPicImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_pic_dis));
		mVideoImg.setClickable(false);
		mVideoImg.setImageResource(R.drawable.ico_vedio_dis);
		from=intent.getStringExtra(FROM_TYPE);
		if(mPiclist.size()>0){
			mPiclist.remove(mPiclist.size()-1);
		}
		if (FROM_ALBUM.equals(from)) {
			ArrayList<String> pathArrayList = intent.getStringArrayListExtra(URLS);
			for (String url : pathArrayList) {
				PicModel model=new PicModel();
				model.setFrom(2);
				model.setUrl(url);
				mPiclist.add(model);
			}
		}
		PicModel model_show=new PicModel();
		model_show.setFrom(0);
		mPiclist.add(model_show);
		mPicadapter = new DeletablePicGridAdapter(HomeworkCommitView.this, mPiclist,2,callBack);
		mPicgrid.setAdapter(mPicadapter);
		mPicgrid.setOnItemClickListener(picgridItemclicklistener);
		super.onNewIntent(intent);
	}
    /**
     * Moves focusability from the scroll container to the editor so the editor can take focus.
     */
    public void setChildFocusable(){
    	post_scroll.setFocusable(false);
    	post_scroll.setFocusableInTouchMode(false);
    	mContentEdit.setFocusable(true);
	}
}
