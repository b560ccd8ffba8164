/*
 * Feeds a list view with app entries, each row showing the item's icon loaded through ImageLoader,
 * its name, a name colour that depends on whether a download URL exists, and an optional new or
 * hot badge. Row views are recycled through a holder kept as the view's tag. Building the adapter
 * also asks AppDirManager to check its directories and drops a .nomedia marker into the APK
 * download folder.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.iflytek.eclass.AppDirManager;
import com.iflytek.eclass.FilePaths;
import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AppInfoModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.utilities.MarqueeTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<AppInfoModel> appList;
	private EClassApplication app;
	
	class AppListViewHolder {
		ImageView icon;
		ImageView superscript;
		MarqueeTextView nameText;
		ProgressBar progress;
	}
	
	public AppListAdapter(Context context, List<AppInfoModel> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.appList = list;
		this.app = (EClassApplication) context.getApplicationContext();
		
		AppDirManager.getInstance(EClassApplication.getApplication()).checkDirs();		
		
		//创建.nomedia文件，使的媒体库中无法搜索到界面版本的apk
		File nomedia = new File(FilePaths.DOWNLOAD_APK_DIR + File.separator + ".nomedia");
		// The marker is created only once. Any exception from createNewFile is swallowed, so the
		// adapter is still built.
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (Exception e) {
				
			}
		}	
	}
	
	public AppInfoModel getApp(int pos) {
		return appList.get(pos);
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int pos) {
		return getApp(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The row position doubles as its id, so ids are not stable when the list changes.
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		AppListViewHolder holder = null;
		if (null == view) {
			holder = new AppListViewHolder();
			view = inflater.inflate(R.layout.settings_app_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.nameText = (MarqueeTextView) view.findViewById(R.id.text);
			holder.progress = (ProgressBar) view.findViewById(R.id.progress);
			holder.superscript = (ImageView) view.findViewById(R.id.superscript);
			view.setTag(holder);
		} else {
			holder = (AppListViewHolder) view.getTag();
		}
		
		ImageLoader.getInstance().displayImage(appList.get(pos).getIconURL(), holder.icon, app.getOptionsForThumb());			
		holder.nameText.setText(appList.get(pos).getAppName());
		
		// An empty download URL greys the name out (#999999), and any other value uses the darker
		// #333333. Both branches set a colour, so a recycled row never keeps the previous item's
		// colour.
		if (appList.get(pos).getDownloadURL().length() == 0) {			
			holder.nameText.setTextColor(Color.parseColor("#999999"));
		} else {
			holder.nameText.setTextColor(Color.parseColor("#333333"));
		} 
		// Badge code 1 shows the new image and 2 the hot image. Any other value hides the badge
		// with GONE, which also clears a badge left on a recycled row.
		if (appList.get(pos).getSuperscript() == 1) {
			holder.superscript.setImageResource(R.drawable.application_new);
			holder.superscript.setVisibility(View.VISIBLE);
		} else if (appList.get(pos).getSuperscript() == 2) {
			holder.superscript.setImageResource(R.drawable.application_hot);
			holder.superscript.setVisibility(View.VISIBLE);
		} else {
			holder.superscript.setVisibility(View.GONE);
		}
		return view;
	}
}
