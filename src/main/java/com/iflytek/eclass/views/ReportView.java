/*
 * Shows the report for one exam paper. One request fetches the class analysis: the paper name, the
 * highest, lowest and average scores, the top five students, the most improved students and up to
 * eight score bands, which are drawn as a bar chart. A second request fetches each student's
 * score, unless this instance's scoresData already holds them for the paperId. The list is shown
 * through a PaperScoreAdapter in the order picked by the three sort headers, which buttonClick
 * turns into a code from 0 to 5. EventBus registration begins in onCreate and ends in onDestroy,
 * which also posts a close message when the launching intent set flag to 1.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.PaperScoreAdapter;
import com.iflytek.eclass.adapters.ReportViewRankAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.models.PaperScoreModel;
import com.iflytek.eclass.models.ReportSectionModel;
import com.iflytek.eclass.models.ReportViewRankAdapterModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.LoadingDialog2;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.MyListView;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public class ReportView extends InsideActivity {

	LinearLayout chart_bg;
	private MyListView scoreListView;

	/**
	 * Adapters for the two rank grids; each one wraps one of the lists below, which onCreate's
	 * analysis callback fills before calling notifyDataSetChanged.
	 */
	ReportViewRankAdapter rankScoreAdapter, rankImprovesAdapter;
	/**
	 * Per-student rows as parsed or taken from scoresData; null until loaded, and Sorting does
	 * nothing while it is null or empty.
	 */
	ArrayList<PaperScoreModel> scoreList;
	/**
	 * Shared formatter set in onCreate to at most one fraction digit, so a score of 72.46 is shown
	 * as 72.5.
	 */
	NumberFormat nf;

	/**
	 * Rank
	 */
	ArrayList<ReportViewRankAdapterModel> rankScorelist = new ArrayList<ReportViewRankAdapterModel>();
	ArrayList<ReportViewRankAdapterModel> rankImprovelist = new ArrayList<ReportViewRankAdapterModel>();

	/**
	 * 图表组建
	 */
	ArrayList<LinearLayout> charts = new ArrayList<LinearLayout>();
	/**
	 * Parallel lists built in initUI; index i in each refers to the same bar, so the order of the
	 * add calls must stay the same in all four.
	 */
	ArrayList<ImageView> chartdatas = new ArrayList<ImageView>();
	ArrayList<TextView> charttexts = new ArrayList<TextView>();
	ArrayList<TextView> chartnames = new ArrayList<TextView>();
	/**
	 * Score bands from the analysis reply, in reverse of the reply's order, because each one is
	 * inserted at the front.
	 */
	ArrayList<ReportSectionModel> chartlist = new ArrayList<ReportSectionModel>();

	/**
	 * 图表
	 */
	private LinearLayout chart1, chart2, chart3, chart4, chart5, chart6, chart7,
			chart8;

	/**
	 * 图表数据
	 */
	private ImageView chart1data, chart2data, chart3data, chart4data,
			chart5data, chart6data, chart7data, chart8data;

	/**
	 * 图表说明
	 */
	private TextView chart1text, chart2text, chart3text, chart4text,
			chart5text, chart6text, chart7text, chart8text;

	/**
	 * 图表分数段
	 */
	private TextView chart1name, chart2name, chart3name, chart4name, chart5name,
			chart6name, chart7name, chart8name;

	/**
	 * 分数信息
	 */
	TextView score_max, score_min, score_ave, title;

	private PaperScoreAdapter scoreAdapter;
	private ImageView sort1img, sort2img, sort3img;
	/**
	 * Current sort code from 0 to 5; even codes are the first tap on a column and odd codes are
	 * the toggled order of the same column.
	 */
	private int sortPosition = 0;

	private EClassApplication app;
	private InputMethodManager imm;
	private int paperId;
	LoadingDialog2 mLoadingDialog;

	RelativeLayout improve_layout;
	private final String TAG = "ReportView";

	/**
	 * Copied from the intent's "flag" extra (default 0); a value of 1 keeps the loading dialog up
	 * after the chart is drawn and makes onDestroy post SCORE_REPORT_CLOSED.
	 */
	int flag = 0;

	private String classId = "", userId = "", content = "";

	/**
	 * Student score lists keyed by paper id, filled by putScore and read by getScore.
	 */
	private SparseArray<ArrayList<PaperScoreModel>> scoresData = new SparseArray<ArrayList<PaperScoreModel>>();

	/**
	 * Reports the result of sharing to the class circle: what 0 shows a failure toast and what 1 a
	 * success toast. The loading dialog is dismissed first for every message, including unknown
	 * codes.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 取消分享对话框

			DialogUtil.cancelDialog(mLoadingDialog);

			switch (msg.what) {
			case 0:
				// share to class failure.
				ToastUtil.showErrorToast(ReportView.this, "分享到班级圈失败");
				break;
			case 1:
				// share to class success.
				ToastUtil.showHookToast(ReportView.this, "分享到班级圈成功");
				break;
			}
		}
	};

	/**
	 * Dismisses any dialog still held in mLoadingDialog before creating the new one, so the field
	 * only ever refers to the dialog on screen.
	 */
	private void showLoadingDialog(String hintText) {
		DialogUtil.cancelDialog(mLoadingDialog);
		mLoadingDialog = DialogUtil.createLoadingDialog(ReportView.this,
				hintText);
		mLoadingDialog.show();
	}

	/**
	 * Applies sort code p: hides all three arrows, shows the one for p's column (gray down for
	 * even codes, green up for odd ones), then builds a new adapter over a sorted copy and records
	 * p. With no rows it returns before touching anything, so sortPosition keeps its old value.
	 */
	public void Sorting(int p) {
		if (scoreList == null || scoreList.size() == 0) {
			return;
		}
		sort1img.setVisibility(View.INVISIBLE);
		sort2img.setVisibility(View.INVISIBLE);
		sort3img.setVisibility(View.INVISIBLE);
		switch (p) {
		case 0:
			sort1img.setBackgroundResource(R.drawable.arrow_gray_down);
			sort1img.setVisibility(View.VISIBLE);
			break;
		case 1:
			sort1img.setBackgroundResource(R.drawable.arrow_green_up);
			sort1img.setVisibility(View.VISIBLE);
			break;
		case 2:
			sort2img.setBackgroundResource(R.drawable.arrow_gray_down);
			sort2img.setVisibility(View.VISIBLE);
			break;
		case 3:
			sort2img.setBackgroundResource(R.drawable.arrow_green_up);

			sort2img.setVisibility(View.VISIBLE);
			break;
		case 4:
			sort3img.setBackgroundResource(R.drawable.arrow_gray_down);
			sort3img.setVisibility(View.VISIBLE);
			break;
		case 5:
			sort3img.setBackgroundResource(R.drawable.arrow_green_up);
			sort3img.setVisibility(View.VISIBLE);
			break;
		}
		scoreAdapter = new PaperScoreAdapter(this,
				comparePaperScoreModel(p));
		scoreListView.setAdapter(scoreAdapter);
		sortPosition = p;
	}

	/**
	 * Handler for clicks on the header buttons. A tap on the column already sorted by its even
	 * code switches to the odd code; any other tap picks the even code. So tapping sort1 twice
	 * from the start goes 0, 1, 0.
	 */
	public void buttonClick(View view) {
		switch (view.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		case R.id.sort1: {
			if (sortPosition == 0) {
				Sorting(1);
			} else {
				Sorting(0);
			}
			break;
		}
		case R.id.sort2: {
			if (sortPosition == 2) {
				Sorting(3);
			} else {
				Sorting(2);
			}

			break;
		}
		case R.id.sort3: {
			if (sortPosition == 4) {
				Sorting(5);
			} else {
				Sorting(4);
			}
			break;
		}

		}
	}

	/**
	 * Returns a sorted copy of scoreList and leaves the field's order untouched. clone is a
	 * shallow copy, so the rows themselves are shared. Binary insertion sort orders rows ascending
	 * by score (p 0-1), rank (p 2-3) or progress (p 4 and above). Codes 0, 3 and 4 are then
	 * reversed to give descending order. Result: 0 score high-first, 1 score low-first, 2 rank
	 * low-first, 3 rank high-first, 4 progress high-first, 5 progress low-first.
	 */
	public ArrayList<PaperScoreModel> comparePaperScoreModel(int p) {

		int n = scoreList.size();
		ArrayList<PaperScoreModel> paperScoreModelist = (ArrayList<PaperScoreModel>) scoreList
				.clone();
		// Requires scoreList to be non-null; Sorting checks this before it calls here.
		PaperScoreModel tmpObject; // 临时变量，用来存放比较元素
		for (int i = 0; i < n; i++) {
			tmpObject = paperScoreModelist.get(i); // 存放比较元素
			int low = 0; // 最低位
			int high = i - 1; // 最高位
			int mid;
			// Searches the sorted prefix 0..i-1 for the insertion point. Because only a strictly
			// greater middle moves high down, an equal key goes after its equals, which keeps the
			// ascending pass stable. Example with scores 70, 90, 80 at i=2: mid 0 (70) moves low
			// to 1, mid 1 (90) moves high to 0, and the loop ends with high at 0.
			while (low <= high) {
				mid = (low + high) / 2; // 中位
				boolean k = false;
				switch (p) {
				case 0: {
					k = paperScoreModelist.get(mid).getScore() > tmpObject
							.getScore();
					break;
				}
				case 1: {
					k = paperScoreModelist.get(mid).getScore() > tmpObject
							.getScore();
					break;
				}
				case 2: {
					k = paperScoreModelist.get(mid).getRank() > tmpObject
							.getRank();
					break;
				}
				case 3: {
					k = paperScoreModelist.get(mid).getRank() > tmpObject
							.getRank();
					break;
				}
				case 4: {
					k = paperScoreModelist.get(mid).getProgress() > tmpObject
							.getProgress();
					break;
				}
				case 5:
				default: {
					k = paperScoreModelist.get(mid).getProgress() > tmpObject
							.getProgress();
					break;
				}
				}

				if (k) {
					high = mid - 1;
				} else {
					low = mid + 1;
				}
			}

			// Shifts elements high+1..i-1 one step right into the slot freed by tmpObject, then
			// places tmpObject at high+1. In the example this turns 70, 90, 80 into 70, 80, 90.
			for (int j = i - 1; j > high; j--) {
				paperScoreModelist.set(j + 1, paperScoreModelist.get(j)); // 记录后移
			}

			paperScoreModelist.set(high + 1, tmpObject); // 插入到正确位置
		}

		// Reversing the stable ascending result gives descending order, with equal keys now in
		// reverse of their input order.
		if (p == 0 || p == 3 || p == 4) {
			Collections.reverse(paperScoreModelist);
		}
		return (paperScoreModelist);
	};

	/**
	 * Returns null when no list was stored for paperId; onCreate uses that null to decide whether
	 * to fetch.
	 */
	public ArrayList<PaperScoreModel> getScore(int paperId) {
		return scoresData.get(paperId, null);
	}

	/**
	 * Must run after setContentView, because every lookup here reads the report_view layout. It
	 * also attaches the rank adapters to the two grids before any data arrives.
	 */
	public void initUI() {
		title = (TextView) findViewById(R.id.title);
		score_grid = (MyGridView) findViewById(R.id.score_grid);
		improve_grid = (MyGridView) findViewById(R.id.improve_grid);

		rankScoreAdapter = new ReportViewRankAdapter(this, rankScorelist,
				ReportViewRankAdapter.TYPE_SCORE);
		rankImprovesAdapter = new ReportViewRankAdapter(this, rankImprovelist,
				ReportViewRankAdapter.TYPE_IMPROVE);
		score_grid.setAdapter(rankScoreAdapter);
		improve_grid.setAdapter(rankImprovesAdapter);

		score_max = (TextView) findViewById(R.id.score_max);
		score_min = (TextView) findViewById(R.id.score_min);
		score_ave = (TextView) findViewById(R.id.score_ave);

		improve_layout = (RelativeLayout) findViewById(R.id.improve_layout);

		chart1 = (LinearLayout) findViewById(R.id.chart1);
		chart2 = (LinearLayout) findViewById(R.id.chart2);
		chart3 = (LinearLayout) findViewById(R.id.chart3);
		chart4 = (LinearLayout) findViewById(R.id.chart4);
		chart5 = (LinearLayout) findViewById(R.id.chart5);
		chart6 = (LinearLayout) findViewById(R.id.chart6);
		chart7 = (LinearLayout) findViewById(R.id.chart7);
		chart8 = (LinearLayout) findViewById(R.id.chart8);

		chart1data = (ImageView) findViewById(R.id.chart1data);
		chart2data = (ImageView) findViewById(R.id.chart2data);
		chart3data = (ImageView) findViewById(R.id.chart3data);
		chart4data = (ImageView) findViewById(R.id.chart4data);
		chart5data = (ImageView) findViewById(R.id.chart5data);
		chart6data = (ImageView) findViewById(R.id.chart6data);
		chart7data = (ImageView) findViewById(R.id.chart7data);
		chart8data = (ImageView) findViewById(R.id.chart8data);

		chart1text = (TextView) findViewById(R.id.chart1text);
		chart2text = (TextView) findViewById(R.id.chart2text);
		chart3text = (TextView) findViewById(R.id.chart3text);
		chart4text = (TextView) findViewById(R.id.chart4text);
		chart5text = (TextView) findViewById(R.id.chart5text);
		chart6text = (TextView) findViewById(R.id.chart6text);
		chart7text = (TextView) findViewById(R.id.chart7text);
		chart8text = (TextView) findViewById(R.id.chart8text);

		chart1name = (TextView) findViewById(R.id.chart1name);
		chart2name = (TextView) findViewById(R.id.chart2name);
		chart3name = (TextView) findViewById(R.id.chart3name);
		chart4name = (TextView) findViewById(R.id.chart4name);
		chart5name = (TextView) findViewById(R.id.chart5name);
		chart6name = (TextView) findViewById(R.id.chart6name);
		chart7name = (TextView) findViewById(R.id.chart7name);
		chart8name = (TextView) findViewById(R.id.chart8name);

		charts.add(chart1);
		charts.add(chart2);
		charts.add(chart3);
		charts.add(chart4);
		charts.add(chart5);
		charts.add(chart6);
		charts.add(chart7);
		charts.add(chart8);

		chartdatas.add(chart1data);
		chartdatas.add(chart2data);
		chartdatas.add(chart3data);
		chartdatas.add(chart4data);
		chartdatas.add(chart5data);
		chartdatas.add(chart6data);
		chartdatas.add(chart7data);
		chartdatas.add(chart8data);

		charttexts.add(chart1text);
		charttexts.add(chart2text);
		charttexts.add(chart3text);
		charttexts.add(chart4text);
		charttexts.add(chart5text);
		charttexts.add(chart6text);
		charttexts.add(chart7text);
		charttexts.add(chart8text);

		chartnames.add(chart1name);
		chartnames.add(chart2name);
		chartnames.add(chart3name);
		chartnames.add(chart4name);
		chartnames.add(chart5name);
		chartnames.add(chart6name);
		chartnames.add(chart7name);
		chartnames.add(chart8name);

		chart_bg = (LinearLayout) findViewById(R.id.chart_bg);
		scoreListView = (MyListView) findViewById(R.id.sortlist);

		sort1img = (ImageView) findViewById(R.id.sort1img);
		sort2img = (ImageView) findViewById(R.id.sort2img);
		sort3img = (ImageView) findViewById(R.id.sort3img);

	}

	@Override
	public void onCreate(Bundle b) {
		// The layout must be set before initUI runs its findViewById calls.
		super.onCreate(b);
		setContentView(R.layout.report_view);
		EventBus.getDefault().register(this);
		initUI();
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(1);

		// paperId defaults to -1 when the intent carries no "paperId" extra. Both requests still
		// send it.
		paperId = getIntent().getIntExtra("paperId", -1);
		classId = getIntent().getStringExtra("classId");
		app = (EClassApplication) getApplicationContext();

		/**
		 * 统计用户信息
		 */
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());

		// Any role name other than "teacher" hides the grade detail section and hint2.
		if (!app.getCurrentUser().getRoleName().equals("teacher")) {
			// 如果不是老师，隐藏成绩详情和提示
			((LinearLayout) findViewById(R.id.grade_detail))
					.setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.hint2))
					.setVisibility(View.GONE);
		} else {
			((RelativeLayout) findViewById(R.id.hint2))
					.setVisibility(View.VISIBLE);
		}

		userId = app.getCurrentUser().getUserId();
		flag = getIntent().getIntExtra("flag", 0);

		// A missing network only produces a toast; both requests are still sent and will fail
		// through their handlers.
		if (!NetworkUtil.isNetworkAvailable()) {
			NetAlertEnum.NO_NET.showToast();
		}

		showLoadingDialog("正在生成\n成绩详情");

		/**
		 * 生成报表 图表集合
		 */
		RequestParams rp = new RequestParams();
		rp.add("paperId", String.valueOf(paperId));
		rp.add("classId", classId);

		String url = ApiUrls.PAPER_ANALYSIS_URL + "&access_token="
				+ app.getToken();
		EClassApplication.getApplication().getClient()
				.get(ReportView.this, url, rp, new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String response, Throwable throwable) {
						// A failed analysis request closes the whole screen, not only the chart.
						DialogUtil.cancelDialog(mLoadingDialog);
						ToastUtil.showErrorToast(ReportView.this,
								"生成成绩\n详情失败");
						finish();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String response) {
						try {

							JSONObject json = new JSONObject(response);

							title.setText(json.getString("name"));
							double max = json.getDouble("max");
							double min = json.getDouble("min");
							double ave = json.getDouble("average");

							// Zero or negative values are shown as a plain "0" instead of being
							// formatted.
							if (max > 0) {

								score_max.setText(nf.format(max));
							} else {
								score_max.setText("0");
							}
							if (min > 0) {

								score_min.setText(nf.format(min));
							} else {
								score_min.setText("0");
							}
							if (ave > 0) {

								score_ave.setText(nf.format(ave));
							} else {
								score_ave.setText("0");
							}
							JSONArray scoreArray = json.getJSONArray("top5");
							for (int i = 0; i < scoreArray.length(); i++) {
								JSONObject obj = scoreArray.getJSONObject(i);
								ReportViewRankAdapterModel model = new ReportViewRankAdapterModel();
								// getString turns a JSON null into the text "null", so that text,
								// like an empty value, is stored as an empty avatar.
								String avatar = obj.getString("avatar");
								Double score = obj.getDouble("sc");
								String name = obj.getString("name");
								if (avatar == null
										|| "null".equals(avatar)
										|| avatar.length() == 0) {
									model.setAvatar("");
								} else {
									model.setAvatar(avatar);
								}
								model.setObject(nf.format(score));
								model.setName(name);
								rankScorelist.add(model);
							}

							JSONArray improveArray = json
									.getJSONArray("progress");
							// With no progress entries the whole improvement section is hidden;
							// the loop below then adds nothing.
							if (improveArray.length() == 0) {
								improve_layout.setVisibility(View.GONE);
							}
							for (int i = 0; i < improveArray.length(); i++) {
								JSONObject obj = improveArray.getJSONObject(i);
								ReportViewRankAdapterModel model = new ReportViewRankAdapterModel();
								String avatar = obj.getString("avatar");
								int progress = obj.getInt("progress");
								String name = obj.getString("name");
								if (avatar == null
										|| "null".equals(avatar)
										|| avatar.length() == 0) {
									model.setAvatar("");
								} else {
									model.setAvatar(avatar);
								}
								model.setObject(String.valueOf(progress));
								model.setName(name);
								rankImprovelist.add(model);
							}

							rankScoreAdapter.notifyDataSetChanged();
							rankImprovesAdapter.notifyDataSetChanged();

							JSONArray chartArray = json
									.getJSONArray("scoreSection");

							/**
							 * chartArray最多8组
							 */
							int length = chartArray.length() > 8 ? 8
									: chartArray.length();

							// Becomes the largest band count, but never below 1, so the height
							// division below cannot divide by zero.
							int selectedNum = 1;

							for (int i = 0; i < length; i++) {
								JSONObject chartObj = chartArray
										.getJSONObject(i);
								ReportSectionModel section = new ReportSectionModel();

								section.setLevel(chartObj.getInt("level"));
								section.setNum(chartObj.getInt("num"));
								section.setBlock(chartObj.getString("block"));
								// Front insertion reverses the order: the last band in the reply
								// is drawn in chart slot 0.
								chartlist.add(0, section);
								selectedNum = (section.getNum() > selectedNum) ? section
										.getNum() : selectedNum;
							}

							for (int i = 0; i < chartlist.size(); i++) {
								charts.get(i).setVisibility(View.VISIBLE);
								charttexts.get(i).setText(
										String.valueOf(chartlist.get(i)
												.getNum()));
								chartnames.get(i).setText(
										chartlist.get(i).getBlock().toString());

								// Levels 1-4 choose the badge drawable and bar color; any other
								// level leaves both backgrounds as they were.
								switch (chartlist.get(i).getLevel()) {
								case 1:
									charttexts.get(i).setBackgroundResource(
											R.drawable.number_fail_bg);
									chartdatas.get(i).setBackgroundColor(
											Color.parseColor("#e74c3c"));
									break;
								case 2:
									charttexts
											.get(i)
											.setBackgroundResource(
													R.drawable.number_qualified_bg);
									chartdatas.get(i).setBackgroundColor(
											Color.parseColor("#f4c91d"));
									break;
								case 3:
									charttexts.get(i).setBackgroundResource(
											R.drawable.number_good_bg);
									chartdatas.get(i).setBackgroundColor(
											Color.parseColor("#3498db"));
									break;
								case 4:
									charttexts.get(i).setBackgroundResource(
											R.drawable.number_excellent_bg);
									chartdatas.get(i).setBackgroundColor(
											Color.parseColor("#1abc9c"));
									break;
								default:
									break;
								}

								// Bar height scales with the band's count relative to the largest
								// one, in integer arithmetic. With a 400-pixel background and
								// counts 5 and 20, selectedNum is 20 and the bars are 100 and 400
								// pixels.
								LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chartdatas
										.get(i).getLayoutParams();

								int chartbgheight = chart_bg.getHeight();
								layoutParams.height = (chartbgheight * chartlist
										.get(i).getNum() / selectedNum);
								if (layoutParams.height == 0) {
									layoutParams.height = 0;
								}
								chartdatas.get(i).setLayoutParams(layoutParams);
							}

							// With flag 1 the callback waits one second and leaves the loading
							// dialog up; otherwise the dialog is dismissed here.
							if (flag == 1) {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {

								}
							} else {
								DialogUtil.cancelDialog(mLoadingDialog);
							}

						} catch (Exception e) {
							DialogUtil.cancelDialog(mLoadingDialog);
							ToastUtil.showErrorToast(ReportView.this,
									"生成成绩\n详情失败");
							LogUtil.error(TAG, "generateReportView",
									"draw score histogram failure:");
							finish();
						}
					}

				});

		// A stored list is shown at once, sorted by score high-first; otherwise the rows are
		// requested from the server.
		scoreList = getScore(paperId);
		if (scoreList != null) {
			Sorting(0);
		} else {
			RequestParams rp_scoreList = new RequestParams();
			rp_scoreList.add("classId", classId);
			rp_scoreList.add("paperId", String.valueOf(paperId));
			String url_scoreList = ApiUrls.PAPER_INFO_GET_URL
					+ "&access_token=" + app.getToken();
			EClassApplication.getApplication().getClient()
					.get(this, url_scoreList, rp_scoreList, new TextHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							// A failed score request only logs. scoreList stays null, so the sort
							// headers do nothing.
							Log.e("Tag", "拉取成绩信息失败");
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String response) {

							try {
								JSONObject json = new JSONObject(response);
								// This local paperId, read from the reply's "id", shadows the
								// field and is the key the parsed list is stored under.
								int paperId = json.getInt("id");
								JSONArray array = json.getJSONArray("score");
								ArrayList<PaperScoreModel> parsedList = new ArrayList<PaperScoreModel>();
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);

									PaperScoreModel model = new PaperScoreModel();
									model.setId(obj.getString("uid"));
									model.setScore(obj.getDouble("sc"));
									model.setLastScore(obj.getDouble("ls"));
									model.setRank(obj.getInt("r"));
									model.setLastRank(obj.getInt("lr"));
									model.setName(obj.getString("name"));
									model.setProgress(obj.getInt("progress"));
									parsedList.add(model);
								}
								scoreList = parsedList;
								putScore(paperId, scoreList);
								Sorting(0);
							} catch (Exception e) {
								Log.e("Tag", "拉取成绩信息失败");
							}

						}

					});
		}

	}

	@Override
	public void onDestroy() {
		// The close message carrying classId is posted before unregistering, and only when the
		// intent set flag to 1.
		if (flag == 1) {
			EventBus.getDefault().post(new Message2(MessageCodes.SCORE_REPORT_CLOSED, classId));
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		DialogUtil.cancelDialog(mLoadingDialog);
	}

	/**
	 * 异步接收EventBus发送的消息
	 * 
	 * @param msg1
	 * @throws InterruptedException
	 * @throws IOException
	 */
	public void onEventAsync(Message2 msg1) throws InterruptedException,
			IOException {
		msg1.getWhat();
	}

	/**
	 * 主线程接收EventBus发送的信息
	 * 
	 * @param msg
	 */

	public void onEventMainThread(Message2 msg) {
		msg.getWhat();
	}

	/**
	 * Stores list under paperId, replacing any earlier entry for the same id; getScore reads it
	 * back.
	 */
	public void putScore(int paperId, ArrayList<PaperScoreModel> list) {
		scoresData.put(paperId, list);
	}

	class Result {
		public int statusCode;
		public String statusMsg;
	}

	private MyGridView score_grid;
	private MyGridView improve_grid;
}
