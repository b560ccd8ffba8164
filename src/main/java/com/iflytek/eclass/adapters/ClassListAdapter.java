/*
 * Lists the user's classes, showing the class name and, for teachers only, the subject name. Row
 * views are reused through a holder kept in the view tag. Item lookups go straight to the supplied
 * list, so positions index that list directly.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<UserClazzModel> classes;
	private EClassApplication app;
	
	class ClassListViewHolder {
		TextView classNameText;
		TextView subjectText;
	}

	public ClassListAdapter(Context context, List<UserClazzModel> classes) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.classes = classes;
		this.app = (EClassApplication) context.getApplicationContext();
	}
	
	public UserClazzModel getClazz(int pos) {
		return classes.get(pos);
	}

	@Override
	public int getCount() {
		return classes.size();
	}

	@Override
	public Object getItem(int pos) {
		return getClazz(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ClassListViewHolder holder;
		if (null == view) {
			holder = new ClassListViewHolder();
			view = inflater.inflate(R.layout.userinfo_class_item, null);
			holder.classNameText = (TextView) view.findViewById(R.id.class_text);
			holder.subjectText = (TextView) view.findViewById(R.id.subject_text);
			// Subject visibility is set only when a row is first inflated. For non-teachers it
			// keeps whatever visibility the layout defines.
			if (AppUtils.isTeacher()) {
				holder.subjectText.setVisibility(View.VISIBLE);
			}
			view.setTag(holder);
		} else {
			holder = (ClassListViewHolder) view.getTag();
		}
		// Any exception while reading or displaying the model is logged, and the row is returned
		// with whatever text it already had. For a recycled view that is the previous class's
		// text.
		try {
			holder.classNameText.setText(classes.get(pos).getClassName());
			if (AppUtils.isTeacher()) {
				holder.subjectText.setText(classes.get(pos).getSubjectName());
			}
		} catch (Exception e) {
			//班级数据异常，记LOG
			LogUtil.error("UserInfoClassAdapter", "UserClazzModel ERROR!");
		}
		return view;
	}
}
