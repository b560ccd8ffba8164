/*
 * Renders one exam-score entry of a growth timeline. TestHolder.queryIds takes the ScoreGetModel
 * at a list position and shows its subject plus the first ScoreModel's paper name, score, average
 * and maximum. It colors the rank change and shows or hides the ranking depending on the score's
 * authority flag. The date header follows the same rules as the remark entry: the creation
 * timestamp is parsed into [year, month, day, hour], hidden when it matches the reference date
 * passed in, and otherwise labelled today, yesterday, month or year-month. Each binding also
 * attaches a click listener for the entry and returns the parsed date for use as the next
 * reference.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.callback.IdQuery;
import com.iflytek.eclass.models.ScoreGetModel;
import com.iflytek.eclass.models.ScoreModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 考试成绩部件
 */
public class ArchiveGrowthTestView extends LinearLayout {
	/**
	 * Created by initViews and exposed through getHolder. TestHolder is a static class and binds
	 * its own fields directly.
	 */
	TestHolder holder = null;
	private Context context;

	public ArchiveGrowthTestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public ArchiveGrowthTestView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		holder = new TestHolder();
		// Inflation must precede the lookups below, which search the children it adds.
		inflate(context, R.layout.archivie_growth_test, this);
		holder.subjectName = (TextView) findViewById(R.id.growth_subject_name);
		holder.testName = (TextView) findViewById(R.id.growth_test_name);
		holder.rankingType = (ImageView) findViewById(R.id.growth_ranking_type);
		holder.score = (TextView) findViewById(R.id.growth_test_score);
		holder.ranking = (TextView) findViewById(R.id.growth_ranking);
		holder.totalRanking = (TextView) findViewById(R.id.growth_total_ranking);
		holder.rankingNumber = (TextView) findViewById(R.id.growth_ranking_number);
		holder.averageGrade = (TextView) findViewById(R.id.growth_average_grade);
		holder.maxGrade = (TextView) findViewById(R.id.growth_max_grade);
		holder.testDay = (TextView) findViewById(R.id.growth_test_day);
		holder.testMonth = (TextView) findViewById(R.id.growth_test_month);
		holder.testTime = (TextView) findViewById(R.id.growth_test_time);
		holder.dotted = (ImageView) findViewById(R.id.growth_test_dotted);	
		holder.layout = (LinearLayout) findViewById(R.id.archive_record_test_lay);
		holder.rankBeforeLayout = (LinearLayout) findViewById(R.id.test_rangking_before_lay);
		holder.rankAfterLayout = (LinearLayout) findViewById(R.id.test_rangking_after_lay);
		holder.notAllowView = (TextView) findViewById(R.id.not_allow_view);
		holder.testLayout = (LinearLayout) findViewById(R.id.test_lay);
	}

	public IdQuery getHolder() {
		return holder;
	}

	public static class TestHolder implements IdQuery {
		private ImageView rankingType;
		public TextView subjectName;
		public TextView testName;
		public TextView score;
		public TextView ranking;
		public TextView totalRanking;
		public TextView rankingNumber;
		public TextView averageGrade;
		public TextView maxGrade;
		public TextView testDay;
		public TextView testMonth;
		public TextView testTime;
		public ImageView dotted;
		public LinearLayout layout;
		private LinearLayout testLayout;
		/**
		 * Reference date read by isSameDate. An empty list makes isSameDate false, so the header
		 * shows.
		 */
		ArrayList<Integer> date = new ArrayList<Integer>();
		private final int baseValue = 1;
		/**
		 * Holds the token from the latest queryIds call.
		 */
		private String testKey;
		public LinearLayout rankBeforeLayout;
		public LinearLayout rankAfterLayout;
		public TextView notAllowView;

		// 获取"年、月、日、时"
		private ArrayList parseDate(Timestamp timestamp) {
			// "2013-01-06 13:53:10.0" becomes [2013, 1, 6, 13]. The fixed indexes depend on the
			// Timestamp.toString layout.
			ArrayList arrayList = new ArrayList();
			String[] timestamps = timestamp.toString().split("-");
			for (int i = 0; i < 3; i++) {
				if (i == 2) {
					// 2013-01-06 13:53:10.0
					String[] accurateTime = timestamps[2].toString()
							.split(" ");
					arrayList.add(Integer.parseInt(accurateTime[0]));
					String hour = accurateTime[1].toString().split(":")[0];
					arrayList.add(Integer.parseInt(hour));
				} else {
					arrayList.add(Integer.parseInt(timestamps[i]));
				}
			}
			return arrayList;
		}

		public String compareDate(ArrayList<Integer> date,
				ArrayList<Integer> today) {
			// Compares only indexes 0 to 2. Returns 今天 on an exact match, 昨天 when year and month
			// agree and today's day is one greater, otherDay for other dates in the same year, and
			// lastyear when the years differ.
			String whichDay = "";
			if (today.get(0).equals(date.get(0))) { // 今年
				if (today.get(1).equals(date.get(1))) { // 本月
					if (today.get(2).equals(date.get(2))) { // 当天
						whichDay = "今天";
					} else if (today.get(2).equals(date.get(2) + 1)) { // 前一天
						whichDay = "昨天";
					} else {
						whichDay = "otherDay";
					}
				} else {
					whichDay = "otherDay"; // 其他日
				}
			} else {
				whichDay = "lastyear"; // 去年及以前
			}

			return whichDay;
		}

		@Override
		public ArrayList<Integer> queryIds(Context context,
				EClassApplication application, ArrayList list, int position,
				String token, ArrayList<Integer> todyDate, String from,
				ArrayList<Integer> date) {
			String compareDate = "";

			// Caps fractions at one digit and drops trailing zeros, so 92.46 shows as 92.5 and
			// 90.0 as 90. The output uses the default locale's number format.
			NumberFormat formatter = NumberFormat.getNumberInstance();
			formatter.setMaximumFractionDigits(1);

			// The reference date must be set before isSameDate runs further down.
			this.date = date;
			testKey = token;
			// Only the first score of the entry is shown, so each entry must carry at least one
			// score.
			ScoreModel scoreModel = ((ScoreGetModel) list
					.get(position)).getScoreList().get(0);
			subjectName.setText(((ScoreGetModel) list.get(position))
					.getSubjectName());
			testName.setText(scoreModel.getPaperName());

			// The absolute change fills the archive_place text; the sign is shown by the arrow
			// icon instead.
			String placeStr = context.getResources().getString(
					R.string.archive_place, Math.abs(scoreModel.getProgress()));
			SpannableStringBuilder builder = new SpannableStringBuilder(
					placeStr);

			// Number of digits of the change, e.g. 12 gives 2. The span below colors that many
			// leading characters, which covers the number only when archive_place starts with it.
			int progressLength = String.valueOf(Math.abs(scoreModel
					.getProgress())).length();

			// 判断 进步/退步
			if (!(-9999 == scoreModel.getProgress())
					&& scoreModel.getAuthority() == 1) {

				// The arrow and colored number appear only when the progress is not -9999 and
				// authority is 1. Otherwise the arrow is hidden and a gray "--" replaces the whole
				// text.
				rankingType.setVisibility(View.VISIBLE);
				// Zero counts as progress: a change of 0 gets the up arrow and
				// archive_progress_color, while negatives get the falling arrow and
				// archive_ranking_color. Both colors are string resources passed to
				// Color.parseColor, which throws if they are not valid color strings.
				if (scoreModel.getProgress() >= 0) {
					rankingType.setImageResource(R.drawable.archive_score_up);
					builder.setSpan(new ForegroundColorSpan(Color
							.parseColor(context.getResources().getString(
									R.string.archive_progress_color))), 0,
							progressLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					rankingNumber.setText(builder);

				} else {
					rankingType
							.setImageResource(R.drawable.archive_score_falling);
					builder.setSpan(new ForegroundColorSpan(Color
							.parseColor(context.getResources().getString(
									R.string.archive_ranking_color))), 0,
							progressLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					rankingNumber.setText(builder);
				}
			} else {

				rankingType.setVisibility(View.GONE);
				builder = new SpannableStringBuilder("--");
				builder.setSpan(
						new ForegroundColorSpan(Color.parseColor("#666666")),
						0, "--".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				rankingNumber.setText(builder);
			}

			// Score, average and maximum all go through the one-digit formatter above.
			score.setText(formatter.format(scoreModel.getScore()));

			averageGrade.setText(context.getResources().getString(
					R.string.archive_average_score,formatter.format(scoreModel.getAverage())));
			maxGrade.setText(context.getResources().getString(
					R.string.archive_max_score, formatter.format(scoreModel.getMaxScore())));

			// Authority 1 shows the rank with both surrounding rank labels. Any other value hides
			// them, shows the not-allowed notice and puts "--" in the module color.
			if (scoreModel.getAuthority() == 1) {
				//显示排名
				ranking.setText(""+ scoreModel.getRanking());
				ranking.setTextColor(context.getResources().getColor(
						R.color.archive_ranking_color));
				rankBeforeLayout.setVisibility(View.VISIBLE);
				rankAfterLayout.setVisibility(View.VISIBLE);
				notAllowView.setVisibility(View.GONE);
			} else {
				//显示禁用排名
				rankBeforeLayout.setVisibility(View.GONE);
				rankAfterLayout.setVisibility(View.GONE);
				notAllowView.setVisibility(View.VISIBLE);
				ranking.setText("--");
				ranking.setTextColor(context.getResources().getColor(
						R.color.archive_module_color));
			}

			// The total count is shown whatever the authority.
			totalRanking.setText(""+scoreModel.getTotalNum());

			ArrayList<Integer> dayOfTest = parseDate(scoreModel.getCreateTime());

			compareDate = compareDate(dayOfTest, todyDate);
			// Same-day entry: the header, time label and dotted line are hidden and the left
			// background is used, so only the first entry of a day carries the date.
			if (isSameDate(dayOfTest)) {
				this.testMonth.setVisibility(View.GONE);
				this.testDay.setVisibility(View.GONE);
				this.dotted.setVisibility(View.GONE);
				this.testTime.setVisibility(View.GONE);
				this.layout.setBackgroundResource(R.drawable.archive_record_perf_bg_left);
			} else {
				// Today or yesterday shows the word in the time label. Older dates show the day
				// plus either the month (same year) or the year and month.
				if (!(compareDate.equals("otherDay") || compareDate
						.equals("lastyear"))) {
					this.testTime.setVisibility(View.VISIBLE);
					this.testMonth.setVisibility(View.GONE);
					this.testDay.setVisibility(View.GONE);
					this.testTime.setText(compareDate);
				} else {
					this.testTime.setVisibility(View.GONE);
					this.testDay.setVisibility(View.VISIBLE);
					this.testMonth.setVisibility(View.VISIBLE);

					String dayStr = String.format(
							context.getResources().getString(
									R.string.archive_growth_day), dayOfTest
									.get(2));
					this.testDay.setText(dayStr);
					String monthStr = "";
					if (compareDate.equals("otherDay")) {
						monthStr = String.format(
								context.getResources().getString(
										R.string.archive_growth_month_day),
								dayOfTest.get(1));
					} else {
						monthStr = String.format(
								context.getResources().getString(
										R.string.archive_growth_month),
								dayOfTest.get(0), dayOfTest.get(1));
					}
					this.testMonth.setText(monthStr);
				}
				// Restores the dotted line and normal background that a same-day binding may have
				// removed from this view.
				this.dotted.setVisibility(View.VISIBLE);
				this.layout.setBackgroundResource(R.drawable.archive_record_perf_normal);
			}
			// Becomes the returned date, for use as the reference in a following call. The
			// listener set below replaces any from an earlier binding, so a click carries the
			// current position and token.
			this.date = dayOfTest;
			
			// 绑定一个监听事件，用来处理View被点击时触发OnClick事件
			this.testLayout.setOnClickListener(new TestReportClickListener(
					TestHolder.this, list, position, context, token));
			
			return this.date;
		}

		/**
		 * Matches on year, month and day only; the hour at index 3 is ignored. An empty reference
		 * always yields false.
		 */
		public boolean isSameDate(ArrayList<Integer> last) {
			return date.size() > 0 && date.get(0).equals(last.get(0))
					&& date.get(1).equals(last.get(1))
					&& date.get(2).equals(last.get(2));
		}
	}

}
