/*
 * Binds a list of homework models to rows that show a day header, a title, content, commit or read
 * counts, an unmarking count, a commit button and a deadline. getView works out the header by
 * comparing each item's create time with the date taken at construction and with the previous
 * item. It then picks the button and counts by commit type and by the current user's role. Upload
 * status is copied from HomeworkCommitUploader's records into the models in the constructor and on
 * every notifyDataSetChanged, and updateCommitButton turns that status into the button's look and
 * click target. Row clicks go to HomeworkItemClickListener, which reads this adapter's
 * package-visible fields and calls submitHomework.
 */
package com.iflytek.eclass.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.api.asyncupload.HomeworkCommitUploader;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.db.upload.HomeworkInfo;
import com.iflytek.eclass.models.HomeworkListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

/**
 * Rows are inflated with a null parent, which is the case this lint suppression covers.
 */
@SuppressLint("InflateParams")
public class HomeworkListAdapter2 extends BaseAdapter {

    //Class consts
    public static final int TYPE_COMMIT = 1;

    /**
     * Compared with getCommitType(). Rows of this type show the read count and the homework_readed
     * label.
     */
    public static final int TYPE_READ = 2;

    public static final int TYPE_GRADED = 3;

    private static final String TAG = "SpecificHomeworkAdapter";

    /**
     * Values of getHomeworkStatus(). Values 1 and 2 both give a disabled committing button, 3
     * gives a failed button that opens the upload task list, and any other value gets the normal
     * commit button.
     */
    private static final int STATUS_UPLOADING = 1;
    private static final int STATUS_UPLOAD_PENDING = 2;
    private static final int STATUS_FAILED = 3;

    private static final int DISPLAY_LIMIT = 5;

    //Variables
    ArrayList<Integer> todayParts = new ArrayList<Integer>();

    int mode = 0;

    /**
     * Package-visible, like homeworks and application, so HomeworkItemClickListener and
     * UploadTaskClickListener can start activities and read items.
     */
    Context context;
    /**
     * Held by reference, and syncUploadStatus writes status into these same model objects.
     */
    List<HomeworkListModel> homeworks;
    private LayoutInflater inflater;
    EClassApplication application;

    /**
     * Its commit records are the source of each homework's upload status.
     */
    private HomeworkCommitUploader uploadManager;

    //Classes
    class ViewHolder {
        LinearLayout rootLayout;
        TextView timeDayView;
        TextView titleView;
        TextView contentView;
        TextView alreadyCommitCountView;
        RelativeLayout dateLayout;
        View dividerLine;
        TextView unmarkingCountView;
        Button commitButton;
        TextView alreadyCommitLabel;
        LinearLayout unmarkingLayout;
        TextView deadlineView;
    }

    //Constructor
    public HomeworkListAdapter2(Context context, List<HomeworkListModel> homeworks, EClassApplication application, int mode) {
        this.context = context;
        this.homeworks = homeworks;
        inflater = LayoutInflater.from(context);
        Timestamp time = new Timestamp(System.currentTimeMillis());
        // Today's year, month, day and hour are taken once here. describeDay compares every item
        // with this fixed value, so the adapter does not see a change of day while it lives.
        this.todayParts = toDateParts(time);
        this.application = application;
        this.mode = mode;

        uploadManager = HomeworkCommitUploader.getInstance(context);
        // Syncing before the first getView makes rows show the uploader's status rather than the
        // status the models arrived with.
        syncUploadStatus();
    }

    //Private methods
    // 依次取出年、月、日、小时
    private ArrayList toDateParts(Timestamp time) {
        ArrayList<Integer> dateParts = new ArrayList<Integer>();
        // Timestamp.toString() gives yyyy-mm-dd hh:mm:ss.f, so splitting on '-' yields the year,
        // the month and a day-plus-time rest. For example, 2015-01-08 09:30:00.0 gives [2015, 1,
        // 8, 9].
        String[] s = ((time.toString()).split("-"));

        for (int i = 0; i < 3; i++) {
            // The third piece is split on the space for the day and then on ':' for the hour, so
            // the list ends with four entries.
            if (i == 2) {
                String[] e = ((s[2].toString()).split(" "));
                dateParts.add(Integer.parseInt(e[0]));
                String[] f = e[1].toString().split(":");
                e[1] = f[0];
                dateParts.add(Integer.parseInt(e[1]));
            } else {
                dateParts.add(Integer.parseInt(s[i]));
            }
        }
        return dateParts;
    }

