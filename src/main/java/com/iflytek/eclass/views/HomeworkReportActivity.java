/*
 * Activity that shows a homework report in one fragment container, in one of two modes chosen by
 * the EXTRA_CLASS_FROM boolean extra. In analysis mode it builds a HomeworkCardReportFragment from
 * the class id, homework id, title and deadline extras, shows the title in the header and disables
 * the class button. Otherwise it reads a ClazzListModel and a class index from the intent, shows a
 * HomeworkTotalReportFragment for that class, and when there is more than one class offers a popup
 * list whose picks replace the fragment through changeFragment. currentClassIndex is saved in
 * onSaveInstanceState and read back when the activity is recreated.
 */
package com.iflytek.eclass.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ClazzSelectAdapter2;
import com.iflytek.eclass.homeworklibrary.HomeworkCardReportFragment;
import com.iflytek.eclass.homeworklibrary.HomeworkTotalReportFragment;
import com.iflytek.eclass.models.ClazzListModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

public class HomeworkReportActivity extends InsideActivity
{
	public static final String TAG = "HomeworkReportActivity";

	/**
	 * Set only in class-list mode; the analysis branch of onCreate reads these values into locals
	 * of the same names, so there the fields stay null.
	 */
	String classId;
	String homeworkId;
	
	private EClassApplication app;

	TextView class_name;
	ImageView class_img;
	private LinearLayout class_button;
	/**
	 * Position in classListModel.getClassList() of the class whose report is shown; it must stay
	 * within the list's range, because every lookup indexes the list with it directly.
	 */
	int currentClassIndex = 0;
	ClazzSelectAdapter2 classpopAdapter;
	private ListView classpopListView;
	PopupWindow classSelectionWindow;

	public static final String EXTRA_CLASS_INFO = "EXTRA_CLASS_INFO";
	public static final String EXTRA_CLASS_INDEX = "EXTRA_CLASS_INDEX";
	public static final String EXTRA_CLASS_FROM = "EXTRA_CLASS_FROM";
	public static final String EXTRA_DEAD_TIME = "EXTRA_DEAD_TIME";

	private TextView classOutside;
	/**
	 * Tracks whether the class popup counts as open; buttonClick uses it to swap the arrow icon
	 * between the expand and collapse drawables.
	 */
	boolean classesIsShowing = false;
	ClazzListModel classListModel;

	public static final String NAME_HOMEWORK_ID = "homework_id";
	public static final String NAME_HOMEWORK_TITLE = "homework_title";
	public static final String NAME_CLASS_ID = "class_id";

	private boolean isFromAnalysis = false;

