/*
 * Shows a single row whose two text views get fixed string resources, each with two character
 * ranges colored from color strings kept in resources. The holder pattern limits the view lookups
 * to the first bind, while the spanned text is rebuilt on every call.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.eclass.R;

/**
 * 成绩分析Adapter
 * @fileName ArchiveTestsAdapter.java
 * @package com.iflytek.eclass.adapters
 * 
 */
public class ArchiveTestsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	
	public ArchiveTestsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Always one row, and position plays no part in binding.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TestsViewHolder holder;
		if (convertView == null) {
			holder = new TestsViewHolder();
			convertView = inflater.inflate(R.layout.classroom_test, null);
			holder.testAccuracyView = (TextView)convertView.findViewById(R.id.test_accuracy);
			holder.readingAccuracyView = (TextView)convertView.findViewById(R.id.reading_accuracy);
			
			convertView.setTag(holder);
		} else {
			holder = (TestsViewHolder) convertView.getTag();
		}
		
		// 成绩分析
		SpannableStringBuilder builder = new SpannableStringBuilder(context.getResources().getString(R.string.archive_tests_accuracy));
		// Colors characters 3 to 5 with the progress color and 12 to 14 with the ranking color;
		// the string resource must be at least 14 characters long or setSpan throws.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.archive_progress_color))), 3, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.archive_ranking_color))), 12, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		holder.testAccuracyView.setText(builder);
		
		// 阅读正确率
		SpannableStringBuilder builder1 = new SpannableStringBuilder(context.getResources().getString(R.string.archive_reading_accuracy));
		// The same two ranges and colors are applied to the reading-accuracy text.
		builder1.setSpan(new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.archive_progress_color))), 3, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder1.setSpan(new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.archive_ranking_color))), 12, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		holder.readingAccuracyView.setText(builder1);
		
		return convertView;
	}
	
	/**
	 * Holds the two text views found once per inflated row and stored as its tag.
	 */
	public class TestsViewHolder {
		TextView testAccuracyView;
		TextView readingAccuracyView;
	}
}
