/*
 * Backs a picture grid for homework cards. Each attachment becomes a thumbnail cell, and while
 * adding is allowed one add tile follows the pictures, with the grid capped at nine cells.
 * Thumbnail clicks open ImagePagerView through PreviewPicClickListener and startImagePager, delete
 * clicks go to DeletePicClickListener, and the add tile goes to AddPicClickListener. Those
 * listeners read pictures, context and selectedPosition directly from this adapter.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.Attachment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.ImagePagerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter {
	/**
	 * Two view types let the list recycle picture cells and the add tile separately, so a reused
	 * view always has the holder type that its tag cast expects.
	 */
	final int VIEW_TYPE_COUNT = 2;
	final int VIEW_TYPE_PIC = 0;
	final int VIEW_TYPE_ADD = 1;

	Context context;
	List<Attachment> pictures = new ArrayList<Attachment>();// 存放网络上图片或本地图片

	/**
	 * Starts at -1 until a caller sets it; AddPicClickListener hands this value to the activity.
	 */
	int selectedPosition = -1;
	private LayoutInflater inflater;
	private boolean allowAdd = true;

	public PicGridAdapter(Context context, List<Attachment> pictures,
			boolean allowAdd) {
		this.context = context;
		this.pictures = pictures;
		this.allowAdd = allowAdd;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 打开图片浏览控件
	 */
	final void startImagePager(int selectedIndex, String[] imgPath_s) {
		// Opens the image pager on the given URL array, starting at selectedIndex; image_type is
		// always 1 here.
		Intent imageIntent = new Intent(context, ImagePagerView.class);
		imageIntent.putExtra("image_urls", imgPath_s);
		imageIntent.putExtra("image_index", selectedIndex);
		imageIntent.putExtra("image_type", 1);
		context.startActivity(imageIntent);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public Attachment getPicture(int position) {
		return pictures.get(position);
	}

	public void setAllowAdd(boolean allowAdd) {
		this.allowAdd = allowAdd;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// With adding allowed, the add tile takes one extra cell, up to nine in total. For
		// example, 3 pictures give 4 cells, and 9 pictures give 9 cells, leaving no room for the
		// add tile.
		if (allowAdd) {
			return pictures.size() + 1 < 9 ? pictures.size() + 1 : 9;
		} else {
			return pictures.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getPicture(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the cell right after the last picture is the add tile: for example, position 3 when
		// 3 pictures are held.
		return position == pictures.size() ? VIEW_TYPE_ADD : VIEW_TYPE_PIC;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PicViewHolder picHolder = null;
		AddViewHolder addHolder = null;
		int viewType = getItemViewType(position);
		// New cells are inflated per type and their views cached in the tag; recycled cells just
		// read back the holder of their type.
		if (convertView == null) {
			switch (viewType) {
			case VIEW_TYPE_PIC:
				picHolder = new PicViewHolder();
				convertView = inflater.inflate(
						R.layout.homework_card_picgrid_item_normal, null);
				picHolder.container = (LinearLayout) convertView
						.findViewById(R.id.linearlayout);
				picHolder.picture = (ImageView) convertView
						.findViewById(R.id.pic);
				picHolder.deleteButton = (ImageView) convertView
						.findViewById(R.id.delete);
				convertView.setTag(picHolder);
				break;

			case VIEW_TYPE_ADD:
				addHolder = new AddViewHolder();
				convertView = inflater.inflate(
						R.layout.homework_card_picgrid_item, null);
				addHolder.container = (LinearLayout) convertView
						.findViewById(R.id.linearlayout);
				addHolder.picture = (ImageView) convertView
						.findViewById(R.id.pic);
				// The add tile stretches its image to fill the cell and never shows a delete
				// button.
				addHolder.picture.setScaleType(ImageView.ScaleType.FIT_XY);
				addHolder.deleteButton = (ImageView) convertView
						.findViewById(R.id.delete);
				addHolder.deleteButton.setVisibility(View.GONE);
				convertView.setTag(addHolder);
				break;
			}
		} else {
			switch (viewType) {
			case VIEW_TYPE_PIC:
				picHolder = (PicViewHolder) convertView.getTag();
				break;

			case VIEW_TYPE_ADD:
				addHolder = (AddViewHolder) convertView.getTag();
				break;
			}
		}

		switch (viewType) {
		case VIEW_TYPE_PIC:
			String filePathUrl = "";
			// A thumbnail whose first four characters are http, Http or HTTP is loaded as a web
			// URL. Any other value is treated as a local path, turned into a file URI and
			// URL-decoded as UTF-8.
			if (pictures.get(position).thumbUrl.length() > 0
					&& (pictures.get(position).thumbUrl.substring(0, 4)
							.equals("http")
							|| pictures.get(position).thumbUrl.substring(0, 4)
									.equals("Http") || pictures.get(position).thumbUrl
							.substring(0, 4).equals("HTTP"))) {
				filePathUrl = pictures.get(position).thumbUrl;
			} else {

				try {
					File file = new File(pictures.get(position).thumbUrl);
					filePathUrl = URLDecoder.decode(
							Uri.fromFile(file).toString(), "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ImageLoader.getInstance().displayImage(filePathUrl,
					picHolder.picture, ((EClassApplication) context.getApplicationContext()).getAlbumListOptions());

			// 可以删除
			if (allowAdd) {
				picHolder.deleteButton.setVisibility(View.VISIBLE);
			} else {
				picHolder.deleteButton.setVisibility(View.GONE);
			}
			// Listeners capture the bind position, so they are recreated on each bind to match the
			// cell's current picture.
			picHolder.deleteButton
					.setOnClickListener(new DeletePicClickListener(this,
							position));
			picHolder.picture.setOnClickListener(new PreviewPicClickListener(this, position));

			break;
		case VIEW_TYPE_ADD:
			if (position >= 9) {
				addHolder.container.setVisibility(View.GONE);
			} else {
				addHolder.container.setVisibility(View.VISIBLE);
			}
			// 可以添加
			if (allowAdd) {
				addHolder.container.setOnClickListener(new AddPicClickListener(
						this));
			} else {
				addHolder.container.setVisibility(View.GONE);
			}
			break;
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	class PicViewHolder {
		LinearLayout container;
		ImageView picture;
		ImageView deleteButton;
	}

	class AddViewHolder {
		LinearLayout container;
		ImageView picture;
		ImageView deleteButton;
	}
}
