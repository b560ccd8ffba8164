/*
 * Adapter for a grid of up to 9 picture attachments, followed by an add cell while adding is
 * enabled. Picture cells load thumbnails and carry delete and preview listeners. The add cell
 * calls openAlbum, which starts the album picker through the ActivityResultDispatcher with request
 * code 9. onResult then appends each picked path as a new Attachment and refreshes.
 * setActivityHost has to be called first, because openAlbum does nothing without a host.
 */
package com.iflytek.eclass.widget;

import android.app.Activity;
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
import com.iflytek.eclass.common.ActivityResultDispatcher;
import com.iflytek.eclass.common.ResultListener;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.eclass.views.ImagePagerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PicGridAdapter extends BaseAdapter implements ResultListener {
    /**
     * Intent extra key under which the album result carries the list of picked paths.
     */
    public static final String EXTRA_URLS = "urls";
    public static final int TYPE_PIC = 0;
    public static final int TYPE_ADD = 1;
    /**
     * Two view types let the grid recycle picture cells and add cells separately; getViewTypeCount
     * returns this value.
     */
    public static final int VIEW_TYPE_COUNT = 2;

    /**
     * Package-private so that PicDeleteListener and PicPreviewListener can edit and read it
     * directly. The constructor and setImages replace it with the caller's list without copying.
     */
    ArrayList<Attachment> images = new ArrayList<Attachment>();

    private Context context;
    /**
     * -1 means no selection; the value is only stored and returned here.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    private boolean showAddButton = true;
    private ActivityResultDispatcher activityHost;

    public PicGridAdapter(Context context, ArrayList<Attachment> images, boolean showAddButton) {
        this.context = context;
        this.images = images;
        this.showAddButton = showAddButton;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Opens the full-screen pager at index with the URLs of all pictures, so the user can page
     * between them.
     */
    final void openImagePager(int index, String[] imageUrls) {
        Intent intent = new Intent(context, ImagePagerView.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", index);
        intent.putExtra("image_type", 1);
        context.startActivity(intent);
    }

    public Attachment getImage(int position) {
        return images.get(position);
    }

    public ArrayList<Attachment> getImages() {
        return images;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result of the album request, code 9, is used; a cancelled pick leaves
        // the images unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 9) {
            List<String> urls = intent.getStringArrayListExtra(EXTRA_URLS);

            for (String pic : urls) {
                Attachment a = new Attachment();
                // A picked local path serves as both the preview and the thumbnail source.
                a.previewUrl = pic;
                a.thumbUrl = pic;

                images.add(a);
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Registers this adapter with the host for activity results, so the host must not be null.
     */
    public void setActivityHost(ActivityResultDispatcher activityHost) {
        this.activityHost = activityHost;
        activityHost.addResultListener(this);
    }

    public void setImages(ArrayList<Attachment> images) {
        this.images = images;
        this.notifyDataSetChanged();
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void openAlbum() {
        if (activityHost != null) {
            Intent intent2 = new Intent(context, AlbumView.class);
            // For example, with 3 pictures the picker allows 6 more, keeping the total at 9.
            int available = 9 - images.size();
            intent2.putExtra("maxnum", available);
            intent2.putExtra("from", AlbumView.FROM_HOMEWORK_CARD);
            activityHost.startActivityForResult(intent2, 9);
        }
    }

    // At most 9 cells: the pictures plus one "add" cell while adding is enabled
    @Override
    public int getCount() {
        // For example, with add enabled, 4 pictures give 5 cells, while 8 pictures give 9 because
        // 8 + 1 is not below 9. Nine pictures also give 9 cells, so no add cell appears. With add
        // disabled, the count is just the number of pictures.
        if (showAddButton) {
            if (images.size() + 1 < 9) {
                return images.size() + 1;
            } else {
                return 9;
            }

        } else {
            return images.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        // The cell right after the last picture is the add cell. With 9 pictures getCount stops at
        // 9, so position 9 is never requested.
        if (position == images.size()) {
            return TYPE_ADD;
        } else {
            return TYPE_PIC;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicHolder picHolder = null;
        AddHolder addHolder = null;

        final int type = getItemViewType(position);

        // The grid hands back a recycled view of the same type, since getViewTypeCount reports two
        // types, so each tag casts to the matching holder.
        if (convertView == null) {
            switch (type) {
                case TYPE_PIC:
                    picHolder = new PicHolder();
                    convertView = inflater.inflate(R.layout.homework_card_picgrid_item, null);
                    picHolder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
                    picHolder.picView = (ImageView) convertView.findViewById(R.id.pic);
                    picHolder.deleteView = (ImageView) convertView.findViewById(R.id.delete);

                    convertView.setTag(picHolder);
                    break;
                case TYPE_ADD:
                    addHolder = new AddHolder();
                    // Both types inflate the same layout; the add cell stretches its image with
                    // FIT_XY and hides the delete icon.
                    convertView = inflater.inflate(R.layout.homework_card_picgrid_item, null);
                    addHolder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
                    addHolder.picView = (ImageView) convertView.findViewById(R.id.pic);
                    addHolder.picView.setScaleType(ImageView.ScaleType.FIT_XY);
                    addHolder.deleteView = (ImageView) convertView.findViewById(R.id.delete);
                    addHolder.deleteView.setVisibility(View.GONE);
                    convertView.setTag(addHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_PIC:
                    picHolder = (PicHolder) convertView.getTag();
                    break;
                case TYPE_ADD:
                    addHolder = (AddHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case TYPE_PIC:
            {
                // url stays empty if the file path cannot be decoded.
                String url = "";
                if (images.get(position).thumbUrl.length() > 0 && (images.get(position).thumbUrl.substring(0, 4).equals("http") || images.get(position).thumbUrl.substring(0, 4).equals("Http") || images.get(position).thumbUrl.substring(0, 4).equals("HTTP"))) {
                    url = images.get(position).thumbUrl;
                } else {
                    try {
                        url = URLDecoder.decode(Uri.fromFile(new File(images.get(position).thumbUrl)).toString(),  "utf-8");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                ImageLoader.getInstance().displayImage(url, picHolder.picView, ((EClassApplication) context.getApplicationContext()).getAlbumListOptions());

                // Delete icons appear only while adding is enabled.
                if (showAddButton) {
                    picHolder.deleteView.setVisibility(View.VISIBLE);
                } else {
                    picHolder.deleteView.setVisibility(View.GONE);
                }

                // New listeners on each bind carry this cell's current position.
                picHolder.deleteView.setOnClickListener(new PicDeleteListener(this, position));
                picHolder.picView.setOnClickListener(new PicPreviewListener(this, position));
                break;
            }
            case TYPE_ADD:
            {
                if (position < 9) {
                    addHolder.container.setVisibility(View.VISIBLE);
                } else {
                    addHolder.container.setVisibility(View.GONE);
                }

                if (showAddButton) {
                    addHolder.container.setOnClickListener(new AddPicListener(this));
                } else {
                    addHolder.container.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Holders cache a cell's children and are stored as the view's tag, then read back according
     * to the view type.
     */
    class PicHolder {
        ImageView picView;
        ImageView deleteView;
        LinearLayout container;
    }

    class AddHolder {
        ImageView picView;
        ImageView deleteView;
        LinearLayout container;
    }

}
