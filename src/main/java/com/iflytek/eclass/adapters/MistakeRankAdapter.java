/*
 * Shows a ranked list of users by mistake count, one mistake_rank_item row per MistakeRankModel,
 * with name, count and avatar. Ranks 1 to 3 are drawn as badge backgrounds with no text, and other
 * ranks appear as plain numbers. A row with the same rank as the row above hides its rank but
 * keeps its space and drops its divider, so tied users appear grouped under one rank.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.MistakeRankModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 错题榜适配器
 */
public class MistakeRankAdapter extends BaseAdapter {

	private ArrayList<MistakeRankModel> rankModels;
	private EClassApplication app;
	private int rankType;
	private LayoutInflater inflater;

	private Context context;

	public MistakeRankAdapter(Context context, ArrayList<MistakeRankModel> rankModels, int type) {
		this.rankModels = rankModels;
		this.inflater = LayoutInflater.from(context);
		this.rankType = type;
		this.context = context;
		app = (EClassApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return rankModels.size();
	}

	@Override
	public Object getItem(int position) {
		return rankModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MistakeRankViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MistakeRankViewHolder();
			convertView = inflater.inflate(R.layout.mistake_rank_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
			viewHolder.rankView = (TextView) convertView.findViewById(R.id.rank);
			viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avater);
			viewHolder.dividerView = (ImageView) convertView.findViewById(R.id.divider);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MistakeRankViewHolder) convertView.getTag();
		}
		
		viewHolder.nameView.setText(rankModels.get(position).getUserName());
		// Appending an empty string gives setText text; a bare int would be taken as a string
		// resource id.
		viewHolder.contentView.setText(rankModels.get(position).getMistakeCount() + "");
		// Rows without an avatar URL get the default drawable directly instead of going through
		// ImageLoader.
		if (rankModels.get(position).getAvatar()!=null) {
			ImageLoader.getInstance().displayImage(rankModels.get(position).getAvatar(), viewHolder.avatarView, app.getOptionsForRoundRectAvatar());
		} else {
			viewHolder.avatarView.setImageResource(R.drawable.user_default);
		}

		
		switch (rankModels.get(position).getRank()) {
		case 1:
			viewHolder.rankView.setBackgroundResource(R.drawable.rank_1);
			viewHolder.rankView.setText("");
			break;
		case 2:
			viewHolder.rankView.setBackgroundResource(R.drawable.rank_2);
			viewHolder.rankView.setText("");
			break;
		case 3:
			viewHolder.rankView.setBackgroundResource(R.drawable.rank_3);
			viewHolder.rankView.setText("");
			break;
		default:
			// Ranks other than 1 to 3 replace any badge left on a recycled row with a transparent
			// background, then show the rank number as text.
			viewHolder.rankView.setBackgroundColor(Color.parseColor("#00000000"));
			viewHolder.rankView.setText(rankModels.get(position).getRank() + "");
			break;
		}
		// Ties are found only by comparing with the previous item, so equal ranks must be
		// adjacent. For ranks 1, 2, 2, 4, the row at position 2 hides its rank and divider.
		// INVISIBLE rather than GONE keeps the rank's space in the layout.
		if (position > 0 && rankModels.get(position).getRank() == rankModels.get(position - 1).getRank()) {
			viewHolder.rankView.setVisibility(View.INVISIBLE);
			viewHolder.dividerView.setVisibility(View.GONE);
		} else {
			viewHolder.rankView.setVisibility(View.VISIBLE);
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class MistakeRankViewHolder {
		TextView nameView;
		TextView contentView;
		TextView rankView;
		ImageView avatarView;
		ImageView dividerView;
		
	}
}
