/*
 * Renders one class-feed post in the growth archive timeline. queryIds reads the FeedModel at the
 * given position and shows its attachments, homework title or text, publisher labels and owner
 * name. It registers an EllipsizeLayoutListener on the content and a FeedAttachmentClickListener
 * on the row, then sets the date header with the same today/yesterday/other-day rules as the
 * appraisal row. Dates travel as [year, month, day, hour] lists: nowDate is stored for isSameDate,
 * lastDate is the reference for getDayLabel, and the post's own parts are returned.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.IdQuery;
import com.iflytek.eclass.db.upload.UploadDbManager;
import com.iflytek.eclass.models.FeedLabelModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.TaskUtil;
import com.iflytek.eclass.views.FeedDetailView;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.iflytek.utilities.superEdit.SpanTextView;

import java.sql.Timestamp;
import java.util.ArrayList;

import org.jsoup.helper.StringUtil;

/**
 * 档案-成长，班级圈部分
 */
public class ArchiveGrowthFeedView extends LinearLayout{

    /**
     * Public, so other classes can reach the holder's views without going through getHolder.
     */
    public ArchiveGrowthFeedHolder holder;
    private Context context;
    /**
     * Upload database that syncStatus queries for a post's local upload record.
     */
    private UploadDbManager uploadDb;
    /**
     * Feed status values; syncStatus maps the upload record states 2 and 3 onto them.
     */
    public static final int STATUS_SUBMITTED = 2;
    public static final int STATUS_REJECTED = 3;
    
