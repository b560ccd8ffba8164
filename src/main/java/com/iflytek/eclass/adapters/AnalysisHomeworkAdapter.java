/*
 * Fills each row of a homework statistics list from an AnalysisHomeworkModel: its title, a
 * coloured line with the counts of students who submitted, submitted late and did not submit,
 * five-star rows for average amount and average difficulty with a matching word label, and an
 * average finishing time. Rows are reused through HomeworkItemHolder kept as the view's tag.
 * Everything is read from the list handed to the constructor on each getView call, so the caller's
 * list is the adapter's data.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AnalysisHomeworkModel;

import java.util.ArrayList;

public class AnalysisHomeworkAdapter extends BaseAdapter
{

	private Context context;
	
	private LayoutInflater inflater;
	
    private ArrayList<AnalysisHomeworkModel> homeworks;
    
    /**
     * Word shown beside the difficulty stars, indexed by the average difficulty value 1 to 5.
     */
    private ArrayList<String> difficultyLabels = new ArrayList<String>();
    
    /**
     * Word shown beside the amount stars, indexed by the average amount value 1 to 5.
     */
    private ArrayList<String> amountLabels = new ArrayList<String>();
    
    public AnalysisHomeworkAdapter (Context ct, ArrayList<AnalysisHomeworkModel> list){
    	context = ct;
    	inflater = LayoutInflater.from(context);
    	// The caller's list itself is kept, so changing it and calling notifyDataSetChanged
    	// updates the rows.
    	homeworks = list;
    	
    	// Index 0 is blank so an average of 1 to 5 indexes its word directly; an average of 0
    	// hides the label instead of reading this entry.
    	amountLabels.add("");
    	amountLabels.add("非常少");
    	amountLabels.add("比较少");
    	amountLabels.add("适中");
    	amountLabels.add("比较多");
    	amountLabels.add("非常多");
    	
    	// Same layout as amountLabels: entry 0 blank, entries 1 to 5 from easiest to hardest.
    	difficultyLabels.add("");
    	difficultyLabels.add("非常简单");
    	difficultyLabels.add("比较简单");
    	difficultyLabels.add("适中");
    	difficultyLabels.add("比较难");
    	difficultyLabels.add("非常难");
    }
	
	/**
	 * Turns a number of minutes into hours and minutes, leaving out a zero part: 135 gives
	 * "2小时15分钟", 60 gives "1小时", 45 gives "45分钟", and 0 or a negative value gives an empty string.
	 */
	public static String formatTime(int duration) {
		int min = duration % 60;
		int hour = duration / 60;
		return (hour > 0 ? hour + "小时" : "") + (min > 0 ? min + "分钟" : "");
	}
	
	@Override
	public int getCount() {
		return homeworks.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the model, so callers that need the homework must read it from
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HomeworkItemHolder holder = null;
		
		// A new row is inflated only when no recycled view is offered; each view lookup is done
		// once here and cached in the holder.
		if (convertView == null){
			
			holder = new HomeworkItemHolder();
			convertView = inflater.inflate(R.layout.learning_analysis_homework_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.analysis_homework_name);
			holder.detailView = (LinearLayout) convertView.findViewById(R.id.analysis_homework_detail);
			holder.submitView = (TextView) convertView.findViewById(R.id.analysis_homework_submit);
			holder.quantityView = (TextView) convertView.findViewById(R.id.homework_quantity);
			holder.quantityStar1 =  (ImageView) convertView.findViewById(R.id.homework_quantity_star1);
			holder.quantityStar2 =  (ImageView) convertView.findViewById(R.id.homework_quantity_star2);
			holder.quantityStar3 =  (ImageView) convertView.findViewById(R.id.homework_quantity_star3);
			holder.quantityStar4 =  (ImageView) convertView.findViewById(R.id.homework_quantity_star4);
			holder.quantityStar5 =  (ImageView) convertView.findViewById(R.id.homework_quantity_star5);
			holder.difficultyView = (TextView) convertView.findViewById(R.id.homework_difficulty);
			holder.difficultyStar1 =  (ImageView) convertView.findViewById(R.id.homework_difficulty_star1);
			holder.difficultyStar2 =  (ImageView) convertView.findViewById(R.id.homework_difficulty_star2);
			holder.difficultyStar3 =  (ImageView) convertView.findViewById(R.id.homework_difficulty_star3);
			holder.difficultyStar4 =  (ImageView) convertView.findViewById(R.id.homework_difficulty_star4);
			holder.difficultyStar5 =  (ImageView) convertView.findViewById(R.id.homework_difficulty_star5);
			holder.finishTimeView = (TextView) convertView.findViewById(R.id.homework_finish_time);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkItemHolder) convertView.getTag();
		}
		
		holder.titleView.setText(homeworks.get(position).getTitle());
		
		String submitContent;
		String stateTimely;
		String stateDelay;
		
		// A late-submission count of -1 selects the template without a late part; an empty string
		// is passed in its place and the timely label becomes "已提交:".
		if (homeworks.get(position).getCommitState().getDelayCommitCount() == -1) {
	        submitContent = String.format(context.getResources().getString(R.string.homework_submit_untime_show), homeworks.get(position).getCommitState().getCommitCount(),
              "", homeworks.get(position).getCommitState().getUnCommitCount());
	        stateTimely = "已提交:";
	        stateDelay = "";
        } else {
	        submitContent = String.format(context.getResources().getString(R.string.homework_submit_show), homeworks.get(position).getCommitState().getCommitCount(),
              homeworks.get(position).getCommitState().getDelayCommitCount(), homeworks.get(position).getCommitState().getUnCommitCount());
	        stateTimely = "准时提交:";
	        stateDelay = "人,延迟提交:";
        }
		
		// The span offsets below are computed as if the formatted text begins with the timely
		// label, followed by the submitted count, the late label, the late count, "人,未提交:" and the
		// unsubmitted count, so a change to either string template must keep that order and these
		// label texts.
		SpannableStringBuilder builder = new SpannableStringBuilder(submitContent);
		// Worked example with 12 submitted, 3 late and 5 unsubmitted: timely count covers 5 to 7,
		// late label ends at 14, late count covers 14 to 15, and the unsubmitted count covers 21
		// to 22.
		int timelyStart = stateTimely.length();//起始位置
		int timelyEnd = timelyStart + String.valueOf(homeworks.get(position).getCommitState().getCommitCount()).length();//结束位置
		
		int delayStart = 0;
		int delayEnd = 0;

		if (homeworks.get(position).getCommitState().getDelayCommitCount() == -1) {
			// Without a late count the late span is empty and the unsubmitted offsets follow the
			// submitted count: with 12 submitted and 5 unsubmitted, "已提交:" gives 4 to 6 for the
			// count and 12 to 13 for the unsubmitted count.
			delayStart = timelyEnd;
			delayEnd = timelyEnd;
		}else {
			delayStart = timelyEnd + stateDelay.length();//起始位置
			delayEnd = delayStart + String.valueOf(homeworks.get(position).getCommitState().getDelayCommitCount()).length();//结束位置
		}
		
		int deliverStart = delayEnd + "人,未提交:".length();
		int deliverEnd =  deliverStart + String.valueOf(homeworks.get(position).getCommitState().getUnCommitCount()).length();
		
		// Each count gets its own colour parsed from a colour string resource; parseColor throws
		// if that string is not a valid colour.
		ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.submit_timely_color)));
		builder.setSpan(span, timelyStart, timelyEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体颜色
		// A relative size of 1.0 leaves the text size unchanged.
		RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.0f);
		builder.setSpan(sizeSpan,timelyStart, timelyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		
		ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.submit_delay_color)));
		builder.setSpan(span1, delayStart, delayEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体颜色
		RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.0f);
		builder.setSpan(sizeSpan1,delayStart, delayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		
		ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.submit_deliver_color)));
		builder.setSpan(span2, deliverStart, deliverEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE);//设置字体颜色
		RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.0f);
		builder.setSpan(sizeSpan2,deliverStart, deliverEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小
		 
		holder.submitView.setText(builder);
		
		// Lights as many stars yellow as the average amount, from 0 to 5. Every case sets all five
		// stars because the row may be recycled from another homework.
		switch (homeworks.get(position).getStatstic().getAverageAmount()) {
		case 0:
			holder.quantityStar1.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar2.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar3.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 1:
			holder.quantityStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar2.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar3.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 2:
			holder.quantityStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar3.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 3:
			holder.quantityStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar3.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.quantityStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 4:
			holder.quantityStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar3.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar4.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 5:
			holder.quantityStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar3.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar4.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.quantityStar5.setImageResource(R.drawable.homework_hard_star_yellow);
			break;
		// Any value outside 0 to 5 leaves the stars as the recycled row had them.
		default:
			break;
		}
		
		// Same star rule for the average difficulty.
		switch (homeworks.get(position).getStatstic().getAverageDifficulty()) {
		case 0:
			holder.difficultyStar1.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar2.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar3.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 1:
			holder.difficultyStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar2.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar3.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 2:
			holder.difficultyStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar3.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 3:
			holder.difficultyStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar3.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar4.setImageResource(R.drawable.homework_hard_star_gray);
			holder.difficultyStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 4:
			holder.difficultyStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar3.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar4.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar5.setImageResource(R.drawable.homework_hard_star_gray);
			break;
		case 5:
			holder.difficultyStar1.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar2.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar3.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar4.setImageResource(R.drawable.homework_hard_star_yellow);
			holder.difficultyStar5.setImageResource(R.drawable.homework_hard_star_yellow);
			break;
		default:
			break;
		}
		
		holder.titleView.setText(homeworks.get(position).getTitle());
		
		// The finish-time template takes one argument, filled with the formatted average time or
		// "暂无统计".
		String finishTimeContent = context.getResources().getString(R.string.homework_finish_time);
		String averageTime = formatTime(homeworks.get(position).getStatstic().getAverageTimeCost());
		String fullText = "";
		
		//平均数量为0
		if (homeworks.get(position).getStatstic().getAverageAmount() == 0) {
			// With no amount average the amount word is hidden but still takes its space, and the
			// finish time reads "暂无统计" whatever the average time is.
			holder.quantityView.setVisibility(View.INVISIBLE);
			fullText = String.format(finishTimeContent, "暂无统计");
		}else {
			holder.quantityView.setVisibility(View.VISIBLE);
			// The average picks its word by index, so any value outside 1 to 5 here makes get
			// throw.
			holder.quantityView.setText(amountLabels.get(homeworks.get(position).getStatstic().getAverageAmount()));
			fullText = String.format(finishTimeContent, averageTime);
		}
		
		//平均难度为0
		if (homeworks.get(position).getStatstic().getAverageDifficulty() == 0) {
			// A zero difficulty hides only the word; the finish time does not depend on
			// difficulty.
			holder.difficultyView.setVisibility(View.INVISIBLE);
		}else {
			holder.difficultyView.setVisibility(View.VISIBLE);
			holder.difficultyView.setText(difficultyLabels.get(homeworks.get(position).getStatstic().getAverageDifficulty()));
		}
		
		SpannableStringBuilder finishTimeBuilder = new SpannableStringBuilder(fullText);
		holder.finishTimeView.setText(finishTimeBuilder);
		
		return convertView;
	}

	/**
	 * Views of one row, found once at inflation and kept as the row's tag so recycled rows skip
	 * findViewById.
	 */
	public class HomeworkItemHolder{
		
		TextView titleView;
		
		LinearLayout detailView;
		
		TextView submitView;
		
		TextView quantityView;
		ImageView quantityStar1;
		ImageView quantityStar2;
		ImageView quantityStar3;
		ImageView quantityStar4;
		ImageView quantityStar5;
		
		TextView difficultyView;
		ImageView difficultyStar1;
		ImageView difficultyStar2;
		ImageView difficultyStar3;
		ImageView difficultyStar4;
		ImageView difficultyStar5;
		
		TextView finishTimeView;
	}
}
