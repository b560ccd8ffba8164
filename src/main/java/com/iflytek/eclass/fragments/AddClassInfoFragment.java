/*
 * Lists the signed-in user's classes whose subject is empty or the text "null", lets the user pick
 * a subject for each, and then goes to the homepage. onCreate fills missingSubjectClasses once,
 * and onCreateView then shows it through ClassListAdapter. A tap on a row's subject text or arrow
 * stores the row in selectedIndex and opens SubjectListActivity for a result. onActivityResult
 * writes the chosen name into that same model, refreshes the list and checks the complete button
 * again. The back key and the top bar's left area both return to login settings with auto-login
 * turned off.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.UserClazzModel;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.storage.PreferenceHelper;
import com.iflytek.eclass.views.HomepageView;
import com.iflytek.eclass.views.LoginView;
import com.iflytek.eclass.views.SubjectListActivity;
import com.iflytek.utilities.TopBar;

import java.util.ArrayList;

public class AddClassInfoFragment extends BaseFragment implements View.OnClickListener {

	public final static String TAG="AddClassInfoFragment";

	private TopBar topBar;
	
	private ListView classInfoList;
	private ClassListAdapter classListAdapter;
	private TextView schoolNameText;
	private Button completeButton;

	/**
	 * Holds the same model objects as the application's class list, so a subject picked here
	 * changes those models too.
	 */
	ArrayList<UserClazzModel> missingSubjectClasses;
	/**
	 * Row whose subject picker is open. The row listener sets it just before
	 * startActivityForResult, and onActivityResult reads it.
	 */
	int selectedIndex;

	public final static int REQUEST_CODE_SUBJECT = 100;

	/**
	 * Auto-login is switched off before the login view opens with the settings action.
	 */
	private void openLoginSettings(){
		Intent intent = new Intent(getActivity(), LoginView.class);
		intent.setAction("com.eclass.views.loginview:settings");
		PreferenceHelper.setAutoLogin(false);
		startActivity(intent);
	}

	/**
	 * Enabled only when every listed class has a subject name that is neither empty nor the text
	 * "null". An empty list leaves it enabled.
	 */
	private void updateCompleteButton(){
		boolean enable = true;
		for(UserClazzModel ucm : missingSubjectClasses){
			if(TextUtils.isEmpty(ucm.getSubjectName())
					|| ucm.getSubjectName().equals("null")){
				enable = false;
			}
		}
		completeButton.setEnabled(enable);
	}

	private void initTopBar(View root) {
		topBar = (TopBar)root.findViewById(R.id.top_bar);
		topBar.setupLeft(true, R.string.add_class_info, this);
		topBar.setLeftText(R.string.label_return);
	}

	@Override
	public int onBackPressed(){
		// Unlike the top bar's left area, this path does not finish the hosting activity.
		openLoginSettings();		
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_add_class_info, container, false);
		initTopBar(root);
		schoolNameText = (TextView)root.findViewById(R.id.school_name_text);
		classInfoList = (ListView)root.findViewById(R.id.class_info_list);
		completeButton = (Button)root.findViewById(R.id.complete_btn);

		// The school name is taken from the first listed class, so this needs at least one class
		// with a missing subject.
		schoolNameText.setText(missingSubjectClasses.get(0).getSchoolName());
		classListAdapter = new ClassListAdapter();
		classInfoList.setAdapter(classListAdapter);

		completeButton.setOnClickListener(this);

		// Sets the button's starting state before any subject has been picked.
		updateCompleteButton();
		return root;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_CODE_SUBJECT://展示科目选择结果
			// A cancelled pick or any other result code leaves the model and the button unchanged.
			if (resultCode == Activity.RESULT_OK) {
				String subjectName = data.getStringExtra("subject_name");
				missingSubjectClasses.get(selectedIndex).setSubjectName(subjectName);
				classListAdapter.notifyDataSetChanged();
				updateCompleteButton();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The list is built once here, before onCreateView and the adapter read it.
		missingSubjectClasses = new ArrayList<UserClazzModel>();
		for(UserClazzModel ucm : EClassApplication.getApplication().getClassList()){
			if(TextUtils.isEmpty(ucm.getSubject())
					|| ucm.getSubject().equals("null")){
				missingSubjectClasses.add(ucm);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_area:
			openLoginSettings();
			// The login view is started first, then the hosting activity is finished.
			getActivity().finish();
			break;
		case R.id.complete_btn:
			//完成按钮
			Intent intent = new Intent();
			intent.setClass(getActivity(), HomepageView.class);
			// CLEAR_TOP lets an existing HomepageView in the task be reused, with the activities
			// above it removed.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Caches the views of one row, so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		public TextView tv1;
		public TextView tv2;
		public ImageView img;
	}

	public class ClassListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return missingSubjectClasses.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the model; the rows read
			// missingSubjectClasses directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * All rows share one listener. The row index comes from the view tag that getView sets.
		 */
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int index = (Integer) v.getTag();
				Intent intent = new Intent(getActivity(), SubjectListActivity.class);
				intent.putExtra("class_id", 
						missingSubjectClasses.get(index).getClassId());
				
				selectedIndex = index;
				// The current subject goes to the picker only when it is a real name; the empty
				// branch adds nothing.
				if(TextUtils.isEmpty(missingSubjectClasses.get(selectedIndex).getSubjectName())
						|| missingSubjectClasses.get(selectedIndex).getSubjectName().equals("null")){

				} else {
					intent.putExtra("subject_name", 
							missingSubjectClasses.get(selectedIndex).getSubjectName());
				}
				startActivityForResult(intent, REQUEST_CODE_SUBJECT);
			}

		};

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder=new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).
						inflate(R.layout.layout_add_class_info_list_adapter, parent, false);
				holder.tv1 
				= (TextView) convertView.findViewById(R.id.clazz_name_text);
				holder.tv2 
				= (TextView) convertView.findViewById(R.id.subject_name_text);
				holder.img = (ImageView) convertView.findViewById(R.id.right_arrow_img);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}

			holder.tv1.setText(missingSubjectClasses.get(position).getClassName());
			String subjectName = missingSubjectClasses.get(position).getSubjectName();
			if(TextUtils.isEmpty(subjectName)){
				holder.tv2.setText(R.string.info_null);
			}else if(subjectName.equals("null")){
				holder.tv2.setText(R.string.info_null);
			} else {
				holder.tv2.setText(subjectName);
			}
			// Tags are set again on every bind because a recycled row may now show a different
			// position.
			holder.img.setTag(position);
			holder.tv2.setTag(position);
			holder.img.setOnClickListener(listener);
			holder.tv2.setOnClickListener(listener);
			
			return convertView;
		}
		
	};

}
