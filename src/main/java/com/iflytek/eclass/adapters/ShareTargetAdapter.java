/*
 * Lists share targets resolved by the package manager, showing each target's label and icon. The
 * ResolveInfo list is held by reference, and getResolveInfo lets a caller fetch the chosen entry
 * by its position.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;

import java.util.List;

public class ShareTargetAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;

	private List<ResolveInfo> resolveInfos;
	
	private PackageManager packageManager ;
	public ShareTargetAdapter(Context context,List<ResolveInfo> resolveInfos) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.resolveInfos = resolveInfos;
		// Used by loadLabel and loadIcon, which run again on every bind without caching.
		packageManager = context.getPackageManager() ;
	}
	public ResolveInfo getResolveInfo(int location){
		return this.resolveInfos.get(location);
	}
	
	@Override
	public int getCount() {
		return resolveInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return getResolveInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.share_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			holder.labelView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.labelView.setText(resolveInfos.get(position).loadLabel(packageManager).toString());
		// The icon is set as the view's background, not its image source.
		holder.iconView.setBackgroundDrawable(resolveInfos.get(position).loadIcon(packageManager));
		return convertView;
	}

	class ViewHolder {
		ImageView iconView;
		TextView labelView;
	}

}
