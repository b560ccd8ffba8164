/*
 * Lists the application's classes and marks a single selected class with a tick. The count and
 * each row read EClassApplication.getClassList() at call time, so the list reflects the current
 * contents of the application's list whenever the view is refreshed. The row whose class id equals
 * selectedClassId gets a visible tick and orange text; every other row gets a hidden tick and
 * black text.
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
import com.iflytek.eclass.mvc.EClassApplication;

public class ClazzSelectAdapter4 extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The application context must be an EClassApplication, or the constructor throws
     * ClassCastException.
     */
    private EClassApplication app;
    /**
     * When this is null, equals returns false for every non-null class id, so no row is ticked.
     */
    private String selectedClassId;

    /**
     * Only stores the id. The caller must refresh the list before the tick moves.
     */
    public void setSelectedClassId(String selectedClassId) {
        this.selectedClassId = selectedClassId;
    }

    public ClazzSelectAdapter4(Context context, String selectedClassId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.app = (EClassApplication)context.getApplicationContext();
        this.selectedClassId = selectedClassId;

    }

    public int getCount() {
        return app.getClassList().size();
    }

    public Object getItem(int position) {
        return app.getClassList().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder
    {
        TextView nameView;
        LinearLayout itemLayout;
        ImageView tickView;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
          holder = new ViewHolder();
          convertView = inflater.inflate(R.layout.clazz_select_item, null);
          holder.nameView = (TextView) convertView.findViewById(R.id.className);
          holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.class_item);
          holder.tickView = (ImageView) convertView.findViewById(R.id.select_tick);
          convertView.setTag(holder);
        } else {
          holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(app.getClassList().get(position).getClassName());
        // The row's class id is the receiver of equals, so each class in the list needs a non-null
        // id.
        if(app.getClassList().get(position).getClassId().equals(selectedClassId))
        {
            holder.tickView.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(AppUtils.getColor2(R.color.orange_txt));
        }else{
            // Both branches set the tick and the colour, so a recycled row never keeps the state
            // of the class it showed before.
            holder.tickView.setVisibility(View.GONE);
            holder.nameView.setTextColor(AppUtils.getColor2(R.color.black));
        }
        return convertView;
    }

}
