/*
 * Lets the user compose and send a feed post: text plus optional photos, a voice recording (alone
 * or with one image), or a video, addressed to chosen classes or users, with optional labels and a
 * deadline. onCreate reads the launch intent's from type to decide which attachment area is shown,
 * fills the static piclist and ends it with a placeholder entry, requests the label list, and
 * wires the save button. Saving sends a pre-upload request. mTweetInfoResponse parses the reply,
 * uploads the collected files through UploadManager and sends the outcome to mHandler. A
 * 150-second Timer can also send a timeout to mHandler. isFinished lets only the first of success,
 * failure or timeout act. Label selection is kept twice, as Integer tags on the TextViews in
 * tagListView and as tag fields on the feedLabelList models, and the label with id 1 opens the
 * deadline picker.
 */
package com.iflytek.eclass.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.AppConfig;
import com.iflytek.eclass.AppSetup;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.PicGridAdapter2;
import com.iflytek.eclass.api.UploadManager;
import com.iflytek.eclass.common.ServerUrls;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.events.EventMessage;
import com.iflytek.eclass.listeners.UploadListener;
import com.iflytek.eclass.emoji.EmojiEditTextView;
import com.iflytek.eclass.media.MediaLauncher;
import com.iflytek.eclass.media.record.AudioRecorder;
import com.iflytek.eclass.models.AlbumListModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.models.ClazzConnectModel;
import com.iflytek.eclass.models.RecipentListModel;
import com.iflytek.eclass.models.upload.UploadFileInfos;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.TagListView;
import com.iflytek.utilities.TextEncoder;
import com.iflytek.utilities.WheelView;
import com.iflytek.utilities.album.AlbumItem;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.jsoup.helper.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * 动态发布页面
 *
 */
public class FeedPostView extends InsideActivity implements TagListView.OnTagChangeListener {
	
	/**
	 * Number of entries in the date wheel. Index 0 is today, so 31 entries cover today and the
	 * next 30 days.
	 */
	private final int DEADLINEDAYS = 31; // 允许设置的最晚截止时间
	/**
	 * Compared with the trimmed text before encoding. 1000 characters passes and 1001 is rejected
	 * with a toast.
	 */
	private final int MAXCONTENT = 1000; // 最大内容字数
	
	private TextView title;
	private TextView saveBtn; // 完成按钮
	private TextView selectedTextView; // 本条通知所选联系人
	TagListView tagListView; 
	private RelativeLayout receiversChooseLayout; // 所属分组选择布局
	EmojiEditTextView feedContentText; // 通知内容文本
	private LinearLayout labelLayout; // 标签容器布局
	EClassApplication app; // app实例
	AudioRecorder audio;
	private TextView mVideoLengthText; // 视频时长显示文本
	private RelativeLayout mVideoLayout; // 视频预览布局
	private RelativeLayout recordLayout; // 录音包含图片预览布局
	private ImageView previewImageView; // 录音预览图片
	private TextView recordLengthTextView; // 录音时长文本
	private RelativeLayout postViewLayout;
	private ScrollView feedPostScrollView; 
	private ImageView chooseLabelBtn; 
	private ImageView chooseDeadlineBtn;
	public static final String FROM_TYPE = "from_type";
	private String videoPreviewUrl;
	ImageView labelArrow;
	ImageView deadlineArrow;
	LinearLayout deadlineLayout; // 截止时间布局
	private RelativeLayout labelRLayout; // 显示标签的容器布局
	RelativeLayout deadlineRLayout; // 显示截止时间的容器布局
	RelativeLayout deadlineView; // 尚未确定截止日期时刻的录制布局
	TextView deadlineDateView; // 截止日期文本显示
	TextView deadlineTimeView; // 截止时间文本显示
	/**
	 * Parallel arrays, all indexed by the date wheel position. dates holds the wheel labels
	 * ("MM.dd E"), datesStr the confirmed label ("MM-dd"), and selectedDateStr the request value
	 * ("yyyy-MM-dd").
	 */
	private String[] dates;
	private String[] hours;
	private String[] minites;
	private SimpleDateFormat dtformat; 
	private Calendar calendar;
	/**
	 * Set to "yyyy-MM-dd HH:mm" when the deadline picker's OK is pressed. It becomes null when the
	 * deadline label is deselected, and save refuses to post while the deadline row is visible and
	 * this is blank.
	 */
	String selectedDate;
	String[] datesStr; 
	String[] selectedDateStr; 
	public static final String FROM_ALBUM = "from_album";
	public static final String FROM_CAMERA = "from_camera";
	public static final String FROM_RECORD = "from_record";
	public static final String FROM_TEXT = "from_text";
	public static final String FROM_VIDEO = "from_video";
	public static final String IS_LABEL_FIRST_SHOW = "is_label_first_show";
	public static final String URLS = "urls";
	/**
	 * Message codes handled by mHandler. Upload callbacks and the timeout timer send them from
	 * other threads.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;
	private static final int TIME_OUT = 2;
	private static final int MSG_CANCEL_LOADING_DIALOG = 3;
	private TextView onlyRecordLength;  // 录音时长
	private ImageView onlyRecordPreview;  // 录音
	private LinearLayout onlyRecordLayout;
	private ImageView mVideoPlayImage;
	private ImageView mVideoPreviewImage;
	private ImageView recordPreview;  // 录音或者录音与图片相册
	long recordLength; // 录音时长
	long videoLength;  // 视频时长
	String recordUrl;
	private String recordName;
	String recordImageUrl;
	String videoUrl;
	private MyGridView picgrid;
	/**
	 * 0 means idle and 1 means playing. startPlay flips it, and the completion listener resets it
	 * to 0.
	 */
	int playingState = 0; // 标记播放状态
	private static String TAG = "FeedPostView";
	/**
	 * Reset to false at each save attempt. The first result message sets it to true, so later
	 * success, failure or timeout messages for the same attempt do nothing.
	 */
	boolean isFinished = false; // 标记发布是否已经完成
	/**
	 * Files to upload, in the same order as attachInfos. Save fills it, and the list is handed to
	 * parseResult and uploadFiles.
	 */
	final List<File> attachments = new ArrayList<File>(); // 发布中的附件
	/**
	 * One map per attachment (attachType 0 image, 1 audio, 2 video, with duration and fileName).
	 * It is serialized with Gson into the attachInfo request parameter.
	 */
	List<Map<String,Object>> attachInfos = new ArrayList<Map<String,Object>>(); 
	FeedModel newFeed = new FeedModel(); // 新发布的的通知
	RelativeLayout mask_label_view; // 遮罩
	InputMethodManager imm;
	/**
	 * Static, so it is shared with the grid adapter and keeps its contents across instances until
	 * onDestroy clears it. The last entry is a from-0 placeholder that the grid treats as the add
	 * button. Real pictures use from 1 for camera and 2 for album.
	 */
	public static ArrayList<PicModel> piclist = new ArrayList<PicModel>(); // 选择的图片url
	LoadingDialog2 mLoadingDialog;
	TwoButtonDialog mChooseDialog;
	PicGridAdapter2 picadapter;
	/**
	 * Milliseconds from sending the post to the TIME_OUT message: 150000 ms is 150 s.
	 */
	private static final int TIME_LIMIT = 150000; 
	
