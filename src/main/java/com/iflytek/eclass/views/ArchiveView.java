/*
 * Shows one student's archive, made of growth records, performance appraisals, test scores and
 * written remarks, and lets the user step through a list of students and their terms.
 * getIntentData and init run first; getUserInfo then loads the student profile, and its term list
 * drives getArchiveData to start up to four asynchronous requests. Each callback fills shared
 * lists, switches its section between data, no-data and failure views, sets its own done flag and
 * calls judgeDone. judgeDone reveals the content only after all four flags are set. Pulling down
 * refreshes, pulling up pages growth records, and EventBus messages drive audio feedback.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ArchiveGrowthAdapter;
import com.iflytek.eclass.adapters.ArchiveTestsAdapter;
import com.iflytek.eclass.adapters.RemarkAdapter;
import com.iflytek.eclass.adapters.ScoreAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.common.ViewType;
import com.iflytek.eclass.event.Message2;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.media.record.PlayAudioManager;
import com.iflytek.eclass.models.AppraiseGetModel;
import com.iflytek.eclass.models.AppraiseItemGetModel;
import com.iflytek.eclass.models.ArchiveUserModel;
import com.iflytek.eclass.models.DataInfoModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.GradeInfoModel;
import com.iflytek.eclass.models.RemarkModel;
import com.iflytek.eclass.models.ScoreGetModel;
import com.iflytek.eclass.models.ScoreModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.DateUtil;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.dialog.ContactSelectDialog;
import com.iflytek.eclass.widget.ArchiveHeadView;
import com.iflytek.eclass.widget.PieDataView;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.ArchiveListView;
import com.iflytek.utilities.ArchivePieView;
import com.iflytek.utilities.ArchiveScrollView;
import com.iflytek.utilities.ContactChartView;
import com.iflytek.utilities.MyListView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.archivepulltorefresh.PullToRefreshBase;
import com.iflytek.utilities.archivepulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.iflytek.utilities.archivepulltorefresh.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.Header;

/**
 * layout_left holds the growth records and layout_middle the term data; buttonClick switches
 * between them and refetches when the network has come back.
 */
public class ArchiveView extends InsideActivity{
	/**
	 * Feed status values that jsonFeedModel keeps out of the growth list: still uploading and
	 * failed upload.
	 */
	private static final int UPLOADING_STATUS = 2;
	private static final int UPLOAD_FAILURE_STATUS = 3;
	private LinearLayout layout_left;
	private LinearLayout layout_middle;
	private LinearLayout layout_right;
	private Button archive_tab_button1;
	private Button archive_tab_button2;
	private ImageView archive_tab_bg1, archive_tab_bg2;
	static String TAG = "ArchiveView";
	public PullToRefreshScrollView archiveScrollView;
	ArchiveHeadView archiveHeadView;
	EClassApplication app;
	/**
	 * studentIds, studentNames and studentActives come from the intent as parallel lists, all
	 * indexed by studentNum.
	 */
	private ArrayList<String> studentIds=new ArrayList<String>();
	ArrayList<String> studentNames=new ArrayList<String>();
	private ArrayList<String> studentActives=new ArrayList<String>();
	/**
	 * Index into the student lists; switchToNext and switchToPrevious keep it between 0 and the
	 * last index.
	 */
	int studentNum = 0;
	private String className="";
	String classId="";
	//头item
	private LinearLayout middle_lay;
	ImageView archive_term_pre, archive_term_next;
	TextView archive_term_name;
	/**
	 * Id of the student whose archive is shown; set in init and again in setStuTabSelection.
	 */
	private String mStudentId;
	/**
	 * Year and term of termData at termNum; the request methods send them with a "0" prefix, so
	 * term 1 goes out as "01".
	 */
	private int mYear, mTerm;
	//成绩item
	RelativeLayout performance_details;
	ArchivePieView pieView;	
	PieDataView pieDataView;
	ArchiveListView testscoreList;
	ScoreAdapter testAdapter;
	LinearLayout test_loadmore;
	ImageView test_loadmore_img;
	TextView test_loadmore_txt;
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");//设置日期转换格式。

	//课堂测试item
	ArchiveListView classroomtestlist;
	ArchiveTestsAdapter classroomTestAdapter;
	
	// 写送语
	RelativeLayout write_send_word_lay;
	public static final int WRITE_SENDWORD_REQUESTCODE = 10;
	LinearLayout write_send_word_btn;
	MyListView sendwordlist;
	RemarkAdapter sendwordAdapter;
		
	/**
	 * Index into termData; getUserInfo sets it to the last entry and the previous and next term
	 * buttons move it by one.
	 */
	int termNum=0;
	/**
	 * Holds the grade info list of usermodel once getArchiveData has run; each entry gives one
	 * term's year and term number.
	 */
	private ArrayList<GradeInfoModel> termData = new ArrayList<GradeInfoModel>();
	AppraiseGetModel appraiseGetModel = new AppraiseGetModel();
	/**
	 * One flag per request type; each callback sets its own flag, and judgeDone clears all four
	 * once every one is set.
	 */
	boolean isTestDone, isAppraiseDone, isRemarkDone, isGrowthDown;
	
	/**
	 * Replaced as a whole by each test score response; the adapters read the selected subject's
	 * raw score list from here.
	 */
	ArrayList<ScoreGetModel> subjectScores = new ArrayList<ScoreGetModel>(); //成绩
	ArrayList<RemarkModel> remarks = new ArrayList<RemarkModel>(); //送语
	
	private ContactSelectDialog mChooseContactDialog;
	HorizontalScrollView mHorizontalScrollView;
	ContactChartView lineChartView;
	boolean testisShowing=false;
	/**
	 * Passed to lineChartView.setData; a subject click sets it to true before redrawing.
	 */
	boolean isFirst = true;
	
	//计算展示的积分区
	ArrayList<ArrayList<String>> scoreName = new ArrayList<ArrayList<String>>();//试卷名称
	ArrayList<ArrayList<String>> scoreTimes = new ArrayList<ArrayList<String>>();//试卷时间
	ArrayList<ArrayList<Float>> testScores = new ArrayList<ArrayList<Float>>();//成绩
	ArrayList<String> subjects = new ArrayList<String>(); //学科名称
	
	/**
	 * Index of the selected subject; student and term changes reset it to 0, and it must stay
	 * below subjects.size() when the chart is fed.
	 */
	int columnSelectIndex = 0;
	int screenW; //屏幕宽
	/**
	 * When true, getArchiveData only refetches test scores; it is only ever assigned false here.
	 */
	private boolean isChangingArchive = false; //用来标示切换档案列表时，
	
	//成长记录item
	ArchiveGrowthAdapter archivGrowthAdapter;
	ListView grothLsitView;
	/**
	 * Raw maps of the latest growth page; getGrowthData clears it before every request.
	 */
	ArrayList<Map<String, Object>> growthData = new ArrayList<Map<String, Object>>();
	/**
	 * Number of records getGrowthModel accepted from the current page; it is reset at the start of
	 * each successful response.
	 */
	int correctNum = 0;
	/**
	 * growthType and growth are parallel lists shared with archivGrowthAdapter; entry i of
	 * growthType is "1" to "4" and names the model type of entry i of growth.
	 */
	ArrayList<String> growthType=new ArrayList<String>();
	ArrayList growth = new ArrayList();
	/**
	 * Next growth page to request; it restarts at 1 on refresh and on a student switch and grows
	 * by one after each full page.
	 */
	int pageAll=1;
	LinearLayout subjects_content;	
	private int studentGender=1;
	ArchiveUserModel usermodel;	
	/**
	 * True when the last growth page came back full, which is the condition growthALLLoadMore uses
	 * to fetch another page.
	 */
	boolean getSuccess=false;
	/**
	 * Set false by archiveWithoutData; the tab buttons use it to refetch once the network is back
	 * and then set it true.
	 */
	private boolean isWithNetWork = true; 
	// 在没有网络情况下的异常提示图
	ImageView performanceNoData ,testNoData,sendWordNoData,archiveSsendWordbg,growthNoDataImg,performanceFailure,testFailure,sendWordFailure,growthFailure;
	LinearLayout growthNoData;
	
