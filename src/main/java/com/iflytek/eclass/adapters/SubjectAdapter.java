/*
 * Backs a list of subjects in which each row shows a subject name and, on tap, posts that
 * subject's id through SubjectClickListener. Rows reuse recycled views through a ViewHolder stored
 * as the view's tag, so lookups happen only when a row is first inflated.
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
import com.iflytek.eclass.models.SubjectModel;

import java.util.List;

/**
 * The Class SubjectAdapter.
 */
public class SubjectAdapter extends BaseAdapter {
	
	/** The context. */
	private Context context;
	
	/** The subjects. */
	List<SubjectModel> subjects;
	
	/** The inflater. */
	private LayoutInflater inflater;

	/**
	 * Instantiates a new subject adapter.
	 *
	 * @param context the context
	 * @param subjects the subjects
	 */
	public SubjectAdapter(Context context, List<SubjectModel> subjects) {
		super();
		this.context = context;
		// The list is kept by reference, so later changes to it appear once notifyDataSetChanged
		// is called.
		this.subjects = subjects;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the positions themselves, so an id follows the row slot and not the subject.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent the inflater does not apply the root element's layout parameters
			// from a list parent.
			convertView = inflater.inflate(R.layout.subject_list_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.subjectName);
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.subject_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name and a new click listener are set on every bind, so a recycled row shows and
		// reports its current position.
		holder.nameText.setText(subjects.get(position).getSubjectName());

		// 学科点击
		holder.layout.setOnClickListener(new SubjectClickListener(this, position));
		return convertView;
	}

	// 学科显示
	class ViewHolder {
		
		/** The name text. */
		TextView nameText;
		
		/** The layout. */
		LinearLayout layout;
	}

}