	Timer timer; // 本地超时定时器
	String from;
    /**
     * Server label list. The models' tag field (1 selected, 0 not) is what save reads to build
     * labelIds.
     */
    List<FeedLabelModel> feedLabelList = new ArrayList<FeedLabelModel>(); // 标签
    /**
     * Recipient ids returned by the recipient picker. Save refuses to post when both this list and
     * selectedClassList are empty.
     */
    List<String> selectedUserList = new ArrayList<String>(); // 被选择用户
    List<String> selectedClassList = new ArrayList<String>(); // 被选择班级
	
	
    /**
     * Created on the main thread as an activity field, so results posted from network or timer
     * threads are handled on the UI thread. The keyboard is hidden before any message is handled.
     */
    Handler mHandler = new Handler() {
    	public void handleMessage(android.os.Message msg) {
    		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(feedContentText.getWindowToken(), 0);
    		switch (msg.what) {
    		case MSG_SUCCESS:
    			// 请求成功
    			if (!isFinished) {
	    			// msg.obj is newFeed, put there by the response handler once the id is set.
	    			FeedModel feed = (FeedModel) msg.obj;
	    			DialogUtil.cancelDialog(mLoadingDialog);
	    			ToastUtil.showHookToast(FeedPostView.this, getResources().getString(R.string.post_success));
	    			// Broadcasts the new feed over EventBus so other screens can insert it. A
	    			// second event carries the labels only when the feed has at least one label.
	    			EventBus.getDefault().post(new EventMessage(MessageCodes.FEED_PUBLISHED,feed));
	    			// 重载
	    			if (feed.getLabels() != null && feed.getLabels().size() > 0) {
	    				EventBus.getDefault().post(new EventMessage(MessageCodes.FEED_LABELS_ADDED,feed.getLabels()));
	    			}
	    			FeedPostView.this.finish(); 
	    			isFinished = true;
	    			// Stops the pending timeout for this attempt. The TIME_OUT case needs no
	    			// cancel because the timer task runs once.
	    			timer.cancel();
    			}
    			break;
    		case MSG_FAILURE:
    			// 请求失败
    			if (!isFinished) {
	    			DialogUtil.cancelDialog(mLoadingDialog);
	    			ToastUtil.showErrorToast(FeedPostView.this, getResources().getString(R.string.post_failed));
	    			isFinished = true;
	    			timer.cancel();
    			}
    			break;
    		case TIME_OUT:
    			// 超时
    			if (!isFinished) {
	    			DialogUtil.cancelDialog(mLoadingDialog);
	    			ToastUtil.showErrorToast(FeedPostView.this, getResources().getString(R.string.post_timeout));
	    			// Sets the cancelled flag on the shared UploadManager instance, which is the
	    			// only link from this screen to uploads still in progress.
	    			UploadManager.getInstance().setCancelled(true);
	    			isFinished = true;
    			}
    			break;
    		case MSG_CANCEL_LOADING_DIALOG:
    			// 为取消加载Dialog
    			DialogUtil.cancelDialog(mLoadingDialog);
    			break;
    		}
			// This runs for every message, including MSG_CANCEL_LOADING_DIALOG. The attachment list
			// never outlives one result.
			attachments.clear();
    	}
    };
    
    class FeedResult {
    	public FeedModel result;
        public int statusCode;
        public String statusMsg;
    }

