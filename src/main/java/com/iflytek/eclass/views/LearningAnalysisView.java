/*
 * Shows per-class learning statistics on four pre-inflated pages: eclass usage, homework,
 * listening usage and mistake rankings. A horizontal tab list switches pages in a MyViewPager.
 * onCreate builds every page and binds each adapter to an ArrayList field that is later mutated in
 * place. Usage data comes from SharedPreferences, keyed by userId plus class id, or from an HTTP
 * request when that cache is missing or old. Homework and mistake data are always requested. Each
 * response is dropped unless the class id captured at request time still equals currClassId.
 * Adapters are refreshed by posting message codes to mHandler, and changeClass resets everything
 * and reloads for a newly picked class.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.AnalysisHomeworkAdapter;
import com.iflytek.eclass.adapters.AnalysisUnusedAdapter;
import com.iflytek.eclass.adapters.AnalysisUsedTimeAdapter;
import com.iflytek.eclass.adapters.ClassSelectAdapter;
import com.iflytek.eclass.adapters.LearningAnalysisAdapter;
import com.iflytek.eclass.adapters.MistakeRankAdapter;
import com.iflytek.eclass.adapters.MistakeSubjNumAdapter;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.models.AnalysisHomeworkModel;
import com.iflytek.eclass.models.AnalysisUseModel;
import com.iflytek.eclass.models.ClazzModel;
import com.iflytek.eclass.models.LearningAnalysisHomeworkModel;
import com.iflytek.eclass.models.MistakeDetailModel;
import com.iflytek.eclass.models.MistakeRankModel;
import com.iflytek.eclass.models.MistakeSubjNumModel;
import com.iflytek.eclass.models.StatisticEclassModel;
import com.iflytek.eclass.models.StatisticListeningModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.utilities.HorizontalListView;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.StringUtils;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.MyGridView;
import com.iflytek.utilities.MyListView;
import com.iflytek.utilities.MyViewPager;
import com.iflytek.utilities.NetworkUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the statistics pages; InsideActivity supplies the base behaviour and is not shown
 * here.
 */
public class LearningAnalysisView extends InsideActivity{
	/**
	 * One text view serves as the empty-state message for both mistake ranking lists. Its text is
	 * swapped to the share or upload message by whichever rank tab is being shown.
	 */
	TextView nonData;
	/**
	 * Besides logging, TAG names the SharedPreferences file opened in onCreate. Renaming the class
	 * therefore moves every cached response to a new, empty file.
	 */
	private static String TAG = LearningAnalysisView.class.getSimpleName();//类名
	   /**
	    * Tab labels for appListView. Their order must match the page order in viewList, because a
	    * tapped tab position is passed straight to viewPager.setCurrentItem.
	    */
	   private ArrayList<String> analysisAppData = new ArrayList<String>();
	private HorizontalListView appListView;
	private LinearLayout class_button;
	private TextView class_name;
	ImageView class_img;
	
    EClassApplication app;
    private TextView classOutside;
	private ListView classpopListView;
    /**
     * Class picker popup built in onCreate. buttonClick, the touch interceptor and the item
     * listener all dismiss or show it, and classesIsShowing tracks its arrow icon.
     */
    PopupWindow classSelectionWindow;
	private ClassSelectAdapter classpopAdapter;
	MistakeRankAdapter mistakeShareAdapter;
	MistakeRankAdapter mistakeUploadAdapter;

	private TextView ecalss_use_time;
	private TextView eclass_total_user;
	View eclassHeaderView;
	LinearLayout eclassLoadFailure;
	MyListView mistakeUploadRangeList;
	MyListView mistakeShareRangeList;
	LinearLayout eclassNoData;
	private LinearLayout eclassUnusedYesterday;
	AnalysisUnusedAdapter eclassUnusedAdapter;
	ListView eclassListView;
	private MyGridView eclassGridView;
	ScrollView eclassScroll;
	LinearLayout eclass_unused_more;
	TextView eclass_unused_more_txt;
	ImageView eclass_unused_more_img;
	LinearLayout eclass_load_more;
	TextView eclass_load_more_txt;
	ImageView eclass_load_more_img;
	AnalysisUsedTimeAdapter eclassUsedTimeAdapter;
	/**
	 * In each of these three tab groups, a disabled text view marks the selected period.
	 * buttonClick skips work when a disabled tab is tapped again.
	 */
	TextView eclass_yesterday_txt,eclass_last_week_txt,eclass_last_thirty_txt;
	ImageView eclass_yesterday_line,eclass_last_week_line,eclass_last_thirty_line;
	
	AnalysisHomeworkAdapter homeworkAdapter;
	ListView analysis_homework_list;
	View homeworkHeaderView;
	private ImageView listening_order_img,eclass_order_img;
	/**
	 * The three mistake lists are created in initView, so they are null until onCreate has called
	 * it. The mistake adapters and getDetailInfo share these exact instances.
	 */
	ArrayList<MistakeRankModel> mistakeRankUploadModels;
	ArrayList<MistakeRankModel> mistakeRankShareModels;
	ArrayList<MistakeSubjNumModel> subjNumModels;

	MyViewPager viewPager;
	LinearLayout homeWorkLoadFailure;
	LinearLayout homeworkNoData,listeningNoData;
	private TextView listening_total_user,listening_use_time;
	TextView shareRank,uploadRank,mistakeTotal;
	LinearLayout mistakeTotalLayout;
	View listeningHeaderView;
	 TextView listening_yesterday_no_data, eclass_yesterday_no_data;
	 /**
	  * Parsed responses. Each is replaced on every call to eclassFromJson or listeningFromJson.
	  */
	 StatisticEclassModel eclassModel;
	 StatisticListeningModel listenModel;
	    MistakeSubjNumAdapter mistakeSubAdapter;
	    private MyGridView subjGridView,listenGridView;
	    LinearLayout listeningLoadFailure;
	ScrollView listeningScroll;
	ListView listeningListView;
	private LinearLayout listenUnusedYesterday;
	AnalysisUnusedAdapter listenUnusedAdapter;
	LinearLayout listening_unused_more;
	TextView listening_unused_more_txt;
	ImageView listening_unused_more_img;
	LinearLayout listening_load_more;
	TextView listening_load_more_txt;
	ImageView listening_load_more_img;
	AnalysisUsedTimeAdapter listeningUsedTimeAdapter;
	TextView listening_yesterday_txt, listening_last_week_txt, listening_last_thirty_txt;
	ImageView listening_yesterday_line, listening_last_week_line, listening_last_thirty_line;
	
	 /**
	  * Message codes for mHandler. Each code triggers notifyDataSetChanged on exactly one adapter.
	  */
	 public static final int REFRESH_ECLUNUSED_ADAPTER = 1;
	 public static final int REFRESH_LISUNUSED_ADAPTER = 2;
	 public static final int REFRESH_ECLTIME_ADAPTER = 3;
	 public static final int REFRESH_LISTIME_ADAPTER = 4;
	 public static final int REFRESH_HOMEWORK_ADAPTER = 5;
	 public static final int REFRESH_MISUPLOAD_ADAPTER = 6;
	 public static final int REFRESH_MISSHARE_ADAPTER = 7;
	 public static final int REFRESH_MISSUB_ADAPTER = 8;
	 public static final int REFRESH_APP_ADAPTER = 9;
	 
	 
	    /**
	     * Formats a duration in milliseconds. Below one minute only seconds are shown. From one
	     * minute up, hours (when above zero) and minutes are shown and seconds are dropped.
	     * Example: 3,725,000 ms gives second 5, minute 2, hour 1, so the result is 1 hour 2
	     * minutes. 45,000 ms gives 45 seconds. 60,000 ms gives hour 0, so the hour part is omitted
	     * and the result is 1 minute.
	     */
	    public static String getTime(long time) {
	        int second = (int)(time/1000%60);
	        int minute = (int)(time/1000/60%60);
	        int hour = (int)(time/1000/3600);
	        
	        // Uses the 60,000 ms threshold to choose between the seconds-only form and the
	        // hour-and-minute form. The minute part is still appended when it is zero, so
	        // 3,600,000 ms reads as 1 hour 0 minutes.
	        return time>=(60*1000)?(hour>0?(hour+"小时"):"")+(minute>=0?(minute+"分钟"):""):(second>=0?(second+"秒"):"");
	}

    LearningAnalysisAdapter appAdapter;

	/**
	 * Rows shown by listeningUsedTimeAdapter. Sorting and period switches clear and refill this
	 * same instance rather than reassigning it, so the adapter keeps pointing at live data.
	 */
	ArrayList<AnalysisUseModel> usedTimeModels = new ArrayList<AnalysisUseModel>();
    /**
     * Same role for the eclass page. eclassUsedTimeAdapter holds this reference, so it must only
     * ever be cleared and refilled.
     */
    ArrayList<AnalysisUseModel> eclassUsedTimeModels = new ArrayList<AnalysisUseModel>();
	/**
	 * Index into app.getClassList() of the class on screen. The popup item listener compares it
	 * with the tapped position to skip reloading the same class.
	 */
	int classCurrPos = 0;
	/**
	 * Backing list of homeworkAdapter. It is emptied before each homework request, and the item
	 * click listener reads rows from it by position.
	 */
	ArrayList<AnalysisHomeworkModel> analysisHomeworks = new ArrayList<AnalysisHomeworkModel>();
	
	/**
	 * True means the eclass rows are currently ascending with the up arrow shown. The order button
	 * flips it, and every period switch resets it to false because the stored period lists are
	 * descending.
	 */
	private boolean eclasOrderByDown = false;
	private boolean listeningOrderByDown = false;
	/**
	 * Tracks whether the class arrow shows its open state. It is reset by outside taps, item picks
	 * and the popup touch interceptor.
	 */
	boolean classesIsShowing;

	/**
	 * The next four flags record whether a list is expanded. The more and load-more branches of
	 * buttonClick read them to choose between expanding and collapsing.
	 */
	private boolean eclassisShowing = false;
	private boolean listeningisShowing = false;
	private boolean eclassUnusedShowing = false;
	private boolean listenUnusedShowing = false;