	private HomeworkTotalReportFragment fragment;
	private HomeworkCardReportFragment fragmentAnalysis;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_report);
		app = (EClassApplication) getApplication();
		// The collector's user id is set only when a current user exists and has a non-empty id.
		if ((app.getCurrentUser() != null)
				&& !TextUtils.isEmpty(app.getCurrentUser().getUserId()))
		{
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		}

		class_name = (TextView) findViewById(R.id.class_name);
		class_img = (ImageView) findViewById(R.id.class_img_tab);
		class_button = (LinearLayout) findViewById(R.id.class_button);

		Intent intent = getIntent();
		// A null bundle means first creation, the only time a fragment is added; after recreation
		// the fragment manager restores the existing fragment, so adding again would stack a
		// second one in the container.
		if (savedInstanceState == null) {
			if (intent != null) {
				isFromAnalysis = getIntent().getBooleanExtra(EXTRA_CLASS_FROM,
						false);
				if (isFromAnalysis) {
					String classId = getIntent().getStringExtra(NAME_CLASS_ID);
					String homeworkId = getIntent().getStringExtra(
							NAME_HOMEWORK_ID);
					String title = getIntent().getStringExtra(
							NAME_HOMEWORK_TITLE);
					String deadTime = intent.getStringExtra(EXTRA_DEAD_TIME);
					class_img.setVisibility(View.GONE);
					class_button.setEnabled(false);
					class_name.setText(title);
					fragmentAnalysis = HomeworkCardReportFragment.newInstance(
							classId, homeworkId, title, deadTime);
					getSupportFragmentManager().beginTransaction()
							.add(R.id.fragment_container, fragmentAnalysis)
							.commit();

				} else {
					classListModel = (ClazzListModel) intent
							.getSerializableExtra(EXTRA_CLASS_INFO);
					currentClassIndex = intent.getIntExtra(EXTRA_CLASS_INDEX,
							0);
					// An index of -1 falls back to the first class, so -1 and 0 both show
					// getClassList().get(0).
					currentClassIndex = (currentClassIndex != -1) ? currentClassIndex
							: 0;
					homeworkId = getIntent().getStringExtra(NAME_HOMEWORK_ID);
					classId = classListModel.getClassList()
							.get(currentClassIndex).getClassId();

					LogUtil.debug(TAG, "class id: " + classId
							+ ", homework id: " + homeworkId);

					// Must run after classListModel and currentClassIndex are set, since it reads
					// both to fill the header and the popup list.
					initClassSelectionView();

					fragment = HomeworkTotalReportFragment.newInstance(classId,
							homeworkId, "");
					getSupportFragmentManager().beginTransaction()
							.add(R.id.fragment_container, fragment).commit();
				}
			}
		} else if (intent != null) {
			// After recreation the restored fragment is kept; only the header and class picker
			// are set up again.
			isFromAnalysis = intent.getBooleanExtra(EXTRA_CLASS_FROM, false);
			if (isFromAnalysis) {
				class_img.setVisibility(View.GONE);
				class_button.setEnabled(false);
				class_name.setText(intent.getStringExtra(NAME_HOMEWORK_TITLE));
			} else {
				classListModel = (ClazzListModel) intent
						.getSerializableExtra(EXTRA_CLASS_INFO);
				// The index comes from the saved bundle rather than the intent, so a class picked
				// in the popup survives recreation instead of reverting to the launch index.
				currentClassIndex = savedInstanceState.getInt(EXTRA_CLASS_INDEX, 0);
				homeworkId = intent.getStringExtra(NAME_HOMEWORK_ID);
				classId = classListModel.getClassList()
						.get(currentClassIndex).getClassId();
				initClassSelectionView();
			}
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the index is saved; the class list itself is read from the intent again.
		outState.putInt(EXTRA_CLASS_INDEX, currentClassIndex);
	}

	/**
	 * 切换班级
	 */
	final void changeFragment(String classId, String homeworkId) {
		// replace rather than add, so switching classes leaves a single report fragment in the
		// container.
		fragment = HomeworkTotalReportFragment.newInstance(classId, homeworkId,
				"");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).commit();
	}

	private void initClassSelectionView() {
		classesIsShowing = false;
		// The popup is built only for two or more classes; with a single class the header just
		// shows its name and the button is made unclickable.
		if (classListModel.getClassList().size() > 1) {
			class_img.setVisibility(View.VISIBLE);
			class_button.setClickable(true);
			View view = getLayoutInflater().inflate(R.layout.class_select_list,
					null);
			classpopListView = (ListView) view.findViewById(R.id.class_list);
			classOutside = (TextView) view
					.findViewById(R.id.class_select_outside);
			classSelectionWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			classSelectionWindow.setTouchable(true);
			classSelectionWindow
					.setTouchInterceptor(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// A touch in the left sixth of the screen width and above the popup's
							// top (negative y) finishes the activity; for a 1080-pixel-wide screen
							// the cut-off is x < 180. Any other touch resets the flag and icon and
							// returns false so the popup still handles it.
							if ((event.getX() < NetworkUtil.getScreenSize()[0] / 6)
									&& (event.getY() < 0)) {
								finish();
								return true;
							}
							classesIsShowing = false;
							class_img
									.setBackgroundResource(R.drawable.group_ico_more_white);
							return false;
						}
					});
			classSelectionWindow.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.item_background1));
			class_name.setText(classListModel.getClassList()
					.get(currentClassIndex).getClassName());
			classpopAdapter = new ClazzSelectAdapter2(this,
					classListModel.getClassList(), currentClassIndex);
			classpopListView.setAdapter(classpopAdapter);
			classpopListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							class_img
									.setBackgroundResource(R.drawable.group_ico_more_white);
							classesIsShowing = false;
							// Picking the class already shown only closes the popup; no new
							// fragment is created.
							if (currentClassIndex == position) {
								classSelectionWindow.dismiss();
								return;
							}
							currentClassIndex = position;
							classId = classListModel.getClassList()
									.get(currentClassIndex).getClassId();
							class_name.setText(classListModel.getClassList()
									.get(currentClassIndex).getClassName());
							classSelectionWindow.dismiss();
							// Tells the adapter which row is now selected, so the list reflects
							// the new class the next time it opens.
							classpopAdapter.setSelectedIndex(position);
							LogUtil.debug(TAG, "class_id: " + classId
									+ ", homeworkId: " + homeworkId);
							// Uses the updated currentClassIndex with the unchanged homeworkId, so
							// only the class of the report changes.
							changeFragment(classListModel.getClassList()
									.get(currentClassIndex).getClassId(),
									homeworkId);
						}
					});
		} else {
			class_name.setText(classListModel.getClassList()
					.get(currentClassIndex).getClassName());
			class_img.setVisibility(View.GONE);
			class_button.setClickable(false);
		}
	}

	public void buttonClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		case R.id.class_button: {
			// First press switches to the collapse icon and sets the flag; a second press restores
			// the expand icon, dismisses and clears the flag, after which the popup is shown again
			// below the back view.
			if (!classesIsShowing) {
				class_img.setBackgroundResource(R.drawable.group_ico_packup_white);
				classesIsShowing = true;
			} else {
				class_img.setBackgroundResource(R.drawable.group_ico_more_white);
				classSelectionWindow.dismiss();
				classesIsShowing = false;
			}
			classOutside.setVisibility(View.VISIBLE);
			View view1 = findViewById(R.id.back);
			classSelectionWindow.showAsDropDown(view1, 0, 0);
		}
			break;

		case R.id.class_select_outside:
			// The popup's outside area hides itself, resets the icon and flag and closes the
			// popup.
			classOutside.setVisibility(View.GONE);
			class_img.setBackgroundResource(R.drawable.group_ico_more_white);
			classesIsShowing = false;
			classSelectionWindow.dismiss();
			break;

		}
	}

}
