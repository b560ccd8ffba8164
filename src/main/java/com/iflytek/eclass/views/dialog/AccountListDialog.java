/*
 * Shows a bottom-docked list of accounts, each row with a photo, a name and an account string, and
 * reports a tapped row to an optional outside listener. The list is passed to the constructor and
 * read by index by the inner adapter. Views are looked up in onCreate, which runs on the first
 * show, so the adapter and list view exist only after that. A tap records the row as selected,
 * redraws the list so that row is disabled, then forwards the event.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.Triple;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.ListUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AccountListDialog extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Context context;
	private ListView listView;
	private Button cancelButton;

	private List<Triple> accounts;
	private AccountAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Index of the tapped row; -1 matches no position, because positions start at 0, so every row
	 * starts out enabled.
	 */
	private int selectedPosition = -1;

	public AccountListDialog(Context context, List<Triple> accounts) {
		super(context, R.style.transparentFrameWindowStyle);
		this.accounts = accounts;
		this.context = context;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_find_password);
		listView = (ListView) findViewById(R.id.account_listview);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		adapter = new AccountAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// With more than three accounts the list height is limited to three rows, so the rest
		// scroll; three or fewer rows simply wrap their content.
		if (accounts.size() > 3) {
			ListUtils.setListViewHeightBasedOnChildren(listView, 3);
		}
		cancelButton.setOnClickListener(this);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// Positioning is skipped for a non-Activity context, because the display height is read
		// from the Activity's window manager; y is set to that height, with full width and content
		// height.
		if (context instanceof Activity) {
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.y = ((Activity) context).getWindowManager().getDefaultDisplay()
					.getHeight();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			this.onWindowAttributesChanged(lp);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is stored before notifyDataSetChanged so that the getView calls it triggers
		// already see the new selection and disable that row.
		this.selectedPosition = position;
		adapter.notifyDataSetChanged();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}
	}

	public class AccountAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return accounts.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Standard holder reuse: a new row is inflated and its child views are cached in the
			// tag, and a recycled row gets its cached views back from the tag.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.layout_adapter_find_password_dialog, parent,
						false);
				holder.photoImage = (ImageView) convertView
						.findViewById(R.id.photo_img);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.name_text);
				holder.accountText = (TextView) convertView
						.findViewById(R.id.account_text);
				holder.divider = convertView.findViewById(R.id.divider_view);
				holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.item_layout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The first element is handed to the image loader as the image source with round-rect
			// avatar options; the second and third are set as name and account text.
			Triple triple = accounts.get(position);
			ImageLoader.getInstance().displayImage(triple.getFirst(),
					holder.photoImage, EClassApplication.getApplication().getOptionsForRoundRectAvatar());
			holder.nameText.setText(triple.getSecond());
			holder.accountText.setText(triple.getThird());
			// The selected account's row is shown disabled
			if (position == selectedPosition) {
				holder.itemLayout.setEnabled(false);
			} else {
				holder.itemLayout.setEnabled(true);
				
			}
			// Every row except the last shows a divider; with four accounts, positions 0 to 2 show
			// it and position 3 hides it.
			if(position < accounts.size() - 1) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder {
			ImageView photoImage;
			TextView nameText;
			TextView accountText;
			View divider;
			LinearLayout itemLayout;
		}

	}

}
