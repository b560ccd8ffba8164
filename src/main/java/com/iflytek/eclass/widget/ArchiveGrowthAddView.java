/*
 * Inflates the add-entry row of the growth archive and hands out its holder as an IdQuery through
 * getHolder. When the holder's queryIds runs, it attaches an AddGrowthClickListener to the add
 * button. It then returns the current clock time, split into year, month, day and hour.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.IdQuery;
import com.iflytek.eclass.mvc.EClassApplication;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 档案-成长，加号增加部分
 */
public class ArchiveGrowthAddView extends LinearLayout{

    private ArchiveGrowthAddHolder holder;
    private Context context;

    public ArchiveGrowthAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ArchiveGrowthAddView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this view and caches the add button in the holder, so queryIds can
     * use it without searching the view tree.
     */
    private void initView() {
        holder = new ArchiveGrowthAddHolder();
        inflate(context, R.layout.archive_add_lay, this);

        holder.addButton = (Button) findViewById(R.id.add_btn);
    }

    public IdQuery getHolder() {
        return holder;
    }

    public class ArchiveGrowthAddHolder implements IdQuery {

        Button addButton;

        ArrayList<Integer> dateList = new ArrayList<Integer>();

        /**
         * Relies on Timestamp.toString giving yyyy-mm-dd hh:mm:ss.f…. Splitting on '-' leaves
         * year, month and 'dd hh:mm:ss…'; the day and the hour before the first ':' are then
         * parsed from the third part. The result holds four Integers in the order year, month,
         * day, hour, and leading zeros drop, so '07' becomes 7.
         */
        @SuppressWarnings("rawtypes")
        private ArrayList toDateParts(Timestamp timeStamp) {
            ArrayList al = new ArrayList();
            String[] dates = timeStamp.toString().split("-");
            for (int i = 0; i < 3; i++) {
                if (i == 2) // 拆分日子和时间
                {
                    String[] last = dates[2].toString().split(" ");
                    al.add(Integer.parseInt(last[0]));
                    String hour = last[1].toString().split(":")[0];
                    al.add(Integer.parseInt(hour));
                } else {
                    al.add(Integer.parseInt(dates[i]));
                }
            }
            return al;
        }

        @Override
        public ArrayList<Integer> queryIds(Context context, EClassApplication app, ArrayList objectList,
                int position, String mId, ArrayList<Integer> lastDate, String childId ,ArrayList<Integer> nowDate) {

            // The caller's nowDate is stored but overwritten by the current time below, so the
            // caller's value never reaches the result.
            dateList = nowDate;

            // The listener gets this holder and the caller's context.
            addButton.setOnClickListener(new AddGrowthClickListener(this,context));

            Timestamp now = new Timestamp(System.currentTimeMillis());
            dateList = toDateParts(now);

            return dateList;
        }

    }

}
