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

/**
 * The first cell is always the camera button. Every later position shows the album item at that
 * same index, so albums.get(0) is never shown as an image.
 */
public class AlbumGridAdapter extends BaseAdapter
{
  final int typeCamera = 1;
  final int typeCount = 2;
  final int typeImage = 0;
  Context context;
  private EClassApplication app;
  private ArrayList<AlbumItem> albums;
  private View.OnClickListener cameraClickListener;
  private View.OnClickListener imageClickListener;
  private LayoutInflater inflater;
  private View.OnClickListener selectClickListener = new AlbumItemClickListener(this);

  public AlbumGridAdapter(ArrayList<AlbumItem> paramArrayList, Context paramContext)
  {
    this.cameraClickListener = new CameraClickListener(this);
    this.imageClickListener = new AlbumPreviewClickListener(this);
    this.albums = paramArrayList;
    this.inflater = LayoutInflater.from(paramContext);
    this.context = paramContext;
    // The context must be an AlbumView, or the cast throws. The call resets the selection when the
    // adapter is built.
    this.app = ((EClassApplication)paramContext.getApplicationContext());
    ((AlbumView)paramContext).itemSelectedChanged(-1, null);
  }

  @Override
  public int getCount()
  {
    return this.albums.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.albums.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public int getItemViewType(int paramInt)
  {
    // Type 1 is the camera cell and type 0 an image. Both must stay below the count from
    // getViewTypeCount.
    if (paramInt == 0)
      return 1;
    return 0;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ImageViewHolder localImageViewHolder = null;
    int itemViewType = getItemViewType(paramInt);
    CameraViewHolder localCameraViewHolder;
    if (paramView == null)
    {
      switch (itemViewType)
      {
      case 0:
        localImageViewHolder = new ImageViewHolder();
        paramView = this.inflater.inflate(R.layout.album_grid_item, null);
        localImageViewHolder.image = (ImageView)paramView.findViewById(R.id.image);
        localImageViewHolder.select = (ImageView)paramView.findViewById(R.id.select);
        localImageViewHolder.mask = (ImageView)paramView.findViewById(R.id.mask);
        paramView.setTag(localImageViewHolder);
        localCameraViewHolder = null;
        break;
      case 1:
        localCameraViewHolder = new CameraViewHolder();
        paramView = this.inflater.inflate(R.layout.album_grid_item, null);
        localCameraViewHolder.image = ((ImageView)paramView.findViewById(R.id.image));
        localCameraViewHolder.select = ((ImageView)paramView.findViewById(R.id.select));
        localCameraViewHolder.mask = ((ImageView)paramView.findViewById(R.id.mask));
        // The camera cell shows no selection mark.
        localCameraViewHolder.select.setVisibility(View.GONE);
        localCameraViewHolder.image.setBackgroundResource(R.drawable.send_image_cam);
        paramView.setTag(localCameraViewHolder);
        break;
      default:
        localCameraViewHolder = null;
        break;
      }
    }
    else
    {
      // A recycled view comes only from a cell of the same type, so the tag cast matches the
      // holder made at inflation.
      switch (itemViewType)
      {
      case 0:
        localImageViewHolder = (ImageViewHolder)paramView.getTag();
        localCameraViewHolder = null;
        break;
      case 1:
        localCameraViewHolder = (CameraViewHolder)paramView.getTag();
        localImageViewHolder = null;
        break;
      default:
        localCameraViewHolder = null;
        localImageViewHolder = null;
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
        // The path becomes a file URI and is then URL-decoded, so escaped characters reach the
        // loader as written. On failure an empty URI is passed.
        str = URLDecoder.decode(Uri.fromFile(new File(this.albums.get(paramInt).getPath())).toString(), "utf-8");
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        str = "";
      }
      ImageLoader.getInstance().displayImage(str, localImageViewHolder.image, this.app.getAlbumListOptions());
      if (this.albums.get(paramInt).isSelected())
      {
        localImageViewHolder.select.setBackgroundResource(R.drawable.send_hook_selected);
        localImageViewHolder.mask.setVisibility(View.VISIBLE);
      }
      else
      {
        localImageViewHolder.select.setBackgroundResource(R.drawable.send_hook_normal);
        localImageViewHolder.mask.setVisibility(View.GONE);
      }
      // Tags carry the position so the shared listeners can tell which item was tapped.
      localImageViewHolder.select.setTag(Integer.valueOf(paramInt));
      localImageViewHolder.select.setOnClickListener(this.selectClickListener);
      localImageViewHolder.image.setTag(Integer.valueOf(paramInt));
      localImageViewHolder.image.setOnClickListener(this.imageClickListener);
      break;
    }
    case 1:
      localCameraViewHolder.image.setOnClickListener(this.cameraClickListener);
      break;
    default:
      break;
    }
    return paramView;
  }

  @Override
  public int getViewTypeCount()
  {
    // Two types, matching the values getItemViewType returns. View recycling relies on this count.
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
