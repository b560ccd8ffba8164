/*
 * Builds a list row for a task feed. Each constructor inflates group_task_list_item into this
 * LinearLayout and stores the child views in a TrendViewHolder, which callers get through
 * getHolder. The holder's bind fills those views from one feed and attaches new click listeners to
 * the avatar, name, feed area and task area. For teachers on the home page or the tag-filtered
 * screen, the submit count is the one for the class that GroupUtil reads from that screen.
 */
package com.iflytek.eclass.views.trendviews;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.TrendAdapter;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.TrendsFilteredByTagActivity;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class TaskTrendView extends LinearLayout {
	public com.iflytek.eclass.views.trendviews.TaskTrendView.TrendViewHolder holder;
	private Context context;
	
	public TaskTrendView(Context context) {
		super(context);
		this.context = context;
		initViews(context);
	}
	
	public TaskTrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}
	
	public TaskTrendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);
	}
	
	/**
	 * Every constructor calls this, so the holder exists before bind runs. An id missing from the
	 * layout leaves its field null, and bind then throws on it.
	 */
	private void initViews(Context context) {
		holder = new TrendViewHolder();
		inflate(context, R.layout.group_task_list_item, this);
		holder.sendTime = (TextView) findViewById(R.id.send_time);
		holder.deadlineTxt = (TextView) findViewById(R.id.deadline_txt);
		holder.userAvatar = (ImageView) findViewById(R.id.user_avatar);
		holder.userNameTv = (TextView) findViewById(R.id.user_name_tv);
		holder.talkInfoTv = (SpanTextView) findViewById(R.id.talk_info_tv);
		holder.roleImg = (ImageView) findViewById(R.id.role_img);
		holder.submitPeopleNum = (TextView) findViewById(R.id.submit_people_num);
		holder.sendFrom = (TextView) findViewById(R.id.send_from);
		holder.taskLayout = (LinearLayout) findViewById(R.id.task_layout);
		holder.feedLayout = (LinearLayout) findViewById(R.id.feed_layout);
		holder.receiverText = (TextView) findViewById(R.id.receiver_text);
	}

	public FeedItemBinder getHolder() {
		return holder;
	}

	/**
	 * Keeps the row's child views. bind reads the feed at the given position and rewrites each
	 * view, resetting visibility both ways so a reused row shows no leftover state.
	 */
	public static class TrendViewHolder implements FeedItemBinder {
		public TextView userNameTv;
		public SpanTextView talkInfoTv;
		public TextView sendFrom;
		public TextView sendTime;
		public ImageView userAvatar;
		public LinearLayout taskLayout;
		public LinearLayout feedLayout;
		public TextView submitPeopleNum;
		public TextView deadlineTxt;
		public ImageView roleImg;
		public TextView receiverText;


		@Override
		public void bind(Context context, ArrayList<FeedModel> feeds, int position, boolean isTopic, TrendAdapter adapter){

			FeedModel feed = feeds.get(position);
			// An empty classId means the feed's total commit count is shown. classId is set only
			// for a teacher whose context is HomepageView or TrendsFilteredByTagActivity.
			String classId = "";
			if (context instanceof HomepageView && AppUtils.isTeacher()){
				classId = GroupUtil.getGroupFragmentClassId((HomepageView) context);
			}else if (context instanceof TrendsFilteredByTagActivity && AppUtils.isTeacher()){
				classId = GroupUtil.getTAGFragmentClassId((TrendsFilteredByTagActivity) context);
			}
			int commitCount;
			if (TextUtils.isEmpty(classId)){
				commitCount = feed.getHomeworkAssign().getCommitCount();
			}else {
				HashMap<String, Integer> commitStates = feed.getHomeworkAssign().getCommitState();
				// A missing map or class key counts as 0. For example, commit states {A=5} with
				// classId B shows 0, and classId A shows 5.
				commitCount = commitStates!=null && commitStates.containsKey(classId)?commitStates.get(classId):0;
			}
			submitPeopleNum.setText(commitCount + AppUtils.getString2(R.string.group_submit_num));
			// If building the task title throws NullPointerException, the plain feed content is
			// shown instead, with the same link handling.
			try{
				talkInfoTv.setMovementMethod(LinkMovementMethod.getInstance());//这里设置了，Text就能点击
				talkInfoTv.setText(TaskUtil.addTaskTitle(context, feed, true), TextView.BufferType.SPANNABLE);
				GroupUtil.startLink(context, talkInfoTv);
			}catch (NullPointerException npe){
				talkInfoTv.setMovementMethod(LinkMovementMethod.getInstance());//这里设置了，Text就能点击
				talkInfoTv.setText(feed.getContent(), TextView.BufferType.SPANNABLE);
				GroupUtil.startLink(context, talkInfoTv);
			}

			sendTime.setTextColor(context.getResources().getColor(R.color.gray_text));
			// createTime is parsed with Long.valueOf, so a non-numeric string throws
			// NumberFormatException.
			sendTime.setText(DateUtil.timeShow(Long.valueOf(feed.getCreateTime())));
			// A null or empty deadline hides the deadline line. Otherwise the text is the deadline
			// label followed by DateUtil.deadLineShow of the deadline.
			if (feed.getDeadline() != null && !feed.getDeadline().equals("")) {
				deadlineTxt.setVisibility(View.VISIBLE);
				try {
					deadlineTxt.setText(context.getResources().getString(R.string.group_task_deadline) + DateUtil.deadLineShow(feed.getDeadline()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				deadlineTxt.setVisibility(View.GONE);
			}
			// The receiver line shows only when GroupUtil returns non-empty visibility text, which
			// is placed into format_visible.
			String visi_text = GroupUtil.getTrendVisibilityText(feed);
			if (!TextUtils.isEmpty(visi_text)){
				receiverText.setText(String.format(AppUtils.getString2(R.string.format_visible), visi_text));
				receiverText.setVisibility(View.VISIBLE);
			}else{
				receiverText.setVisibility(View.GONE);
			}
			userNameTv.setText(feed.getOwner().getUserName());
			// Only the exact role name "teacher" shows the role badge; null or any other value
			// hides it.
			if (feed.getOwner().getRoleName() != null && feed.getOwner().getRoleName().equals("teacher")) {
				roleImg.setVisibility(VISIBLE);
			} else {
				roleImg.setVisibility(GONE);
			}
			// A missing avatar passes an empty URL to the image loader.
			ImageLoader.getInstance().displayImage(feed.getOwner().getAvatar()!=null?feed.getOwner().getAvatar().getMiddle():"", userAvatar, EClassApplication.getApplication().getOptionsForRoundRectAvatar());
			// The source label is made visible first, then hidden for every fromApp value except
			// 3, 4 and 5. For example, 3 shows group_app_from_pc, 5 shows group_app_from_cyyun,
			// and 0 or 7 hide the label.
			sendFrom.setVisibility(VISIBLE);
			int fromApp = feed.getFromApp();
			if (fromApp == 0) {
				sendFrom.setVisibility(GONE);
			} else if (fromApp == 1) {
				sendFrom.setVisibility(GONE);
			} else if (fromApp == 2) {
				sendFrom.setVisibility(GONE);
			} else if (fromApp == 3) {
				sendFrom.setText(context.getResources().getString(R.string.group_app_from_pc));
			} else if (fromApp == 4) {
				sendFrom.setText(context.getResources().getString(R.string.group_app_from_jsj));
			} else if (fromApp == 5) {
				sendFrom.setText(context.getResources().getString(R.string.group_app_from_cyyun));
			} else {// 无来源
				sendFrom.setVisibility(GONE);
			}

			// New listeners are created on each bind, so each one captures the feed now shown
			// rather than one bound to this row earlier.
			userAvatar.setOnClickListener(new FeedOwnerClickListener(this, isTopic, context, feed));
			userNameTv.setOnClickListener(new FeedAvatarClickListener(this, isTopic, context, feed));
			feedLayout.setOnClickListener(new TaskRemarkClickListener(this, context, feed, isTopic));
			taskLayout.setOnClickListener(new TaskLevelClickListener(this, context, feed, isTopic));


		}
	}

}
