/*
 * Binds a list of AppraiseItemModel entries to evaluate_list_item rows and draws each name with a
 * selected or normal background and text colour. Every row gets an AppraiseItemClickListener
 * holding this adapter and the row position. That listener rewrites the selected flags, copies the
 * picked item's id, type and name into the shared ContactFragment, and calls notifyDataSetChanged
 * so every row is redrawn.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.models.AppraiseItemModel;

import java.util.ArrayList;
import java.util.List;

public class AppraiseAdapter extends BaseAdapter {

	// 定义Context
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible so AppraiseItemClickListener can change the selected flags directly. It is
	 * the caller's own list object, kept by reference.
	 */
	List<AppraiseItemModel> items;
	ContactFragment fragment;

	public class AppraiseViewHolder {
		TextView contentText;
		LinearLayout itemLayout;
	}

	public AppraiseAdapter(Context context, List<AppraiseItemModel> items, ContactFragment fragment) {
		this.items = new ArrayList<AppraiseItemModel>();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.fragment = fragment;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppraiseViewHolder holder = null;
		if (convertView == null) {
			holder = new AppraiseViewHolder();
			convertView = inflater.inflate(R.layout.evaluate_list_item, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.evaluate_content);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.evaluate_item_lay);
			// The holder is stored under the R.id.tag_second key rather than the plain tag, so it
			// must be read back with the same key below.
			convertView.setTag(R.id.tag_second, holder);
		} else {
			holder = (AppraiseViewHolder) convertView.getTag(R.id.tag_second);
		}

		// The last item gets a 26 bottom margin, and so does the second-to-last when the count is
		// even. With 6 items, positions 4 and 5 get it; with 5 items, only position 4 does. Every
		// other row gets zero margins, which also resets a recycled view.
		if (position != items.size() - 1 && (position != items.size() - 2 || items.size() % 2 != 0)) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params.topMargin = 0;
			params.bottomMargin = 0;
			holder.contentText.setLayoutParams(params);
		} else if (items.size() % 2 == 0) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params.bottomMargin = 26;
			params.topMargin = 0;
			holder.contentText.setLayoutParams(params);
		} else if (position == items.size() - 1) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params.bottomMargin = 26;
			params.topMargin = 0;
			holder.contentText.setLayoutParams(params);
		}

		holder.contentText.setText(items.get(position).getAppraiseName());
		// The colour is reset to normal first, because a recycled view may still carry the
		// selected colour from another item.
		holder.contentText.setTextColor(context.getResources().getColor(R.color.evaluate_list_item_color_normal));
		if (items.get(position).isSelected()) {
			holder.contentText.setBackgroundResource(R.drawable.evaluate_item_chose_bg);
			holder.contentText.setTextColor(context.getResources().getColor(R.color.evaluate_list_item_color_select));
		} else {
			holder.contentText.setBackgroundResource(R.drawable.evaluate_defined_bg);
		}

		// A new listener is made on each bind, so a click refers to the position this view shows
		// now.
		holder.itemLayout.setOnClickListener(new AppraiseItemClickListener(this, position));

		return convertView;
	}
}
