/*
 * Full-screen popup that lists classes and marks the selected one with a tick and an orange title.
 * Tapping a row marks only that ClassItem as selected, refreshes the rows, reports the class code
 * and title to OnClassSelectedListener, and dismisses. Tapping the outside view dismisses without
 * changing the selection. The selected flags are changed in place on the caller's ClassItem
 * objects, so the caller's items hold the new selection after the popup closes.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.AppUtils;
import com.iflytek.eclass.R;

import java.util.ArrayList;

public class ClassSelectPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private ArrayList<ClassItem> classes;
    private ClassAdapter adapter;
    private OnClassSelectedListener listener;
    private Context context;

    public ClassSelectPopup(Context context, ArrayList<ClassItem> classes) {
        this.context = context;
        // Stored without copying, so item clicks change the caller's objects.
        this.classes = classes;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_class_select_list, null);
        setContentView(view);

        ListView classListView = (ListView) view.findViewById(R.id.class_list);
        // Clicks on this view close the popup through OutsideDismissListener without choosing a
        // class.
        View outsideView = view.findViewById(R.id.class_select_outside);

        adapter = new ClassAdapter();
        classListView.setAdapter(adapter);

        setTouchable(true);
        // A focusable PopupWindow takes key events, so the back key dismisses it.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background is transparent, so only the inflated layout is visible over the screen.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(colorDrawable);

        outsideView.setOnClickListener(new OutsideDismissListener(this));
        classListView.setOnItemClickListener(this);
        update();
    }

    public void setOnClassSelectedListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is exclusive. For example, tapping position 2 of 4 sets item 2 to true and
        // items 0, 1 and 3 to false.
        classes.get(position).setSelected(true);
        for (int i = 0; i< classes.size(); i++) {
            if (i != position) {
                classes.get(i).setSelected(false);
            }
        }
        // Redraws the rows so the tick moves to the chosen class.
        adapter.notifyDataSetChanged();
        ClassItem clazz = classes.get(position);
        if (listener != null) {
            // The listener's second parameter receives the item's title.
            listener.onClassChosen(clazz.getCode(), clazz.getTitle());
        }

        dismiss();
    }

    /**
     * Data for one class row: the code is sent to the listener, the title is shown in the row, and
     * the selected flag drives the tick and the text color.
     */
    public static class ClassItem {
        private String code;
        private String title;
        private  boolean selected;

        public ClassItem() {}

        public ClassItem(String code, String title, boolean selected) {
            this.code = code;
            this.title = title;
            this.selected = selected;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public interface OnClassSelectedListener {
        void onClassChosen(String code, String name);
    }

    /**
     * Reads the outer classes list by position; getItem returns null, so code that needs a row's
     * data must index classes itself.
     */
    public class ClassAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassViewHolder holder;
            // Rows are inflated once and then reused through a holder kept as the view's tag.
            if (convertView == null) {
                holder = new ClassViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.clazz_select_item, null);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.class_item);
                holder.nameView = (TextView) convertView.findViewById(R.id.className);
                holder.tickView = (ImageView) convertView.findViewById(R.id.select_tick);

                convertView.setTag(holder);
            } else {
                holder = (ClassViewHolder) convertView.getTag();
            }

            holder.nameView.setText(classes.get(position).getTitle());

            // Both branches set the tick visibility and the text color, so a recycled row never
            // keeps the previous row's look. GONE hides the tick without leaving space.
            if (classes.get(position).isSelected()) {
                holder.tickView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.orange_txt));
            } else {
                holder.tickView.setVisibility(View.GONE);
                context.getResources();
                holder.nameView.setTextColor(AppUtils.getColor2(R.color.black));
            }

            return convertView;
        }
    }

    /**
     * Caches a class row's child views and is stored as that row's tag.
     */
    public class ClassViewHolder {
        LinearLayout itemLayout;
        TextView nameView;
        ImageView tickView;
    }
}