    /**
     * Class id used for every request and cache key. Response handlers compare it with the id they
     * captured, so it must be updated before changeClass starts new requests.
     */
    String currClassId;
	ClazzModel currClazz;
	SharedPreferences sp;
	String userId = "";
	private ArrayList<View> viewList;

	/**
	 * Each stored period list is sorted descending by getDurTime once at parse time. Period tabs
	 * copy one of these into eclassUsedTimeModels or usedTimeModels.
	 */
	private ArrayList<AnalysisUseModel> eclassDay = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> eclassWeek = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> eclassMonth = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> listeningDay = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> listeningWeek = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> listeningMonth = new ArrayList<AnalysisUseModel>();
	/**
	 * eclassUnusedData and listenUnusedData are what the grid adapters display. The temp lists
	 * always hold the full unused list, so the display list can be cut to the first 10 rows or
	 * restored to everything.
	 */
	private ArrayList<AnalysisUseModel> eclassUnusedData = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> listenUnusedData = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> tempeclassUnusedData = new ArrayList<AnalysisUseModel>();
	private ArrayList<AnalysisUseModel> tempListenUnusedData = new ArrayList<AnalysisUseModel>();
	private boolean isEclassYes = true;
	private boolean isListenYes = true;
	private int beatPercent = 0;


	

	/**
	 * Bound to the main looper, so every notifyDataSetChanged runs on the UI thread. Because
	 * sendEmptyMessage only queues the refresh, the list being filled is complete before the
	 * adapter redraws. A code not listed in the switch is ignored.
	 */
	public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_ECLUNUSED_ADAPTER:
                	eclassUnusedAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_LISUNUSED_ADAPTER:
                	listenUnusedAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_ECLTIME_ADAPTER:
                	eclassUsedTimeAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_LISTIME_ADAPTER:
                	listeningUsedTimeAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_HOMEWORK_ADAPTER:
                	homeworkAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_MISSHARE_ADAPTER:
                	mistakeShareAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_MISUPLOAD_ADAPTER:
                	mistakeUploadAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_MISSUB_ADAPTER:
                	mistakeSubAdapter.notifyDataSetChanged();
                    break;
                case REFRESH_APP_ADAPTER:
                	appAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
	
	// 按钮的返回所要做的动作
	public void buttonClick(View view) {
        boolean hasNetwork = NetworkUtil.isNetworkAvailable();
        if (hasNetwork) {
            switch (view.getId()) {
                case R.id.back://返回
                	finish();
                	break;
                // Flips the arrow icon and the flag. It then makes the outside area visible and
                // anchors the popup below the back view with zero offsets.
                case R.id.class_button: {
                	if (classesIsShowing == false) {
			    		class_img.setBackgroundResource(R.drawable.group_ico_packup_white);
			    		classesIsShowing = true;
			    	} else {
			    		class_img.setBackgroundResource(R.drawable.group_ico_more_white);
			    		classSelectionWindow.dismiss();
			    		classesIsShowing = false;
			    	}
			    	classOutside.setVisibility(View.VISIBLE);
		            View animeView = findViewById(R.id.back);
		    		classSelectionWindow.showAsDropDown(animeView, 0, 0);
                }
            		break;
                // Tapping the dimmed area outside the list closes the popup and restores the
                // closed-arrow icon.
                case R.id.class_select_outside:
                	classOutside.setVisibility(View.GONE);
					class_img.setBackgroundResource(R.drawable.group_ico_more_white);
					classesIsShowing = false;
					classSelectionWindow.dismiss();
					break;
                // Expanding copies the full temp list into the displayed list. Collapsing copies
                // back its first 10 entries. The more button is made visible only when
                // setEclassUnusedList sees more than 10 entries, which keeps get(i) within range.
                case R.id.eclass_unused_more:// 展示未使用列表          		
            		if (eclassUnusedShowing == false) {

                		eclassUnusedData.clear();
                		eclassUnusedData.addAll(tempeclassUnusedData);
                		mHandler.sendEmptyMessage(REFRESH_ECLUNUSED_ADAPTER);
            			eclass_unused_more_img.setImageResource(R.drawable.archive_up_more);
            			eclass_unused_more_txt.setText(R.string.archive_up_more);
                	    eclassUnusedShowing = true;
            		} else {
						//更新adapter数据
            			eclassUnusedData.clear();
            			for (int i = 0; i < 10; i++) {
            				eclassUnusedData.add(tempeclassUnusedData.get(i));
            			}
            			mHandler.sendEmptyMessage(REFRESH_ECLUNUSED_ADAPTER);
            			eclass_unused_more_img.setImageResource(R.drawable.archive_down_more);
            			eclass_unused_more_txt.setText(R.string.archive_down_more); 			
            			eclassUnusedShowing = false;
            		}
                	
            		break;
                // sortUsedTimeByDown and sortUsedTimeByUp return new lists. The result is copied
                // back into eclassUsedTimeModels because the adapter holds that instance;
                // assigning the new list to the field would leave the adapter showing stale rows.
                case R.id.eclass_use_time_order:// 使用时长排序
                	if (eclasOrderByDown == true) {
                		eclasOrderByDown = false;
                		eclass_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
                		ArrayList<AnalysisUseModel> data = this.sortUsedTimeByDown(eclassUsedTimeModels);
            			eclassUsedTimeModels.clear();
            			eclassUsedTimeModels.addAll(data);
                		mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
                	} else {
                		eclasOrderByDown = true;
                		eclass_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_up);
                		ArrayList<AnalysisUseModel> data = this.sortUsedTimeByUp(eclassUsedTimeModels);
            			eclassUsedTimeModels.clear();
            			eclassUsedTimeModels.addAll(data);
                		mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
                	}

            		break;
                // Selects the yesterday period only if it was not already selected. The arrow is
                // reset to descending because eclassDay is stored descending.
                // setEclassUsedTimeList then recomputes the list height, the load-more button and
                // the no-data text for the new row count.
                case R.id.eclass_yesterday_analysis:// 教学通数据统计
					if (eclass_yesterday_txt.isEnabled() == true) {
            			eclass_yesterday_txt.setEnabled(false);
            			eclass_yesterday_line.setVisibility(View.VISIBLE);
            			eclass_last_week_txt.setEnabled(true);
            			eclass_last_week_line.setVisibility(View.GONE);
            			eclass_last_thirty_txt.setEnabled(true);
            			eclass_last_thirty_line.setVisibility(View.GONE);

						this.eclasOrderByDown = false;
						eclass_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);

						this.eclassUsedTimeModels.clear();
						this.eclassUsedTimeModels.addAll(eclassDay);
						this.setEclassUsedTimeList();
                		mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
                	}
					isEclassYes = true;
            		break;
                // Same switch for the last-week period, copying eclassWeek.
                case R.id.eclass_last_week_analysis:// 教学通数据统计

					if (eclass_last_week_txt.isEnabled() == true) {
            			eclass_yesterday_txt.setEnabled(true);
            			eclass_yesterday_line.setVisibility(View.GONE);
            			eclass_last_week_txt.setEnabled(false);
            			eclass_last_week_line.setVisibility(View.VISIBLE);
            			eclass_last_thirty_txt.setEnabled(true);
            			eclass_last_thirty_line.setVisibility(View.GONE);

						this.eclasOrderByDown = false;
						eclass_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
						
						this.eclassUsedTimeModels.clear();
						this.eclassUsedTimeModels.addAll(eclassWeek);
						this.setEclassUsedTimeList();
						mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
                	}
					isEclassYes = false;
            		break;
                // Same switch for the last-thirty-days period, copying eclassMonth.
                case R.id.eclass_last_thirty_day:// 教学通数据统计

					if (eclass_last_thirty_txt.isEnabled() == true) {
            			eclass_yesterday_txt.setEnabled(true);
            			eclass_yesterday_line.setVisibility(View.GONE);
            			eclass_last_week_txt.setEnabled(true);
            			eclass_last_week_line.setVisibility(View.GONE);
            			eclass_last_thirty_txt.setEnabled(false);
            			eclass_last_thirty_line.setVisibility(View.VISIBLE);

						this.eclasOrderByDown = false;
						eclass_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
						
						this.eclassUsedTimeModels.clear();
						this.eclassUsedTimeModels.addAll(eclassMonth);
						this.setEclassUsedTimeList();
						mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
                	}
					isEclassYes = false;
            		break;
                // Toggles the used-time list height. Passing true matches the collapsed state that
                // setEclassUsedTimeList sets up for more than 10 rows, and passing false matches
                // the expanded state.
                case R.id.eclass_load_more://加载更多        		      		
            		if (eclassisShowing == false) {
            			ListUtils.setListViewHeightBasedOnChildren(eclassListView, false, 10);
            			eclass_load_more_img.setImageResource(R.drawable.archive_up_more);
            			eclass_load_more_txt.setText(R.string.archive_up_more);
            			eclassisShowing = true;
            		} else {
            			ListUtils.setListViewHeightBasedOnChildren(eclassListView, true, 10);
            			eclass_load_more_img.setImageResource(R.drawable.archive_down_more);
            			eclass_load_more_txt.setText(R.string.archive_down_more);
            			eclassisShowing = false;
            		}
            		break;   
                // Listening counterpart of the eclass more button. The same rule applies: the
                // button exists only when tempListenUnusedData has more than 10 entries, so the
                // 10-item copy stays in range.
                case R.id.listening_unused_more:// 展示未使用列表          		
            		if (listenUnusedShowing == false) {
            			listenUnusedData.clear();
            			listenUnusedData.addAll(tempListenUnusedData);
                		mHandler.sendEmptyMessage(REFRESH_LISUNUSED_ADAPTER);
            			listening_unused_more_img.setImageResource(R.drawable.archive_up_more);
            			listening_unused_more_txt.setText(R.string.archive_up_more);
                	    listenUnusedShowing = true;
            		} else {
						//更新adapter数据
            			listenUnusedData.clear();
            			for (int i = 0; i < 10; i++) {
            				listenUnusedData.add(tempListenUnusedData.get(i));
            			}
                		mHandler.sendEmptyMessage(REFRESH_LISUNUSED_ADAPTER);
            			listening_unused_more_img.setImageResource(R.drawable.archive_down_more);
            			listening_unused_more_txt.setText(R.string.archive_down_more); 			
            			listenUnusedShowing = false;
            		}

            		break;
                // Listening counterpart of the order toggle. The result is copied back into
                // usedTimeModels so listeningUsedTimeAdapter keeps its reference.
                case R.id.listening_use_time_order:// 使用时长排序
                	if (listeningOrderByDown == true) {
                		listeningOrderByDown = false;
                		listening_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
                		ArrayList<AnalysisUseModel> data = this.sortUsedTimeByDown(usedTimeModels);
                    	usedTimeModels.clear();
                    	usedTimeModels.addAll(data);
                		mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
                	} else {
                		listeningOrderByDown = true;
                		listening_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_up);
                		ArrayList<AnalysisUseModel> data = this.sortUsedTimeByUp(usedTimeModels);
                    	usedTimeModels.clear();
                    	usedTimeModels.addAll(data);
                		mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
                	}

