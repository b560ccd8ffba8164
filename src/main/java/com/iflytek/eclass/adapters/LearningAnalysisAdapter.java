/*
 * Shows a list of app names. The row at selectedIndex, the first row by default, is disabled and
 * shows its line image. Every other row is enabled with the line hidden.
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

import java.util.ArrayList;

public class LearningAnalysisAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> items;

	private int selectedIndex = 0;

	public LearningAnalysisAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Only stores the index; the rows change when the list next calls getView, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnalysisViewHolder holder;
		if (convertView == null) {
			holder = new AnalysisViewHolder();
			convertView = inflater.inflate(R.layout.learning_analysis_item,
					null);
			holder.appName = (TextView) convertView
					.findViewById(R.id.learning_analysis_app_name);
			holder.line = (ImageView) convertView.findViewById(R.id.line);
			convertView.setTag(holder);
		} else {
			holder = (AnalysisViewHolder) convertView.getTag();
		}
		// Both branches set the enabled state and line visibility because a recycled row keeps
		// what its previous position set.
		if(position==selectedIndex){
			holder.appName.setEnabled(false);
			holder.line.setVisibility(View.VISIBLE);
		}
		else{
			holder.appName.setEnabled(true);
			holder.line.setVisibility(View.GONE);
		}
		holder.appName.setText(items.get(position));

		return convertView;
	}
	/**
	 * Caches the row's name text and line image in the convertView tag so inflation and lookups
	 * happen once per row.
	 */
	public class AnalysisViewHolder {
		ImageView line;
		TextView appName;
	}
}
