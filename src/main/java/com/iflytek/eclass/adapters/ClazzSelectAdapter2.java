/*
 * Binds a list of ClazzModel entries to rows that show the class name. The row at selectedIndex
 * gets a visible tick and orange text, and every other row gets a hidden tick and black text. The
 * caller sets the index through the constructor or setSelectedIndex.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.models.ClazzModel;

import java.util.List;

 /**
 * Description : 适配器
 */
public class ClazzSelectAdapter2 extends BaseAdapter {
	private Context context;
	private List<ClazzModel> clazzes;
	private int selectedIndex;

	public ClazzSelectAdapter2(Context context, List<ClazzModel> data,
			int selectedIndex) {
		this.context = context;
		this.clazzes = data;
		this.selectedIndex = selectedIndex;
	}
	
	/**
	 * Only stores the index; rows pick it up the next time getView runs, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int i){
		selectedIndex = i;
	}

	@Override
	public int getCount() {
		return clazzes.size();
	}

	@Override
	public Object getItem(int position) {
		return clazzes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ClazzViewHolder holder;
		// Rows are inflated once and their child views cached in the tag, so recycled rows reuse
		// the holder instead of searching again.
		if (convertView == null) {
			holder = new ClazzViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.clazz_select_item, null);
			holder.className = (TextView) convertView
					.findViewById(R.id.className);
			holder.itemContainer = (LinearLayout) convertView
					.findViewById(R.id.class_item);
			holder.tick = (ImageView) convertView
					.findViewById(R.id.select_tick);
			convertView.setTag(holder);
		} else {
			holder = (ClazzViewHolder) convertView.getTag();
		}
		ClazzModel clazz = (ClazzModel) getItem(position);
		holder.className.setText(clazz.getClassName());
		// Both branches set tick visibility and text color because a recycled row still carries
		// the state of whatever position it showed before.
		if (selectedIndex == position) {
			holder.tick.setVisibility(View.VISIBLE);
			holder.className.setTextColor(context.getResources().getColor(
					R.color.orange_txt));
		} else {
			holder.tick.setVisibility(View.GONE);
			holder.className.setTextColor(AppUtils.getColor(R.color.black));
		}

		return convertView;
	}

	class ClazzViewHolder {
		LinearLayout itemContainer;
		TextView className;
		ImageView tick;
	}
}
