/*
 * Shows each student's commit detail as a row with the user name, the time spent and an appraisal
 * label, with row colors alternating. sortByTimeCost sorts the backing list in place with
 * CommitTimeComparator and then notifies the list. Row order therefore always follows the list the
 * caller passed in.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AnalysisHomeworkModel.CommitDetail;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

  /**
 * Description : 完成情况列表
 */
public class CompletionListAdapter extends BaseAdapter {

    private Context context;
    private List<CommitDetail> details;
    /**
     * Looked up with getAppraise()+1, so appraisal values run from -1, shown as the dash, up to 3,
     * the last label.
     */
    private static final String[] APPRAISE_NAMES = {"-", "待合格", "合格", "良好", "优秀"};

    public CompletionListAdapter(Context context, List<CommitDetail> data) {
        this.context = context;
        this.details = data;
    }

    /**
     * Reorders the caller's own list, the one stored by the constructor, so the caller sees the
     * new order too.
     */
    public void sortByTimeCost(boolean ascending){
        CommitTimeComparator comparator = new CommitTimeComparator(ascending);
        Collections.sort(details, comparator);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompletionViewHolder holder;
        if (convertView == null) {
            holder = new CompletionViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.homework_analysis_detai_completion_list_iteml, null);
            holder.userName = (TextView) convertView.findViewById(R.id.user_name);
            holder.completionTime = (TextView) convertView.findViewById(R.id.completion_time);
            holder.appraise = (TextView) convertView.findViewById(R.id.appraise);
            convertView.setTag(holder);
        } else {
            holder = (CompletionViewHolder) convertView.getTag();
        }
        CommitDetail item = (CommitDetail) getItem(position);
        holder.userName.setText(item.getUserName());

        String timeCost = "-";

        // A time of zero or less keeps the dash. Otherwise the time is split into hours and
        // minutes: for example, 135 gives 2 hours and 15 minutes.
        int time = item.getTimeCost();
        if(time>0){
            int hour = time/60;
            int min = time%60;
            timeCost = String.valueOf(hour) + "小时" + String.valueOf(min) + "分钟";
        }

        holder.completionTime.setText(timeCost);
        holder.appraise.setText(APPRAISE_NAMES[item.getAppraise()+1]);

        View container = convertView.findViewById(R.id.completion_list_item_container);
        // Even positions get white and odd positions the other color, so the striping follows
        // position, not the item, and survives sorting.
        if(position%2 == 0){
            container.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else{
            container.setBackgroundColor(Color.parseColor("#f9f9f8"));
        }


        return convertView;
    }



    private class CompletionViewHolder {
        TextView userName;
        TextView completionTime;
        TextView appraise;
    }

    private class CommitTimeComparator implements Comparator{
        private boolean ascending;

        CommitTimeComparator(boolean ascending){
            this.ascending = ascending;
        }

        /**
         * Ascending returns one minus two so shorter times come first; descending swaps the
         * operands so longer times come first. For example, 30 and 90 give -60 ascending and 60
         * descending.
         */
        public int compareTimeCost(CommitDetail one, CommitDetail two){
            if(ascending)
                return one.getTimeCost() - two.getTimeCost();
            else
                return two.getTimeCost() - one.getTimeCost();
        }

        /**
         * This is a raw Comparator, so the casts require every element of the sorted list to be a
         * CommitDetail.
         */
        @Override
        public int compare(Object o1, Object o2) {
            return compareTimeCost((CommitDetail)o1, (CommitDetail)o2);
        }
    }
}
