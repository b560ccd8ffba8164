/*
 * Feeds a ListView that shows one post and its comments: position 0 is a header row built from the
 * feed and detail info, and each later position is one comment, so the row count is the comment
 * count plus one. getView inflates a layout and caches its views in a holder the first time a row
 * type is needed, then rebinds every field on every call from feed, detailInfo and flags set
 * through setters such as setProgressVisible and setPlayingTag. The header reads expand and
 * collapse state from the hosting FeedDetailView by casting the context, so the adapter must be
 * created with that activity. Clicks go to separate listener classes built with this adapter and
 * the row position. The dialog helpers cancel any open dialog of the same kind before showing a
 * new one.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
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
import com.iflytek.eclass.models.DetailInfoModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.ScanPersonModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.views.ChineseCharacterStrokeView;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.HomeworkCardActivity;
import com.iflytek.eclass.views.HomeworkLibraryActivity;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.eclass.views.commenviews.OralAttachView;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.eclass.views.dialog.SelectMenuDialog;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.RecordPlayerView;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.iflytek.utilities.superEdit.SpanTextViewNonTouch;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fields without an access modifier are reachable from other classes in this package, alongside
 * the adapter reference that getView passes to each listener it creates.
 */
public class FeedDetailAdapter extends BaseAdapter {

	public static String detailsFirstShowKey = "is_details_first_show";

	Context context;
	EClassApplication app;
	/**
	 * Stays "-1" until setPlayingTag is called; after that it holds the position digits, with a
	 * trailing "c" when the type is not 0. updateProgress compares it with the tag of
	 * recordPlayer.
	 */
	private String playingTag = "-1";
	/**
	 * Holds the last value passed to updateProgress, and getPlayingPosition returns it.
	 */
	private int playingProgress = -1;
	/**
	 * Starts as null; updateProgress reads it inside a try block, so a missing player only
	 * produces the log call.
	 */
	private RecordPlayerView recordPlayer = null;

	/**
	 * Replaced by the constructor argument, so the empty model made here is never read by the
	 * methods shown.
	 */
	FeedModel feed = new FeedModel();
	/**
	 * Holds the list returned by detailInfo.getCommentList(); getCount, getItem and the comment
	 * binding read it on every call, so it must change together with detailInfo, which
	 * setDetailInfo does.
	 */
	ArrayList<CommentModel> comments = new ArrayList<CommentModel>();

	private static final String STATIC_KEY_A = "YOUR_APP_KEY";
	private static final String STATIC_KEY_B = "YOUR_APP_SECRET";

	private static final int TYPE_TASK = 2;
	private static final int TYPE_EXTRA = 3;

	/**
	 * Both are rebuilt on every header bind; the delayed runnable in getView reads viewedAdapter
	 * when it runs, not when it is posted, so it sizes the grid for the most recent adapter.
	 */
	private ScanPersonAdapter viewedAdapter, unViewedAdapter;
	private ThumbnailGridAdapter attachAdapter;
	/**
	 * The three dialog fields keep the dialog that is showing, so that the next show call of the
	 * same kind can cancel it first.
	 */
	SelectMenuDialog menuSelectDialog;
	MenuDialog menuDialog;
	private TwoButtonDialog chooseDialog;

	private int viewMode = 1;
	private int scanMode = 1;
	/**
	 * Read during each header bind to show or hide the comment loading row; a change appears only
	 * after the list redraws the header.
	 */
	private boolean progressVisible = false;

	private DetailInfoModel detailInfo;

	/**
	 * These three are final ints with constant initializers, which makes them compile-time
	 * constants and so legal case labels in getView's switches; getItemViewType returns only 0 or
	 * 1, below the total of 2 that getViewTypeCount reports.
	 */
	final int viewTypeTotal = 2;
	final int viewTypeHeader = 0;
	final int viewTypeComment = 1;
	private HeaderHolder headerHolder;
	private LayoutInflater inflater;

	/**
	 * Needs a non-null detailInfo, since its comment list is read at once. The application context
	 * is cast to EClassApplication, so it must be that type.
	 */
	public FeedDetailAdapter(Context context, FeedModel feed,
			DetailInfoModel detailInfo) {
		super();
		this.context = context;
		this.comments = detailInfo.getCommentList();
		inflater = LayoutInflater.from(context);
		this.detailInfo = detailInfo;
		this.feed = feed;
		this.app = (EClassApplication) context.getApplicationContext();
	}

	/**
	 * 构建点赞人列表SpannableString
	 */
	private SpannableStringBuilder buildUserLinks(String names,
			ArrayList<UserModel> models) {
		// The i-th piece is models.get(i)'s name, with a leading space after the first, so names
		// must be joined from models with ", " in the same order. With "Amy, Bob" the pieces are
		// "Amy" and " Bob", so the second span starts at 4 and covers 4 chars, including the
		// leading space.
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// The whole joined string goes in first; the spans are then laid over ranges inside it, so
		// their offsets are offsets into names.
		ssb.append(names);
		String[] nameArr = new String[models.size()];
		for (int i = 0; i < models.size(); i++) {
			nameArr[i] = (i == 0 ? "" : " ") + models.get(i).getUserName();
		}
		// With an empty models list no span is set, and the result is names plus the trailing
		// space.
		if (models.size() > 0) {
			int from = 0;
			for (int i = 0; i < nameArr.length; i++) {
				String sp = nameArr[i];
				// Searching from the end of the previous match keeps repeated names apart: with
				// "Amy, Amy" the first search matches at 0 and ends at 3, so the search for " Amy"
				// starts at 3 and finds index 4, not the first Amy.
				int start = names.indexOf(sp, from);
				from = start + sp.length();
				UserModel userModel = models.get(i);
				// A flags value of 0 sets no inclusive or exclusive bits on the span.
				ssb.setSpan(new UserProfileSpan(this, userModel), start,
						start + sp.length(), 0);
			}
		}
		// The space is added after all spans are set, so it lies outside every span.
		ssb.append(" ");
		return ssb;
	}