	private View middleLoadView; //中间tab页面的加载动画
	private View rightLoadView;//右边tab页面的加载动画
	View headerView; //滑动效果头页面
	/**
	 * True once a user info response has been parsed; updateArchive uses it to choose between a
	 * full refresh and a retry of the initial load.
	 */
	boolean isGrowthGetSuccess;
	/**
	 * Passed to and returned from ListUtils.setListViewHeightBasedOnChildren for the growth list;
	 * reset to 0 on a student switch and on pull-down.
	 */
	int oldHeight=0;
	public ArchiveScrollView refreshScrollView;	
	
	/**
	 * 处理动态类型的成长记录
	 * @param model
	 */
	final void jsonFeedModel(FeedModel  model){
		try {
			if (!StringUtils.isEmpty(model.getInfoExt())) {
				if (model.getTypeExt() == 1) {
					GroupUtil.peiHeJieKou1(model);
				} else if (model.getTypeExt() == 2) {
					GroupUtil.peiHeJieKou2(model);
				} 
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		//中间两种状态的feel消息就不显示了
		if(model.getStatus() != UPLOAD_FAILURE_STATUS && model.getStatus() != UPLOADING_STATUS){
			getGrowthModel(model, "4", "feed");
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archive_view);
		getIntentData();
		app = (EClassApplication)getApplicationContext();
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		// Registration lets onEventMainThread receive audio messages; onDestroy unregisters.
		EventBus.getDefault().register(this);

		init();
		if(NetworkUtil.isNetworkAvailable()){
			getUserInfo(mStudentId);
		}else {
			archiveHeadView.setHeadName(studentNames.get(studentNum));
			NetAlertEnum.NO_NET.showToast();
			archiveWithoutData();
			isGrowthGetSuccess=false;
			archiveScrollView.onRefreshComplete();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * 当没有网络的时候设置默认的信息
	 */
	private void archiveWithoutData() {
		testScores.clear();
		subjects.clear();
		scoreName.clear();
		scoreTimes.clear();
		remarks.clear();
		// Marks the data as stale so the next tab button press with a network refetches it.
		isWithNetWork = false;	
		testscoreList.setVisibility(View.GONE);
		test_loadmore.setVisibility(View.GONE);
		pieView.setVisibility(View.GONE);
		lineChartView.setVisibility(View.GONE);
		mHorizontalScrollView.setVisibility(View.GONE);
		
		sendwordlist.setVisibility(View.GONE);
		testNoData.setVisibility(View.GONE);
		testFailure.setVisibility(View.VISIBLE);
		performanceNoData.setVisibility(View.GONE);
		performance_details.setVisibility(View.GONE);
		performanceFailure.setVisibility(View.VISIBLE);
		
		sendWordNoData.setVisibility(View.GONE);
		sendWordFailure.setVisibility(View.VISIBLE);
		archiveSsendWordbg.setVisibility(View.GONE);
		growthNoData.setVisibility(View.VISIBLE);
		growthNoDataImg.setVisibility(View.GONE);
		growthFailure.setVisibility(View.VISIBLE);
		
		middle_lay.setVisibility(View.VISIBLE);
		rightLoadView.setVisibility(View.GONE);
		middleLoadView.setVisibility(View.GONE);
		headerView.setVisibility(View.GONE);
		pieDataView.hideBars();
		growth.clear();
		growthType.clear();
		archivGrowthAdapter.setUserName(studentNames.get(studentNum));
		archivGrowthAdapter.notifyDataSetChanged();
		// A count of 0 here sizes the growth list for the now empty adapter.
		oldHeight = ListUtils.setListViewHeightBasedOnChildren(grothLsitView, oldHeight, 0);
		// Term 1 of year Y is labelled "Y-(Y+1)" with archive_last_semester; any other term is
		// labelled "(Y-1)-Y" with archive_next_semester.
		if (termData.size() > 0) {
			if (termData.get(termNum).getTerm() == 1) {
				archive_term_name.setText(getString(R.string.archive_last_semester, termData.get(termNum).getYear() + "-"
						+ (termData.get(termNum).getYear() + 1)));
			} else {
				archive_term_name.setText(getString(R.string.archive_next_semester, (termData.get(termNum).getYear() - 1) + "-"
						+ termData.get(termNum).getYear()));
			}
		}else {
			// Without term data the label comes from the current date. Date.getMonth is
			// zero-based, so indices 2 to 8 (March to September) choose archive_last_semester,
			// running from the current year to the next.
			Date date = new Date(System.currentTimeMillis());
			if (date.getMonth()>1 && date.getMonth()<9) {
				archive_term_name.setText(getString(R.string.archive_last_semester, (date.getYear() + 1900) + "-"
						+ (date.getYear() + 1900 + 1)));
			}else {
				archive_term_name.setText(getString(R.string.archive_next_semester,(date.getYear() + 1900 - 1) + "-"
						+ (date.getYear() + 1900)));
			}
		}
		archiveScrollView.onRefreshComplete();
		
	}
	/**
	 * 获取表现评价请求
	 */
	private void getAppraiseData( String userId,int year, int term) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("year","0"+year);
		params.add("term", "0"+term);
		if(app.getToken() == null){
			ToastUtil.showErrorToast(ArchiveView.this, getResources().getString(R.string.info_token_fail));
		}else{
			// The base URL already carries a query string, so the token is appended with "&".
			String url_getclassinfo = ApiUrls.ARCHIVE_APPRAISE_URL +"&access_token="+app.getToken();
			app.getClient().get(ArchiveView.this, url_getclassinfo, params,
					new TextHttpResponseHandler() {						
						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers, String content) {
							GsonBuilder builder = new GsonBuilder();
							builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
							Gson gson = builder.create();
							Type type = new TypeToken<AppraiseGetModel>() {
							}.getType();
							// Kept in the field because loadmoreClick passes it to
							// ArchivePerformanceView.
							appraiseGetModel = gson.fromJson(content, type);	
							// If parsing yields null, the section's views keep their previous
							// state, but the done flag is still set below.
							if(appraiseGetModel != null){
								if (appraiseGetModel.getAppraiseList().size()>0) {
									// showStatistics answers through this callback: callBack hands
									// two point lists to the pie and shows it, and callBackNone
									// shows the no-data image instead.
									PieDataView.PieDataCallback callback = new PieDataView.PieDataCallback() {
										
										@Override
										public void callBack(ArrayList<Integer> point_list1,ArrayList<Integer> point_list2) {
											performanceNoData.setVisibility(View.GONE);
											pieView.setVisibility(View.VISIBLE);
											performance_details.setVisibility(View.VISIBLE);
											pieView.setData(point_list1,point_list2);	
											performanceFailure.setVisibility(View.GONE);
										}
										
										@Override
										public void callBackNone() {
											pieView.setVisibility(View.GONE);
											performanceNoData.setVisibility(View.VISIBLE);
											performance_details.setVisibility(View.GONE);
											performanceFailure.setVisibility(View.GONE);
										}
									};
									pieDataView.showStatistics(appraiseGetModel, callback);																								
								}else {
									pieView.setVisibility(View.GONE);
									pieDataView.hideBars();
									performanceNoData.setVisibility(View.VISIBLE);
									performance_details.setVisibility(View.GONE);
									performanceFailure.setVisibility(View.GONE);
								}
							}
							isAppraiseDone = true;
							judgeDone();
						}						
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers, String content,
								Throwable error) {
							performanceFailure.setVisibility(View.VISIBLE);
							performanceNoData.setVisibility(View.GONE);
							performance_details.setVisibility(View.GONE);
							pieView.setVisibility(View.GONE);
							pieDataView.hideBars();
							isAppraiseDone = true;
							judgeDone();
							
						}
					});
		}		
	}
	
	/**
	 * 获取成长记录的信息
	 */
	private void getGrowthData(String curUserId,String studentId, int year, int term, int page,int size) {
		growthData.clear();
		RequestParams params = new RequestParams();
		params.add("curUserId",curUserId);
		params.add("studentId", studentId);
		params.add("page", page+"");
		params.add("limit", size+"");
		if(app.getToken() == null){
			ToastUtil.showErrorToast(ArchiveView.this, getResources().getString(R.string.info_token_fail));
		}else{
			String url_getclassinfo = ApiUrls.ARCHIVE_GROWTH_URL +"&access_token="+app.getToken();
			app.getClient().get(ArchiveView.this, url_getclassinfo, params,
					new TextHttpResponseHandler() {						
							@Override
							public void onFailure(int statusCode, Header[] headers,
									String content, Throwable error) {
								// headerView is the first-load animation; it is hidden as soon as
								// any growth response arrives.
								if(headerView.getVisibility() == View.VISIBLE){
									headerView.setVisibility(View.GONE);											
								}
								growthNoData.setVisibility(View.VISIBLE);
								growthNoDataImg.setVisibility(View.GONE);
								// Records already loaded from earlier pages stay visible with only
								// a toast; the failure image appears only when nothing has been
								// loaded.
								if (growth.size() >0) {
									NetAlertEnum.showHttpFailureToast(statusCode);
								}else{
									growthFailure.setVisibility(View.VISIBLE);
								}
								isGrowthDown = true;
								judgeDone();													
								archiveScrollView.onRefreshComplete();
							}
							
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									String content) {
								if(headerView.getVisibility() == View.VISIBLE){
									headerView.setVisibility(View.GONE);		
								}
								// Resetting here makes correctNum count only this page's accepted
								// records, which the height call below depends on.
								correctNum = 0;
								GsonBuilder builder = new GsonBuilder();
								builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
								Gson gson = builder.create();
								Type type = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();
								ArrayList listData = gson.fromJson(content, type);	
								growthData.addAll(listData);	
								for (int i = 0; i < growthData.size(); i++) {
									if(growthData.get(i).size()>0){
										Type type2 = new TypeToken<Object>() {
										}.getType();
										// The nested "data" map is turned back into JSON so Gson
										// can parse it into the typed model picked by "type".
										String str = gson.toJson(growthData.get(i).get("data"), type2).toString();
										// Type "1" is an appraisal, "2" a score, "3" a remark and
										// "4" a feed; entries whose type matches none of these
										// strings are skipped.
										if (growthData.get(i).get("type").equals("1")) {
											type = new TypeToken<AppraiseItemGetModel>() {
											}.getType();
											AppraiseItemGetModel  model = gson.fromJson(str, type);
											getGrowthModel(model, "1", model.getAppraiseItemName());
										}else if (growthData.get(i).get("type").equals("2")) {
											type = new TypeToken<ScoreGetModel>() {
											}.getType();
											ScoreGetModel  model = gson.fromJson(str, type);
											getGrowthModel(model, "2", model.getSubjectName());			
										}else if (growthData.get(i).get("type").equals("3")) {
											type = new TypeToken<RemarkModel>() {
											}.getType();
											RemarkModel model = gson.fromJson(str, type);
											getGrowthModel(model, "3", model.getRemarkName());
										}else if (growthData.get(i).get("type").equals("4")) {
											type = new TypeToken<FeedModel>() {
											}.getType();
											FeedModel  model = gson.fromJson(str, type);
											jsonFeedModel(model);
										}
									}									
								}
								if (growthData.size()>0) {
									
									growthNoData.setVisibility(View.GONE);

									archivGrowthAdapter.notifyDataSetChanged();
									// The third argument is the number of records from earlier
									// pages. For example, a first page of 10 entries with 8
									// accepted gives growth 8, and 8 minus 10 is not positive, so
									// 0 is passed. A second page with 9 accepted gives 17 minus 10
									// = 7, which is positive, so 17 minus 9 = 8 is passed.
									oldHeight = ListUtils.setListViewHeightBasedOnChildren(grothLsitView, oldHeight, growth.size()-growthData.size()>0?growth.size()-correctNum:0);
									// A full page of 10 means more may exist, so the next pull-up
									// requests pageAll + 1; the callers always pass 10 as the
									// limit.
									if (growthData.size()==10) {
										getSuccess = true;
										pageAll++;
									}else {
										getSuccess = false;
									}
								}else {
									// An empty page shows the no-data view only when no earlier
									// page produced any records.
									if (growth.size()==0) {
										growthNoData.setVisibility(View.VISIBLE);
										archivGrowthAdapter.notifyDataSetChanged();
										oldHeight = ListUtils.setListViewHeightBasedOnChildren(grothLsitView, oldHeight, 0);
									}
									getSuccess=false;
								}
								isGrowthDown = true;
								judgeDone();	
								archivGrowthAdapter.setUserName(studentNames.get(studentNum));
								archiveScrollView.onRefreshComplete();
							}							
							});
						}
	}
	
