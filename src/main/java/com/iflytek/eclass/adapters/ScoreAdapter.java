/*
 * Shows exam results in the reverse of the order given, each row with paper name, score, average,
 * maximum, rank change, rank and class size, plus dotted connectors above the first row and below
 * the last. Rank and rank change appear only when a score's authority is 1, otherwise "--". Each
 * row gets a ScoreClickListener, which reads this adapter's package-private scores, context and
 * classId fields to open the paper's report.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ScoreModel;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 考试成绩Adapter
 * @fileName ScoreAdapter.java
 * @package com.iflytek.eclass.adapters
 * 
 */
public class ScoreAdapter extends BaseAdapter {
	private final int scoreViewType = 1;

	
	NumberFormat numberFormat;
	/**
	 * Own list filled by the constructor, so later changes to the caller's list do not reach this
	 * adapter; ScoreClickListener reads it by position.
	 */
	ArrayList <ScoreModel>scores = new ArrayList<ScoreModel>();
	Context context;
	String classId;

	private LayoutInflater inflater;
	
	public ScoreAdapter(Context context, ArrayList<ScoreModel> scores, String classId) {
		
		// Default-locale format with at most one fraction digit: 87.56 prints as 87.6 and 90.0 as
		// 90.
		numberFormat=NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(1);
		this.context =context;
		inflater = LayoutInflater.from(context);
		// Clearing and then copying from the end puts the caller's last score at position 0: a
		// list of A, B, C is stored as C, B, A.
		this.scores.clear();
		
		// 倒序保存成绩列表
		for (int i = scores.size() - 1; i >= 0; i --) {
			this.scores.add(scores.get(i));
		}
		
		this.classId = classId;
	}
	
	@Override
	public int getCount() {
		return scores.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScoreViewHolder holder;
		if (convertView == null) {
			holder = new ScoreViewHolder();
			convertView = inflater.inflate(R.layout.archive_test, null);
			// archive_test  布局属性
			holder.paperNameView = (TextView)convertView.findViewById(R.id.growth_test_name);   //考试名称
			// 进步还是下降图标
			holder.rankingTypeIcon = (ImageView)convertView.findViewById(R.id.growth_ranking_type);
			// 成绩趋势图标
			holder.performanceIcon = (ImageView)convertView.findViewById(R.id.performance_type);
			holder.scoreView = (TextView)convertView.findViewById(R.id.growth_test_score);   // 测试成绩
			holder.rankingView =(TextView)convertView.findViewById(R.id.growth_ranking);  

			holder.totalRankingView = (TextView)convertView.findViewById(R.id.growth_total_ranking);  // 班级人数

			holder.rankingNumberView = (TextView)convertView.findViewById(R.id.growth_ranking_number);
			holder.averageGradeView = (TextView)convertView.findViewById(R.id.growth_average_grade);  //平均分
			holder.maxGradeView = (TextView)convertView.findViewById(R.id.growth_max_grade);// 最高分
			
			holder.testLayout = (LinearLayout)convertView.findViewById(R.id.archive_test_lay);

			holder.rankingBeforeLayout = (LinearLayout)convertView.findViewById(R.id.test_rangking_before_lay);
			holder.rankingAfterLayout = (LinearLayout)convertView.findViewById(R.id.test_rangking_after_lay);

			holder.notAllowedView= (TextView) convertView.findViewById(R.id.not_allow_view);
			holder.bottomDottedIcon = (ImageView) convertView.findViewById(R.id.archive_test_botm_dotted);   // 底虚线
			holder.topDottedIcon = (ImageView) convertView.findViewById(R.id.archive_test_top_dotted);        // 上虚线
			
			convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder) convertView.getTag();
		}
		
		// 进退信息  -9999 表示无进退数据
		holder.paperNameView.setText((scores.get(position).getPaperName()));
		// The text is built from the absolute change, so -12 and 12 give the same text and only
		// the icon and color show the direction.
		String str = context.getResources().getString(R.string.archive_place, Math.abs(scores.get(position).getProgress()));
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		
		// 取出 绝对值字符串长度
		int len = String.valueOf(Math.abs(scores.get(position).getProgress())).length();
		
