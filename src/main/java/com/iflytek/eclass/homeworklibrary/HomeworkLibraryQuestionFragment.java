/*
 * Shows a homework's questions one per page in a ViewPager and gathers the answers for submission.
 * Nothing is paged until loadQuestions hands over the list, id and title, which must happen after
 * onCreateView has found the views; it builds the pager and resets to the first page. Each page
 * change, and the next-step area, first copies the shown page's question back into the shared list
 * at currentPosition. The next-step area then opens the commit step or asks for confirmation
 * through CommitConfirmListener, and openCommitStepTwo packs the answers and an error rate into an
 * intent.
 */
package com.iflytek.eclass.homeworklibrary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.AttachmentQuestion;
import com.iflytek.eclass.answer.BaseQuestion;
import com.iflytek.eclass.answer.BlankQuestion;
import com.iflytek.eclass.answer.ListQuestion;
import com.iflytek.eclass.answer.Question;
import com.iflytek.eclass.answer.TextQuestion;
import com.iflytek.eclass.fragments.BaseFragment;
import com.iflytek.eclass.fragments.QuestionAnswerFragment;
import com.iflytek.eclass.models.HomeworkCardSubmitModel;
import com.iflytek.eclass.models.HomeworkCardSubmitQuestionModel;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.HomeworkCommitStepTwoView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;

import java.util.ArrayList;

/**
 * 题库作业的试题页面，逐题作答后提交
 */
public class HomeworkLibraryQuestionFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Activity state is otherwise lost; loadQuestions, called from outside, loads the list, so the
	 * page must not be rebuilt on its own.
	 */
	public static final String TAG = "HomeworkLibraryQuestionFragment";

	private TopBar topBar;
	private ViewPager viewPager;
	/**
	 * Read by the adapter, the page counter and the submit code, and replaced as a whole by
	 * loadQuestions; the adapter always reads it through this field.
	 */
	private ArrayList<BaseQuestion> questions;
	private Button leftPageButton;
	private Button rightPageButton;
	private TextView pageNumText;
	private QuestionPagerAdapter pagerAdapter;
	/**
	 * Index of the page on screen; saveCurrentQuestion writes to this index, so it must still
	 * point at the page being left when an answer is saved.
	 */
	private int currentPosition;
	/**
	 * Starts empty so the homework_id extra is never null; loadQuestions sets the real value.
	 */
	private String homeworkId = "";
	private String title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homework_lib_questions, container, false);
		initTopBar(view);
		initViews(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * The list starts empty so getCount and the page counter work before loadQuestions supplies
	 * real questions.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		questions = new ArrayList<BaseQuestion>();
	}

	@Override
	public int onBackPressed() {
		this.getActivity().finish();
		return 0;
	}

	private void initTopBar(View view) {
		topBar = (TopBar) view.findViewById(R.id.top_bar);
		// This fragment is the listener for the bar; onClick handles its areas in the left_area
		// and right_area cases.
		topBar.setupLeft(true, R.string.lib_task, this);
		topBar.setRightText(R.string.next_step);
		topBar.setRightListener(this);
	}

	private void initViews(View view) {
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		leftPageButton = (Button) view.findViewById(R.id.left_page_button);
		rightPageButton = (Button) view.findViewById(R.id.right_page_button);
		pageNumText = (TextView) view.findViewById(R.id.page_num_text);

		leftPageButton.setOnClickListener(this);
		rightPageButton.setOnClickListener(this);
		// Both buttons stay disabled until loadQuestions calls updatePageButtons.
		leftPageButton.setEnabled(false);
		rightPageButton.setEnabled(false);
		
	}

	/**
	 * 构造示例试题
	 */
	private void loadSampleQuestions() {
		questions = new ArrayList<BaseQuestion>();
		TextQuestion question = new TextQuestion();
		question.number = 1;
		question.content = "<div>\n 看拼音，写汉字 。 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.host.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
		question.maxLength = 4;
		questions.add(question);
		
		ListQuestion question2 = new ListQuestion();
		question2.number = 2;
		question2.content = "<div>\n 看拼音，写汉字 。 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.host.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
		question2.maxCount = 6;
		questions.add(question2);
		
		BlankQuestion question3 = new BlankQuestion();
        question3.number = 3;
        question3.content = "<div>\n 看拼音，写汉字 。 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.host.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
        questions.add(question3);
        
        AttachmentQuestion question4 = new AttachmentQuestion();
        question4.number = 4;
        question4.content = "<div>\n 看拼音，写汉字 。 \n <br /> \n <br /> \n <img align=\"absMiddle\" src=\"http://paper.host.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n</div>";
        questions.add(question4);
	}
	/**
	 * 添加fragment的ViewPager
	 */
	private void initViewPager() {
		// A new adapter is made on every load so that it reads the list just set; the child
		// fragment manager makes the question pages belong to this fragment.
		pagerAdapter = new QuestionPagerAdapter(this.getChildFragmentManager());
		// A page re-created by the system has no question, so the pager keeps no pages to hand back
		// and builds them again from the loaded list.
		viewPager.setSaveEnabled(false);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

		public QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a fresh page around the question at that index in the current list.
			return new QuestionAnswerFragment(questions.get(position));
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return questions.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE：数据刷新时重建页面
			return -2;
		}
	}

	private void updatePageNumber() {
		// Shows a one-based position; for example, currentPosition 0 of 4 questions reads 1/4.
		pageNumText.setText((currentPosition + 1) + "/" + questions.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		//保存当前页面的答案
		saveCurrentQuestion();
		// Assigned only after the save, because saveCurrentQuestion uses currentPosition to find
		// the page being left; in the other order, the answers on that page would not be written
		// back.
		currentPosition = position;
		//更新当前页码状态
		updatePageNumber();
		//更新翻页按钮
		updatePageButtons();
	}

	/**
	 * 保存当前页面中的答案到question
	 */
	private void saveCurrentQuestion() {
		// Fetches the page fragment at currentPosition from the adapter and writes its question
		// into the list, so allQuestionsDone and buildSubmitModel see the latest answers.
		BaseQuestion ques = ((QuestionAnswerFragment) pagerAdapter.instantiateItem(viewPager, currentPosition)).getQuestion();
		questions.set(currentPosition, ques);
	}

	/**
	 * 更新翻页按钮
	 */
	private void updatePageButtons() {
		//列表非空时根据当前页更新按钮
		if (!NetworkUtil.isEmpty(questions)) {
			// currentPosition==0 判断是当前页面是否位于最开头
			if (currentPosition == 0) {
				//禁用向前按钮
				leftPageButton.setEnabled(false);
				//有下一页时启用向后按钮
				rightPageButton.setEnabled(questions.size() > 1);
			} else if (currentPosition == questions.size() - 1) {
				//位于最后一页
				//已经有上一页，启用左键
				leftPageButton.setEnabled(true);
				//右键禁用
				rightPageButton.setEnabled(false);
			} else {
				//上下页按钮可用
				leftPageButton.setEnabled(true);
				// Example with 4 questions: index 0 enables only right, index 3 enables only left,
				// and indices 1 and 2 enable both; a single question leaves both disabled, because
				// index 0 with size 1 fails the size > 1 test.
				rightPageButton.setEnabled(true);
			}
		} else {
			//列表为空，按键全部禁用（变成灰色）
			leftPageButton.setEnabled(false);
			rightPageButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_page_button:
			if (currentPosition > 0) {
				// setCurrentItem fires onPageSelected, which saves the page and updates
				// currentPosition, the counter and the buttons; the counter update after it
				// repeats that step.
				viewPager.setCurrentItem(currentPosition - 1);
				updatePageNumber();
			} else {
				ToastUtil.showNoticeToast(this.getActivity(), R.string.msg_first_page);
			}
			break;
		case R.id.right_page_button:
			if (currentPosition < questions.size() - 1) {
				viewPager.setCurrentItem(currentPosition + 1);
				updatePageNumber();
			} else {
				ToastUtil.showNoticeToast(this.getActivity(), R.string.msg_last_page);
			}
			break;
		case R.id.left_area:
			// The top bar's left area finishes the host activity, the same as onBackPressed.
			this.getActivity().finish();
			break;
		case R.id.right_area:
			if (questions != null && questions.size() > 0) {
				// The shown page is saved first so its latest answer counts in allQuestionsDone
				// and in the submitted data; with no questions, this area does nothing.
				saveCurrentQuestion();
				//判断questions是不是全部被用户操作过
				if (allQuestionsDone()) {
					//跳转到第二界面
					openCommitStepTwo();
				} else {
					// If any question is not done, a confirm dialog appears, and
					// CommitConfirmListener calls openCommitStepTwo, so the user can still submit.
					showChooseDialog(R.string.msg_commit_confirm, new CommitConfirmListener(this));
				}
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 判断questions是不是全部被用户操作过<br/>
	 * false:有部分未操作，需要点击next显示对话框；继续回答；退出<br/>
	 * true:全部操作过跳转到下一下页面
	 * @return
	 */
	private boolean allQuestionsDone() {
		// A null or empty list counts as done, but the right_area case only calls this when at
		// least one question exists.
		if (questions != null && questions.size() > 0) {
			for (BaseQuestion q : questions) {
				if (!q.done) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * 显示选择对话框，并指定事件监听器
	 * @param messageId 对话框文本资源ID
	 * @param listener 事件监听器
	 */
	private void showChooseDialog(int messageId, DialogInterface.OnClickListener listener) {
		// Builds the dialog with the cancel and sure texts, a DismissListener and the given
		// listener, then shows it at once.
		DialogUtil.createChooseDialog(this.getActivity(), getString(messageId), getString(R.string.cancel), getString(R.string.sure), new DismissListener(
				this), listener).show();
	}

	/**
	 * 打开提交两步骤第二步界面
	 */
	final void openCommitStepTwo() {
		// 数据打包传入第二个界面
		Intent intent = new Intent();
		// Package-private so CommitConfirmListener can call it; the submit model and error rate
		// are built from the list the pages saved into.
		intent.putExtra("card_detail_model", buildSubmitModel());
		intent.putExtra("error_rate", calculateErrorRate());
		intent.putExtra("src", "HomeworkCardActivity");
        intent.putExtra("homework_id", homeworkId);
        intent.putExtra("homeworktitle", title);
		intent.setClass(this.getActivity(), HomeworkCommitStepTwoView.class);
		this.startActivity(intent);
	}

	/**
	 * 构建答案卡提交结构数据。
	 * 
	 * @return 答案卡提交结构数据
	 */
	private HomeworkCardSubmitModel buildSubmitModel() {
		HomeworkCardSubmitModel model = new HomeworkCardSubmitModel();
		// One answer entry is added per question, in list order; a type outside the four cases
		// still adds an entry, with nothing set by the switch.
		for (int i = 0; i < questions.size(); i++) {
			HomeworkCardSubmitQuestionModel questionModel = new HomeworkCardSubmitQuestionModel();
			switch (questions.get(i).getType()) {
			// 文本类型
			case Question.TYPE_SINGLE_CHOICE:
				TextQuestion question1 = (TextQuestion) questions.get(i);
				questionModel.type = Question.TYPE_SINGLE_CHOICE;
				questionModel.response = question1.getResponse();
				break;
			// 选项
			case Question.TYPE_MULTIPLE_CHOICE:
				ListQuestion question2 = (ListQuestion) questions.get(i);
				questionModel.type = Question.TYPE_MULTIPLE_CHOICE;
				questionModel.response = question2.getResponse();
				break;
			// 填空
			case Question.TYPE_JUDGE:
				BlankQuestion question3 = (BlankQuestion) questions.get(i);
				questionModel.type = Question.TYPE_JUDGE;
				questionModel.response = question3.getResponse();
				break;
			// 上传文件
			case Question.TYPE_ATTACHMENT:
				AttachmentQuestion question4 = (AttachmentQuestion) questions.get(i);
				questionModel.type = Question.TYPE_ATTACHMENT;
				// addAll at index 0 puts the files of each later attachment question before
				// earlier ones: files [a] from question 2 and then [b] from question 4 end as [b,
				// a]. Attachment entries carry a type but no response.
				model.attachments.addAll(0, question4.getFiles());
				model.attachInfo.addAll(0, question4.getAttachInfo());
				break;
			}

			model.answerCard.questionsAnswerList.add(questionModel);
		}
		return model;
	}

	/**
	 * 计算错误率
	 * 
	 * @return
	 */
	private int calculateErrorRate() {
		// Only the three answerable types are counted; attachment questions add to neither wrong
		// nor total.
		int wrong = 0, total = 0;

		if (!NetworkUtil.isEmpty(questions)) {
			for (BaseQuestion q : questions) {
				if (q.getType() == Question.TYPE_SINGLE_CHOICE) {
					total++;
					if (!((TextQuestion) q).isCorrect()) {
						wrong++;
					}
				} else if (q.getType() == Question.TYPE_MULTIPLE_CHOICE) {
					total++;
					if (!((ListQuestion) q).isCorrect()) {
						wrong++;
					}
				} else if (q.getType() == Question.TYPE_JUDGE) {
					total++;
					if (!((BlankQuestion) q).isCorrect()) {
						wrong++;
					}
				}
			}
		}

		// Example: 1 wrong of 3 gives 0.333, which times 100 rounds to 33; with no countable
		// questions, -0.01 times 100 rounds to -1.
		float errorRate = total == 0 ? -0.01f : 1.0f * wrong / total;
		int round = Math.round(errorRate * 100);

		return round;
	}

	public void loadQuestions(ArrayList<BaseQuestion> questions, String homeworkId, String title) {
		// The list is kept by reference, so the answers saved by saveCurrentQuestion also appear
		// in the caller's list.
		this.questions = questions;
		this.homeworkId = homeworkId;
		this.title = title;
		// Needs onCreateView to have run, since it uses viewPager and the page buttons; each call
		// replaces the adapter.
		initViewPager();
		// Reset after the new adapter is in place, so the counter and buttons describe the first
		// page of the new list.
		currentPosition = 0;
		updatePageNumber();
		updatePageButtons();
	}
}
