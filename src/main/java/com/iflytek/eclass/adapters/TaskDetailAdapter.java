/*
 * Backs a task-detail list in which row 0 is a header built from the homework FeedModel and every
 * later row is a feed, so position p shows feeds.get(p-1). The constructor copies out of the
 * result model the task's submitted, delayed and unsubmitted lists, its grade counts, its commit
 * status and its answer publish time. Setters let the host replace these values before the list is
 * redrawn. getView inflates one of two layouts by row type, keeps the found views in a holder
 * stored as the view's tag, and rebinds the content on each call. Clicks go to listener objects
 * built with this adapter and usually the row position. The context must be a TaskDetailView,
 * because the header casts it to read its expand flags.
 */
package com.iflytek.eclass.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.TaskDetailResultModel;
import com.iflytek.eclass.models.TaskSubmitModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.eclass.views.commenviews.OralAttachView;
import com.iflytek.eclass.views.dialog.SelectMenuDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.CollapsibleTextView;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.MyListView;
import com.iflytek.utilities.superEdit.SpanTextViewNonTouch;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps the grid adapters it builds for the header in fields, and replaces them each time the
 * header is bound.
 */
public class TaskDetailAdapter extends BaseAdapter {

	/**
	 * Values for viewMode, which picks each feed's attachment area in getView. MODE_ATTACH shows
	 * the common attachment view, MODE_ORAL shows the oral view, and MODE_HOMEWORK or
	 * MODE_HOMEWORK_CHECK shows the answer card. Any other value leaves those views as they were
	 * inflated or recycled.
	 */
	public static final int MODE_ATTACH = 1;
	public static final int MODE_HOMEWORK = 2;
	public static final int MODE_HOMEWORK_CHECK = 3;
	public static final int MODE_ORAL = 5;

	final int stateDone = 2;
	final int stateIdle = 0;
	final int stateBusy = 1;

	/**
	 * Passed only to the adapters of the on-time and delayed grids, and only when the header is
	 * next bound; setShowCheck by itself does not redraw.
	 */
	boolean showCheck = false;

	private LayoutInflater inflater;
	/**
	 * Rebuilt on every header bind, so each one holds whichever list was last shown, whether full
	 * or cut to four.
	 */
	private TaskSubmitAdapter onTimeAdapter, delayAdapter, nonSubmitAdapter;
	
	/**
	 * Held by reference, as given by the model or a setter; the header reads their sizes and
	 * contents on each bind, and updateAppraise edits submitList entries in place.
	 */
	private ArrayList<TaskSubmitModel> unSubmitList, submitList, delaySubmitList;
	ArrayList<FeedModel> feeds;
	
	Context context;
	FeedModel homework;
	SelectMenuDialog menuDialog;
	private TwoButtonDialog chooseDialog;
	private int selectedIndex = -1;
	private boolean commitState = false;
	private int statusCode = 0; //0 not commited //1, 2 commiting //3 commit failed
	private boolean showProgress = false;
	/**
	 * Passed only to the on-time and delayed grid adapters, not to the unsubmitted one.
	 */
	int publishLevel = 0;
	
	/**
	 * Counts for the header summary; the summary row shows only when at least one of them is above
	 * zero, and goodCount and passCount are displayed as a single sum.
	 */
	int excellentCount = 0;
	int goodCount = 0;
	int passCount = 0;
	int failCount = 0;
	int unReadCount = 0;
	
	
	/**
	 * Chooses which attachment area each feed row shows; see the MODE_ constants.
	 */
	public int viewMode = MODE_ATTACH;
	/**
	 * Parsed in getView with the pattern yyyy-MM-dd HH:mm:ss; an empty value hides the
	 * publish-time text.
	 */
	String answerPubTime;
	