	/**
	 * Returns a new list and leaves the argument unchanged: with six viewers the result holds the
	 * first four in order; with three it holds all three.
	 */
	private ArrayList<ScanPersonModel> limitToFour(
			ArrayList<ScanPersonModel> models) {
		ArrayList<ScanPersonModel> modelList = new ArrayList<ScanPersonModel>();
		if (models.size() <= 4) {
			modelList.addAll(models);
		} else {
			for (int i = 0; i < 4; i++)
				modelList.add(models.get(i));
		}
		return modelList;
	}

	/**
	 * Starts the image pager with the full URL array and the index of the image to open first,
	 * under the extras "image_urls" and "image_index".
	 */
	void openImagePager(int position, String[] urls) {
		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	private void openStrokeView(String url) {
		Intent intent = new Intent(context, ChineseCharacterStrokeView.class);
		intent.putExtra("EXTRA_STROKE_URL", url);
		context.startActivity(intent);
	}

	/**
	 * Cancelling before creating means only one menu dialog at a time stays referenced by
	 * menuDialog; the last factory argument is passed as null.
	 */
	private void showMenuDialog(String positiveButtonText,
			String negativeButtonText, DialogInterface.OnClickListener posClick,
			DialogInterface.OnClickListener negClick) {
		DialogUtil.cancelDialog(menuDialog);
		menuDialog = DialogUtil.createMenuDialog(context, positiveButtonText,
				negativeButtonText, posClick, negClick, null);
		menuDialog.show();
	}

	private void showChooseDialog(String message, String positiveText,
			String negativeText, DialogInterface.OnClickListener posClick,
			DialogInterface.OnClickListener negClick) {
		DialogUtil.cancelDialog(chooseDialog);
		chooseDialog = DialogUtil.createChooseDialog(context, message,
				positiveText, negativeText, posClick, negClick);
		chooseDialog.show();
	}

	void showMenuSelectDialog(String item1, String item2, String item3,
			String item4, DialogInterface.OnClickListener onClickListener) {
		DialogUtil.cancelDialog(menuSelectDialog);
		menuSelectDialog = DialogUtil.createMenuSelectDialog(context, item1,
				item2, item3, item4, onClickListener);
		menuSelectDialog.show();
	}

	/**
	 * State 1 opens the homework as not yet appraised and 2 as appraised. A non-teacher is forced
	 * back to 1 while the current time is before the answer publish time. For example, an
	 * appraised homework (appraise 3) viewed by a student before the publish time opens with state
	 * 1. If the publish time does not parse, the state from the appraise value stays.
	 */
	final void openHomework() {
		int state = 1;
		if (feed.getHomeworkAppraise() == 0) { // 未点评
			state = 1;
		} else { // 已点评
			state = 2;
		}
		long curTimeLong = System.currentTimeMillis();
		// The pattern has no zone, so the publish time is read in the device's default time zone
		// before it is compared with System.currentTimeMillis().
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long pubTimeLong = 0;
		try {
			if (!StringUtils.isEmpty(feed.getAnswerPubTime())) {
				Date pubTime = sdf.parse(feed.getAnswerPubTime());
				pubTimeLong = pubTime.getTime();
				// 非教师在答案公布前按未点评打开
				if (!app.getCurrentUser().getRoleName().equals("teacher")
						&& curTimeLong < pubTimeLong) {
					state = 1;
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Only assignment types 2 and 3 open a screen; any other type makes this method do
		// nothing.
		if (feed.getHomeworkAssign().getType() == 2) // 答题卡作业
		{
			Intent answerIntent = new Intent();
			answerIntent.setClass(context, HomeworkCardActivity.class);
			answerIntent.putExtra("homework_commit_id",
					String.valueOf(feed.getHomeworkCommitId()));

			answerIntent.putExtra("title", feed.getHomeworkAssign().getTitle());
			answerIntent.putExtra("card_flag", state);
			answerIntent.putExtra("student_id", feed.getOwner().getUserId());
			answerIntent.putExtra(
					"homework_id",
					String.valueOf(feed.getHomeworkAssign()
							.getHomeworkAssignId()));

			// Opening in state 1 uses startActivityForResult with request code 16 on the hosting
			// FeedDetailView, so the result goes back to that activity; state 2 opens without a
			// result.
			if (state == 1)
				((FeedDetailView) context).startActivityForResult(answerIntent,
						16);
			else
				context.startActivity(answerIntent);
		} else if (feed.getHomeworkAssign().getType() == 3)
		{
			Intent libIntent = new Intent();
			libIntent.setClass(context, HomeworkLibraryActivity.class);
			libIntent.putExtra("homework_commit_id",
					String.valueOf(feed.getHomeworkCommitId()));

			libIntent.putExtra("title", feed.getHomeworkAssign().getTitle());
			libIntent.putExtra("library_flag", state);
			libIntent.putExtra("student_id", feed.getOwner().getUserId());
			libIntent.putExtra(
					"homework_id",
					String.valueOf(feed.getHomeworkAssign()
							.getHomeworkAssignId()));

			// Same rule as the type 2 branch: request code 16 when not appraised, a plain start
			// otherwise.
			if (state == 1)
				((FeedDetailView) context).startActivityForResult(libIntent, 16);
			else
				context.startActivity(libIntent);
		}
	}

	/**
	 * The delete and cancel actions are separate listener objects that get this adapter and the
	 * comment position; any exception while building or showing the dialog is printed, and no
	 * dialog appears.
	 */
	final void showDeleteDialog(final int position) {
		try {
			showMenuDialog(
					context.getResources().getString(R.string.delete),
					context.getResources().getString(R.string.cancel),
					new DeleteCommentListener2(this, position),
					new CancelDialogListener2(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the last progress value given to updateProgress, not a list position.
	 */
	public int getPlayingPosition() {
		return playingProgress;
	}

	public void setViewMode(int _mode) {
		this.viewMode = _mode;
	}

	/**
	 * Type 0 gives the bare position and any other type adds a "c": position 3 gives "3" for type
	 * 0 and "3c" for type 1.
	 */
	public void setPlayingTag(int position, int type) {
		if (type == 0)
			this.playingTag = "" + position;
		else
			this.playingTag = position + "c";
	}

	/**
	 * Swaps both the model and the comment list so that getCount and getItem stay in step; it does
	 * not call notifyDataSetChanged itself.
	 */
	public void setDetailInfo(DetailInfoModel detailInfo) {
		this.detailInfo = detailInfo;
		this.comments = this.detailInfo.getCommentList();
	}

	public void setProgressVisible(boolean progressVisible) {
		this.progressVisible = progressVisible;
	}

	public void setScanMode(int scanMode) {
		this.scanMode = scanMode;
	}

	/**
	 * The progress reaches the player only when its tag equals playingTag; any other tag resets it
	 * to -1. Any exception, including a null player or tag, is caught and logged.
	 */
	public void updateProgress(int position) {
		this.playingProgress = position;
		try {
			if (recordPlayer.getTag().toString().equals(playingTag))
				recordPlayer.setProgress(position);
			else
				recordPlayer.setProgress(-1);
		} catch (Exception e) {
			LogUtil.error("更新进度找不到view2", "");
		}
	}

	/**
	 * One header row plus one row per comment: three comments give four rows, and comment i sits
	 * at position i + 1.
	 */
	@Override
	public int getCount() {
		return comments.size() + 1;

	}

	@Override
	public Object getItem(int position) {
		// Position 0 maps to the feed and position n to comments.get(n - 1), matching the layout
		// that getCount describes.
		if (position == 0)
			return feed;
		return comments.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeTotal;
	}

	/**
	 * ListView uses this to hand back only recycled views of the same type, which is what makes
	 * the holder casts in getView match.
	 */
	@Override
	public int getItemViewType(int position) {
		if (position == 0)
			return viewTypeHeader;
		return viewTypeComment;
	}

	/**
	 * Runs in two stages. The first stage inflates and caches holder views or fetches the cached
	 * holder. The second stage always rebinds every visible property, because a recycled row still
	 * carries the text, visibility and listeners of the item it showed before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// These locals hide the headerHolder field; only the locals are filled and used in this
		// method.
		HeaderHolder headerHolder = null;
		CommentHolder commentHolder = null;
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case viewTypeHeader:
				headerHolder = new HeaderHolder();
				// Inflating with a null parent means the root layout params from the XML are not
				// applied against the ListView.
				convertView = inflater.inflate(
						R.layout.group_feed_detail_header, null);
				headerHolder.sendTime = (TextView) convertView
						.findViewById(R.id.send_time);
				headerHolder.deadlineIcon = (ImageView) convertView
						.findViewById(R.id.deadline);
				headerHolder.deadlineText = (TextView) convertView
						.findViewById(R.id.deadline_tv);
				headerHolder.avatar = (ImageView) convertView
						.findViewById(R.id.user_avatar);
				headerHolder.userName = (TextView) convertView
						.findViewById(R.id.user_name_tv);
				headerHolder.talkInfo = (SpanTextViewNonTouch) convertView
						.findViewById(R.id.talk_info_tv);
				headerHolder.praisePeople = (TextView) convertView
						.findViewById(R.id.praise_people_tv);
				headerHolder.upListIcon = (ImageView) convertView
						.findViewById(R.id.up_list_img);
				headerHolder.commentsList = (ListView) convertView
						.findViewById(R.id.comments_list);
				headerHolder.showMoreScan = (ImageView) convertView
						.findViewById(R.id.show_more_scan);
				headerHolder.showMoreZan = (ImageView) convertView
						.findViewById(R.id.show_more_zan);
				headerHolder.showMoreNonScan = (ImageView) convertView
						.findViewById(R.id.show_more_non_scan);

				headerHolder.everScanLayout = (LinearLayout) convertView
						.findViewById(R.id.ever_scan_layout);
				headerHolder.everScanGrid = (MyGridView) convertView
						.findViewById(R.id.ever_scan_people);
				headerHolder.everScanNum = (TextView) convertView
						.findViewById(R.id.ever_scan_num);

				headerHolder.everNonScanLayout = (LinearLayout) convertView
						.findViewById(R.id.ever_non_scan_layout);
				headerHolder.everNonScanGrid = (MyGridView) convertView
						.findViewById(R.id.ever_non_scan_people);
				headerHolder.everNonScanNum = (TextView) convertView
						.findViewById(R.id.ever_non_scan_num);

				headerHolder.praiseLayout = (LinearLayout) convertView
						.findViewById(R.id.praise_layout);
				headerHolder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.comment_layout);
				headerHolder.roleIcon = (ImageView) convertView
						.findViewById(R.id.role_img);
				headerHolder.progressLayout = (LinearLayout) convertView
						.findViewById(R.id.progress_get_comment);

				headerHolder.taskRemarkButton = (Button) convertView
						.findViewById(R.id.task_remark);
				headerHolder.taskLevelIcon = (ImageView) convertView
						.findViewById(R.id.task_level);
				headerHolder.taskLevelLayout = (LinearLayout) convertView
						.findViewById(R.id.task_level_layout);
				headerHolder.taskLevelText = (TextView) convertView
						.findViewById(R.id.task_level_tv);
				headerHolder.sendFrom = (TextView) convertView
						.findViewById(R.id.send_from);

				headerHolder.attachLayout = (CommonAttachView) convertView.findViewById(R.id.attach_layout);
				headerHolder.answerCardLayout = (RelativeLayout) convertView
						.findViewById(R.id.answer_card_lay);
				headerHolder.answerCardAccuracy = (TextView) convertView
						.findViewById(R.id.answer_card_accuracy);
				headerHolder.answerPublicTime = (TextView) convertView
						.findViewById(R.id.answer_public_time);

				// 点击提醒通知
				headerHolder.everSendTimeLayout = (LinearLayout) convertView.findViewById(R.id.ever_send_time_layout);
				headerHolder.everSendTimeText = (TextView) convertView.findViewById(R.id.ever_send_time_txt);
				headerHolder.everScanNoticeLayout = (LinearLayout) convertView.findViewById(R.id.ever_scan_notice_layout);
				headerHolder.throughMessageNum = (TextView) convertView.findViewById(R.id.through_message_num);
				headerHolder.everNonScanNoticeLayout = (LinearLayout) convertView.findViewById(R.id.ever_non_scan_notice_layout);
				headerHolder.nonScanNotice = (TextView) convertView.findViewById(R.id.non_scan_notice);
				headerHolder.sendMessageButton = (Button) convertView.findViewById(R.id.send_message);
				headerHolder.everScanDivider = (ImageView) convertView.findViewById(R.id.notice_ever_scan_divider);
				headerHolder.nonScanDivider = (ImageView) convertView.findViewById(R.id.notice_non_scan_divider);
				headerHolder.oralAttachLayout = (OralAttachView) convertView.findViewById(R.id.homework_oral_lay);
				// The holder is stored as the view's tag so that the recycled branch can get back
				// the same view references without calling findViewById again.
				convertView.setTag(headerHolder);
				break;

			case viewTypeComment:
				commentHolder = new CommentHolder();
				convertView = inflater.inflate(
						R.layout.group_comment_normol_item, null);
				commentHolder.commentContent = (SpanTextView) convertView
						.findViewById(R.id.comment_content);
				commentHolder.commenterName = (TextView) convertView
						.findViewById(R.id.comment_name);
				commentHolder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.comment_layout);
				commentHolder.sendTime = (TextView) convertView
						.findViewById(R.id.send_time);
				commentHolder.avatar = (ImageView) convertView
						.findViewById(R.id.user_avatar);
				commentHolder.bottomDivider = (ImageView) convertView
						.findViewById(R.id.bottom_divider);
				commentHolder.attachPic = (ImageView) convertView
						.findViewById(R.id.attach_pic);
				commentHolder.recordView = (AudioPlayView) convertView
						.findViewById(R.id.record_view);
				commentHolder.roleIcon = (ImageView) convertView
						.findViewById(R.id.role_img);
				convertView.setTag(commentHolder);
			}

		} else {
			switch (getItemViewType(position)) {
			default:
				break;
			// The progress row visibility set here is set again by the binding switch below, which
			// runs for both new and recycled headers.
			case viewTypeHeader:
				headerHolder = (HeaderHolder) convertView.getTag();
				if (progressVisible) {
					headerHolder.progressLayout.setVisibility(View.VISIBLE);
				} else {
					headerHolder.progressLayout.setVisibility(View.GONE);
				}
				break;
			case viewTypeComment:
				commentHolder = (CommentHolder) convertView.getTag();
				break;
			}
		}

		// Runs for both fresh and recycled rows; any property left unset in one branch keeps
		// whatever the recycled view last showed.
		switch (getItemViewType(position)) {
		default:
			break;
		case viewTypeHeader:

			if (progressVisible) {
				headerHolder.progressLayout.setVisibility(View.VISIBLE);
			} else {
				headerHolder.progressLayout.setVisibility(View.GONE);
			}

			// A new thumbnail adapter is built from the feed attachments on every header bind.
			attachAdapter = new ThumbnailGridAdapter(context,
					feed.getAttachments());

			headerHolder.attachLayout.setData(context, feed);

			// Extended types 1 and 2 show the task title text from TaskUtil with
			// LinkMovementMethod set so its spans take taps; other feeds show the raw content,
			// hidden when it is null or empty.
			if (feed.getTypeExt() == 2
					|| feed.getTypeExt() == 1) {
				headerHolder.talkInfo.setMovementMethod(LinkMovementMethod
						.getInstance());
				headerHolder.talkInfo.setVisibility(View.VISIBLE);
				headerHolder.talkInfo.setText(
						TaskUtil.addTaskTitle(context, feed, true),
						TextView.BufferType.SPANNABLE);
				GroupUtil.startLink(context, headerHolder.talkInfo);
			} else {
				if (feed.getContent() != null && feed.getContent().length() >= 1) {
					headerHolder.talkInfo.setVisibility(View.VISIBLE);
				} else {
					headerHolder.talkInfo.setVisibility(View.GONE);
				}

				headerHolder.talkInfo.setText(feed.getContent(),
						TextView.BufferType.SPANNABLE);

				GroupUtil.startLink(context, headerHolder.talkInfo);
			}

			headerHolder.sendTime.setText(DateUtil.timeShow(feed
					.getCreateTime()));

			// A ParseException from the deadline formatter is printed, and deadlineText keeps
			// whatever text it had before.
			if (feed.getDeadline() != null && !feed.getDeadline().equals("")) {
				headerHolder.deadlineIcon.setVisibility(View.VISIBLE);
				headerHolder.deadlineText.setVisibility(View.VISIBLE);
				try {
					headerHolder.deadlineText.setText(context.getResources()
							.getString(R.string.group_fragment_deadline)
							+ DateUtil.deadLineShow(feed.getDeadline()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				headerHolder.sendTime.setText(DateUtil.timeShow(feed
						.getCreateTime()));
			} else {
				headerHolder.deadlineIcon.setVisibility(View.GONE);
				headerHolder.deadlineText.setVisibility(View.GONE);
			}

			// The source label is made visible first; values 0 to 2 hide it, 3 to 5 set a source
			// string, and any other value leaves it visible with its previous text.
			headerHolder.sendFrom.setVisibility(View.VISIBLE);
			int appTag = feed.getFromApp();
			if (appTag == 0) 
				headerHolder.sendFrom.setVisibility(View.GONE);
			else if (appTag == 1) 
				headerHolder.sendFrom.setVisibility(View.GONE);
			else if (appTag == 2) 
				headerHolder.sendFrom.setVisibility(View.GONE);
			else if (appTag == 3)
				headerHolder.sendFrom.setText(context.getResources().getString(R.string.group_app_from_pc));
			else if (appTag == 4)
				headerHolder.sendFrom.setText(context.getResources().getString(R.string.group_app_from_jsj));
			else if (appTag == 5)
				headerHolder.sendFrom.setText(context.getResources().getString(R.string.group_app_from_cyyun));

			// Answer-card (2) and library (3) homework show the card row in place of the
			// attachment views, type 5 shows only the oral attachment view, and every other type
			// shows the common attachment view.
			if (feed.getHomeworkAssign().getType() == 2
					|| feed.getHomeworkAssign().getType() == 3) {

				headerHolder.answerCardLayout.setVisibility(View.VISIBLE);
				headerHolder.attachLayout.setVisibility(View.GONE);
				headerHolder.oralAttachLayout.setVisibility(View.GONE);

				// The shown rate is 100 minus the error rate, cast to int: an error rate of 12.5
				// gives (int) 87.5, shown as 87%. A negative rate shows the bare card label.
				if (feed.getHomeworkAssign().getErrorRate() >= 0) {
					headerHolder.answerCardAccuracy.setText("答题卡(客观题正确率"
							+ (int) (100 - feed.getHomeworkAssign()
									.getErrorRate()) + "%)");
				} else {
					headerHolder.answerCardAccuracy.setText("答题卡");
				}
				if (!StringUtils.isEmpty(feed.getAnswerPubTime())) {
					String txt = context.getResources().getString(
							R.string.homework_answer_public_time);
					// 判断作业答案公布时间
					long curTimeLong = System.currentTimeMillis();
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date pubTime;
					try {
						// The label is set only while the publish time is still ahead.
						// Timestamp.valueOf needs the same year-month-day hours:minutes:seconds
						// form the parser just accepted, and its result is reformatted as
						// month-day hours:minutes.
						pubTime = sdf.parse(feed.getAnswerPubTime());
						long pubTimeLong = pubTime.getTime();
						if (curTimeLong < pubTimeLong) {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
									"MM-dd HH:mm");
							headerHolder.answerPublicTime.setText(txt
									+ simpleDateFormat.format(Timestamp
											.valueOf(feed.getAnswerPubTime())));
						} else {
							headerHolder.answerPublicTime.setVisibility(View.GONE);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					headerHolder.answerPublicTime.setVisibility(View.GONE);
				}
			} else if (feed.getHomeworkAssign().getType() == 5) {
				headerHolder.attachLayout.setVisibility(View.GONE);
				headerHolder.answerCardLayout.setVisibility(View.GONE);
				headerHolder.oralAttachLayout.setVisibility(View.VISIBLE);
				headerHolder.oralAttachLayout.showAttachments(context, feed);
			} else {
				headerHolder.attachLayout.setVisibility(View.VISIBLE);
				headerHolder.answerCardLayout.setVisibility(View.GONE);
				headerHolder.oralAttachLayout.setVisibility(View.GONE);

			}

			headerHolder.userName.setText(feed.getOwner().getUserName());

			String role = feed.getOwner().getRoleName();
			if (!TextUtils.isEmpty(role) && role.equals("teacher")) {
				headerHolder.roleIcon.setVisibility(View.VISIBLE);
			} else {
				headerHolder.roleIcon.setVisibility(View.GONE);
			}

			ImageLoader.getInstance().displayImage(feed.getOwner().getAvatar().getMiddle(),
					headerHolder.avatar, app.getOptionsForRoundRectAvatar());
			// An empty or null praise list hides the praise row and clears its text, so a recycled
			// header shows no earlier names.
			if (feed.getListUped() == null || feed.getListUped().size() == 0) {
				headerHolder.praiseLayout.setVisibility(View.GONE);
				headerHolder.praisePeople.setText("");
			} else {
				headerHolder.praiseLayout.setVisibility(View.VISIBLE);
				Drawable dr = null;
				// When the activity reports praise as collapsed, the names stay on one ellipsized
				// line with the more icon; when expanded they wrap with the pack-up icon.
				if (!((FeedDetailView) context).isZansStrech()) {
					headerHolder.praisePeople.setSingleLine(true);
					headerHolder.praisePeople.setEllipsize(TextUtils.TruncateAt.END);
					dr = context.getResources().getDrawable(R.drawable.ico_more);
				} else {
					headerHolder.praisePeople.setSingleLine(false);
					headerHolder.praisePeople.setEllipsize(null);
					dr = context.getResources()
							.getDrawable(R.drawable.ico_packup);
				}
				headerHolder.upListIcon.setVisibility(View.VISIBLE);
				headerHolder.showMoreZan.setImageDrawable(dr);
				String zanList = "";
				// Names are joined with ", " so that buildUserLinks can find each one in the same
				// order as getListUped.
				for (int i = 0; i < feed.getListUped().size(); i++) {
					zanList += feed.getListUped().get(i).getUserName();
					if (i != feed.getListUped().size() - 1) {
						zanList += ", ";
					}
				}
				// LinkMovementMethod is what lets the UserProfileSpan ranges built by
				// buildUserLinks react to taps.
				headerHolder.praisePeople.setMovementMethod(LinkMovementMethod
						.getInstance());
				headerHolder.praisePeople.setText(buildUserLinks(zanList,
						feed.getListUped()), TextView.BufferType.SPANNABLE);
			}

			// When collapsed, the grid gets at most four viewers from limitToFour, while the label
			// always counts the full list: nine viewers collapsed show four avatars and a count of
			// 9.
			if (detailInfo.getViewListNew().getViewedList() != null
					&& detailInfo.getViewListNew().getViewedList().size() > 0) {
				headerHolder.everScanLayout.setVisibility(View.VISIBLE);
				Drawable dr = null;
				if (!((FeedDetailView) context).isScansStrech()) {
					dr = context.getResources().getDrawable(R.drawable.ico_more);
					viewedAdapter = new ScanPersonAdapter(
							context,
							limitToFour(detailInfo.getViewListNew()
									.getViewedList()));
				} else {
					dr = context.getResources()
							.getDrawable(R.drawable.ico_packup);
					viewedAdapter = new ScanPersonAdapter(context, detailInfo
							.getViewListNew().getViewedList());
				}
				headerHolder.showMoreScan.setImageDrawable(dr);
				// The grid height is set 100 ms later through the activity's handler, using the
				// height in pixels that the adapter computes for the activity; the holder is
				// copied to a final local so the runnable can use it.
				if (context instanceof FeedDetailView) {
					final HeaderHolder scanHolder = headerHolder;
					((FeedDetailView) context).getHandler().postDelayed(
							new Runnable() {
								@Override
								public void run() {
									ViewGroup.LayoutParams params = scanHolder.everScanGrid
											.getLayoutParams();
									params.height = viewedAdapter
											.getHeightPx((FeedDetailView) context);
									scanHolder.everScanGrid
											.setLayoutParams(params);
								}
							}, 100);
				}
				headerHolder.everScanGrid.setAdapter(viewedAdapter);
				headerHolder.everScanNum.setText("已阅("
						+ detailInfo.getViewListNew().getViewedList().size()
						+ ")");
			} else {
				headerHolder.everScanLayout.setVisibility(View.GONE);
			}

			// Same collapse rule as the viewed list, but no delayed height change is posted for
			// this grid.
			if (detailInfo.getViewListNew().getUnViewedList() != null
					&& detailInfo.getViewListNew().getUnViewedList().size() > 0) {
				headerHolder.everNonScanLayout.setVisibility(View.VISIBLE);
				Drawable dr = null;
				if (!((FeedDetailView) context).isNonScanStrech()) {
					dr = context.getResources().getDrawable(R.drawable.ico_more);
					unViewedAdapter = new ScanPersonAdapter(
							context,
							limitToFour(detailInfo.getViewListNew()
									.getUnViewedList()));
				} else {
					dr = context.getResources()
							.getDrawable(R.drawable.ico_packup);
					unViewedAdapter = new ScanPersonAdapter(context, detailInfo
							.getViewListNew().getUnViewedList());
				}
				headerHolder.showMoreNonScan.setImageDrawable(dr);
				headerHolder.everNonScanGrid.setAdapter(unViewedAdapter);
				headerHolder.everNonScanNum.setText("未阅("
						+ detailInfo.getViewListNew().getUnViewedList().size()
						+ ")");
			} else {
				headerHolder.everNonScanLayout.setVisibility(View.GONE);
			}
			
			// 点击提醒通知
			if (GroupUtil.isNotice(feed, app.isAuthInfoSms()) && feed.getOwner().getRoleName().equals("teacher")) {
				// While a notice message is being sent, only the sent-time row is shown, with a
				// fixed sent message.
				if (feed.isSendingNoticeMessage()) {
					headerHolder.everNonScanNoticeLayout.setVisibility(View.GONE);
					headerHolder.everScanNoticeLayout.setVisibility(View.GONE);
					headerHolder.nonScanDivider.setVisibility(View.GONE);
					headerHolder.everScanDivider.setVisibility(View.GONE);
					headerHolder.everSendTimeLayout.setVisibility(View.VISIBLE);
					headerHolder.everSendTimeText.setText("通知短信已发送！");
				} else {
					// A set time or a sent time, either non-empty, means a notice was scheduled.
					// hasSentSms equal to 0 shows the pending time, and any other value shows the
					// sent time plus the viewed count.
					if ((detailInfo.getViewListNew().getSmsSetTime() != null && !detailInfo.getViewListNew().getSmsSetTime().equals(""))
							|| (detailInfo.getViewListNew().getSmsSentTime() != null && !detailInfo.getViewListNew().getSmsSentTime().equals(""))) {
						if (detailInfo.getViewListNew().getHasSentSms() == 0) {
							// 未发送
							headerHolder.nonScanNotice.setText(context.getString(R.string.will_send_notice, 
									DateUtil.showSendTime(detailInfo.getViewListNew().getSmsSetTime())));
							headerHolder.everNonScanNoticeLayout.setVisibility(View.VISIBLE);
							headerHolder.sendMessageButton.setVisibility(View.GONE);
							headerHolder.everScanNoticeLayout.setVisibility(View.GONE);
							headerHolder.everSendTimeLayout.setVisibility(View.GONE);
							headerHolder.nonScanDivider.setVisibility(View.VISIBLE);
							headerHolder.everScanDivider.setVisibility(View.GONE);
						} else {
							// 已发送
							headerHolder.everSendTimeText.setText(context.getString(R.string.have_sent_notice, 
									DateUtil.showSendTime(detailInfo.getViewListNew().getSmsSentTime())));
							
							// Counts viewed entries whose view type is 1, and the count goes into
							// the message-scan string.
							int unAccepted = 0;
							for (int i = 0; i < detailInfo.getViewListNew().getViewedList().size(); i++) {
								if (detailInfo.getViewListNew().getViewedList().get(i).getViewType() == 1)
									unAccepted++;
							}
							headerHolder.nonScanNotice.setText(context.getString(R.string.have_sent_non_accept));
							headerHolder.throughMessageNum.setText(context.getString(R.string.message_scan_num, unAccepted));
							headerHolder.everNonScanNoticeLayout.setVisibility(View.VISIBLE);
							headerHolder.sendMessageButton.setVisibility(View.GONE);
							headerHolder.everScanNoticeLayout.setVisibility(View.VISIBLE);
							headerHolder.everSendTimeLayout.setVisibility(View.VISIBLE);
							headerHolder.nonScanDivider.setVisibility(View.VISIBLE);
							headerHolder.everScanDivider.setVisibility(View.VISIBLE);
						}
					} else {
						// With no scheduled notice, only the feed owner gets the button that opens
						// the notice setup; other users see no notice rows.
						if (feed.getOwner().getUserId().equals(app.getCurrentUser().getUserId())) {
							// 设置通知时间
							headerHolder.nonScanNotice.setText(context.getResources().getString(R.string.non_set_notice));
							headerHolder.everNonScanNoticeLayout.setVisibility(View.VISIBLE);
							headerHolder.sendMessageButton.setVisibility(View.VISIBLE);
							headerHolder.everScanNoticeLayout.setVisibility(View.GONE);
							headerHolder.everSendTimeLayout.setVisibility(View.GONE);
							headerHolder.nonScanDivider.setVisibility(View.VISIBLE);
							headerHolder.everScanDivider.setVisibility(View.GONE);
							// 点击事件
							headerHolder.sendMessageButton.setOnClickListener(new SendNoticeClickListener(this));
						} else {
							headerHolder.everNonScanNoticeLayout.setVisibility(View.GONE);
							headerHolder.everScanNoticeLayout.setVisibility(View.GONE);
							headerHolder.nonScanDivider.setVisibility(View.GONE);
							headerHolder.everScanDivider.setVisibility(View.GONE);
							headerHolder.everSendTimeLayout.setVisibility(View.GONE);
						}
					}
				}
			} else {
				headerHolder.everNonScanNoticeLayout.setVisibility(View.GONE);
				headerHolder.everScanNoticeLayout.setVisibility(View.GONE);
				headerHolder.nonScanDivider.setVisibility(View.GONE);
				headerHolder.everScanDivider.setVisibility(View.GONE);
				headerHolder.everSendTimeLayout.setVisibility(View.GONE);
			}

			// Reads detailInfo's list rather than the comments field; setDetailInfo and the
			// constructor keep both the same.
			if (detailInfo.getCommentList().size() == 0) {
				headerHolder.commentLayout.setVisibility(View.GONE);
			} else {
				headerHolder.commentLayout.setVisibility(View.VISIBLE);
			}

			// For extended type 2, appraise values 1 to 4 pick the level icon and text; 0 hides
			// the level row, and any other value leaves the row as it was.
			if (feed.getTypeExt() == 2) {
				switch (feed.getHomeworkAppraise()) {
				case 0:
					headerHolder.taskLevelLayout.setVisibility(View.GONE);
					break;
				case 1:
					headerHolder.taskLevelIcon.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.task_ico_cha));
					headerHolder.taskLevelLayout.setVisibility(View.VISIBLE);
					headerHolder.taskLevelText.setText(context.getResources()
							.getText(R.string.task_CH));
					break;
				case 2:
					headerHolder.taskLevelIcon.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.task_ico_zhongdeng));
					headerHolder.taskLevelLayout.setVisibility(View.VISIBLE);
					headerHolder.taskLevelText.setText(context.getResources()
							.getText(R.string.task_ZH));
					break;
				case 3:
					headerHolder.taskLevelIcon.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.task_ico_lianghao));
					headerHolder.taskLevelLayout.setVisibility(View.VISIBLE);
					headerHolder.taskLevelText.setText(context.getResources()
							.getText(R.string.task_L));
					break;
				case 4:
					headerHolder.taskLevelIcon.setImageDrawable(context
							.getResources().getDrawable(
									R.drawable.task_ico_youxiu));
					headerHolder.taskLevelLayout.setVisibility(View.VISIBLE);
					headerHolder.taskLevelText.setText(context.getResources()
							.getText(R.string.task_Y));
					break;
				default:
					break;
				}

				// The remark button appears only for the user who owns the homework assignment,
				// and only while the appraise value is 0.
				if (app.getCurrentUser().getUserId()
						.equals(feed.getHomeworkAssign().getOwnerId())
						&& feed.getHomeworkAppraise() == 0) {
					headerHolder.taskRemarkButton.setVisibility(View.VISIBLE);
				} else {
					headerHolder.taskRemarkButton
							.setVisibility(View.GONE);
				}

			} else {
				headerHolder.taskLevelLayout.setVisibility(View.GONE);
				headerHolder.taskRemarkButton.setVisibility(View.GONE);
			}

			// Listeners are created again on every bind so each holds this adapter; a recycled
			// header never keeps a listener made for other data.
			headerHolder.taskRemarkButton
					.setOnClickListener(new HomeworkClickListener(this));
			headerHolder.answerCardLayout.setOnClickListener(new SubmitClickListener(this));
			
			headerHolder.avatar.setOnClickListener(new OwnerProfileClickListener(this));
			headerHolder.userName.setOnClickListener(new OwnerAvatarClickListener(this));
			headerHolder.everScanLayout.setOnClickListener(new ScansToggleClickListener(this));
			headerHolder.everNonScanLayout.setOnClickListener(new NonScanToggleClickListener(this));
			headerHolder.praiseLayout.setOnClickListener(new ZansToggleClickListener(this));
			headerHolder.talkInfo.setOnLongClickListener(new CommentLongClickListener(this, headerHolder));
			headerHolder.talkInfo.setOnClickListener(new EmptyClickListener(this));
			break;
			
		// Every comment row reads index position - 1 from comments, since position 0 is the
		// header.
		case viewTypeComment:
			// When the comment has no sender, the name and avatar are not set, so they keep
			// whatever the recycled row showed.
			if (comments.get(position - 1).getFromUser() != null) {
				commentHolder.commenterName.setText(comments.get(position - 1).getFromUser().getUserName());
				ImageLoader.getInstance().displayImage(comments.get(position - 1).getFromUser().getAvatar().getMiddle(),
						commentHolder.avatar, app.getOptionsForRoundRectAvatar());
			}
			// A reply starts with the reply string and the target's name in a colored font tag,
			// then a full-width colon and the content, all passed through setHtmlText.
			if (comments.get(position - 1).getToUser() == null) {
				commentHolder.commentContent.setHtmlText(comments.get(position - 1).getContent());
			} else {
				commentHolder.commentContent.setHtmlText(context.getResources()
						.getString(R.string.group_fragment_answer)
						+ "<font color=#576b95>"
						+ comments.get(position - 1).getToUser().getUserName()
						+ "</font>：" + comments.get(position - 1).getContent());
			}
			// The text view is hidden only when the content is empty and there is no reply target;
			// a reply with empty content still shows its prefix.
			if (comments.get(position - 1).getContent().equals("") && comments.get(position - 1).getToUser() == null) {
				commentHolder.commentContent.setVisibility(View.GONE);
			} else {
				commentHolder.commentContent.setVisibility(View.VISIBLE);
			}

			// The last comment sits at position comments.size(): with three comments position 3 is
			// last and hides its divider.
			if (position == comments.size()) // 最后一条不显示分割线
			{
				commentHolder.bottomDivider.setVisibility(View.GONE);
			} else {
				commentHolder.bottomDivider.setVisibility(View.VISIBLE);
			}

			// Only the first attachment is shown. Type 0 shows its thumbnail, type 1 shows the
			// audio player, and any other type or an empty or null list hides both views.
			if (comments.get(position - 1).getAttachments() != null) {
				if (comments.get(position - 1).getAttachments().size() > 0) {
					if (comments.get(position - 1).getAttachments().get(0).getAttachType() == 0) // 图片
					{
						ImageLoader.getInstance().displayImage(comments.get(position - 1).getAttachments().get(0).getThumbUrl(),
								commentHolder.attachPic, EClassApplication.getApplication().getOptionsForThumb());
						commentHolder.attachPic.setVisibility(View.VISIBLE);
						commentHolder.recordView.setVisibility(View.GONE);
					} else if (comments.get(position - 1).getAttachments().get(0).getAttachType() == 1) // 录音
					{
						commentHolder.recordView.setVisibility(View.VISIBLE);
						commentHolder.attachPic.setVisibility(View.GONE);
						commentHolder.recordView.setSynObj(comments.get(position - 1).getAttachments().get(0).getDownloadUrl());
						// The final argument is false for a local recording and true otherwise;
						// the file name is taken from the download URL in both cases.
						if (comments.get(position - 1).getAttachments().get(0).isLocal()) {
							commentHolder.recordView.setAudioInfo(
									comments.get(position - 1).getAttachments().get(0).getDuration(),
									GroupUtil.getFileName(comments.get(position - 1).getAttachments().get(0)
													.getDownloadUrl()),
									comments.get(position - 1).getAttachments().get(0).getDownloadUrl(),
									false);
						} else {
							commentHolder.recordView.setAudioInfo(
									comments.get(position - 1).getAttachments().get(0).getDuration(),
									GroupUtil.getFileName(comments.get(position - 1).getAttachments().get(0)
													.getDownloadUrl()),
									comments.get(position - 1).getAttachments().get(0).getDownloadUrl(),
									true);
						}
						// The cast binds before the division, so the width is set from whole
						// seconds: a duration of 4500 becomes 4.
						GroupUtil.setRecordWidth(
								commentHolder.recordView,
								(int) comments.get(position - 1)
										.getAttachments().get(0).getDuration() / 1000);
					} else // 未知格式
					{
						commentHolder.attachPic.setVisibility(View.GONE);
						commentHolder.recordView.setVisibility(View.GONE);
					}
				} else {
					commentHolder.attachPic.setVisibility(View.GONE);
					commentHolder.recordView.setVisibility(View.GONE);
				}
			} else {
				commentHolder.attachPic.setVisibility(View.GONE);
				commentHolder.recordView.setVisibility(View.GONE);
			}

			commentHolder.sendTime.setText(DateUtil
					.timeShow(comments.get(position - 1).getCreateTime()));

			// The role is read only when a sender exists, and the null-tolerant equals call shows
			// the teacher icon only for the exact role "teacher".
			String cRole = comments.get(position - 1).getFromUser() != null
					? comments.get(position - 1).getFromUser().getRoleName() : null;
			if ("teacher".equals(cRole)) {
				commentHolder.roleIcon.setVisibility(View.VISIBLE);
			} else {
				commentHolder.roleIcon.setVisibility(View.GONE);
			}

			// Each listener gets the adapter position, not the comment index, so the listener
			// classes must subtract 1 themselves to reach the comment.
			LinearLayout layout = commentHolder.commentLayout;
			commentHolder.commentLayout.setOnClickListener(new CommentClickListener(this, position, layout));
			commentHolder.commentLayout.setOnLongClickListener(new CommentOwnerLongClickListener(this, position));
			commentHolder.avatar.setOnClickListener(new CommentAvatarClickListener(this, position));
			commentHolder.commenterName.setOnClickListener(new CommentNameClickListener(this, position));
			commentHolder.attachPic.setOnClickListener(new CommentAttachmentClickListener(this, position));

			break;
		}
		return convertView;
	}

	/**
	 * Caches the views of one comment row and is stored as its view tag.
	 */
	private class CommentHolder {
		public TextView commenterName; // 评论者昵称
		public SpanTextView commentContent; // 评论内容
		public LinearLayout commentLayout;
		public TextView sendTime;
		public ImageView avatar;
		private ImageView bottomDivider;
		public ImageView attachPic;
		public AudioPlayView recordView;
		public ImageView roleIcon; // 教师标签
	}

	/**
	 * Caches the views of the single header row; its private constructor can still be called here
	 * because nested class members are reachable inside the outer class.
	 */
	class HeaderHolder {
		public TextView sendTime; // 发布时间
		public ImageView deadlineIcon; // 截止时间标签
		public TextView deadlineText; // 截止时间
		public TextView extraText;
		public ImageView avatar; // 发布者头像
		public TextView userName; // 发布者昵称
		public TextView sendFrom; // 发布来源
		public SpanTextViewNonTouch talkInfo; // 内容详情
		public LinearLayout praiseLayout; // 点赞view
		public TextView praisePeople; // 点赞者列表
		public TextView moreText;
		public ImageView upListIcon;
		public ImageView showMoreZan; // 展开赞
		public ImageView showMoreScan; // 展开已阅
		public ImageView showMoreNonScan; // 展开未阅
		public LinearLayout everScanLayout; // 已阅view
		public TextView everScanNum; // 已阅人数
		public MyGridView everScanGrid;
		public LinearLayout everNonScanLayout; // 未阅view
		public TextView everNonScanNum; // 未阅人数
		public MyGridView everNonScanGrid;
		public ImageView roleIcon; // 教师的标签
		public LinearLayout progressLayout; // 评论等待进度
		public Button taskRemarkButton; // 任务点评的按钮
		public LinearLayout taskLevelLayout; // 任务点评的标签
		public ImageView taskLevelIcon; // 任务点评的图标
		public TextView taskLevelText; // 任务点评分级
		public ListView commentsList;
		public LinearLayout commentLayout; // 评论view
		
		public CommonAttachView attachLayout; // 附件展示
		
		public RelativeLayout answerCardLayout; // 答题卡view
		public TextView answerCardAccuracy; // 正确率
		public TextView answerPublicTime; // 公布时间
		
		// 点击提醒通知
		public LinearLayout everSendTimeLayout;
		public TextView everSendTimeText;
		public LinearLayout everScanNoticeLayout;
		public TextView throughMessageNum;
		public LinearLayout everNonScanNoticeLayout;
		public TextView nonScanNotice;
		public Button sendMessageButton;
		public ImageView everScanDivider;
		public ImageView nonScanDivider;
		
		// 口语语音
		public OralAttachView oralAttachLayout;

		private HeaderHolder() {}
	}

}
