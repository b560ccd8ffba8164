/*
 * Shows one question for answering and keeps the question object in step with the widget.
 * onCreateView builds the single answer widget that fits the question type. onResume copies saved
 * answers into it with restoreAnswers, and onPause copies the widget state back with
 * collectAnswers, setting done. getQuestion collects in the same way on demand. Activity results
 * reach one ResultListener, as for the attachment widget.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * 试题页面
 * 
 */
public class QuestionAnswerFragment extends BaseFragment implements
		ActivityResultDispatcher {

	/**
	 * Changed in place by collectAnswers, so callers that hold the same object see the answers
	 * written back.
	 */
	private BaseQuestion question;

	private TextView indexText;
	private HtmlTextView contentText;
	private FrameLayout answerWidgetContainer;

	/**
	 * Only the widget matching the question type is created; the others stay null, so
	 * restoreAnswers and collectAnswers switch on the same type code to reach the right one.
	 */
	private ChooseItemView choiceWidget;
	private JudgeItemView judgeWidget;
	private ImageChooseView imageWidget;

	private ResultListener resultListener;

	public QuestionAnswerFragment(BaseQuestion question) {
		this.question = question;
	}

	/**
	 * Used by the system when it re-creates the fragment; the question is then unset.
	 */
	public QuestionAnswerFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// restoreAnswers needs both a question and a built widget; both exist once onCreateView
		// has run with a non-null question.
		if (question != null) {
			restoreAnswers();
		}
	}

	@Override
	public void onPause() {
		// The answers are written back each time onPause(), so a later onResume() can restore the same
		// selection through restoreAnswers.
		super.onPause();
		if (question != null) {
			collectAnswers();
		}
	}

	@Override
	public void onDestroy() {
		resultListener = null;
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_pager_lib_question,
				container, false);

		indexText = (TextView) view.findViewById(R.id.index_text);
		contentText = (HtmlTextView) view.findViewById(R.id.content_text);
		answerWidgetContainer = (FrameLayout) view
				.findViewById(R.id.answer_widget_container);

		// 为答题容器，添加答题布局
		if (question != null) {
			// Builds the widget before the view is returned, so onResume can restore into it.
			buildAnswerWidget();
		}

		return view;
	}

	/**
	 * 恢复可能存在的答案
	 */
	private void restoreAnswers() {
		// Each case writes saved answers into the widget; null or empty saved answers leave the
		// widget as built.
		int type = question.getType();
		switch (type) {
		case Question.TYPE_SINGLE_CHOICE:
			TextQuestion textQuestion = (TextQuestion) question;
			if (textQuestion.userAnswer != null) {
				choiceWidget.setOptionStatusChecked(textQuestion.userAnswer);
			}
			break;
		case Question.TYPE_MULTIPLE_CHOICE:
			ListQuestion listQuestion = (ListQuestion) question;
			if (listQuestion.userAnswers != null
					&& listQuestion.userAnswers.size() > 0) {
				// Every saved entry is checked in turn, so a list such as ["A", "C"] checks two
				// options.
				for (int i = 0; i < listQuestion.userAnswers.size(); i++) {
					choiceWidget
							.setOptionStatusChecked(listQuestion.userAnswers
									.get(i));
				}
			}
			break;
		case Question.TYPE_JUDGE:
			BlankQuestion blankQuestion = (BlankQuestion) question;
			if (blankQuestion.userAnswer != null) {
				judgeWidget.setItemCheckedStatus(blankQuestion.userAnswer);
			}
			break;
		case Question.TYPE_ATTACHMENT:
			AttachmentQuestion attachmentQuestion = (AttachmentQuestion) question;
			if(attachmentQuestion.attachments != null && attachmentQuestion.attachments.size() > 0) {
				imageWidget.setAttachmentDatas(attachmentQuestion.attachments);
			}
			break;
		}
	}

	/**
	 * 构建答题Layout
	 */
	private void buildAnswerWidget() {
		// Clearing the container first makes a rebuild replace the earlier widget instead of
		// stacking a second one.
		answerWidgetContainer.removeAllViews();

		indexText.setText(question.number + ".");
		contentText.setHtmlText(question.title);

		int type = question.getType();
		switch (type) {
		case Question.TYPE_SINGLE_CHOICE:
			choiceWidget = new ChooseItemView(getActivity());
			TextQuestion textQuestion = (TextQuestion) question;
			choiceWidget.setOptionCount(textQuestion.maxLength);
			answerWidgetContainer.addView(choiceWidget);
			break;
		case Question.TYPE_MULTIPLE_CHOICE:
			choiceWidget = new ChooseItemView(getActivity());
			ListQuestion listQuestion = (ListQuestion) question;
			choiceWidget.setOptionCount(listQuestion.maxCount);
			choiceWidget.setMultipleChoiceMode(true);
			answerWidgetContainer.addView(choiceWidget);
			break;
		case Question.TYPE_JUDGE:
			judgeWidget = new JudgeItemView(getActivity());
			answerWidgetContainer.addView(judgeWidget);
			break;
		case Question.TYPE_ATTACHMENT:
			// This fragment becomes the widget's caller so that results of the activities it
			// starts come back through onActivityResult.
			imageWidget = new ImageChooseView(getActivity());
			imageWidget.setResultActivityCaller(this);
			answerWidgetContainer.addView(imageWidget);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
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

	/**
	 * The question with the answers now shown in the widgets written into it.
	 */
	public BaseQuestion getQuestion() {
		// Requires a built view, since collectAnswers reads the type's widget field.
		return collectAnswers();
	}

	/**
	 * A case writes to the question only when its widget holds a selection; with nothing selected,
	 * the earlier answer and done flag stay as they were. For single choice the first entry of
	 * getOptionStatus becomes userAnswer, so a status list of ["B"] stores "B" and sets done.
	 */
	public BaseQuestion collectAnswers() {
		int type = question.getType();
		switch (type) {
		case Question.TYPE_SINGLE_CHOICE:
			if (choiceWidget.getOptionStatus() != null && choiceWidget.getOptionStatus().size() > 0) {
				if (question instanceof TextQuestion) {
					TextQuestion textQuestion = (TextQuestion) question;
					if (choiceWidget.getOptionStatus().size() > 0) {
						textQuestion.userAnswer = choiceWidget.getOptionStatus().get(0);
						textQuestion.done = true;
					}
				}
			}
			break;
		case Question.TYPE_MULTIPLE_CHOICE:
			if (choiceWidget.getOptionStatus() != null && choiceWidget.getOptionStatus().size() > 0) {
				if (question instanceof ListQuestion) {
					ListQuestion listQuestion = (ListQuestion) question;
					if (choiceWidget.getOptionStatus().size() > 0) {
						// The list returned by getOptionStatus is stored as userAnswers as is,
						// with every selected entry.
						listQuestion.userAnswers = choiceWidget.getOptionStatus();
						listQuestion.done = true;
					}
				}
			}
			break;
		case Question.TYPE_JUDGE:
			// A non-null checked status is stored as userAnswer and marks the question done.
			if (judgeWidget.getCheckedStatus() != null) {
				if (question instanceof BlankQuestion) {
					BlankQuestion blankQuestion = (BlankQuestion) question;
					if (judgeWidget.getCheckedStatus() != null) {
						blankQuestion.userAnswer = judgeWidget
								.getCheckedStatus();
						blankQuestion.done = true;
					}
				}
			}
			break;
		case Question.TYPE_ATTACHMENT:
			// The widget's attachment list replaces the stored one only when it has at least one
			// entry.
			if (imageWidget.getAttachmentData() != null && imageWidget.getAttachmentData().size() > 0) {
				if (question instanceof AttachmentQuestion) {
					AttachmentQuestion attachmentQuestion = (AttachmentQuestion) question;
					if (imageWidget.getAttachmentData() != null && imageWidget.getAttachmentData().size() > 0) {
						attachmentQuestion.attachments = imageWidget.getAttachmentData();
						attachmentQuestion.done = true;
					}
				}
			}
			break;
		}
		// The same question instance is returned, so this and getQuestion return the object the
		// fragment holds.
		return question;
	}

	@Override
	public void removeResultListener(ResultListener resultListener) {
		// The slot is cleared only when the given listener equals the stored one.
		if (this.resultListener.equals(resultListener)) {
			this.resultListener = null;
		}
	}
}
