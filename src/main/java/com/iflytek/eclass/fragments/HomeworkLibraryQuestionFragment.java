/*
 * Shows homework questions one per page in a ViewPager, lets the user step through them with
 * previous and next buttons, and passes the collected answers on to HomeworkCommitStepTwoView. The
 * inflating override builds the widgets, and loadQuestions must come after it: it supplies the
 * list, installs a pager adapter and resets to the first page. Each page change and the submit
 * click first copy the visible page's question back into the shared questions list, so
 * buildSubmitModel and computeErrorRate read the latest answers. currentPage is the single index
 * that keeps the pager, the buttons and the page label in step.
 */
package com.iflytek.eclass.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ad;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.HomeworkCardSubmitModel;
import com.iflytek.eclass.models.HomeworkCardSubmitQuestionModel;
import com.iflytek.eclass.questions.AttachmentQuestion;
import com.iflytek.eclass.questions.BaseQuestion;
import com.iflytek.eclass.questions.FillInQuestion;
import com.iflytek.eclass.questions.MultipleChoiceQuestion;
import com.iflytek.eclass.questions.SingleChoiceQuestion;
import com.iflytek.eclass.utilities.DialogUtil;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.HomeworkCommitStepTwoView;
import com.iflytek.utilities.TextEncoder;
import com.iflytek.utilities.TopBar;

import java.io.File;
import java.util.ArrayList;

