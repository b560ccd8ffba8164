/*
 * Shows a compact summary of a feed: the author's name followed by a colon, the text with a
 * "#title#" prefix for homework feeds, a thumbnail, and a small badge for audio or video. Each
 * constructor inflates group_message_info_item and caches its four children. bindData then fills
 * them from a FeedModel and makes the name open the owner's feed through OwnerFeedClickListener.
 */
package com.iflytek.eclass.views.commenviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MessageInfoView extends LinearLayout{
	
  /**
   * Stored by every constructor; bindData works from its own context argument instead.
   */
  private Context context;
	
	/**
	 * 任务作业的缩略小图
	 */
	public ImageView taskPic;

	/**
	 * 附件类型标识（音频、视频）
	 */
	public ImageView attachBeyond;

	/**
	 * 发布者的名字
	 */
	public TextView userName;

	/**
	 * 发布的内容
	 */
	public SpanTextView userContent;

	public MessageInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initViews(context);
	}

	public MessageInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initViews(context);
	}

	public MessageInfoView(Context context) {
		super(context);
		this.context=context;
		initViews(context);
	}
	
	/**
	 * 初始化View
	 * @param context
	 */
	private void initViews(Context context) {
		inflate(context, R.layout.group_message_info_item, this);
		userName = (TextView) findViewById(R.id.user_name);
		userContent = (SpanTextView) findViewById(R.id.user_content);
		taskPic = (ImageView) findViewById(R.id.task_pic);
		attachBeyond = (ImageView) findViewById(R.id.attach_beyond);
	}
	
	/**
	 * 设置数据信息
	 * @param context
	 * @param feedModel
	 */
	public void bindData(final Context context,final FeedModel feedModel){
        // Text is set only when content exists or typeExt is non-zero; otherwise the previous text
        // stays. For typeExt 1 or 2 with a homework title, the title is wrapped in "#" and
        // prepended, so title "Essay" and content "read p.5" give "#Essay#read p.5", and null
        // content adds nothing. That check needs getHomeworkAssign() to be non-null for those
        // types.
        if (null != feedModel.getContent() || feedModel.getTypeExt()!=0) {
			if ((feedModel.getTypeExt() == 1 || feedModel.getTypeExt() == 2)&&feedModel.getHomeworkAssign().getTitle()!=null) {
				userContent.setText("#"+feedModel.getHomeworkAssign().getTitle()+"#"+(feedModel.getContent() != null ? feedModel.getContent() : ""), TextView.BufferType.SPANNABLE);
			} else {
				userContent.setText(feedModel.getContent(), TextView.BufferType.SPANNABLE);
			}
		}

		// getOwner() must be non-null; a null name leaves the previous label in place.
		if (null != feedModel.getOwner().getUserName()) {
			userName.setText(feedModel.getOwner().getUserName() + ":");
		}

		if (null != feedModel.getAttachments()) {
			if (feedModel.getAttachments().size() > 0) {
				// With two attachments where one is audio, the view shows the audio badge and
				// takes its thumbnail from the first attachment if that is a picture, otherwise
				// from the second.
				if ((feedModel.getAttachments().size() == 2)
						&& ((feedModel.getAttachments().get(0).getAttachType() == 1 || feedModel
								.getAttachments().get(1).getAttachType() == 1))) {
					Drawable drawable = EClassApplication.getApplication()
							.getResources()
							.getDrawable(R.drawable.message_news_btn_audio);
					attachBeyond.setVisibility(View.VISIBLE);
					attachBeyond.setImageDrawable(drawable);
					if (feedModel.getAttachments().get(0).getAttachType() == 0) {
						ImageLoader
								.getInstance()
								.displayImage(feedModel.getAttachments().get(0).getThumbUrl(),
										taskPic,
										EClassApplication.getApplication()
												.getOptionsForThumb());
					} else {
						ImageLoader
								.getInstance()
								.displayImage(feedModel.getAttachments().get(1).getThumbUrl(),
										taskPic,
										EClassApplication.getApplication()
												.getOptionsForThumb());
					}
				} else {
					// Otherwise only the first attachment decides. A picture shows its thumbnail
					// with no badge, audio clears the thumbnail and shows the audio badge, and
					// video shows its thumbnail plus the video badge. Types 4 and 5 show their own
					// office icons and 6 a third one, all without a badge. Any other type gets the
					// default image.
					if (feedModel.getAttachments().get(0).getAttachType() == 0) {
						ImageLoader.getInstance().displayImage(feedModel.getAttachments().get(0).getThumbUrl(),
								taskPic,
								EClassApplication.getApplication()
										.getOptionsForThumb());
						attachBeyond.setVisibility(View.GONE);
					} else if (feedModel.getAttachments().get(0).getAttachType() == 1) {
						Drawable drawable = EClassApplication.getApplication()
								.getResources()
								.getDrawable(R.drawable.message_news_btn_audio);
						attachBeyond.setVisibility(View.VISIBLE);
						attachBeyond.setImageDrawable(drawable);
						taskPic.setImageDrawable(null);
					} else if (feedModel.getAttachments().get(0).getAttachType() == 2) {
						ImageLoader.getInstance().displayImage(feedModel.getAttachments().get(0).getThumbUrl(),
								taskPic,
								EClassApplication.getApplication()
										.getOptionsForThumb());
						Drawable drawable = EClassApplication.getApplication()
								.getResources()
								.getDrawable(R.drawable.message_news_btn_vedio);
						attachBeyond.setVisibility(View.VISIBLE);
						attachBeyond.setImageDrawable(drawable);
					} else if (feedModel.getAttachments().get(0).getAttachType() == 4 || feedModel.getAttachments().get(0).getAttachType() == 5 || feedModel.getAttachments().get(0).getAttachType() == 6) {
						attachBeyond.setVisibility(View.GONE);
						Drawable drawable;
						if(feedModel.getAttachments().get(0).getAttachType() == 4){
							drawable = context.getResources().getDrawable(R.drawable.office_ico_ppt_s);
						}else if(feedModel.getAttachments().get(0).getAttachType() == 5){
							drawable = context.getResources().getDrawable(R.drawable.office_ico_word_s);
						}else{
							drawable = context.getResources().getDrawable(R.drawable.office_ico_icw_s);
						}
						taskPic.setImageDrawable(drawable);
					} else {
						Drawable drawable = EClassApplication.getApplication()
								.getResources()
								.getDrawable(R.drawable.message_news_pic_comments_default);
						taskPic.setImageDrawable(drawable);
						attachBeyond.setVisibility(View.GONE);
					}
				}
			} else {
				// An empty or null list gets the default image with no badge, so a recycled row
				// does not keep an earlier thumbnail.
				Drawable drawable = EClassApplication.getApplication()
						.getResources()
						.getDrawable(R.drawable.message_news_pic_comments_default);
				taskPic.setImageDrawable(drawable);
				attachBeyond.setVisibility(View.GONE);
			}
		} else {
			Drawable drawable = EClassApplication.getApplication()
					.getResources()
					.getDrawable(R.drawable.message_news_pic_comments_default);
			taskPic.setImageDrawable(drawable);
			attachBeyond.setVisibility(View.GONE);
		}
		
		// The listener is recreated on every bind so that it refers to the current feedModel.
		userName.setOnClickListener(new OwnerFeedClickListener(MessageInfoView.this, context, feedModel));
	}
}
