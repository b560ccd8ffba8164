package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AnalysisUseModel;
import com.iflytek.utilities.MarqueeTextView;

import java.util.ArrayList;

/**
 * Shows one bar row per user in a usage-time list: the name, the time used as text, and an image
 * whose width is that user's time as a share of the largest time in the list. The largest time is
 * taken from the list's two ends on every getView, so the list is expected to be sorted by
 * duration in either direction.
 */
public class AnalysisUsedTimeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AnalysisUseModel> usedTimeList;
	/**
	 * Overwritten in each getView call before it is used.
	 */
	private long maxDuration = 86400000;

	public AnalysisUsedTimeAdapter(Context context, ArrayList<AnalysisUseModel> usedTimeListInfo) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.usedTimeList = usedTimeListInfo;
	}

	public class UsedTimeViewHolder {
		ImageView icon;
		MarqueeTextView nameText;
		TextView timeText;
	}

	/**
	 * Formats a duration in milliseconds. Whole seconds are kept and, from one minute up, only
	 * hours and minutes are shown. For example 45000 gives "45秒", 150000 gives "2分钟" with the
	 * seconds dropped, 3750000 gives "1小时2分钟", and 3600000 gives "1小时0分钟".
	 */
	public static String formatDuration(long duration) {
		long ms = duration / 1000;
		int s = (int) (ms % 60);
		int m = (int) (ms / 60 % 60);
		int h = (int) (ms / (60 * 60));
		String format;
		// Under an hour and at least a minute, h is 0, so only the minutes are written.
		if (ms >= 60 && h == 0) {
			// h > 0 -> 1小时
			format = "";
			format += (h > 0) ? h + "小时" : "";
			// m >= 0 -> 30分钟
			format += (m >= 0) ? m + "分钟" : "";
		} else if (h > 0) {

			// h > 0 -> 1小时
			format = "";
			format += (h > 0) ? h + "小时" : "";
			// m >= 0 -> 30分钟
			format += (m >= 0) ? m + "分钟" : "";
		} else if (s >= 0) {
			// Under a minute only seconds are shown, so 0 gives "0秒"; a negative duration gives an
			// empty string.
			format = "";
			format += (s >= 0) ? s + "秒" : "";
		} else {
			format = "";
		}
		return format;
	}

	@Override
	public int getCount() {

		return usedTimeList.size();
	}

	@Override
	public Object getItem(int pos) {
		// getItem and getItemId carry no data; rows are bound by position only.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		UsedTimeViewHolder holder;
		if (view == null) {
			holder = new UsedTimeViewHolder();
			view = inflater.inflate(R.layout.analysis_used_time_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.used_time_img);
			holder.nameText = (MarqueeTextView) view.findViewById(R.id.used_name);
			holder.timeText = (TextView) view.findViewById(R.id.used_time);
			view.setTag(holder);
		} else {
			holder = (UsedTimeViewHolder) view.getTag();
		}

		// 计算最大值
		long max = usedTimeList.get(0).getDurTime();
		long min = usedTimeList.get(usedTimeList.size() - 1).getDurTime();
		// Takes the larger of the first and last durations, so ascending or descending order
		// works: first 500 and last 2000 give 2000.
		maxDuration = (max - min < 0) ? min : max;

		String username = usedTimeList.get(pos).getUserName();
		// Names shorter than three characters get four spaces after the first character: a
		// two-character name becomes first, spaces, second, and a one-character name is followed
		// by the spaces.
		if (!TextUtils.isEmpty(username) && username.length() < 3) {
			username = username.substring(0, 1) + "    " + username.substring(1, username.length());
		}
		holder.nameText.setText(username);
		holder.timeText.setText(formatDuration(usedTimeList.get(pos).getDurTime()));

		// 设置宽度
		float percent = 0;
		// A largest duration of 0 leaves percent at 0, so the bar gets width 0 instead of dividing
		// by zero.
		if (maxDuration != 0) {
			percent = ((float) usedTimeList.get(pos).getDurTime()) / maxDuration;
		}

		DisplayMetrics dm = new DisplayMetrics();
		LayoutParams lp_gridview = holder.icon.getLayoutParams();

		// The bar is the full width resource scaled by the share: 1000 ms out of a 2000 ms largest
		// value with a 200 px width resource gives 100 px.
		lp_gridview.width = (int) (percent * context.getResources().getDimension(R.dimen.analysis_used_time_width));

		holder.icon.setLayoutParams(lp_gridview); // 使设置好的布局参数应用到显示控件中
		return view;
	}

}
