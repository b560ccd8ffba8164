/*
 * Lists the classes held by the application for selection, one row per class with its name and a
 * tick for the selected state. Every count, item and bind reads application.getClassList() again,
 * so the adapter keeps no copy and shows list changes after notifyDataSetChanged.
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
import com.iflytek.eclass.mvc.EClassApplication;

public class ClazzSelectAdapter3 extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private EClassApplication application;

	public ClazzSelectAdapter3(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The context's application must be an EClassApplication, or this cast throws.
		application = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount()
	{

		return application.getClassList().size();
	}

	@Override
	public Object getItem(int position)
	{

		return application.getClassList().get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.clazz_select_item, null);
			holder.classItem = (LinearLayout) convertView.findViewById(R.id.class_item);
			holder.classNameView = (TextView) convertView.findViewById(R.id.className);
			holder.selectTick = (ImageView) convertView.findViewById(R.id.select_tick);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		

		holder.classNameView.setText(application.getClassList().get(position).getClassName());

		// Selected classes get a visible tick and orange text, and others lose the tick and use
		// black. Both branches set both values, so a recycled row keeps nothing from its previous
		// class.
		if (application.getClassList().get(position).isSelected())
		{
			holder.selectTick.setVisibility(View.VISIBLE);
			holder.classNameView.setTextColor(AppUtils.getColor2(R.color.orange_txt));
		}
		else
		{
			holder.selectTick.setVisibility(View.GONE);
			holder.classNameView.setTextColor(AppUtils.getColor2(R.color.black));
		}
		return convertView;
	}

	public class ViewHolder
	{
		TextView classNameView;
		ImageView selectTick;
		LinearLayout classItem;
	}

}
