/*
 * Binds a list of MessageScoreModel items to group_message_score_item rows, caching each row's
 * child views in a holder kept as the view's tag. Each bind sets the formatted creation time, the
 * content, the sender's name and avatar, and hides the new-comment marker. It also attaches new
 * avatar and name listeners that open the sender's published-feed screen through the
 * package-visible context field.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.MessageScoreModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MessageScoreAdapter extends BaseAdapter{
	
	/**
	 * Package-visible because MessageAvatarClickListener and MessageNameClickListener start
	 * activities from it.
	 */
	Context context;
	private com.loopj.android.http.AsyncHttpClient httpClient =  new com.loopj.android.http.AsyncHttpClient();
	private LayoutInflater  inflater;
	
	private ArrayList<MessageScoreModel>  messageScores;
	private EClassApplication app;
	
	public MessageScoreAdapter(Context context, ArrayList<MessageScoreModel> messageScores) {
		this.context = context;
		this.messageScores = messageScores;
		this.inflater=LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
	}
	
	@Override
	public int getCount() {
		return messageScores.size();
	}

	@Override
	public Object getItem(int index) {
		return messageScores.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		MessageScoreViewHolder viewHolder;
		// Rows are inflated only when the list has none to recycle; otherwise the cached holder is
		// read back from the tag.
		if(convertView==null) {
			viewHolder = new MessageScoreViewHolder();
			convertView=inflater.inflate(R.layout.group_message_score_item,null);
			viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.user_avatar);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.message_name);
			viewHolder.contentView = (SpanTextView)convertView.findViewById(R.id.comment_content);
			viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.message_layout);
			viewHolder.newCommentIcon = (ImageView)convertView.findViewById(R.id.new_commend);
			viewHolder.sendTimeView = (TextView)convertView.findViewById(R.id.send_time);
			convertView.setTag(viewHolder);
		
		} else  {
			viewHolder = (MessageScoreViewHolder)convertView.getTag();
		}
		
		MessageScoreModel messageScoreModel = (MessageScoreModel)getItem(index);
		if(messageScoreModel != null){
			viewHolder.sendTimeView.setText(DateUtil.timeShow(messageScoreModel.getCreateTime()));
			// BufferType.SPANNABLE makes the stored text spannable, so spans can be added to it
			// later; no HTML parsing is done here, unlike in the feed adapter.
			viewHolder.contentView.setText(messageScoreModel.getContent(), TextView.BufferType.SPANNABLE);
			viewHolder.nameView.setText(messageScoreModel.getUserName());
			ImageLoader.getInstance().displayImage(messageScoreModel.getAvatar(), viewHolder.avatarView,app.getOptionsForRoundRectAvatar());
		}
		// Score rows never show the new-comment marker, so it is hidden on every bind, recycled
		// rows included.
		viewHolder.newCommentIcon.setVisibility(View.GONE);
		// Fresh listeners on each bind tie a tap to the item at this position rather than to the
		// one a recycled row showed before.
		viewHolder.avatarView.setOnClickListener(new MessageAvatarClickListener(this, messageScoreModel));
		viewHolder.nameView.setOnClickListener(new MessageNameClickListener(this, messageScoreModel));
	    return convertView;
	}
	private class MessageScoreViewHolder  {
		public ImageView avatarView;
		public TextView nameView;
		public SpanTextView contentView;
		public LinearLayout layout;
		public ImageView newCommentIcon;
		public TextView sendTimeView;
	}

}