	/**
	 * 再次获取数据
	 */
	final void getGrowthDataAgain(){
		if(!isGrowthGetSuccess&&NetworkUtil.isNetworkAvailable()){
			if (usermodel!=null) {
				getArchiveData();
			}else {
				getUserInfo(mStudentId);
			}
		}
		else {
			if (!NetworkUtil.isNetworkAvailable()) {
				NetAlertEnum.NO_NET.showToast();
			}
		archiveScrollView.onRefreshComplete();
		}
	}
	
	/**
	 * 获取档案数据
	 */
	final void getArchiveData() {
		if(NetworkUtil.isNetworkAvailable()){
			if(usermodel!=null&&usermodel.getGradeInfoList()!=null&&usermodel.getGradeInfoList().size()>0){
				// The cast makes termData refer to the model's own list object.
				termData = (ArrayList<GradeInfoModel>) usermodel.getGradeInfoList();
				mYear = usermodel.getGradeInfoList().get(termNum).getYear();
				mTerm = usermodel.getGradeInfoList().get(termNum).getTerm();
				if (!isChangingArchive) {
					getGrowthData(app.getCurrentUser().getUserId(), studentIds.get(studentNum), mYear, mTerm,pageAll,10);
					getAppraiseData(studentIds.get(studentNum), mYear, mTerm);
					getRemarkData(studentIds.get(studentNum), mYear, mTerm);
				}
				getTestScoreData(studentIds.get(studentNum), mYear, mTerm);
				// The label follows the same rule as in archiveWithoutData: term 1 shows
				// "Y-(Y+1)", and other terms show "(Y-1)-Y".
				if (termData.get(termNum).getTerm() == 1) { //设置学期时间显示
					archive_term_name.setText(getString(R.string.archive_last_semester, termData.get(termNum).getYear() + "-"
							+ (termData.get(termNum).getYear() + 1)));
				}else {
					archive_term_name.setText(getString(R.string.archive_next_semester, (termData.get(termNum).getYear() - 1) + "-"
							+ termData.get(termNum).getYear()));
				}
			}else {
				testScores.clear();
				subjects.clear();
				scoreName.clear();
				scoreTimes.clear();
				remarks.clear();
				//成绩匹配
				testscoreList.setVisibility(View.GONE);	
				test_loadmore.setVisibility(View.GONE);
				pieView.setVisibility(View.GONE);
				lineChartView.setVisibility(View.GONE);
				mHorizontalScrollView.setVisibility(View.GONE);
				//送语
				sendwordlist.setVisibility(View.GONE);
				testNoData.setVisibility(View.VISIBLE);
				testFailure.setVisibility(View.GONE);
				performanceNoData.setVisibility(View.VISIBLE);
				performance_details.setVisibility(View.GONE);
				performanceFailure.setVisibility(View.GONE);
				
				sendWordNoData.setVisibility(View.VISIBLE);	
				sendWordFailure.setVisibility(View.GONE);
				archiveSsendWordbg.setVisibility(View.GONE);
				// No request runs on this path, so the loading views are hidden and the tabs
				// enabled here directly.
				archiveHeadView.setTabEnableStatus(true);
				headerView.setVisibility(View.GONE);
				rightLoadView.setVisibility(View.GONE);
				middleLoadView.setVisibility(View.GONE);
				middle_lay.setVisibility(View.VISIBLE);
				if (termData!=null&&termData.size()>0) {
					if (termData.get(termNum).getTerm() == 1) { //设置学期时间显示
						archive_term_name.setText(getString(R.string.archive_last_semester, termData.get(termNum).getYear() + "-"
								+ (termData.get(termNum).getYear() + 1)));
					}else {
						archive_term_name.setText(getString(R.string.archive_next_semester, (termData.get(termNum).getYear() - 1) + "-"
								+ termData.get(termNum).getYear()));
					}
				}
				archiveScrollView.onRefreshComplete();
			}			 
		}else {
			NetAlertEnum.NO_NET.showToast();
			archiveWithoutData();
		}
	}
	
