/*
 * Lists office document attachments as offic_item rows, each with a type icon, the file name and a
 * formatted size. Tapping a row hands its position to an OfficeAttachmentClickListener. That
 * listener reads the item back from the package-visible attachments list and opens the document
 * detail screen.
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
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;

import java.util.ArrayList;

public class OfficeAttachmentAdapter extends BaseAdapter  {
	
	Context context;

	private LayoutInflater  inflater;
	
	/**
	 * Package-visible so OfficeAttachmentClickListener can fetch the tapped item by position; the
	 * constructor replaces this initial empty list with the caller's list.
	 */
	ArrayList<FeedAttachmentModel> attachments = new ArrayList<FeedAttachmentModel>();
	private EClassApplication app;
	public OfficeAttachmentAdapter(Context context, ArrayList<FeedAttachmentModel> attachments) {
		this.context = context;
		this.attachments = attachments;
		this.inflater=LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
	}
	
	@Override
	public int getCount() {
		return attachments.size();
	}

	@Override
	public Object getItem(int index) {
		return attachments.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		OfficeAttachmentViewHolder viewHolder;
		if(convertView==null) {
			viewHolder = new OfficeAttachmentViewHolder();
			convertView=inflater.inflate(R.layout.offic_item,null);
			viewHolder.typeIcon = (ImageView)convertView.findViewById(R.id.office_type);
			viewHolder.nameView = (TextView)convertView.findViewById(R.id.office_name);
			viewHolder.sizeView = (TextView)convertView.findViewById(R.id.office_size);
			viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.office_layout);
			convertView.setTag(viewHolder);
		
		} else  {
			viewHolder = (OfficeAttachmentViewHolder)convertView.getTag();
		}
		
		Drawable drawable;
		// Attach type 4 gets the PPT icon, and every other value falls back to the Word icon.
		if(attachments.get(index).getAttachType() == 4)
			drawable = context.getResources().getDrawable(R.drawable.office_ico_ppt_s);
		else
			drawable = context.getResources().getDrawable(R.drawable.office_ico_word_s);
		
		viewHolder.typeIcon.setImageDrawable(drawable);
		
		viewHolder.nameView.setText(attachments.get(index).getAttachName());
		viewHolder.sizeView.setText(GroupUtil.byteConversion(attachments.get(index).getAttachSize(), "#.0"));
		// The listener keeps only the index, so it opens whatever attachment sits at that position
		// when the row is tapped.
		viewHolder.layout.setOnClickListener(new OfficeAttachmentClickListener(this, index));
	    return convertView;
	}
	private class OfficeAttachmentViewHolder  {
		public ImageView typeIcon;
		public TextView nameView;
		public TextView sizeView;
		public LinearLayout layout;
	}

}
