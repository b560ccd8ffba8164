/*
 * Feeds a picture-picking grid in which each entry is either a local image or an add cell, chosen
 * by the PicModel's getFrom() value. getView inflates a different layout for each type and keeps
 * its views in a matching holder stored as the view tag. Binding then loads images from their file
 * path through the shared ImageLoader with the application's album options. The add cell shows a
 * fixed drawable and is hidden at index 9 or later.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.PicModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * 所有带有选择图片的控件
 */
public class PicGridAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list reference, so every read goes to that list and its
     * changes appear once the views are rebound.
     */
    private ArrayList<PicModel> pictures = new ArrayList<PicModel>();

    /**
     * Type ids 0 and 1 fall in the range the list requires for getItemViewType, below the count of
     * 2 that getViewTypeCount returns.
     */
    final int TYPE_COUNT = 2;
    final int NORMAL_TYPE = 0;
    final int ADD_TYPE = 1;

    private Context context;

    public PicGridAdapter2(Context context, ArrayList<PicModel> pictures) {
        this.context = context;
        this.pictures = pictures;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            return ADD_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NormalPicHolder normalHolder = null;
        AddPicHolder addHolder = null;
        final int viewType = getItemViewType(position);
        if (convertView == null) {
            // With two view types, the list recycles views only within a type, so each tag cast
            // below matches the layout the view was created with.
            switch (viewType) {
                case NORMAL_TYPE:
                    normalHolder = new NormalPicHolder();
                    convertView = inflater.inflate(R.layout.picgrid_item_normal, null);
                    normalHolder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
                    normalHolder.image = (ImageView) convertView.findViewById(R.id.pic);
                    convertView.setTag(normalHolder);
                    break;
                case ADD_TYPE:
                    addHolder = new AddPicHolder();
                    convertView = inflater.inflate(R.layout.picgrid_item, null);
                    addHolder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
                    addHolder.image = (ImageView) convertView.findViewById(R.id.pic);
                    // The add icon is set only on inflation because it is the same for every add
                    // cell.
                    addHolder.image.setImageResource(R.drawable.panel_add_function);
                    convertView.setTag(addHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (viewType) {
                case NORMAL_TYPE:
                    normalHolder = (NormalPicHolder) convertView.getTag();
                    break;
                case ADD_TYPE:
                    addHolder = (AddPicHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (viewType) {
            case NORMAL_TYPE:
                String url = "";
                try {
                    Uri uri = Uri.fromFile(new File(pictures.get(position).getUrl()));
                    url =  URLDecoder.decode(uri.toString(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ImageLoader.getInstance().displayImage(url, normalHolder.image, ((EClassApplication)context.getApplicationContext())
                        .getAlbumListOptions());
                break;
            case ADD_TYPE:
                // The add cell is hidden once nine entries precede it, so the grid offers no add
                // cell after nine entries.
                if (position >= 9) {
                    addHolder.container.setVisibility(View.GONE);
                } else {
                    addHolder.container.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    class NormalPicHolder {
        LinearLayout container;
        ImageView image;
    }

    class AddPicHolder {
        LinearLayout container;
        ImageView image;
    }
}
