/*
 * Drives a list showing one feed followed by its comments: row 0 is the feed header and row n is
 * comment n - 1. getView inflates or reuses one of two layouts by row type and fills it from the
 * feed or the comment. It then attaches click listeners that read back this adapter's context and
 * feed. The comment list is taken from the feed once, in the constructor. Picture taps end in
 * showImagePager, which starts the image pager screen.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.ArrayList;

public class FeedDetailAdapter2 extends BaseAdapter {

	/**
	 * Header and comment rows; every value getItemViewType returns must be below this count.
	 */
	final int viewTypeCount = 2;
	Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by a new grid adapter each time the header row is bound.
	 */
	private ThumbnailGridAdapter attachmentAdapter;
	private EClassApplication app;
	private com.loopj.android.http.AsyncHttpClient requestParams;
	final int TYPE_HEADER = 0;
	final int TYPE_COMMENT = 1;
	/**
	 * Row n of the list maps to comments.get(n - 1). The initial empty values are replaced by the
	 * constructor.
	 */
	ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
	FeedModel feed = new FeedModel();

	/**
	 * The application context must be an EClassApplication, or the cast fails.
	 */
	public FeedDetailAdapter2(Context context, FeedModel feed) {
		super();
		this.context = context;
		this.feed = feed;
		this.comments = feed.getComments();
		inflater = LayoutInflater.from(context);
		app = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// One extra row for the header, so an empty comment list still gives a count of 1.
		return comments.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 yields the FeedModel and any other position a CommentModel, so callers must
		// check the type.
		if (position == 0) {
			return this.feed;
		} else {
			return this.comments.get(position - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position itself, so a comment's id shifts when an earlier one is
		// removed.
		return position;
	}

	// 每个convert view都会调用此方法，获得当前所需要的view样式
	@Override
	public int getItemViewType(int position) {
		// 这里主要是判断位置，对于每个不同的位置来显示不同的布局样式
		if (position == 0) {
			return TYPE_HEADER;
		} else {
			return TYPE_COMMENT;
		}
	}

	/*
	 * 类型数必须是viewtype+1
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	/**
	 * A null convertView gets a fresh inflate with a holder stored in its tag. A recycled view's
	 * tag is read back as the holder for its type, which matches because the list only hands back
	 * views of the same view type. Only one of holder1 and holder2 is set per call, matching type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder1 = null;
		CommentViewHolder holder2 = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
				case TYPE_HEADER:
					holder1 = new HeaderViewHolder();
					convertView = inflater.inflate(R.layout.group_message_detail_header, null);

					holder1.sendTime = (TextView)convertView.findViewById(R.id.send_time);
					holder1.deadlineIcon = (ImageView)convertView.findViewById(R.id.deadline);
					holder1.deadlineText = (TextView)convertView.findViewById(R.id.deadline_tv);
					holder1.userAvatar = (ImageView)convertView.findViewById(R.id.user_avatar);
					holder1.userName = (TextView)convertView.findViewById(R.id.user_name_tv);
					holder1.talkInfo = (SpanTextView)convertView.findViewById(R.id.talk_info_tv);
					holder1.talkPictures = (MyGridView)convertView.findViewById(R.id.talk_pitcure);
					holder1.singlePicture = (ImageView)convertView.findViewById(R.id.talk_single_picture);
					holder1.roleImage = (ImageView)convertView.findViewById(R.id.role_img);
					convertView.setTag(holder1);
					break;
				case TYPE_COMMENT:
					holder2 = new CommentViewHolder();
					convertView = inflater.inflate(R.layout.group_comment_normol_item, null);
					holder2.commentContent = (SpanTextView)convertView.findViewById(R.id.comment_content);
					holder2.commentName = (TextView)convertView.findViewById(R.id.comment_name);
					holder2.commentLayout = (LinearLayout)convertView.findViewById(R.id.comment_layout);
					holder2.sendTime = (TextView)convertView.findViewById(R.id.send_time);
					holder2.userAvatar = (ImageView)convertView.findViewById(R.id.user_avatar);
					holder2.bottomDivider = (ImageView)convertView.findViewById(R.id.bottom_divider);
					holder2.roleImage = (ImageView)convertView.findViewById(R.id.role_img);
					convertView.setTag(holder2);
					break;

			}
		} else {
			switch (type) {
				case TYPE_HEADER:
					holder1 = (HeaderViewHolder)convertView.getTag();
					break;
				case TYPE_COMMENT:
					holder2 = (CommentViewHolder)convertView.getTag();
					break;
			}
		}

		switch (type) {
			case TYPE_HEADER:
				// A new adapter is built on every header bind, from the feed's current
				// attachments.
				attachmentAdapter = new ThumbnailGridAdapter(context, feed.getAttachments());
				
				// The teacher badge shows only when the owner's role name equals "teacher"; a
				// missing owner hides it.
				if (feed.getOwner() != null) {
					if (feed.getOwner().getRoleName().equals("teacher")) {
						holder1.roleImage.setVisibility(View.VISIBLE);
					} else {
						holder1.roleImage.setVisibility(View.GONE);
					}
				} else {
					holder1.roleImage.setVisibility(View.GONE);
				}
				// Empty content hides the text view, but the text is still set below.
				if (feed.getContent().length() < 1) {
					holder1.talkInfo.setVisibility(View.GONE);
				} else {
					holder1.talkInfo.setVisibility(View.VISIBLE);
				}
				holder1.talkInfo.setText(Html.fromHtml(feed.getContent()));
				// The create time is parsed with Long.valueOf, so it must be a numeric string.
				holder1.sendTime.setText(DateUtil.timeShow(Long.valueOf(feed.getCreateTime())));
				// The deadline row shows only for a non-empty deadline that DateUtil can parse; a
				// ParseException hides both deadline views.
				if (feed.getDeadline() != null && !feed.getDeadline().equals("")) {
					holder1.deadlineIcon.setVisibility(View.VISIBLE);
					holder1.deadlineText.setVisibility(View.VISIBLE);
					try {
						holder1.deadlineText.setText(context.getResources().getString(
								R.string.group_fragment_deadline)
								+ DateUtil.deadLineShow(feed.getDeadline()));
					} catch (ParseException e) {
						e.printStackTrace();
						holder1.deadlineIcon.setVisibility(View.GONE);
						holder1.deadlineText.setVisibility(View.GONE);
					}
				} else {
					holder1.deadlineIcon.setVisibility(View.GONE);
					holder1.deadlineText.setVisibility(View.GONE);
				}
				// A single attachment of type 0 uses the large picture view; any other case uses
				// the grid. For example, two attachments, or one attachment of type 1, both go to
				// the grid.
				if (feed.getAttachments().size() > 0) {
					if (0 == feed.getAttachments().get(0).getAttachType()
							&& 1 == feed.getAttachments().size()) {
						ImageLoader.getInstance().displayImage(feed.getAttachments().get(0).getThumbUrl(),
								holder1.singlePicture, app.getOptionsForThumb());
						holder1.singlePicture.setVisibility(View.VISIBLE);
						holder1.talkPictures.setVisibility(View.GONE);
					} else {
						holder1.talkPictures.setAdapter(attachmentAdapter);
						holder1.singlePicture.setVisibility(View.GONE);
						holder1.talkPictures.setVisibility(View.VISIBLE);
					}
				}

				// With no owner, the name is cleared, the pending avatar load is cancelled and the
				// image removed, so a reused view shows no earlier avatar.
				if (feed.getOwner() != null) {
					holder1.userName.setText(feed.getOwner().getUserName());
					ImageLoader.getInstance().displayImage(feed.getOwner().getAvatar().getMiddle(), holder1.userAvatar,
							app.getOptionsForRoundRectAvatar());
				} else {
					holder1.userName.setText("");
					ImageLoader.getInstance().cancelDisplayTask(holder1.userAvatar);
					holder1.userAvatar.setImageDrawable(null);
				}

				// Listeners are created anew on each bind and replace any set on a reused view.
				holder1.userAvatar.setOnClickListener(new AvatarClickListener(this));
				
				holder1.userName.setOnClickListener(new UserNameClickListener(this));
				
				holder1.talkPictures.setOnItemClickListener(new AttachmentItemClickListener(this));

				holder1.singlePicture.setOnClickListener(new SinglePictureClickListener(this));
				break;
			case TYPE_COMMENT:
				// The role badge, name and avatar are filled from the sender, or cleared when
				// there is none.
				if (comments.get(position - 1).getFromUser() != null) {
					if (comments.get(position - 1).getFromUser().getRoleName().equals("teacher")) {
						holder2.roleImage.setVisibility(View.VISIBLE);
					} else {
						holder2.roleImage.setVisibility(View.GONE);
					}
					holder2.commentName.setText(comments.get(position - 1).getFromUser()
							.getUserName());
					ImageLoader.getInstance().displayImage(
							comments.get(position - 1).getFromUser().getAvatar().getMiddle(),
							holder2.userAvatar, app.getOptionsForRoundRectAvatar());
				} else {
					holder2.roleImage.setVisibility(View.GONE);
					holder2.commentName.setText("");
					ImageLoader.getInstance().cancelDisplayTask(holder2.userAvatar);
					holder2.userAvatar.setImageDrawable(null);
				}
				// A comment with a reply target is prefixed with the reply label and the target's
				// name inside a font color tag, and SpanTextView renders the whole text as HTML.
				if (comments.get(position - 1).getToUser() == null) {
					holder2.commentContent.setHtmlText(comments.get(position - 1).getContent());
				} else {
					holder2.commentContent.setHtmlText(context.getResources().getString(
							R.string.group_fragment_answer)
							+ "<font color=#576b95>"
							+ comments.get(position - 1).getToUser().getUserName()
							+ "</font>："
							+ comments.get(position - 1).getContent());
				}
				// With 3 comments, row 3 equals comments.size() and hides its divider, while rows
				// 1 and 2 show it.
				if (position == comments.size()) {
					holder2.bottomDivider.setVisibility(View.GONE);
				} else {
					holder2.bottomDivider.setVisibility(View.VISIBLE);
				}
				
				holder2.sendTime.setText(DateUtil.timeShow(Long.valueOf(comments.get(position - 1).getCreateTime())));
				
				// Both listeners receive the list row position, which includes the header, not the
				// comment index.
				holder2.commentLayout.setOnClickListener(new CommentSenderClickListener(this, position));

				holder2.userAvatar.setOnClickListener(new CommentProfileClickListener(this, position));
				
				break;
		}
		return convertView;
	}

	/**
	 * Keeps the header row's child views, so findViewById runs only when the row is inflated.
	 */
	private class HeaderViewHolder {
		public ImageView userAvatar;
		public TextView userName;
		public TextView sendTime;
		public ImageView deadlineIcon;
		public TextView deadlineText;
		public SpanTextView talkInfo;
		public MyGridView talkPictures;
		public ImageView singlePicture;
		public ImageView roleImage;
	}

	/**
	 * Keeps a comment row's child views, filled once per inflate and reused on every later bind.
	 */
	private class CommentViewHolder {
		public ImageView userAvatar;
		public TextView commentName;
		public TextView sendTime;
		public LinearLayout commentLayout;
		public SpanTextView commentContent;
		private ImageView bottomDivider;
		public ImageView roleImage;
	}

	/**
	 * Starts the image pager with the URL array under "image_urls" and the starting index under
	 * "image_index".
	 */
	final void showImagePager(int position, String[] images) {
		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", images);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}
}