    public ArchiveGrowthFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        
    }
    public ArchiveGrowthFeedView(Context context) {
        super(context);
        this.context = context;
        uploadDb=UploadDbManager.getInstance(context);
        initView();
    }
    
    private void initView()
    {
        // The holder is created before inflation so the lookups below can fill its view fields.
        holder = new ArchiveGrowthFeedHolder();
        inflate(context, R.layout.archivie_record_feed, this);
        holder.content = (SpanTextView) findViewById(R.id.growth_feed_content);
        holder.day = (TextView) findViewById(R.id.growth_feed_day);
        holder.month = (TextView) findViewById(R.id.growth_feed_month);
        holder.time = (TextView) findViewById(R.id.growth_feed_time);
        holder.dotted = (ImageView) findViewById(R.id.growth_feed_dotted);
        holder.teacher = (TextView) findViewById(R.id.growth_feed_teacher);
        holder.layout = (LinearLayout) findViewById(R.id.growth_feed_whole_lay);
        // Looked up by the same id as layout, so both fields hold the whole row, and the click
        // listener set in queryIds covers the entire entry.
        holder.clickLayout = (LinearLayout) findViewById(R.id.growth_feed_whole_lay);
        holder.videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        holder.videoPreview = (ImageView) findViewById(R.id.video_preview);
        holder.labels=(TextView)findViewById(R.id.labels_show);
        holder.answerCardImg=(ImageView)findViewById(R.id.answer_card_img);
        holder.attachLayout=(CommonAttachView)findViewById(R.id.attach_layout);
    }
    
    public IdQuery getHolder()
    {
        return holder;
    }
    
    
    public class ArchiveGrowthFeedHolder implements IdQuery {

        SpanTextView content;
        TextView day;
        TextView month;
        TextView time;
        ImageView dotted;
        TextView teacher;
        LinearLayout layout;
        LinearLayout clickLayout;
        RelativeLayout videoLayout;
        ImageView videoPreview;
        
        public TextView labels;
        public ImageView answerCardImg;
        CommonAttachView attachLayout;
        
        /**
         * Reference date parts: empty at first, set from nowDate when queryIds starts and replaced
         * by the post's own parts when it ends.
         */
        ArrayList<Integer> dateList = new ArrayList<Integer>();

        // lets the ellipsize listener reach this holder's view
        final ArchiveGrowthFeedView feedView = ArchiveGrowthFeedView.this;
        
        /**
         * Splits Timestamp.toString on '-', then the day part on ' ' and the time on ':', giving
         * year, month, day and hour as Integers.
         */
        @SuppressWarnings("rawtypes")
        private ArrayList toDateParts(Timestamp timeStamp) {
            ArrayList al = new ArrayList();
            String[] dates = timeStamp.toString().split("-");
            for (int i = 0; i < 3; i++) {
                if (i == 2) //拆分日子和时间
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
         * Changes only a post whose status is STATUS_SUBMITTED and that has a local upload record.
         * Upload state 2 keeps it submitted, 3 marks it rejected, and any other state leaves it
         * unchanged. The record is looked up twice, once for the null check and once for the
         * switch.
         */
        final void syncStatus(FeedModel feedModel) {
            if (feedModel.getStatus() == STATUS_SUBMITTED
                    && uploadDb.findTweetInfo(feedModel.getId()) != null) {
                switch (uploadDb.findTweetInfo(feedModel.getId()).getUploadStatus()) {
                    case 2:
                        feedModel.setStatus(STATUS_SUBMITTED);
                        break;
                    case 3:
                        feedModel.setStatus(STATUS_REJECTED);
                        break;
                    }
            }
        }
        
        /**
         * Starts FeedDetailView with the post id under the "feedId" extra, using the outer view's
         * context.
         */
        final void openDetail(FeedModel model) {
           Intent i = new Intent();
           i.setClass(context, FeedDetailView.class);
           Bundle bundle = new Bundle();
           bundle.putSerializable("feedId", model.getId());
           i.putExtras(bundle);
           context.startActivity(i);
           
        }
        
        /**
         * Joins label names with two spaces and nothing after the last one, so names A, B and C
         * give "A  B  C"; an empty label list gives an empty string.
         */
        public String getLabelText(FeedModel feedModel)
        {
            String labelShowText="";
            ArrayList<FeedLabelModel> labels=feedModel.getLabels();
            
            for (int i = 0; i < labels.size(); i++) {
                
                if (i!=labels.size()-1)
                {
                    labelShowText+=labels.get(i).getLabelName()+"  ";
                }
                else
                {
                    labelShowText+=labels.get(i).getLabelName();
                }
                
            }
            
            return labelShowText;
            
        }
        /**
         * lastDate is the reference. The same year, month and day gives 今天, a reference day one
         * greater in the same month gives 昨天, another day of the same year gives "otherDay", and a
         * different year gives "lastyear".
         */
        public String getDayLabel(ArrayList<Integer> currentDate, ArrayList<Integer> lastDate)
        {
            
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
                    day ="otherDay";
                }
            } else {
                day = "lastyear" ;
            }
            return day;
        }
        
        /**
         * After queryIds this is the rendered post's own date parts.
         */
        public ArrayList<Integer> getDateList()
        {
            return dateList;
        }
        
        @SuppressWarnings("unchecked")
        @Override
        public ArrayList<Integer> queryIds(Context context, EClassApplication app,
                ArrayList objectList, int position, String mId, ArrayList<Integer> lastDate,String childId,ArrayList<Integer> nowDate) {
            
            // Must precede isSameDate below. The local dateList declared later shadows this field
            // only inside this method.
            dateList = nowDate;
            
            FeedModel feedModel = (FeedModel)objectList.get(position) ;
            
            // The attachment view is shown and filled only when the post has attachments.
            if(feedModel.getAttachments().size()>0)
            {

                holder.attachLayout.setVisibility(VISIBLE);
                holder.attachLayout.setData(context, feedModel); 
            }else
            {
                holder.attachLayout.setVisibility(GONE);
            }
            
            
            // Hidden by default; only a homework post of type 2 or 3 shows the answer-card icon.
            holder.answerCardImg.setVisibility(View.GONE);
            
            // A homework post with a non-empty title takes precedence over plain content. Its text
            // comes from TaskUtil.addTaskTitle, and links are activated through
            // GroupUtil.startLink.
            if (feedModel.getHomeworkAssign() != null && !StringUtils.isEmpty(feedModel.getHomeworkAssign().getTitle()))
            {
                
                holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(TaskUtil.addTaskTitle(context, feedModel, false));
                GroupUtil.startLink(context, holder.content);

                
                if(feedModel.getHomeworkAssign().getType() == 2
                        || feedModel.getHomeworkAssign().getType() == 3)
                {
                    holder.answerCardImg.setVisibility(View.VISIBLE);
                }else
                {
                    holder.answerCardImg.setVisibility(View.GONE);
                }
                
            }else if (StringUtil.isBlank(feedModel.getContent())) {

                // Blank content hides the text view entirely.
                holder.content.setVisibility(View.GONE);
            }
            else
            {
                holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                holder.content.setVisibility(View.VISIBLE);
                // Set as a spannable buffer so the link handling can attach clickable spans to the
                // text.
                holder.content.setText(feedModel.getContent(), TextView.BufferType.SPANNABLE);
                GroupUtil.startLink(context, holder.content);
            }
            
            // The listener is given the holder and is called once the content view has been laid
            // out.
            holder.content.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsizeLayoutListener(this));

            //发布者标识显示
            if (feedModel.getLabels().size()>0)
            {
                holder.labels.setVisibility(View.VISIBLE);
                holder.labels.setText(getLabelText(feedModel));
            }
            else
            {
                // INVISIBLE keeps the labels' space in the layout, unlike GONE.
                holder.labels.setVisibility(View.INVISIBLE);
            }
            
            // The post's create time is a millisecond value, wrapped in a Timestamp before it is
            // split into date parts.
            String day="";
            String day2;
            ArrayList dateList = toDateParts(new Timestamp(feedModel.getCreateTime()));
            
            //判断当前日期，是"昨天"，"今天"，还是"具体日期"
            day = getDayLabel(dateList,lastDate) ;
            
          //如果当前时间和上条记录的时间是同一天
            if (isSameDate(dateList)) {
                 
                    // Same day as the stored reference, hour ignored: the dot and all date views
                    // are hidden.
                    holder.month.setVisibility(View.GONE) ;
                    holder.day.setVisibility(View.GONE) ;
                    holder.dotted.setVisibility(View.GONE) ;
                    holder.time.setVisibility(View.GONE) ;
                    
                    if (feedModel.getAttachments().size()>0)
                    {
                        holder.layout.setBackgroundResource(R.drawable.archive_record_bg_left);
                    }
                    else
                    {
                        holder.layout.setBackgroundResource(R.drawable.archive_record_bg_left);
                    }
                    
            }
            else if(day.equals("otherDay")||day.equals("lastyear"))
            {
                
                // Older posts show the day number. The month view gets a month-only label for
                // "otherDay" and a year-and-month label for "lastyear".
                holder.time.setVisibility(View.GONE) ;
                holder.day.setVisibility(View.VISIBLE) ;
                holder.month.setVisibility(View.VISIBLE) ;
        
                
                String dayFormat=context.getResources().getString(R.string.archive_growth_day);
                day2 = String.format(dayFormat, dateList.get(2));
                holder.day.setText(day2) ;
                
                String monthFormat="";
                if (day.equals("otherDay"))
                {
                    monthFormat=context.getResources().getString(R.string.archive_growth_month_day);
                    day = String.format(monthFormat, dateList.get(1));
                }
                else
                {
                    monthFormat=context.getResources().getString(R.string.archive_growth_month);
                    day = String.format(monthFormat,dateList.get(0),dateList.get(1));
                }
                  
                holder.month.setText(day) ;

                holder.dotted.setVisibility(View.VISIBLE) ;
                if (feedModel.getAttachments().size()>0)
                {
                    holder.layout.setBackgroundResource(R.drawable.archive_record_normal_left);
                }
                else
                {
                    holder.layout.setBackgroundResource(R.drawable.archive_record_normal_left);
                }
            }
            else //是今天或昨天
            {
                // Today or yesterday: the label goes in the time view and the day/month pair is
                // hidden.
                holder.time.setVisibility(View.VISIBLE) ;
                holder.month.setVisibility(View.GONE) ;
                holder.day.setVisibility(View.GONE) ;
                
                holder.time.setText(day) ;
                
                holder.dotted.setVisibility(View.VISIBLE) ;
                if (feedModel.getAttachments().size()>0)
                {
                    holder.layout.setBackgroundResource(R.drawable.archive_record_normal_left);
                }
                else
                {
                    holder.layout.setBackgroundResource(R.drawable.archive_record_normal_left);
                }
            }
            
            
            //显示老师
            holder.teacher.setText(feedModel.getOwner().getUserName());
            
            new ArrayList<>().addAll(feedModel.getAttachments());
            
            // The listener gets the holder, the model and the caller's context.
            holder.clickLayout.setOnClickListener(new FeedAttachmentClickListener(this,feedModel,context));  

            // Replaces nowDate with the post's own parts, so the holder keeps and returns the date
            // of the last post it rendered.
            this.dateList = dateList;
            return this.dateList;
        }
        /**
         * Returns false while the stored reference is empty. Otherwise it compares only year,
         * month and day, so two posts on one day at different hours match.
         */
        public boolean isSameDate(ArrayList<Integer> currentDate)
        {
            if ( (dateList.size() > 0 )
                    && dateList.get(0).equals(currentDate.get(0))
                    && dateList.get(1).equals(currentDate.get(1))
                    && dateList.get(2).equals(currentDate.get(2))){
                return true;
            }
            
            return false ;
        }
        
        

    }
    

}
