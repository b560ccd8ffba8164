package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UploadTaskModel;

import java.util.List;

/**
 * Lists the pending upload tasks of UploadManagerView: file type icon, text and upload state. The
 * list is kept as given, so changes show after notifyDataSetChanged.
 */
public class UploadTaskAdapter extends BaseAdapter {

	private Context context;
	private List<UploadTaskModel> tasks;

	public UploadTaskAdapter(Context context, List<UploadTaskModel> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	class UploadTaskViewHolder {
		ImageView typeIcon;
		TextView titleText;
		TextView statusText;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadTaskViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_task_adapter, parent, false);
			holder = new UploadTaskViewHolder();
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.icon_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			holder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			// this list offers no retry or delete
			convertView.findViewById(R.id.icon_reupload).setVisibility(View.GONE);
			convertView.findViewById(R.id.delete_upload_recorder).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (UploadTaskViewHolder) convertView.getTag();
		}

		UploadTaskModel task = tasks.get(position);
		// annex: 1 picture, 2 video, 3 audio
		switch (task.getAnnex()) {
		case 1:
			holder.typeIcon.setImageResource(R.drawable.upload_ico_pic);
			break;
		case 2:
			holder.typeIcon.setImageResource(R.drawable.upload_ico_vedio);
			break;
		case 3:
			holder.typeIcon.setImageResource(R.drawable.upload_ico_audio);
			break;
		default:
			break;
		}
		holder.titleText.setText(task.getContent());
		// state 4 is a failed upload; the others are still waiting or uploading
		holder.statusText.setText(task.getState() == 4 ? R.string.upload_fail : R.string.uploading);
		return convertView;
	}
}