    /**
     * Copies upload status into homeworks with a matching id. The first record with that id wins,
     * and homeworks with no record keep their current status. With no records the models are left
     * untouched.
     */
    private void syncUploadStatus() {
        List<HomeworkInfo> commitrecords = uploadManager.getCommitRecords();
        if (null == commitrecords || 0 == commitrecords.size()) {
            return;
        }

        for (HomeworkListModel line : homeworks) {
            int homeworkId = line.getHomeworkId();
            LogUtil.error(TAG, "list homeworkId " + homeworkId);
            for (HomeworkInfo uploadHomework : commitrecords) {
                if (homeworkId == uploadHomework.getHomeworkId()) {
                    LogUtil.error(TAG, "find one");
                    line.setHomeworkStatus(uploadHomework.getStatus());
                    break;
                }
            }
        }
        LogUtil.error(TAG, "update data from DB");
    }

    /**
     * Requests the extended feed list for this one homework id, sent as sourceIds, and
     * FeedDetailCallback handles the reply. With no token an error toast is shown and no request
     * is sent.
     */
    void submitHomework(int position) {
        RequestParams params = new RequestParams();
        params.put("userId", application.getCurrentUser().getUserId());
        params.put("typeExt", 1);// 1为班级，3为教育圈
        List<String> list = new ArrayList<String>();
        list.add(String.valueOf(homeworks.get(position).getHomeworkId()));
        // Joining a one-element list gives the bare id, for example "42".
        params.put("sourceIds", StringUtil.join(list, ","));
        if (null == application.getToken()) {
            ToastUtil.showErrorToast(context, context.getResources().getString(R.string.info_token_fail));
            return;
        }

        // The token is added to the query string by hand, while the other values travel in params.
        String url = ApiUrls.EXTEND_FEED_LIST_ALT_URL + "&" + "access_token=" + application.getToken();
        application.getClient().get(context, url, params, new FeedDetailCallback(this));
    }

    /**
     * Called only for students on commit-type homework that has isHasNew set. Every branch sets
     * clickability, background, text and colour.
     */
    private void updateCommitButton(ViewHolder holder, HomeworkListModel line, int position) {
        LogUtil.error(TAG, "updateCommitBtnStatus homeworkStatus is " + line.getHomeworkStatus());
        switch (line.getHomeworkStatus()) {
            case STATUS_UPLOADING:
            case STATUS_UPLOAD_PENDING:
                LogUtil.error(TAG, "updateCommitBtnStatus homeworkStatus is uploading");
                holder.commitButton.setClickable(false);
                holder.commitButton.setBackgroundResource(R.drawable.homework_commit_already);
                holder.commitButton.setText(context.getResources().getString(R.string.homework_commiting));
                holder.commitButton.setTextColor(Color.parseColor("#cacacb"));
                break;
            case STATUS_FAILED:
                LogUtil.error(TAG, "updateCommitBtnStatus homeworkStatus is fail");
                holder.commitButton.setClickable(true);
                holder.commitButton.setBackgroundResource(R.drawable.btn_blue_selector);
                holder.commitButton.setText(context.getResources().getString(R.string.homework_commit_fail));
                holder.commitButton.setTextColor(context.getResources().getColor(R.color.homework_commit_blue));

                // A failed upload sends the user to the upload task list instead of resubmitting.
                holder.commitButton.setOnClickListener(new UploadTaskClickListener(this));
                break;
            default:
                holder.commitButton.setClickable(true);
                holder.commitButton.setBackgroundResource(R.drawable.btn_blue_selector);
                holder.commitButton.setText(context.getResources().getString(R.string.commit_homework));
                holder.commitButton.setTextColor(context.getResources().getColor(R.color.homework_commit_blue));

                // Covers status 0 and any value other than 1, 2 and 3.
                holder.commitButton.setOnClickListener(new HomeworkClickListener2(this, line, position));
                break;
        }
    }

    //Public methods
    public String formatDeadline(String timeStr) {// 2015-01-08 00:00:00
        // With 2015-01-08 00:00:00, splited[0] is 2015, so the substring runs from index 5 to
        // length minus 3, giving 01-08 00:00. The input needs a '-' and at least three trailing
        // characters to cut.
        String[] splited = timeStr.split("-");
        // 去掉2015-,去掉:00
        return timeStr.substring(splited[0].length() + "-".length(), timeStr.length() - ":00".length());
    }

