/*
 * Renders each comment model as a row. The row holds the commenting user's avatar, name and role
 * badge, the reply time, and the reply text with its attachments filled in by GroupUtil. It also
 * holds a MessageInfoView bound to the related feed. The avatar and the name each get a fresh
 * click listener carrying the row's model, and rows are reused through the holder kept in the view
 * tag.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.MessageCommentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.views.commenviews.MessageInfoView;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 
* Description : 消息评论列表
*/ 
public class MessageCommentAdapter extends BaseAdapter {

	Context context;
	private List<MessageCommentModel> comments;

	private LayoutInflater inflater;
	private EClassApplication app;

	public MessageCommentAdapter(Context context,
			List<MessageCommentModel> data) {
		this.context = context;
		this.comments = data;
		inflater = LayoutInflater.from(context);
		// The application context must be an EClassApplication, which supplies the round-rect
		// avatar display options.
		app = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageCommentModel model = comments.get(position);
		MessageCommentViewHolder holder;
		if (convertView == null) {
			holder = new MessageCommentViewHolder();
			convertView = inflater.inflate(
					R.layout.group_message_comment_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.replyTime = (TextView) convertView
					.findViewById(R.id.reply_time);
			holder.replyContent = (SpanTextView) convertView
					.findViewById(R.id.reply_content);
			holder.messageInfo = (MessageInfoView) convertView
					.findViewById(R.id.message_info_layout);
					holder.roleImage = (ImageView) convertView.findViewById(R.id.role_img);
			convertView.setTag(holder);
		} else {
			holder = (MessageCommentViewHolder) convertView.getTag();
		}
		
		// The badge shows only when comment info and sender exist and the sender's role name
		// equals "teacher". Otherwise it is hidden, so a recycled row never keeps an earlier
		// badge.
		if (model.getCommentInfo() != null && model.getCommentInfo().getFromUser()!=null
				&& model.getCommentInfo().getFromUser().getRoleName().equals("teacher")) {//教师
			holder.roleImage.setVisibility(View.VISIBLE);
		} else {
			holder.roleImage.setVisibility(View.GONE);
		}
		// The middle-size avatar URL is used when present. Without one, the loader is still called
		// for this view, with a null URI and the same options.
		if (model.getCommentInfo().getFromUser().getAvatar() != null
				&& model.getCommentInfo().getFromUser().getAvatar().getMiddle() != null) {

			ImageLoader
					.getInstance()
					.displayImage(
							model.getCommentInfo().getFromUser().getAvatar().getMiddle(),
							holder.avatar, app.getOptionsForRoundRectAvatar());
		} else {
			ImageLoader.getInstance().displayImage(null, holder.avatar,
					app.getOptionsForRoundRectAvatar());
		}

		holder.userName.setText(model.getCommentInfo().getFromUser().getUserName());
		// The creation time goes through Long.valueOf before DateUtil.timeShow formats it for
		// display.
		holder.replyTime.setText(DateUtil.timeShow(Long.valueOf(model.getCommentInfo()
				.getCreateTime())));
		// GroupUtil.fillNonText combines the comment text with its attachments before the
		// span-aware text view shows it.
		holder.replyContent
				.setText(GroupUtil.fillNonText(model.getCommentInfo()
						.getContent(), model.getCommentInfo()
						.getAttachments()));
		// The feed this comment belongs to is rendered by the embedded MessageInfoView, which gets
		// the context to work with.
		holder.messageInfo.bindData(context, model.getFeedInfo());
		
		// Listeners are rebuilt on every bind so they always carry the model for the current
		// position.
		holder.avatar.setOnClickListener(new CommentFromUserClickListener(this, model));
		holder.userName.setOnClickListener(new CommentAuthorClickListener(this, model));
		return convertView;
	}

	public class MessageCommentViewHolder {

		public ImageView avatar;
		public TextView userName;
		public TextView replyTime;
		public SpanTextView replyContent;
		public MessageInfoView messageInfo;
		public ImageView roleImage;

	}

}
