/*
 * Supplies a feed list with two row layouts, choosing per item between a task view and a general
 * trend view and delegating all field filling to the FeedItemBinder each view exposes. The binder
 * receives the whole list, the position, the editable flag and this adapter on every bind.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.views.trendviews.FeedItemBinder;
import com.iflytek.eclass.views.trendviews.TaskTrendView;
import com.iflytek.eclass.views.trendviews.TrendView;

import java.util.ArrayList;

public class TrendAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private Context context;

	private ArrayList<FeedModel> feeds;

	/**
	 * Must equal the number of distinct values getItemViewType can return.
	 */
	final int VIEW_TYPE_COUNT = 2;//区分不同布局的个数
	final int VIEW_TYPE_TASK = 0;// 任务
	final int VIEW_TYPE_TREND = 1;// 一般动态

	private boolean editable = false;

	private int selectedPosition = -1;
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public TrendAdapter(Context context, ArrayList<FeedModel> feeds) {
		this.context = context;
		this.feeds = feeds;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return this.feeds.size();
	}

	public Object getItem(int position) {
		return this.feeds.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int ViewType = 1;
		// Short-circuiting means getHomeworkAssign is only read when typeExt is 1; for example
		// typeExt 1 with commit type 2 still gets the general layout.
		if (feeds.get(position).getTypeExt()  == 1 && (feeds.get(position).getHomeworkAssign().getCommitType()==1)) {
			ViewType = VIEW_TYPE_TASK;
		}
		return ViewType;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedItemBinder holder = null;
		if (convertView == null) {
			switch (getItemViewType(position)) {
			case VIEW_TYPE_TASK:
				TaskTrendView taskView = new TaskTrendView(context);
				holder = taskView.getHolder();
				convertView = taskView;
				convertView.setTag(holder);
				break;
			case VIEW_TYPE_TREND:
				TrendView trendView = new TrendView(context);
				holder = trendView.getHolder();
				convertView =trendView;
				convertView.setTag(holder);
				break;
			}
		} else {
			// Reporting two view types lets the list hand back only views of the same type, so the
			// tag's binder matches this row's layout.
			holder = (FeedItemBinder) convertView.getTag();
		}
		holder.bind(context, feeds, position, editable,this);
		return convertView;

	}
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
}
