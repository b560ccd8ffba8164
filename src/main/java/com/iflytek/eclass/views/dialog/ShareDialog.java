/*
 * A bottom-docked grid of the apps that can receive a share, built from the list AppUtils returns
 * when the dialog is constructed. Each cell shows the app's label and icon from the package
 * manager. Tapping a cell dismisses the dialog and starts that app with a plain-text send intent
 * carrying a share message and link. The cancel button just dismisses the dialog.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.AppUtils;
import com.iflytek.utilities.NetworkUtil;

import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Activity activity;
	private List<ResolveInfo> shareTargets;

	public ShareDialog(Activity activity) {
		super(activity, R.style.transparentFrameWindowStyle);
		this.activity = activity;
		// Fetched once, so the grid and onItemClick index the same list; apps installed later
		// appear only in a new dialog.
		shareTargets = AppUtils.getShareTargets(activity);
	}

	@Override
	public void onClick(View v) {
		// Only the cancel button is registered for clicks, so any click here closes the dialog.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_experience_share_dialog);
		GridView shareGrid = (GridView) findViewById(R.id.share_grid);
		Button cancelButton = (Button) findViewById(R.id.cancel_share_btn);
		shareGrid.setAdapter(new ShareAdapter());
		shareGrid.setOnItemClickListener(this);
		cancelButton.setOnClickListener(this);
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		this.onWindowAttributesChanged(lp);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		dismiss();
		ResolveInfo info = shareTargets.get(position);
		Intent intent = new Intent(Intent.ACTION_SEND);
		// An explicit component is set, so the chosen app opens directly without a system chooser.
		intent.setComponent(new ComponentName(info.activityInfo.packageName,
				info.activityInfo.name));
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getString(R.string.share_text)
				+ "http://share.example/htmls/experience/index.html");
		// The same text is also placed under "sms_body" for messaging apps that read that extra
		// instead of EXTRA_TEXT.
		intent.putExtra("sms_body", AppUtils.getString(R.string.share_text)
				+ "http://share.example/htmls/experience/index.html");
		// NEW_TASK launches the target app in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	public class ShareAdapter extends BaseAdapter {

		PackageManager packageManager;

		public ShareAdapter() {
			packageManager = activity.getPackageManager();
		}

		@Override
		public int getCount() {
			return shareTargets.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.layout_experience_share_adapter, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.img);
				holder.label = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Extra padding above the first row and below the last row of the 4-column grid
			if (position / 4 == 0) {
				convertView.setPadding(0, NetworkUtil.dip2px(activity, 20.0F), 0,
						(shareTargets.size() - 1) / 4 == 0 ? NetworkUtil.dip2px(activity, 20.0F) : 0);
			} else if (position / 4 == (shareTargets.size() - 1) / 4) {
				convertView.setPadding(0, 0, 0, NetworkUtil.dip2px(activity, 20.0F));
			} else {
				// Reset explicitly, because a recycled cell may still carry padding from an edge
				// row.
				convertView.setPadding(0, 0, 0, 0);
			}
			ResolveInfo resolveInfo = shareTargets.get(position);
			holder.label
					.setText(resolveInfo.loadLabel(packageManager).toString());
			holder.icon.setBackgroundDrawable(resolveInfo.loadIcon(packageManager));
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView label;
		}

	}

}
