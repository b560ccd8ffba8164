/*
 * Shows one question read-only, with the user's answer beside the correct answer and the analysis
 * and knowledge-point texts below them. onCreateView finds the views and, when a question was
 * passed to the constructor, bindQuestion fills them, picking answer widgets by question type. As
 * an ActivityResultDispatcher it keeps one ResultListener; onActivityResult forwards each result
 * to it. The attachment widget is given this fragment as its caller, so results of activities it
 * starts come back through that path.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.AttachmentQuestion;
import com.iflytek.eclass.answer.BaseQuestion;
import com.iflytek.eclass.answer.BlankQuestion;
import com.iflytek.eclass.answer.ListQuestion;
import com.iflytek.eclass.answer.Question;
import com.iflytek.eclass.answer.TextQuestion;
import com.iflytek.eclass.common.ActivityResultDispatcher;
import com.iflytek.eclass.common.ResultListener;
import com.iflytek.eclass.widget.ChooseItemView;
import com.iflytek.eclass.widget.ImageChooseView;
import com.iflytek.eclass.widget.JudgeItemView;
import com.iflytek.eclass.widget.html.HtmlTextView;
import com.iflytek.utilities.NetworkUtil;

/**
 * 试题页面
 * 
 */
public class QuestionAnalysisFragment extends BaseFragment implements
		ActivityResultDispatcher {

	/**
	 * Set only by the one-argument constructor; after the system re-creates the fragment it is
	 * null and the views stay empty.
	 */
	private BaseQuestion question;

	private TextView indexText;
	private HtmlTextView contentText;
	private LinearLayout myAnswerLayout;
	private HtmlTextView analysisText;
	private HtmlTextView knowledgePointText;
	private LinearLayout rightAnswerLayout;

	/**
	 * Holds at most one listener; addResultListener replaces any earlier one rather than adding to
	 * a list.
	 */
	private ResultListener resultListener;

	public QuestionAnalysisFragment(BaseQuestion question) {
		this.question = question;
	}

	/**
	 * Used by the system when it re-creates the fragment; the question is then unset.
	 */
	public QuestionAnalysisFragment() {
	}

	/**
	 * The listener is cleared before super.onDestroy(), so any later call to onActivityResult(int, int, Intent) finds it
	 * null and forwards nothing.
	 */
	@Override
	public void onDestroy() {
		resultListener = null;
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.layout_pager_lib_question_analysis, container, false);

		indexText = (TextView) view.findViewById(R.id.index_text);
		contentText = (HtmlTextView) view.findViewById(R.id.content_text);
		myAnswerLayout = (LinearLayout) view.findViewById(R.id.my_answer_layout);
		rightAnswerLayout = (LinearLayout) view.findViewById(R.id.right_answer_layout);
		analysisText = (HtmlTextView) view.findViewById(R.id.analysis_text);
		knowledgePointText = (HtmlTextView) view.findViewById(R.id.knowledge_point_text);

		// Skipping the bind on a null question keeps a re-created fragment from failing on
		// question fields.
		if (question != null) {
			bindQuestion();
		}

		return view;
	}

	/**
	 * Appends widgets to myAnswerLayout and rightAnswerLayout without clearing them first, so it
	 * must run once per inflated view; a second call on the same view would show every answer
	 * twice.
	 */
	private void bindQuestion() {
		indexText.setText(question.number + ".");
		contentText.setHtmlText(question.title);

		int type = question.getType();
		// The cast in each case must match the type code. A type outside these four adds no answer
		// widgets, but the analysis and knowledge-point texts below are still set.
		switch (type) {
		case Question.TYPE_SINGLE_CHOICE:
			TextQuestion textQuestion = (TextQuestion) question;
			
			ChooseItemView tView = new ChooseItemView(getActivity());
			// Single choice takes its option count from maxLength, while multiple choice below
			// uses maxCount.
			tView.setOptionCount(textQuestion.maxLength);
			if (textQuestion.userAnswer != null) {
				tView.setOptionStatusChecked(textQuestion.userAnswer);
			}
			// The user's answer and the correct answer go through the same steps and differ in
			// background: the selected style for the user, the green right style for the correct
			// answer.
			tView.setItemBackgroundResource(R.drawable.homework_card_item_selected);
			tView.hideUnchecked();
			tView.setAllItemEnabled(false);
			myAnswerLayout.addView(tView);
			
			ChooseItemView tRView = new ChooseItemView(getActivity());
			tRView.setOptionCount(textQuestion.maxLength);
			tRView.setOptionStatusChecked(textQuestion.correctAnswer);
			tRView.hideUnchecked();
			tRView.setAllItemEnabled(false);
			tRView.setItemBackgroundResource(R.drawable.homework_choose_item_right_green);
			rightAnswerLayout.addView(tRView);
			break;
		case Question.TYPE_MULTIPLE_CHOICE:
			ListQuestion listQuestion = (ListQuestion) question;
			
			ChooseItemView listView = new ChooseItemView(getActivity());
			listView.setOptionCount(listQuestion.maxCount);
			listView.setMultipleChoiceMode(true);
			listView.setAllItemEnabled(false);
			// Each entry of userAnswers is checked in turn; a null or empty list leaves no option
			// checked.
			if (listQuestion.userAnswers != null && listQuestion.userAnswers.size() > 0) {
				for (String item : listQuestion.userAnswers) {
					listView.setOptionStatusChecked(item);
				}
			}
			listView.setItemBackgroundResource(R.drawable.homework_card_item_selected);
			listView.hideUnchecked();
			myAnswerLayout.addView(listView);
			
			ChooseItemView listRView = new ChooseItemView(getActivity());
			listRView.setOptionCount(listQuestion.maxCount);
			listRView.setMultipleChoiceMode(true);
			if (listQuestion.correctAnswers != null && listQuestion.correctAnswers.size() > 0) {
				for (String item : listQuestion.correctAnswers) {
					listRView.setOptionStatusChecked(item);
				}
			}
			listRView.setAllItemEnabled(false);
			listRView.setItemBackgroundResource(R.drawable.homework_choose_item_right_green);
			listRView.hideUnchecked();
			rightAnswerLayout.addView(listRView);
			break;
		case Question.TYPE_JUDGE:
			BlankQuestion blankQuestion = (BlankQuestion) question;

			// Judge questions store one answer value, so the user and correct views each get a
			// single setItemCheckedStatus call when that value is not null.
			JudgeItemView jView = new JudgeItemView(getActivity());
			if (blankQuestion.userAnswer != null) {
				jView.setItemCheckedStatus(blankQuestion.userAnswer);
			}
			jView.setAllItemEnabled(false);
			jView.setItemBackgroundResource(R.drawable.homework_card_item_selected);
			jView.hideUncheckedToggles();
			myAnswerLayout.addView(jView);
			
			JudgeItemView jRView = new JudgeItemView(getActivity());
			if (blankQuestion.correctAnswer != null) {
				jRView.setItemCheckedStatus(blankQuestion.correctAnswer);
			}
			jRView.setAllItemEnabled(false);
			jRView.setItemBackgroundResource(R.drawable.homework_choose_item_right_green);
			jRView.hideUncheckedToggles();
			rightAnswerLayout.addView(jRView);
			break;
		case Question.TYPE_ATTACHMENT:
			AttachmentQuestion attachmentQuestion = (AttachmentQuestion) question;

			ImageChooseView imageView = new ImageChooseView(getActivity());
			// Passing this fragment as the caller lets the widget start activities whose results
			// reach the listener through onActivityResult.
			imageView.setResultActivityCaller(this);
			imageView.setGridEnabled(false);
			if(attachmentQuestion.attachments != null && attachmentQuestion.attachments.size() > 0) {
				imageView.setAttachmentDatas(attachmentQuestion.attachments);
			}
			myAnswerLayout.addView(imageView);
			
			HtmlTextView htmlTextView = new HtmlTextView(getActivity());
			// The correct answer is text here: wrap-content width and height, 10 dp margins on
			// both sides, black, 16 sp.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.leftMargin = NetworkUtil.dipToPx(getActivity(), 10);
			lp.rightMargin = NetworkUtil.dipToPx(getActivity(), 10);
			htmlTextView.setLayoutParams(lp);
			htmlTextView.setTextColor(Color.BLACK);
			htmlTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// TextUtils.isEmpty is true for both null and "", so either falls back to the omit
			// string.
			if(TextUtils.isEmpty(attachmentQuestion.url)) {
				htmlTextView.setHtmlText(getString(R.string.omit));
			}else{
				htmlTextView.setHtmlText(attachmentQuestion.url);
			}
			rightAnswerLayout.addView(htmlTextView);
			break;
		}
		
		// 设置解析文字
		if(!TextUtils.isEmpty(question.content)) {
			analysisText.setHtmlText(question.content);
		}else{
			analysisText.setHtmlText(getString(R.string.omit));
		}
		
		// 设置知识点
		if(!TextUtils.isEmpty(question.remark)) {
			knowledgePointText.setHtmlText(question.remark);
		}else{
			knowledgePointText.setHtmlText(getString(R.string.omit));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// super runs first, then the result goes to the listener when one is registered.
		super.onActivityResult(requestCode, resultCode, data);

		if (resultListener != null) {
			resultListener.onResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 返回结果监听器<br>
	 * 补充：此监听器可能产生内存泄漏，所以在释放此引用前，请务必将它移除，只供参考需要。 请在此类onDestory方法中移除
	 */
	@Override
	public void addResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void removeResultListener(ResultListener resultListener) {
		// Clears the slot only when the given listener equals the stored one; any other listener
		// leaves it in place.
		if (this.resultListener.equals(resultListener)) {
			this.resultListener = null;
		}
	}
}
