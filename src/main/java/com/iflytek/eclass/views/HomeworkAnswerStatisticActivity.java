/*
 * Hosts an AnswerStatisticFragment in a blank container layout. The fragment gets the homework,
 * class and question ids, read as string extras under the keys declared here.
 */
package com.iflytek.eclass.views;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.eclass.R;
import com.iflytek.eclass.homeworklibrary.AnswerStatisticFragment;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.sunflower.FlowerCollector;

public class HomeworkAnswerStatisticActivity extends InsideActivity {

	public static final String NAME_HOMEWORK_ID = "homework_id";
	
	public static final String NAME_CLASS_ID = "class_id";
	
	public static final String NAME_QUESTION_ID = "question_id";
	
	private EClassApplication app ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_blank_container);
		
		app=(EClassApplication)getApplicationContext();
		
		if(app.getCurrentUser()!=null && !TextUtils.isEmpty(app.getCurrentUser().getUserId()))
			FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
		
		// Only on a first creation; after recreation the fragment manager restores the existing
		// fragment, and adding it again would stack a duplicate.
		if(savedInstanceState == null){
			if(getIntent()!=null){
				String homeworkId = getIntent().getStringExtra(NAME_HOMEWORK_ID);
				String classId = getIntent().getStringExtra(NAME_CLASS_ID);
				String questionId = getIntent().getStringExtra(NAME_QUESTION_ID);
				
				// Arguments go in the order class, homework, question. Any missing extra arrives
				// as null.
				AnswerStatisticFragment fragment = AnswerStatisticFragment.newInstance(
						classId, homeworkId,questionId);
				
				getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
					.commit();
			}
		}
		
		
	}

	
	
}
