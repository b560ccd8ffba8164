/*
 * Shows one student's appraisal archive: a pie chart and captions for the top praise and criticism
 * items, plus a list of appraisal entries. onCreate registers with EventBus, binds views through
 * init, and posts LOAD_INTENT_APPRAISAL to itself. The background handler reads the model from the
 * launching intent, or takes a new one from APPRAISAL_DATA_UPDATED, and posts a copied list as
 * APPRAISAL_LIST_READY. The main-thread handler then draws the chart and refreshes the list.
 * appraiseGetModel is written on the background thread and read on the main thread, so loadPieView
 * must run only after a model has been stored.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.AppraiseItemAdapter;
import com.iflytek.eclass.event.MessageCodes;
import com.iflytek.eclass.event.MessageEvent;
import com.iflytek.eclass.models.AppraiseGetModel;
import com.iflytek.eclass.models.AppraiseItemGetModel;
import com.iflytek.eclass.models.AppraiseStatisticModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.ArchivePieView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ArchivePerformanceView extends InsideActivity {
	private static String TAG = "ArchivePerformanceView";
	
	private EClassApplication app;
	private String studentName = "";
	private ImageView back;
	ListView performanceLsit;
	ArchivePieView pieView;
	private LinearLayout loaidng;
	
	public ScrollView scrollView;
	
	private LinearLayout posTop1_lay,posTop2_lay,posTop3_lay,posOther_lay,posTop_lay;
	private TextView posTop1_tv,posTop2_tv,posTop3_tv,posOther_tv;
	
	private LinearLayout negTop1_lay,negTop2_lay,negTop3_lay,negOther_lay,negTop_lay;
	private TextView negTop1_tv,negTop2_tv,negTop3_tv,negOther_tv;
	
	ArrayList<AppraiseItemGetModel> appraisees = new ArrayList<AppraiseItemGetModel>();
	AppraiseItemAdapter performanceAdapter;
	
	private AppraiseGetModel appraiseGetModel;

	/**
	 * Fills up to three caption rows per side from the top lists and builds the two chart series.
	 * Praise slices follow list order, and a leftover slice is appended last. Criticism slices
	 * start with the leftover, followed by the top items in reverse. Example: appraiseNum 10 with
	 * praise tops 4,3,2 gives [4,3,2,1]; citicizeNum 5 with criticism tops 3,1 gives [1,1,3]. When
	 * the total is zero or less, the chart is hidden and the captions are left as they were.
	 */
	private void loadPieView(){
		ArrayList<Integer> data1 = new ArrayList<Integer>();
		ArrayList<Integer> data2 = new ArrayList<Integer>();
		if(appraiseGetModel.getTotal() > 0){
			ArrayList<AppraiseStatisticModel> posTop = (ArrayList<AppraiseStatisticModel>) appraiseGetModel.getAppraiseTop();
			ArrayList<AppraiseStatisticModel> negTop = (ArrayList<AppraiseStatisticModel>) appraiseGetModel.getCriticizeTop();
			
			// One format string, taking an item name and a count, is shared by every caption on
			// both sides, including the leftover rows.
			String content = getResources().getString(R.string.archive_pieview_ceontent);
			String pos = "";
			switch (posTop.size()) {
			case 0:
				posTop_lay.setVisibility(View.GONE);
				break;
			case 1:
				posTop_lay.setVisibility(View.VISIBLE);
				posTop1_lay.setVisibility(View.VISIBLE);
				pos = String.format(content,posTop.get(0).getAppraiseName(),posTop.get(0).getTotalItem());
				posTop1_tv.setText(pos);
				posTop2_lay.setVisibility(View.GONE);
				posTop3_lay.setVisibility(View.GONE);
				posOther_lay.setVisibility(View.GONE);
				break;
			case 2:
				posTop_lay.setVisibility(View.VISIBLE);
				posTop1_lay.setVisibility(View.VISIBLE);
				pos = String.format(content,posTop.get(0).getAppraiseName(),posTop.get(0).getTotalItem());
				posTop1_tv.setText(pos);
				posTop2_lay.setVisibility(View.VISIBLE);
				pos = String.format(content,posTop.get(1).getAppraiseName(),posTop.get(1).getTotalItem());
				posTop2_tv.setText(pos);
				posTop3_lay.setVisibility(View.GONE);
				posOther_lay.setVisibility(View.GONE);
				break;
			case 3:
				posTop_lay.setVisibility(View.VISIBLE);
				posTop1_lay.setVisibility(View.VISIBLE);
				pos = String.format(content,posTop.get(0).getAppraiseName(),posTop.get(0).getTotalItem());
				posTop1_tv.setText(pos);
				posTop2_lay.setVisibility(View.VISIBLE);
				pos = String.format(content,posTop.get(1).getAppraiseName(),posTop.get(1).getTotalItem());
				posTop2_tv.setText(pos);
				posTop3_lay.setVisibility(View.VISIBLE);
				pos = String.format(content,posTop.get(2).getAppraiseName(),posTop.get(2).getTotalItem());
				posTop3_tv.setText(pos);
				posOther_lay.setVisibility(View.GONE);
				break;
			}
			
			String neg = "";
			switch (negTop.size()) {
			case 0:
				negTop_lay.setVisibility(View.GONE);
				break;
			case 1:
				negTop_lay.setVisibility(View.VISIBLE);
				negTop1_lay.setVisibility(View.VISIBLE);
				neg = String.format(content,negTop.get(0).getAppraiseName(),negTop.get(0).getTotalItem());
				negTop1_tv.setText(neg);
				negTop2_lay.setVisibility(View.GONE);
				negTop3_lay.setVisibility(View.GONE);
				negOther_lay.setVisibility(View.GONE);
				break;
			case 2:
				negTop_lay.setVisibility(View.VISIBLE);
				negTop1_lay.setVisibility(View.VISIBLE);
				neg = String.format(content,negTop.get(0).getAppraiseName(),negTop.get(0).getTotalItem());
				negTop1_tv.setText(neg);
				negTop2_lay.setVisibility(View.VISIBLE);
				neg = String.format(content,negTop.get(1).getAppraiseName(),negTop.get(1).getTotalItem());
				negTop2_tv.setText(neg);
				negTop3_lay.setVisibility(View.GONE);
				negOther_lay.setVisibility(View.GONE);
				break;
			case 3:
				negTop_lay.setVisibility(View.VISIBLE);
				negTop1_lay.setVisibility(View.VISIBLE);
				neg = String.format(content,negTop.get(0).getAppraiseName(),negTop.get(0).getTotalItem());
				negTop1_tv.setText(neg);
				negTop2_lay.setVisibility(View.VISIBLE);
				neg = String.format(content,negTop.get(1).getAppraiseName(),negTop.get(1).getTotalItem());
				negTop2_tv.setText(neg);
				negTop3_lay.setVisibility(View.VISIBLE);
				neg = String.format(content,negTop.get(2).getAppraiseName(),negTop.get(2).getTotalItem());
				negTop3_tv.setText(neg);
				negOther_lay.setVisibility(View.GONE);
				break;
			}
			// The switches above hide the other-row layouts, but both are set again below once the
			// leftover counts are known.
			pieView.setVisibility(View.VISIBLE);
			int posNum = 0;
			
			for (int i = 0; i < posTop.size(); i++) {
				data1.add((int) posTop.get(i).getTotalItem());
				posNum = posNum + (int) posTop.get(i).getTotalItem();
			}
			
			// The leftover is the overall praise count minus the sum of the listed items. It gets
			// its own slice and a caption with the fixed "other" label only when it is positive.
			// When the listed items already cover the total, no extra slice is added.
			if(appraiseGetModel.getAppraiseNum() - posNum > 0){
				posOther_lay.setVisibility(View.VISIBLE);
				int posOther = (int) (appraiseGetModel.getAppraiseNum() - posNum);
				String text = String.format(content,"其他",posOther);
				posOther_tv.setText(text);
				data1.add(posOther);
			}else{
				posOther_lay.setVisibility(View.GONE);
			}
			
			
			int negNum = 0;
			
			for (int i = negTop.size()-1; i >= 0; i--) {
				negNum = negNum + (int) negTop.get(i).getTotalItem();
			}
			
			// Criticism works the same way as praise, but the leftover is added to data2 before
			// the listed items, so it becomes the first slice.
			if(appraiseGetModel.getCiticizeNum() - negNum > 0){
				negOther_lay.setVisibility(View.VISIBLE);
				int negOther = (int) (appraiseGetModel.getCiticizeNum() - negNum);
				String text = String.format(content,"其他",negOther);
				negOther_tv.setText(text);
				data2.add(negOther);
			}else{
				negOther_lay.setVisibility(View.GONE);
			}
			
			for (int i = negTop.size()-1; i >= 0; i--) {
				data2.add((int) negTop.get(i).getTotalItem());
			}
			
			
			pieView.setData(data1, data2);
			
		}else{
			pieView.setVisibility(View.GONE);
		}
		
	}

	
	public void buttonClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	
	/**
	 * Binds every caption row and text view, and shows the loading panel. The panel stays visible
	 * until the first APPRAISAL_LIST_READY hides it. This must run before the adapter is attached
	 * in onCreate.
	 */
	public void init() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		pieView = (ArchivePieView) findViewById(R.id.pieView);
		posTop1_lay = (LinearLayout) findViewById(R.id.posTop1_lay);
		posTop2_lay = (LinearLayout) findViewById(R.id.posTop2_lay);
		posTop3_lay = (LinearLayout) findViewById(R.id.posTop3_lay);
		posOther_lay = (LinearLayout) findViewById(R.id.posOther_lay);
		posTop_lay = (LinearLayout) findViewById(R.id.positive_lay);
		
		posTop1_tv = (TextView) findViewById(R.id.posTop1_tv);
		posTop2_tv = (TextView) findViewById(R.id.posTop2_tv);
		posTop3_tv = (TextView) findViewById(R.id.posTop3_tv);
		posOther_tv = (TextView) findViewById(R.id.posOther_tv);
		
		negTop1_lay = (LinearLayout) findViewById(R.id.negTop1_lay);
		negTop2_lay = (LinearLayout) findViewById(R.id.negTop2_lay);
		negTop3_lay = (LinearLayout) findViewById(R.id.negTop3_lay);
		negOther_lay = (LinearLayout) findViewById(R.id.negother_lay);
		negTop_lay = (LinearLayout) findViewById(R.id.negtive_lay);
		
		negTop1_tv = (TextView) findViewById(R.id.negTop1_tv);
		negTop2_tv = (TextView) findViewById(R.id.negTop2_tv);
		negTop3_tv = (TextView) findViewById(R.id.negTop3_tv);
		negOther_tv = (TextView) findViewById(R.id.negOther_tv);
		loaidng = (LinearLayout) findViewById(R.id.loading);
		loaidng.setVisibility(View.VISIBLE);
		performanceLsit = (ListView) findViewById(R.id.performance_list);
		back = (ImageView) findViewById(R.id.back);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archive_middle_performance);
		

		// Registration comes before the post below, so this activity can receive its own
		// LOAD_INTENT_APPRAISAL event.
		EventBus.getDefault().register(this);
		
		app = (EClassApplication) getApplicationContext();
		
		FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
		init();
		// The adapter holds the appraisees list itself. Later updates therefore clear and refill
		// that same list instead of replacing it.
		performanceAdapter = new AppraiseItemAdapter(this, appraisees,studentName);
		performanceLsit.setAdapter(performanceAdapter);
		
		EventBus.getDefault().post(
				new MessageEvent(MessageCodes.LOAD_INTENT_APPRAISAL));

	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops queued or later events from reaching a destroyed activity.
		EventBus.getDefault().unregister(this);
	}


	/**
	 * EventBus runs onEventAsync on a background thread. This method only fills the model and a
	 * copy of the list, then hands off to the main thread through 1282.
	 */
	public void onEventAsync(MessageEvent event) {
		switch (event.getWhat()) {
		
		case MessageCodes.LOAD_INTENT_APPRAISAL:{
			Intent intent = getIntent();
			studentName = intent.getStringExtra("studentName");
	
			appraiseGetModel = (AppraiseGetModel) intent.getSerializableExtra("appraise");
			EventBus.getDefault().post(
					new MessageEvent(
							MessageCodes.APPRAISAL_LIST_READY,new ArrayList<AppraiseItemGetModel>(appraiseGetModel.getAppraiseList())));
			break;
		}
		case MessageCodes.APPRAISAL_DATA_UPDATED:{
			appraiseGetModel = (AppraiseGetModel) event.getObj();
			EventBus.getDefault().post(
					new MessageEvent(
							MessageCodes.APPRAISAL_LIST_READY,new ArrayList<AppraiseItemGetModel>(appraiseGetModel.getAppraiseList())));
			break;
		}
		
		default:
			break;
		}
	}



	public void onEventMainThread(MessageEvent event) {
		switch (event.getWhat()) {
		// loadPieView reads the model stored by the background handler. That model is always set
		// before this event is posted.
		case MessageCodes.APPRAISAL_LIST_READY:{
			loadPieView();
			appraisees.clear();
			// The list is refilled in place, so the adapter's reference stays valid before
			// notifyDataSetChanged.
			appraisees.addAll((ArrayList<AppraiseItemGetModel>) event.getObj());
			performanceAdapter.notifyDataSetChanged();
			if(loaidng.getVisibility() == View.VISIBLE){
				loaidng.setVisibility(View.GONE);
			}
			// Each refresh scrolls back to the top, so the chart is in view after the content
			// changes.
			scrollView.smoothScrollTo(0, 0);
			break;
		}
		default:
			break;
		}
	}
	
	
}
