/*
 * Renders one remark entry of a growth timeline into an inflated layout. RemarkHolder.queryIds
 * takes the RemarkModel at a list position and fills in the content, the owner name and an icon.
 * It then turns the entry's creation timestamp into a [year, month, day, hour] list and decides
 * how the date header shows. The holder keeps the reference date passed in, so isSameDate can hide
 * the header when this entry falls on that same day. It returns the entry's own date so a
 * following call can use it as the next reference.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.IdQuery;
import com.iflytek.eclass.models.RemarkModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 品评部件
 */
public class ArchiveGrowthRemarkView extends LinearLayout {
	/**
	 * The single holder created by initViews. getHolder hands it out as IdQuery, and
	 * RemarkHolder's code reaches its views through this field.
	 */
	RemarkHolder holder = null;
	private Context context;
	
	public ArchiveGrowthRemarkView(Context context) {
		super(context);
		// Stored before initViews, which inflates the layout with it.
		this.context = context;
		initViews();
	}
	
	public ArchiveGrowthRemarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		holder = new RemarkHolder();
		// Attaches the inflated layout as children of this view, so the findViewById calls below
		// resolve against it. Run before this, they would find nothing.
		inflate(context, R.layout.archivie_record_send_word, this);
		
		holder.contentText = (TextView) findViewById(R.id.growth_sw_content);
		holder.teacherName = (TextView) findViewById(R.id.growth_sw_teacher);
		holder.image = (ImageView) findViewById(R.id.growth_sw_image);
		holder.day = (TextView) findViewById(R.id.growth_sw_day);
		holder.month = (TextView) findViewById(R.id.growth_sw_month);		
		holder.time = (TextView) findViewById(R.id.growth_send_word_time);		
		holder.dotted = (ImageView) findViewById(R.id.growth_send_word_dotted);
		holder.layout = (LinearLayout) findViewById(R.id.archive_record_send_word_lay);
	}
	
	public IdQuery getHolder() {
		return holder;
	}
	
	/**
	 * Inner (non-static) class, so the holder references inside it resolve to the enclosing view's
	 * field, which initViews set to this very instance.
	 */
	public class RemarkHolder implements IdQuery {
		/**
		 * Reference date for isSameDate. An empty list makes isSameDate return false.
		 */
		ArrayList<Integer> date = new ArrayList<Integer>();
		TextView contentText;
		TextView teacherName;
		ImageView image;
		TextView day;
		TextView month;
		TextView time;
		ImageView dotted;
		LinearLayout layout;
		
		//获取"年、月、日、时"
		private ArrayList parseDate(Timestamp timestamp){
			// Relies on the Timestamp.toString form yyyy-mm-dd hh:mm:ss.f. For the sample above,
			// splitting on "-" gives 2013, 01 and "06 13:53:10.0". The first two parse to 2013 and
			// 1; the third splits on a space into day 6 and, from its time part, hour 13, giving
			// [2013, 1, 6, 13].
			ArrayList arrayList = new ArrayList();
			String[] timestamps = timestamp.toString().split("-");
			for(int i = 0; i < 3; i++ ){
				if(i == 2){
					// 2013-01-06 13:53:10.0
					String[] accurateTime = timestamps[2].toString().split(" ");
					arrayList.add(Integer.parseInt(accurateTime[0]));				
					String hour = accurateTime[1].toString().split(":")[0];
					arrayList.add(Integer.parseInt(hour));
				}else{
					arrayList.add(Integer.parseInt(timestamps[i]));
				}
			}		
			return arrayList;
		}
		
		public String compareDate(ArrayList<Integer> date, ArrayList<Integer> today){
			// Both lists are in parseDate order and only year, month and day are read. Returns 今天
			// when all three match, 昨天 when year and month match and today's day is exactly one
			// more (today 7, date 6), otherDay for any other date in the same year, and lastyear
			// whenever the years differ.
			String whichDay = "";
			if(today.get(0).equals(date.get(0))){							//今年
				if(today.get(1).equals(date.get(1))){						//本月
					if(today.get(2).equals(date.get(2))){					//当天
						whichDay = "今天";
					}else if(today.get(2).equals(date.get(2) +1)){			//前一天
						whichDay = "昨天";
					}else{
						whichDay = "otherDay";			
					} 
				}else{
					whichDay = "otherDay";							//其他日
				}						
			}else{
				whichDay = "lastyear";								//去年及以前
			}
			return whichDay;
		}
		
		public ArrayList<Integer> getDate() {
			return date;
		}
		
		@Override
		public ArrayList<Integer> queryIds(Context context,
				EClassApplication application, ArrayList list, int position,
				String token, ArrayList<Integer> todyDate, String from, ArrayList<Integer> date) {
			String compareDate = "";
			// Must be stored before isSameDate below, which compares against it. The list entry at
			// position must be a RemarkModel.
			this.date = date;
			holder.contentText.setText(((RemarkModel) list.get(position)).getRemarkName());
			String teacherName = ((RemarkModel) list.get(position)).getOwnerName();
			holder.teacherName.setText(teacherName);
			holder.image.setImageResource(R.drawable.archive_growth_send_word);	
			// Yields [year, month, day, hour] for the entry, e.g. [2013, 1, 6, 13].
			ArrayList<Integer> dayOfSendWord = parseDate(((RemarkModel) list.get(position)).getCreateTime());
			compareDate = compareDate(dayOfSendWord, todyDate);
			// Same day as the reference: the date header, time label and dotted line are hidden
			// and the left-side background is used, so no second header appears for that day.
			if(isSameDate(dayOfSendWord)){
				holder.month.setVisibility(View.GONE);
                holder.day.setVisibility(View.GONE);
                holder.dotted.setVisibility(View.GONE);		                
                holder.time.setVisibility(View.GONE);
                holder.layout.setBackgroundResource(R.drawable.archive_record_perf_bg_left);
			}else{
			    // Today or yesterday: only the time label shows, holding the word from
			    // compareDate.
			    if(!(compareDate.equals("otherDay") || compareDate.equals("lastyear"))){
				    holder.time.setVisibility(View.VISIBLE);
				    holder.month.setVisibility(View.GONE);
				    holder.day.setVisibility(View.GONE);
					holder.time.setText(compareDate);
				}else {						
					holder.time.setVisibility(View.GONE);
					holder.day.setVisibility(View.VISIBLE);
					holder.month.setVisibility(View.VISIBLE);
					// Older dates show the day from index 2 in the archive_growth_day format.
					String dayStr = String.format(
                            context.getResources().getString(
                                    R.string.archive_growth_day), dayOfSendWord.get(2));
					holder.day.setText(dayStr);
					
					String monthStr = "";
					// Within the same year only the month (index 1) is printed. Lastyear prints
					// year and month (indexes 0 and 1) with archive_growth_month.
					if(compareDate.equals("otherDay")){
					    monthStr = String.format(
	                            context.getResources().getString(
	                                    R.string.archive_growth_month_day), dayOfSendWord
	                                    .get(1));
					}else{
					    monthStr = String.format(
	                            context.getResources().getString(
	                                    R.string.archive_growth_month), dayOfSendWord
	                                    .get(0), dayOfSendWord
	                                    .get(1));
					}
					holder.month.setText(monthStr);
				}	
			    // Every entry that opens a new day gets the dotted line and the normal background,
			    // undoing what an earlier same-day binding of this view hid.
			    holder.dotted.setVisibility(View.VISIBLE);
                holder.layout.setBackgroundResource(R.drawable.archive_record_perf_normal);
			}
			// Returns this entry's date so it can be passed as the reference in a following call.
			this.date = dayOfSendWord;
			return this.date;
		}

		/**
		 * True only when a reference date is set and year, month and day all match. The hour is
		 * ignored, so 09:00 and 17:00 on 2013-01-06 count as the same date.
		 */
		public boolean isSameDate(ArrayList<Integer> last) {
			return date.size() > 0 && date.get(0).equals(last.get(0)) 
			               && date.get(1).equals(last.get(1)) 
			               && date.get(2).equals(last.get(2));
		}
	}
	
	
}
