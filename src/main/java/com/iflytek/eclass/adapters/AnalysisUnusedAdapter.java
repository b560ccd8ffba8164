/*
 * Shows one row per user in a usage list, with the user's name and an avatar. An inactive user
 * always gets the inactive placeholder. An active user with a middle-size avatar url gets it
 * loaded by Universal Image Loader, and other active users get the active placeholder.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AnalysisUseModel;
import com.iflytek.utilities.MarqueeTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AnalysisUnusedAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<AnalysisUseModel> analysisList;

	public AnalysisUnusedAdapter(Context context, ArrayList<AnalysisUseModel> analysisListInfo) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.analysisList = analysisListInfo;
	}

	public class UnusedAnalysisViewHolder {
		ImageView avatar;
		MarqueeTextView nameText;
	}

	@Override
	public int getCount() {

		return analysisList.size();
	}

	@Override
	public Object getItem(int pos) {
		// Returns the position rather than the model.
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		UnusedAnalysisViewHolder holder;
		// Inflates and caches the row's views only when no recycled view is given; otherwise the
		// holder comes from the tag.
		if (view == null) {
			holder = new UnusedAnalysisViewHolder();
			view = inflater.inflate(R.layout.analysis_unused_item, null);
			holder.avatar = (ImageView) view.findViewById(R.id.unused_img);
			holder.nameText = (MarqueeTextView) view.findViewById(R.id.unused_name);
			view.setTag(holder);
		} else {
			holder = (UnusedAnalysisViewHolder) view.getTag();
		}

		// Inactive status wins over any avatar url, so an inactive user never has a picture
		// loaded.
		if (!analysisList.get(pos).isActive()) {
			holder.avatar.setImageResource(R.drawable.contact_inactive_photo_m);
		} else if (analysisList.get(pos).getAvatar() != null && !TextUtils.isEmpty(analysisList.get(pos).getAvatar().getMiddle())) {
			// Images are cached in memory and on disk, and the view is reset before loading so a
			// recycled row does not keep the previous user's picture while the active placeholder
			// shows.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).showImageOnLoading(R.drawable.contact_active_photo_m)
					.build();
			ImageLoader.getInstance().displayImage(analysisList.get(pos).getAvatar().getMiddle(), holder.avatar, options);
		} else {
			holder.avatar.setImageResource(R.drawable.contact_active_photo_m);
		}

		holder.nameText.setText(analysisList.get(pos).getUserName());

		return view;
	}

}
