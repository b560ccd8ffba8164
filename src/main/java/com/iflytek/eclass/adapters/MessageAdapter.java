package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.MessageModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Fixed header rows come before the messages. Teachers get comment and like. Other roles get show,
 * homework, score, deadline, comment and like. Messages start after these rows.
 */
public class MessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	Context context;
	private com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
	private ArrayList<MessageModel> messages;

	private EClassApplication app;
	/**
	 * Badge counts are set from outside. They appear the next time getView runs, for example after
	 * notifyDataSetChanged.
	 */
	public int commentCount;
	public int likeCount;
	public int showCount;
	public int homeworkCount;
	public int scoreCount;
	public int deadlineCount;

	private String roleName;

	public MessageAdapter(Context context, ArrayList<MessageModel> messages) {
		super();

		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
		// The role is read once here. Row counts and view types follow that value for the life of
		// this adapter.
		this.roleName = app.getCurrentUser().getRoleName();
	}
	/**
	 * Zero or negative counts hide the badge instead of showing a number.
	 */
	private void setBadgeCount(int count,TextView tv_badge){
		if (count > 0) {
			tv_badge.setVisibility(View.VISIBLE);
			tv_badge.setText(count + "");
		} else
			tv_badge.setVisibility(View.GONE);
	}
	/**
	 * For example, 5 messages give 7 rows for a teacher and 11 rows for other roles.
	 */
	@Override
	public int getCount() {
		if(roleName.equals("teacher"))
			return messages.size() + 2;
		return messages.size() + 6;
	}

	/**
	 * Header rows have no model and return null. Message rows are shifted by the header count.
	 */
	@Override
	public Object getItem(int position) {
		
			if(roleName.equals("teacher"))
				return position >= 2 ? messages.get(position - 2) : null;
			else
				return position >= 6 ? messages.get(position - 6) : null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Types are contiguous from 0, matching getViewTypeCount: 0 to 2 for teachers, 0 to 6 for
	 * others. Type 6 (or 2 for teachers) is a message row.
	 */
	@Override
	public int getItemViewType(int position) {

		int ViewType = 6;
		if (roleName.equals("teacher")) {
			switch (position) {
			case 0:
				ViewType = 0;
				break;
			case 1:
				ViewType = 1;
				break;
			default:
				ViewType = 2;
				break;
			}
		} else {
			switch (position) {
			case 0:
				ViewType = 0;
				break;
			case 1:
				ViewType = 1;
				break;
			case 2:
				ViewType = 2;
				break;
			case 3:
				ViewType = 3;
				break;
			case 4:
				ViewType = 4;
				break;
			case 5:
				ViewType = 5;
				break;
			default:
				ViewType = 6;
				break;
			}
		}
		return ViewType;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MessageViewHolder holder;
		// 评论行的视图类型：教师为0，其他角色为4，其余行按此偏移
		int i;
		if(roleName.equals("teacher"))
			i=0;
		else
			i=4;
		if (view == null) {
			holder = new MessageViewHolder();
			// For teachers, i-1 to i-4 are negative and never match, so only comment, like and
			// message layouts are built. For other roles, types 0 to 3 map to show, homework,
			// score and deadline.
			if(getItemViewType(position)==i){
				view = inflater.inflate(R.layout.group_message_comment, null);
				holder.unreadBadge = (TextView) view.findViewById(R.id.message_unread_total);
			}else if(getItemViewType(position)==i+1){
				view = inflater.inflate(R.layout.group_message_like, null);
				holder.unreadBadge = (TextView) view.findViewById(R.id.message_unread_total);
			}else if(getItemViewType(position)==i+2){
				view = inflater.inflate(R.layout.group_message_list_item, null);
				holder.avatarView = (ImageView) view.findViewById(R.id.user_avatar);
				holder.nameView = (TextView) view.findViewById(R.id.message_name);
				holder.contentView = (SpanTextView) view.findViewById(R.id.comment_content);
				holder.layout = (LinearLayout) view.findViewById(R.id.message_layout);
				holder.newCommentIcon = (ImageView) view.findViewById(R.id.new_commend);//新评论
				holder.timeView = (TextView) view.findViewById(R.id.send_time);
				holder.roleIcon = (ImageView) view.findViewById(R.id.role_img);
			}else if(getItemViewType(position)==i-1){
				view = inflater.inflate(R.layout.group_message_deadline, null);
				holder.unreadBadge = (TextView) view.findViewById(R.id.message_unread_total);
			}else if(getItemViewType(position)==i-2){
				view = inflater.inflate(R.layout.group_message_score, null);
				holder.unreadBadge = (TextView) view.findViewById(R.id.message_unread_total);
			}else if(getItemViewType(position)==i-3){
				view = inflater.inflate(R.layout.group_message_homework, null);
				holder.unreadBadge = (TextView) view.findViewById(R.id.message_unread_total);
			}else if(getItemViewType(position)==i-4){
				view = inflater.inflate(R.layout.group_message_show, null);
				holder.unreadBadge = (TextView) view.findViewById(R.id.message_unread_total);
			}
			view.setTag(holder);
		} else {
			holder = (MessageViewHolder) view.getTag();
		}

		if(getItemViewType(position)==i){
			setBadgeCount(commentCount,holder.unreadBadge);
		}else if(getItemViewType(position)==i+1){
			setBadgeCount(likeCount, holder.unreadBadge);
		}else if(getItemViewType(position)==i+2){
			// getItem returns the message at the position minus the header count.
			final MessageModel messageModel = (MessageModel) getItem(position);
			if (messageModel != null && messageModel.getFeedModel() != null) {
				if(messageModel.getFeedModel().getOwner() != null
						&& messageModel.getFeedModel().getOwner().getRoleName().equals("teacher"))
					holder.roleIcon.setVisibility(View.VISIBLE);
				else
					holder.roleIcon.setVisibility(View.GONE);
				holder.timeView.setText(DateUtil.timeShow(messageModel.getFeedModel().getCreateTime()));
				holder.contentView.setHtmlText(Html.fromHtml(messageModel.getFeedModel().getContent()));
				holder.nameView.setText(messageModel.getFeedModel().getOwner().getUserName());

				final String url = messageModel.getFeedModel().getOwner().getAvatar().getMiddle();

				// The avatar tag holds the URL last requested for this view. The image is reloaded
				// only when that URL changes, so a rebind with the same URL does not load again.
				if (holder.avatarView.getTag() == null) {
					ImageLoader.getInstance().displayImage(url, holder.avatarView, this.app.getOptionsForRoundRectAvatar());
					holder.avatarView.setTag(url);
				} else if (!TextUtils.equals(url, (String) holder.avatarView.getTag())) {
					ImageLoader.getInstance().displayImage(url, holder.avatarView, this.app.getOptionsForRoundRectAvatar());
					holder.avatarView.setTag(url);
				}
				if(messageModel.getFeedModel().isHasNewComment())
					holder.newCommentIcon.setVisibility(View.VISIBLE);
				else
					holder.newCommentIcon.setVisibility(View.GONE);
				// New listeners are made on every bind so a recycled row opens the owner of its
				// current message.
				holder.avatarView.setOnClickListener(new MessageAvatarClickListener2(this,messageModel));
				holder.nameView.setOnClickListener(new MessageNameClickListener2(this,messageModel));
			}

		}else if(getItemViewType(position)==i-1){
			setBadgeCount(deadlineCount,holder.unreadBadge);
		}else if(getItemViewType(position)==i-2){
			setBadgeCount(scoreCount,holder.unreadBadge);
		}else if(getItemViewType(position)==i-3){
			setBadgeCount(homeworkCount,holder.unreadBadge);
		}else if(getItemViewType(position)==i-4){
			setBadgeCount(showCount,holder.unreadBadge);
		}
		return view;
	}

	/**
	 * This must cover every value from getItemViewType: 3 for teachers, 7 for other roles.
	 */
	@Override
	public int getViewTypeCount() {

		int ViewTypeCount = 7;
		if (roleName.equals("teacher"))
			ViewTypeCount = 3;
		return ViewTypeCount;
	}

	private class MessageViewHolder {
		public ImageView avatarView;
		public TextView nameView;
		public SpanTextView contentView;
		public TextView timeView;
		public LinearLayout layout;
		public TextView unreadBadge;
		public ImageView newCommentIcon;//新评论
		public ImageView roleIcon;
	}
}
