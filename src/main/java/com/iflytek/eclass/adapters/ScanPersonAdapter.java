/*
 * Lays out users in a four-column grid, each cell with a name, dividers and a background chosen by
 * the user's view type. Clicking a cell goes to ScanPersonClickListener, which reads the users and
 * context fields directly. getHeightPx estimates the grid's full height from one measured cell.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ScanPersonModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.util.ArrayList;

public class ScanPersonAdapter extends BaseAdapter {
	ArrayList<ScanPersonModel> users = new ArrayList<ScanPersonModel>();
	private LayoutInflater inflater;
	Context context;
	private EClassApplication application;
	
	private class ViewHolder {
		public TextView nameView;
		public ImageView rightDivider;
		public ImageView downDivider;
		public LinearLayout submitLayout;
	}

	public ScanPersonAdapter(Context context, ArrayList<ScanPersonModel> users) {
		this.context = context;
		this.users = users;
		inflater = LayoutInflater.from(context);
		this.application = (EClassApplication) context
				.getApplicationContext();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Height in pixels of the grid showing these users, four to a row across the screen of the
	 * given activity: the number of rows times the measured height of one cell.
	 */
	public int getHeightPx(Context activity) {
		// Rounds up to whole rows of four: 9 users give (9 + 3) / 4 = 3 rows, 8 users give 2, and
		// no users give 0, which skips measuring.
		int rows = (getCount() + 3) / 4;
		if (rows == 0) {
			return 0;
		}
		// Cell 0 is inflated fresh and measured at a quarter of the screen width with free height,
		// and every row is taken to be that tall.
		View cell = getView(0, null, null);
		int cellWidth = activity.getResources().getDisplayMetrics().widthPixels / 4;
		cell.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return rows * cell.getMeasuredHeight();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.feed_detail_scan_people,
					null);
			holder.nameView = (TextView) convertView.findViewById(R.id.sunmit_name);
			holder.downDivider = (ImageView) convertView.findViewById(R.id.down_divider);
			holder.rightDivider = (ImageView) convertView
					.findViewById(R.id.right_divider);
			holder.submitLayout = (LinearLayout) convertView
					.findViewById(R.id.submit_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText((users.get(position).getUserName()));

		// The last cell of each row of four, at positions 3, 7, 11 and so on, drops its right
		// divider.
		if ((position + 1) % 4 == 0) {
			holder.rightDivider.setVisibility(View.GONE);
		}else{
			holder.rightDivider.setVisibility(View.VISIBLE);
		}

		// View type 0 gets a transparent background, and any other value gets the triangle
		// drawable.
		if (users.get(position).getViewType() == 0) {
			holder.submitLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}else{
			Drawable readed = context.getResources().getDrawable(R.drawable.group_ico_triangle);
			holder.submitLayout.setBackgroundDrawable(readed);
		}

		holder.submitLayout.setOnClickListener(new ScanPersonClickListener(this, position));
		return convertView;
	}
	
}