            		break;
                // Listening yesterday period: copies listeningDay, resets the arrow to descending
                // and refreshes the list layout.
                case R.id.listening_yesterday_analysis:// 听力数据统计
					if (listening_yesterday_txt.isEnabled() == true) {
            			listening_yesterday_txt.setEnabled(false);
            			listening_yesterday_line.setVisibility(View.VISIBLE);
            			listening_last_week_txt.setEnabled(true);
            			listening_last_week_line.setVisibility(View.GONE);
            			listening_last_thirty_txt.setEnabled(true);
            			listening_last_thirty_line.setVisibility(View.GONE);

						this.listeningOrderByDown = false;
						listening_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
                    	usedTimeModels.clear();
                    	usedTimeModels.addAll(listeningDay);
						this.setListenUsedTimeList();
                		mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
                	}
					isListenYes = true;
            		break;
                // Listening last-week period, copying listeningWeek.
                case R.id.listening_last_week_analysis:// 听力数据统计

					if (listening_last_week_txt.isEnabled() == true) {
            			listening_yesterday_txt.setEnabled(true);
            			listening_yesterday_line.setVisibility(View.GONE);
            			listening_last_week_txt.setEnabled(false);
            			listening_last_week_line.setVisibility(View.VISIBLE);
            			listening_last_thirty_txt.setEnabled(true);
            			listening_last_thirty_line.setVisibility(View.GONE);
            			
						this.listeningOrderByDown = false;
						listening_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
                    	usedTimeModels.clear();
                    	usedTimeModels.addAll(listeningWeek);
						this.setListenUsedTimeList();
						mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
                	}
					isListenYes = false;
            		break;
                // Listening last-thirty-days period, copying listeningMonth.
                case R.id.listening_last_thirty_day:// 听力数据统计

