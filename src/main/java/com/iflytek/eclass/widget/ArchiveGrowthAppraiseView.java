/*
 * Renders one praise or criticism entry in the growth archive timeline. queryIds reads the
 * AppraiseItemGetModel at the given position, picks icon, strings and highlight colour by item
 * type, and builds a sentence with the item name highlighted. It then lays out the date header
 * from two date lists: lastDate is the reference getDayLabel measures against, while nowDate is
 * stored so isSameDate can hide the header for an entry on the same day. The entry's own [year,
 * month, day, hour] is returned, and getPeriodLabel turns its hour into the caption.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.IdQuery;
import com.iflytek.eclass.models.AppraiseItemGetModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 档案-成长，表现点评部分
 */
public class ArchiveGrowthAppraiseView extends LinearLayout {

    /**
     * Views are read through this field, for example holder.image, so it must be set before
     * queryIds runs; both constructors set it via initView.
     */
    ArchiveGrowthAppraiseHolder holder = null;
    private Context context;

    public ArchiveGrowthAppraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ArchiveGrowthAppraiseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {

        // The holder is created before inflation so the lookups below can fill its view fields.
        holder = new ArchiveGrowthAppraiseHolder();
        inflate(context, R.layout.archivie_record_performance, this);
        holder.content = (TextView) findViewById(R.id.growth_performance_content);
        holder.image = (ImageView) findViewById(R.id.growth_performance_img);
        holder.teacher = (TextView) findViewById(R.id.growth_performance_teacher);
        holder.day = (TextView) findViewById(R.id.growth_day);
        holder.month = (TextView) findViewById(R.id.growth_month);
        holder.time = (TextView) findViewById(R.id.growth_performance_time);
        holder.dotted = (ImageView) findViewById(R.id.growth_performance_dotted);
        holder.layout = (LinearLayout) findViewById(R.id.archive_record_perf_lay);
    }

    public IdQuery getHolder() {
        return holder;
    }

    public class ArchiveGrowthAppraiseHolder implements IdQuery {

        TextView content;
        ImageView image;
        TextView teacher;
        TextView day;
        TextView month;
        TextView time;
        ImageView dotted;
        LinearLayout layout;

        /**
         * Date parts of the reference entry that isSameDate compares against. The list starts
         * empty, takes nowDate at the start of queryIds and ends holding the rendered entry's own
         * parts.
         */
        ArrayList<Integer> dateList = new ArrayList<Integer>();

        // 全角转半角的方法
        private String ToDBC(String input) {
            // Maps the ideographic space U+3000 to an ASCII space. It shifts the full-width forms
            // U+FF01..U+FF5E down by 65248 to ASCII 33..126, so full-width 'Ａ' (65313) becomes 'A'
            // (65). Each char maps to one char, so the length never changes, which the span
            // offsets in queryIds rely on. The curly quotes lie outside this range and are kept.
            char[] c = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                if (c[i] == 12288) {
                    c[i] = (char) 32;
                } else if (c[i] > 65280 && c[i] < 65375) {
                    c[i] = (char) (c[i] - 65248);
                }
            }
            return new String(c);
        }

        /**
         * Splits Timestamp.toString on '-', then the day part on ' ' and the time on ':', giving
         * four Integers: year, month, day, hour.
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

        /**
         * Classifies by the hour at index 3. Hours 7–11 give the morning caption, 12–13 noon and
         * 14–17 afternoon; all others, 0–6 and 18–23, give the evening one. Hour 13 lands in the
         * noon branch because that test runs before the 13 < hour test.
         */
        public String getPeriodLabel(ArrayList<Integer> al) {

            String nowDate = "";
            if ((6 < al.get(3)) && (al.get(3) < 12)) {
                nowDate = "上午课后评价";
            } else if ((12 <= al.get(3)) && (al.get(3) <= 13)) {
                nowDate = "午间评价";
            } else if ((13 < al.get(3)) && (al.get(3) <= 17)) {
                nowDate = "下午课后评价";
            } else {
                nowDate = "晚间评价";
            }
            return nowDate;
        }