	/**
	 * Reads every value once from taskDetailModel.getResult(), so later changes to the model are
	 * not seen unless they come through the setters. The context is also used to reach the
	 * EClassApplication, which supplies the token, the HTTP client, the current user and the
	 * avatar image options used while binding.
	 */
	public TaskDetailAdapter(Context context, TaskDetailResultModel taskDetailModel, ArrayList<FeedModel> feeds, int viewMode) {
		this.context = context;
		this.feeds = feeds;
		this.homework = taskDetailModel.getResult().getHomework();
		unSubmitList = taskDetailModel.getResult().getUnCommited();

		submitList = taskDetailModel.getResult().getCommited();

		delaySubmitList = taskDetailModel.getResult().getDelayCommited();

		commitState = taskDetailModel.getResult().isCommitState();
		statusCode = taskDetailModel.getStatusCode();
		publishLevel = taskDetailModel.getResult().getPubLevel();
		
		goodCount = taskDetailModel.getResult().getGoodCount();
		excellentCount = taskDetailModel.getResult().getExcellentCount();
		failCount = taskDetailModel.getResult().getFailCount();
		passCount = taskDetailModel.getResult().getPassCount();
		unReadCount = taskDetailModel.getResult().getUnReadCount();
		
		this.viewMode = viewMode;
		this.answerPubTime = taskDetailModel.getAnswerPubTime();
		inflater = LayoutInflater.from(context);
		app = (EClassApplication) context.getApplicationContext();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Views of the header layout, found once when it is inflated and reused through the row's tag.
	 */
	class HeaderViewHolder {
		private TextView excellentCountText;
		private TextView goodPassCountText;
		private TextView failCountText;
		private TextView unReadCountText;
		private LinearLayout taskAnalysisLayout;
		public TextView sendTime;//发送时间
		public TextView deadlineText; //任务截至时间
		public ImageView avatar;
		public TextView userName;
		public ImageView roleImg;
		public SpanTextViewNonTouch talkInfo;
		public LinearLayout ontimeLayout;
		public LinearLayout delayLayout;
		public LinearLayout nonSubmitLayout;
		public TextView ontimeNumText;
		public TextView delayNumText;
		public TextView nonSubmitNumText;
		public ImageView ontimeArrow;
		public ImageView delayArrow;
		public ImageView nonSubmitArrow;
		public TextView editTaskText; //编辑
		public LinearLayout progressLayout;
		public Button submitBtn;
		public TextView submittedText;
		public MyGridView ontimeGrid;
		public MyGridView nonSubmitGrid;
		public MyGridView delayGrid;
		public TextView sendFromText;
		public CommonAttachView attachView;
		private LinearLayout totalRemarkLayout;

		private HeaderViewHolder() {
		}
	}

	/**
	 * Views of one feed row, found once when it is inflated; a recycled row keeps whatever state
	 * an earlier feed left in any view that the bind does not reset.
	 */
	private class FeedViewHolder {
		public TextView fromAppText;// 消息来自
		public CommonAttachView attachView;
		public RelativeLayout answerCardLayout;
		public TextView accuracyText;
		public TextView publicTimeText;
		public OralAttachView oralAttachView;
		public TextView sendTime; //发送时间
		public ImageView deadlineImg; //任务截至时间
		public ImageView avatar;
		public TextView userName;
		public ImageView roleImg;
		public CollapsibleTextView talkInfo;
		public LinearLayout collectionLayout; //收藏
		public TextView collectionText; //收藏
		public ImageView collectionImg; //收藏
		public LinearLayout praiseLayout; //点赞
		public TextView praiseText;
		public ImageView praiseImg;
		public LinearLayout commentLayout; //评论
		public TextView commentText;
		public ImageView commentImg;
		public TextView praisePeopleText; //赞过的人
		public ListView commentsList; //评论列表
		public LinearLayout upListLayout; //赞列表Layout
		public LinearLayout feedLayout; //feed Layout
		public LinearLayout commentWrapLayout; //评论layout外层
		public LinearLayout otherInfoLayout; //赞和评论的正层
		public TextView allCommentsText;//所有评论
		//批改任务按钮
		public Button taskRemarkBtn;
		//点评图标
		public ImageView taskLevelImg;
		public LinearLayout taskLevelLayout;
		//点评等级
		public TextView taskLevelText;
	}
	
	/**
	 * Makes each liker's name clickable. The i-th piece is users.get(i)'s name, with a leading
	 * space after the first, so the names must be joined from users with ", " in the same order.
	 * Each piece is looked up after the previous one. For "Ann, Bob" the pieces are "Ann"
	 * and " Bob"; the second span covers offsets 3 to 7, including the leading space.
	 */
	private SpannableStringBuilder buildClickableNames(String names,ArrayList<UserModel> users){
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append(names);
		// Builds each user's name, with a leading space for all but the first, to match the text
		// that follows each ", " separator.
		String[] nameArr = new String[users.size()];
		for(int i=0;i<users.size();i++){
			nameArr[i] = (i==0?"":" ")+users.get(i).getUserName();
		}
		if(nameArr.length>0){
			int from = 0;
			for(int i=0;i<nameArr.length;i++){
				String name = nameArr[i];
				// Searching from the end of the previous match keeps duplicate names in order: for
				// "Ann, Ann" the second lookup of " Ann" starts at 3 and finds offset 4, so its
				// span covers 4 to 8.
				int n = names.indexOf(name, from);
				from = n + name.length();
				final UserModel user = users.get(i);
				// Each span is built with its own UserModel, so a tap on a name is tied to that
				// user.
				ClickableSpan userProfileSpan = new UserProfileSpan2(this, user);
				ssb.setSpan(userProfileSpan, n, n+name.length(), 0);
			}
		}
		// Appended after the spans are set, so this space lies outside every clickable range.
		ssb.append(" ");
		return ssb;
	}
	
	/**
	 * Creates a new SimpleDateFormat on each call; null gives an empty string, otherwise the
	 * result is a two-digit month and day followed by hour and minute.
	 */
	public String formatTime(Timestamp time) {
		SimpleDateFormat shortTime = new SimpleDateFormat("MM-dd HH:mm");
		if (time != null) {
			return shortTime.format(time);
		}
		return "";
	}

	/**
	 * Turns a feed's fromApp code into a label: 3, 4 and 5 read string resources, while 1, 2 and
	 * any other code give an empty string. Callers hide the label for code 0 before calling this.
	 */
	private String getFromAppName(int fromApp) {
		String fromAppName = "";
		switch (fromApp) {
		case 1:
			fromAppName = "";
			break;
		case 2:
			fromAppName = "";
			break;
		case 3:
			fromAppName = context.getResources().getString(R.string.group_app_from_pc);
			break;
		case 4:
			fromAppName = context.getResources().getString(R.string.group_app_from_jsj);
			break;
		case 5:
			fromAppName = context.getResources().getString(R.string.group_app_from_cyyun);
			break;
		default:
			break;
		}

		return fromAppName;
	}

	/**
	 * Opens ImagePagerView with the array of URLs and the index of the image to start on.
	 */
	private void openImagePager(int pos, String[] images) {
		Intent _intent = new Intent(context, ImagePagerView.class);
		_intent.putExtra("image_urls", images);
		_intent.putExtra("image_index", pos);
		context.startActivity(_intent);
	}

	/**
	 * Adds the session token as a query parameter and sends a GET through the shared client. When
	 * no token is held, it only shows an error toast and sends nothing. The token is joined with
	 * "&", so url is expected to carry a query string already.
	 */
	public void sendLikeOrComment(String url, RequestParams params) {

		LogUtil.debug("点赞或者评论", url + "&" + params.toString());
		// 添加访问秘钥
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(context, context.getResources().getString(R.string.info_token_fail));
		} else {

			url = url + "&access_token=" + app.getToken();
			// The response is handled by TrendDeleteResponseHandler, which is built with this
			// adapter.
			app.getClient().get(context, url, params, new TrendDeleteResponseHandler(this));
		}

	}

