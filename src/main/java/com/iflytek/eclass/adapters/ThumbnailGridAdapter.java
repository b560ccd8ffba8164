/*
 * Shows feed attachment thumbnails in a grid whose cell count is padded up to 3, 6 or 9. getView
 * fills each real position with a thumbnail loaded through the shared ImageLoader with the
 * application's thumbnail options, and gives positions past the attachments an empty layout. The
 * column mode chosen at construction only decides which thumbnail layout is inflated.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.FeedAttachmentModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.commenviews.CommonAttachView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of feed attachment thumbnails. columnMode CommonAttachView.TYPE_COLLECTION and TYPE_ARCHIVE
 * pick the two layouts named below; any other value uses picture_gridlist_item.
 */
public class ThumbnailGridAdapter extends BaseAdapter {
	@SuppressWarnings("unused")
	private Context context;
	private int columnMode = 0;
	private LayoutInflater inflater;
	private EClassApplication options;
	private ArrayList<FeedAttachmentModel> attachments = new ArrayList<FeedAttachmentModel>();

	public ThumbnailGridAdapter(Context context, ArrayList<FeedAttachmentModel> attachments) {
		this.context = context;
		this.attachments = attachments;
		inflater = LayoutInflater.from(context);
		options = (EClassApplication) context.getApplicationContext();
	}

	public ThumbnailGridAdapter(Context context, ArrayList<FeedAttachmentModel> attachments, int columnMode) {
		this.context = context;
		this.attachments = attachments;
		inflater = LayoutInflater.from(context);
		options = (EClassApplication) context.getApplicationContext();
		this.columnMode = columnMode;
	}

	@Override
	public int getCount() {
		// For example, 2 or 3 attachments give 3 cells, 4 to 6 give 6, 7 to 9 give 9, and 12 give
		// 12; sizes 0 and 1 fail the first test and reach the second, giving 6.
		if (attachments.size() > 1 && attachments.size() <= 3) {
			return 3;
		} else if (attachments.size() <= 6) {
			return 6;
		} else if (attachments.size() <= 9) {
			return 9;
		} else {
			return attachments.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Padding positions return an empty string instead of a model, so a cast to
		// FeedAttachmentModel holds only below attachments.size().
		return position < attachments.size() ? attachments.get(position) : "";
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Positions at or past attachments.size() are padding: they inflate null_layout and bind
		// nothing.
		if (position > attachments.size() - 1) {
			if (convertView == null) {
				PlaceholderHolder holder = new PlaceholderHolder();
				convertView = inflater.inflate(R.layout.null_layout, null);
				convertView.setTag(holder);
			} else {
				@SuppressWarnings("unused")
				PlaceholderHolder holder = (PlaceholderHolder) convertView.getTag();
			}
		} else {
			ThumbnailHolder holder = null;
			if (convertView == null) {
				holder = new ThumbnailHolder();
				// The layout is chosen only on inflation, so a given adapter keeps one thumbnail
				// layout for all its cells.
				if (columnMode == CommonAttachView.TYPE_COLLECTION) {
					convertView = inflater.inflate(R.layout.my_collect_picture_gridlist_item, null);
				} else if (columnMode == CommonAttachView.TYPE_ARCHIVE) {
					convertView = inflater.inflate(R.layout.archive_picture_gridlist_item, null);
				} else {
					convertView = inflater.inflate(R.layout.picture_gridlist_item, null);
				}

				holder.image = (ImageView) convertView.findViewById(R.id.picture);
				convertView.setTag(holder);
			} else {
				holder = (ThumbnailHolder) convertView.getTag();
			}

			// The grid loads getThumbUrl, while the image pager opened from these cells is given
			// preview URLs.
			ImageLoader.getInstance().displayImage(attachments.get(position).getThumbUrl(), holder.image, options.getOptionsForThumb());
		}

		return convertView;
	}

	private class ThumbnailHolder {
		public ImageView image;
	}

	private class PlaceholderHolder {
	}

}
