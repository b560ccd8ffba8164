/*
 * Lists homework category values. A tick and the banner color mark every item whose own isSelect
 * flag is set, so any number of rows can appear selected at once. Selection lives in the models,
 * not in the adapter.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.HomeworkCategoryValueModel;

import java.util.ArrayList;

/**
 * 作业本
 */
public class HomeworkBookAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater = null;
	private ArrayList<HomeworkCategoryValueModel> items;

	public HomeworkBookAdapter(Context context,
			ArrayList<HomeworkCategoryValueModel> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position itself, boxed, rather than the model at that position.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder;
		if (convertView == null) {
			holder = new BookViewHolder();
			convertView = inflater.inflate(
					R.layout.homework_book_list_item, null);
			holder.label = (TextView) convertView
					.findViewById(R.id.select_content);
			holder.tick = (ImageView) convertView.findViewById(R.id.select_img);
			holder.itemContainer = (LinearLayout) convertView
					.findViewById(R.id.select_item);
			convertView.setTag(holder);
		} else {
			holder = (BookViewHolder) convertView.getTag();
		}
		// Both branches reset tick visibility and text color, since a recycled row keeps whatever
		// its previous item set.
		if (items.get(position).isSelect()) {
			holder.tick.setVisibility(View.VISIBLE);

			// Colors are read as ColorStateList resources rather than single colors, so the
			// label's color can depend on view state.
			ColorStateList csl = context.getResources().getColorStateList(
					R.color.banner_color);
			holder.label.setTextColor(csl);
		} else {
			holder.tick.setVisibility(View.GONE);
			ColorStateList csl = context.getResources().getColorStateList(
					R.color.black);
			holder.label.setTextColor(csl);
		}
		holder.label.setText(items.get(position).getName());

		return convertView;
	}

	/**
	 * Caches the row's child views in the convertView tag so they are looked up only once, at
	 * inflation.
	 */
	public class BookViewHolder {
		TextView label;
		ImageView tick;
		LinearLayout itemContainer;
	}
}
