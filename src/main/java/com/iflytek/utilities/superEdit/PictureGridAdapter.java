/*
 * Adapts a list of PictureItem objects to a grid, showing each item's bitmap and tagging each cell
 * view with its position. Cells at position 9 and above are hidden, so only the first nine
 * pictures appear even when the list is longer.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;

import java.util.ArrayList;

public class PictureGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Holds only the view produced by the most recent getView call.
	 */
	private LinearLayout itemView;
	private ArrayList<PictureItem> pictures = new ArrayList<PictureItem>();

	public PictureGridAdapter(Context context, ArrayList<PictureItem> pictures) {
		super();
		this.context = context;
		// The caller's list is kept by reference, so later changes to it appear after
		// notifyDataSetChanged.
		this.pictures = pictures;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public PictureItem getPicture(int position) {
		return pictures.get(position);
	}

	public int getCount() {
		return pictures.size();
	}

	public Object getItem(int position) {
		return getPicture(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			itemView = (LinearLayout) inflater.inflate(R.layout.picgrid_item,
					null);
		} else {
			itemView = (LinearLayout) convertView;
		}
		// Both branches are needed because a recycled view may arrive either hidden or visible.
		if (position >= 9) {
			itemView.setVisibility(View.GONE);
		}else{
			itemView.setVisibility(View.VISIBLE);
		}
		
		ImageView imageView = (ImageView) itemView.findViewById(R.id.pic);
		imageView.setImageBitmap(pictures.get(position).getBitmap());
		// The position tag lets a click handler find the matching picture through getPicture.
		itemView.setTag(position);

		return itemView;
	}

}