	/**
	 * 获得学生成长记录实体
	 */
	final <T>void getGrowthModel(T detailsModel, String type, String name) {
		//有效性校验
		if(TextUtils.isEmpty(name)){
			return;
		}
		growth.add(detailsModel);
		growthType.add(type);
		correctNum++;
	}
	/**
	 * 获得intent传过来的数据
	 */
	private void getIntentData(){
		Intent intent = this.getIntent();
		studentIds = intent.getStringArrayListExtra("listUid");
		studentNames = intent.getStringArrayListExtra("listUserName");
		studentNum = intent.getIntExtra("currPosition", 0);
		className = intent.getStringExtra("className");
		classId = intent.getStringExtra("classId");
		studentActives = intent.getStringArrayListExtra("listActive");
	}
	
	/**
	 * Clears the remarks and notifies the adapter before the request, so the previous term's
	 * remarks disappear at once. Both callbacks set isRemarkDone and call judgeDone.
	 */
	private void getRemarkData(String userId,int year, int term) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("year","0"+year);
		params.add("term", "0"+term);
		remarks.clear();
		sendwordAdapter.notifyDataSetChanged();
		if(app.getToken() == null){
			ToastUtil.showErrorToast(ArchiveView.this, getResources().getString(R.string.info_token_fail));
		}else{
			String url_getclassinfo = ApiUrls.ARCHIVE_REMARK_URL +"&access_token="+app.getToken();
			app.getClient().get(ArchiveView.this, url_getclassinfo, params, 
					new TextHttpResponseHandler() {					
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String content, Throwable error) {
							sendWordNoData.setVisibility(View.GONE);	
							sendWordFailure.setVisibility(View.VISIBLE);
							// On failure the write button is hidden as well, so no remark can be
							// added to a list that did not load.
							write_send_word_btn.setVisibility(View.GONE);
							sendwordlist.setVisibility(View.GONE);
							archiveSsendWordbg.setVisibility(View.GONE);
							isRemarkDone = true; 
							judgeDone();
						}
						
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String content) {
							GsonBuilder builder = new GsonBuilder();
							builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
							Gson gson = builder.create();
							Type type = new TypeToken<ArrayList<RemarkModel>>() {}.getType();
							ArrayList<RemarkModel> listData = gson.fromJson(content, type);
							// New remarks are appended to the list that was cleared before the
							// request; the same list object backs sendwordAdapter.
							remarks.addAll(listData);
						if (remarks.size()>0) {
							sendwordlist.setVisibility(View.VISIBLE);
							sendWordNoData.setVisibility(View.GONE);	
							sendWordFailure.setVisibility(View.GONE);
							archiveSsendWordbg.setVisibility(View.VISIBLE);
							int size = remarks.size();					
							if (size==0) {
								sendwordlist.setVisibility(View.GONE);
							}else if(0<size&&size<3){
								ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
							}else if (3<=size) {
								ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
							}
							sendwordlist.setVisibility(View.VISIBLE);	
							// The list height changes here, so the inner scroll view is moved back
							// to the top.
							refreshScrollView.smoothScrollTo(0, 0);
							sendwordAdapter.notifyDataSetChanged();
						}else{
							sendwordlist.setVisibility(View.GONE);
							sendWordNoData.setVisibility(View.VISIBLE);									
							sendWordFailure.setVisibility(View.GONE);
							archiveSsendWordbg.setVisibility(View.GONE);
						}
						//当不是最后一个学期的时候，不允许显示写送语按钮
						if (termNum<usermodel.getGradeInfoList().size()-1) {
							write_send_word_btn.setVisibility(View.GONE);	
						}else {							
							write_send_word_btn.setVisibility(View.VISIBLE);	
						}
							isRemarkDone = true;
							judgeDone();													
						}
					  });
		}	
	}
	
	/**
	 * 成绩列表请求
	 */
	private void getTestScoreData(String userId,int year, int term) {
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("year","0"+year);
		params.add("term", "0"+term);
		if(app.getToken() == null){
			ToastUtil.showErrorToast(ArchiveView.this, getResources().getString(R.string.info_token_fail));
		}else{
			String url_getclassinfo = ApiUrls.ARCHIVE_TEST_SCORE_URL+"&access_token="+app.getToken();
			app.getClient().get(ArchiveView.this, url_getclassinfo, params,
					new TextHttpResponseHandler() {						
						@Override
						public void onSuccess(int statusCode,
								org.apache.http.Header[] headers, String content) {
							GsonBuilder builder = new GsonBuilder();
							builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
							Gson gson = builder.create();
							Type type = new TypeToken<ArrayList<ScoreGetModel>>() {
							}.getType();
							subjectScores = gson.fromJson(content, type);	
							subjects.clear();
							scoreName.clear();
							scoreTimes.clear();
							testScores.clear();
							
							if(subjectScores.size()>0) {
								testscoreList.setVisibility(View.VISIBLE);
								test_loadmore.setVisibility(View.VISIBLE);								
								lineChartView.setVisibility(View.VISIBLE);
								mHorizontalScrollView.setVisibility(View.VISIBLE);
								
								// 有数据
								testNoData.setVisibility(View.GONE);
								testFailure.setVisibility(View.GONE);
								for(int i = 0; i < subjectScores.size(); i++){
									subjects.add(subjectScores.get(i).getSubjectName());
									ArrayList<Float> testSc = new ArrayList<Float>();
									ArrayList<String> testName = new ArrayList<String>();
									ArrayList<String> testT = new ArrayList<String>();
									for(int j = subjectScores.get(i).getScoreList().size()-1; j >= 0; j--) {
										testSc.add(subjectScores.get(i).getScoreList().get(j).getScore());
										testName.add(subjectScores.get(i).getScoreList().get(j).getPaperName());
										testT.add(DateUtil.getDate(subjectScores.get(i).getScoreList().get(j).getCreateTime()));
									}
									testScores.add(testSc);
									scoreName.add(testName);
									scoreTimes.add(testT);
								}			
								
								// selectTab works on the labels left from the previous build;
								// initSubjects then rebuilds the row with columnSelectIndex
								// highlighted.
								selectTab(columnSelectIndex);
								
								initSubjects();
								// Feeds the chart with the selected subject's reversed scores and
								// dates, using the chart's current height and the screen width.
								lineChartView.setData(ArchiveView.this, isFirst,testScores.get(columnSelectIndex),
										scoreTimes.get(columnSelectIndex), lineChartView.getHeight(), screenW);
								//初始化成绩适配器
								testAdapter = new ScoreAdapter(app.
					    				getApplicationContext(), (ArrayList<ScoreModel>) subjectScores.get(columnSelectIndex).getScoreList(),classId);
								testscoreList.setAdapter(testAdapter);
								// One or two scores are shown in full with no toggle. Three or
								// more start collapsed, with the "down more" toggle shown so
								// loadmoreClick can expand them.
								int size = testScores.get(columnSelectIndex).size();
								if (size==0) {
									testscoreList.setVisibility(View.GONE);
									test_loadmore.setVisibility(View.GONE);
								}else if (0<size&&size<3) {
									ListUtils.setListViewHeightBasedOnChildren(testscoreList, false, 2);
									test_loadmore.setVisibility(View.GONE);
								}else if (3<=size) {
									ListUtils.setListViewHeightBasedOnChildren(testscoreList, true, 2);
									test_loadmore.setVisibility(View.VISIBLE);
									test_loadmore_img.setImageResource(R.drawable.archive_down_more);
									test_loadmore_txt.setText(R.string.archive_down_more);
								}
							}else{
								mHorizontalScrollView.setVisibility(View.GONE);
								lineChartView.setVisibility(View.GONE);
								testscoreList.setVisibility(View.GONE);
								test_loadmore.setVisibility(View.GONE);
								
								// 成绩没有数据的占位图的问题
								testNoData.setVisibility(View.VISIBLE);	
								testFailure.setVisibility(View.GONE);	
							}
							isTestDone = true;
							judgeDone();
						}						
						@Override
						public void onFailure(int statusCode,
								org.apache.http.Header[] headers, String content,
								Throwable error) {	
							mHorizontalScrollView.setVisibility(View.GONE);
							lineChartView.setVisibility(View.GONE);
							testscoreList.setVisibility(View.GONE);
							test_loadmore.setVisibility(View.GONE);
							testNoData.setVisibility(View.GONE);
							testFailure.setVisibility(View.VISIBLE);
							isTestDone = true;
							judgeDone();
						}						
					});
		}		
	}
	
	/**
	 * 获取用户信息
	 */
	private void getUserInfo(String userId){
		archiveHeadView.setHeadName(studentNames.get(studentNum));
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		params.add("roleName", app.getCurrentUser().getRoleName());
		if(app.getToken() == null){
			ToastUtil.showErrorToast(ArchiveView.this, getResources().getString(R.string.info_token_fail));
		}else{
			String url_getclassinfo = ApiUrls.ARCHIVE_USER_INFO_URL +"&access_token="+app.getToken();
			app.getClient().get(ArchiveView.this, url_getclassinfo, params, 
					new TextHttpResponseHandler() {				
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String content, Throwable error) {
							NetAlertEnum.showHttpFailureToast(statusCode);
							archiveHeadView.reset();					
							headerView.setVisibility(View.GONE);
							growthData.clear();
							growth.clear();
							growthType.clear();
							isGrowthGetSuccess = false;
							archiveScrollView.onRefreshComplete();
						}
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String content) {
							// This is set before parsing and cleared again in the catch below if
							// parsing or the follow-up calls throw.
							isGrowthGetSuccess=true;
							Gson gson = new Gson();
							Type type = new TypeToken<ArchiveUserModel>() {}.getType();
							usermodel = new ArchiveUserModel();
							try {
								usermodel = gson.fromJson(content, type);
								setHeadData();
								growthData.clear();
								growth.clear();
								growthType.clear();
								// The last grade info entry becomes the shown term; setGenderShow
								// and getArchiveData read usermodel, so both must follow the
								// parse.
								termNum = usermodel.getGradeInfoList().size()-1;
								setGenderShow();
								getArchiveData();										
							} catch (Exception e) {
								e.printStackTrace();
								usermodel = null;
								isGrowthGetSuccess = false;
								headerView.setVisibility(View.GONE);
								archiveScrollView.onRefreshComplete();
							}												
						}
					});
				}
	}
	
	/**
	 * 加载更多成长记录
	 */
	final void growthALLLoadMore(){
		//完全和成长记录相同的功能	 
		if (getSuccess) {
			getSuccess = false;
			getGrowthData(app.getCurrentUser().getUserId(), studentIds.get(studentNum), mYear, mTerm, pageAll, 10); 
		}else{
			archiveScrollView.onRefreshComplete();
		}
	}
	
	/**
	 * 动态加载学科名字
	 */
	final void initSubjects(){
		subjects_content.removeAllViews();//清空所有
		int size = subjects.size();
		for (int i = 0; i < size; i++) {
			LayoutParams lpo;
			if (size<=4) {
				 lpo = new LayoutParams((screenW-40)/subjects.size(),LayoutParams.WRAP_CONTENT);
			}else{
				 lpo = new LayoutParams((screenW-40)/4,LayoutParams.WRAP_CONTENT);
			}		
			TextView textview = new TextView(this);
			// One underline drawable, 60 pixels wide, is shared by the selected label here and by
			// the click handler below.
			final Drawable drawable= getResources().getDrawable(R.drawable.archive_subject_underline);
			drawable.setBounds(0, 0,60, drawable.getMinimumHeight());
			if (i==columnSelectIndex) {
				textview.setTextAppearance(ArchiveView.this,
						R.style.selctet_scroll_view_item_text);
				textview.setCompoundDrawables(null, null, null, drawable);
			} else {
				textview.setTextAppearance(ArchiveView.this,
						R.style.unselctet_scroll_view_item_text);
			}
			
			textview.setGravity(Gravity.CENTER);
			// The view id is the subject index, so the click handler can pass v.getId() straight
			// to selectTab.
			textview.setId(i);
			textview.setText(subjects.get(i));
			textview.setPadding(0, 10, 0, 0);
			textview.setCompoundDrawablePadding(6);
			if(columnSelectIndex == i)
				textview.setSelected(true);
			// Clears the selection and underline on every other label and marks the clicked one.
			// It then redraws the chart, rebuilds the adapter and resizes the list for the new
			// subject. testisShowing is reset so the toggle starts collapsed.
			textview.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					for (int i = 0; i < subjects_content.getChildCount(); i++) {
						TextView tv= (TextView) subjects_content.getChildAt(i);
						if (tv!=v) {
							tv.setSelected(false);
							tv.setCompoundDrawables(null, null, null, null);
						}else {
							tv.setSelected(true);
							tv.setCompoundDrawables(null, null, null, drawable);
							((TextView)v).setTextAppearance(app.getApplicationContext(),
								    R.style.selctet_scroll_view_item_text);
							selectTab(v.getId());
							isFirst = true;
							lineChartView.setData(ArchiveView.this, isFirst,testScores.get(columnSelectIndex),
									scoreTimes.get(columnSelectIndex), lineChartView.getHeight(), screenW);
							// 初始化成绩适配器
							testAdapter = new ScoreAdapter(app
									.getApplicationContext(),
									(ArrayList<ScoreModel>) subjectScores
											.get(columnSelectIndex).getScoreList(),classId);
							testscoreList.setAdapter(testAdapter);
							int size = testScores.get(columnSelectIndex).size();
							if (size==0) {
								testscoreList.setVisibility(View.GONE);
								test_loadmore.setVisibility(View.GONE);
							}else if (0<size&&size<3) {
								ListUtils
										.setListViewHeightBasedOnChildren(
												testscoreList, false,
												2);
								test_loadmore.setVisibility(View.GONE);
							}else if (3<=size) {
								test_loadmore_img.setImageResource(R.drawable.archive_down_more);
								test_loadmore_txt.setText(R.string.archive_down_more);
								testisShowing=false;
								
								ListUtils
										.setListViewHeightBasedOnChildren(
												testscoreList, true,
												2);
								test_loadmore.setVisibility(View.VISIBLE);
							}
						}						
					}
				}
			});
			subjects_content.addView(textview, i, lpo);
		}
	}
	
	/**
	 * Runs after every section request. Only when appraisal, test, growth and remark have all
	 * reported does it enable the head tabs, hide both loading views, show middle_lay and scroll
	 * to the top. Clearing the flags lets the next full load be counted from zero.
	 */
	final void judgeDone(){
		if(isAppraiseDone && isTestDone && isGrowthDown && isRemarkDone){
			archiveHeadView.setTabEnableStatus(true);
			rightLoadView.setVisibility(View.GONE);
			middleLoadView.setVisibility(View.GONE);
			middle_lay.setVisibility(View.VISIBLE);	
			
			isGrowthDown = false;
			isTestDone = false;
			isAppraiseDone = false;
			isRemarkDone = false;
			refreshScrollView.smoothScrollTo(0, 0);
		}
	}
	

	/**
	 * Records the index, scrolls the row so the selected label is centred, then restyles every
	 * label. The scroll target is left + width / 2 - screenW / 2; for example, left 520, width 260
	 * and screenW 1080 give 520 + 130 - 540 = 110.
	 */
	final void selectTab(int id){
		columnSelectIndex = id;
		for(int i = 0; i < subjects_content.getChildCount(); i++){
			
			View checkView = subjects_content.getChildAt(columnSelectIndex);
			int checkWidth = checkView.getMeasuredWidth();
			int checkLeft = checkView.getLeft();
			int scrollX = checkLeft + checkWidth / 2 - screenW / 2;
			mHorizontalScrollView.smoothScrollTo(scrollX, 0);
		}
		for(int j = 0; j < subjects_content.getChildCount(); j++){
			View checkView = subjects_content.getChildAt(j);
			boolean isCheck;
			if(j == columnSelectIndex){
				isCheck = true;
				((TextView)checkView).setTextAppearance(this,
					    R.style.selctet_scroll_view_item_text);
			}else{
				((TextView) checkView).setTextAppearance(this,
					    R.style.unselctet_scroll_view_item_text);
				isCheck = false;
			}
			checkView.setSelected(isCheck);
		}
	}

	/**
	 * 性别开关
	 */
	final void setGenderShow(){
		//设置所用背景图片为男生还是女生
		if(usermodel.getGender() == 0){
			studentGender = 0;
			growthNoDataImg.setBackgroundResource(R.drawable.archive_growth_girl);
			performanceNoData.setBackgroundResource(R.drawable.arvhive_perf_empty_girl);
			testNoData.setBackgroundResource(R.drawable.arvhive_test_empty_girl);
			sendWordNoData.setBackgroundResource(R.drawable.arvhive_send_word_empty_girl);
		}else if(usermodel.getGender() == 1){
			studentGender = 1;
			growthNoDataImg.setBackgroundResource(R.drawable.archive_growth_boy);
			performanceNoData.setBackgroundResource(R.drawable.arvhive_perf_empty_boy);
			testNoData.setBackgroundResource(R.drawable.arvhive_test_empty_boy);
			sendWordNoData.setBackgroundResource(R.drawable.arvhive_send_word_empty_boy);
		}else{
			studentGender = 2;
			growthNoDataImg.setBackgroundResource(R.drawable.archive_growth_boy);
			performanceNoData.setBackgroundResource(R.drawable.arvhive_perf_empty_boy);
			testNoData.setBackgroundResource(R.drawable.arvhive_test_empty_boy);
			sendWordNoData.setBackgroundResource(R.drawable.arvhive_send_word_empty_boy);
		}
	}
	
	/**
	 * The active flag comes from the intent's "true" string for this student and overrides the
	 * parsed model before the head view is bound.
	 */
	final void setHeadData(){
		if(studentActives.get(studentNum).equals("true")){
			usermodel.setActive(true);
		} else{
			usermodel.setActive(false);
		}		
		archiveHeadView.bindUser(app, usermodel);
	}
	
	/**
	 * Resets the growth list and shows the loading views for a new student, scrolls to the top and
	 * resets subject and page state. It then requests user info. Offline, getUserInfo still runs,
	 * but the sections are switched to their failure state right after.
	 */
	private void setStuTabSelection(){
		growth.clear();
		archivGrowthAdapter.notifyDataSetInvalidated();
		oldHeight = ListUtils.setListViewHeightBasedOnChildren(grothLsitView, oldHeight, 0);
		headerView.setVisibility(View.VISIBLE);
		middle_lay.setVisibility(View.GONE);
		rightLoadView.setVisibility(View.VISIBLE);
		middleLoadView.setVisibility(View.VISIBLE);	
		growthNoData.setVisibility(View.GONE);
		refreshScrollView.smoothScrollTo(0, 0);
		mStudentId = studentIds.get(studentNum);
		columnSelectIndex = 0;
		pageAll = 1;
		isChangingArchive = false;
		getUserInfo(studentIds.get(studentNum));	
		
		if(!NetworkUtil.isNetworkAvailable()){
			NetAlertEnum.NO_NET.showToast();
			archiveWithoutData();
		}
	}
	
	/**
	 * 切换学期处理的操作信息
	 */
	private void setTermChangeData(){
		mYear = termData.get(termNum).getYear();
		mTerm = termData.get(termNum).getTerm();		
		columnSelectIndex = 0;	
		if(NetworkUtil.isNetworkAvailable()){
			if(mTerm == 1){
				String str = getString(R.string.archive_last_semester, mYear + "-"
						+ (mYear + 1));
				archive_term_name.setText(str);
			}else{
				String str = getString(R.string.archive_next_semester, (mYear - 1) + "-"
						+ mYear);
				archive_term_name.setText(str);
			}
			getAppraiseData(mStudentId, 
					mYear, mTerm);
			getTestScoreData(mStudentId, 
					mYear, mTerm);
			getRemarkData(mStudentId, 
					mYear, mTerm);
		}else {
			NetAlertEnum.NO_NET.showToast();
			archiveWithoutData();
		}
	}
	
	/**
	 * 下拉刷新时更新档案
	 */
	final void updateArchive(){	
		if(isGrowthGetSuccess&&NetworkUtil.isNetworkAvailable()){
			pageAll = 1;
			growth.clear();
			growthType.clear();
			// growth and growthType are cleared before the request so page 1 replaces what was
			// shown.
			getGrowthData(app.getCurrentUser().getUserId(), mStudentId, usermodel.getGradeInfoList().get(0).getYear(), usermodel.getGradeInfoList().get(0).getTerm(),pageAll,10);
			getAppraiseData(mStudentId, mYear, mTerm);
			getRemarkData(mStudentId, mYear, mTerm);
			getTestScoreData(mStudentId, mYear, mTerm);
		}
		else {
			getGrowthDataAgain();
		}
		
	}
		
		
	/**
	 * Sends a written remark with ownerId, content and studentId. On failure it removes the first
	 * remark whose text equals the sent content, which is the entry onActivityResult placed at
	 * index 0. If the list is then empty, the no-data view is shown.
	 */
	private void writeSendWord(String ownerId, String content,String studentId){
		RequestParams params = new RequestParams();
		params.add("ownerId", ownerId);
		params.add("content", content);
		// Kept in a final local so the anonymous handler can compare it with the remark texts.
		final String remarkContent = content;
		params.add("studentId", studentId);
		if(app.getToken() == null){
			ToastUtil.showErrorToast(ArchiveView.this, getResources().getString(R.string.info_token_fail));
		}else{
			String url_getclassinfo = ApiUrls.ARCHIVE_WRITE_REMARK_URL +"&access_token="+app.getToken();
			app.getClient().get(ArchiveView.this, url_getclassinfo, params, 
					new TextHttpResponseHandler() {						
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								String content) {
						}							
						
						@Override
						public void onFailure(int statusCode, Header[] headers,
								String content, Throwable error) {
							LogUtil.error(TAG, "writeSendWord remarkResult failure");
							NetAlertEnum.showHttpFailureToast(statusCode);
							for (int i = 0; i < remarks.size(); i++) {
								if (TextUtils.equals(remarkContent, remarks.get(i).getRemarkName())) {
									remarks.remove(i);
									break;
								}
							}
							if (remarks.size() == 0) {
								sendwordlist.setVisibility(View.GONE);
								sendWordNoData.setVisibility(View.VISIBLE);
								archiveSsendWordbg.setVisibility(View.GONE);
							} else {
								ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
							}
							sendwordAdapter.notifyDataSetChanged();
						}
					});
		}	
	}

	/**
	 * The two tab buttons swap enabled state, text colour and visible layout. If data went stale
	 * while offline, the growth tab reloads page 1 for termNum and the data tab runs
	 * getArchiveData; either falls back to user info when no model exists. The term buttons keep
	 * termNum between 0 and the last index, with a toast at either end.
	 */
	public void buttonClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.archive_tab_button1:
			archive_tab_button1.setEnabled(false);
			archive_tab_button2.setEnabled(true);
			archive_tab_button1.setTextColor(getResources().getColor(R.color.archive_tab_color));
			archive_tab_button2.setTextColor(getResources().getColor(R.color.color_999));
			layout_left.setVisibility(View.VISIBLE);
			layout_middle.setVisibility(View.GONE);
			layout_right.setVisibility(View.GONE);
			archive_tab_bg1.setVisibility(View.VISIBLE);
			archive_tab_bg2.setVisibility(View.GONE);
			if (NetworkUtil.isNetworkAvailable()) {
				// Only a tab press after an offline fallback refetches; otherwise the data already
				// shown is kept.
				if(!isWithNetWork){
				if (usermodel != null) {
					pageAll = 1;
					getGrowthData(app.getCurrentUser().getUserId(), studentIds.get(studentNum), usermodel.getGradeInfoList().get(termNum).getYear(),usermodel.getGradeInfoList().get(termNum).getTerm(),pageAll,10);
				} else {
					getUserInfo(mStudentId);
				}
				isWithNetWork = true;
				}
			}else {
				archiveWithoutData();
				NetAlertEnum.NO_NET.showToast();
			}
				refreshScrollView.smoothScrollTo(0, 0);
			break;
		case R.id.archive_tab_button2:
			archive_tab_button1.setEnabled(true);
			archive_tab_button2.setEnabled(false);
			archive_tab_button1.setTextColor(getResources().getColor(R.color.color_999));
			archive_tab_button2.setTextColor(getResources().getColor(R.color.archive_tab_color));
			layout_left.setVisibility(View.GONE);
			layout_middle.setVisibility(View.VISIBLE);
			layout_right.setVisibility(View.GONE);
			archive_tab_bg1.setVisibility(View.GONE);
			archive_tab_bg2.setVisibility(View.VISIBLE);
			if (NetworkUtil.isNetworkAvailable()) {
				if (!isWithNetWork) {
					if (usermodel != null) {
						pageAll = 1;
						getArchiveData();
					} else {
						getUserInfo(mStudentId);
					}
					isWithNetWork = true;
				}				
			}else {
				archiveWithoutData();
				NetAlertEnum.NO_NET.showToast();
			}
				refreshScrollView.smoothScrollTo(0, 0);
			break;
		case R.id.archive_term_pre:
			if (NetworkUtil.isNetworkAvailable()) {
				// Going back requires termNum above 0 and loaded term data.
				if (termNum > 0&&termData.size()>0) {
					termNum--;
					setTermChangeData();
				}else{
					ToastUtil.showNoticeToast(ArchiveView.this, getResources().getString(R.string.archive_no_preterm));
				}
					refreshScrollView.smoothScrollTo(0, 0);
			}else {
				NetAlertEnum.NO_NET.showToast();
			}
			break;
		case R.id.archive_term_next:
			if (NetworkUtil.isNetworkAvailable()) {
				if (termNum < termData.size() - 1) {
					termNum++;
					setTermChangeData();
				}else{
					ToastUtil.showNoticeToast(ArchiveView.this, getResources().getString(R.string.archive_no_nextterm));
				}
					refreshScrollView.smoothScrollTo(0, 0);
			}else {
				NetAlertEnum.NO_NET.showToast();
			}
			break;		
		default:
			break;
		}
	}
	
	/**
	 * Moves to the next student and resets the growth list height. At the end of the list the head
	 * view's tabs are enabled again, as judgeDone would do after a load.
	 */
	public void switchToNext() {
		if(studentNum < studentIds.size()-1) {
			studentNum++;
			oldHeight = 0;
			setStuTabSelection();	
		} else {
			ToastUtil.showNoticeToast(ArchiveView.this, getResources().getString(R.string.archive_no_next));
			archiveHeadView.setTabEnableStatus(true);
		}
	}
	
	/**
	 * Mirror of switchToNext that moves towards index 0.
	 */
	public void switchToPrevious() {	
		if(studentNum > 0) {
			oldHeight = 0;
			studentNum--;
			setStuTabSelection();	
		} else {
			ToastUtil.showNoticeToast(ArchiveView.this, getResources().getString(R.string.archive_no_previous));
			archiveHeadView.setTabEnableStatus(true);
		}				
	}

	/**
	 * Binds every view field, creates the adapters and installs the pull listeners. It must run
	 * before any request, because the callbacks use these views. Loading views start visible and
	 * middle_lay hidden until judgeDone reveals the content.
	 */
	public void init() {
		archive_tab_button1 = (Button) findViewById(R.id.archive_tab_button1);
		archive_tab_button2 = (Button) findViewById(R.id.archive_tab_button2);
		archive_tab_bg1 = (ImageView) findViewById(R.id.archive_tab_bg1);
		archive_tab_bg2 = (ImageView) findViewById(R.id.archive_tab_bg2);
		layout_left = (LinearLayout) findViewById(R.id.layout_left);
		layout_middle = (LinearLayout) findViewById(R.id.layout_middle);
		layout_right = (LinearLayout) findViewById(R.id.layout_right);
		
		archiveScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		archiveHeadView = (ArchiveHeadView)findViewById(R.id.archive_head_view);
		archiveHeadView.setClassInfo(className);
		mStudentId = studentIds.get(studentNum);
		//成长相关			
		grothLsitView = (ListView) findViewById(R.id.growth_listview_all);
		headerView = findViewById(R.id.list_header_view);
		headerView.setVisibility(View.VISIBLE);
		middleLoadView = findViewById(R.id.middle_header_view);
		middleLoadView.setVisibility(View.VISIBLE);	
		rightLoadView = findViewById(R.id.right_header_view);
		rightLoadView.setVisibility(View.VISIBLE);		
		
		//信息相关	
		middle_lay = (LinearLayout) findViewById(R.id.archive_middle_lay);
		middle_lay.setVisibility(View.GONE);
		archive_term_pre = (ImageView) findViewById(R.id.archive_term_pre);
		archive_term_next = (ImageView) findViewById(R.id.archive_term_next);
		archive_term_name = (TextView) findViewById(R.id.archive_term_name);
		performance_details = (RelativeLayout) findViewById(R.id.archive_perf_details_rl);
		pieView = (ArchivePieView) findViewById(R.id.pieView);
		pieDataView = (PieDataView) findViewById(R.id.pie_data_view);
		
		//成绩相关
		testscoreList = (ArchiveListView) findViewById(R.id.test_list);
		test_loadmore = (LinearLayout) findViewById(R.id.archive_test_score_more);
		test_loadmore_img = (ImageView) findViewById(R.id.archive_test_score_more_img);
		test_loadmore_txt = (TextView) findViewById(R.id.archive_test_score_more_txt);
		//测试相关
		classroomtestlist = (ArchiveListView) findViewById(R.id.classroom_test_list);
		classroomTestAdapter = new ArchiveTestsAdapter(this);
		classroomtestlist.setAdapter(classroomTestAdapter);
		//写送语相关
		write_send_word_lay = (RelativeLayout) findViewById(R.id.archive_write_send_word);
		write_send_word_btn= (LinearLayout) findViewById(R.id.writer_send_word_btn);
		sendwordlist = (MyListView) findViewById(R.id.send_word_list);
		sendwordAdapter = new RemarkAdapter(ArchiveView.this, remarks);
		sendwordlist.setAdapter(sendwordAdapter);
		
		// The screen width is used in initSubjects and selectTab and passed to the chart.
		screenW = NetworkUtil.getScreenSize()[0];
		isChangingArchive = false;
		testisShowing = false;	
		lineChartView = (ContactChartView) findViewById(R.id.lineView);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.subjectsScrollView);
		subjects_content = (LinearLayout) findViewById(R.id.subject_contents);	
		performanceNoData = (ImageView) findViewById(R.id.performance_no_data);
		testNoData = (ImageView) findViewById(R.id.test_no_data);
		sendWordNoData = (ImageView) findViewById(R.id.sendword_no_data);
		archiveSsendWordbg = (ImageView) findViewById(R.id.archive_send_word_bg);
		growthNoData = (LinearLayout) findViewById(R.id.growth_no_data);
		growthNoDataImg = (ImageView) findViewById(R.id.growth_no_data_img);
		performanceFailure = (ImageView) findViewById(R.id.performance_load_failure);
		testFailure = (ImageView) findViewById(R.id.test_load_failure);
		sendWordFailure = (ImageView) findViewById(R.id.sendword_load_failure);
		growthFailure = (ImageView) findViewById(R.id.growth_load_failure);
		

		//成长记录的适配器
		archivGrowthAdapter = new ArchiveGrowthAdapter(ArchiveView.this, growthType,growth,studentNames.get(studentNum), app,classId);
		grothLsitView.setAdapter(archivGrowthAdapter);
		oldHeight = ListUtils.setListViewHeightBasedOnChildren(grothLsitView, oldHeight, 0);
		archiveScrollView.setOnRefreshListener(new OnRefreshListener2<ArchiveScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ArchiveScrollView> refreshView) {
				// Pull-down only refreshes while headerView is hidden, which means the first load
				// of the current student has answered.
				if(NetworkUtil.isNetworkAvailable() && headerView.getVisibility() == View.GONE){
					oldHeight = 0;
					updateArchive();
				}else{
					if (!NetworkUtil.isNetworkAvailable()) {
						NetAlertEnum.NO_NET.showToast();
					}
					archiveScrollView.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ArchiveScrollView> refreshView) {
				if (NetworkUtil.isNetworkAvailable()) {
					// With records present, pull-up loads the next page; with none, it retries the
					// initial load.
					if (growth.size()>0) {
						growthALLLoadMore();
					}else {
						getGrowthDataAgain();
					}
				}else {
				NetAlertEnum.NO_NET.showToast();
				archiveScrollView.onRefreshComplete();
				}
			}
		});
		// The inner scroll view that the section methods call smoothScrollTo on.
		refreshScrollView = archiveScrollView.getRefreshableView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case WRITE_SENDWORD_REQUESTCODE:
			// Any result other than RESULT_CANCELED is taken as a written remark.
			if(resultCode != RESULT_CANCELED){
			if(NetworkUtil.isNetworkAvailable()){		
				// The remark text arrives in the "send_word_content" extra; data is read without a
				// null check.
				String content = data.getStringExtra("send_word_content");
				writeSendWord(app.getCurrentUser().getUserId(), content, studentIds.get(studentNum));
				RemarkModel model = new RemarkModel();
				model.setRemarkName(content);
				model.setOwnerName(app.getCurrentUser().getUserName() );
				model.setCreateTime(new Timestamp(System.currentTimeMillis()));
				model.setAvatar(app.getCurrentUser().getAvatar());
				// The remark is shown at the top right away and is not re-read from the server.
				// writeSendWord does nothing on success and removes the local entry again on
				// failure.
				remarks.add(0, model);
				int size = remarks.size();
				if (size==0) {
					sendwordlist.setVisibility(View.GONE);
				}else if(0<size&&size<3){
					ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
					if (size==0) {
						sendwordlist.setVisibility(View.GONE);
					}else if(0<size&&size<3){
						ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
					}else if (3<=size) {
						ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
					}
					sendwordlist.setVisibility(View.VISIBLE);
					sendWordNoData.setVisibility(View.GONE);	
					sendWordFailure.setVisibility(View.GONE);
					archiveSsendWordbg.setVisibility(View.VISIBLE);
					sendwordAdapter.notifyDataSetChanged();
				}else if (3<=size) {
					ListUtils.setListViewHeightBasedOnChildren(sendwordlist, false, 2);
					
				}
				// Whatever branch ran above, the list, its background and the adapter are
				// refreshed so the new first remark appears.
				sendwordlist.setVisibility(View.VISIBLE);
				sendWordNoData.setVisibility(View.GONE);	
				sendWordFailure.setVisibility(View.GONE);
				archiveSsendWordbg.setVisibility(View.VISIBLE);
				sendwordAdapter.notifyDataSetChanged();
				
			}else {
				NetAlertEnum.NO_NET.showToast();
			}
			}				
			break;
		default:
			break;
		}
	}
	/**
	 * Runs only with a network. The details area opens ArchivePerformanceView with the student's
	 * name and the last appraisal model. The score toggle switches between the collapsed (true, 2)
	 * and full (false, 2) list heights when the selected subject has more than two scores. The
	 * write button opens ArchiveSendWordView only while it is visible.
	 */
	public void loadmoreClick(View view) {
		if (NetworkUtil.isNetworkAvailable()) {
			switch (view.getId()) {				
			case R.id.archive_perf_details_rl:
				Intent intent = new Intent();
				intent.setClass(app.getApplicationContext(), ArchivePerformanceView.class);
				intent.putExtra("studentName", studentNames.get(studentNum));
				intent.putExtra("appraise", appraiseGetModel);
				startActivity(intent);
				break;
			case R.id.archive_test_score_more:
				// testisShowing tracks the toggle; initSubjects' click handler resets it to false
				// when the subject changes.
				if(testScores.get(columnSelectIndex).size()>2)
					if (!testisShowing) {	
						ListUtils.setListViewHeightBasedOnChildren(testscoreList, false, 2);
						test_loadmore_img.setImageResource(R.drawable.archive_up_more);
						test_loadmore_txt.setText(R.string.archive_up_more);
						testisShowing = true;
					}else {
						ListUtils.setListViewHeightBasedOnChildren(testscoreList, true, 2);
						test_loadmore_img.setImageResource(R.drawable.archive_down_more);
						test_loadmore_txt.setText(R.string.archive_down_more);
						testisShowing = false;
					}		
				break;
			case R.id.writer_send_word_btn:
				Intent det_intent = new Intent();
				det_intent.setClass(app.getApplicationContext(), ArchiveSendWordView.class);
				if(write_send_word_btn.getVisibility() == View.VISIBLE){
					startActivityForResult(det_intent, WRITE_SENDWORD_REQUESTCODE);
				}				
				break;
			default:
				break;
			}
		} else {
			NetAlertEnum.NO_NET.showToast();
		}
	}
	
	@Override
	public final boolean onKeyDown(final int i, KeyEvent event) {
		boolean flag;
		if (i == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * greenrobot EventBus calls this method on the main thread. Download messages only touch views
	 * when the message's origin is ViewType.Arch. A finished download with the play flag set plays
	 * the file at DOWNLOAD_AUDIO_DIR + file name + ".mp3" when it exists. A playback stop sets the
	 * adapter's playback and selected positions to -1 so no item stays marked.
	 */
	public void onEventMainThread(Message2 msg) {
		switch (msg.getWhat()) {
		case MessageCodes.AUDIO_NO_NETWORK:
			NetAlertEnum.NO_NET.showToast();
			break;
		case MessageCodes.AUDIO_DOWNLOAD_STARTED:
			DataInfoModel audioInfoModel2 = (DataInfoModel) msg.getObj();
			if (audioInfoModel2.getFrom() == ViewType.Arch) {
				LogUtil.error("RECORD", "BEGIN VIEW:" + audioInfoModel2.getView());
				if (audioInfoModel2.getView() != null) {
					audioInfoModel2.getView().startSpin();
				}

			}
			break;
		case MessageCodes.AUDIO_DOWNLOAD_FINISHED:
			DataInfoModel audioInfoModel = (DataInfoModel) msg.getObj();
			if (audioInfoModel.getFrom() == ViewType.Arch) {
				if (audioInfoModel.getView() != null) {
					audioInfoModel.getView().stopSpin();
				}

				if (audioInfoModel.getPlayFlag() == true) {
					// The download directory, the file name and ".mp3" make up the path checked
					// here and passed to PlayAudioManager.
					File file = new File(FilePaths.DOWNLOAD_AUDIO_DIR + audioInfoModel.getFileName() + ".mp3");
					if (file.exists()) {
						LogUtil.error("RECORD", "play record");
						PlayAudioManager.getInstance().play(FilePaths.DOWNLOAD_AUDIO_DIR + audioInfoModel.getFileName() + ".mp3", audioInfoModel.getFrom());
					} else {
						ToastUtil.showNoticeToast(this, "文件不存在");
					}
				}

			}
			break;
			
		case MessageCodes.AUDIO_PLAYBACK_STOPPED:
			archivGrowthAdapter.setPlaybackPosition(-1);
			archivGrowthAdapter.setSelectedPosition(-1);
			archivGrowthAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}	
	}
}