					if (listening_last_thirty_txt.isEnabled() == true) {
            			listening_yesterday_txt.setEnabled(true);
            			listening_yesterday_line.setVisibility(View.GONE);
            			listening_last_week_txt.setEnabled(true);
            			listening_last_week_line.setVisibility(View.GONE);
            			listening_last_thirty_txt.setEnabled(false);
            			listening_last_thirty_line.setVisibility(View.VISIBLE);
            			
						this.listeningOrderByDown = false;
						listening_order_img.setBackgroundResource(R.drawable.anlysis_order_arrow_down);
                    	usedTimeModels.clear();
                    	usedTimeModels.addAll(listeningMonth);
						this.setListenUsedTimeList();
						mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
                	}
					isListenYes = false;
            		break;
                // Listening counterpart of the load-more height toggle.
                case R.id.listening_load_more://加载更多        		      		
            		if (listeningisShowing == false) {
            			ListUtils.setListViewHeightBasedOnChildren(listeningListView, false, 10);
            			listening_load_more_img.setImageResource(R.drawable.archive_up_more);
            			listening_load_more_txt.setText(R.string.archive_up_more);
            			listeningisShowing = true;
            		} else {
            			ListUtils.setListViewHeightBasedOnChildren(listeningListView, true, 10);
            			listening_load_more_img.setImageResource(R.drawable.archive_down_more);
            			listening_load_more_txt.setText(R.string.archive_down_more);
            			listeningisShowing = false;
            		}
            		break;    
                default:
                    break;
            }
        } else if(view.getId() == R.id.back) {
        	finish();
        } else {
        	NetAlertEnum.NO_NET.showToast();
        }    
	}
	
	
	/**
	 * Formats a timestamp as a yyyy-MM-dd day in the device's default time zone. The string serves
	 * as the cache day stamp: a cache entry counts as today's only when its stored stamp equals
	 * timeShow(System.currentTimeMillis()).
	 */
	final String timeShow(long time)
	{
		Date  dt = new Date(time);
		SimpleDateFormat formatdate = new SimpleDateFormat("yyyy-MM-dd");
		return formatdate.format(dt);
	}

	//获取教学通使用统计信息
	private void getEclassAnalysisData(String userId, String classId, int intervalType) {	 
		// 查询的请参数
		final RequestParams params = new RequestParams();
		params.add("userId", userId);// 用户id
		params.add("classId", classId);// 班级id
		params.add("intervalType", String.valueOf(intervalType));
		params.add("appType", String.valueOf(0)); //0教学通，1听力
		// Captured so the callbacks can detect that the user switched class while this request was
		// in flight.
		final String eclassClassId = classId;
		
		// Without a token the method returns before clearing the list or sending a request. The
		// header view stays in whatever state the caller left it.
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(LearningAnalysisView.this, getResources().getString(R.string.info_token_fail));
			return;
		}

		// 执行get方法
		String url = ApiUrls.STATISTIC_LIST_URL + "&access_token=" + app.getToken();
		LogUtil.debug("urlu", ApiUrls.STATISTIC_LIST_URL + "&" + params);
		
		// Emptied before the request. onFailure therefore shows the failure layout unless
		// something refilled the list in between, such as a period tab copying eclassDay.
		eclassUsedTimeModels.clear();
		
		app.getClient().get(LearningAnalysisView.this, url, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				// 信息获取成功
				if (!eclassClassId.equals(currClassId)) {
					return;
				}
				if (eclassHeaderView.getVisibility() == View.VISIBLE) {
					eclassHeaderView.setVisibility(View.GONE);
				}
				
				// The body is cached only after eclassFromJson returns without throwing, so a body
				// that fails to parse is never stored. Both writes use the same key prefix read by
				// getEclassCacheData.
				try{
					eclassFromJson(body);
					
					sp.edit().putString(LearningAnalysisView.this.userId + currClassId + "_eclass", body).commit();
					sp.edit().putString(LearningAnalysisView.this.userId + currClassId + "_eclass_day_time", timeShow(System.currentTimeMillis())).commit();
					mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
				} catch(Exception e) {
					e.printStackTrace();
					eclassScroll.setVisibility(View.GONE);
					eclassNoData.setVisibility(View.GONE);
					eclassLoadFailure.setVisibility(View.VISIBLE);
				}
			}

			// Hides the loading header. It keeps the scroll content only if eclassUsedTimeModels
			// still has rows; otherwise it shows the failure layout.
			@Override
			public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
				// 信息获取失败
				NetAlertEnum.showHttpFailureToast(statusCode);
				if (eclassHeaderView.getVisibility() == View.VISIBLE) {
					eclassHeaderView.setVisibility(View.GONE);
				}
				if (eclassUsedTimeModels.size() > 0) {
					eclassScroll.setVisibility(View.VISIBLE);
					eclassNoData.setVisibility(View.GONE);
					eclassLoadFailure.setVisibility(View.GONE);
				} else {
					eclassScroll.setVisibility(View.GONE);
					eclassNoData.setVisibility(View.GONE);
					eclassLoadFailure.setVisibility(View.VISIBLE);
				}
			}

		});
	}
	
	//获取作业统计信息
	private void getHomeWorkAnalysisData(String userId, String classId) {	 
		// 查询的请参数
		final RequestParams params = new RequestParams();
		params.add("classId", classId);// 班级id
		final String homeworkClassId = classId;
		
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(LearningAnalysisView.this, getResources().getString(R.string.info_token_fail));
			return;
		}
		
		// 执行get方法
		String url = ApiUrls.HOMEWORK_LATEST_STATISTIC_URL + "&access_token=" + app.getToken();
		
		// Cleared before the request so the failure handler's size check reflects this load.
		analysisHomeworks.clear();
		LogUtil.debug("urlurlurlurl", ApiUrls.HOMEWORK_LATEST_STATISTIC_URL + "&" + params);
		app.getClient().get(LearningAnalysisView.this, url, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				// 信息获取成功
				if (!homeworkClassId.equals(currClassId)) {
					return;
				}
				if (homeworkHeaderView.getVisibility() == View.VISIBLE ) {
					homeworkHeaderView.setVisibility(View.GONE);
				}
				try{
					// homeWorkListFromJson catches JSONException itself. This catch covers any
					// other exception, and then leaves the layout as it is apart from the hidden
					// header.
					homeWorkListFromJson(body);
					sp.edit().putString(LearningAnalysisView.this.userId + currClassId + "_homework", body).commit();
					sp.edit().putString(LearningAnalysisView.this.userId + currClassId + "_homework_lastest_time", timeShow(System.currentTimeMillis())).commit();
					mHandler.sendEmptyMessage(REFRESH_HOMEWORK_ADAPTER);
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
				// 信息获取失败
				NetAlertEnum.showHttpFailureToast(statusCode);
				// Keeps the list if rows remain; otherwise it shows the failure layout instead of
				// the no-data layout.
				if (homeworkHeaderView.getVisibility() == View.VISIBLE) {
					homeworkHeaderView.setVisibility(View.GONE);
				}
				if (analysisHomeworks.size() > 0) {
					analysis_homework_list.setVisibility(View.VISIBLE);
					homeworkNoData.setVisibility(View.GONE);
					homeWorkLoadFailure.setVisibility(View.GONE);
				} else {
					analysis_homework_list.setVisibility(View.GONE);
					homeworkNoData.setVisibility(View.GONE);
					homeWorkLoadFailure.setVisibility(View.VISIBLE);
				}
			}

		});
	}
	
    //获取听力更使用情况信息
    private void getListeningAnalysisData(String userId, String classId, int intervalType) {

        // 查询的请参数
        final RequestParams params = new RequestParams();
        params.add("userId", userId);// 用户id
        params.add("classId", classId);// 班级id
        params.add("intervalType", String.valueOf(intervalType));
        params.add("appType", String.valueOf(1)); //0教学通，1听力
        final String listeningClassId = classId;
		
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(LearningAnalysisView.this, getResources().getString(R.string.info_token_fail));
			return;
		}

        // 执行get方法
        String url = ApiUrls.STATISTIC_LIST_URL + "&access_token=" + app.getToken();
        
        // Emptied before the request, as in the eclass version.
        usedTimeModels.clear();
        
        app.getClient().get(LearningAnalysisView.this, url, params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                // 信息获取成功
				if (!listeningClassId.equals(currClassId)) {
					return;
				}
				if (listeningHeaderView.getVisibility() == View.VISIBLE) {
					listeningHeaderView.setVisibility(View.GONE);
				}

				try{
					listeningFromJson(body);
					sp.edit().putString(LearningAnalysisView.this.userId + currClassId + "_listening", body).commit();
					sp.edit().putString(LearningAnalysisView.this.userId + currClassId + "_listening_day_time", timeShow(System.currentTimeMillis())).commit();
					mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
				} catch(Exception e){
					e.printStackTrace();
				}
            }

			// Before reporting failure, tries the cached listening body for the current class.
			// That cache is used only if it exists and was stamped today.
			@Override
			public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
				// 信息获取失败
				
				String listenInfoCache = sp.getString(LearningAnalysisView.this.userId + currClassId + "_listening", "**NO CONTENT**");
				String listenInfoCacheLastestTime = sp.getString(LearningAnalysisView.this.userId + currClassId + "_listening_day_time", "**NO CONTENT**");

				// "**NO CONTENT**" is the default returned when a key is absent. Both keys must be
				// present, and the stamp must equal today's timeShow string.
				if(!listenInfoCache.equals("**NO CONTENT**") && !listenInfoCacheLastestTime.equals("**NO CONTENT**") && listenInfoCacheLastestTime.equals(timeShow(System.currentTimeMillis()))){// 有现在的听力信息缓存且是同一天记录
					try {
						listeningHeaderView.setVisibility(View.GONE);
						listeningFromJson(listenInfoCache);
						mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
					} catch (Exception exce) {
						exce.printStackTrace();
					}
				} else {
					// Without a usable same-day cache, the HTTP failure toast is shown and the
					// failure layout appears unless rows are still present.
					NetAlertEnum.showHttpFailureToast(statusCode);
					if (listeningHeaderView.getVisibility() == View.VISIBLE) {
						listeningHeaderView.setVisibility(View.GONE);
					}
					if (usedTimeModels.size() > 0) {
						listeningScroll.setVisibility(View.VISIBLE);
						listeningNoData.setVisibility(View.GONE);
						listeningLoadFailure.setVisibility(View.GONE);
					} else {
						listeningScroll.setVisibility(View.GONE);
						listeningNoData.setVisibility(View.GONE);
						listeningLoadFailure.setVisibility(View.VISIBLE);
					}
				}
			}

        });

    }
	
	//解析作业信息
	final void homeWorkListFromJson(String s){
		Gson gson = new Gson();
		Type type = new TypeToken<ArrayList<LearningAnalysisHomeworkModel>>(){}.getType();
		analysisHomeworks.clear();
		ArrayList<LearningAnalysisHomeworkModel> data = new ArrayList<LearningAnalysisHomeworkModel>();
		try {
			JSONObject tempJson = new JSONObject(s);
			// getString throws JSONException when "result" is missing. That is caught below,
			// leaves analysisHomeworks empty, and so leads to the no-data layout.
			String t = tempJson.getString("result");
			data = gson.fromJson(t, type); 
			for (int i = 0; i < data.size(); i++) {
				LearningAnalysisHomeworkModel lModel = data.get(i);
				AnalysisHomeworkModel aModel = new AnalysisHomeworkModel();
				aModel.setTitle(lModel.getTitle());
				aModel.setHomework_assign_id(lModel.getId());
				// CommitState and Statistic are inner classes, so each must be created through an
				// existing AnalysisHomeworkModel instance.
				AnalysisHomeworkModel.CommitState cModel = aModel.new CommitState();
				cModel.setCommitCount(lModel.getCommitCount());
                // When the deadline is empty, -1 is stored instead of the delayed count. Readers
                // of delayCommitCount can then tell entries without a deadline from a real count
                // of zero.
                if (StringUtils.isEmpty(lModel.getDeadline())) {
                    cModel.setDelayCommitCount(-1);
                } else {
                    cModel.setDelayCommitCount(lModel.getDelayCommitCount());
                }
				cModel.setUnCommitCount(lModel.getUnCommitCount());
				aModel.setCommitState(cModel);
				aModel.setType(lModel.getType());
				AnalysisHomeworkModel.Statistic sModel = aModel.new Statistic();
				sModel.setAppraiseStatistic(null);
				sModel.setAverageTimeCost(lModel.getAvgTimeCost());
				sModel.setAverageDifficulty(lModel.getAvgDifficulty());;
				sModel.setAverageAmount(lModel.getAvgAmount());
				
				aModel.setStatstic(sModel);
				// A null deadline becomes an empty string. The item click listener passes this
				// value on as EXTRA_DEAD_TIME.
				aModel.setDeadLine(lModel.getDeadline() != null ? lModel.getDeadline() : "");
				analysisHomeworks.add(aModel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		// Refreshes the adapter first, then chooses between the list and the no-data layout; the
		// failure layout stays hidden on this path.
		mHandler.sendEmptyMessage(REFRESH_HOMEWORK_ADAPTER);
		
		if (analysisHomeworks.size() > 0) {
			analysis_homework_list.setVisibility(View.VISIBLE);
			homeworkNoData.setVisibility(View.GONE);
			homeWorkLoadFailure.setVisibility(View.GONE);
		} else {
			analysis_homework_list.setVisibility(View.GONE);
			homeworkNoData.setVisibility(View.VISIBLE);
			homeWorkLoadFailure.setVisibility(View.GONE);
		}
	}
	
	//解析教学通信息
	final void eclassFromJson(String s) {
		Gson gson = new Gson();
		Type type = new TypeToken<StatisticEclassModel>() {
		}.getType();
		eclassModel = new StatisticEclassModel();
		eclassModel = gson.fromJson(s, type);

		eclassUsedTimeModels.clear();
		eclassDay.clear();
		eclassWeek.clear();
		eclassMonth.clear();
		// The displayed list starts as yesterday's ranking sorted descending, matching the default
		// yesterday tab. eclassDay keeps its own copy so the tab can restore it later.
		eclassUsedTimeModels.addAll(sortUsedTimeByDown((ArrayList<AnalysisUseModel>)eclassModel.getRankListYes()));
		eclassDay.addAll(eclassUsedTimeModels);
		eclassWeek.addAll(sortUsedTimeByDown((ArrayList<AnalysisUseModel>)eclassModel.getRankListWeek()));
		eclassMonth.addAll(sortUsedTimeByDown((ArrayList<AnalysisUseModel>)eclassModel.getRankListMonth()));
		// Fills the string resource templates with the total user count and the average time
		// formatted by getTime.
		String userCount = String.format(getResources().getString(R.string.user_count), eclassModel.getTotalUsed());
		eclass_total_user.setText(userCount);
		String useTime = String.format(getResources().getString(R.string.use_time), getTime(eclassModel.getAverageTime()));
		ecalss_use_time.setText(useTime);
		
		//未使用列表
		eclassUnusedData.clear();
		tempeclassUnusedData.clear();
		eclassUnusedData.addAll(eclassModel.getUnUsedList());
		tempeclassUnusedData.addAll(eclassUnusedData);
		
		setEclassUnusedList();
		mHandler.sendEmptyMessage(REFRESH_ECLUNUSED_ADAPTER);
		
		// A positive total shows the whole page. With zero total but some unused entries, the page
		// shows with the used-time list hidden. With neither, only the no-data view shows.
		// setEclassUsedTimeList runs next and sets the list's own visibility again from its rows.
		if (eclassModel.getTotalUsed() > 0 ) {
			eclassScroll.setVisibility(View.VISIBLE);
			eclassNoData.setVisibility(View.GONE);
			eclassLoadFailure.setVisibility(View.GONE);
		} else {
			if(eclassModel.getUnUsedList().size() > 0) {
				eclassScroll.setVisibility(View.VISIBLE);
				eclassListView.setVisibility(View.GONE);
				eclassNoData.setVisibility(View.GONE);
				eclassLoadFailure.setVisibility(View.GONE);
			} else {
				eclassScroll.setVisibility(View.GONE);		
				eclassNoData.setVisibility(View.VISIBLE);
				eclassLoadFailure.setVisibility(View.GONE);
			}
		}
		setEclassUsedTimeList();
		mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
	}
	
	/**
	 * Listening counterpart of eclassFromJson, with the same order: rankings sorted descending,
	 * unused lists filled and trimmed, totals written, and visibility chosen from the total and
	 * the unused count.
	 */
	final void listeningFromJson(String s) {
		Gson gson = new Gson();
		Type type = new TypeToken<StatisticListeningModel>() {
		}.getType();
		listenModel = new StatisticListeningModel();
		listenModel = gson.fromJson(s, type);		
		
		usedTimeModels.clear();
		listeningDay.clear();
		listeningWeek.clear();
		listeningMonth.clear();
		// Yesterday's ranking becomes the displayed list, matching the default yesterday tab that
		// changeClass restores.
		usedTimeModels.addAll(sortUsedTimeByDown((ArrayList<AnalysisUseModel>)listenModel.getRankListYes()));
		listeningDay.addAll(usedTimeModels);
		listeningWeek.addAll(sortUsedTimeByDown((ArrayList<AnalysisUseModel>)listenModel.getRankListWeek()));
		listeningMonth.addAll(sortUsedTimeByDown((ArrayList<AnalysisUseModel>)listenModel.getRankListMonth()));

		listenUnusedData.clear();
		tempListenUnusedData.clear();
		listenUnusedData.addAll(listenModel.getUnUsedList());
		tempListenUnusedData.addAll(listenUnusedData);
		
		setListenUnusedList();
		mHandler.sendEmptyMessage(REFRESH_LISUNUSED_ADAPTER);
		
		String userCount = String.format(getResources().getString(R.string.user_count), listenModel.getTotalUsed());
		listening_total_user.setText(userCount);
		String useTime = String.format(getResources().getString(R.string.use_time), getTime(listenModel.getAverageTime()));
		listening_use_time.setText(useTime);
		// Same three-way visibility rule as the eclass page. setListenUsedTimeList runs afterwards
		// and decides the used-time list's own visibility.
		if (listenModel.getTotalUsed() > 0) {
			listeningScroll.setVisibility(View.VISIBLE);
			listeningNoData.setVisibility(View.GONE);
			listeningLoadFailure.setVisibility(View.GONE);
		} else {
			if (listenModel.getUnUsedList().size() > 0) {
				listeningScroll.setVisibility(View.VISIBLE);
				listeningListView.setVisibility(View.GONE);
				listeningNoData.setVisibility(View.GONE);
				listeningLoadFailure.setVisibility(View.GONE);
			} else {
				listeningScroll.setVisibility(View.GONE);
				listeningNoData.setVisibility(View.VISIBLE);
				listeningLoadFailure.setVisibility(View.GONE);
			}
		}
		setListenUsedTimeList();
		mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);
	}
	
	//切换班级时通知动画与数据变更
	public void changeClass(int pos) {
		boolean hasNetwork = NetworkUtil.isNetworkAvailable();
        if (hasNetwork) {
		    classCurrPos = pos;
		    classSelectionWindow.dismiss();
		    class_name.setText(app.getClassList().get(pos).getClassName());
		    eclassHeaderView.setVisibility(View.VISIBLE);
		    homeworkHeaderView.setVisibility(View.VISIBLE);
		    listeningHeaderView.setVisibility(View.VISIBLE);
		    
		    listeningScroll.setVisibility(View.GONE);
		    eclassScroll.setVisibility(View.GONE);
		    analysis_homework_list.setVisibility(View.GONE);
		    
		    eclassLoadFailure.setVisibility(View.GONE);
		    listeningLoadFailure.setVisibility(View.GONE);
		    homeWorkLoadFailure.setVisibility(View.GONE);
		    eclassNoData.setVisibility(View.GONE);
		    listeningNoData.setVisibility(View.GONE);
		    homeworkNoData.setVisibility(View.GONE);
		    
		    eclassUnusedYesterday.setVisibility(View.VISIBLE);
		    eclass_yesterday_txt.setEnabled(false);// 默认初始
    	    eclass_yesterday_line.setVisibility(View.VISIBLE);
    	    eclass_last_week_txt.setEnabled(true);
    	    eclass_last_week_line.setVisibility(View.GONE);
    	    eclass_last_thirty_txt.setEnabled(true);
    	    eclass_last_thirty_line.setVisibility(View.GONE);
		    
		    listenUnusedYesterday.setVisibility(View.VISIBLE);
    	    listening_yesterday_txt.setEnabled(false);// 默认初始
    	    listening_yesterday_line.setVisibility(View.VISIBLE);
    	    listening_last_week_txt.setEnabled(true);
    	    listening_last_week_line.setVisibility(View.GONE);
    	    listening_last_thirty_txt.setEnabled(true);
    	    listening_last_thirty_line.setVisibility(View.GONE);
		    
		    // All period lists are emptied so a period tab tapped before the new data arrives
		    // cannot show the previous class's rows.
		    eclassUsedTimeModels.clear();
		    usedTimeModels.clear();
	        eclassWeek.clear();
	        eclassDay.clear();
	        eclassMonth.clear();
	        listeningDay.clear();
	        listeningWeek.clear();
	        listeningMonth.clear();
		    analysisHomeworks.clear();
		    // The homework adapter is refreshed right after clearing so the old class's homework
		    // disappears at once.
		    mHandler.sendEmptyMessage(REFRESH_HOMEWORK_ADAPTER);
		    // Each cache method either shows cached data or starts a request, depending on the
		    // stored day stamp.
		    getEclassCacheData();
		    getListenCacheData();
		    homeworkHeaderView.setVisibility(View.VISIBLE);
		    getHomeWorkAnalysisData(userId, currClassId);
		    // Mistake lists are emptied and their adapters refreshed before getDetailInfo refills
		    // them for currClassId.
		    mistakeRankShareModels.clear();
		    mistakeRankUploadModels.clear();
		    subjNumModels.clear();
		    mHandler.sendEmptyMessage(REFRESH_MISSHARE_ADAPTER);
			mHandler.sendEmptyMessage(REFRESH_MISUPLOAD_ADAPTER);
		    getDetailInfo();

        } else {
        	NetAlertEnum.NO_NET.showToast();
        } 
			
	}
	
	/**
	 * Initialization order matters: app, userId, sp and the first class's id must be set before
	 * any load. Every page view, including the mistake lists created in initView, must exist
	 * before the cache and HTTP loads at the end touch them. app.getClassList() must contain at
	 * least one class, because element 0 is read.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_analysis_view);
		

	    app = (EClassApplication)getApplicationContext();
	    userId = app.getCurrentUser().getUserId();
	    // Tags collected analytics with the current user's id.
	    FlowerCollector.setUserID(this, userId);
	    sp = getSharedPreferences(TAG, MODE_PRIVATE);
	    currClassId = app.getClassList().get(0).getClassId();
	    currClazz = app.getClassList().get(0);
		//顶部选择班级
		class_name = (TextView)findViewById(R.id.class_name);
		class_img = (ImageView) findViewById(R.id.class_img_tab);
		class_button = (LinearLayout) findViewById(R.id.class_button);
		viewPager = (MyViewPager)findViewById(R.id.viewPager);
	    classesIsShowing = false;
	    
	    // The class picker is enabled only with more than one class. The first class is marked
	    // selected to match currClazz.
	    if (app.getClassList().size() > 1) {
	    	setClassSelectState(0);
	    	class_img.setVisibility(View.VISIBLE);
	    	class_button.setClickable(true);
	    }else{
	    	class_img.setVisibility(View.GONE);
	    	class_button.setClickable(false);
	    }
        
          //切换班级View
	    View classPopView = getLayoutInflater().inflate(R.layout.class_select_list, null);
		classpopListView = (ListView) classPopView.findViewById(R.id.class_list);
		classOutside = (TextView) classPopView.findViewById(R.id.class_select_outside);
	    classpopAdapter = new ClassSelectAdapter(LearningAnalysisView.this);
	    classpopListView.setAdapter(classpopAdapter);
	    // Full-screen popup created focusable, so while it is open it receives touches instead of
	    // the activity.
	    classSelectionWindow = new PopupWindow(classPopView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		classSelectionWindow.setTouchable(true);
		// A touch whose x is below one sixth of the first value from NetworkUtil.getScreenSize(),
		// and whose y is negative in the popup's coordinates, finishes the activity. Any other
		// touch resets the arrow and returns false so the popup handles it normally.
		classSelectionWindow.setTouchInterceptor(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getX() < NetworkUtil.getScreenSize()[0] / 6
						&& event.getY() < 0) {
					finish();
					return true;
				}
				classesIsShowing = false;
				class_img.setBackgroundResource(R.drawable.group_ico_more_white);
				return false;
			}
		});
	    
		classSelectionWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.item_background1));
	    // Tapping the current class only closes the popup. Otherwise, after a network check, the
	    // previous class is unmarked and the new one marked selected. currClassId is updated
	    // before changeClass so its requests and stale-response checks use the new id.
	    classpopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				class_img.setBackgroundResource(R.drawable.group_ico_more_white);
			    classesIsShowing = false;
			    if(position == classCurrPos){
			    	classSelectionWindow.dismiss();
			    } else {
		    		if (!NetworkUtil.isNetworkAvailable()) {
		    			NetAlertEnum.NO_NET.showToast();
		    			return;
		    		}
		    		// Finds the previous class by looking up currClazz in the class list before
		    		// currClazz is overwritten.
		    		int classChangeBeforePos = app.getClassList().lastIndexOf(currClazz);
		    		currClassId = app.getClassList().get(position).getClassId();
		    		currClazz = app.getClassList().get(position);
		    		app.getClassList().get(classChangeBeforePos).setSelected(false);
		    		app.getClassList().get(position).setSelected(true);
				    changeClass(position);
				}
			}
		});	   

		class_name.setText(app.getClassList().get(classCurrPos).getClassName());
		
        // Four labels, one per page in viewList order: eclass, homework, listening, mistakes.
        analysisAppData.add(" 教学通 ");
        analysisAppData.add(getResources().getString(R.string.homework_arrange_title));
        analysisAppData.add("英语早晚听");
        analysisAppData.add("智能错题本");

        appListView = (HorizontalListView)findViewById(R.id.app_list);
        appAdapter = new LearningAnalysisAdapter(this, analysisAppData);
        appListView.setAdapter(appAdapter);
        // Acts only when a different tab is tapped. It marks the tab, switches the page with a
        // slide-in animation, and scrolls both usage pages back to the top.
        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	if(appAdapter.getSelectedIndex()!= position){
                	appAdapter.setSelectedIndex(position);
                	mHandler.sendEmptyMessage(REFRESH_APP_ADAPTER);
                	viewPager.setCurrentItem(position);
                    Animation anim = AnimationUtils.loadAnimation(LearningAnalysisView.this, R.anim.view_left_in);
                    viewPager.setAnimation(anim);
                    
                    eclassScroll.smoothScrollTo(0, 0);
                    listeningScroll.smoothScrollTo(0, 0);
            	}
            }
        });
		
		// Pages are added to viewList below in the same order as the tab labels. MyPagerAdapter
		// indexes this list directly.
		viewList = new ArrayList<View>();
		//教学通统计
		View e_view = LayoutInflater.from(this).inflate(R.layout.learning_analysis_eclass_page, null);
		//教学通UI初始化
		initEclassUI(e_view);
		//作业分析说明布局
		View h_view = LayoutInflater.from(this).inflate(R.layout.learning_analysis_homework_page, null);
		homeworkNoData = (LinearLayout) h_view.findViewById(R.id.analysis_homework_no_data);
		homeWorkLoadFailure = (LinearLayout) h_view.findViewById(R.id.homework_load_failure);
		homeworkHeaderView = h_view.findViewById(R.id.homework_header_view);
		analysis_homework_list = (ListView) h_view.findViewById(R.id.analysis_homework_list);
		homeworkAdapter = new AnalysisHomeworkAdapter(LearningAnalysisView.this, analysisHomeworks);
		analysis_homework_list.setAdapter(homeworkAdapter);
		//作业科目点击响应动作
		analysis_homework_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Homework of type 0 or 1 opens HomeworkAnalysisDetailView2; any other type opens
			// HomeworkReportActivity. The two screens use different extra keys, and the second
			// receives the homework id as a string.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				if (analysisHomeworks.get(position).getType() == 1 || analysisHomeworks.get(position).getType() == 0) {
					
					intent.setClass(LearningAnalysisView.this, HomeworkAnalysisDetailView2.class);
					intent.putExtra("EXTRA_CLASS_ID", currClassId);
					intent.putExtra("EXTRA_HOMEWORK_ID", analysisHomeworks.get(position).getHomework_assign_id());
					intent.putExtra("EXTRA_HOMEWORK_TITLE", analysisHomeworks.get(position).getTitle());
					intent.putExtra("EXTRA_DEAD_TIME", analysisHomeworks.get(position).getDeadLine());
				} else {
					intent.setClass(LearningAnalysisView.this, HomeworkReportActivity.class);
					intent.putExtra("class_id", currClassId);
					intent.putExtra("homework_id", String.valueOf(analysisHomeworks.get(position).getHomework_assign_id()));
					intent.putExtra("EXTRA_CLASS_FROM", true);
					intent.putExtra("homework_title", analysisHomeworks.get(position).getTitle());
					intent.putExtra("EXTRA_DEAD_TIME", analysisHomeworks.get(position).getDeadLine());
				}
				
				startActivity(intent);
			}
			
		});
		
		//英语统计
		View l_view = LayoutInflater.from(this).inflate(R.layout.learning_analysis_listening_page, null);
		initListeningUI(l_view);
		
		// The mistake page layout; initView binds its lists and rank tabs.
		View m_view = LayoutInflater.from(this).inflate(R.layout.mistake_range_view, null); 
		//错题统计
		initView(m_view);
		
		viewList.add(e_view);
		viewList.add(h_view);
		viewList.add(l_view);
		viewList.add(m_view);
        // Views are added to viewList before the adapter is set, so getCount returns four from the
        // first layout pass.
        MyPagerAdapter adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setScanScroll(false);
        // First loads for the class at index 0. Eclass and listening may be served from cache;
        // homework and mistakes are always requested.
        getEclassCacheData();

	    homeworkHeaderView.setVisibility(View.VISIBLE);
	    getHomeWorkAnalysisData(userId, currClassId);
        getListenCacheData();

        getDetailInfo();

    }



	/**
	 * Serves the four fixed views from viewList. instantiateItem adds the same instance each time
	 * and returns it as the key, so isViewFromObject can compare by identity; destroyItem only
	 * detaches the view from the container.
	 */
	class MyPagerAdapter extends PagerAdapter{
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));			
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));

			return viewList.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
	}
	

	// 初始化listening部分内容
	private void initListeningUI(View view) {
		//听力未使用GridView
		listenGridView = (MyGridView)view.findViewById(R.id.listening_unused_gridView);
		listenUnusedAdapter = new AnalysisUnusedAdapter(LearningAnalysisView.this,listenUnusedData);
		listenGridView.setAdapter(listenUnusedAdapter);
		
		//Tab部分昨天、7天、30天
		listening_yesterday_txt = (TextView)view.findViewById(R.id.listening_yesterday_txt);
    	listening_yesterday_line = (ImageView)view.findViewById(R.id.listening_yesterday_line);
    	listening_last_week_txt = (TextView)view.findViewById(R.id.listening_last_week_txt);
    	listening_last_week_line = (ImageView)view.findViewById(R.id.listening_last_week_line);
    	listening_last_thirty_txt = (TextView)view.findViewById(R.id.listening_last_thirty_txt);
    	listening_last_thirty_line = (ImageView)view.findViewById(R.id.listening_last_thirty_day_line);

    	listeningNoData = (LinearLayout)view.findViewById(R.id.analysis_listening_no_data);
    	listeningScroll = (ScrollView)view.findViewById(R.id.analysis_listening_lay);
		listening_total_user = (TextView) view.findViewById(R.id.listening_total_user);
		listening_use_time = (TextView) view.findViewById(R.id.listening_avg_use_time);
		listening_order_img = (ImageView) view.findViewById(R.id.listening_order_img);
		listening_load_more = (LinearLayout) view.findViewById(R.id.listening_load_more);
		listening_load_more_txt = (TextView) view.findViewById(R.id.listening_load_more_txt);
		listening_load_more_img = (ImageView) view.findViewById(R.id.listening_load_more_img);
		listening_yesterday_no_data = (TextView) view.findViewById(R.id.listening_yesterday_no_data);
		listeningLoadFailure = (LinearLayout) view.findViewById(R.id.listening_load_failure);
		listeningHeaderView= view.findViewById(R.id.listening_header_view);

		listenUnusedYesterday = (LinearLayout)view.findViewById(R.id.listening_yesterday_unstudy);
		listening_unused_more = (LinearLayout) view.findViewById(R.id.listening_unused_more);
		listening_unused_more_txt = (TextView) view.findViewById(R.id.listening_unused_more_txt);
		listening_unused_more_img = (ImageView) view.findViewById(R.id.listening_unused_more_img);
		listeningListView = (ListView) view.findViewById(R.id.listening_used_time_list);
		listeningUsedTimeAdapter = new AnalysisUsedTimeAdapter(LearningAnalysisView.this, usedTimeModels);
		listeningListView.setAdapter(listeningUsedTimeAdapter);
	}
	//初始化教学通使用时长统计界面
	private void initEclassUI(View view) {
		//教学通未使用GridView
		eclassGridView = (MyGridView)view.findViewById(R.id.eclass_unused_gridView);
		eclassUnusedAdapter = new AnalysisUnusedAdapter(LearningAnalysisView.this, eclassUnusedData);
		eclassGridView.setAdapter(eclassUnusedAdapter);
		
		//Tab部分昨天、7天、30天
		eclass_yesterday_txt = (TextView)view.findViewById(R.id.eclass_yesterday_txt);
    	eclass_yesterday_line = (ImageView)view.findViewById(R.id.eclass_yesterday_line);
    	eclass_last_week_txt = (TextView)view.findViewById(R.id.eclass_last_week_txt);
    	eclass_last_week_line = (ImageView)view.findViewById(R.id.eclass_last_week_line);
    	eclass_last_thirty_txt = (TextView)view.findViewById(R.id.eclass_last_thirty_txt);
    	eclass_last_thirty_line = (ImageView)view.findViewById(R.id.eclass_last_thirty_day_line);
    	//设置教学通数据分析可展示范围
    	eclassNoData = (LinearLayout)view.findViewById(R.id.analysis_eclass_no_data);
    	eclassScroll = (ScrollView)view.findViewById(R.id.analysis_eclass_lay);
		eclass_total_user = (TextView) view.findViewById(R.id.eclass_total_user);
		ecalss_use_time = (TextView) view.findViewById(R.id.eclass_avg_use_time);
		eclass_order_img = (ImageView) view.findViewById(R.id.eclass_order_img);
		eclass_load_more = (LinearLayout) view.findViewById(R.id.eclass_load_more);
		eclass_load_more_txt = (TextView) view.findViewById(R.id.eclass_load_more_txt);
		eclass_load_more_img = (ImageView) view.findViewById(R.id.eclass_load_more_img);
		eclass_yesterday_no_data = (TextView) view.findViewById(R.id.eclass_yesterday_no_data);
		//设置教学通数据分析请求加载过程中的动态与失败界面
		eclassLoadFailure = (LinearLayout) view.findViewById(R.id.eclass_load_failure);
		eclassHeaderView= view.findViewById(R.id.eclass_header_view);
		
		eclassUnusedYesterday = (LinearLayout)view.findViewById(R.id.eclass_yesterday_unstudy);
		eclass_unused_more = (LinearLayout) view.findViewById(R.id.eclass_unused_more);
		eclass_unused_more_txt = (TextView) view.findViewById(R.id.eclass_unused_more_txt);
		eclass_unused_more_img = (ImageView) view.findViewById(R.id.eclass_unused_more_img);
		//查看全部使用情况
		eclassListView = (ListView) view.findViewById(R.id.eclass_used_time_list);		
		eclassUsedTimeAdapter = new AnalysisUsedTimeAdapter(LearningAnalysisView.this, eclassUsedTimeModels);
		eclassListView.setAdapter(eclassUsedTimeAdapter);
	}

	//初始化错题本统计界面
	private void initView(View view) {
		mistakeRankUploadModels = new ArrayList<MistakeRankModel>();
		mistakeRankShareModels = new ArrayList<MistakeRankModel>();
		subjNumModels = new ArrayList<MistakeSubjNumModel>();
		mistakeShareRangeList = (MyListView) view.findViewById(R.id.mistake_share_list);
		mistakeUploadRangeList = (MyListView) view.findViewById(R.id.mistake_upload_list);
		
		mistakeTotalLayout = (LinearLayout) view.findViewById(R.id.mistake_num_layout);
		uploadRank = (TextView) view.findViewById(R.id.mistake_upload);
		mistakeTotal = (TextView) view.findViewById(R.id.mistake_total_num);
		subjGridView = (MyGridView) view.findViewById(R.id.subj_gridview);
		// Shows the upload ranking and disables its own tab as the selected marker. nonData shows
		// the upload empty message when there are no rows.
		uploadRank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mistakeShareRangeList.setVisibility(View.GONE);
				mistakeUploadRangeList.setVisibility(View.VISIBLE);
				shareRank.setEnabled(true);
				uploadRank.setEnabled(false);
				if (mistakeRankUploadModels.size() < 1) {
					nonData.setText(getResources().getText(R.string.non_upload_info));
					nonData.setVisibility(View.VISIBLE);
				} else {
					nonData.setVisibility(View.GONE);
				}
				
			}
			
		});
		shareRank = (TextView) view.findViewById(R.id.mistake_share);
		// Mirror of the upload tab for the share ranking.
		shareRank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mistakeShareRangeList.setVisibility(View.VISIBLE);
				mistakeUploadRangeList.setVisibility(View.GONE);
				shareRank.setEnabled(false);
				uploadRank.setEnabled(true);
				if (mistakeRankShareModels.size() < 1) {
					nonData.setText(getResources().getText(R.string.non_share_info));
					nonData.setVisibility(View.VISIBLE);
				} else {
					nonData.setVisibility(View.GONE);
				}
				
			}
			
		});
		nonData = (TextView) view.findViewById(R.id.non_data);
		// The two rank adapters use the same class and differ by their third argument: 0 for
		// upload and 1 for share.
		mistakeUploadAdapter = new MistakeRankAdapter(LearningAnalysisView.this, mistakeRankUploadModels, 0);
		mistakeUploadRangeList.setAdapter(mistakeUploadAdapter);
		mistakeShareAdapter = new MistakeRankAdapter(LearningAnalysisView.this, mistakeRankShareModels, 1);
		mistakeShareRangeList.setAdapter(mistakeShareAdapter);
		mistakeSubAdapter = new MistakeSubjNumAdapter(LearningAnalysisView.this, subjNumModels);
		subjGridView.setAdapter(mistakeSubAdapter);
		
		
	}

	
	//获取错题统计信息
	private void getDetailInfo() {	
		// 查询的请参数
		final RequestParams params = new RequestParams();
		// Results are appended to mistakeRankShareModels, mistakeRankUploadModels and
		// subjNumModels after all three are emptied. A response for a class other than the
		// current one is ignored.
		params.add("classId", currClassId);// 班级id
		final String detailClassId = currClassId;
		params.add("queryType", "0");
		
		if (app.getToken() == null) {
			ToastUtil.showErrorToast(LearningAnalysisView.this, getResources().getString(R.string.info_token_fail));
			return;
		}
		// 执行get方法
		String url = ApiUrls.STATISTIC_MISTAKE_URL + "&access_token=" + app.getToken();
		LogUtil.debug(TAG, ApiUrls.STATISTIC_MISTAKE_URL + "&" + params);
		app.getClient().get(LearningAnalysisView.this, url, params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				// 信息获取成功
				if (!detailClassId.equals(currClassId)) {
					return;
				}
				mistakeRankShareModels.clear();
				mistakeRankUploadModels.clear();
				subjNumModels.clear();
				MistakeDetailModel model;
				// A body that Gson cannot parse is replaced by an empty MistakeDetailModel instead
				// of aborting the handler.
				try {
					Type type = new TypeToken<MistakeDetailModel>() {
					}.getType();

					Gson gson = new Gson();
                    model = gson.fromJson(body, type);
                   
                } catch (Exception e) {
                	model = new MistakeDetailModel();
                    e.printStackTrace();
                }
				// Builds a dense rank over the share ranking in server order, skipping entries
				// with zero mistakes. The rank rises only when a count is lower than the previous
				// entry's. Example: counts 9, 9, 7, 5 get ranks 1, 1, 2, 3. Entries are added only
				// while rankNum is at most 10 when tested.
				int rankNum = 1;
	        	for(int i = 0; i < model.getShareRanking().size(); i++) {
	        		if (model.getShareRanking().get(i).getMistakeCount() != 0 && rankNum <= 10) {
		        		if (i == 0) {
			        		model.getShareRanking().get(i).setRank(rankNum);
			        		mistakeRankShareModels.add(model.getShareRanking().get(i));
		        		} else {
		        			if (model.getShareRanking().get(i).getMistakeCount() < model.getShareRanking().get(i - 1).getMistakeCount()) {
		        				rankNum++;
		        			}
			        		model.getShareRanking().get(i).setRank(rankNum);
			        		mistakeRankShareModels.add(model.getShareRanking().get(i));
		        		}
	        		}
	        	}
	        	mHandler.sendEmptyMessage(REFRESH_MISSHARE_ADAPTER);
	        	// This share message is normally overwritten a few lines later, because the upload
	        	// tab is the one left visible.
	        	if (mistakeRankShareModels.size() < 1) {
	        		nonData.setText(getResources().getText(R.string.non_share_info));
	        		nonData.setVisibility(View.VISIBLE);
	        	} else {
	        		nonData.setVisibility(View.GONE);
	        	}
	        	// Resets the counter and applies the same dense ranking to the upload list.
	        	rankNum = 1;
	        	for(int i = 0; i < model.getUploadRanking().size(); i++) {
	        		if (model.getUploadRanking().get(i).getMistakeCount() != 0 && rankNum <= 10) {
		        		if (i == 0) {
			        		model.getUploadRanking().get(i).setRank(rankNum);
			        		mistakeRankUploadModels.add(model.getUploadRanking().get(i));
		        		} else {
		        			if (model.getUploadRanking().get(i).getMistakeCount() < model.getUploadRanking().get(i - 1).getMistakeCount()) {
		        				rankNum++;
		        			}
			        		model.getUploadRanking().get(i).setRank(rankNum);
			        		mistakeRankUploadModels.add(model.getUploadRanking().get(i));
		        		}
	        		}
	        	}
	        	mHandler.sendEmptyMessage(REFRESH_MISUPLOAD_ADAPTER);
	        	if (mistakeRankUploadModels.size() < 1) {
	        		nonData.setText(getResources().getText(R.string.non_upload_info));
	        		nonData.setVisibility(View.VISIBLE);
	        	} else {
	        		nonData.setVisibility(View.GONE);
	        	}
	        	// After loading, the upload ranking is the visible tab, and nonData already
	        	// reflects it from the check just above.
	        	mistakeUploadRangeList.setVisibility(View.VISIBLE);
	        	mistakeShareRangeList.setVisibility(View.GONE);
	        	shareRank.setEnabled(true);
	        	uploadRank.setEnabled(false);
	        	
	        	// Sums mistake counts over all subjects; for example, counts 3 and 4 give a total
	        	// of 7 in the mistake_num string.
	        	subjNumModels.addAll(model.getClassMistakeCount());
	        	int totalCount = 0;
	        	for(int i = 0; i < subjNumModels.size(); i++) {
	        		totalCount += subjNumModels.get(i).getMistakeCount();
	        	}
	        	mistakeTotalLayout.setVisibility(View.VISIBLE);
	        	mistakeTotal.setText(getResources().getString(R.string.mistake_num, totalCount));
	        	mHandler.sendEmptyMessage(REFRESH_MISSUB_ADAPTER);

			}

			// Failure leaves the lists as they are, which after changeClass means empty.
			@Override
			public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
				// 信息获取失败				
			}

		});
	}
	
	/**
	 * Shows cached listening data whenever it exists, even if old. If the stamp is not today it
	 * shows the loading header over the cached content and requests fresh data. Without a cache it
	 * only requests. Parse exceptions here are not caught and reach the caller.
	 */
	private void getListenCacheData() {
		String eclassCheckCache = sp.getString(userId + currClassId + "_listening", "**NO CONTENT**");
    	String eclassUpdateTime = sp.getString(userId + currClassId + "_listening_day_time","**NO CONTENT**");
    	
    	if(!eclassCheckCache.equals("**NO CONTENT**")){
			listeningHeaderView.setVisibility(View.GONE);
			listeningFromJson(eclassCheckCache);
			mHandler.sendEmptyMessage(REFRESH_LISTIME_ADAPTER);			
			if(eclassUpdateTime.equals("**NO CONTENT**") || !eclassUpdateTime.equals(timeShow(System.currentTimeMillis()))){//判断当天是否需要重新获取
				listeningHeaderView.setVisibility(View.VISIBLE);
				getListeningAnalysisData(userId, currClassId, 0);
			}

		} else {
			listeningHeaderView.setVisibility(View.VISIBLE);
			getListeningAnalysisData(userId, currClassId, 0);
		}
	}

	/**
	 * Unlike the listening version, eclass cache is used only when it is stamped today; an older
	 * cache is ignored and fresh data is requested. Parse errors on the cached body are caught and
	 * printed.
	 */
	private void getEclassCacheData() {
		String eclassCheckCache = sp.getString(userId + currClassId + "_eclass", "**NO CONTENT**");
    	String eclassUpdateTime = sp.getString(userId + currClassId + "_eclass_day_time","**NO CONTENT**");
    	
    	if(!eclassCheckCache.equals("**NO CONTENT**")){
			if(!eclassUpdateTime.equals("**NO CONTENT**") && eclassUpdateTime.equals(timeShow(System.currentTimeMillis()))){
				try{
					eclassHeaderView.setVisibility(View.GONE);
					eclassFromJson(eclassCheckCache);
					mHandler.sendEmptyMessage(REFRESH_ECLTIME_ADAPTER);
				}catch(Exception e){
					e.printStackTrace();
				}
			} else {
				eclassHeaderView.setVisibility(View.VISIBLE);
				getEclassAnalysisData(userId, currClassId, 0);
			}
		} else {
			eclassHeaderView.setVisibility(View.VISIBLE);
			getEclassAnalysisData(userId, currClassId, 0);
		}
	}
	
	/**
	 * Selection sort returning a new list in descending getDurTime order; the input list is left
	 * unchanged. A strict greater-than keeps equal times in input order: times 5, 9, 5 give 9,
	 * then the first 5, then the second 5. An empty input gives an empty list.
	 */
	public ArrayList<AnalysisUseModel> sortUsedTimeByDown(ArrayList<AnalysisUseModel> data) {
		
		ArrayList<AnalysisUseModel> tempData = new ArrayList<AnalysisUseModel>();
		
		long max = -1, index = -1;  
        boolean[] isUsed = new boolean[data.size()];  
        for (int i = 0; i < data.size(); i++) {  
            // max restarts at -1 each pass, so an entry with a time of 0 can still be chosen.
            max = -1;  
            for (int j = 0; j < data.size(); j++) {  
     	       long num = data.get(j).getDurTime();
                if (isUsed[j] == false && num > max) {  
                    index = j;  
                    max = num;  
                }  
            }  
            // isUsed stops an index from being picked twice across passes.
            isUsed[(int) index] = true;  
            tempData.add(data.get((int) index));
        }  
		
		return tempData;
	}
	
	
	/**
	 * Ascending counterpart of sortUsedTimeByDown. With a strict less-than, equal times keep input
	 * order: 5, 9, 5 gives the first 5, the second 5, then 9.
	 */
	public ArrayList<AnalysisUseModel> sortUsedTimeByUp(ArrayList<AnalysisUseModel> data) {
		
		ArrayList<AnalysisUseModel> tempData = new ArrayList<AnalysisUseModel>();
		
		// The starting bound 86400000*20 is computed in int arithmetic and equals 1,728,000,000,
		// below the int maximum.
		long min = 86400000*20, index = -1;  
        boolean[] isUsed = new boolean[data.size()];  
        for (int i = 0; i < data.size(); i++) {  
            min = 86400000*20;  
            for (int j = 0; j < data.size(); j++) {  
     	       long num = data.get(j).getDurTime();
                if (isUsed[j] == false && num < min) {  
                    index = j;  
                    min = num;  
                }  
            }  
            isUsed[(int) index] = true;  
            tempData.add(data.get((int) index));
        }  
		
		return tempData;
	}
	
	/**
	 * Uses the full temp list's size to lay out the unused grid. Zero hides the whole section. One
	 * to ten entries show every entry without a more button. More than ten cut the displayed list
	 * to its first 10 entries and show the more button in its collapsed state.
	 */
	private void setEclassUnusedList() {
		int needCount = 0;
		int listLength = tempeclassUnusedData.size();
		eclassUnusedYesterday.setVisibility(View.VISIBLE);
		if (listLength == 0) {
			//全部完成
			eclassUnusedYesterday.setVisibility(View.GONE);
		} else if (listLength > 0 && listLength <= 10) {
			//隐藏更多按钮
			eclassGridView.setVisibility(View.VISIBLE);
			eclass_unused_more.setVisibility(View.GONE);

		} else if (10 < listLength) {
			//更多按钮显示
			eclassUnusedData.clear();
			for (needCount = 0; needCount < 10; needCount++) {
				eclassUnusedData.add(tempeclassUnusedData.get(needCount));
			}
			mHandler.sendEmptyMessage(REFRESH_ECLUNUSED_ADAPTER);
			eclassGridView.setVisibility(View.VISIBLE);
			eclass_unused_more.setVisibility(View.VISIBLE);
			eclass_unused_more_img.setImageResource(R.drawable.archive_down_more);
			eclass_unused_more_txt.setText(R.string.archive_down_more);
		}
	}
	
	/**
	 * Relies on eclassUsedTimeModels being sorted descending, which holds when it is called after
	 * parsing or after a period switch, so entry 0 has the longest time. If that time is not
	 * positive, nobody used the app in the period and only the no-data text shows. More than 10
	 * rows also show the load-more button collapsed.
	 */
	private void setEclassUsedTimeList(){
		//根据使用时长数据刷新列表界面
		int listLength = eclassUsedTimeModels.size();
		if (listLength == 0) {
			eclassListView.setVisibility(View.GONE);
			eclass_load_more.setVisibility(View.GONE);
			eclass_yesterday_no_data.setVisibility(View.VISIBLE);
		} else if (listLength > 0 && listLength <= 10) {
			// Up to 10 rows are laid out with false, the same call the load-more toggle uses for
			// its expanded state.
			ListUtils.setListViewHeightBasedOnChildren(eclassListView, false, 10);
			if (eclassUsedTimeModels.get(0).getDurTime() > 0) {
				eclassListView.setVisibility(View.VISIBLE);
				eclass_load_more.setVisibility(View.GONE);
				eclass_yesterday_no_data.setVisibility(View.GONE);
			} else {
				eclassListView.setVisibility(View.GONE);
				eclass_load_more.setVisibility(View.GONE);
				eclass_yesterday_no_data.setVisibility(View.VISIBLE);
			}

		} else if (10 < listLength) {

			// More than 10 rows are laid out with true, which is paired with the collapsed
			// load-more state shown below.
			ListUtils.setListViewHeightBasedOnChildren(eclassListView, true, 10);
			if (eclassUsedTimeModels.get(0).getDurTime() > 0) {
				eclassListView.setVisibility(View.VISIBLE);
				eclass_load_more.setVisibility(View.VISIBLE);
				eclass_load_more_img.setImageResource(R.drawable.archive_down_more);
				eclass_load_more_txt.setText(R.string.archive_down_more);
				eclass_yesterday_no_data.setVisibility(View.GONE);
			} else {
				
				eclassListView.setVisibility(View.GONE);
				eclass_load_more.setVisibility(View.GONE);
				eclass_load_more_img.setImageResource(R.drawable.archive_down_more);
				eclass_load_more_txt.setText(R.string.archive_down_more);
				eclass_yesterday_no_data.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Listening counterpart of setEclassUnusedList, with the same 0, up-to-10 and over-10 cases
	 * driven by tempListenUnusedData.
	 */
	private void setListenUnusedList() {
		int needCount = 0;
		int listLength = tempListenUnusedData.size();
		listenUnusedYesterday.setVisibility(View.VISIBLE);
		if (listLength == 0) {
			//全部完成
			listenUnusedYesterday.setVisibility(View.GONE);
		} else if (listLength > 0 && listLength <= 10) {
			//隐藏更多按钮
			listening_unused_more.setVisibility(View.GONE);
			listenGridView.setVisibility(View.VISIBLE);
		} else if (10 < listLength) {
			//更多按钮显示
			listenUnusedData.clear();
			for (needCount = 0; needCount < 10; needCount++) {
				listenUnusedData.add(tempListenUnusedData.get(needCount));
			}
			mHandler.sendEmptyMessage(REFRESH_LISUNUSED_ADAPTER);
			listenGridView.setVisibility(View.VISIBLE);
			listening_unused_more.setVisibility(View.VISIBLE);
			listening_unused_more_img.setImageResource(R.drawable.archive_down_more);
			listening_unused_more_txt.setText(R.string.archive_down_more);
		}
	}
	
	/**
	 * Listening counterpart of setEclassUsedTimeList. It likewise depends on usedTimeModels being
	 * descending so that entry 0 decides whether any time was recorded.
	 */
	private void setListenUsedTimeList() {
		//根据使用时长数据刷新列表界面
		int listLength = usedTimeModels.size();
		if (listLength == 0) {
			listeningListView.setVisibility(View.GONE);
			listening_load_more.setVisibility(View.GONE);
			listening_yesterday_no_data.setVisibility(View.VISIBLE);
		} else if (listLength > 0 && listLength <= 10) {
			ListUtils.setListViewHeightBasedOnChildren(listeningListView, false, 10);

			listening_load_more.setVisibility(View.GONE);
			if (usedTimeModels.get(0).getDurTime() > 0) {
				listening_yesterday_no_data.setVisibility(View.GONE);
				listeningListView.setVisibility(View.VISIBLE);
			} else {
				listening_yesterday_no_data.setVisibility(View.VISIBLE);
				listeningListView.setVisibility(View.GONE);
			}

		} else if (10 < listLength) {

			ListUtils.setListViewHeightBasedOnChildren(listeningListView, true, 10);
			
			if (usedTimeModels.get(0).getDurTime() > 0) {
				listeningListView.setVisibility(View.VISIBLE);
				listening_load_more.setVisibility(View.VISIBLE);
				listening_load_more_img.setImageResource(R.drawable.archive_down_more);
				listening_load_more_txt.setText(R.string.archive_down_more);
				listening_yesterday_no_data.setVisibility(View.GONE);
			} else {
				listeningListView.setVisibility(View.GONE);
				listening_load_more.setVisibility(View.GONE);
				listening_load_more_img.setImageResource(R.drawable.archive_down_more);
				listening_load_more_txt.setText(R.string.archive_down_more);
				listening_yesterday_no_data.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Marks only the class at pos as selected and clears every other entry's flag. onCreate calls
	 * it with 0 to match currClazz.
	 */
	private void setClassSelectState(int pos) {
		for (int i = 0; i < app.getClassList().size(); i++) {
			if (i != pos) {
				app.getClassList().get(i).setSelected(false);
			} else {
				app.getClassList().get(i).setSelected(true);
			}
		}
		
	}
	
}
