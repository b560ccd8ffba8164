/*
 * Shows one mistake_subjnum_item cell per subject, with the subject name followed by a fixed label
 * and that subject's mistake count. Divider visibility depends on the item's position, so every
 * third item shows no dividers.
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
import com.iflytek.eclass.models.MistakeSubjNumModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.util.ArrayList;

public class MistakeSubjNumAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<MistakeSubjNumModel> subjNumModels = new ArrayList<MistakeSubjNumModel>();
	private EClassApplication app;
	private Context context;

	public MistakeSubjNumAdapter(Context context,
			ArrayList<MistakeSubjNumModel> subjNumModels) {
		this.context = context;
		this.subjNumModels = subjNumModels;
		this.inflater = LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return subjNumModels.size();
	}

	@Override
	public Object getItem(int index) {
		return subjNumModels.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		MistakeSubjNumViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MistakeSubjNumViewHolder();
			convertView = inflater.inflate(R.layout.mistake_subjnum_item, null);
			viewHolder.subjView = (TextView) convertView.findViewById(R.id.subj);
			viewHolder.mistakeNumView = (TextView) convertView
					.findViewById(R.id.mistake_num);
			viewHolder.leftDivider = (ImageView) convertView
					.findViewById(R.id.left_divider);
			viewHolder.rightDivider = (ImageView) convertView
					.findViewById(R.id.right_divider);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (MistakeSubjNumViewHolder) convertView.getTag();
		}

		viewHolder.subjView.setText(subjNumModels.get(index).getSubjectName()
				+ "题数");
		// The count is turned into text first, since a bare int passed to setText would be read as
		// a string resource id.
		viewHolder.mistakeNumView.setText(subjNumModels.get(index)
				.getMistakeCount()
				+ "");
		// Every third position (2, 5, 8 and so on) hides both dividers. For index 2, (2 + 1) % 3
		// is 0; index 3 gives 1 and keeps them. Both branches set visibility because recycled
		// cells carry their last state.
		if ((index + 1) % 3 == 0) {
			viewHolder.leftDivider.setVisibility(View.GONE);
			viewHolder.rightDivider.setVisibility(View.GONE);
		} else {
			viewHolder.leftDivider.setVisibility(View.VISIBLE);
			viewHolder.rightDivider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Holds the cached child views of one cell, stored as its tag.
	 */
	private class MistakeSubjNumViewHolder {
		public TextView subjView;
		public TextView mistakeNumView;
		public ImageView leftDivider;
		public ImageView rightDivider;
	}
}