	/**
	 * With show false, hides the button and shows the already-submitted text; with show true,
	 * shows the button, hides the text and wires the click to HomeworkItemClickListener2. Callers
	 * that need a different text overwrite it after this call.
	 */
	private void bindSubmitButton(Button submitBtn, TextView submittedText, boolean show) {

		if (!show) {
			submitBtn.setVisibility(View.GONE);
			submittedText.setVisibility(View.VISIBLE);
			submittedText.setText(context.getResources().getString(R.string.task_ever_submit));
		} else {
			submitBtn.setVisibility(View.VISIBLE);
			submittedText.setVisibility(View.GONE);
			submitBtn.setOnClickListener(new HomeworkItemClickListener2(this));
		}
	}

	/**
	 * Sets up the submit area from statusCode, and falls back to commitState only for codes
	 * outside 0 to 3. For example, statusCode 3 shows the button with the commit-failed text and
	 * wires a retry through UploadTaskClickListener2.
	 */
	private void bindCommitState(Button submitBtn, TextView submittedText) {

		switch (statusCode) {
		case 0:

			bindSubmitButton(submitBtn, submittedText, true);
			break;
		case 1:
		case 2:

			// Hides the button through bindSubmitButton, then replaces the submitted text it set
			// with the committing text.
			bindSubmitButton(submitBtn, submittedText, false);
			submittedText.setText(context.getResources().getString(R.string.homework_commiting));
			submittedText.setVisibility(View.VISIBLE);
			break;
		case 3:

			// 重新上传任务
			submitBtn.setVisibility(View.VISIBLE);
			submitBtn.setText(context.getResources().getString(R.string.homework_commit_fail));
			submittedText.setVisibility(View.GONE);
			submitBtn.setOnClickListener(new UploadTaskClickListener2(this));

			break;
		default:

			// For any other code: not yet committed shows the button, and committed shows the
			// submitted text.
			if (!commitState) {
				bindSubmitButton(submitBtn, submittedText, true);
			} else {
				bindSubmitButton(submitBtn, submittedText, false);
				submittedText.setText(context.getResources().getString(R.string.task_ever_submit));
				submittedText.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Sets the appraise value on the first submitList entry whose userId matches, then stops; with
	 * no match nothing changes. The delayed list is not searched, and userId must be non-null
	 * because equals is called on it.
	 */
	void updateAppraise(String userId, int type) {
		for (int i = 0; i < submitList.size(); i++) {
			if (userId.equals(submitList.get(i).getUserId())) {
				submitList.get(i).setAppraise(type);
				break;
			}
		}
	}

	/**
	 * 显示对话框
	 */
	private void showChooseDialog(String title, String text1, String text2,
			DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
		// Any open chooser is cancelled first, so only the newest dialog is kept in chooseDialog.
		DialogUtil.cancelDialog(chooseDialog);
		chooseDialog = DialogUtil.createChooseDialog(context, title, text1, text2,
				listener1, listener2);
		chooseDialog.show();
	}

	void showMenuDialog(String text1, String text2, String text3,
			String text4, DialogInterface.OnClickListener listener) {
		// Same pattern as showChooseDialog: the previous menu is cancelled before a new one
		// replaces it in menuDialog.
		DialogUtil.cancelDialog(menuDialog);
		menuDialog = DialogUtil.createMenuSelectDialog(context,
				text1, text2, text3, text4, listener);
		menuDialog.show();
	}

	/**
	 * Later binds, dialogs and Intents use the new context; it must still be a TaskDetailView for
	 * the header to bind.
	 */
	public void setContext(Context context) {
		this.context = context;

	}

	/**
	 * This setter and the other list and count setters only store values; the header shows them
	 * only after the host calls notifyDataSetChanged.
	 */
	public void setUnSubmitList(ArrayList<TaskSubmitModel> unSubmitList) {
		this.unSubmitList = unSubmitList;
	}

	public void setShowCheck(boolean check) {
		this.showCheck = check;
	}

	public void setExcellentCount(int count) {
		this.excellentCount = count;
	}
	
	public void setSubmitList(ArrayList<TaskSubmitModel> submitList) {
		this.submitList = submitList;
	}

	public void setCommitState(boolean commitState) {
		this.commitState = commitState;
	}

	public boolean getCommitState() {
		return commitState;
	}

	/**
	 * This getter and the other *2 getters return the counts as they were last set by the
	 * constructor or a setter.
	 */
	public int getExcellentCount2() {
		return excellentCount;
	}
	
	/**
	 * Changes which branch bindCommitState takes on the next header bind; that branch is reached
	 * only for a student whose commitState is false.
	 */
	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public void setDelaySubmitList(ArrayList<TaskSubmitModel> delaySubmitList) {
		this.delaySubmitList = delaySubmitList;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setGoodCount(int count) {
		this.goodCount = count;
	}
	
	public int getGoodCount2() {
		return goodCount;
	}
	
	public void setPassCount(int count) {
		this.passCount = count;
	}
	
	public int getPassCount2() {
		return passCount;
	}
	
	public void setFailCount(int count) {
		this.failCount = count;
	}
	
	public int getFailCount2() {
		return failCount;
	}
	
	public void setUnReadCount(int count) {
		this.unReadCount = count;
	}
	
	public int getUnReadCount2() {
		return unReadCount;
	}
	/**
	 * One header row plus one row per feed, so an empty feeds list still gives the header; feeds
	 * itself must be non-null.
	 */
	@Override
	public int getCount() {
		return feeds.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 returns the homework, and position p returns feeds.get(p-1); for example,
		// position 3 is the third feed, at index 2.
		Object object=null;
		if(position == 0){
			object = homework;
		}else{
			object = feeds.get(position-1);
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Must stay 2 to match the two values getItemViewType returns, so a recycled view is reused
	 * only for its own row type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * 0 for the header at position 0, and 1 for every feed row.
	 */
	@Override
	public int getItemViewType(int position) {
		switch (position) {
		case 0:
			return 0;
		default:
			return 1;
		}

	}

	/**
	 * Inflates a new holder or recovers a recycled one for the row type, then binds it; the header
	 * holder and the feed holder are never both set in one call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		FeedViewHolder holder2 = null;

		if (convertView == null) {
			switch (getItemViewType(position)) {
			case 0:
				holder = new HeaderViewHolder();
				// Inflated without a parent, so layout params from the layout's root tag are not
				// applied to the row.
				convertView = inflater.inflate(R.layout.group_task_detail_header, null);
				holder.sendTime = (TextView)convertView.findViewById(R.id.send_time);
				holder.deadlineText = (TextView)convertView.findViewById(R.id.deadline_tv);
				holder.avatar = (ImageView)convertView.findViewById(R.id.user_avatar);
				holder.userName = (TextView)convertView.findViewById(R.id.user_name_tv);
				holder.talkInfo = (SpanTextViewNonTouch)convertView.findViewById(R.id.talk_info_tv);
				holder.roleImg = (ImageView)convertView.findViewById(R.id.role_img);
				holder.ontimeLayout = (LinearLayout)convertView.findViewById(R.id.ontime_submit_layout);
				holder.delayLayout = (LinearLayout)convertView.findViewById(R.id.delay_submit_layout);
				holder.nonSubmitLayout = (LinearLayout)convertView.findViewById(R.id.non_submit_layout);
				holder.ontimeNumText = (TextView)convertView.findViewById(R.id.ontime_submit_num);
				holder.delayNumText = (TextView)convertView.findViewById(R.id.delay_submit_num);
				holder.nonSubmitNumText = (TextView)convertView.findViewById(R.id.non_submit_num);
				holder.ontimeArrow = (ImageView)convertView.findViewById(R.id.ontime_submit_strech);
				holder.delayArrow = (ImageView)convertView.findViewById(R.id.delay_submit_strench);
				holder.nonSubmitArrow = (ImageView)convertView.findViewById(R.id.non_submit_strench);
				holder.editTaskText = (TextView)convertView.findViewById(R.id.edit_task);
				holder.submitBtn = (Button)convertView.findViewById(R.id.submit_btn);
				holder.submittedText = (TextView)convertView.findViewById(R.id.submited_txt);
				holder.ontimeGrid = (MyGridView)convertView.findViewById(R.id.ontime_submit_people);
				holder.delayGrid = (MyGridView)convertView.findViewById(R.id.delay_submit_people);
				holder.nonSubmitGrid = (MyGridView)convertView.findViewById(R.id.non_submit_people);
				holder.attachView = (CommonAttachView)convertView.findViewById(R.id.attach_layout);
				holder.progressLayout=(LinearLayout)convertView.findViewById(R.id.progress_get_comment);
				holder.totalRemarkLayout = (LinearLayout)convertView.findViewById(R.id.homework_total_remark);
				holder.excellentCountText = (TextView)convertView.findViewById(R.id.homework_excellent_count);
				holder.goodPassCountText = (TextView)convertView.findViewById(R.id.homework_goodpass_count);
				holder.failCountText = (TextView)convertView.findViewById(R.id.homework_fail_count);
				holder.unReadCountText = (TextView)convertView.findViewById(R.id.homework_unread_count);
				holder.sendFromText=(TextView)convertView.findViewById(R.id.send_from);//发送来源
				holder.taskAnalysisLayout = (LinearLayout)convertView.findViewById(R.id.task_analysis);
				// Storing the holder as the tag lets a recycled view skip the findViewById calls.
				convertView.setTag(holder);
				holder2=null;
				break;
			case 1:
				holder = null;
				holder2 = new FeedViewHolder();
				convertView = inflater.inflate(R.layout.task_feed_list_item, null);
				holder2.sendTime = (TextView)convertView.findViewById(R.id.send_time);
				holder2.deadlineImg = (ImageView)convertView.findViewById(R.id.deadline);
				holder2.avatar = (ImageView)convertView.findViewById(R.id.user_avatar);
				holder2.userName = (TextView)convertView.findViewById(R.id.user_name_tv);
				holder2.talkInfo = (CollapsibleTextView)convertView.findViewById(R.id.talk_info_tv);
				holder2.collectionText = (TextView)convertView.findViewById(R.id.talk_collection_tv);
				holder2.collectionImg = (ImageView)convertView.findViewById(R.id.talk_collection_img);
				holder2.collectionLayout = (LinearLayout)convertView.findViewById(R.id.talk_collection_layout);
				holder2.praiseImg = (ImageView)convertView.findViewById(R.id.talk_praise_img);
				holder2.praiseText = (TextView)convertView.findViewById(R.id.talk_praise_tv);
				holder2.praiseLayout = (LinearLayout)convertView.findViewById(R.id.talk_praise_layout);
				holder2.commentImg = (ImageView)convertView.findViewById(R.id.talk_comment_img);
				holder2.commentText = (TextView)convertView.findViewById(R.id.talk_comment_tv);
				holder2.commentLayout = (LinearLayout)convertView.findViewById(R.id.talk_comment_layout);
				holder2.praisePeopleText = (TextView)convertView.findViewById(R.id.praise_people_tv);
				holder2.upListLayout = (LinearLayout)convertView.findViewById(R.id.up_list_layout);
				holder2.commentsList = (MyListView)convertView.findViewById(R.id.comments_list);
				holder2.feedLayout = (LinearLayout)convertView.findViewById(R.id.feed_layout);
				holder2.commentWrapLayout = (LinearLayout)convertView.findViewById(R.id.comment_layout);
				holder2.otherInfoLayout = (LinearLayout)convertView.findViewById(R.id.other_info);
				holder2.allCommentsText = (TextView)convertView.findViewById(R.id.all_comments_show);
				holder2.roleImg = (ImageView)convertView.findViewById(R.id.role_img);
				holder2.taskRemarkBtn = (Button)convertView.findViewById(R.id.task_remark);
				holder2.taskLevelImg = (ImageView)convertView.findViewById(R.id.task_level);
				holder2.taskLevelLayout = (LinearLayout)convertView.findViewById(R.id.task_level_layout);
				holder2.taskLevelText = (TextView)convertView.findViewById(R.id.task_level_tv);
				holder2.attachView = (CommonAttachView)convertView.findViewById(R.id.attach_layout);
				holder2.answerCardLayout = (RelativeLayout)convertView.findViewById(R.id.answer_card_lay);
				holder2.accuracyText = (TextView)convertView.findViewById(R.id.answer_card_accuracy);
				holder2.publicTimeText = (TextView)convertView.findViewById(R.id.answer_card_public_time);
				holder2.fromAppText=(TextView)convertView.findViewById(R.id.send_from);//发送来源
				holder2.oralAttachView = (OralAttachView)convertView.findViewById(R.id.homework_oral_lay);
				convertView.setTag(holder2);
				break;
			default:
				holder=null;
				holder2=null;
				break;
			}
		} else {
			switch (getItemViewType(position)) {
			case 0:
				// A recycled view is expected to carry the holder of the same row type, which the
				// two view-type methods provide.
				holder = (HeaderViewHolder) convertView.getTag();
				break;
			case 1:
				holder2 = (FeedViewHolder) convertView.getTag();
				holder=null;
				break;
			default:
				holder=null;
				break;
			}
		}
		switch (getItemViewType(position)) {
		case 0:
				// The analysis entry is visible only when the current user's role name is exactly
				// "teacher", although its click listener is attached either way.
				if(app.getCurrentUser().getRoleName().equals("teacher")){
					holder.taskAnalysisLayout.setVisibility(View.VISIBLE);
				}else{
					holder.taskAnalysisLayout.setVisibility(View.GONE);
				}
				holder.taskAnalysisLayout.setOnClickListener(new AnalysisClickListener(this));
				
				// The summary shows when any count is above zero; for example, good 3 and pass 2
				// appear as 5 in the combined field.
				if((excellentCount>0)||(goodCount>0)||(failCount>0)||(passCount>0)||(unReadCount>0)){
					String personStr = context.getResources().getString(R.string.task_person);
					holder.excellentCountText.setText(context.getResources().getString(R.string.task_Y)+String.valueOf(excellentCount)+personStr);
					holder.goodPassCountText.setText(context.getResources().getString(R.string.task_L_H)+String.valueOf(goodCount+passCount)+personStr);
					holder.failCountText.setText(context.getResources().getString(R.string.task_CH)+String.valueOf(failCount)+personStr);
					holder.unReadCountText.setText(context.getResources().getString(R.string.homework_detail_unread)+String.valueOf(unReadCount)+personStr);
					holder.totalRemarkLayout.setVisibility(View.VISIBLE);
				}else{
					holder.totalRemarkLayout.setVisibility(View.GONE);
				}
				
				if (showProgress) {
					holder.progressLayout.setVisibility(View.VISIBLE);
				} else {
					holder.progressLayout.setVisibility(View.GONE);
				}

				if (homework != null && homework.getOwner() != null && homework.getOwner().getUserId().equals(app.getCurrentUser().getUserId())) {
					holder.editTaskText.setVisibility(View.GONE);
				} else {
					holder.editTaskText.setVisibility(View.GONE);
				}

				// Teachers never see the submit button or its text. A student who has committed
				// gets the submitted text; otherwise bindCommitState decides from statusCode.
				if (app.getCurrentUser().getRoleName().equals("teacher")) {
					bindSubmitButton(holder.submitBtn, holder.submittedText, false);
					holder.submittedText.setVisibility(View.GONE);
				} else {

					if (commitState) {
						bindSubmitButton(holder.submitBtn, holder.submittedText, false);
						holder.submittedText.setVisibility(View.VISIBLE);
					} else {
						bindCommitState(holder.submitBtn, holder.submittedText);
					}

				}

				// LinkMovementMethod lets spans in the title text receive taps.
				holder.talkInfo.setMovementMethod(LinkMovementMethod.getInstance());
				holder.talkInfo.setVisibility(View.VISIBLE);
				holder.talkInfo.setText(TaskUtil.addTaskTitle(context, homework, true), TextView.BufferType.SPANNABLE);
				GroupUtil.startLink(context, holder.talkInfo);
				holder.sendTime.setText(DateUtil.timeShow(Long.valueOf(homework.getCreateTime())));
				
				// A null or empty deadline hides the deadline label.
				if (homework.getDeadline()!=null&&!homework.getDeadline().equals("")){
					holder.deadlineText.setVisibility(View.VISIBLE);
					try {
						holder.deadlineText.setText(context.getResources().getString(R.string.group_task_deadline)+DateUtil.deadLineShow(homework.getDeadline()));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else{
					holder.deadlineText.setVisibility(View.GONE);		
				}
				
				// From here on, binding needs homework and its owner to be non-null.
				holder.userName.setText(homework.getOwner().getUserName());
				holder.roleImg.setVisibility(View.VISIBLE);
				holder.attachView.setData(context, homework);
				
				// Falls back to the default avatar when the owner has no avatar or no middle-size
				// URL.
				if(homework.getOwner().getAvatar()!=null && homework.getOwner().getAvatar().getMiddle()!=null){
					ImageLoader.getInstance().displayImage(homework.getOwner().getAvatar().getMiddle(), holder.avatar, app.getOptionsForRoundRectAvatar());
				}else{
					holder.avatar.setImageResource(R.drawable.user_default);
				}

				// show the submit section
				if( submitList != null && submitList.size()>0) {

						// With a deadline set, this section uses the on-time label, otherwise the
						// ever-submitted label; the count follows in parentheses with the person
						// suffix.
						if(homework.getDeadline()!=null && !homework.getDeadline().equals("")){
							holder.ontimeNumText.setText(context.getResources().getString(R.string.task_ontime_submit)+"("+submitList.size()+context.getResources().getString(R.string.task_person)+")");
						}else{
							holder.ontimeNumText.setText(context.getResources().getString(R.string.task_ever_submit)+"("+submitList.size()+context.getResources().getString(R.string.task_person)+")");
						}
						Drawable onTimeImageDrawable =null;
						// A collapsed section shows at most four people with the expand icon, and
						// an expanded one shows the full list with the collapse icon. The expand
						// flags are read from the TaskDetailView context on each bind.
						if(!((TaskDetailView)context).isOnTimeStrech()){
							 onTimeImageDrawable = context.getResources().getDrawable(R.drawable.ico_more);
							 // Type 0 is passed for the on-time grid; the delayed grid uses 1 and
							 // the unsubmitted grid uses 2.
							 onTimeAdapter = new TaskSubmitAdapter(context,publishLevel,truncateToFour(submitList),0,showCheck);
						}else{
							onTimeImageDrawable = context.getResources().getDrawable(R.drawable.ico_packup);
							onTimeAdapter = new TaskSubmitAdapter(context,publishLevel,submitList,0,showCheck);
						}
						holder.ontimeArrow.setImageDrawable(onTimeImageDrawable);
						holder.ontimeLayout.setVisibility(View.VISIBLE);
						holder.ontimeGrid.setAdapter(onTimeAdapter);
					 
				}else{
					holder.ontimeLayout.setVisibility(View.GONE);
				}

				// show the delay loayout
				if ( delaySubmitList!=null && delaySubmitList.size()>0 ) {
					
					holder.delayNumText.setText(context.getResources().getString(R.string.task_delay_submit)+"("+delaySubmitList.size()+context.getResources().getString(R.string.task_person)+")");
					Drawable delayImageDrawable=null;
					if(!((TaskDetailView)context).isDelayStrech()){
						delayImageDrawable = context.getResources().getDrawable(R.drawable.ico_more);
						delayAdapter = new TaskSubmitAdapter(context,publishLevel,truncateToFour(delaySubmitList),1,showCheck);
					}else{
						delayImageDrawable = context.getResources().getDrawable(R.drawable.ico_packup);
						delayAdapter = new TaskSubmitAdapter(context,publishLevel,delaySubmitList,1,showCheck);
					}
					holder.delayArrow.setImageDrawable(delayImageDrawable);
					holder.delayLayout.setVisibility(View.VISIBLE);
					holder.delayGrid.setAdapter(delayAdapter);
				}else{
					holder.delayLayout.setVisibility(View.GONE);					
				}

				// show the non submit layout
				if( unSubmitList != null && unSubmitList.size()>0 ){

					holder.nonSubmitNumText.setText(context.getResources().getString(R.string.task_non_submit)+"("+unSubmitList.size()+context.getResources().getString(R.string.task_person)+")");
					Drawable nonimageDrawable=null;
					if(!((TaskDetailView)context).isNonStrech()){
						nonimageDrawable = context.getResources().getDrawable(R.drawable.ico_more);
						// The unsubmitted grid uses the shorter constructor, without publishLevel
						// or showCheck.
						nonSubmitAdapter = new TaskSubmitAdapter(context,truncateToFour(unSubmitList),2);	
					}else{
						nonimageDrawable = context.getResources().getDrawable(R.drawable.ico_packup);
						nonSubmitAdapter = new TaskSubmitAdapter(context,unSubmitList,2);
					}
					holder.nonSubmitArrow.setImageDrawable(nonimageDrawable);
					holder.nonSubmitLayout.setVisibility(View.VISIBLE);
					holder.nonSubmitGrid.setAdapter(nonSubmitAdapter);
				}else{
					holder.nonSubmitLayout.setVisibility(View.GONE);	
				}
				
				// New listeners are attached on each bind, each built with this adapter; the
				// long-click listener also receives the holder.
				holder.talkInfo.setOnLongClickListener(new HomeworkItemLongClickListener(this,
						holder));
				holder.editTaskText.setOnClickListener(new HomeworkItemClickListener2(this));
				holder.ontimeLayout.setOnClickListener(new OnTimeStretchClickListener(this));
				holder.delayLayout.setOnClickListener(new DelayStretchClickListener(this));
				holder.nonSubmitLayout.setOnClickListener(new NonStretchClickListener(this));
				holder.avatar.setOnClickListener(new FeedOwnerClickListener(this));
				holder.userName.setOnClickListener(new FeedOwnerCopyClickListener(this));
				// Made visible first so a recycled header does not keep an earlier GONE; code 0
				// then hides it again.
				holder.sendFromText.setVisibility(View.VISIBLE);
				if(homework.getFromApp()==0){
					holder.sendFromText.setVisibility(View.GONE);
				}else{
					holder.sendFromText.setText(getFromAppName(homework.getFromApp()));
				}
				break;
		case 1:

				holder2.talkInfo.setVisibility(View.VISIBLE);
				// Feed row p shows feeds.get(p-1), because the header takes row 0.
				holder2.talkInfo.setTextWithLinks(TaskUtil.addTaskTitle(context, feeds.get(position-1), true), TextView.BufferType.SPANNABLE);
				holder2.sendTime.setText(DateUtil.timeShow(Long.valueOf(feeds.get(position-1).getCreateTime())));
				
				// The deadline icon shows only when the feed has a non-empty deadline.
				if(feeds.get(position-1).getDeadline()!= null && !feeds.get(position-1).getDeadline().equals("") ){
					holder2.deadlineImg.setVisibility(View.VISIBLE);
				}else{
					holder2.deadlineImg.setVisibility(View.GONE);
				}
				
				holder2.userName.setText(feeds.get(position-1).getOwner().getUserName());
				// The role image is visible only when the owner's role name is exactly "teacher".
				if(feeds.get(position-1).getOwner().getRoleName().equals("teacher")){
					holder2.roleImg.setVisibility(View.VISIBLE);
				}else{
					holder2.roleImg.setVisibility(View.GONE);
				}
				
				// Names are joined with ", " so buildClickableNames can find each one in the same
				// order as getListUped().
				if (feeds.get(position-1).getListUped() != null && feeds.get(position-1).getListUped().size()!=0) {
					
					holder2.upListLayout.setVisibility(View.VISIBLE);
					String upNames = "";
					for (int i = 0; i < feeds.get(position-1).getListUped().size(); i++) {
						
						upNames +=feeds.get(position-1).getListUped().get(i).getUserName();
						if (i != feeds.get(position-1).getListUped().size() - 1) {
							upNames += ", ";
						}
					}
					holder2.praisePeopleText.setMovementMethod(LinkMovementMethod.getInstance());
					holder2.praisePeopleText.setText(buildClickableNames(upNames,feeds.get(position-1).getListUped()),TextView.BufferType.SPANNABLE);
				} else {
					holder2.upListLayout.setVisibility(View.GONE);
					// Clearing the text removes spans left behind by a recycled row.
					holder2.praisePeopleText.setText("");
				}
				
				
				// Unlike the header, this row needs the owner's avatar object to be non-null.
				ImageLoader.getInstance().displayImage(feeds.get(position-1).getOwner().getAvatar().getMiddle(), holder2.avatar,app.getOptionsForRoundRectAvatar());
				// A liked feed always shows its count in the banner color, even when the count is
				// zero. Otherwise the count shows only when above zero, in the comment_non_send
				// color.
				if(feeds.get(position-1).isLiked()) {
					holder2.praiseText.setText(""+feeds.get(position-1).getLikeCount());
					holder2.praiseText.setTextColor(context.getResources().getColor(R.color.banner_color));
					holder2.praiseText.setVisibility(View.VISIBLE);
					Drawable bd = context.getResources().getDrawable(R.drawable.group_ico_zan_pre);
					bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
					holder2.praiseImg.setImageDrawable(bd);
				}else {
					if(feeds.get(position-1).getLikeCount()>0){
						holder2.praiseText.setText(""+feeds.get(position-1).getLikeCount());
						holder2.praiseText.setTextColor(context.getResources().getColor(
								R.color.comment_non_send));
						holder2.praiseText.setVisibility(View.VISIBLE);
					}else{
						holder2.praiseText.setVisibility(View.GONE);
					}
					
					Drawable bd = context.getResources().getDrawable(R.drawable.feed_zan);
					bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
					holder2.praiseImg.setImageDrawable(bd);
				}
				
				// Same rule as for likes, applied to the collection count and icon.
				if(feeds.get(position-1).isCollected()) {
					holder2.collectionText.setText(""+feeds.get(position-1).getCollectCount());
					holder2.collectionText.setTextColor(context.getResources().getColor(R.color.banner_color));
					holder2.collectionText.setVisibility(View.VISIBLE);
					Drawable bd = context.getResources().getDrawable(R.drawable.group_ico_collect_pre);
					bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
					holder2.collectionImg.setImageDrawable(bd);
				}else {
					if(feeds.get(position-1).getCollectCount()>0){
						holder2.collectionText.setText(""+feeds.get(position-1).getCollectCount());
						holder2.collectionText.setTextColor(context.getResources().getColor(
								R.color.comment_non_send));
						holder2.collectionText.setVisibility(View.VISIBLE);
					}else{
						holder2.collectionText.setVisibility(View.GONE);
					}
					Drawable bd = context.getResources().getDrawable(R.drawable.feed_collection);
					bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
					holder2.collectionImg.setImageDrawable(bd);
				}
				
				// The comment count shows only when it is above zero.
				if(feeds.get(position-1).getCommentCount()>0){
					holder2.commentText.setVisibility(View.VISIBLE);
					holder2.commentText.setText(""+feeds.get(position-1).getCommentCount());
				}else{
					holder2.commentText.setVisibility(View.GONE);
				}


				if (viewMode == MODE_ATTACH) {
					holder2.answerCardLayout.setVisibility(View.GONE);
					holder2.attachView.setVisibility(View.VISIBLE);
					holder2.attachView.setData(context, feeds.get(position-1));
					
				} else if (viewMode == MODE_ORAL) {
					holder2.attachView.setVisibility(View.GONE);
					holder2.answerCardLayout.setVisibility(View.GONE);
					holder2.oralAttachView.setVisibility(View.VISIBLE);
					holder2.oralAttachView.showAttachments(context, feeds.get(position-1));
					
				} else if (viewMode == MODE_HOMEWORK || viewMode == MODE_HOMEWORK_CHECK) {
					holder2.attachView.setVisibility(View.GONE);
					holder2.answerCardLayout.setVisibility(View.VISIBLE);
					String defaultStr = context.getResources().getString(R.string.homework_card_title);
					// The strings "-1" and "-1.0" show the plain card title. Otherwise the
					// accuracy is 100 minus the rate, cut to an int; for example, "12.5" gives 87.
					// The rate must be non-null and, outside those two strings, must parse as a
					// float.
					if(feeds.get(position-1).getSubjectErrorRate().equals("-1.0")||
							feeds.get(position-1).getSubjectErrorRate().equals("-1")){
						
						holder2.accuracyText.setText(defaultStr);
					}else{
						String errorRateStr = context.getResources().getString(R.string.homework_answer_accuracy)+
							(int)(100-Float.valueOf(feeds.get(position-1).getSubjectErrorRate()))+"%)";
						holder2.accuracyText.setText(errorRateStr);
					}
					// The publish time shows only while it is still ahead: if now is before the
					// parsed time, it is appended in short form. Once that time has passed, or
					// when answerPubTime is empty, the text is hidden.
					if(!StringUtils.isEmpty(answerPubTime)){
						String pubTime = context.getResources().getString(R.string.homework_answer_public_time);
						long nowTime = System.currentTimeMillis();
			    		SimpleDateFormat dateNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    		Date answerDate;
						try {
							answerDate = dateNow.parse(answerPubTime);
							long answerTime =  answerDate.getTime();
				    		if(nowTime<answerTime){
								// Timestamp.valueOf needs the same year-month-day
								// hour:minute:second shape that the parse above accepted.
								pubTime += formatTime(Timestamp.valueOf(answerPubTime));			    			
				    			holder2.publicTimeText.setText(pubTime);
				    		}else{
				    			holder2.publicTimeText.setVisibility(View.GONE);
				    		}		
						} catch (ParseException e) {
							e.printStackTrace();
						}		
					}else{
		    			holder2.publicTimeText.setVisibility(View.GONE);
		    		}
				}

				// getComments() must be non-null here. An empty list still gets a new adapter, so
				// comments from a recycled row are replaced.
				if (feeds.get(position-1).getComments().size()>0){
					holder2.commentsList.setAdapter(new CommentSimpleAdapter(context, feeds.get(position-1).getComments(), feeds.get(position-1)));
				}else {
					ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
					holder2.commentsList.setAdapter(new CommentSimpleAdapter(context, comments, feeds.get(position-1)));
				}
				holder2.fromAppText.setVisibility(View.VISIBLE);
				if(feeds.get(position-1).getFromApp()==0){
					holder2.fromAppText.setVisibility(View.GONE);
				}
				else{
					holder2.fromAppText.setText(getFromAppName(feeds.get(position-1).getFromApp()));
				}

				if ((feeds.get(position-1).getComments()!= null && feeds.get(position-1).getComments().size()!=0)) {
					holder2.commentWrapLayout.setVisibility(View.VISIBLE);
				}else {
					holder2.commentWrapLayout.setVisibility(View.GONE);
				}

				// The block that holds likes and comments is hidden only when both are empty.
				if(feeds.get(position-1).getComments().size()==0 && (feeds.get(position-1).getListUped()==null || feeds.get(position-1).getListUped().size()==0)){
					holder2.otherInfoLayout.setVisibility(View.GONE);
				}else{
					holder2.otherInfoLayout.setVisibility(View.VISIBLE);
				}
				
				// When the feed reports more comments than were loaded, for example 12 against 3,
				// a link shows the full count of 12.
				if(feeds.get(position-1).getCommentCount() > feeds.get(position-1).getComments().size()){
					holder2.allCommentsText.setText(String.format(context.getString(R.string.group_all_comments), feeds.get(position-1).getCommentCount()));
					holder2.allCommentsText.setVisibility(View.VISIBLE);
				}else{
					holder2.allCommentsText.setVisibility(View.GONE);
				}
				
				// The grading display applies only to feeds whose typeExt is 2; every other feed
				// hides both the level and the remark button.
				if(feeds.get(position-1).getTypeExt() == 2){
					// Appraise 0 hides the level, and 1 to 4 each pick an icon and a label
					// resource. Any other value leaves the level views as a recycled row had them.
					switch (feeds.get(position-1).getHomeworkAppraise()) {
						case 0:
							holder2.taskLevelLayout.setVisibility(View.GONE);
							break;
						case 1:
							holder2.taskLevelImg.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_cha));
							holder2.taskLevelLayout.setVisibility(View.VISIBLE);
							holder2.taskLevelText.setText(context.getResources().getText(R.string.task_CH));
							break;
						case 2:
							holder2.taskLevelImg.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_zhongdeng));
							holder2.taskLevelLayout.setVisibility(View.VISIBLE);
							holder2.taskLevelText.setText(context.getResources().getText(R.string.task_ZH));
							break;
						case 3:
							holder2.taskLevelImg.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_lianghao));
							holder2.taskLevelLayout.setVisibility(View.VISIBLE);
							holder2.taskLevelText.setText(context.getResources().getText(R.string.task_L));
							break;
						case 4:
							holder2.taskLevelImg.setImageDrawable(context.getResources().getDrawable(R.drawable.task_ico_youxiu));
							holder2.taskLevelLayout.setVisibility(View.VISIBLE);
							holder2.taskLevelText.setText(context.getResources().getText(R.string.task_Y));
							break;
						default:
							break;
					}
					
					//任务点评按钮
					if(app.getCurrentUser().getUserId().equals(feeds.get(position-1).getHomeworkAssign().getOwnerId()) && feeds.get(position-1).getHomeworkAppraise() == 0){
						holder2.taskRemarkBtn.setVisibility(View.VISIBLE);
					}else{
						holder2.taskRemarkBtn.setVisibility(View.GONE);
					}
				}else{
					holder2.taskLevelLayout.setVisibility(View.GONE);
					holder2.taskRemarkBtn.setVisibility(View.GONE);
				}
				//listener to the widget
				//点赞
				holder2.praiseLayout.setOnClickListener(new FeedLikeClickListener(this, position));
				//收藏
				holder2.collectionLayout.setOnClickListener(new CollectClickListener(this, position));
				//评论
				holder2.commentLayout.setOnClickListener(new CommentClickListener2(this, position,holder2.feedLayout));
				holder2.avatar.setOnClickListener(new OwnerProfileClickListener2(this, position));
				holder2.userName.setOnClickListener(new OwnerAvatarClickListener2(this, position));
				holder2.taskRemarkBtn.setOnClickListener(new FeedAppraiseClickListener(this, position));
				holder2.allCommentsText.setOnClickListener(new FeedDetailClickListener(this, position));
				holder2.feedLayout.setOnClickListener(new FeedOpenClickListener(this, position));
				holder2.answerCardLayout.setOnClickListener(new FeedActionClickListener(this, position));

				break;
		default:
			break;
		}

		return convertView;
	}
	
	/**
	 * Returns a new list and leaves the given one unchanged: six entries give entries 0 to 3,
	 * three entries give all three, and an empty list gives an empty one.
	 */
	private ArrayList<TaskSubmitModel> truncateToFour(ArrayList<TaskSubmitModel> list) {
		ArrayList<TaskSubmitModel> shortList = new ArrayList<TaskSubmitModel>();

		if (list.size()<=4)
			shortList.addAll(list);
		else {
			for (int i = 0; i < 4; i++)
				shortList.add(list.get(i));
		}
		return shortList;
	}
	
	/**
	 * Only delegates to BaseAdapter and adds nothing to the refresh.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	/**
	 * Set in the constructor from the context's application; it supplies the token, the HTTP
	 * client, the current user and the avatar display options.
	 */
	EClassApplication app;
}
