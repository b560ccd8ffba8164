/*
 * Lists the define strings as evaluate_define_item rows, each with a selected or unselected
 * background taken from a parallel selections list and a short or long divider. clearSelection and
 * selectItem rebuild selections as a fresh list with one flag per define, at most one of them
 * true. Neither call notifies the list, so callers must call notifyDataSetChanged to redraw it.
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
import java.util.List;

public class DefineAdapter extends BaseAdapter {

	// 定义Context
	private Context context;
	private LayoutInflater inflater;
	private List<String> defines;
	/**
	 * Index-aligned with defines; getView reads it by row position, so it needs at least as many
	 * entries as there are rows.
	 */
	private List<Boolean> selections;

	public class DefineViewHolder {
		TextView contentText;
		ImageView longDivider;
		ImageView shortDivider;
	}

	public DefineAdapter(Context context, List<String> defines, List<Boolean> selections) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.defines = defines;
		this.selections = selections;
	}

	public void clearSelection() {
		selections = new ArrayList<Boolean>();
		for (int i = 0; i < defines.size(); i++) {
			selections.add(false);
		}
	}

	public void selectItem(boolean select, int itemPosition) {
		// A new list replaces the old one, so the list passed to the constructor stops tracking
		// the selection. An itemPosition out of range leaves every flag false.
		selections = new ArrayList<Boolean>();
		for (int i = 0; i < defines.size(); i++) {
			if (i == itemPosition) {
				selections.add(select);
			} else {
				selections.add(false);
			}
		}
	}

	@Override
	public int getCount() {
		// Only the first defines.size() - 8 entries are rows; for example, 10 defines give 2 rows.
		return defines.size() - 8;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DefineViewHolder holder = null;
		if (convertView == null) {
			holder = new DefineViewHolder();
			convertView = inflater.inflate(R.layout.evaluate_define_item, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.define_content);
			holder.shortDivider = (ImageView) convertView.findViewById(R.id.evaluate_short_divider);
			holder.longDivider = (ImageView) convertView.findViewById(R.id.evaluate_long_divider);
			convertView.setTag(holder);
		} else {
			holder = (DefineViewHolder) convertView.getTag();
		}

		holder.contentText.setText(defines.get(position));

		// The last shown row, at index size - 9, gets the long divider and the others get the
		// short one. For example, with 10 defines, row 1 gets the long divider.
		if (position == defines.size() - 9) {
			holder.longDivider.setVisibility(View.VISIBLE);
			holder.shortDivider.setVisibility(View.GONE);
		} else {
			holder.longDivider.setVisibility(View.GONE);
			holder.shortDivider.setVisibility(View.VISIBLE);
		}
		if (selections.get(position)) {
			holder.contentText.setBackgroundResource(R.drawable.evaluate_define_select);
		} else {
			holder.contentText.setBackgroundResource(R.drawable.evaluate_define_unselect);
		}

		return convertView;
	}
}
