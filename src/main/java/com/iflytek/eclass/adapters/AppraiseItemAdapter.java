/*
 * Binds a list of appraisal records to timeline-style rows: each row shows the teacher name plus a
 * suffix string, a smile or cry icon chosen by the item type, the item name, two date numbers
 * taken from the creation time, and dotted connector lines at the ends of the list. getView
 * recycles rows through an AppraiseViewHolder kept as the view tag. splitDate turns each record's
 * Timestamp into numeric date parts for that row.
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
import com.iflytek.eclass.models.AppraiseItemGetModel;

import java.sql.Timestamp;
import java.util.ArrayList;

public class AppraiseItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so later changes
	 * to the caller's list appear here once the views are rebound.
	 */
	private ArrayList<AppraiseItemGetModel> appraiseItems = new ArrayList<AppraiseItemGetModel>();

	private LayoutInflater inflater;

	private boolean editable = false;

	private String date;

	/**
	 * Splits Timestamp.toString(), which has the form yyyy-mm-dd hh:mm:ss.f, into Integers [year,
	 * month, day]; for example 2015-03-07 10:20:30.0 splits on dashes into 2015, 03 and "07
	 * 10:20:30.0", and that last part is cut at the space, giving [2015, 3, 7].
	 */
	private ArrayList splitDate(Timestamp date) {
		ArrayList tempArr = new ArrayList<>();
		String dates = date.toString();

		String temp[] = dates.split("-");
		for (int i = 0; i < 3; i++) {
			if (i == 2) {
				String str[] = temp[2].toString().split(" ");
				tempArr.add(Integer.parseInt(str[0]));
			} else {
				tempArr.add(Integer.parseInt(temp[i]));
			}
		}
		return tempArr;
	}

	public AppraiseItemAdapter(Context context, ArrayList<AppraiseItemGetModel> appraiseItems, String date) {
		this.appraiseItems = appraiseItems;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.date = date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@Override
	public int getCount() {
		return appraiseItems.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		AppraiseViewHolder holder = null;
		String text = null;
		if (convertView == null) {
			holder = new AppraiseViewHolder();
			convertView = inflater.inflate(R.layout.archive_performance_rating, null);
			holder.content = (TextView) convertView.findViewById(R.id.performance_contrent);
			holder.type = (ImageView) convertView.findViewById(R.id.performance_type);
			holder.teacher = (TextView) convertView.findViewById(R.id.performance_teacher);
			holder.day = (TextView) convertView.findViewById(R.id.performance_time_day);
			holder.month = (TextView) convertView.findViewById(R.id.performance_time_month);
			holder.bottomDotted = (ImageView) convertView.findViewById(R.id.archive_perform_botm_dotted);
			holder.topDotted = (ImageView) convertView.findViewById(R.id.archive_perform_top_dotted);
			convertView.setTag(holder);
		} else {
			holder = (AppraiseViewHolder) convertView.getTag();
		}

		holder.teacher.setText(
				appraiseItems.get(position).getUserName() + context.getResources().getString(R.string.archive_identity_teacher));

		// Types 2 and 4 get the cry icon and every other type gets the smile icon; the item name
		// is shown the same way in both cases.
		if (appraiseItems.get(position).getAppraiseItemType() == 2 || appraiseItems.get(position).getAppraiseItemType() == 4) {
			holder.type.setImageResource(R.drawable.archive_perfor_cry);
			text = appraiseItems.get(position).getAppraiseItemName();
			holder.content.setText(text);
		} else {
			holder.type.setImageResource(R.drawable.archive_perfor_smile);
			text = appraiseItems.get(position).getAppraiseItemName();
			holder.content.setText(text);
		}

		// Both connector lines are set on every bind because rows are recycled: a lone item shows
		// both, the first row shows only the top line, the last row only the bottom line, and
		// middle rows show neither.
		if (position == 0 || position == appraiseItems.size() - 1) {

			if (appraiseItems.size() == 1) {
				holder.topDotted.setVisibility(View.VISIBLE);
				holder.bottomDotted.setVisibility(View.VISIBLE);
			} else {
				if (position == 0) {
					holder.topDotted.setVisibility(View.VISIBLE);
					holder.bottomDotted.setVisibility(View.GONE);
				}
				if (position == appraiseItems.size() - 1) {
					holder.topDotted.setVisibility(View.GONE);
					holder.bottomDotted.setVisibility(View.VISIBLE);
				}

			}
		} else {
			holder.topDotted.setVisibility(View.GONE);
			holder.bottomDotted.setVisibility(View.GONE);
		}

		// Index 1 of the split date (the month number) fills the view named day, and index 2 (the
		// day of month) fills the view named month, each through a format string resource.
		ArrayList tempDate = splitDate(appraiseItems.get(position).getCreateTime());
		holder.day.setText(context.getResources().getString(R.string.archive_growth_month_day, tempDate.get(1)));
		holder.month.setText(context.getResources().getString(R.string.archive_growth_day, tempDate.get(2)));

		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	public class AppraiseViewHolder {
		TextView content;
		TextView teacher;
		ImageView type;
		TextView day;
		TextView month;
		ImageView bottomDotted;
		ImageView topDotted;
	}

}
