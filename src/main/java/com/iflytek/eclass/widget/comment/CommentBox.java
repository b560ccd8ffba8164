/*
 * Comment input bar that swaps its bottom panel among the soft keyboard, an emoji grid, a picture
 * picker and a voice recorder, driven by the State enum. Each toolbar click sets `state`, and
 * updateState rebuilds the panel from scratch. Pictures picked in AlbumView come back as an
 * EventBus Message2, received only while the box is in ADD_ITEM. Recorder callbacks store the
 * voice path and duration, and sendComment packs text or voice into Attachment lists for the
 * OnCommentSentListener. The text watcher is given this box and reaches setSendMode through the
 * static helper.
 */
package com.iflytek.eclass.widget.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.emoji.EmojiItem;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.NetworkUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * comment input box
 * 
 */
public class CommentBox extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
		RecordVoiceView.RecordListener {

	/**
	 * Kept from the constructor so the dialogs and the panel views built later use the same
	 * Context.
	 */
	private Context context;
	private Button sendButton;
	private RelativeLayout selectPicLayout;

	ImageView expressionButton;
	ImageView addButton;
	EmojiEditTextView commentEdit;
	ImageButton recorderButton;

	FrameLayout bottomContainer;
	AddItemView addItemView;
	ExpressionView expressionView;
	RecordVoiceView recordVoiceView;
	/**
	 * Set by onRecordFinished and cleared to "" by onRecordCancel and hide. sendComment(1) sends
	 * nothing while it is empty.
	 */
	private String voicePath;
	TwoButtonDialog chooseDialog;
	private OnCommentSentListener onCommentSentListener;
	private OnCommentBoxStateListener stateListener;
	private State state = State.INIT;
	/**
	 * Filled from the EventBus picture event and cleared by hidePicPreview. Every path becomes a
	 * type 0 attachment, but only the first is previewed.
	 */
	ArrayList<String> picPaths = new ArrayList<String>();
	private long voiceDuration = 0;

	/**
	 * Field initializers run after super() and before the constructor body, so this watcher exists
	 * by the time init calls initViews and registers it.
	 */
	private TextWatcher textWatcher = new CommentTextWatcher(this);

	/**
	 * INIT shows the keyboard. The other states hide it and show their panel in bottomContainer.
	 */
	public static enum State {
		INIT, EXPRESSION, ADD_ITEM, RECORDER
	}

	public interface OnCommentSentListener {
		/**
		 * type is 0 for text with optional pictures and 1 for voice. For voice, text is "".
		 */
		public void onCommentSent(int type, String text, ArrayList<Attachment> attachments);
	}

	public interface OnCommentBoxStateListener {
		public void onShow(CommentBox commentBox);
		public void onHide(CommentBox commentBox);
	}

	public CommentBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public CommentBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommentBox(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		// Must run before initViews, because every findViewById there needs the inflated layout.
		inflate(context, R.layout.layout_comment_box, this);
		this.context = context;

		initViews();
		updateState();
	}

	private void showChooseDialog(String message, String negative,
			String positive, DialogInterface.OnClickListener negativeL,
			DialogInterface.OnClickListener positiveL) {
		//初始化dialog
		DialogUtil.cancelDialog(chooseDialog);
		// The dialog is built only on the first call and reused after that. A later call keeps the
		// first message and listeners.
		if (chooseDialog == null) {
			chooseDialog = DialogUtil.createChooseDialog(context, message,
					negative, positive, negativeL, positiveL);
		}
		//显示dialog
		chooseDialog.show();
	}

	// lets the text watcher switch between send button and recorder button
	static void setSendMode(CommentBox box, boolean isCommit) {
		box.setSendMode(isCommit);
	}

	/**
	 * Exactly one of the send and recorder buttons is visible at a time.
	 */
	void setSendMode(boolean isCommit) {
		if(isCommit) {
			sendButton.setVisibility(View.VISIBLE);
			recorderButton.setVisibility(View.GONE);
		} else {
			sendButton.setVisibility(View.GONE);
			recorderButton.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * The three panel views are created once here and reused. Each is attached to bottomContainer
	 * only while its state is active.
	 */
	public void initViews() {
		expressionButton = (ImageView) findViewById(R.id.expression_show);
		addButton = (ImageView) findViewById(R.id.add);
		commentEdit = (EmojiEditTextView) findViewById(R.id.etComment);
		recorderButton = (ImageButton) findViewById(R.id.recorder_btn);
		sendButton = (Button)findViewById(R.id.send_comment_btn);
		bottomContainer = (FrameLayout) findViewById(R.id.bottom_container);
		selectPicLayout = (RelativeLayout)findViewById(R.id.show_selelct_pic_layout);

		addItemView = new AddItemView(context);
		expressionView = new ExpressionView(context);
		expressionView.setOnItemClickedListener(this);
		recordVoiceView = new RecordVoiceView(context);
		recordVoiceView.setRecordListener(this);

		expressionButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		commentEdit.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		recorderButton.setOnClickListener(this);
		selectPicLayout.setOnClickListener(this);
		commentEdit.addTextChangedListener(textWatcher);
	}

	/**
	 * resetViews runs first, so each case starts from an empty panel with all controls enabled.
	 * EventBus is registered only in ADD_ITEM, and every other state unregisters.
	 */
	private void updateState() {
		resetViews();

		switch (state) {
		case INIT:
			EventBus.getDefault().unregister(this);
			commentEdit.requestFocus();
			NetworkUtil.showKeyboard(commentEdit);
			break;
		case EXPRESSION:
			EventBus.getDefault().unregister(this);
			NetworkUtil.hideKeyboard(commentEdit);
			Runnable expressionTask = new Runnable() {
				@Override
				public void run() {
					expressionButton.setImageResource(R.drawable.input_keyboard);
					bottomContainer.addView(expressionView);
				}
			};
			// The panel and its keyboard icon are added 100 ms after the keyboard hide call, not
			// at once.
			getHandler().postDelayed(expressionTask, 100);
			break;
		case ADD_ITEM:
			EventBus.getDefault().register(this);
			NetworkUtil.hideKeyboard(commentEdit);
			Runnable addTask = new Runnable() {
				@Override
				public void run() {
					addButton.setImageResource(R.drawable.input_keyboard);
					bottomContainer.addView(addItemView);
				}
			};
			getHandler().postDelayed(addTask, 100);
			break;
		case RECORDER:
			EventBus.getDefault().unregister(this);
			NetworkUtil.hideKeyboard(commentEdit);
			Runnable recorderTask = new Runnable() {
				@Override
				public void run() {
					// The recorder button is left enabled so a second tap can return to INIT.
					addButton.setEnabled(false);
					expressionButton.setEnabled(false);
					commentEdit.setEnabled(false);
					recorderButton.setImageResource(R.drawable.input_keyboard);
					bottomContainer.addView(recordVoiceView);
				}
			};
			getHandler().postDelayed(recorderTask, 100);
			break;
		}
	}

	/**
	 * Undoes everything a state's delayed task set: enabled flags, icons and the attached panel.
	 * It also resets the recorder view.
	 */
	private void resetViews() {
		addButton.setEnabled(true);
		expressionButton.setEnabled(true);
		commentEdit.setEnabled(true);
		recorderButton.setEnabled(true);
		sendButton.setEnabled(true);
		expressionButton.setImageResource(R.drawable.input_smile_click);
		addButton.setImageResource(R.drawable.input_add_attch_click);
		recorderButton.setImageResource(R.drawable.input_ico_voice);
		bottomContainer.removeAllViews();
		recordVoiceView.reset();
	}

	/**
	 * The recorder button is disabled from onRecordStart until onRecordSubmit or onRecordCancel,
	 * or until resetViews runs. That window counts as recording.
	 */
	private boolean isRecording() {
		return !recorderButton.isEnabled();
	}

	/**
	 * Shown in place of hiding when a recording is under way. Both buttons are handled by listener
	 * objects given this box.
	 */
	private void showRemoveRecordDialog() {
		showChooseDialog(
				AppUtils.getString2(R.string.group_remove_record),
				AppUtils.getString2(R.string.cancel),
				AppUtils.getString2(R.string.sure), 
				new CancelDialogListener(this),
				new CancelDialogResetListener(this));
	}

	private void showSelectedPic() {
		ImageView img = (ImageView)selectPicLayout.findViewById(R.id.show_selelct_pic_img);
		ImageLoader.getInstance().displayImage("file://"+picPaths.get(0), img);

		selectPicLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Clearing the list also drops the pictures from the next text send, not just the preview.
	 */
	private void hidePicPreview(){
		selectPicLayout.setVisibility(View.GONE);
		picPaths.clear();
	}

	/**
	 * 显示评论框
	 * 
	 * @param hint 提示文字
	 */
	public void show(String hint) {
		setVisibility(View.VISIBLE);
		commentEdit.setHint(hint);
		// Going back to INIT also unregisters from EventBus and shows the keyboard.
		state = State.INIT;
		updateState();
		if (stateListener != null) {
			stateListener.onShow(this);
		}
	}

	// type 0: text with optional pictures, type 1: voice
	private void sendComment(int type) {
		// With no listener set, nothing is sent and the text stays.
		if(onCommentSentListener != null) {
			if(type == 0) {
				String content = commentEdit.getEditableText().toString();
				ArrayList<Attachment> attachments = new ArrayList<Attachment>();
				// Each picked path becomes its own type 0 attachment in order. With no pictures,
				// an empty list is passed.
				if(picPaths.size() > 0) {
					for(int i=0; i<picPaths.size(); i++) {
						Attachment attach = new Attachment();
						attach.type = 0;
						attach.path = picPaths.get(i);
						attachments.add(attach);
					}
				}
				onCommentSentListener.onCommentSent(0, content, attachments);
				commentEdit.setText("");
			} else if(type == 1 && !TextUtils.isEmpty(voicePath)) {
				ArrayList<Attachment> attachments = new ArrayList<Attachment>();
				Attachment attach = new Attachment();
				attach.type = 1;
				attach.duration = voiceDuration;
				attach.path = voicePath;
				attachments.add(attach);
				onCommentSentListener.onCommentSent(1, "", attachments);
				commentEdit.setText("");
			}

		}
		
	}

	@Override
	public void onRecordStart() {
		// Disabling this button is what isRecording reads.
		recorderButton.setEnabled(false);
	}

	@Override
	public void onRecordSubmit() {
		recorderButton.setEnabled(true);
		// Sends voicePath and voiceDuration, so onRecordFinished must have run before submit for
		// anything to go out.
		sendComment(1);
	}

	@Override
	public void onRecordCancel() {
		recorderButton.setEnabled(true);
		// Clears the recording so a later submit cannot send it.
		voiceDuration = 0;
		voicePath = "";
	}

	@Override
	public void onRecordFinished(String audioPath, long duration) {
		voiceDuration = duration;
		voicePath = audioPath;
	}

	public boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	public boolean isInitState() {
		return state == State.INIT;
	}

	public boolean isDialogShowing() {
		return chooseDialog != null && chooseDialog.isShowing();
	}

	/**
	 * While recording, the user confirms through a dialog first. Otherwise the box hides at once.
	 */
	public void dismissOrConfirm() {
		if (isVisible()) {
			if(isRecording()) {
				showRemoveRecordDialog();
				return;
			}

			hide();
		}
	}

	public void hide() {
		// The keyboard is only up in INIT; the other states hid it already.
		if (state == State.INIT) {
			NetworkUtil.hideKeyboard(commentEdit);
		}

		recordVoiceView.reset();
		setVisibility(View.GONE);
		// Unregistering here stops picture events while hidden. `state` itself is left unchanged
		// until the next show.
		EventBus.getDefault().unregister(this);

		// Drops any unsent voice and pictures, so reopening starts empty except for the text.
		voiceDuration = 0;
		voicePath = "";
		hidePicPreview();
		if (stateListener != null) {
			stateListener.onHide(this);
		}
	}

	public void showDefaultHint(){
		String hint = AppUtils.getString2(R.string.group_fragment_comment);
		this.show(hint);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.expression_show:
			// The expression, add and recorder buttons toggle: a second tap on the active one goes
			// back to INIT.
			if (state != State.EXPRESSION) {
				state = State.EXPRESSION;
			} else {
				state = State.INIT;
			}
			updateState();
			break;
		case R.id.add:
			if (state != State.ADD_ITEM) {
				state = State.ADD_ITEM;
			} else {
				state = State.INIT;
			}
			updateState();
			break;
		case R.id.etComment:
			state = State.INIT;
			updateState();
			break;
		case R.id.show_selelct_pic_layout:
			//隐藏图片预览
			hidePicPreview();
			// After the pictures are removed, the send button stays only if there is text. For
			// example, an empty box with one picture switches back to the recorder button.
			if(!TextUtils.isEmpty(commentEdit.getText().toString())){
				setSendMode(true);
			}else{
				setSendMode(false);
			}
			break;
		case R.id.send_comment_btn:
			// Blocks repeated taps. It is enabled again by resetViews on the next state change or
			// show.
			sendButton.setEnabled(false);
			sendComment(0);
			break;
		case R.id.recorder_btn:
			if (state != State.RECORDER) {
				state = State.RECORDER;
			} else {
				state = State.INIT;
			}
			updateState();
			break;
		default:
			break;
		}
	}

	/**
	 * greenrobot EventBus calls this on the main thread, but only while registered, which is the
	 * ADD_ITEM state.
	 */
	public void onEventMainThread(Message2 msg) {
		switch (msg.getWhat()) {
		case MessageCodes.COMMENT_BOX_IMAGES_SELECTED:
			//显示已经选中的图片
			picPaths.clear();
			ArrayList<String> selectedFiles = (ArrayList<String>)msg.getObj();
			if(!NetworkUtil.isEmpty(selectedFiles)){
				picPaths.addAll(selectedFiles);
				//显示预览界面
				showSelectedPic();
				//设置为可以提交的状态
				setSendMode(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read before the branch so the emoji case can replace the current range.
		int end = commentEdit.getSelectionStart();
		int start = commentEdit.getSelectionEnd();
		// The delete tile has no tag. It sends a DEL key-down as the soft keyboard would, removing
		// the character before the cursor.
		if (view.getTag() == null) { // 点击删除
			KeyEvent keyEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
					0,0,0,0,KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			commentEdit.dispatchKeyEvent(keyEvent);
		} else {// 表情
			EmojiItem item = (EmojiItem)view.getTag();

			// A negative selection means there is no cursor, so the emoji goes at the end.
			if(end < 0) {
				commentEdit.append(item.getText());
			} else {
				// min and max make the range valid whichever end is larger. For example, a
				// selection from 5 to 3 replaces characters 3 to 5, and a cursor at 4 inserts at
				// 4.
				commentEdit.getText().replace(Math.min(end, start),
						Math.max(end, start), item.getText(), 0, item.getText().length());
			}
		}
	}

	public void setCommentText(String text) {
		commentEdit.setText(text);
	}

	public void setOnCommentBoxStateListener(OnCommentBoxStateListener l) {
		stateListener = l;
	}

	public void setOnCommentSentListener(OnCommentSentListener l) {
		onCommentSentListener = l;
	}

	/**
	 * type is 0 for a picture and 1 for voice. duration is set only for voice.
	 */
	public class Attachment {
		public int type;
		public String path;
		public long duration;
	}
}
