/*
 * Shows a rank list of report models, one row per model with an avatar, a name and an object text.
 * It uses a score layout or an improvement layout, chosen by the type given at construction.
 * Avatars load through the universal image loader with the application's round-rect options, and a
 * local drawable is used when the avatar string is empty.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.ReportViewRankAdapterModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
* @ClassName: ReportViewRankAdapter
* @Description: 成绩排行榜的适配器
*/
public class ReportViewRankAdapter extends BaseAdapter{
	
	//Variables
	private LayoutInflater inflater;
	
	private ArrayList<ReportViewRankAdapterModel> reportModels;
	
	private Context context;
	
	public static int TYPE_SCORE = 0;

	public static int TYPE_IMPROVE = 1;
	
	/**
	 * Fixed after construction, so every recycled row already has the layout this type needs.
	 */
	private int viewType = TYPE_SCORE;
	
	private EClassApplication application;

	public ReportViewRankAdapter(Context context,ArrayList<ReportViewRankAdapterModel> reportModels,int type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.reportModels = reportModels;
		viewType = type;
		application = (EClassApplication) context.getApplicationContext() ;
	}
	
	@Override
	public int getCount() {
		return reportModels.size();
	}

	@Override
	public Object getItem(int position) {
		return reportModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			
			// Both layouts need views with the ids img, object and name, because the holder reads
			// the same ids from either one.
			if(viewType == TYPE_SCORE){
				convertView = inflater.inflate(R.layout.report_view_rank_score_item, null);
			}else{
				convertView = inflater.inflate(R.layout.report_view_rank_improve_item,null);
			}
			
			holder.avatarView = (ImageView) convertView.findViewById(R.id.img);
			holder.objectView = (TextView) convertView.findViewById(R.id.object);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// An empty avatar string shows the default photo. Both branches set the image, so a
		// recycled row never keeps an old avatar.
		if(reportModels.get(position).getAvatar().length() == 0){
			holder.avatarView.setImageResource(R.drawable.contact_active_photo_m);
		} else {
			//加载头像
			ImageLoader.getInstance().displayImage(reportModels.get(position).getAvatar(), holder.avatarView,application.getOptionsForRoundRectAvatar());
		}
		
		holder.objectView.setText(reportModels.get(position).getObject());
		holder.nameView.setText(reportModels.get(position).getName());
		
		return convertView;
	}
	
	public class ViewHolder{
		ImageView avatarView;
		TextView nameView;
		TextView objectView;
	}

}
