/*
 * Binds a list of FeedModel items to group_message_show_item rows, caching each row's child views
 * in a holder kept as the view's tag. getView shows the owner's name and avatar, a teacher badge,
 * the formatted creation time, the HTML-rendered content and a new-comment marker. It then
 * attaches avatar and name click listeners that open the owner's published-feed screen.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class FeedAdapter2 extends BaseAdapter{
	
	/**
	 * Package-visible so FeedAvatarClickListener2 and FeedNameClickListener2 can start activities
	 * from it.
	 */
	Context context;
	private com.loopj.android.http.AsyncHttpClient httpClient =  new com.loopj.android.http.AsyncHttpClient();
	private LayoutInflater  inflater;
	
	private ArrayList<FeedModel>  feeds;
	private EClassApplication app;
	
	public FeedAdapter2(Context context, ArrayList<FeedModel> feeds) {
		this.context = context;
		this.feeds = feeds;
		this.inflater=LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
	}
	
	@Override
	public int getCount() {
		return feeds.size();
	}

	@Override
	public Object getItem(int index) {
		return feeds.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		FeedViewHolder viewHolder;
		// A null convertView means no row is available to recycle, so the layout is inflated and
		// its children are looked up once; a recycled row gives its holder back through getTag.
		if(convertView==null) {
			viewHolder = new FeedViewHolder();
			convertView=inflater.inflate(R.layout.group_message_show_item,null);
			viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.user_avatar);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.message_name);
			viewHolder.contentView = (SpanTextView)convertView.findViewById(R.id.comment_content);
			viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.message_layout);
			viewHolder.newCommentIcon = (ImageView)convertView.findViewById(R.id.new_commend);
			viewHolder.sendTimeView = (TextView)convertView.findViewById(R.id.send_time);
			viewHolder.roleIcon=(ImageView)convertView.findViewById(R.id.role_img);
			convertView.setTag(viewHolder);
		
		} else  {
			viewHolder = (FeedViewHolder)convertView.getTag();
		}
		
		FeedModel feedModel = (FeedModel)getItem(index);
		/**显示老师图标*/
		if(feedModel.getOwner()!=null && feedModel.getOwner().getRoleName().equals("teacher")){
			// Both branches set the visibility, because a recycled row keeps the state left by the
			// item it showed before; the role name must equal "teacher" exactly.
			viewHolder.roleIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.roleIcon.setVisibility(View.GONE);
		}
		if(feedModel != null){
			viewHolder.sendTimeView.setText(DateUtil.timeShow(Long.valueOf(feedModel.getCreateTime())));
			// The content is parsed as HTML into styled text, so tags are rendered rather than
			// shown literally.
			viewHolder.contentView.setHtmlText(Html.fromHtml(feedModel.getContent()));
			if(feedModel.getOwner()!=null){
				viewHolder.nameView.setText(feedModel.getOwner().getUserName());
				ImageLoader.getInstance().displayImage(feedModel.getOwner().getAvatar().getMiddle(), viewHolder.avatarView,app.getOptionsForRoundRectAvatar());
			}else{
				// With no owner, the name is blanked and a null image URI is passed, so a recycled
				// row does not keep the previous owner's name or avatar.
				viewHolder.nameView.setText("");
				ImageLoader.getInstance().displayImage(null, viewHolder.avatarView,app.getOptionsForRoundRectAvatar());
			}
			if(feedModel.isHasNewComment()){
				viewHolder.newCommentIcon.setVisibility(View.VISIBLE);
			}else{
				viewHolder.newCommentIcon.setVisibility(View.GONE);
			}
			
		}
		// New listeners are made on every bind, so each one carries the model of the item now in
		// this row.
		viewHolder.avatarView.setOnClickListener(new FeedAvatarClickListener2(this, feedModel));
		viewHolder.nameView.setOnClickListener(new FeedNameClickListener2(this, feedModel));
	    return convertView;
	}
	private class FeedViewHolder  {
		public ImageView avatarView;
		public TextView nameView;
		public SpanTextView contentView;
		public LinearLayout layout;
		public ImageView newCommentIcon;
		public TextView sendTimeView;
		public ImageView roleIcon;
	}

}
