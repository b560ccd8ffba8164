/*
 * Binds MessageLikeModel items to group_message_like_item rows: who liked, when, and a
 * MessageInfoView summary of the liked feed. getView reuses rows through a LikeViewHolder tag.
 * Each read of the operation info and its user is checked for null, and the feed info is handed to
 * MessageInfoView.bindData. Avatar and name clicks get listeners bound to the current like, which
 * open that user's profile through this adapter's package-visible context.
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
import com.iflytek.eclass.models.MessageLikeModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.views.commenviews.MessageInfoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LikeAdapter extends BaseAdapter {

	/**
	 * Package-visible for the click listeners, and passed to MessageInfoView.bindData.
	 */
	Context context;

	private List<MessageLikeModel> likes;
	private LayoutInflater inflater;

	private EClassApplication app;

	public LikeAdapter(Context context, List<MessageLikeModel> likes) {
		super();
		this.context = context;
		this.likes = likes;

		this.inflater = LayoutInflater.from(context);

		app = (EClassApplication) (context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return likes.size();
	}

	@Override
	public Object getItem(int position) {
		return likes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it is not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageLikeModel like = likes.get(position);

		LikeViewHolder holder;

		if (convertView == null) {

			holder = new LikeViewHolder();

			convertView = inflater.inflate(R.layout.group_message_like_item, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.replyTime = (TextView) convertView.findViewById(R.id.reply_time);
			holder.messageInfo = (MessageInfoView) convertView.findViewById(R.id.message_info_layout);
			holder.roleImg = (ImageView) convertView.findViewById(R.id.role_img);
			convertView.setTag(holder);
		} else {
			holder = (LikeViewHolder) convertView.getTag();
		}

		// The badge needs operation info, a user, and a role name equal to "teacher". getRoleName
		// must not return null, or equals throws.
		if (like.getOperationInfo() != null && like.getOperationInfo().getUser() != null
				&& like.getOperationInfo().getUser().getRoleName().equals("teacher")) {
			holder.roleImg.setVisibility(View.VISIBLE);
		} else {
			holder.roleImg.setVisibility(View.GONE);

		}

		// Without a middle-size avatar URL the loader is still called, with null, so this recycled
		// view is handled by the avatar options rather than left with an earlier row's load.
		if (like.getOperationInfo() != null && like.getOperationInfo().getUser() != null
				&& like.getOperationInfo().getUser().getAvatar() != null
				&& like.getOperationInfo().getUser().getAvatar().getMiddle() != null) {
			ImageLoader.getInstance().displayImage(like.getOperationInfo().getUser().getAvatar().getMiddle(),
					holder.avatar, app.getOptionsForRoundRectAvatar());
		} else {
			ImageLoader.getInstance().displayImage(null, holder.avatar, app.getOptionsForRoundRectAvatar());
		}

		holder.userName.setText(like.getOperationInfo() != null && like.getOperationInfo().getUser() != null
				? like.getOperationInfo().getUser().getUserName() : "");

		// With no operation info the time is empty. Otherwise DateUtil.timeShow formats the
		// operation time.
		holder.replyTime.setText(like.getOperationInfo() != null
				? DateUtil.timeShow(like.getOperationInfo().getOperationTime()) : "");

		// The liked feed's summary is rendered by the MessageInfoView itself, using this adapter's
		// context.
		holder.messageInfo.bindData(this.context, like.getFeedInfo());

		// Fresh listeners on each bind tie clicks to the like this row now shows.
		holder.avatar.setOnClickListener(new LikeAvatarClickListener(this, like));

		holder.userName.setOnClickListener(new LikeNameClickListener(this, like));

		return convertView;
	}

	/**
	 * Caches one like row's child views and is stored as the row's tag.
	 */
	public class LikeViewHolder {

		public ImageView avatar;
		public TextView userName;
		public TextView replyTime;
		public MessageInfoView messageInfo;
		public ImageView roleImg;
	}

}