        /**
         * lastDate is the reference day. The same year, month and day gives 今天, and a reference
         * day exactly one greater in the same month gives 昨天. Any other day of the same year gives
         * "otherDay" and a different year gives "lastyear", so an entry from the final day of the
         * previous month is not called yesterday. For example, reference [y, 5, 8] and entry [y,
         * 5, 7] give 昨天.
         */
        public String getDayLabel(ArrayList<Integer> currentDate, ArrayList<Integer> lastDate) {

            String day = "";
            if (lastDate.get(0).equals(currentDate.get(0))) {
                if (lastDate.get(1).equals(currentDate.get(1))) {
                    if (lastDate.get(2).equals(currentDate.get(2))) {
                        day = "今天";
                    } else if (lastDate.get(2).equals(currentDate.get(2) + 1)) {
                        day = "昨天";
                    } else {
                        day = "otherDay";
                    }
                } else {
                    day = "otherDay";
                }
            } else {
                day = "lastyear";
            }
            return day;
        }

        @SuppressWarnings("unchecked")
        @Override
        public ArrayList<Integer> queryIds(Context context, EClassApplication app, ArrayList objectList,
                int position, String mId, ArrayList<Integer> lastDate, String childId,ArrayList<Integer> nowDate) {

            // Must precede isSameDate below, which compares the entry with this stored value. The
            // local dateList declared further down shadows this field only inside this method.
            dateList = nowDate;
            
            // Item types 2 and 4 take the criticism icon, strings and colour; every other type
            // takes the praise ones.
            if (((AppraiseItemGetModel) objectList.get(position)).getAppraiseItemType() == 2
                    || ((AppraiseItemGetModel) objectList.get(position)).getAppraiseItemType() == 4) {
                holder.image.setImageResource(R.drawable.archive_group_cry);

                // 表现名称，和科目
                String courseName = ((AppraiseItemGetModel) objectList.get(position)).getAppraiseItemName();
                String teacherSubject = ((AppraiseItemGetModel) objectList.get(position)).getSubjectName();
                String subject = "";
                // A null or empty subject adds nothing; otherwise it is wrapped in parentheses.
                if (teacherSubject != null && !teacherSubject.equals("")) {
                    subject = "(" + teacherSubject + ")";
                }
                String addContent = context.getResources().getString(R.string.contact_fragment_critism_add_contnet);
                String perforContent = context.getResources().getString(R.string.critism_perfor_content);
                // 拼装表现点评

                String firstHalf = String.format(addContent, ((AppraiseItemGetModel) objectList.get(position))
                        .getUserName(), subject) + String.format(perforContent, childId);
                // The formatted author, subject and child text is followed by the item name in
                // curly quotes and a fixed ending; ToDBC then turns full-width characters into
                // ASCII.
                String Content = ToDBC(firstHalf
                        + "“"
                        + courseName
                        + "”"
                        + context.getResources().getString(R.string.contact_fragment_critism_contnet));

                SpannableStringBuilder spStr2 = new SpannableStringBuilder(Content);
                // Marks the first char of courseName: firstHalf plus one quote char. A 10-char
                // firstHalf and a 4-char name give a span from 11 to 15, which holds only because
                // ToDBC keeps the length.
                int start = firstHalf.length() + "”".length();
                int end = start + courseName.length();
                spStr2.setSpan(
                        new ForegroundColorSpan(Color.parseColor(context.getResources().getString(
                                R.string.archive_perfomance_criti_color))), start, end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spStr2.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // A relative size of 1 leaves the text size unchanged.
                spStr2.setSpan(new RelativeSizeSpan(1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.content.setText(spStr2);

            } else {
                holder.image.setImageResource(R.drawable.archive_group_smile);

                // 表现名称，和科目
                String courseName = ((AppraiseItemGetModel) objectList.get(position)).getAppraiseItemName();

                String teacherSubject = ((AppraiseItemGetModel) objectList.get(position)).getSubjectName();
                String subject = "";
                if (teacherSubject != null && !teacherSubject.equals("")) {
                    subject = "(" + teacherSubject + ")";
                }
                String addContent = context.getResources().getString(R.string.contact_fragment_praise_add_contnet);
                String perforContent = context.getResources().getString(R.string.praise_perfor_content);
                // 拼装表现点评

                String firstHalf = String.format(addContent, ((AppraiseItemGetModel) objectList.get(position))
                        .getUserName(), subject) + String.format(perforContent, childId);

                String Content = ToDBC(firstHalf
                        + "“"
                        + courseName
                        + "”"
                        + context.getResources().getString(R.string.contact_fragment_praise_contnet));
                SpannableStringBuilder spStr = new SpannableStringBuilder(Content);
                // Same offsets as the criticism branch, with the praise colour.
                int start = firstHalf.length() + "”".length();
                int end = start + courseName.length();
                spStr.setSpan(
                        new ForegroundColorSpan(Color.parseColor(context.getResources().getString(
                                R.string.contact_order_color))), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spStr.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spStr.setSpan(new RelativeSizeSpan(1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(spStr);

            }

            // Set by getDayLabel below to 今天, 昨天, "otherDay" or "lastyear"; the last two branches
            // then reuse it for the month label text.
            String day = "";
            // 判断日期
            ArrayList dateList = toDateParts(((AppraiseItemGetModel) objectList.get(position)).getCreateTime());
            // 判断当前日期，是"昨天"，"今天"，还是"具体日期"
            day = getDayLabel(dateList, lastDate);

            // The entry has the same year, month and day as the stored reference, with the hour
            // ignored, so the dot and every date view are hidden and the left background is used.
            if (isSameDate(dateList)) {

                holder.dotted.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
                holder.day.setVisibility(View.GONE);
                holder.month.setVisibility(View.GONE);

                holder.layout.setBackgroundResource(R.drawable.archive_record_perf_bg_left);

            } else if (!day.equals("otherDay") && !day.equals("lastyear")) // 是今天或昨天

            {
                // Today or yesterday: the label goes in the time view and the day/month pair is
                // hidden.
                holder.time.setVisibility(View.VISIBLE);
                holder.day.setVisibility(View.GONE);
                holder.month.setVisibility(View.GONE);

                holder.time.setText(day);

                holder.dotted.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundResource(R.drawable.archive_record_perf_normal);
            }

            else {

                // Older entries show the day number. The month view gets a month-only label for
                // "otherDay" and a year-and-month label for "lastyear".
                holder.time.setVisibility(View.GONE);
                holder.day.setVisibility(View.VISIBLE);
                holder.month.setVisibility(View.VISIBLE);

                String dayFormat = context.getResources().getString(R.string.archive_growth_day);

                String dayText = String.format(dayFormat, dateList.get(2));
                holder.day.setText(dayText);

                String monthFormat = "";
                if (day.equals("otherDay")) {
                    monthFormat = context.getResources().getString(R.string.archive_growth_month_day);
                    day = String.format(monthFormat, dateList.get(1));
                } else {
                    monthFormat = context.getResources().getString(R.string.archive_growth_month);
                    day = String.format(monthFormat, dateList.get(0), dateList.get(1));
                }

                holder.month.setText(day);

                holder.dotted.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundResource(R.drawable.archive_record_perf_normal);
            }

            // 判断当前经过哪个时期，返回"上午课后评价" or "午间评价" ...
            String period = getPeriodLabel(dateList);

            // The teacher view shows the period caption, not a person's name.
            holder.teacher.setText(period);

            // Replaces nowDate with this entry's own parts, so the holder keeps and returns the
            // date of the last entry it rendered.
            this.dateList = dateList;

            return this.dateList;
        }

        /**
         * Returns false while no reference is stored, because an empty list fails the size check.
         * Otherwise it compares only year, month and day, so entries at hour 9 and hour 20 of one
         * day match.
         */
        public boolean isSameDate(ArrayList<Integer> currentDate) {
            if (dateList.size() > 0 && dateList.get(0).equals(currentDate.get(0))
                    && dateList.get(1).equals(currentDate.get(1)) && dateList.get(2).equals(currentDate.get(2))) {
                return true;
            }

            return false;
        }

    }
}
