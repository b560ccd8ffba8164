/*
 * Lists teacher remarks, each row showing the remark text, the author's avatar or a default
 * picture, the author name and a creation date built from a string resource. splitDate turns the
 * creation Timestamp into the year, month and day that fill that resource's format.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.RemarkModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 老师评语Adapter
 * 
 */
public class RemarkAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RemarkModel> remarks = new ArrayList<RemarkModel>();
	private Context context;
	
	private EClassApplication app;
	
	public RemarkAdapter(Context context, ArrayList<RemarkModel> remarks) {
		app = (EClassApplication) context.getApplicationContext();
		this.remarks = remarks;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Splits Timestamp.toString output (yyyy-mm-dd hh:mm:ss.fffffffff) on "-" and the third part
	 * on the space, giving three Integers: year, month and day; the time of day is dropped.
	 */
	private ArrayList splitDate(Timestamp timestamp) {
		ArrayList al = new ArrayList();
		String arr[] = timestamp.toString().split("-");
		for(int i=0; i<3; i++) {
			if(i==2) {
				String str[] = arr[2].toString().split(" ");
				al.add(Integer.parseInt(str[0]));
			}
			else
				al.add(Integer.parseInt(arr[i]));
		}
		return al;
	}
	
	@Override
	public int getCount() {
		return remarks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the RemarkModel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemarkViewHolder holder;
		if (convertView == null) {
			holder = new RemarkViewHolder();
			convertView = inflater.inflate(R.layout.archive_send_word, null);
			holder.contentView = (TextView)convertView.findViewById(R.id.send_word_contrent);
			holder.teacherPhotoView = (ImageView) convertView.findViewById(R.id.send_word_teacher_photo);
			holder.teacherView = (TextView)convertView.findViewById(R.id.send_word_teacher);
			holder.timeView = (TextView)convertView.findViewById(R.id.send_word_time);
			
			convertView.setTag(holder);
		} else {
			holder = (RemarkViewHolder) convertView.getTag();
		}
		
		holder.contentView.setText(remarks.get(position).getRemarkName());
		// The default picture is used when either the avatar or its middle-size URL is null, so a
		// recycled row never keeps the previous teacher's photo.
		if (null != remarks.get(position).getAvatar()) {
			
			if (null != remarks.get(position).getAvatar().getMiddle()) { 
				ImageLoader.getInstance().displayImage(remarks.get(position).getAvatar().getMiddle(),
					holder.teacherPhotoView, app.getOptionsForRoundRectAvatar());
			} else {
				holder.teacherPhotoView.setImageResource(R.drawable.user_default_s);
			}
			
		} else {
			holder.teacherPhotoView.setImageResource(R.drawable.user_default_s);
		}
		
		final String ownerName = remarks.get(position).getOwnerName();
		holder.teacherView.setText(ownerName);
		
		ArrayList al = splitDate(remarks.get(position).getCreateTime());
		// The format resource receives the three Integers as year, month and day, in that order.
		String strMsg = String.format(context.getResources().getString(R.string.archive_growth_year), al.get(0), al.get(1), al.get(2));
		holder.timeView.setText(strMsg);
		
		return convertView;
	}
	
	/**
	 * View references looked up once per inflated row and stored as its tag.
	 */
	public class RemarkViewHolder {
		TextView contentView;
		ImageView teacherPhotoView;
		TextView teacherView;
		TextView timeView;
	}
}