		// No change data (-9999) or an authority other than 1 hides the direction icon and shows a
		// gray "--" instead of the change.
		if (-9999 == scores.get(position).getProgress()|| scores.get(position).getAuthority() != 1) {
			holder.rankingTypeIcon.setVisibility(View.GONE);
			holder.performanceIcon.setImageResource(R.drawable.archive_test_default);
			SpannableStringBuilder empty = new SpannableStringBuilder("--");
			empty.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, "--".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			
			holder.rankingNumberView.setText(empty);
			
		} else {
			holder.rankingTypeIcon.setVisibility(View.VISIBLE);
			// 上升还是下降
			if(scores.get(position).getProgress()>=0){
				holder.rankingTypeIcon.setImageResource(R.drawable.archive_score_up);	
				// 成绩趋势图标
				holder.performanceIcon.setImageResource(R.drawable.archive_test_up);
				builder.setSpan(new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.archive_progress_color))), 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				holder.rankingNumberView.setText(builder);
			}
			else{
				holder.rankingTypeIcon.setImageResource(R.drawable.archive_score_falling);
				// 成绩趋势图标
				holder.performanceIcon.setImageResource(R.drawable.archive_test_falling);
				builder.setSpan(new ForegroundColorSpan(Color.parseColor(context.getResources().getString(R.string.archive_ranking_color))), 0, len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				holder.rankingNumberView.setText(builder);
			}
		}
		
		// Top connector only on the first row, bottom only on the last, both when there is a
		// single row and neither on middle rows; every branch sets both icons because rows are
		// recycled.
		if (0 == position || scores.size() - 1 == position) {
			if (scores.size() == 1) {
				holder.topDottedIcon.setVisibility(View.VISIBLE);
				holder.bottomDottedIcon.setVisibility(View.VISIBLE);
			} else {
				if (0 == position) {
					holder.topDottedIcon.setVisibility(View.VISIBLE);
					holder.bottomDottedIcon.setVisibility(View.GONE);
				}
				if (scores.size() - 1 == position) {
					holder.topDottedIcon.setVisibility(View.GONE);
					holder.bottomDottedIcon.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.topDottedIcon.setVisibility(View.GONE);
			holder.bottomDottedIcon.setVisibility(View.GONE);
		}
		
		//进退结束
		
		// 成绩
		holder.scoreView.setText(numberFormat.format(scores.get(position).getScore()));   // 成绩
		// Average and maximum use the same one-decimal format inside their string resources.
		holder.averageGradeView.setText(context.getResources().getString(R.string.archive_average_score, numberFormat.format(scores.get(position).getAverage())));  // 平均分
		holder.maxGradeView.setText(context.getResources().getString(R.string.archive_max_score, numberFormat.format(scores.get(position).getMaxScore())));   // 最高分
		// 名次
		if (scores.get(position).getAuthority() == 1) {
			holder.rankingBeforeLayout.setVisibility(View.VISIBLE);
			holder.rankingAfterLayout.setVisibility(View.VISIBLE);
			holder.notAllowedView.setVisibility(View.GONE);
			holder.rankingView.setText(scores.get(position).getRanking()+"");
			holder.rankingView.setTextColor(context.getResources().getColor(R.color.archive_ranking_color));
		} else {
			// 名次
			holder.rankingView.setText("--");
			holder.rankingView.setTextColor(context.getResources().getColor(R.color.archive_module_color));
			holder.rankingBeforeLayout.setVisibility(View.GONE);
			holder.rankingAfterLayout.setVisibility(View.GONE);
			holder.notAllowedView.setVisibility(View.VISIBLE);
		}
		// Class size is shown on every row, whatever the authority.
		holder.totalRankingView.setText(""+scores.get(position).getTotalNum());
		
		//试卷信息跳转
		holder.testLayout.setOnClickListener(new ScoreClickListener(this,position));

		return convertView;
	}
	
	/**
	 * View references found once per inflated row and stored as its tag.
	 */
	public class ScoreViewHolder {
		TextView paperNameView;  // 考试名字
		// 进步下降标识符
		ImageView rankingTypeIcon;
		// 趋势图标
		ImageView performanceIcon;
		// 考试成绩
		TextView scoreView;
		// 名次
		TextView rankingView;
		// 班级人数
		TextView totalRankingView;
		// 进退名次
		TextView rankingNumberView;
		// 平均分
		TextView averageGradeView;
		// 最高分
		TextView maxGradeView;
		// 试卷信息布局
		LinearLayout testLayout;
		// 名次前后布局
		LinearLayout rankingBeforeLayout;
		LinearLayout rankingAfterLayout;
		
		TextView notAllowedView;

		ImageView bottomDottedIcon;
		ImageView topDottedIcon;
		
	}
}
