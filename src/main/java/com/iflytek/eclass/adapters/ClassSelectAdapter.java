/*
 * Lists the classes held by the application object, with one text row per class showing its name.
 * The count, the items and the row text all read app.getClassList() at call time, so a refresh
 * shows the application's current class list.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;

/**
 * 班级选择列表适配器
 */
public class ClassSelectAdapter extends BaseAdapter {

    private Context context;
    private EClassApplication app;
    private LayoutInflater inflater;

    public ClassSelectAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
        // The application context must be an EClassApplication, or this cast throws.
        app = (EClassApplication) c.getApplicationContext();
    }

    @Override
    public int getCount() {
        return app.getClassList().size();
    }

    @Override
    public Object getItem(int position) {
        return app.getClassList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ClassViewHolder holder;
        // A row is inflated only when no recycled view is supplied, and its name view is cached in
        // the tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ClassViewHolder();
            convertView = inflater.inflate(R.layout.contact_class_sel_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.className);

            convertView.setTag(holder);
        } else {
            holder = (ClassViewHolder) convertView.getTag();
        }

        holder.nameView.setText(app.getClassList().get(position).getClassName());

        return convertView;
    }

    public class ClassViewHolder {
        TextView nameView;
    }
}
