/*
 * Shows system messages as two kinds of rows chosen by feed id. An id of -1 gives a
 * system_message_item1 row whose one text view shows the feed content. Any other id gives a
 * system_message_item2 row with an avatar, linked content text and an optional picture. The
 * view-type overrides let the list recycle each kind separately, so a holder read from a
 * convertView has the fields of its own kind. Tapping the picture reaches openImagePreview through
 * SystemMessageImageClickListener.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.views.ImagePagerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
	
	private Context context;
	private EClassApplication app;
	private LayoutInflater  inflater;
	
	private List<FeedModel> feeds;
	
	public SystemMessageAdapter(Context context, List<FeedModel> feeds) {
		this.context = context;
		this.feeds = feeds;
		this.inflater = LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
	}
	
	/**
	 * Builds one preview URL per attachment, in list order, and starts ImagePagerView with that
	 * array and the given index; an empty list gives an empty array.
	 */
	final void openImagePreview(int index, List<FeedAttachmentModel> attachments) {
		String[] urls = new String[attachments.size()]; 
		for(int i=0; i<attachments.size(); i++) {
			urls[i] = attachments.get(i).getPreviewUrl();
		}
		
		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		context.startActivity(intent);
	}
	
	@Override
	public int getCount() {
		return feeds.size();
	}

	@Override
	public Object getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns (0 and 1), or the list's recycler indexes
		// past its view pools.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		return feeds.get(position).getId() == -1 ? 0 : 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FeedModel feed = feeds.get(position);
		int type = getItemViewType(position);
		
		SystemMessageViewHolder viewHolder;
		// Which layout is inflated depends on the type, and only that layout's children are looked
		// up, so a type 0 holder has only sendTimeView set.
		if(convertView == null) {
			viewHolder = new SystemMessageViewHolder();
			if(type == 0) {
				convertView = inflater.inflate(R.layout.system_message_item1, null);
				viewHolder.sendTimeView = (TextView) convertView.findViewById(R.id.datetime);	
			} else {
				convertView = inflater.inflate(R.layout.system_message_item2, null);
				viewHolder.avatarView = (ImageView)convertView.findViewById(R.id.user_avatar);
				viewHolder.contentView = (TextView)convertView.findViewById(R.id.message_content);
				viewHolder.picView = (ImageView)convertView.findViewById(R.id.message_pic);
			}	
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SystemMessageViewHolder)convertView.getTag();
		}
		
		if(type == 0) {
			viewHolder.sendTimeView.setText(feed.getContent());
		} else {		
			// Without a middle avatar URL the view is reset to the loader's empty-URI state.
			if(feed.getOwner().getAvatar() != null && feed.getOwner().getAvatar().getMiddle() != null){
				ImageLoader.getInstance().displayImage(feed.getOwner().getAvatar().getMiddle(), viewHolder.avatarView, app.getOptionsForRoundRectAvatar());
			} else {
				ImageLoader.getInstance().displayImage(null, viewHolder.avatarView, app.getOptionsForRoundRectAvatar());
			}
			// Content that is empty after trimming hides the text view. Otherwise,
			// GroupUtil.fillNonText rebuilds the text from the content and attachments, then
			// GroupUtil.startLink is applied to the view.
			if(feed.getContent().trim().equals("")) {
				viewHolder.contentView.setVisibility(View.GONE);
			} else {
				viewHolder.contentView.setVisibility(View.VISIBLE);
				viewHolder.contentView.setText(GroupUtil.fillNonText(feed.getContent(), feed.getAttachments()));
				GroupUtil.startLink(context, viewHolder.contentView);
			}
			
			// Only the first attachment's thumbnail is shown, but the click listener passes all of
			// the feed's attachments to the preview.
			if(feed.getAttachments().size() > 0) {
				viewHolder.picView.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(feed.getAttachments().get(0).getThumbUrl(), viewHolder.picView, app.getOptionsForThumb());
				viewHolder.picView.setOnClickListener(new SystemMessageImageClickListener(this, position, feed));
			} else {
				viewHolder.picView.setVisibility(View.GONE);
			}		
		}

	    return convertView;
	}
	
	public class SystemMessageViewHolder  {
		public TextView sendTimeView;
		public ImageView avatarView;
		public TextView contentView;
		public ImageView picView;
	}
}
