/*
 * Pages through a list of questions with a ViewPager and mirrors the selected position in a
 * horizontal strip of numbered indicators. setQuestions installs the list, resets the position to
 * 0 and builds both adapters. After that, onPageSelected and onItemClick each update
 * currentPosition and refresh the other view, keeping the pager and the strip in step. The pager
 * adapter creates a QuestionFragment per question, and both adapters read the shared questions
 * list directly. loadQuestions builds a fixed list of twelve sample entries.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ad;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AttachmentQuestion;
import com.iflytek.eclass.models.BaseQuestion;
import com.iflytek.eclass.models.FillInQuestion;
import com.iflytek.eclass.models.MultipleChoiceQuestion;
import com.iflytek.eclass.models.SingleChoiceQuestion;
import com.iflytek.utilities.HorizontalListView;
import com.iflytek.utilities.TextEncoder;
import com.iflytek.utilities.TopBar;

import java.util.ArrayList;

public class HomeworkLibraryAnalysisFragment extends BaseFragment implements OnPageChangeListener,OnClickListener,OnItemClickListener
{
	public static final String TAG = "HomeworkLibraryAnalysisFragment";
	private TopBar topBar;
	private HorizontalListView indicatorList;
	private HorizontalAdapter indicatorAdapter;
	private ViewPager viewPager;
	private QuestionAnswerPagerAdapter pagerAdapter;
	private ArrayList<BaseQuestion> questions;
	/**
	 * Index of the selected question; it is read by HorizontalAdapter to disable the matching
	 * indicator and written by onPageSelected, onItemClick and setQuestions.
	 */
	private int currentPosition;
	
	private void initIndicator()
	{
		// Must run after initViews has found indicatorList and after questions is set, because
		// getCount reads questions.size().
		indicatorAdapter = new HorizontalAdapter();
		indicatorList.setAdapter(indicatorAdapter);
		indicatorList.setOnItemClickListener(this);
	}
	
	/**
	 * Fills the list with sample questions.
	 */
	private void loadQuestions()
	{
		// Replaces any list already held, so earlier questions are dropped.
		questions = new ArrayList<BaseQuestion>();
		
		SingleChoiceQuestion sinlgeQuestion = new SingleChoiceQuestion();
		// Each sample sets type to 1, 2, 3 or 4 alongside the matching subclass.
		sinlgeQuestion.type = 1;
		sinlgeQuestion.content = "<div>\n \u770b\u62fc\u97f3\uff0c\u5199\u6c49\u5b57 \u3002 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
		sinlgeQuestion.correctAnswer = "A";
		sinlgeQuestion.studentAnswer = "B";
		sinlgeQuestion.optionCount = 4;
		sinlgeQuestion.analysis = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		sinlgeQuestion.solution = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		
		// The same object is added nine times, so positions 0 to 8 all refer to one instance, and
		// a change to it shows on all nine pages.
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		questions.add(sinlgeQuestion);
		
		MultipleChoiceQuestion mutipleQuestion = new MultipleChoiceQuestion();
		mutipleQuestion.type = 2;
		mutipleQuestion.content = "<div>\n \u770b\u62fc\u97f3\uff0c\u5199\u6c49\u5b57 \u3002 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
		mutipleQuestion.optionCount = 4;
		// Multiple-choice answers are lists: the correct set is C and B, the student's is A and B,
		// so they share only B.
		mutipleQuestion.correctAnswer = new ArrayList<String>();
		mutipleQuestion.correctAnswer.add("C");
		mutipleQuestion.correctAnswer.add("B");
		mutipleQuestion.studentAnswer = new ArrayList<String>();
		mutipleQuestion.studentAnswer.add("A");
		mutipleQuestion.studentAnswer.add("B");
		mutipleQuestion.analysis = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		mutipleQuestion.solution = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		questions.add(mutipleQuestion);
		
		FillInQuestion fillInQuestion = new FillInQuestion();
		fillInQuestion.type = 3;
		fillInQuestion.content = "<div>\n \u770b\u62fc\u97f3\uff0c\u5199\u6c49\u5b57 \u3002 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
		fillInQuestion.correctAnswer = "Y";
		fillInQuestion.studentAnswer = "N";
		fillInQuestion.analysis = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		fillInQuestion.solution = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		questions.add(fillInQuestion);
		
		// The attachment sample sets no correct or student answer, only content, analysis and
		// solution.
		AttachmentQuestion attachmentQuestion = new AttachmentQuestion();
		attachmentQuestion.type = 4;
		attachmentQuestion.content = "<div>\n \u770b\u62fc\u97f3\uff0c\u5199\u6c49\u5b57 \u3002 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
	
		attachmentQuestion.analysis = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		attachmentQuestion.solution = "<div>\n  \u8bfb\u51c6\u97f3\u8282\u540e\u6b63\u786e\u3001\u7f8e\u89c2\u5730\u4e66\u5199\u3002 \n</div>";
		questions.add(attachmentQuestion);
	}
	
	private void initViews(View view)
	{
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		indicatorList = (HorizontalListView) view.findViewById(R.id.horizontal_listview);
	}
	
	private void initPager()
	{
		// A new pager adapter is built on every setQuestions call, so the pager always counts the
		// current list.
		pagerAdapter = new QuestionAnswerPagerAdapter(s());
		viewPager.setAdapter(pagerAdapter);
		// Registering this fragment is what lets onPageSelected move the indicator when the user
		// swipes.
		viewPager.setOnPageChangeListener(this);
	}
	private void initTopBar(View view)
	{
		topBar = (TopBar) view.findViewById(R.id.top_bar);
		// Passing this as the listener routes a tap on the left area to onClick, which closes the
		// screen.
		topBar.setupWithTitleRes(true,R.string.task_analysis,this); 
	}

	@Override
	public int onTopBarLeftClick() {
		q().finish();
		return 0;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homework_lib_analysis, container, false);
		initTopBar(view);
		// Only the views are found here; nothing is bound until setQuestions, which must come
		// after this method because initPager and initIndicator use viewPager and indicatorList.
		initViews(view);
		return view;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	
		
	}
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}
	
	/**
	 * Both adapters read this list live, so replacing it here is what they display.
	 */
	public void setQuestions(ArrayList<BaseQuestion> questions){
		this.questions = questions;
		// Resetting to 0 matches the pager's first item, so the strip highlights indicator 1 for
		// the new list.
		currentPosition = 0;
		initPager();
		initIndicator();
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		// Redraws the strip so getView re-checks currentPosition and moves the disabled state to
		// the new item.
		indicatorAdapter.notifyDataSetChanged();
		// The offset is the position times the pixel value TextEncoder.dpToPx gives for 55.0; if
		// that is 110, position 3 scrolls the strip to 330.
		indicatorList.scrollTo(currentPosition*TextEncoder.dpToPx(q(),55.0F));
	}
	
	public class QuestionAnswerPagerAdapter extends ad {

		public QuestionAnswerPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public Fragment getItem(int position) {
			// A fresh QuestionFragment is created for the question at this index whenever the
			// pager asks for one.
			BaseQuestion question =  questions.get(position);
			return new QuestionFragment(question);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_area:
			q().finish();
			break;
			
		}
	}
	
	/**
	 * Each item stands for a question index; getItem and getItemId both return the index itself.
	 */
	public class HorizontalAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return questions.size();
		}
		@Override
		public Object getItem(int position) {
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView indicatorText;
			// A new row stores its TextView as the tag, so a recycled row skips findViewById.
			if(convertView == null){
				convertView = LayoutInflater.from(q()).inflate(R.layout.layout_page_incator_horizontal_adapter, parent, false);
				indicatorText = (TextView) convertView.findViewById(R.id.indicator_text);
				convertView.setTag(indicatorText);
			}else{
				indicatorText = (TextView) convertView.getTag();
			}
			
			// Labels are one-based: position 0 shows "1", position 11 shows "12".
			indicatorText.setText(String.valueOf(position + 1));
			// Both branches set the state, because a recycled row may still carry the disabled
			// state of an earlier position.
			if(position == currentPosition){
				indicatorText.setEnabled(false);
			}else{
				indicatorText.setEnabled(true);
			}
			return convertView;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When the page actually changes, ViewPager also calls onPageSelected, which sets the same
		// value and scrolls the strip.
		currentPosition = position;
		viewPager.setCurrentItem(position);
		indicatorAdapter.notifyDataSetChanged();
	}
}
