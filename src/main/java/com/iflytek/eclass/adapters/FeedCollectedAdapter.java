/*
 * Shows a user's collected feeds. Each row has an avatar, a name, a teacher badge, a time, the
 * content, and either a picture grid or a general attachment view. getView attaches
 * FeedItemClickListener2, FeedAvatarClickListener3 and FeedUserNameClickListener. These call back
 * into openImageViewer, openFeedDetail and the package-visible context. Audio playback state is
 * kept in playingPosition and progress. updateProgress pushes the progress to recordPlayer only
 * when that view's tag equals playingPosition, and sends -1 otherwise.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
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
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.RecordPlayerView;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class FeedCollectedAdapter extends BaseAdapter {
	/**
	 * Starts at -1, which no row position equals.
	 */
	private int playingPosition = -1;

	private List<FeedModel> feeds;
	Context context;
	private LayoutInflater inflater;
	private EClassApplication app;
	/**
	 * Holds the last value passed to updateProgress, or -1 before the first call.
	 */
	private int progress = -1;
	public int getProgress() {
		return progress;
	}

	public void setPlayingPosition(int playingPosition) {
		this.playingPosition = playingPosition;
	}

	private RecordPlayerView recordPlayer = null;

	public void updateProgress(int progress) {
		this.progress = progress;

		try {
			// The tag is parsed as a row position. Any exception, such as a null view, a null tag
			// or a non-numeric tag, is caught and logged instead of reaching the caller.
			if (Integer.valueOf(recordPlayer.getTag().toString()) == playingPosition) {
				recordPlayer.setProgress(progress);
			} else {
				recordPlayer.setProgress(-1);
			}
		}catch (Exception e){
			LogUtil.error("更新进度找不到view","");
		}
	}

	public FeedCollectedAdapter(Context context, List<FeedModel> feeds,
                                EClassApplication app) {
		super();
		this.feeds = feeds;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.app = app;
	}

	// 打开图片浏览
	final void openImageViewer(int position, List<FeedAttachmentModel> imgAtts) {
		String[] urls = new String[imgAtts.size()];

		for (int i = 0; i < imgAtts.size(); i++) {
			urls[i] = imgAtts.get(i).getPreviewUrl();
		}

		Intent intent = new Intent(context, ImagePagerView.class);

		intent.putExtra("image_urls", urls);

		intent.putExtra("image_index", position);

		context.startActivity(intent);
	}

	// 打开动态详情页
	void openFeedDetail(FeedModel feed) {		
		Intent intent = new Intent();
		intent.setClass(context, FeedDetailView.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("feedInfo", feed);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public int getCount() {
		// A null feed list gives zero rows instead of a crash.
		return feeds != null ? feeds.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions and a null list return null instead of throwing.
		return feeds != null && feeds.size() > position ? feeds.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
        SpanTextView contentView;
		MyGridView picturesGrid;
		ImageView avatarView;
		ImageView roleView;
		TextView userNameView;
		TextView timeView;
		CommonAttachView attachView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		FeedModel feed = feeds.get(position);
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.feed_collected_item, null);

			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.user_name);// 姓名
			holder.timeView = (TextView) convertView
					.findViewById(R.id.publish_time);// 发布时间

			holder.contentView = (SpanTextView) convertView
					.findViewById(R.id.feed_content);// 内容
			holder.picturesGrid = (MyGridView) convertView
					.findViewById(R.id.feed_pictures);// 图片网格

			holder.attachView = (CommonAttachView) convertView
					.findViewById(R.id.attach_layout);
			holder.roleView = (ImageView) convertView
					.findViewById(R.id.role_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The badge shows only when the owner's role name is exactly "teacher".
		if (feed.getOwner() != null
				&& feed.getOwner().getRoleName().equals("teacher")) {
			holder.roleView.setVisibility(View.VISIBLE);
		} else {
			holder.roleView.setVisibility(View.GONE);
		}
		// If there is no middle-size avatar URL, the row's avatar is reset as for an empty URI.
		if (feed.getOwner() != null && feed.getOwner().getAvatar() != null
				&& feed.getOwner().getAvatar().getMiddle() != null) {
			ImageLoader.getInstance().displayImage(
                    feed.getOwner().getAvatar().getMiddle(),
                    holder.avatarView, app.getOptionsForRoundRectAvatar());
		} else {
			ImageLoader.getInstance().displayImage(null,
                    holder.avatarView, app.getOptionsForRoundRectAvatar());
		}

		holder.userNameView.setText(feed.getOwner() != null ? feed.getOwner().getUserName() : "");

		holder.timeView.setText(NetworkUtil.formatTime(feed.getCreateTime(), "yy-mm-dd"));

		if (StringUtil.isBlank(feed.getContent())) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
		}

		// Feeds with typeExt 1 or 2 get a task-title prefix from TaskUtil.addTaskTitle and a link
		// movement method. All other types show the raw content.
		if (feed.getTypeExt() != 2
				&& feed.getTypeExt() != 1) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(feed.getContent(), TextView.BufferType.SPANNABLE);
			GroupUtil.startLink(context,
					holder.contentView);
		} else {
			holder.contentView.setMovementMethod(LinkMovementMethod
					.getInstance());
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(TaskUtil.addTaskTitle(context, feed,
					true), TextView.BufferType.SPANNABLE);
			GroupUtil.startLink(context,
					holder.contentView);
		}

		// 如果有附件的处理
		holder.picturesGrid.setAdapter(new ThumbnailGridAdapter(context, feed
				.getAttachments(), CommonAttachView.TYPE_COLLECTION));
		if (feed.getAttachments().size() > 1
				&& GroupUtil.isAttchAllPic(feed.getAttachments())) {
			holder.picturesGrid.setAdapter(new ThumbnailGridAdapter(context,
					feed.getAttachments()));
			holder.attachView.setVisibility(View.GONE);
			holder.picturesGrid.setVisibility(View.VISIBLE);
		} else {
			holder.attachView.setVisibility(View.VISIBLE);
			holder.picturesGrid.setVisibility(View.GONE);
			holder.attachView.setData(context, feed);
		}
		// The listener gets its own list of the attachment references, so later changes to the
		// feed's list do not change the bounds it checks.
		ArrayList<FeedAttachmentModel> attachments = new ArrayList<FeedAttachmentModel>();
		attachments.addAll(feed.getAttachments());

		holder.picturesGrid
		.setOnItemClickListener(new FeedItemClickListener2(this,
				attachments, feed));
		holder.avatarView.setOnClickListener(new FeedAvatarClickListener3(this, feed));
		holder.userNameView.setOnClickListener(new FeedUserNameClickListener(this, feed));
		return convertView;
	}

}
