/*
 * Drives a personal feed timeline: position 0 is a header with the owner's avatar, name and
 * counters from a FeedCountModel, and each later position is one feed with its date, text,
 * attachments and a delete link. getView picks one of two layouts by position, caches views in
 * FeedViewHolder, and binds the row. Each feed row gets a FeedItemClickListener for its picture
 * grid and a FeedDeleteClickListener for its delete text. These listeners call back into
 * openImagePager, openFeedDetail and showChooseDialog, which start activities or show the
 * confirmation dialog kept in the dialog field.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.DialogInterface;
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
import com.iflytek.eclass.models.FeedCountModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.ImagePagerView;
import com.iflytek.eclass.views.TaskDetailView;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.eclass.views.dialog.TwoButtonDialog;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.RecordPlayerView;
import com.iflytek.utilities.superEdit.SpanTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class FeedListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	List<FeedModel> feeds;
	Context context;
	EClassApplication app;
	private FeedCountModel feedCount;
	private int selectedPosition = -1;// 选中的位置
	private int pressedPosition = -1;
	private RecordPlayerView recordPlayer = null;// 记录播放器

	// 用来删除提示
	TwoButtonDialog dialog;

	public FeedListAdapter(Context context, List<FeedModel> feeds, FeedCountModel feedCount) {
		// 绑定数据
		this.feeds = feeds;
		this.context = context;

		this.feedCount = feedCount;

		inflater = LayoutInflater.from(context);

		app = (EClassApplication) context.getApplicationContext();
	}

	/**
	 * Collects each attachment's preview URL in order and starts ImagePagerView with them under
	 * image_urls and the tapped index under image_index; three attachments and a tap on the second
	 * give three URLs and index 1.
	 */
	void openImagePager(int position, List<FeedAttachmentModel> images) {
		String[] imageUrls = new String[images.size()];

		for (int i = 0; i < images.size(); i++) {
			imageUrls[i] = images.get(i).getPreviewUrl();
		}

		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", position);

		context.startActivity(intent);
	}

	private void openImagePager(int position, String[] imagesUrl) {

		Intent intent = new Intent(context, ImagePagerView.class);
		intent.putExtra("image_urls", imagesUrl);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	// 打开详情页面，判断当前实例跳转详情还是习题详情
	void openFeedDetail(FeedModel model) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// typeExt 1 marks homework, and only the assignment id goes to TaskDetailView under
		// taskId; any other value sends the whole model to FeedDetailView under feedInfo, which
		// putSerializable requires to be Serializable.
		if (model.getTypeExt() != 1) {// 跳转至普通通知页面
			intent.setClass(context, FeedDetailView.class);
			bundle.putSerializable("feedInfo", model);
			intent.putExtras(bundle);
			context.startActivity(intent);
		} else {// 跳转至作业页面
			intent.setClass(context, TaskDetailView.class);
			bundle.putSerializable("taskId", model.getHomeworkAssign().getHomeworkAssignId());
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * 显示两个按钮提示框
	 *
	 * @param msg
	 *            对话框显示信息
	 * @param leftBtnTxt
	 *            左边按钮显示信息
	 * @param rightBtnTxt
	 *            右边按钮显示信息
	 * @param negListener
	 *            左边按钮事件
	 * @param posListener
	 *            右边按钮事件
	 */
	final void showChooseDialog(String msg, String leftBtnTxt, String rightBtnTxt, DialogInterface.OnClickListener negListener,
			DialogInterface.OnClickListener posListener) {
		// Any earlier dialog is cancelled before the field is pointed at the new one.
		DialogUtil.cancelDialog(this.dialog);

		// 实例化删除通知对话框
		dialog = DialogUtil.createChooseDialog(context, msg, leftBtnTxt, rightBtnTxt, negListener, posListener);

		// 显示该对话框
		dialog.show();
	}

	public int getPressedPosition() {
		return pressedPosition;
	}

	/**
	 * 设置选中的itemNO，此方法可以在不需要重新setAdapter的情况下选中某个ITEM
	 * 
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * 可以在不setAdapter的情况下设置FeedCount
	 * 
	 * @param feedCount
	 */
	public void setFeedCount(FeedCountModel feedCount) {
		// Header counters are read only when row 0 is bound, so a new count appears on the next
		// rebind of that row.
		this.feedCount = feedCount;
	}

	@Override
	public int getCount() {
		// A null feed list counts as empty; getItem likewise returns null for a null list or an
		// index past the end.
		return this.feeds != null ? this.feeds.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return feeds != null && feeds.size() > position ? feeds.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getItemViewType(int pos) {
		// Row 0 always uses the header layout and every other row the feed layout, matching the
		// two types counted below.
		if (pos == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 只有两个类型
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 获取当前feed对象
		FeedModel model = feeds.get(position);

		// 获取当前视图类型
		int viewType = getItemViewType(position);

		FeedViewHolder viewHolder = null;
		// 视图创建
		if (convertView == null) {
			viewHolder = new FeedViewHolder();

			switch (viewType) {
			case 0:
				convertView = inflater.inflate(R.layout.feed_published_item1, null);
				viewHolder.avatar = (ImageView) convertView.findViewById(R.id.user_avatar);
				viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name);
				viewHolder.commentedNum = (TextView) convertView.findViewById(R.id.commented_num);
				viewHolder.zanNum = (TextView) convertView.findViewById(R.id.zan_num);
				viewHolder.zanedNum = (TextView) convertView.findViewById(R.id.zaned_num);
				viewHolder.trendNum = (TextView) convertView.findViewById(R.id.trend_num);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.feed_published_item2, null);
				viewHolder.publishedDay = (TextView) convertView.findViewById(R.id.published_day);
				viewHolder.publishedMonth = (TextView) convertView.findViewById(R.id.published_month);
				viewHolder.content = (SpanTextView) convertView.findViewById(R.id.feed_content);
				viewHolder.pictureGrid = (MyGridView) convertView.findViewById(R.id.feed_pictures);
				viewHolder.deleteText = (TextView) convertView.findViewById(R.id.delete_txt);
				viewHolder.attachLayout = (CommonAttachView) convertView.findViewById(R.id.attach_layout);
				break;
			default:
				break;
			}
			// The holder is tagged for both layouts, and it holds only the fields filled for that
			// row's own layout.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FeedViewHolder) convertView.getTag();
		}

		// 数据填充
		if (viewType == 0) {
			// Falls back to the default avatar when the owner has no avatar or its middle-size URL
			// is blank.
			if (model.getOwner().getAvatar() != null && !StringUtil.isBlank(model.getOwner().getAvatar().getMiddle())) {
				ImageLoader.getInstance().displayImage(model.getOwner().getAvatar().getMiddle(), viewHolder.avatar);
			} else {
				viewHolder.avatar.setImageResource(R.drawable.user_default_b);
			}

			viewHolder.userName.setText(model.getOwner().getUserName());

			// Each counter is joined to an empty string so setText receives text; a bare int would
			// be read as a string resource id.
			viewHolder.zanNum.setText(feedCount.getPraiseGiven() + "");
			viewHolder.zanedNum.setText(feedCount.getPraiseReceived() + "");
			viewHolder.trendNum.setText(feedCount.getFeedCount() + "");
			viewHolder.commentedNum.setText(feedCount.getCommentCount() + "");

		} else {

			viewHolder.publishedDay.setText(NetworkUtil.formatDate(model.getCreateTime(), "day"));

			viewHolder.publishedMonth.setText(NetworkUtil.formatDate(model.getCreateTime(), "ch_month"));

			if (StringUtil.isBlank(model.getContent())) {
				viewHolder.content.setVisibility(View.GONE);
			} else {
				viewHolder.content.setVisibility(View.VISIBLE);
			}

			// typeExt 1 and 2 always show content, built by TaskUtil.addTaskTitle, with
			// LinkMovementMethod so its clickable spans respond to taps; other types show the raw
			// content and hide it when blank.
			if (model.getTypeExt() == 1 || model.getTypeExt() == 2) {
				viewHolder.content.setMovementMethod(LinkMovementMethod.getInstance());
				viewHolder.content.setVisibility(View.VISIBLE);
				viewHolder.content.setText(TaskUtil.addTaskTitle(context, model, true), TextView.BufferType.SPANNABLE);
				GroupUtil.startLink(context, viewHolder.content);
			} else {
				viewHolder.content.setVisibility(StringUtil.isBlank(model.getContent()) ? View.GONE : View.VISIBLE);
				viewHolder.content.setText(model.getContent(), TextView.BufferType.SPANNABLE);
				GroupUtil.startLink(context, viewHolder.content);
			}

			// Only two or more attachments that are all pictures use the thumbnail grid, with
			// column mode 2; otherwise CommonAttachView shows them. The other widget is hidden
			// each time because rows are recycled.
			if (model.getAttachments().size() > 1 && GroupUtil.isAttchAllPic(model.getAttachments())) {

				viewHolder.pictureGrid.setAdapter(new ThumbnailGridAdapter(context, model.getAttachments(), 2));
				viewHolder.attachLayout.setVisibility(View.GONE);
				viewHolder.pictureGrid.setVisibility(View.VISIBLE);
			} else {
				viewHolder.attachLayout.setVisibility(View.VISIBLE);
				viewHolder.pictureGrid.setVisibility(View.GONE);
				viewHolder.attachLayout.setData(context, model);
			}

			// The delete link is shown only for typeExt 0 feeds, and only when the current user
			// owns the first feed in the list or has the role name teacher.
			if (feeds.size() > 0) {
				if (model.getTypeExt() == 0 && (app.getCurrentUser().getUserId().equals(feeds.get(0).getOwner().getUserId()) || app
						.getCurrentUser().getRoleName().equals("teacher"))) {
					viewHolder.deleteText.setVisibility(View.VISIBLE);
				} else {
					viewHolder.deleteText.setVisibility(View.GONE);
				}
			}

			// The attachments are copied into a new list whose size tells FeedItemClickListener
			// where real attachments end and grid padding starts.
			final ArrayList items = new ArrayList<>();
			for (FeedAttachmentModel m : model.getAttachments()) {
				items.add(m);
			}
			// Both listeners are rebuilt on every bind so a recycled row acts on the feed it
			// currently shows.
			viewHolder.pictureGrid.setOnItemClickListener(new FeedItemClickListener(this, items, model));
			viewHolder.deleteText.setOnClickListener(new FeedDeleteClickListener(this, model));
		}

		return convertView;// 已经将内部控件设置好，直接返回

	}

	public static class FeedViewHolder {

		ImageView avatar;
		TextView userName;
		TextView publishedDay;
		TextView publishedMonth;

		TextView trendNum;
		TextView zanNum;
		TextView zanedNum;
		TextView commentedNum;

		SpanTextView content;
		MyGridView pictureGrid;
		CommonAttachView attachLayout;
		public TextView deleteText;
	}

}
