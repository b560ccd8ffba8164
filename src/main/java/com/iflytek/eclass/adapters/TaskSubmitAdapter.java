/*
 * Fills a grid of student submissions for one homework, one name cell per item, with the name
 * colour taken from read and appraise state and the cell background from the adapter-wide submit
 * state. Each bound cell gets a SubmitItemClickListener that reads this adapter's package-visible
 * fields on click, so those fields are the state it shares with the listener.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.TaskSubmitModel;
import com.iflytek.eclass.mvc.EClassApplication;

import java.util.ArrayList;

public class TaskSubmitAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	Context context;
	/**
	 * A value of 2 makes the click listener block non-teacher users from others' submissions; the
	 * shorter constructor leaves it at 0.
	 */
	int homeworkType;
	int submitState = 0;
	boolean reviewMode = false;
	ArrayList<TaskSubmitModel> submitList = new ArrayList<TaskSubmitModel>();
	
	EClassApplication app;
	
	public TaskSubmitAdapter(Context context,int homeworkType,
			ArrayList<TaskSubmitModel> submitList,int submitState,boolean reviewMode) {
		super();

		this.context = context;
		// The caller's list is kept by reference, so the adapter sees whatever the caller later
		// puts in it.
		this.submitList = submitList;
		this.submitState = submitState;
		inflater = LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();
		this.reviewMode = reviewMode;
		this.homeworkType = homeworkType;
	}

	
	/**
	 * Leaves homeworkType at 0 and reviewMode false, so the private-homework check and review mode
	 * never apply to adapters made this way.
	 */
	public TaskSubmitAdapter(Context context,
			ArrayList<TaskSubmitModel> submitList,int submitState) {
		super();

		this.context = context;
		this.submitList = submitList;
		this.submitState = submitState;
		inflater = LayoutInflater.from(context);
		this.app = (EClassApplication) context.getApplicationContext();	
	}
	
	@Override
	public int getCount() {
		return submitList.size();
	}

	@Override
	public Object getItem(int position) {
		return submitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		TaskSubmitViewHolder submitViewHolder;
		if(view == null){
			submitViewHolder = new TaskSubmitViewHolder();
			view = inflater.inflate(R.layout.task_detail_remark_people, null);
			submitViewHolder.nameView = (TextView) view.findViewById(R.id.sunmit_name);
			submitViewHolder.downDivider = (ImageView) view.findViewById(R.id.down_divider);
			submitViewHolder.rightDivider = (ImageView) view.findViewById(R.id.right_divider);
			submitViewHolder.submitLayout = (LinearLayout) view.findViewById(R.id.submit_layout);
			view.setTag(submitViewHolder);
		}else{
			// A recycled cell reuses its cached views, so every style below is set on every path
			// rather than only when it differs from the default.
			submitViewHolder = (TaskSubmitViewHolder) view.getTag();
		}
		
		submitViewHolder.nameView.setText(submitList.get(position).getUserName());
		//根据是否已读作业设置姓名样式
		if(submitList.get(position).getReadState() == -1){ //未读状态
			submitViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.task_scan_txt));
		}else{
			//已读状态，判断是否已批阅
			if(submitList.get(position).getAppraise() == 0){//未批阅
				submitViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.task_scan_txt));
			}else{//已批阅
				submitViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.blue_txt));
			}
		}
		
		// Assumes four cells per row: position 3 gives (3+1)%4 = 0 and hides the divider, while
		// positions 0 to 2 keep it.
		if((position+1)%4==0){//每行最后一个不显示右分割线
			submitViewHolder.rightDivider.setVisibility(View.GONE);
		}else{
			submitViewHolder.rightDivider.setVisibility(View.VISIBLE);
		}
		
		
		// A fresh listener per bind ties a recycled cell to its current position instead of the
		// row it showed earlier.
		submitViewHolder.submitLayout.setOnClickListener(new SubmitItemClickListener(this,position));
		
		// Each branch sets the background; the text colour stays the read-state colour set above.
		// A recycled cell must not keep the style of the row it showed before.
		if(submitState == 0 || submitState == 1) {
			//标签设置背景色
			if(submitList.get(position).getAppraise() == 0){//未批阅
				submitViewHolder.submitLayout.setBackgroundResource(R.drawable.submit_triangle_gray);
			}else{
				// Nonzero appraise values map as 4 to green, 1 to red and any other value to blue.
				if(submitList.get(position).getAppraise() == 4){
					submitViewHolder.submitLayout.setBackgroundResource(R.drawable.submit_triangle_green);
				}else if(submitList.get(position).getAppraise() == 1){
					submitViewHolder.submitLayout.setBackgroundResource(R.drawable.submit_triangle_red);
				}
				else {
					submitViewHolder.submitLayout.setBackgroundResource(R.drawable.submit_triangle_blue);
				}
			}
		}else if(submitState == 2){
			submitViewHolder.submitLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else{
			submitViewHolder.submitLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return view;
	}
	private class TaskSubmitViewHolder{
		public TextView nameView;
		public ImageView downDivider;
		public ImageView rightDivider;
		public LinearLayout submitLayout;
	}

}
