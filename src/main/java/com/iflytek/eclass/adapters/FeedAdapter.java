/*
 * Binds a list of FeedModel items to rows of the group_message_deadline_item layout. getView
 * reuses rows through a FeedViewHolder kept as the view tag. It then fills the role badge, avatar,
 * owner name, deadline, content and an attachment picture from the feed at that position. Each
 * branch sets every reused child view, so a recycled row keeps no image or visibility from an
 * earlier item. Avatar and name clicks get listeners bound to the current feed, and these read the
 * package-visible context field to open the profile screen.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.util.List;

public class FeedAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners in this package can start activities from it. It also
	 * supplies the office icon drawables.
	 */
	Context context;

	/**
	 * Held by reference, not copied: getCount and getView read it directly, so later changes to
	 * the list must be followed by notifyDataSetChanged.
	 */
	private List<FeedModel> feeds;
	private LayoutInflater inflater;

	private EClassApplication app;

	public FeedAdapter(Context context, List<FeedModel> feeds) {
		super();
		this.context = context;
		this.feeds = feeds;

		this.inflater = LayoutInflater.from(context);

		// The application object must be an EClassApplication. It provides the round-rect avatar
		// display options.
		app = (EClassApplication) (context.getApplicationContext());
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
		// The id is the position itself, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FeedModel feed = feeds.get(position);

		FeedViewHolder holder;

		// On first use the row is inflated and its child views are cached in a holder tag.
		// Recycled rows reuse that holder and skip the findViewById lookups.
		if (convertView == null) {

			holder = new FeedViewHolder();

			// The row is inflated with no parent, so the root's XML layout_* attributes are not
			// resolved against the list.
			convertView = inflater.inflate(R.layout.group_message_deadline_item, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.deadline = (TextView) convertView.findViewById(R.id.deadline);
			holder.content = (SpanTextView) convertView.findViewById(R.id.user_content);
			holder.taskPic = (ImageView) convertView.findViewById(R.id.task_pic);
			holder.roleImg = (ImageView) convertView.findViewById(R.id.role_img);
			holder.attachBeyond = (ImageView) convertView.findViewById(R.id.attach_beyond);

			convertView.setTag(holder);
		} else {
			holder = (FeedViewHolder) convertView.getTag();
		}

		// The badge shows only when the owner exists and the role name equals "teacher".
		// getRoleName must not return null here, or equals throws.
		if (feed.getOwner() != null && feed.getOwner().getRoleName().equals("teacher")) {
			holder.roleImg.setVisibility(View.VISIBLE);
		} else {
			holder.roleImg.setVisibility(View.GONE);
		}

		// When there is no middle-size avatar URL, any load still pending for this recycled
		// ImageView is cancelled before the image is cleared. This stops a late download from
		// painting another feed's avatar.
		if (feed.getOwner() != null && feed.getOwner().getAvatar() != null
				&& feed.getOwner().getAvatar().getMiddle() != null) {
			ImageLoader.getInstance().displayImage(feed.getOwner().getAvatar().getMiddle(), holder.avatar,
					app.getOptionsForRoundRectAvatar());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
			holder.avatar.setImageDrawable(null);
		}

		// A missing owner gives an empty name rather than a crash.
		holder.userName.setText(feed.getOwner() != null ? feed.getOwner().getUserName() : "");

		try {
			// If deadLineShow throws ParseException, the deadline text is cleared.
			holder.deadline.setText("截止时间: " + DateUtil.deadLineShow(feed.getDeadline()));
		} catch (ParseException e) {
			e.printStackTrace();
			holder.deadline.setText("");
		}

		// Text is shown when there is content or typeExt is non-zero. For typeExt 1 or 2 with a
		// homework title, the title is wrapped in # marks ahead of the content: title "Essay" and
		// content "due" give "#Essay#due". In that branch getHomeworkAssign must be non-null. No
		// content with typeExt 0 gives an empty text.
		if (feed.getContent() != null || feed.getTypeExt() != 0) {

			if ((feed.getTypeExt() == 1 || feed.getTypeExt() == 2)
					&& feed.getHomeworkAssign().getTitle() != null) {

				holder.content.setText("#" + feed.getHomeworkAssign().getTitle() + "#"
						+ (feed.getContent() != null ? feed.getContent() : ""),
						TextView.BufferType.SPANNABLE);

			} else {
				holder.content.setText(feed.getContent(), TextView.BufferType.SPANNABLE);
			}

		} else {
			holder.content.setText("", TextView.BufferType.SPANNABLE);
		}

		// A null or empty attachment list falls back to the default deadline picture with no
		// badge.
		if (feed.getAttachments() != null) {

			if (feed.getAttachments().size() > 0) {

				// With exactly two attachments, one of them type 1, the audio badge shows. The
				// thumbnail comes from the first attachment if its type is 0, otherwise from the
				// second: types [0,1] use the first, [1,0] the second.
				if (feed.getAttachments().size() == 2
						&& (feed.getAttachments().get(0).getAttachType()
								== 1 || feed.getAttachments().get(1).getAttachType() == 1)) {

					Drawable audioDrawable = EClassApplication.getApplication().getResources()
							.getDrawable(R.drawable.message_news_btn_audio);
					holder.attachBeyond.setVisibility(View.VISIBLE);
					holder.attachBeyond.setImageDrawable(audioDrawable);

					if (feed.getAttachments().get(0).getAttachType()
							== 0) {
						ImageLoader.getInstance().displayImage(
								feed.getAttachments().get(0).getThumbUrl(), holder.taskPic,
								EClassApplication.getApplication().getOptionsForThumb());

					} else {
						ImageLoader.getInstance().displayImage(
								feed.getAttachments().get(1).getThumbUrl(), holder.taskPic,
								EClassApplication.getApplication().getOptionsForThumb());
					}

				} else {

					// In every other case the first attachment alone decides. Type 0 shows its
					// thumbnail with no badge, type 1 shows the audio badge and clears the
					// picture, type 2 shows thumbnail plus video badge, 4 to 6 show an office
					// icon, and anything else the default picture.
					if (feed.getAttachments().get(0).getAttachType()
							== 0) {
						ImageLoader.getInstance().displayImage(
								feed.getAttachments().get(0).getThumbUrl(), holder.taskPic,
								EClassApplication.getApplication().getOptionsForThumb());
						holder.attachBeyond.setVisibility(View.GONE);
					}
					else if (feed.getAttachments().get(0).getAttachType()
							== 1) {
						Drawable audioDrawable = EClassApplication.getApplication().getResources()
								.getDrawable(R.drawable.message_news_btn_audio);
						holder.attachBeyond.setVisibility(View.VISIBLE);
						holder.attachBeyond.setImageDrawable(audioDrawable);
						holder.taskPic.setImageDrawable(null);

					} else if (feed.getAttachments().get(0).getAttachType()
							== 2) {
						ImageLoader.getInstance().displayImage(
								feed.getAttachments().get(0).getThumbUrl(), holder.taskPic,
								EClassApplication.getApplication().getOptionsForThumb());

						Drawable vedioDrawable = EClassApplication.getApplication().getResources()
								.getDrawable(R.drawable.message_news_btn_vedio);
						holder.attachBeyond.setVisibility(View.VISIBLE);
						holder.attachBeyond.setImageDrawable(vedioDrawable);

					} else if (feed.getAttachments().get(0).getAttachType()
							== 4
							|| feed.getAttachments().get(0).getAttachType()
							== 5
							|| feed.getAttachments().get(0).getAttachType()
							== 6) {

						Drawable attachDrawable;

						holder.attachBeyond.setVisibility(View.GONE);

						// Types 4, 5 and 6 map to the ppt, word and icw small icons. These come
						// from the adapter's context, not the application resources.
						if (feed.getAttachments().get(0).getAttachType()
								== 4) {

							attachDrawable = context.getResources().getDrawable(R.drawable.office_ico_ppt_s);

						} else if (feed.getAttachments().get(0).getAttachType()
								== 5) {

							attachDrawable = context.getResources().getDrawable(R.drawable.office_ico_word_s);

						} else {
							attachDrawable = context.getResources().getDrawable(R.drawable.office_ico_icw_s);
						}

						holder.taskPic.setImageDrawable(attachDrawable);

					} else {
						Drawable defaultDrawable = EClassApplication.getApplication().getResources()
								.getDrawable(R.drawable.message_news_pic_deadline_default);
						holder.taskPic.setImageDrawable(defaultDrawable);

						holder.attachBeyond.setVisibility(View.GONE);
					}

				}

			} else {
				Drawable defaultDrawable = EClassApplication.getApplication().getResources()
						.getDrawable(R.drawable.message_news_pic_deadline_default);
				holder.taskPic.setImageDrawable(defaultDrawable);

				holder.attachBeyond.setVisibility(View.GONE);
			}

		} else {

			Drawable defaultDrawable = EClassApplication.getApplication().getResources()
					.getDrawable(R.drawable.message_news_pic_deadline_default);
			holder.taskPic.setImageDrawable(defaultDrawable);

			holder.attachBeyond.setVisibility(View.GONE);
		}

		// New listeners are made on every bind, so a recycled row's clicks always target the feed
		// it now shows.
		holder.avatar.setOnClickListener(new FeedAvatarClickListener(this, feed));

		holder.userName.setOnClickListener(new FeedNameClickListener(this, feed));

		return convertView;
	}

	/**
	 * Holds the child views of one inflated row and is stored as that row's tag. It lives as long
	 * as the row view does.
	 */
	public class FeedViewHolder {

		public ImageView avatar;
		public TextView userName;
		public TextView deadline;
		public SpanTextView content;
		public ImageView taskPic;
		public ImageView roleImg;
		public ImageView attachBeyond;
	}

}
