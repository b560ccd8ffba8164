/*
 * Drives a photo-picker grid in which position 0 is a camera cell and every other position shows
 * the image at the same index of albums. The element at index 0 of albums is never drawn as an
 * image, because the camera cell takes its slot. getView reuses each recycled cell's holder from
 * its view tag. It binds the picture through ImageLoader and shows a hook and mask when the item
 * is selected. Three shared listeners handle clicks and read the item's position from the clicked
 * view's tag. The constructor casts the context to AlbumView, so the adapter only works inside
 * that screen.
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
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.utilities.album.AlbumItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

public class AlbumGridAdapter extends BaseAdapter
{
  /**
   * Type codes for the two cell kinds. getItemViewType and getView use the literals 1 and 0 rather
   * than these fields, so the values here must match those literals.
   */
  final int typeCamera = 1;
  final int typeCount = 2;
  final int typeImage = 0;
  Context context;
  private EClassApplication app;
  private ArrayList<AlbumItem> albums;
  private View.OnClickListener cameraClickListener;
  private View.OnClickListener imageClickListener;
  private LayoutInflater inflater;
  /**
   * One listener instance serves every selection hook; it finds the item from the Integer tag set
   * in getView.
   */
  private View.OnClickListener selectClickListener = new AlbumItemClickListener(this);

  public AlbumGridAdapter(ArrayList<AlbumItem> albums, Context context)
  {
    this.cameraClickListener = new CameraClickListener(this);
    this.imageClickListener = new AlbumPreviewClickListener(this);
    this.albums = albums;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    // The application object must be an EClassApplication; it supplies the image display options
    // used in getView.
    this.app = ((EClassApplication)context.getApplicationContext());
    ((AlbumView)context).itemSelectedChanged(-1, null);
  }

  @Override
  public int getCount()
  {
    return this.albums.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.albums.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getItemViewType(int position)
  {
    // Only the first cell is the camera; for example, position 3 is an image cell showing
    // albums.get(3).
    if (position == 0)
      return 1;
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ImageViewHolder imageHolder = null;
    int itemViewType = getItemViewType(position);
    CameraViewHolder cameraHolder;
    // A null convertView means the grid has no cell to recycle, so one is inflated and its holder
    // is stored as the view tag. Recycled views always come from the same type, so the tag's
    // holder class matches the cast below.
    if (convertView == null)
    {
      switch (itemViewType)
      {
      case 0:
        imageHolder = new ImageViewHolder();
        convertView = this.inflater.inflate(R.layout.album_grid_item, null);
        imageHolder.image = (ImageView)convertView.findViewById(R.id.image);
        imageHolder.select = (ImageView)convertView.findViewById(R.id.select);
        imageHolder.mask = (ImageView)convertView.findViewById(R.id.mask);
        convertView.setTag(imageHolder);
        cameraHolder = null;
        break;
      case 1:
        cameraHolder = new CameraViewHolder();
        convertView = this.inflater.inflate(R.layout.album_grid_item, null);
        cameraHolder.image = ((ImageView)convertView.findViewById(R.id.image));
        cameraHolder.select = ((ImageView)convertView.findViewById(R.id.select));
        cameraHolder.mask = ((ImageView)convertView.findViewById(R.id.mask));
        // The camera cell shows no selection mark.
        cameraHolder.select.setVisibility(View.GONE);
        // The camera cell shows a fixed drawable as its background instead of a loaded image.
        cameraHolder.image.setBackgroundResource(R.drawable.send_image_cam);
        convertView.setTag(cameraHolder);
        break;
      default:
        cameraHolder = null;
        break;
      }
    }
    else
    {
      switch (itemViewType)
      {
      case 0:
        imageHolder = (ImageViewHolder)convertView.getTag();
        cameraHolder = null;
        break;
      case 1:
        cameraHolder = (CameraViewHolder)convertView.getTag();
        imageHolder = null;
        break;
      default:
        cameraHolder = null;
        imageHolder = null;
        break;
      }
    }
    switch (itemViewType)
    {
    case 0:
    {
      String str;
      try
      {
        str = URLDecoder.decode(Uri.fromFile(new File(this.albums.get(position).getPath())).toString(), "utf-8");
      }
      catch (Exception e)
      {
        e.printStackTrace();
        str = "";
      }
      ImageLoader.getInstance().displayImage(str, imageHolder.image, this.app.getAlbumListOptions());
      // The mask and the selected hook are shown together. They are reset on every bind, so a
      // recycled cell never keeps the state of its earlier item.
      if (this.albums.get(position).isSelected())
      {
        imageHolder.select.setBackgroundResource(R.drawable.send_hook_selected);
        imageHolder.mask.setVisibility(View.VISIBLE);
      }
      else
      {
        imageHolder.select.setBackgroundResource(R.drawable.send_hook_normal);
        imageHolder.mask.setVisibility(View.GONE);
      }
      // Both listeners are shared by all cells, so the position is stored in each clicked view's
      // tag for them to look up.
      imageHolder.select.setTag(Integer.valueOf(position));
      imageHolder.select.setOnClickListener(this.selectClickListener);
      imageHolder.image.setTag(Integer.valueOf(position));
      imageHolder.image.setOnClickListener(this.imageClickListener);
      break;
    }
    case 1:
      cameraHolder.image.setOnClickListener(this.cameraClickListener);
      break;
    default:
      break;
    }
    return convertView;
  }

  @Override
  public int getViewTypeCount()
  {
    // Two types, camera and image, so the grid keeps separate recycle pools and never hands a
    // camera cell to an image position.
    return 2;
  }

  class CameraViewHolder
  {
    ImageView image;
    ImageView mask;
    RelativeLayout relativelayout1;
    ImageView select;

    CameraViewHolder()
    {
    }
  }

  class ImageViewHolder
  {
    ImageView image;
    ImageView mask;
    RelativeLayout relativelayout1;
    ImageView select;

    ImageViewHolder()
    {
    }
  }
}
