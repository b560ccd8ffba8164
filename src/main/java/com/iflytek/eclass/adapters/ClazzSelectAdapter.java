/*
 * Shows ClazzStudentModel classes as clazz_select_item rows, each with the class name and a tick.
 * A selected class shows the tick and orange text, and an unselected one hides the tick and uses
 * black. Getting a row's view only reads the isSelected flag, so whoever changes the flags must
 * call notifyDataSetChanged to update the rows.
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

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.models.ClazzStudentModel;

import java.util.List;

public class ClazzSelectAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The caller's list, held by reference, so flag changes made elsewhere show on the next
	 * redraw.
	 */
	private List<ClazzStudentModel> classes;
	private ContactFragment fragment;

	public class ClazzViewHolder {
		TextView className;
		LinearLayout classItem;
		ImageView selectTick;
	}

	public ClazzSelectAdapter(Context context, ContactFragment fragment, List<ClazzStudentModel> classes) {
		this.classes = classes;
		this.context = context;
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int position) {
		return classes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ClazzStudentModel model = classes.get(position);
		ClazzViewHolder holder = null;
		if (null == convertView) {
			holder = new ClazzViewHolder();
			convertView = inflater.inflate(R.layout.clazz_select_item, null);
			holder.className = (TextView) convertView.findViewById(R.id.className);
			holder.classItem = (LinearLayout) convertView.findViewById(R.id.class_item);
			holder.selectTick = (ImageView) convertView.findViewById(R.id.select_tick);
			// The plain tag holds the view holder, so a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ClazzViewHolder) convertView.getTag();
		}

		holder.className.setText(model.getClassName());

		// Both branches set the tick visibility and the text colour, so a recycled row never keeps
		// the previous class's look.
		if (classes.get(position).isSelected()) {
			holder.selectTick.setVisibility(View.VISIBLE);
			holder.className.setTextColor(AppUtils.getColor2(R.color.orange_txt));
		} else {
			holder.selectTick.setVisibility(View.GONE);
			holder.className.setTextColor(AppUtils.getColor2(R.color.black));
		}

		return convertView;
	}
}
