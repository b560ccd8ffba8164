/*
 * Binds MessageHomeworkModel items to group_message_homework_item rows. Each row shows the
 * teacher's avatar and name, the current user's name, an appraisal time, a grade text, the title
 * and answer, and an attachment picture. getView reuses rows through a HomeworkViewHolder tag. It
 * attaches three listeners on each bind: avatar and teacher name open the teacher's profile, and
 * the user name opens the current user's. All three read this adapter's package-visible context
 * and app fields.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.MessageHomeworkModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeworkAdapter extends BaseAdapter {

	/**
	 * Package-visible because the click listeners start activities from it. It also resolves the
	 * grade strings.
	 */
	Context context;
	/**
	 * Held by reference, so changes made elsewhere must be followed by notifyDataSetChanged.
	 */
	private List<MessageHomeworkModel> homeworks;
	private LayoutInflater inflater;

	/**
	 * Package-visible so HomeworkCurrentUserClickListener can read the current user's id at click
	 * time.
	 */
	EClassApplication app;

	public HomeworkAdapter(Context context, List<MessageHomeworkModel> homeworks) {
		super();
		this.context = context;
		this.homeworks = homeworks;

		this.inflater = LayoutInflater.from(context);

		app = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return homeworks.size();
	}

	@Override
	public Object getItem(int position) {
		return homeworks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it is not stable when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageHomeworkModel homework = homeworks.get(position);

		HomeworkViewHolder holder;

		// Only a fresh row is inflated and has its children looked up. Recycled rows take their
		// holder back from the tag.
		if (convertView == null) {

			holder = new HomeworkViewHolder();

			convertView = inflater.inflate(R.layout.group_message_homework_item, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.teacher_avater);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.appraiseTime = (TextView) convertView.findViewById(R.id.appraise_time);
			holder.teacherName = (TextView) convertView.findViewById(R.id.teacher_name);
			holder.content = (SpanTextView) convertView.findViewById(R.id.user_content);
			holder.taskLevel = (TextView) convertView.findViewById(R.id.task_level);
			holder.taskPic = (ImageView) convertView.findViewById(R.id.task_pic);
			holder.attachBeyond = (ImageView) convertView.findViewById(R.id.attach_beyond);

			convertView.setTag(holder);
		} else {
			holder = (HomeworkViewHolder) convertView.getTag();
		}

		// The teacher's getAvatar value is passed straight to the loader as the image URL; when it
		// is null the avatar is reset.
		if (homework.getTeacher() != null && homework.getTeacher().getAvatar() != null) {
			ImageLoader.getInstance().displayImage(homework.getTeacher().getAvatar(), holder.avatar,
					app.getOptionsForRoundRectAvatar());
		} else {
			ImageLoader.getInstance().displayImage(null, holder.avatar, app.getOptionsForRoundRectAvatar());
		}

		// With no teacher the name is blanked, so a recycled row does not show an earlier teacher.
		if (homework.getTeacher() != null) {
			holder.teacherName.setText(homework.getTeacher().getUserName());
		} else {
			holder.teacherName.setText("");
		}

		// The current user's name is shown with a trailing colon: a user named "Ann" reads "Ann:".
		// getCurrentUser must not return null.
		if (app != null) {
			holder.userName.setText(app.getCurrentUser().getUserName() + ":");
		}

		// The time is written only when an appraisal time exists.
		if (homework.getAppraiseTime() != null) {
			holder.appraiseTime.setText(DateUtil.timeShow(homework.getAppraiseTime()));
		}

		// Codes 0 and 1 fall through to the same text. A code outside 0 to 4 leaves the text as it
		// was.
		switch (homework.getAppraise()) {
			case 0:

			case 1:
				holder.taskLevel.setText(context.getResources().getText(R.string.task_CH));
				break;
			case 2:
				holder.taskLevel.setText(context.getResources().getText(R.string.task_ZH));
				break;
			case 3:
				holder.taskLevel.setText(context.getResources().getText(R.string.task_L));
				break;
			case 4:
				holder.taskLevel.setText(context.getResources().getText(R.string.task_Y));
				break;
		}

		// Text is written only when homework content exists. The title goes in # marks, followed
		// by the answer when it is non-empty: title "Poem" and answer "done" give "#Poem#done",
		// and an empty answer gives "#Poem#".
		if (homework.getHomeworkContent() != null) {

			if (!TextUtils.isEmpty(homework.getAnswerContent())) {
				holder.content.setText("#" + homework.getHomeworkTitle() + "#" + homework.getAnswerContent(),
						TextView.BufferType.SPANNABLE);
			} else {

				holder.content.setText("#" + homework.getHomeworkTitle() + "#", TextView.BufferType.SPANNABLE);
			}
		}

		// Same picture rules as the feed rows, but on getType and with the homework default
		// picture. No office-icon types are handled, so other first types fall to the default. A
		// null or empty list also gets the default with the badge hidden.
		if (homework.getAttachList() != null) {

			if (homework.getAttachList().size() > 0) {

				// Two attachments where one is type 1 show the audio badge. The thumbnail comes
				// from the first if its type is 0, otherwise from the second.
				if (homework.getAttachList().size() == 2
						&& (homework.getAttachList().get(0).getType()
								== 1 || homework.getAttachList().get(1).getType() == 1)) {

					Drawable audioDrawable = EClassApplication.getApplication().getResources()
							.getDrawable(R.drawable.message_news_btn_audio);
					holder.attachBeyond.setVisibility(View.VISIBLE);
					holder.attachBeyond.setImageDrawable(audioDrawable);

					if (homework.getAttachList().get(0).getType()
							== 0) {
						ImageLoader.getInstance().displayImage(
								homework.getAttachList().get(0).getThumbUrl(),
								holder.taskPic, EClassApplication.getApplication().getOptionsForThumb());

					} else {
						ImageLoader.getInstance().displayImage(
								homework.getAttachList().get(1).getThumbUrl(),
								holder.taskPic, EClassApplication.getApplication().getOptionsForThumb());
					}

				} else {

					// Otherwise the first attachment decides. Type 0 shows its thumbnail, 1 shows
					// the audio badge and clears the picture, and 2 shows its thumbnail with the
					// video badge.
					if (homework.getAttachList().get(0).getType()
							== 0) {
						ImageLoader.getInstance().displayImage(
								homework.getAttachList().get(0).getThumbUrl(),
								holder.taskPic, EClassApplication.getApplication().getOptionsForThumb());
						holder.attachBeyond.setVisibility(View.GONE);
					} else if (homework.getAttachList().get(0).getType()
							== 1) {
						Drawable audioDrawable = EClassApplication.getApplication().getResources()
								.getDrawable(R.drawable.message_news_btn_audio);
						holder.attachBeyond.setVisibility(View.VISIBLE);
						holder.attachBeyond.setImageDrawable(audioDrawable);
						holder.taskPic.setImageDrawable(null);

					} else if (homework.getAttachList().get(0).getType()
							== 2) {
						ImageLoader.getInstance().displayImage(
								homework.getAttachList().get(0).getThumbUrl(),
								holder.taskPic, EClassApplication.getApplication().getOptionsForThumb());

						Drawable vedioDrawable = EClassApplication.getApplication().getResources()
								.getDrawable(R.drawable.message_news_btn_vedio);
						holder.attachBeyond.setVisibility(View.VISIBLE);
						holder.attachBeyond.setImageDrawable(vedioDrawable);

					} else {
						Drawable defaultDrawable = EClassApplication.getApplication().getResources()
								.getDrawable(R.drawable.message_news_pic_homework_default);
						holder.taskPic.setImageDrawable(defaultDrawable);

						holder.attachBeyond.setVisibility(View.GONE);
					}

				}

			} else {
				Drawable defaultDrawable = EClassApplication.getApplication().getResources()
						.getDrawable(R.drawable.message_news_pic_homework_default);
				holder.taskPic.setImageDrawable(defaultDrawable);

				holder.attachBeyond.setVisibility(View.GONE);
			}

		} else {

			Drawable defaultDrawable = EClassApplication.getApplication().getResources()
					.getDrawable(R.drawable.message_news_pic_homework_default);
			holder.taskPic.setImageDrawable(defaultDrawable);

			holder.attachBeyond.setVisibility(View.GONE);
		}

		// Listeners are rebuilt on each bind, so a recycled row acts on the homework it now shows.
		// The current-user listener carries no model, because it reads the user from the adapter
		// at click time.
		holder.avatar.setOnClickListener(new HomeworkAvatarClickListener(this, homework));

		holder.teacherName.setOnClickListener(new HomeworkNameClickListener(this, homework));

		holder.userName.setOnClickListener(new HomeworkCurrentUserClickListener(this));

		return convertView;
	}

	/**
	 * Caches one row's child views. It is stored as the row's tag when the row is inflated.
	 */
	public class HomeworkViewHolder {

		public ImageView avatar;
		public ImageView taskPic;
		public ImageView attachBeyond;
		public TextView userName;
		public TextView teacherName;
		public TextView taskLevel;
		public TextView appraiseTime;
		public SpanTextView content;
	}

}
