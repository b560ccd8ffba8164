/*
 * Binds feed attachments to rows of one layout holding image, audio, video and document sections,
 * showing the sections that fit each attachment's type. Because rows are recycled, every branch
 * sets the visibility of all sections, and the outer layout is first made visible again since an
 * unknown type hides it. Name and size text and a click listener built from this adapter and the
 * position are set on every row whatever its type.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.widget.AudioPlayView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AttachmentAdapter extends BaseAdapter {
	ArrayList <FeedAttachmentModel>attachments = new ArrayList<FeedAttachmentModel>();
	Context context;
	private LayoutInflater inflater;
	private EClassApplication app;
	
	
	public AttachmentAdapter(Context context,ArrayList <FeedAttachmentModel>attachments) {
		this.context = context;
		this.attachments = attachments;
		inflater = LayoutInflater.from(context);
		// The cast requires the application object to be an EClassApplication, which supplies the
		// thumbnail display options.
		this.app = (EClassApplication)(context.getApplicationContext());
	}
	
	@Override
	public int getCount() {
		return attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttachmentViewHolder holder;
		if (convertView == null) {
			holder = new AttachmentViewHolder();
			convertView = inflater.inflate(R.layout.attach_item, null);
			holder.officeTypeIcon = (ImageView) convertView.findViewById(R.id.office_type);
			holder.imageTypeIcon = (ImageView) convertView.findViewById(R.id.image_type);
			holder.recordLayout = (LinearLayout) convertView.findViewById(R.id.record_layout);
			holder.recordView = (AudioPlayView)convertView.findViewById(R.id.record_view);
			holder.videoLayout = (RelativeLayout) convertView.findViewById(R.id.video_layout);
			holder.videoPreview = (ImageView) convertView.findViewById(R.id.video_preview);
			holder.officeNameView = (TextView) convertView.findViewById(R.id.office_name);
			holder.officeSizeView = (TextView) convertView.findViewById(R.id.office_size);
			holder.officeLayout = (LinearLayout) convertView.findViewById(R.id.office_layout);
			holder.attachLayout = (LinearLayout) convertView.findViewById(R.id.attach_layout);
			
			convertView.setTag(holder);
		} else {
			holder = (AttachmentViewHolder) convertView.getTag();
		}
		
		// 复用的视图可能被隐藏过，先恢复显示
		holder.attachLayout.setVisibility(View.VISIBLE);
		
		// Any type other than 0, 1, 2, 4, 5 or 6, for instance 3, falls to default and hides the
		// whole attachment layout.
		switch (attachments.get(position).getAttachType()) {
		case 0:  //图片
			holder.officeLayout.setVisibility(View.VISIBLE);
			holder.imageTypeIcon.setVisibility(View.VISIBLE);
			holder.recordLayout.setVisibility(View.GONE);
			holder.videoLayout.setVisibility(View.GONE);
			holder.officeTypeIcon.setVisibility(View.GONE);
			
			// 显示图片
			ImageLoader.getInstance().displayImage(attachments.get(position).getThumbUrl(),	
					holder.imageTypeIcon, app.getOptionsForThumb());
			
			break;
		case 1:  //录音
			holder.officeLayout.setVisibility(View.GONE);
			holder.imageTypeIcon.setVisibility(View.GONE);
			holder.recordLayout.setVisibility(View.VISIBLE);
			holder.videoLayout.setVisibility(View.GONE);
			holder.officeTypeIcon.setVisibility(View.GONE);
			
			// 录音条的宽度由时长决定
			holder.recordView.setSynObj(attachments.get(position).getDownloadUrl());
			// Both calls use the download URL; this one also passes the duration and the file name
			// GroupUtil takes from that URL.
			holder.recordView.setAudioInfo(attachments.get(position).getDuration(),GroupUtil.getFileName(attachments.get(position).getDownloadUrl())
					,attachments.get(position).getDownloadUrl(), true);
			// The cast applies before the division, so the width argument comes from integer
			// division: a duration of 12500 gives 12, and anything under 1000 gives 0.
			GroupUtil.setRecordWidth(holder.recordView, (int)attachments.get(position).getDuration() / 1000);
			
			break;
		case 2:  // 视频
			// Video keeps the office section visible beside the preview, as the image case does.
			holder.officeLayout.setVisibility(View.VISIBLE);
			holder.imageTypeIcon.setVisibility(View.GONE);
			holder.recordLayout.setVisibility(View.GONE);
			holder.videoLayout.setVisibility(View.VISIBLE);
			holder.officeTypeIcon.setVisibility(View.GONE);
			
			// 视频的缩略图显示
			ImageLoader.getInstance().displayImage(attachments.get(position).getThumbUrl(),	
					holder.videoPreview, app.getOptionsForThumb());
			
			break;
		case 4:   // ppt
		case 5:   // word
		case 6:   // 其他文档
			holder.officeLayout.setVisibility(View.VISIBLE);
			holder.imageTypeIcon.setVisibility(View.GONE);
			holder.recordLayout.setVisibility(View.GONE);
			holder.videoLayout.setVisibility(View.GONE);
			holder.officeTypeIcon.setVisibility(View.VISIBLE);
			
			// Type 4 gets the ppt icon, 5 the word icon and 6 the generic document icon.
			Drawable drawable = attachments.get(position).getAttachType() == 4
					? context.getResources().getDrawable(R.drawable.office_ico_ppt_s)
					: attachments.get(position).getAttachType() == 5 
					? context.getResources().getDrawable(R.drawable.office_ico_word_s) : context.getResources().getDrawable(R.drawable.office_ico_icw_s);
					
			holder.officeTypeIcon.setImageDrawable(drawable);
			break;
			
		default:
			holder.attachLayout.setVisibility(View.GONE);
			break;
		}
		
		// Set for every type, hidden rows included, so a recycled row never keeps the previous
		// attachment's name or size.
		holder.officeNameView.setText(attachments.get(position).getAttachName());
		holder.officeSizeView.setText(GroupUtil.byteConversion(attachments.get(position).getAttachSize(),"#.0"));
		
		// A new listener replaces the old one on each bind, so a recycled row reacts for its
		// current position.
		holder.attachLayout.setOnClickListener(new AttachmentClickListener(this,position));
		
		return convertView;
	}
	
	/**
	 * One set of view references per inflated row, stored as the row's tag.
	 */
	private class AttachmentViewHolder {
		public ImageView officeTypeIcon;
		public ImageView imageTypeIcon;

		public AudioPlayView recordView;
		public LinearLayout recordLayout;
		public RelativeLayout videoLayout;
		public ImageView videoPreview;
		
		public TextView officeNameView;  // 附件名称
		public TextView officeSizeView;   // 文件大小
		public LinearLayout officeLayout; // office 整体 ，录音没有此部分
		public LinearLayout attachLayout; // 整体
	}
}
