/*
 * Builds the class contact list. Each contact_list_item row shows a student's avatar, name, praise
 * and criticism totals and today's counts, with a section letter taken from the pinyin of the name
 * when the fragment's sortMode is 0. Row controls get listeners that read the package-visible
 * students list and fragment to open the archive view or the evaluate dialog, or to toggle
 * selection flags. In evaluate mode a checkbox takes the place of the praise, criticism and enter
 * controls. The first bind of row 0 can post a ContactGuideTask, and showGuide and hideGuide show
 * or dismiss the guide popups this adapter holds.
 */
package com.iflytek.eclass.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.fragments.ContactFragment;
import com.iflytek.eclass.models.StudentGetModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.HanZiParser;
import com.iflytek.eclass.utilities.PopupwindowUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContactAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context context;
	List<StudentGetModel> students;
	ContactFragment fragment;
	/**
	 * Its getSelling result for a user name is what getSectionLetter receives.
	 */
	private HanZiParser hanZiParser = new HanZiParser();
	private EClassApplication app;
	/**
	 * This is the preference key for the first-show guide; getView reads and writes the same key
	 * as a literal string, so the two must stay equal.
	 */
	public final static String FIRST_SHOW_KEY = "is_contact_list_first_show";

	class ContactViewHolder {
		ImageView avatar;
		TextView nameText;
		TextView alphaLabel;
		TextView alphaBlank;
		LinearLayout contactItem;
		LinearLayout praiseLayout;
		LinearLayout critismLayout;
		TextView praiseCount;
		TextView critismCount;
		ImageView praiseIcon;
		ImageView critismIcon;
		TextView praiseText;
		LinearLayout unusedLayout;
		CheckBox selectBox;
		TextView praiseTotal;
		TextView critismTotal;
		LinearLayout enterLayout;
	}

	public ContactAdapter(Context context, ContactFragment fragment, List<StudentGetModel> students) {
		super();
		app = (EClassApplication) context.getApplicationContext();
		this.students = students;
		this.context = context;
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	private String getSectionLetter(String pinyin) {
		// Returns the upper-cased first non-blank character, or # when that is not A to Z. For
		// example, "  zhang" gives "Z" and "3d" gives "#". An empty or all-blank string makes
		// substring throw.
		String letter = pinyin.trim().substring(0, 1).toUpperCase();

		if (!letter.matches("[A-Z]")) {
			letter = "#";
		}
		return letter;
	}

	/**
	 * 
	 * 显示气泡引导
	 * 
	 */
	public void showGuide() {
		// Acts only when a popup is prepared and an anchor is set. After showing, popupWindow is
		// cleared so a second call does nothing, and the shown popup is kept for hideGuide.
		if (popupWindow != null && anchorView != null) {
			PopupwindowUtil.showPopup(popupWindow, PopupwindowUtil.UP_RIGHT, anchorView);
			// When this popup is dismissed, HeaderGuideListener shows the next guide bubble at
			// guideView.
			popupWindow.setOnDismissListener(new HeaderGuideListener(this));
			shownGuidePopup = popupWindow;
			popupWindow = null;
		}
	}

	/**
	 * 隐藏引导气泡
	 */
	public void hideGuide() {
		guideEnabled = false;
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// Dropping the reference after dismissing keeps a second hideGuide from dismissing it
		// again.
		if (shownGuidePopup != null) {
			shownGuidePopup.dismiss();
			shownGuidePopup = null;
		}
	}

	@Override
	public int getCount() {
		return students.size();
	}

	@Override
	public Object getItem(int position) {
		return students.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The view that showGuide anchors the popup to.
	 */
	View anchorView;

	/**
	 * A popup waiting to be shown; showGuide clears this reference once it is on screen.
	 */
	PopupWindow popupWindow;

	/**
	 * The popup currently on screen, kept so hideGuide can dismiss it.
	 */
	private PopupWindow shownGuidePopup;

	boolean guideEnabled = true;

	/**
	 * The anchor for the bubble that HeaderGuideListener shows after the first guide closes.
	 */
	View guideView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final StudentGetModel model = students.get(position);
		ContactViewHolder holder = null;
		// every row is inflated anew; convert views are not reused
		if (true) {
			holder = new ContactViewHolder();
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			holder.contactItem = (LinearLayout) convertView.findViewById(R.id.contact);
			holder.avatar = (ImageView) convertView.findViewById(R.id.image_view);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.alphaLabel = (TextView) convertView.findViewById(R.id.alpha);
			holder.praiseCount = (TextView) convertView.findViewById(R.id.praise);
			holder.critismCount = (TextView) convertView.findViewById(R.id.critism);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.praise_img);
			holder.praiseText = (TextView) convertView.findViewById(R.id.praise_txt);
			holder.critismIcon = (ImageView) convertView.findViewById(R.id.criti_img);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.contct_praise_layout);
			holder.critismLayout = (LinearLayout) convertView.findViewById(R.id.contact_critism_layout);
			holder.praiseTotal = (TextView) convertView.findViewById(R.id.praise_total);
			holder.critismTotal = (TextView) convertView.findViewById(R.id.criti_total);
			holder.alphaBlank = (TextView) convertView.findViewById(R.id.alpha_blank);
			holder.selectBox = (CheckBox) convertView.findViewById(R.id.selcet_checkbox);
			holder.enterLayout = (LinearLayout) convertView.findViewById(R.id.contact_item_enter);
			convertView.setTag(holder);

		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		String currentStr = getSectionLetter(hanZiParser.getSelling(model.getUserName()));
		// Row 0 has no previous letter; the empty string never equals a letter, so the first row
		// always gets a label.
		String previewStr = (position - 1) >= 0 ? getSectionLetter(hanZiParser.getSelling(students.get(position - 1).getUserName())) : "";

		// With sortMode 0, a header shows only where the letter changes from the row above. For
		// example, pinyin an, bo, bu give A, B, then a blank. Any other mode hides every letter
		// and shows the blank spacer.
		if (fragment.sortMode == 0) {
			if (!previewStr.equals(currentStr)) {
				holder.alphaLabel.setVisibility(View.VISIBLE);
				holder.alphaLabel.setText(currentStr);
				holder.alphaBlank.setVisibility(View.GONE);
			} else {
				holder.alphaLabel.setVisibility(View.GONE);
				holder.alphaBlank.setVisibility(View.VISIBLE);
			}
		} else {
			holder.alphaLabel.setVisibility(View.GONE);
			holder.alphaBlank.setVisibility(View.VISIBLE);
		}

		holder.nameText.setText(model.getUserName());
		// Inactive students always get the inactive placeholder. Active ones without a middle
		// avatar URL get the active placeholder; otherwise the URL is loaded with memory and disk
		// caching, showing the placeholder while it loads.
		if (!model.isActive()) {
			holder.avatar.setImageResource(R.drawable.contact_inactive_photo_m);
		} else {
			String avatar = model.getAvatar().getMiddle();
			if (null == avatar || avatar.isEmpty()) {
				holder.avatar.setImageResource(R.drawable.contact_active_photo_m);
			} else {
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).showImageOnLoading(R.drawable.contact_active_photo_m).build();

				ImageLoader.getInstance().displayImage(model.getAvatar().getMiddle(), holder.avatar, options);

			}
		}

		holder.praiseTotal.setText("" + context.getResources().getString(R.string.contact_fragment_praise_total, model.getUpCount()));
		holder.critismTotal.setText("" + context.getResources().getString(R.string.contact_fragment_criti_total, model.getDownCount()));

		// Today's counts appear only when above zero, and the icon switches to its highlighted
		// drawable; a zero hides the count and restores the plain icon.
		if (model.getDayUp() > 0) {
			holder.praiseCount.setVisibility(View.VISIBLE);
			holder.praiseIcon.setImageResource(R.drawable.contact_new_comm_pre);
			holder.praiseCount.setText(context.getResources().getString(R.string.contact_fragment_today_evaluate, model.getDayUp()));
		} else {
			holder.praiseCount.setVisibility(View.GONE);
			holder.praiseIcon.setImageResource(R.drawable.contact_new_comm);
		}

		if (model.getDayDown() > 0) {
			holder.critismCount.setVisibility(View.VISIBLE);
			holder.critismIcon.setImageResource(R.drawable.contact_new_criti_pre);
			holder.critismCount.setText(context.getResources().getString(R.string.contact_fragment_today_evaluate, model.getDayDown()));
		} else {
			holder.critismCount.setVisibility(View.GONE);
			holder.critismIcon.setImageResource(R.drawable.contact_new_criti);
		}

		holder.contactItem.setOnClickListener(new ContactArchiveClickListener(this, position));

		holder.praiseLayout.setOnClickListener(new ContactPraiseClickListener(this, position));

		holder.critismLayout.setOnClickListener(new ContactCritismClickListener(this, position));

		// The listener is attached before the box is set, so any setChecked below that changes the
		// state also writes the flag back through ContactSelectCheckedListener.
		holder.selectBox.setOnCheckedChangeListener(new ContactSelectCheckedListener(this, position));

		holder.selectBox.setChecked(false);
		if (students.get(position).isSelected()) {
			holder.selectBox.setChecked(true);
		}

		if (fragment.evaluateMode) {
			holder.selectBox.setVisibility(View.VISIBLE);
			holder.enterLayout.setVisibility(View.GONE);
			holder.praiseLayout.setVisibility(View.GONE);
			holder.critismLayout.setVisibility(View.GONE);
		} else {
			holder.selectBox.setVisibility(View.GONE);
			holder.enterLayout.setVisibility(View.VISIBLE);
			holder.praiseLayout.setVisibility(View.VISIBLE);
			holder.critismLayout.setVisibility(View.VISIBLE);
		}

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

		// Only row 0 can start the guide, and only while the preference is still true and the
		// fragment allows it. The flag is written false before posting, so the guide is attempted
		// at most once while the preference persists.
		if (position == 0 && sp.getBoolean("is_contact_list_first_show", true) && fragment.canShowGuide()) {
			sp.edit().putBoolean("is_contact_list_first_show", false).commit();

			// Posting with a 10 ms delay runs the task on a later pass of the UI thread rather
			// than inside getView.
			holder.praiseTotal.postDelayed(new ContactGuideTask(this, holder), 10L);
		}

		return convertView;
	}
}
