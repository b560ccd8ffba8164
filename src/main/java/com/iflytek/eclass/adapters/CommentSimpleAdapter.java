/*
 * Shows a feed's comments as rows of linked text with an optional image or audio attachment.
 * buildCommentText puts the author, an optional reply word and the target user in front of the
 * content. It passes that text through NetworkUtil.formatContent and Html.fromHtml, turns
 * expressions into spans, and lays a UserNameSpan over each name. getView binds the text, chooses
 * the attachment widget from the first attachment's type, and attaches click, long-click and image
 * listeners that call back into this adapter. Long presses reach showDeleteDialog, which keeps one
 * MenuDialog in the dialog field.
 */
package com.iflytek.eclass.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.CommentModel;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.UserModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.dialog.MenuDialog;
import com.iflytek.eclass.widget.AudioPlayView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentSimpleAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * The constructor and setData both replace this list. The adapter reads whatever list it was
	 * last given.
	 */
	ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
	EClassApplication app;
	/**
	 * Holds the last menu dialog so that showMenuDialog can cancel it before opening a new one.
	 */
	MenuDialog dialog;
	FeedModel feed = new FeedModel();
	private int selectedPosition = -1;

	public static final String TAG = "CommentSimpleAdapter";

	public int getSelectedPosition() {
		return selectedPosition;
	}
	
	/**
	 * Swaps the comment list and feed without notifying, so the caller must refresh the list view
	 * afterwards.
	 */
	public void setData(ArrayList<CommentModel> comments,FeedModel feed){
		this.comments = comments;
		this.feed = feed;
	}

	public CommentSimpleAdapter(Context context,
			ArrayList<CommentModel> comments,FeedModel feedModel) {
		super();
		this.context = context;
		this.comments = comments;
		this.inflater = LayoutInflater.from(context);
		app = (EClassApplication) context.getApplicationContext();
		this.feed = feedModel;
	}
	
	private SpannableStringBuilder buildCommentText(CommentModel commentModel){
		// Starts empty, so with no from-user the header begins directly with the reply word, or
		// with nothing.
		String fromName = "";
		if(commentModel.getFromUser() != null){
			fromName = fromName + commentModel.getFromUser().getUserName();
		}		
		if(commentModel.getToUser() != null){
			// With from-user "A", to-user "B" and reply word R, the header becomes "A" + R + "B",
			// then ": " and the content.
			fromName = fromName + context.getResources().getString(R.string.group_fragment_answer) + commentModel.getToUser().getUserName(); 
		}
		String strComment = fromName + ": " + commentModel.getContent();
		strComment = NetworkUtil.formatContent(strComment);
		
		SpannableStringBuilder comment = new SpannableStringBuilder();
		Spanned ss = Html.fromHtml(strComment);
		comment.append(SpanTextView.buildExpressionSpans(ss, context));		
		// Takes the text before the first ": " and splits it on the reply word, which split treats
		// as a regular expression. "A" + R + "B: hi" gives ["A", "B"]. If that head is only the
		// reply word, split returns an empty array.
		String[] nameList = strComment.split(": ")[0].split(context.getResources().getString(R.string.group_fragment_answer));
		if(nameList.length > 0){
			int searchFrom = 0;
			for(int i = 0; i < nameList.length; i++){
				String userName = nameList[i];
				// indexOf returns the first place the name occurs in strComment after the previous
				// name, and the span is placed there.
				int pos = strComment.indexOf(userName, searchFrom);
				
				UserModel userModel;
				// The first name gets the from-user and the second gets the to-user. Any further
				// piece, for example from a name that contains the reply word, gets an empty
				// UserModel.
				if(i == 0){
					userModel = commentModel.getFromUser();
				}else if(i == 1){
					userModel = commentModel.getToUser();
				}else{
					userModel = new UserModel();
				}
				UserNameSpan span = new UserNameSpan(this, userModel);
				comment.setSpan(span, pos, pos + userName.length(), 0);					
				// The next search starts after this name. If both users are named "Li", the second
				// span covers the second "Li" and not the first one again.
				searchFrom = pos + userName.length();
			}
		}
		return comment;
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

	/**
	 * Holds the row's text view, its click target and both attachment widgets so that recycled
	 * rows skip findViewById.
	 */
	private class ViewHolder {
		public SpanTextView contentView;
		public LinearLayout commentLayout;
		public ImageView attachPicView;
		public AudioPlayView recordView;
	}

		/**
		 * Opens a two-item menu: delete is bound to a DeleteCommentListener for this row, and
		 * cancel to CancelDialogListener. A NullPointerException while building it is printed, and
		 * no dialog is left open.
		 */
		void showDeleteDialog(int position) {
			// 弹出删除对话框
			try {
				showMenuDialog(context.getResources()
						.getString(R.string.delete),
						context.getResources().getString(R.string.cancel),
						new DeleteCommentListener(this, position),
						new CancelDialogListener(this));

			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 长按评论内容，出现菜单对话框（暂时只是删除评论）
		 * 
		 * @param firstText
		 *            -菜单名称
		 * @param secondText
		 *            -菜单名称
		 * @param firstListener
		 *            -菜单监听
		 * @param secondListener
		 *            -菜单监听
		 */
		private void showMenuDialog(String firstText, String secondText,
				DialogInterface.OnClickListener firstListener,
				DialogInterface.OnClickListener secondListener) {
			// The previous dialog is cancelled before the field is overwritten, so repeated long
			// presses do not stack menus.
			DialogUtil.cancelDialog(dialog);
			dialog = DialogUtil.createMenuDialog(context, firstText, secondText,
					firstListener, secondListener, null);
			dialog.show();
		}

		/**
		 * Starts ImagePagerView with the URL array and the index to open first. Here position is
		 * an index into urls, not a list row.
		 */
		void openImageViewer(int position, String[] urls) {

			Intent intent = new Intent(context, ImagePagerView.class);

			intent.putExtra("image_urls", urls);

			intent.putExtra("image_index", position);

			context.startActivity(intent);
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.group_comment_simple_item, null);
				holder.contentView = (SpanTextView) convertView
						.findViewById(R.id.comment_content);
				holder.commentLayout = (LinearLayout) convertView
						.findViewById(R.id.comment_layout);
				holder.attachPicView = (ImageView) convertView
						.findViewById(R.id.attach_pic);
				holder.recordView = (AudioPlayView) convertView
						.findViewById(R.id.record_view);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The movement method is set on every bind so that the UserNameSpan spans in the text
			// react to taps.
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			holder.contentView.setText(buildCommentText(comments.get(position)), TextView.BufferType.SPANNABLE);

			if (comments.get(position).getAttachments() != null) {
				// 如果有附件的话
				if (comments.get(position).getAttachments().size() > 0) {
					// 如果为图片
					if (comments.get(position).getAttachments().get(0).getAttachType() == 0) {
						// Only the first attachment is shown, as a thumbnail loaded with the
						// application's thumbnail options.
						ImageLoader.getInstance().displayImage(
								comments.get(position).getAttachments().get(0)
										.getThumbUrl(), holder.attachPicView,
                                app.getOptionsForThumb());
						holder.attachPicView.setVisibility(View.VISIBLE);
						holder.recordView.setVisibility(View.GONE);
					} else {
						// 如果为音频
						if (comments.get(position).getAttachments().get(0).getAttachType() == 1) {
							holder.attachPicView.setVisibility(View.GONE);
							holder.recordView.setVisibility(View.VISIBLE);

							FeedAttachmentModel attachment = comments
									.get(position).getAttachments().get(0);
							holder.recordView.setSynObj(attachment
									.getDownloadUrl());
							// The last argument is true when the attachment is not local.
							holder.recordView.setAudioInfo(attachment
									.getDuration(), GroupUtil.getFileName(attachment.getDownloadUrl()), attachment.getDownloadUrl(), !(attachment.isLocal()));

							// The cast applies to getDuration(), and the integer division then
							// turns milliseconds into whole seconds. For example, 15999 gives a
							// width for 15 seconds.
							GroupUtil.setRecordWidth(
									holder.recordView,
									(int) (comments.get(position)
											.getAttachments().get(0))
											.getDuration() / 1000);

						} else {
							// 如果为 视频等类型文件
							holder.attachPicView.setVisibility(View.GONE);
							// Video and other file types show neither widget in the comment row.
							holder.recordView.setVisibility(View.GONE);
						}
					}

				} else {
					// An empty attachment list hides both widgets, so a recycled row does not keep
					// the attachment of an earlier comment.
					holder.attachPicView.setVisibility(View.GONE);
					holder.recordView.setVisibility(View.GONE);
				}
			} else {
				holder.attachPicView.setVisibility(View.GONE);
				holder.recordView.setVisibility(View.GONE);
			}

			// The listeners are rebuilt on every bind, so a recycled view acts on its current
			// position.
			holder.commentLayout
					.setOnClickListener(new CommentClickListener3(this,
							position));

			holder.commentLayout
					.setOnLongClickListener(new CommentLongClickListener2(
							this, position));

			holder.attachPicView
			.setOnClickListener(new CommentImageClickListener(
					this, position));
			return convertView;
		}
}