// 回家作业习题库，习题内容
public class HomeworkLibraryQuestionFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String TAG = "HomeworkLibraryQuestionFragment";

    /**
     * Stays empty until loadQuestions runs, and is then sent unchanged as the "homework_id" extra
     * on submit.
     */
    String homeworkId = "";
    private ViewPager viewPager;

    private Button prevButton;
    private Button nextButton;
    private TextView pageNumText;
    private TopBar topBar;

    /**
     * Zero-based index into questions of the page on screen; onPageSelected and loadQuestions are
     * the only places that change it.
     */
    private int currentPage;
    private QuestionPagerAdapter pagerAdapter;
    /**
     * Shared by the adapter, the answer saving, the submit model and the error rate, so replacing
     * it changes all of them at once.
     */
    private ArrayList<BaseQuestion> questions;

    /**
     * Builds a fresh adapter on each call, so a second loadQuestions rebuilds every page, and
     * registers this fragment so onPageSelected runs when the page changes.
     */
    private void initPage() {
        pagerAdapter = new QuestionPagerAdapter(s());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

    }

    private void setupWidgets(View view) {
        viewPager = (ViewPager)view.findViewById(R.id.view_pager);

        prevButton = (Button)view.findViewById(R.id.left_page_button);
        nextButton = (Button)view.findViewById(R.id.right_page_button);
        pageNumText = (TextView)view.findViewById(R.id.page_num_text);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Both buttons stay disabled until loadQuestions calls updatePageButtons with a real page
        // count.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
    }

    /**
     * Enables buttons by position. With three questions, page 1 enables both and page 2 enables
     * only previous; with one question, page 0 disables both because size() > 1 is false. When
     * TextEncoder.isEmpty reports the list empty, both are disabled.
     */
    private void updatePageButtons() {

        if (!TextEncoder.isEmpty(questions)) {
            if (currentPage == 0) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(questions.size() > 1);
            } else if (currentPage == questions.size() - 1) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        } else {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
    }

    private void updatePageNumber() {
        // The label is one-based: index 2 of four questions shows "3/4".
        pageNumText.setText((currentPage + 1) + "/" + questions.size());
    }

    private void setupTopBar(View view) {
        topBar = (TopBar)view.findViewById(R.id.top_bar);
        topBar.setup(true, R.string.lib_task, this);
        topBar.setRightText(R.string.next_step);
        topBar.setRightListener(this);
    }

    /**
     * The inline listener, which only closes the dialog, is passed beside the cancel text; the
     * caller's listener is passed beside the confirm text.
     */
    private void showChooseDialog(int msgResId, DialogInterface.OnClickListener listener) {
        DialogUtil.createChooseDialog(getActivity(), b(msgResId), b(R.string.cancel),
                b(R.string.sure), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, listener).show();
    }

    /**
     * Adds one answer entry per question in list order; a type outside 1 to 4 still adds an entry
     * with default fields. Each cast depends on getType matching the concrete subclass. Type 4
     * entries carry no response. Their files and info go to the front through addAll(0, ...), so
     * with two attachment questions the second one's files come before the first one's.
     */
    final HomeworkCardSubmitModel buildSubmitModel() {

        HomeworkCardSubmitModel answerModel = new HomeworkCardSubmitModel();
        int size = questions.size();

        for (int i = 0; i < size; i++) {
            HomeworkCardSubmitQuestionModel modelQuestions = new HomeworkCardSubmitQuestionModel();

            int type = questions.get(i).getType();

            // 1 单选, 2 多选, 3 填空, 4 附件
            switch (type) {
                case 1:
                    SingleChoiceQuestion question1 = (SingleChoiceQuestion)questions.get(i);
                    modelQuestions.type = 1;
                    modelQuestions.response = question1.getResponse();
                    break;
                case 2:
                    MultipleChoiceQuestion question2 = (MultipleChoiceQuestion)questions.get(i);
                    modelQuestions.type = 2;
                    modelQuestions.response = question2.getResponse();
                    break;
                case 3:
                    FillInQuestion question3 = (FillInQuestion)questions.get(i);
                    modelQuestions.type = 3;
                    modelQuestions.response = question3.getResponse();
                    break;
                case 4:
                    AttachmentQuestion question4 = (AttachmentQuestion)questions.get(i);
                    modelQuestions.type = 4;

                    ArrayList<File> filePaths = question4.getAttachmentFiles();
                    answerModel.attachments.addAll(0, filePaths);
                    answerModel.attachInfo.addAll(0, question4.getAttachInfo());

                    break;
                default:
                    break;
            }

            answerModel.answerCard.questionsAnswerList.add(modelQuestions);

        }

        return answerModel;
    }

    /**
     * A null or empty list counts as fully answered; otherwise the loop stops at the first
     * question whose answered flag is false.
     */
    private boolean isAllAnswered() {
        if (questions != null && questions.size() > 0) {
            for(BaseQuestion b : questions) {
                if (!b.answered) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Has to run while currentPage still names the page being left, because the fragment is looked
     * up and the question written back at that index.
     */
    private void saveCurrentAnswer() {
        QuestionFragment fragment = (QuestionFragment)pagerAdapter.instantiateItem(viewPager, currentPage);
        BaseQuestion question =fragment.getQuestion();
        questions.set(currentPage, question);
    }

    /**
     * Builds four questions, one of each type 1 to 4, indexed 1 to 4, all with the same HTML
     * content; only the first two get a score.
     */
    private void loadSampleQuestions() {

        questions = new ArrayList<BaseQuestion>();

        SingleChoiceQuestion question1 = new SingleChoiceQuestion();
        question1.index = 1;
        String contentString1 = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://question-bank.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        question1.content = contentString1;
        question1.score = 4;

        questions.add(question1);

        MultipleChoiceQuestion question2 = new MultipleChoiceQuestion();
        question2.index = 2;
        String contentString2 = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://question-bank.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        question2.content = contentString2;
        question2.score = 6;
        questions.add(question2);

        FillInQuestion question3 = new FillInQuestion();
        question3.index = 3;
        String contentString3 = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://question-bank.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        question3.content = contentString3;
        questions.add(question3);

        AttachmentQuestion question4 = new AttachmentQuestion();
        question4.index = 4;
        String contentString4 = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://question-bank.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        question4.content = contentString4;
        questions.add(question4);
    }

    /**
     * Keeps the caller's list reference, so answers later written back with questions.set end up
     * in that same list. The widgets from the inflating override must already exist.
     */
    public void loadQuestions(ArrayList<BaseQuestion> qs, String id) {

        questions = qs;
        homeworkId	= id;

        initPage();
        currentPage = 0;

        updatePageNumber();
        updatePageButtons();
    }

    // 计算错误率
    final int computeErrorRate() {
        // Starting at -0.01 means that with no question of types 1 to 3 the result is
        // Math.round(-1.0) = -1, which is kept apart from a real 0%.
        float f = -0.01f;
        int sumQuestion = 0;
        int sumError = 0;


        if (!TextEncoder.isEmpty(questions)) {
            // Type 4 (attachment) questions and any other type are skipped, so they count neither
            // as questions nor as errors.
            for (BaseQuestion b : questions) {
                if (b.getType() == 1) {
                    sumQuestion ++;
                    if (!((SingleChoiceQuestion)b).isCorrect()) {
                        sumError ++;
                    }
                } else if (b.getType() == 2) {
                    sumQuestion ++;
                    if (!((MultipleChoiceQuestion)b).isCorrect()) {
                        sumError ++;
                    }
                } else if(b.getType() == 3) {
                    sumQuestion ++;
                    if (!((FillInQuestion)b).isCorrect()) {
                        sumError ++;
                    }
                }
            }

        }

        if (sumQuestion != 0) {
            f = (float)sumError / (float)sumQuestion;
        }

        // Converts the ratio to a rounded percentage: 1 wrong of 3 gives 0.333 and then 33; 2
        // wrong of 3 gives 66.67 and then 67.
        int erroRat = Math.round(f * 100);

        return erroRat;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Starting with an empty list means the count and answer checks see a list, not null,
        // before loadQuestions supplies the real one.
        questions = new ArrayList<BaseQuestion>();
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homework_lib_questions, container, false);

        setupTopBar(view);
        // Runs before any loadQuestions call, which relies on viewPager, the buttons and the label
        // found here.
        setupWidgets(view);
        return view;
    }

    @Override
    public int a() {
        getActivity().finish();
        return 0;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {

        // 切换页面时保存前一个习题用户的答案
        saveCurrentAnswer();

        // The answer is already saved under the old index; only after that does currentPage move
        // to the new page and the label and buttons follow.
        currentPage = position;
        updatePageNumber();
        updatePageButtons();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_page_button:
             {
                 // The page change itself reaches onPageSelected, which updates currentPage. The
                 // toast covers a click at the first page even though updatePageButtons normally
                 // disables the button there.
                 if (currentPage > 0) {
                     viewPager.setCurrentItem(currentPage - 1);
                     updatePageNumber();
                 } else {
                     ToastUtil.showNoticeToast(getActivity(), R.string.msg_first_page);
                 }
             }
             break;
            case R.id.right_page_button: {
                // Mirrors the previous-button case: it moves forward only when a later question
                // exists and otherwise shows the last-page notice.
                if (currentPage < questions.size() - 1) {
                    viewPager.setCurrentItem(currentPage + 1);
                    updatePageNumber();
                } else {
                    ToastUtil.showNoticeToast(getActivity(), R.string.msg_last_page);
                }
            }
                break;

            case R.id.left_area:
            {
                getActivity().finish();
            }
            break;

            case R.id.right_area:
            {
                // 提交作业
                if (questions != null && questions.size() > 0) {
                    // 保存当前用户答案
                    saveCurrentAnswer();

                    // Saving first ensures the edits on the page being shown count toward the
                    // answered check, the submit model and the error rate. A fully answered set
                    // goes straight on; otherwise the user confirms first.
                    if (isAllAnswered()) {

                        Intent intent = new Intent();

                        intent.putExtra("card_detail_model", buildSubmitModel());
                        intent.putExtra("error_rate",	computeErrorRate());
                        intent.putExtra("src",	 "HomeworkCardActivity");
                        intent.putExtra("homework_id",	homeworkId);

                        intent.setClass(getActivity(), HomeworkCommitStepTwoView.class);
                        startActivity(intent);

                    } else {
                        // On confirm, sends the same four extras as the direct path, so the next
                        // screen receives identical data either way.
                        showChooseDialog(R.string.msg_commit_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                Intent intent = new Intent();

                                intent.putExtra("card_detail_model", buildSubmitModel());
                                intent.putExtra("src",	 "HomeworkCardActivity");
                                intent.putExtra("error_rate",	computeErrorRate());
                                intent.putExtra("homework_id",	homeworkId);
                                intent.setClass(getActivity(), HomeworkCommitStepTwoView.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
            break;
        }
    }

    /**
     * Reads the outer questions field on every call, so the page count and page content follow
     * whatever list loadQuestions last assigned.
     */
    public class QuestionPagerAdapter extends ad {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            super.destroyItem(container, position, object);
        }

        /**
         * The code returns the constant value itself, so every existing page is dropped and
         * rebuilt from the current list entry on a refresh.
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE：刷新时重新创建页面

            return -2;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new QuestionFragment wrapping the question at that position;
            // saveCurrentAnswer later reads the question back from it.
            return new QuestionFragment(questions.get(position));
        }

        @Override
        public int getCount() {
            return questions.size();
        }
    }
}