    /**
     * Compares the year, then the month, then the day with todayParts. A match on all three gives
     * 今天, a day exactly one less in the same month gives 昨天, any other day of the same year gives
     * otherDay, and a different year gives lastyear. For example, with today 2015-03-01, the date
     * 2015-02-28 gives otherDay because the months differ.
     */
    public String describeDay(ArrayList<Integer> dateParts) {
        // 年
        if (todayParts.get(0).equals(dateParts.get(0))) {
            // 月
            if (todayParts.get(1).equals(dateParts.get(1))) {
                // 日期
                if (todayParts.get(2).equals(dateParts.get(2))) {
                    return "今天";
                }
                // dateParts.get(2) + 1 unboxes and reboxes, so equals compares values.
                if (todayParts.get(2).equals(dateParts.get(2) + 1)) {
                    return "昨天";
                }
                return "otherDay";
            } else {
                return "otherDay";
            }
        }
        return "lastyear";
    }

    /**
     * True only when position is above 0 and the previous item's create time has the same year,
     * month and day; the hour is ignored. Any exception, such as a create time Timestamp.valueOf
     * cannot parse, gives false, so the row shows its own header.
     */
    public boolean isSameDayAsPrevious(ArrayList<Integer> dateParts, int position) {
        try {
            if (position > 0) {
                ArrayList<Integer> previousParts = toDateParts(Timestamp.valueOf(homeworks.get
                        (position - 1).getCreateTime()));
                if (previousParts.size() > 0 && previousParts.get(0).equals(dateParts.get(0))
                        && previousParts.get(1).equals(dateParts.get(1))
                        && previousParts.get(2).equals(dateParts.get(2))) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public int getCount() {
        return homeworks.size();
    }

    @Override
    public Object getItem(int position) {
        return homeworks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.error(TAG, "enter getView");
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_homework_item_new, null);

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.date_layout);
            holder.timeDayView = (TextView) convertView.findViewById(R.id.time_day);
            holder.titleView = (TextView) convertView.findViewById(R.id.homework_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.homework_content);
            holder.alreadyCommitCountView = (TextView) convertView
                    .findViewById(R.id.already_commit_number);
            holder.unmarkingCountView = (TextView) convertView.findViewById(R.id.unmarking_number);
            holder.commitButton = (Button) convertView.findViewById(R.id.btn_commit);
            holder.dividerLine = convertView.findViewById(R.id.divide_line);
            holder.alreadyCommitLabel = (TextView) convertView.findViewById(R.id.already_commit_text);
            holder.unmarkingLayout = (LinearLayout) convertView.findViewById(R.id.unMarkingLay);
            holder.deadlineView = (TextView) convertView.findViewById(R.id.show_homework_deadtime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind because a recycled row moves to a new position.
        holder.rootLayout.setOnClickListener(new HomeworkItemClickListener(this, position));

        // Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f] form. A create time in any other
        // form throws here, unlike in isSameDayAsPrevious.
        ArrayList<Integer> dateParts = toDateParts(Timestamp.valueOf(homeworks.get(position)
                .getCreateTime()));

        String dayDesc = describeDay(dateParts);
        // In a run of consecutive same-day items, only the first shows the date header, and the
        // others show a divider line instead.
        if (isSameDayAsPrevious(dateParts, position)) {
            holder.timeDayView.setVisibility(View.INVISIBLE);
            holder.dateLayout.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.dateLayout.setVisibility(View.VISIBLE);
            holder.dividerLine.setVisibility(View.GONE);
            // Dates that are neither today nor yesterday end up with the month format of
            // dateParts[1] followed by the day format of dateParts[2], replacing the day-only text
            // set first.
            if (dayDesc.equals("otherDay") || dayDesc.equals("lastyear")) {
                holder.timeDayView.setVisibility(View.VISIBLE);

                String monthDay = String.format(context.getResources().getString(R.string.archive_growth_day), dateParts.get(2));
                holder.timeDayView.setText(monthDay);

                monthDay = String.format(context.getResources().getString(R.string.archive_growth_month_day),
                        dateParts.get(1));
                monthDay = monthDay + String.format(context.getResources().getString(R.string.archive_growth_day), dateParts.get(2));
                holder.timeDayView.setText(monthDay);
            } else {
                holder.timeDayView.setVisibility(View.VISIBLE);
                holder.timeDayView.setText(dayDesc);
            }
        }
        // The title is wrapped in # marks.
        String title = "#" + NetworkUtil.toDisplayText(homeworks.get(position).getTitle()) + "#";
        String content = NetworkUtil.toDisplayText(homeworks.get(position).getContent());
        // The literal text null also counts as empty, and an empty body hides its view.
        if (null == content || content.equals("") || content.equals("null")) {
            content = "";
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(title);
        holder.contentView.setText(content);

        String countStr = "";
        // TYPE_COMMIT counts commits and any other type counts reads. The green count is shown
        // over the student count, for example 12/40 with 12 coloured.
        if (homeworks.get(position).getCommitType() == TYPE_COMMIT) {
            countStr = "<font color=\'#25c669\'>" + homeworks.get(position).getCommitCount()
                    + "</font>";
        } else {
            countStr = "<font color=\'#25c669\'>" + homeworks.get(position).getReadCount()
                    + "</font>";
        }
        holder.alreadyCommitCountView.setText(Html.fromHtml(countStr + "/"
                + homeworks.get(position).getStuCount()));

        // The unmarking count is shown in red over the student count in the same way.
        countStr = "<font color=\'#f34422\'>" + homeworks.get(position).getUnAppraiseCount()
                + "</font>";
        holder.unmarkingCountView.setText(Html.fromHtml(countStr + "/"
                + homeworks.get(position).getStuCount()));
        // For TYPE_COMMIT, teachers see the unmarking count and no button. Students on a
        // homework without isHasNew get a disabled "already committed" button; with isHasNew the
        // button follows the upload status.
        if (homeworks.get(position).getCommitType() == TYPE_COMMIT) {
            holder.alreadyCommitLabel.setText(context.getResources().getString(
                    R.string.already_commit));
            holder.commitButton.setVisibility(View.VISIBLE);

            if (!homeworks.get(position).isHasNew()) {
                if (application.getCurrentUser().getRoleName().equals("teacher")) {
                    holder.commitButton.setVisibility(View.GONE);
                    holder.unmarkingLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.commitButton.setClickable(false);
                    holder.commitButton.setBackgroundResource(R.drawable.homework_commit_already);
                    holder.commitButton.setText(context.getResources().getString(
                            R.string.commit_already));
                    holder.commitButton.setTextColor(Color.parseColor("#cacacb"));
                    holder.unmarkingLayout.setVisibility(View.GONE);
                }
            } else {
                if (application.getCurrentUser().getRoleName().equals("teacher")) {
                    holder.commitButton.setVisibility(View.GONE);
                    holder.unmarkingLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.unmarkingLayout.setVisibility(View.GONE);
                    updateCommitButton(holder, homeworks.get(position), position);
                }
            }
        } else if (homeworks.get(position).getCommitType() == TYPE_READ) {
            // TYPE_READ hides both the commit button and the unmarking count for every role.
            holder.commitButton.setVisibility(View.GONE);
            holder.unmarkingLayout.setVisibility(View.GONE);

            holder.alreadyCommitLabel.setText(context.getResources().getString(
                    R.string.homework_readed));
            if (!homeworks.get(position).isHasNew()) {
                if (application.getCurrentUser().getRoleName().equals("teacher")) {
                }
            } else {
                if (application.getCurrentUser().getRoleName().equals("teacher")) {
                } else {
                    holder.unmarkingLayout.setVisibility(View.GONE);
                }
            }
        }

        // A null or empty deadline hides the view. Other deadlines are shortened by formatDeadline
        // and placed after the set_homework_deadtime label.
        String deadline = homeworks.get(position).getDeadLine();
        if (deadline != null && !deadline.equals("")) {
            deadline = formatDeadline(deadline);
            deadline = context.getResources().getString(R.string.set_homework_deadtime) + deadline;
            holder.deadlineView.setText(deadline);
            holder.deadlineView.setVisibility(View.VISIBLE);
        } else {
            holder.deadlineView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        LogUtil.error(TAG, "enter notifyDataSetChange");
        // Upload status is synced again on each data change, so status the uploader has written
        // since the last call reaches the models.
        super.notifyDataSetChanged();
        syncUploadStatus();
    }
}