	/**
	 * Handles the reply to the pre-upload request. resultMap is a field so the upload listener
	 * callbacks, which run later, can still read the feed id from it.
	 */
	TextHttpResponseHandler mTweetInfoResponse = new TextHttpResponseHandler() {
		Map<String, Object> resultMap;
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			// parseResult turns the reply into a map with status_id, id and fileInfos. A null map
			// or a non-zero status_id goes to the failure branch.
			resultMap = UploadManager.getInstance().parseResult(responseString, attachments);
			if (resultMap != null &&((Integer)resultMap.get("status_id")).intValue() == 0) {
				// With attachments, the feed id is set and success reported only after the upload
				// listener's onSuccess. Without attachments, success is reported at once.
				if (attachments.size() > 0) {
					//上传文件
					UploadManager.getInstance().uploadFiles(FeedPostView.this, (List<UploadFileInfos>)resultMap.get("fileInfos"), attachments, new UploadListener() {
						
						@Override							
						public void start(UploadFileInfos file, String fdsUrl, String accUrl) {
						}
						
						@Override							
						public void onSuccess() {
							newFeed.setId((Integer)resultMap.get("id"));
							mHandler.obtainMessage(MSG_SUCCESS,newFeed).sendToTarget();	
							// Queued after the result message and handled after it, so the loading
							// dialog is dismissed even when isFinished had already made the result
							// case do nothing.
							mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);
						}
						
						@Override							
						public void onFail(UploadFileInfos file, String fdsUrl, String accUrl) {
							// Any single file failure fails the whole post. No retry is attempted
							// here.
							mHandler.obtainMessage(MSG_FAILURE).sendToTarget();	
							mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);
						}
						
					});
				} else {
	    			newFeed.setId((Integer)resultMap.get("id"));
					mHandler.obtainMessage(MSG_SUCCESS,newFeed).sendToTarget();	
					mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);
				}
			}else {
				mHandler.obtainMessage(MSG_FAILURE).sendToTarget();	
				mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
			mHandler.obtainMessage(MSG_FAILURE).sendToTarget();
			mHandler.sendEmptyMessage(MSG_CANCEL_LOADING_DIALOG);
		}
	};

	/**
	 * 获取标签数据
	 */
    private void ListFeedLabelAsyncTask(){
		// GETs the label list with method jx.label.list. The access token is appended after
		// buildUrl. With no token, a toast is shown and no request is sent, so the tag list stays
		// empty.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("method", "jx.label.list");
		params.put("userId", app.getCurrentUser().getUserId());
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(this, getResources().getString(R.string.info_token_fail));
		} else {
			String url = ServerUrls.buildUrl(params) + "&access_token=" + app.getToken();
			app.getClient().get(this, url,
	    			new TextHttpResponseHandler() {
	                    @Override
	                    public void onSuccess(int statusCode, Header[] headers, final String response) {            
	                        try {
	                        	// Gson parses a JSON array of labels. A parse exception is only
	                        	// logged, and the loop below still renders whatever feedLabelList
	                        	// holds at that point.
	                        	List<FeedLabelModel> result = new Gson()
	                                    .fromJson(response, new TypeToken<List<FeedLabelModel>>() {
	                                    }.getType());
	                        	feedLabelList.clear();
	                        	feedLabelList.addAll(result);
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                        // 展示便签列表
	                        for (FeedLabelModel label : feedLabelList) {
	                        	tagListView.addTag(label.getLabelName(), label.getTag());
	                        }
	                        // The add button for editing labels appears only when classes are
	                        // selected and the current user's role is "teacher".
	                        if (selectedClassList.size() > 0) {
	                        	if (app.getCurrentUser().getRoleName().equals("teacher")) {
	                        		tagListView.addAddButton();
	                        	}
	                        }
	                    }
	
	                    @Override
	                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
	                    	ToastUtil.showNoticeToast(FeedPostView.this, getResources().getString(R.string.load_failed));
	                    }
	    			});
		}
    }
    
    /**
     *  标签的点击响应事件
     */
    @Override
	public void onAddedTag(final TextView tv) { 
    	// Called by TagListView for each tag view it adds. The view's Integer tag means 1
    	// selected, 0 or null unselected, and -1 the entry that opens the label editor. Views
    	// added already selected get the clicked background.
    	if (tv.getTag() != null) {
	    	if (((Integer)tv.getTag()).intValue() == 1) {
	    		tv.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.feed_tag_bg_clicked));
	    	}
    	}
       	// Toggles the view's state and copies it onto the first FeedLabelModel whose name matches
       	// the view's text. That model is what save reads.
       	tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (tv.getTag() == null || ((Integer)tv.getTag()).intValue() == 0) {
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_tag_bg_clicked));
					tv.setTag(1);
					for (FeedLabelModel label : feedLabelList) {
							if (label.getLabelName().toString().equals(tv.getText().toString())) {
								// 截止日期标签
	    						if(label.getLabelId() == 1) {
	    							// Label id 1 is the deadline label. Selecting it opens the
	    							// date and time wheels for teachers only, while the label
	    							// itself is still marked selected for other roles.
	    							if (app.getCurrentUser().getRoleName().equals("teacher")) {
	    								chooseTextSendTime();
	    							}
	    						}
								label.setTag(1);
								break;
							}
					}
				} else if (((Integer)tv.getTag()).intValue() != -1) {
					tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.feed_tag_bg));
					tv.setTag(0);
					for (FeedLabelModel label : feedLabelList) {
						if (label.getLabelName().toString().equals(tv.getText().toString())) {
							// 取消截止日期标签
    						if(label.getLabelId() == 1) {
    							// Deselecting the deadline label hides every deadline view and
    							// clears selectedDate. With deadlineLayout gone, save sends no
    							// smsSetTime.
    							labelArrow.setVisibility(View.VISIBLE);
    							deadlineArrow.setVisibility(View.GONE);
    							tagListView.setVisibility(View.VISIBLE);
    							deadlineView.setVisibility(View.GONE);
    							deadlineRLayout.setVisibility(View.GONE);
    							deadlineLayout.setVisibility(View.GONE);
    							selectedDate = null;
    						}
							label.setTag(0);
							break;
						}
					}
				} else {
					// Hands the current labels to the editor as JSON. onActivityResult reads the
					// edited list back when requestCode is 100 and resultCode is 200.
					Intent intent  = new Intent();
					intent.putExtra("labels", new Gson().toJson(feedLabelList));
					intent.setClass(FeedPostView.this, FeedEditLabel.class);
					startActivityForResult(intent, 100);
				}
			}
		});
	}
    
    /**
     * 删除文件
     */
    private static void delete(File file) {   
        // Deletes depth-first: children are removed first so each directory is empty when its own
        // delete runs. The boolean results of delete are ignored.
        if (file.isFile()) {   
            file.delete();   
            return;   
        }   
        if (file.isDirectory()) {   
            File[] childFiles = file.listFiles();   
            if (childFiles == null || childFiles.length == 0) {   
                file.delete();   
                return;   
            }   
            for (int i = 0; i < childFiles.length; i++) {   
                delete(childFiles[i]);   
            }   
            file.delete();   
        }   
    }   
    
    /**
     * 拷贝文件
     * @param src 源文件
     * @param folder 目标文件
     * @param override 是否覆盖目标文件
     */
    private static void copyfile(File src , File folder , Boolean override){
        // 一个一个文件地 copy 
        
        if(src.exists() && src.isFile()
                && src.canRead()){
            // Runs only for an existing, readable regular file. folder is the destination file
            // path, and its parent directories are created first. Data is copied in 1024-byte
            // chunks until read returns -1.
            if(!folder.getParentFile().exists())
                folder.getParentFile().mkdirs();
            if(folder.exists() && override){
                folder.delete();
            }
            try {
                FileInputStream fi = new FileInputStream(src);
                FileOutputStream fo = new FileOutputStream(folder);
                int count = 0 ;
                byte[] buffer = new byte[1024];
                while((count = fi.read(buffer)) > 0){
                    fo.write(buffer, 0, count);
                }
                fi.close();
                fo.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 退出发布页面
     */
	private void quitView() {
		// The draft counts as empty when the trimmed text is blank, there is no recording, image
		// or video path, and piclist holds at most the placeholder. An empty draft closes at once,
		// otherwise a confirm dialog is shown.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(feedContentText.getWindowToken(), 0);
		if (feedContentText.getText().toString().trim().equals("") && StringUtil.isBlank(recordImageUrl) &&
				StringUtil.isBlank(recordUrl) && piclist.size() <= 1 && StringUtil.isBlank(videoUrl)) {
			// 没有有效数据
			FeedPostView.this.finish(); 
			// The shared AudioRecorder player is stopped, released and replaced with a new
			// MediaPlayer, so later users of that instance get a usable player.
			audio.mediaPlayer.stop();
			audio.mediaPlayer.release();
			audio.mediaPlayer =new MediaPlayer();
		} else { 
			showChooseDialog(getResources().getString(R.string.sure_to_quit), 
					getResources().getString(R.string.send_cancel),getResources().getString(R.string.send_ok), 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The negative button only dismisses the dialog and keeps the draft.
							DialogUtil.cancelDialog(mChooseDialog);
						}
					},
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DialogUtil.cancelDialog(mChooseDialog);
							finish(); 
							audio.mediaPlayer.stop();
							audio.mediaPlayer.release();
							audio.mediaPlayer =new MediaPlayer();
						}
					});
		}
    }
	
	/**
	 * Cancels any dialog already shown before making a new one, so at most one confirm dialog is
	 * held in mChooseDialog.
	 */
	private void showChooseDialog(String message,String negativeText,String positiveText,DialogInterface.OnClickListener negativeClickListener,DialogInterface.OnClickListener positiveClickListener){
        //显示提示对话框
    	DialogUtil.cancelDialog(mChooseDialog);
        mChooseDialog = DialogUtil.createChooseDialog(this, message,negativeText,positiveText,negativeClickListener,positiveClickListener);
        mChooseDialog.show();
    }
	
	/**
	 * 显示正在加载对话框
	 * @param title 对话框标题
	 */
	final void showLoadingDialog(String title){
		// Same single-dialog rule as showChooseDialog, applied to mLoadingDialog.
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog=DialogUtil.createLoadingDialog(this,title);
		mLoadingDialog.show();
	}
	
	/**
	 * 开始/停止播放语音
	 * @param fromType 播放类型： 1-语音图片，2-语音
	 */
	final void startPlay(int fromType) {
		// fromType 1 uses the play button of the recording-with-image layout, and any other value
		// uses the one in the recording-only layout. The same button icon shows both play and
		// stop.
		final ImageView preview;
		if (fromType == 1) {
			preview = recordPreview;
		} else {
			preview = onlyRecordPreview;
		}
		if (playingState == 0) {
			playingState = 1;
			preview.setImageDrawable(getResources().getDrawable(R.drawable.record_stop_normal));
			// 开始播放
			audio.startPlay(AppConfig.RECORD_DIR, recordName);
			audio.mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					preview.setImageDrawable(getResources().getDrawable(R.drawable.record_play_normal));
					playingState = 0;
					// When playback ends, the player is released and replaced with a new one, as
					// in quitView.
					audio.mediaPlayer.stop();
					audio.mediaPlayer.release();
					audio.mediaPlayer =new MediaPlayer();
				}
			});
		} else {
			preview.setImageDrawable(getResources().getDrawable(R.drawable.record_play_normal));
			playingState = 0;
			audio.stopPlay();
		}
	}
	
	/**
	 * 按键事件响应
	 * @param view 响应控件
	 */
	public void buttonClick(View view) {
		// Only R.id.back is handled. It goes through quitView, the same path as the hardware back
		// key.
		switch (view.getId()) {

		case R.id.back: 
			quitView();
			break;
		}
	}
	
	/**
	 * The placeholder is the grid's last cell, so every other position is a real picture with the
	 * same index in piclist.
	 */
	private OnItemClickListener picgridItemclicklistener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position != picadapter.getCount() - 1) {
				Intent intent = new Intent(FeedPostView.this, AlbumPagerView.class);
				// Builds the pager's list from real pictures only; placeholder entries with from 0
				// are skipped. The list goes through the static AlbumListModel, not the intent.
				ArrayList<AlbumItem> albumList = new ArrayList<AlbumItem>();
				for (PicModel model : piclist) {
					AlbumItem item = new AlbumItem();
					item.setImagePath(model.getUrl());
					item.setSelected(true);
					if (model.getFrom() != 0) {
						albumList.add(item);
					}
				}
				// 模拟相册数据
				AlbumListModel.setList(albumList);
				intent.putExtra("from", AlbumView.FROM_POSTVIEW);
				intent.putExtra("image_index", position);
				// Request code 110. A RESULT_OK reply replaces piclist in onActivityResult.
				startActivityForResult(intent, 110);
			} else {
				// A count above 9 means 9 pictures plus the placeholder, so no more can be added.
				if (picadapter.getCount() > 9) {
					Toast.makeText(FeedPostView.this, "您不能上传超过9张图片", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(FeedPostView.this, AlbumView.class);
					// Remaining slots: 10 minus piclist.size(). For example, 3 pictures plus the
					// placeholder gives size 4, which allows 6 more. startActivity has no request
					// code, so this path never reaches onActivityResult.
					intent.putExtra("maxnum", 9 + 1 - piclist.size());
					startActivity(intent);
				}
			}
		}

	};
	
    //获取返回的标签
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 返回结果
		if (resultCode == Activity.RESULT_OK && requestCode == 110) {
			// Rebuilds the list from the pager's returned paths. Every entry is marked from 2,
			// whatever its earlier source, and the placeholder is appended again last.
			piclist.clear();
			ArrayList<String> urlsList = data.getStringArrayListExtra(URLS);
			for (String str : urlsList) {
				PicModel pm = new PicModel();
				pm.setFrom(2);
				pm.setUrl(str);
				piclist.add(pm);
			}
			PicModel pm = new PicModel();
			pm.setFrom(0);
			piclist.add(pm); // 添加一个虚拟数据
			// 刷新
			picadapter.notifyDataSetInvalidated();
		} else if (200 == resultCode) {
	    		// 标签返回
	    		if (100 == requestCode) {
	    			// Replaces feedLabelList with a new list parsed from the editor's JSON. The
	    			// tags are rebuilt with their saved state, and the add button is added
	    			// unconditionally here.
	    			Bundle dealInfo = data.getExtras();
		    		String feedLabelListStr = dealInfo.getString("labels");
					feedLabelList =  new Gson().fromJson(feedLabelListStr, new TypeToken<List<FeedLabelModel>>() {
	                                    }.getType());
					tagListView.removeAllViews();
               	    for (FeedLabelModel label : feedLabelList) {
               	    	tagListView.addTag(label.getLabelName(), label.getTag());
               	    }
               	    tagListView.addAddButton();
	    		} else if (1 == requestCode) {
		    		// 用户选择返回
            	    // 获取返回的用户信息
		    		Bundle infos = data.getExtras();
		    		String recipt = infos.getString("recipent");
		    		// The recipient picker's lists replace the defaults set in onCreate, which
		    		// were all of the user's classes.
		    		selectedClassList = infos.getStringArrayList("selectClassesId");
		    		selectedUserList = infos.getStringArrayList("selectUsesId");
				    selectedTextView.setText(recipt);
		    		// A non-empty recipient text shows the label panel. Empty text hides labels
		    		// and the deadline, and resets every view and model to unselected, except the
		    		// -1 editor entry.
		    		if (!recipt.isEmpty()) {
		    			labelRLayout.setVisibility(View.VISIBLE);
						deadlineRLayout.setVisibility(View.GONE);
						// 用户有效
						labelLayout.setVisibility(View.VISIBLE);
						// 显示发送标签
						labelArrow.setVisibility(View.VISIBLE);
						deadlineArrow.setVisibility(View.GONE);
						tagListView.setVisibility(View.VISIBLE);
						deadlineView.setVisibility(View.GONE);
		    		} else {
		    			labelRLayout.setVisibility(View.GONE);
		    			deadlineRLayout.setVisibility(View.GONE);
		    			labelLayout.setVisibility(View.INVISIBLE);
		    			deadlineLayout.setVisibility(View.GONE);
		    			
		    			// 取消所有选中标签
		    			for (int index = 0; index < tagListView.getChildCount(); ++index) {
		    				TextView child = (TextView)tagListView.getChildAt(index);
		    				if (child.getTag() == null || ((Integer)child.getTag()).intValue() != -1) {
		    					child.setBackgroundDrawable(
		    							getResources().getDrawable(R.drawable.feed_tag_bg));
		    					child.setTag(0);
		    				}
		    			}

		    			for (FeedLabelModel label : feedLabelList) {
		    				label.setTag(0);
		    			}
		    		} 
	    		}
	    	} 
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_post_view);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		app = (EClassApplication) this.getApplication();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		title = (TextView) findViewById(R.id.post_feed_title);
		saveBtn = (TextView) findViewById(R.id.post_save); 
		selectedTextView = (TextView) findViewById(R.id.post_selected);
		tagListView = (TagListView) findViewById(R.id.tagview);
		picgrid = (MyGridView) findViewById(R.id.picgrid);  
		feedContentText = (EmojiEditTextView) findViewById(R.id.post_description);
		labelLayout = (LinearLayout) findViewById(R.id.label_layout);
		recordLayout = (RelativeLayout) findViewById(R.id.record_layout); 
		previewImageView = (ImageView) findViewById(R.id.preview_img); 
		recordLengthTextView = (TextView) findViewById(R.id.record_length); 
		onlyRecordLayout = (LinearLayout) findViewById(R.id.only_record_layout);
		onlyRecordLength = (TextView) findViewById(R.id.only_record_length); 
		onlyRecordPreview = (ImageView) findViewById(R.id.only_play_btn);
		recordPreview = (ImageView) findViewById(R.id.play_btn);
		audio = AudioRecorder.getInstance(this);
		postViewLayout = (RelativeLayout) findViewById(R.id.feed_post_layout);
		feedPostScrollView = (ScrollView) findViewById(R.id.feed_post_scroll);
		chooseLabelBtn = (ImageView) findViewById(R.id.label_ico); 
		chooseDeadlineBtn = (ImageView) findViewById(R.id.deadline_ico);
		labelArrow = (ImageView) findViewById(R.id.label_arrow);
		deadlineArrow = (ImageView) findViewById(R.id.deadline_arrow);
		deadlineLayout = (LinearLayout) findViewById(R.id.deadline_dt);
		labelRLayout = (RelativeLayout) findViewById(R.id.label_rlayout);
		deadlineRLayout = (RelativeLayout) findViewById(R.id.deadline_rlayout);
		deadlineView = (RelativeLayout) findViewById(R.id.deadlineview);
		deadlineDateView = (TextView) findViewById(R.id.deadline_date);
		deadlineTimeView = (TextView) findViewById(R.id.deadline_time);
		mVideoLayout = (RelativeLayout) findViewById(R.id.video_layout); 
		mVideoPlayImage = (ImageView) findViewById(R.id.video_play_btn);
		mVideoLengthText = (TextView) findViewById(R.id.video_length);
		mVideoPreviewImage = (ImageView) findViewById(R.id.video_preview_img);
		mask_label_view = (RelativeLayout) findViewById(R.id.mask_label);
	       // Any exception from starting playback of videoUrl is turned into a no-file toast.
	       mVideoPlayImage.setOnClickListener(new OnClickListener () {

	    		@Override
	    		public void onClick(View v) {
	    			try {
	    				MediaLauncher.getInstance(FeedPostView.this).playVideo(videoUrl);
	    			} catch (Exception e) {
	    				ToastUtil.showErrorToast(FeedPostView.this, getResources().getString(R.string.no_file));
	    			}

	    		}
	            	   
	        });
	       // Dismissing the first-run hint stores false under the same key that onCreate reads, so
	       // the hint is not shown again.
	       mask_label_view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mask_label_view.setVisibility(View.GONE);
					SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(app);
					mPrefs.edit().putBoolean("is_label_first_show", false).commit();
				}
	       });

	    // By default the post goes to every class in the user's class list. The label area is
	    // visible only when there is at least one class.
	    selectedTextView.setText(getResources().getString(R.string.send_all_classes));
		for (UserClazzModel clazz : app.getClassList()) {
    		selectedClassList.add(clazz.getClassId());
    	}
		if (selectedClassList.size() > 0) {
			labelRLayout.setVisibility(View.VISIBLE);
			labelLayout.setVisibility(View.VISIBLE);
		} else {
			labelRLayout.setVisibility(View.GONE);
			labelLayout.setVisibility(View.GONE);
		}
		// 点击其他区域隐藏输入法
		postViewLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to the views, so scrolling and taps
				// still work while the keyboard is dismissed.
				feedContentText.clearFocus();
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(feedContentText.getWindowToken(), 0);
				return false;  
			}
			
		});
		feedPostScrollView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				feedContentText.clearFocus();
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(feedContentText.getWindowToken(), 0);
				return false;  
			}
			
		});
		// Switches the bottom panel from the deadline wheels back to the tag list and arrow.
		chooseLabelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(feedContentText.getWindowToken(), 0);
 				labelArrow.setVisibility(View.VISIBLE);
 				deadlineArrow.setVisibility(View.GONE);
 				tagListView.setVisibility(View.VISIBLE);
 				deadlineView.setVisibility(View.GONE);
			}
			
		});
		
		chooseDeadlineBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
 				chooseTextSendTime();
			}
		});
		
		// 初始化存储目录
		AppSetup.getInstance(null).initDirectories();
		// An empty .nomedia file in the temp directory tells the Android media scanner not to
		// index it. Creation errors are ignored.
		final File nomedia = new File(Environment.getExternalStorageDirectory(),"/iflytek/EClass/temp/.nomedia");
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (Exception e) {
				
			}
		}
		
        Intent intent = this.getIntent();
        // The launch type chooses the title, which attachment area is shown, and, at save time,
        // which attachments are collected. It is read once here.
        from = intent.getStringExtra(FROM_TYPE);
		// Album pictures are marked from 2 and camera pictures from 1. Neither branch changes the
		// title.
		if (FROM_ALBUM.equals(from)) {
			ArrayList<String> urlsList = intent.getStringArrayListExtra(URLS);
        	for (String urls : urlsList) {
        		PicModel pm = new PicModel();
        		pm.setFrom(2);
        		pm.setUrl(urls);
    			piclist.add(pm);
        	}
    	} else if (FROM_CAMERA.equals(from)) {
    		ArrayList<String> urlsList = intent.getStringArrayListExtra(URLS);
        	for (String urls : urlsList) {
        		PicModel pm = new PicModel();
        		pm.setFrom(1);
        		pm.setUrl(urls);
    			piclist.add(pm);
        	}
    	} else if (FROM_TEXT.equals(from)) {
    		title.setText(getResources().getString(R.string.send_text));
    		picgrid.setVisibility(View.GONE);
    		feedContentText.setHint(getResources().getString(R.string.send_text_description));
    	} else if (FROM_RECORD.equals(from)) {
    		title.setText(getResources().getString(R.string.send_mic));
    		picgrid.setVisibility(View.GONE);
    		recordName = intent.getStringExtra("record_name");
    		
    		recordImageUrl = intent.getStringExtra("record_image");
    		// A non-blank image path shows the recording-with-image layout, otherwise the
    		// recording-only layout.
    		if (!StringUtil.isBlank(recordImageUrl)) {
    			onlyRecordLayout.setVisibility(View.GONE);
    			recordLayout.setVisibility(View.VISIBLE);
    			
    			ImageLoader.getInstance().displayImage(
    					"file://"+recordImageUrl,
    					previewImageView);
    			
    			recordLength = intent.getLongExtra("record_length", 0);
    			// The length is in milliseconds and is rounded to whole seconds. For example, 4600
    			// becomes 4.6, which rounds to 5 and is shown as 5''.
    			recordLengthTextView.setText(Math.round((double)recordLength/1000)+"''");
    			
        		
    		} else {
    			onlyRecordLayout.setVisibility(View.VISIBLE);
    			recordLayout.setVisibility(View.GONE);
    			
    			recordLength = intent.getLongExtra("record_length", 0);
    			onlyRecordLength.setText(Math.round((double)recordLength/1000)+"''");
    		}
    		recordUrl = intent.getStringExtra("record_url");
    	} else if (FROM_VIDEO.equals(from)) {
    		picgrid.setVisibility(View.GONE);
    		title.setText(getResources().getString(R.string.send_video));
    		videoUrl = intent.getStringExtra("videoUrl");
    		// The preview path is the video path with its last four characters swapped for ".png".
    		// For example, /a/clip.mp4 becomes /a/clip.png. Save rebuilds the same path.
    		videoPreviewUrl = videoUrl.substring(0, videoUrl.length() - 4) + ".png";
    		// Read as an int extra named "time", in milliseconds, and shown rounded to seconds as
    		// for recordings.
    		videoLength = intent.getIntExtra("time", 0);
        	mVideoLayout.setVisibility(View.VISIBLE);
        	mVideoLengthText.setText(Math.round((double) videoLength / 1000) + "''");
        	mVideoPreviewImage.setImageBitmap(BitmapFactory.decodeFile(videoPreviewUrl));
    	}
        
        // The placeholder is added for every launch type, even when the grid is hidden. quitView's
        // size check of at most 1 and onNewIntent's insert before the last entry both depend on
        // it.
        PicModel pm = new PicModel();
        pm.setFrom(0);
		piclist.add(pm);

		// The adapter is given the static piclist itself, so changes made elsewhere show up after
		// notifyDataSetInvalidated.
		picadapter = new PicGridAdapter2(this, piclist);
		picgrid.setAdapter(picadapter);
		picgrid.setOnItemClickListener(picgridItemclicklistener);
		
		// 添加标签列表回调
		tagListView.addTagListener(this);
		// 获取标签数据
		ListFeedLabelAsyncTask();
		
		// 选择动态显示用户
		receiversChooseLayout = (RelativeLayout) findViewById(R.id.receiver_choose);
		receiversChooseLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(FeedPostView.this,RecipentActivity.class);    //打开用户选择
				FeedPostView.this.startActivityForResult(intent, 1);   
			}
			
		});
		
		onlyRecordPreview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startPlay(2);
			}
			
		});
		
		recordPreview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startPlay(1);
			}
			
		});
		
		saveBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Each attempt starts from empty attachment lists and an unfinished state. Without
				// this, files from an earlier attempt would be sent again.
				attachments.clear();
				attachInfos.clear();
				isFinished = false;
				String tempContent = feedContentText.getText().toString().trim();
				
				// 选择班级或者用户
				if (selectedUserList.size() == 0 && selectedClassList.size() == 0) {
	    			ToastUtil.showNoticeToast(FeedPostView.this, getResources().getString(R.string.choose_contacter_first));
				} else {
					// First request: jx.upload.beforeinfo with the owner, fromApp 1 and channel.
					// The content, recipients and attachInfo go in the POST body below.
					Map<String, Object> params = new HashMap<String, Object>();
			        params.put("method", "jx.upload.beforeinfo");
			        params.put("ownerId", app.getCurrentUser().getUserId());
			        params.put("fromApp", 1);  
			        params.put("channelId", app.getChannelName());  //渠道号
			        boolean containDeadline = false;
			        List<Integer> labelIds = new ArrayList<Integer>();
		    		ArrayList<FeedLabelModel> selectedLabel = new ArrayList<FeedLabelModel>();
			    	// Selected labels are those whose model tag is 1. Having label id 1 among them
			    	// makes empty text invalid.
			    	for (FeedLabelModel label : feedLabelList) {
			    		if (label.getTag() == 1) {
			    			if(label.getLabelId() == 1)
			    				containDeadline = true;
			    			labelIds.add(label.getLabelId());
			    			// 参与生成动态对象
			    			selectedLabel.add(label);
			    		}
			    	}
			    	
			    	if (labelIds.size() > 0) {
			    		// Sent only when at least one label is selected. For example, ids [1, 3]
			    		// become "1,3".
			    		params.put("labelIds", StringUtil.join(labelIds, ","));
			    	}
			    	
			    	// 所属标签有截止日期，描述不能为空
			    	if (containDeadline && tempContent.length() == 0) {
		    			// No request is made in this branch, and the attempt is marked finished.
		    			ToastUtil.showNoticeToast(FeedPostView.this, "通知内容不能为空哦！");
		    			isFinished = true;
			    	} else {
			    		// 判断截止时间
				    	if (deadlineLayout.getVisibility() == View.VISIBLE) {
				    		// 默认均已选择时刻
				    		if (StringUtil.isBlank(selectedDate)) {
				    			// The deadline row is visible but no time was confirmed, so the
				    			// post is blocked.
				    			ToastUtil.showNoticeToast(FeedPostView.this, getResources().getString(R.string.set_deadline_first));
				    			return;
				    		}
				    		// 判断选择时间合法性
				    		try {
						    	// The chosen time must be after now. A ParseException is only
						    	// logged, and posting continues with that value.
						    	if (!DateUtil.beyondCurrTime(selectedDate)) {
					    			ToastUtil.showNoticeToast(FeedPostView.this, getResources().getString(R.string.before_curr_time));
					    			return;
						    	}
			                } catch (ParseException p) {
			                	p.printStackTrace();
			                } 
				    		// The space is encoded because the params end up in the URL built by
				    		// buildUrl. "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd%20HH:mm".
				    		params.put("smsSetTime", selectedDate.replace(" ", "%20"));
				    	}
				        
			        	// 上传列表
						ArrayList<FeedAttachmentModel> attachmentModels = new ArrayList<FeedAttachmentModel>();
						// 附件处理
						if (FROM_RECORD.equals(from)) {
			    			// The audio file goes first, with type 1 and its duration. The
			    			// optional image follows with type 0 and duration 0, keeping
			    			// attachments, attachInfos and attachmentModels in the same order.
			    			File tempFile = new File(recordUrl);
			    			attachments.add(tempFile);
			    			Map<String, Object> tempMap = new HashMap<String, Object>();
			    			tempMap.put("attachType", 1);
			    			tempMap.put("duration", recordLength);
			    			tempMap.put("fileName", tempFile.getName());
			    			attachInfos.add(tempMap);
			    			attachmentModels.add(new FeedAttachmentModel(tempFile.getName(), recordUrl, recordUrl, recordUrl, 1, recordLength));
			    			if (!StringUtil.isBlank(recordImageUrl)) {
			    				File tempFile1 = new File(recordImageUrl);
				    			attachments.add(tempFile1);
			    				Map<String, Object> tempMap1 = new HashMap<String, Object>();
				    			tempMap1.put("attachType", 0);
				    			tempMap1.put("duration", 0);
				    			tempMap1.put("fileName", tempFile1.getName());
				    			attachInfos.add(tempMap1);
				    			attachmentModels.add(new FeedAttachmentModel(tempFile1.getName(), "file://" + recordImageUrl, "file://" + recordImageUrl, "file://" + recordImageUrl, 0, 0));
			    			}
			    		} else if (FROM_ALBUM.equals(from) || FROM_CAMERA.equals(from)) {
			    			// 同时会包含动态拍摄内容
				    		for (PicModel pic : piclist) {
				    			// 跳过添加按钮占位项
				    			if (pic.getFrom() != 0) {
				    				File tempFile1 = new File(pic.getUrl());
					    			attachments.add(tempFile1);
				    				Map<String, Object> tempMap = new HashMap<String, Object>();
					    			tempMap.put("attachType", 0);
					    			tempMap.put("duration", 0);
					    			tempMap.put("fileName", tempFile1.getName());
					    			attachInfos.add(tempMap);
					    			attachmentModels.add(new FeedAttachmentModel(tempFile1.getName(), "file://" + pic.getUrl(), "file://" + pic.getUrl(), "file://" + pic.getUrl(), 0, 0));
				    			}
				    		}
			    		} else if (FROM_VIDEO.equals(from)) {
			    			// One type-2 attachment with the video length. Its local model uses
			    			// the .png preview path, derived as in onCreate, for the thumbnail.
			    			File tempFile = new File(videoUrl);
			    			attachments.add(tempFile);
			    			Map<String, Object> tempMap = new HashMap<String, Object>();
			    			tempMap.put("attachType", 2);
			    			tempMap.put("duration", videoLength);
			    			tempMap.put("fileName", tempFile.getName());
			    			attachInfos.add(tempMap);
			    			attachmentModels.add(new FeedAttachmentModel(tempFile.getName(), "file://" + videoUrl.substring(0, videoUrl.length() - 4) + ".png", "file://" + videoUrl, "file://" + videoUrl, 2, videoLength));
			    		}
			    		// 没有通知内容，并且没有附件
			    		if (tempContent.equals("") && attachments.size() == 0) {
			    			// Trimmed text that is empty, with no file, is rejected.
			    			ToastUtil.showNoticeToast(FeedPostView.this, getResources().getString(R.string.feed_no_content));
			    			return;
			    		}
			    		// 内容过长
			    		if (tempContent.length() > MAXCONTENT) {
			    			// The limit is checked on the trimmed text. Encoding below can make
			    			// the sent string longer.
			    			ToastUtil.showNoticeToast(FeedPostView.this, getResources().getString(R.string.feed_content_overlimit));
			    			return;
			    		}
			    		
			    		// 发送请求
			        	FeedPostView.this.showLoadingDialog(getResources().getString(R.string.post_ing));
			    		
			    		// 发送动态请求
			    		String content = "";
			    		try {
			    			// The untrimmed text is passed through TextEncoder, newlines become
			    			// <br>, and the result is URL-encoded as UTF-8. newFeed stores this
			    			// encoded form.
			    			content = TextEncoder.encode(feedContentText.getText().toString());
			    			content =  URLEncoder.encode(content.replace("\n", "<br>"), "UTF-8");
			    		} catch (UnsupportedEncodingException e) {
			    			e.printStackTrace();
			    		}
			    		String url = null;
			    		try {
				    	    // If buildUrl throws, url stays null and the log line prints null.
				    	    url = ServerUrls.buildUrl(params)+"&access_token="+app.getToken();
			    		} catch (Exception e) {
			    			e.printStackTrace();
			    		}
			    		// 日志中不输出访问令牌
			    		LogUtil.debug("FeedPost", url == null ? null : url.substring(0, url.indexOf("&access_token=")));
			    		// 附件信息
			    		String labelsStr = new Gson().toJson(attachInfos);
			    		// 请求参数
			    		RequestParams paras = new RequestParams();
			    		// The body carries the encoded content, comma-joined user and class ids,
			    		// and the attachment JSON.
			    		paras.put("content", content);
			    		paras.put("userIds", StringUtil.join(selectedUserList, ","));
			    		paras.put("classIds", StringUtil.join(selectedClassList, ","));
			    		// 附件字符串
			    		paras.put("attachInfo", labelsStr);
			    		
			    		// 设置新发布动态
			    		newFeed.setContent(content);
			    		// newFeed is the local copy sent on FEED_PUBLISHED. Its id is filled in
			    		// only after the server replies.
			    		newFeed.setLabels(selectedLabel);
			    		newFeed.setOwner(app.getCurrentUser());
			    		newFeed.setCreateTime(new Date().getTime());
			    		newFeed.setAttachments(attachmentModels);
					
			        	// The request is sent before the timer starts, so the 150 s window counts
			        	// from sending.
			        	UploadManager.getInstance().post(url, paras, mTweetInfoResponse);
			
			        	// A new Timer is created for each attempt. Its single TIME_OUT message is
			        	// ignored if a result already set isFinished.
			        	timer = new Timer();

			        	timer.schedule(new TimerTask(){

			    			@Override
			    			public void run() {
			    				Message msg = new Message();
			    				msg.what = TIME_OUT;
			    				mHandler.sendMessage(msg);
			    			}
			        		
			        	}, TIME_LIMIT);
			    	  }

				}

			}
			
		});
		
		// The label hint mask is shown only while the preference is unset or true and the user's
		// role is "teacher".
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(app);
		boolean isFirstShowLabel = mPrefs.getBoolean("is_label_first_show", true);
		String role = app.getCurrentUser().getRoleName();
		if (isFirstShowLabel && "teacher".equals(role)) {
			mask_label_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 填充截止时间日期
	 */
	final void chooseTextSendTime() {
		// Rebuilds all wheel data from the current time on each call, then swaps the tag list for
		// the deadline wheels.
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(feedContentText.getWindowToken(), 0);
		labelArrow.setVisibility(View.GONE);
		deadlineArrow.setVisibility(View.VISIBLE);
		tagListView.setVisibility(View.GONE);
		deadlineView.setVisibility(View.VISIBLE);
		calendar = Calendar.getInstance();
		dates = new String[DEADLINEDAYS];
		datesStr = new String[DEADLINEDAYS]; // 截止日期文本
		selectedDateStr = new String[DEADLINEDAYS];
		hours = new String[24];
		minites = new String[60]; // wheel 时、分数据源
		dtformat = new SimpleDateFormat("MM.dd E"); 
		SimpleDateFormat dtformat1 = new SimpleDateFormat("MM-dd"); 
		SimpleDateFormat dtformat2 = new SimpleDateFormat("yyyy-MM-dd"); 
		for (int i = 0; i < DEADLINEDAYS; ++i) {
			// The first pass adds 0 days and each later pass adds 1, so index i is today plus i
			// days.
			calendar.add(Calendar.DATE, i == 0 ? 0 : 1);
			dates[i] = dtformat.format(calendar.getTime());
			datesStr[i] = dtformat1.format(calendar.getTime());
			selectedDateStr[i] = dtformat2.format(calendar.getTime());
		}
		for (int i = 0; i < 24; ++i) {
			// Zero-pads to two digits. For example, 7 becomes "07", which matches the strings
			// searched for below.
			hours[i] = (i < 10 ? "0" : "")+i+"";
		}
		for (int i = 0; i < 60; ++i) {
			minites[i] = (i < 10 ? "0" : "")+i+"";
		}
		
	    
	    final WheelView date = (WheelView)this.findViewById(R.id.date);
	    // The date wheel starts at index 1, which is tomorrow.
	    date.selectedIndex = 1;
	    date.setSeletion(1);
	    date.setItems(Arrays.asList(dates));
	    final WheelView hour = (WheelView)this.findViewById(R.id.hour);
	    // Preselects the current hour and minute. Only the date was advanced on calendar, so 09:05
	    // selects hour index 9 and minute index 5.
	    hour.selectedIndex = Arrays.asList(hours).indexOf((this.calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" : "")+this.calendar.get(Calendar.HOUR_OF_DAY));
	    hour.setSeletion(hour.selectedIndex);
	    hour.setItems(Arrays.asList(hours));
	    final WheelView min = (WheelView) this.findViewById(R.id.min);
	    min.selectedIndex = Arrays.asList(minites).indexOf((this.calendar.get(Calendar.MINUTE) < 10 ? "0" : "")+this.calendar.get(Calendar.MINUTE));
	    min.setSeletion(min.selectedIndex);
	    min.setItems(Arrays.asList(minites));
	    Button cancel = (Button)this.findViewById(R.id.cancel_btn);
	    Button ok = (Button)this.findViewById(R.id.ok_btn);
        cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel hides the deadline row and panel and goes back to the tags. selectedDate
				// is left as it is, but save skips the deadline while deadlineLayout is gone.
				deadlineLayout.setVisibility(View.GONE);
				deadlineArrow.setVisibility(View.GONE);
				deadlineView.setVisibility(View.GONE);
				labelArrow.setVisibility(View.VISIBLE);
				deadlineArrow.setVisibility(View.GONE);
				tagListView.setVisibility(View.VISIBLE);
   				deadlineView.setVisibility(View.GONE);
   				deadlineRLayout.setVisibility(View.GONE);
			}
		});
    
        ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same wheel index chooses the display and request strings. For example, index
				// 1 with 08 and 30 shows tomorrow's "MM-dd" and "08:30", and sets selectedDate to
				// tomorrow's "yyyy-MM-dd 08:30".
				deadlineDateView.setText(datesStr[date.getSeletedIndex()]);
				deadlineTimeView.setText(hour.getSeletedItem() + ":" + min.getSeletedItem());
				selectedDate = selectedDateStr[date.getSeletedIndex()] + " " +
						hour.getSeletedItem() + ":" + min.getSeletedItem();
				// Making deadlineLayout visible is what makes save validate and send selectedDate.
				deadlineLayout.setVisibility(View.VISIBLE);
				labelArrow.setVisibility(View.VISIBLE);
				deadlineArrow.setVisibility(View.GONE);
				tagListView.setVisibility(View.VISIBLE);
				deadlineView.setVisibility(View.GONE);
				deadlineRLayout.setVisibility(View.VISIBLE);
			}
		});
	}
	
	@Override
    protected void onDestroy() {
		// Stops the pending timeout and drops queued handler messages, so no result is handled
		// after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		mHandler.removeCallbacksAndMessages(null);
		// Clears static state shared with the album and recipient screens, including piclist, so
		// the next post starts empty.
		AlbumListModel.setList(new ArrayList<AlbumItem>());
		piclist.clear();
		RecipentListModel.setList(new ArrayList<ClazzConnectModel>());
		DialogUtil.cancelDialog(mLoadingDialog);
		DialogUtil.cancelDialog(mChooseDialog);
        super.onDestroy();
		
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. The local from shadows the field, so
        // the launch type kept in the field does not change.
        setIntent(intent);
    	String from = intent.getStringExtra(FROM_TYPE);
		if (FROM_ALBUM.equals(from)) {
			ArrayList<String> urlsList = intent.getStringArrayListExtra(URLS);
        	for (String urls : urlsList) {
        		PicModel pm = new PicModel();
        		pm.setFrom(2);
        		pm.setUrl(urls);
    			// New pictures are inserted before the last entry, so the placeholder stays at the
    			// end.
    			piclist.add(piclist.size() - 1, pm);
        	}
    	} else if (FROM_CAMERA.equals(from)) {
    		ArrayList<String> urlsList = intent.getStringArrayListExtra(URLS);
        	for (String urls : urlsList) {
        		PicModel pm = new PicModel();
        		pm.setFrom(1);
        		pm.setUrl(urls);
    			piclist.add(piclist.size() - 1 , pm);
        	}
    	} 
    	picadapter.notifyDataSetInvalidated();
    }
    
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and sent to quitView for the discard check. Other keys return false
		// without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitView();
			
			return true;
		}
		return false;
	}
	
	@Override
	public void onRemovedTag(TextView tv) {
		
	}

	
}
