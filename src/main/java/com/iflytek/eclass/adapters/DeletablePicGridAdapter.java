/*
 * Feeds a picture grid in which each entry is either a local image with a delete button or an add
 * cell, chosen by the entry's getFrom() value. getView inflates a row once and keeps its views in
 * a holder of the matching type, stored as the view tag. It then binds the row: images load
 * through the shared ImageLoader and get a PicDeleteClickListener for their position, while the
 * add cell hides its delete button and disappears at index 9 or later. PicDeleteClickListener
 * edits the pictures list directly and reports through the AttachDeleteListener callbacks.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 带有删除按钮的图片项目
 */
public class DeletablePicGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible so PicDeleteClickListener can remove entries; the constructor stores the
     * caller's list reference, so those removals change the caller's list as well.
     */
    ArrayList<PicModel> pictures = new ArrayList<PicModel>();

    /**
     * These are the type ids the list actually sees: getItemViewType must return values from 0 up
     * to one less than the count returned by getViewTypeCount.
     */
    final int TYPE_COUNT_ID = 2;
    final int NORMAL_TYPE_ID = 0;
    final int ADD_TYPE_ID = 1;

    public static final int NORMAL_TYPE = 1;
    public static final int ADD_TYPE = 2;
    public static final int TYPE_COUNT = 3;

    private Context context;
    private int maxCount;
    public AttachDeleteListener listener;

    public DeletablePicGridAdapter(Context context, ArrayList<PicModel> pictures, int maxCount,
                                   AttachDeleteListener listener) {
        this.context = context;
        this.pictures = pictures;
        this.maxCount = maxCount;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public PicModel getPic(int position) {
        return pictures.get(position);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        return getPic(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int pos) {
        // A getFrom() value of 0 marks the add cell; any other value marks an image.
        if (pictures.get(pos).getFrom() == 0) {
            return ADD_TYPE_ID;
        } else {
            return NORMAL_TYPE_ID;
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT_ID;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeletablePicHolder deletableHolder = null;
        AddDeletablePicHolder addHolder = null;
        // Both types inflate the same layout, but the separate type ids make the list recycle a
        // view only within its own type, so the tag cast below matches the holder class.
        final int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case NORMAL_TYPE_ID:
                    deletableHolder = new DeletablePicHolder();
                    convertView = inflater.inflate(R.layout.pic_grid_delete_item, null);
                    deletableHolder.container = (RelativeLayout) convertView.findViewById(R.id.linearlayout);
                    deletableHolder.image = (ImageView) convertView.findViewById(R.id.pic);
                    deletableHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
                    convertView.setTag(deletableHolder);
                    break;
                case ADD_TYPE_ID:
                    addHolder = new AddDeletablePicHolder();
                    convertView = inflater.inflate(R.layout.pic_grid_delete_item, null);
                    addHolder.container = (RelativeLayout) convertView.findViewById(R.id.linearlayout);
                    addHolder.image = (ImageView) convertView.findViewById(R.id.pic);
                    addHolder.image.setImageResource(R.drawable.panel_add_function);
                    addHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);

                    convertView.setTag(addHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (viewType) {
                case NORMAL_TYPE_ID:
                    deletableHolder = (DeletablePicHolder) convertView.getTag();
                    break;
                case ADD_TYPE_ID:
                    addHolder = (AddDeletablePicHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (viewType) {
            case NORMAL_TYPE_ID:
                String url = "";
                try {
                    Uri uri = Uri.fromFile(new File(pictures.get(position).getUrl()));
                    url = URLDecoder.decode(uri.toString(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageLoader.getInstance().displayImage(url, deletableHolder.image, ((EClassApplication) context.getApplicationContext())
                        .getAlbumListOptions());

                // A new listener is attached on every bind so it carries the row's current
                // position after earlier deletions have shifted the list.
                deletableHolder.deleteButton.setOnClickListener(new PicDeleteClickListener(this, position));
                break;
            case ADD_TYPE_ID:
                // The add cell is hidden once nine entries come before it.
                if (position >= 9) {
                    addHolder.container.setVisibility(View.GONE);
                } else {
                    addHolder.container.setVisibility(View.VISIBLE);
                }

                // INVISIBLE rather than GONE keeps the button's space, so the add cell keeps the
                // same size as image cells.
                addHolder.deleteButton.setVisibility(View.INVISIBLE);

                break;
            default:
                break;
        }

        return convertView;
    }

    class DeletablePicHolder {
        RelativeLayout container;
        ImageView image;
        ImageView deleteButton;
    }

    class AddDeletablePicHolder {
        RelativeLayout container;
        ImageView image;
        ImageView deleteButton;
    }

    /**
     * PicDeleteClickListener calls deleteAttaches before a removal unless the list holds exactly
     * one entry, and deleteAllAttaches after a removal that leaves exactly one entry, which it
     * then clears.
     */
    public interface AttachDeleteListener {
        void deleteAllAttaches();

        void deleteAttaches();
    }
}
