/*
 * Shows an answer analysis as a swipeable pager with one QuestionAnalysisFragment per question,
 * plus a horizontal strip of numbered cells marking the current question. onCreateView only
 * inflates the layout and binds the views. setQuestions must come afterwards, since it builds the
 * pager and strip adapters over the bound views. Both adapters read the shared questions list, and
 * the shared currentPage keeps them in step. Swiping updates it in onPageSelected, tapping a cell
 * updates it in onItemClick, and each path refreshes the strip.
 */
package com.iflytek.eclass.homeworklibrary;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.answer.AttachmentQuestion;
import com.iflytek.eclass.answer.BaseQuestion;
import com.iflytek.eclass.answer.BlankQuestion;
import com.iflytek.eclass.answer.ListQuestion;
import com.iflytek.eclass.answer.TextQuestion;
import com.iflytek.eclass.fragments.BaseFragment;
import com.iflytek.eclass.fragments.QuestionAnalysisFragment;
import com.iflytek.utilities.HorizontalListView;
import com.iflytek.utilities.NetworkUtil;
import com.iflytek.utilities.TopBar;

import java.util.ArrayList;

/**
 * 作业库作答分析
 */
public class LibraryAnalysisFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    public static final String TAG = "HomeworkLibraryAnalysisFragment";

    private TopBar topBar;
    private ViewPager pager;
    private HorizontalListView listView;

    /**
     * Index of the shown page; the strip cell at this index is drawn disabled.
     */
    private int currentPage;
    private QuestionPagerAdapter pageAdapter;
    private IndicatorAdapter indicatorAdapter;

    /**
     * Backs both adapters, whose counts come from its size, so it must be non-null before
     * setQuestions builds them.
     */
    private ArrayList<BaseQuestion> questions;

    private void setupIndicator() {
        indicatorAdapter = new IndicatorAdapter();
        listView.setAdapter(indicatorAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Builds a fixed sample list of twelve entries: the same TextQuestion nine times, then one
     * list, one blank and one attachment question. The repeats share one object, so their number
     * field stays 1 while the strip numbers the cells 1 to 12.
     */
    private void loadQuestions() {
        questions = new ArrayList<BaseQuestion>();

        TextQuestion tq = new TextQuestion();
        tq.number = 1;
        tq.title = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://assets.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        tq.userAnswer = "A";
        tq.correctAnswer = "B";
        tq.maxLength = 4;
        tq.content = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        tq.remark = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);
        questions.add(tq);

        ListQuestion lq = new ListQuestion();
        lq.number = 2;
        lq.title = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://assets.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        lq.maxCount = 4;
        lq.userAnswers = new ArrayList<String>();
        lq.userAnswers.add("C");
        lq.userAnswers.add("B");
        lq.correctAnswers = new ArrayList<String>();
        lq.correctAnswers.add("A");
        lq.correctAnswers.add("B");
        lq.content = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        lq.remark = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        questions.add(lq);

        BlankQuestion bq = new BlankQuestion();
        bq.number = 3;
        bq.title = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://assets.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        bq.userAnswer = "Y";
        bq.correctAnswer = "N";
        bq.content = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        bq.remark = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        questions.add(bq);

        AttachmentQuestion aq = new AttachmentQuestion();
        aq.number = 4;
        aq.title = "<div>\n" +
                " 看拼音，写汉字 。 \n" +
                " <br /> \n" +
                " <br /> \n" +
                " <img align=\"absMiddle\" src=\"http://assets.example/img/question/addQuestion/216/e3e4b3d3-0a60-4264-84ef-7692550d555e.gif\" width=\"300\" height=\"159\" />\n" +
                "</div>";
        aq.content = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        aq.remark = "<div>\n" +
                "  读准音节后正确、美观地书写。 \n" +
                "</div>";
        questions.add(aq);
    }

    private void bindViews(View rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        listView = (HorizontalListView) rootView.findViewById(R.id.horizontal_listview);
    }

    /**
     * A new adapter on each call, using the child fragment manager so the pages belong to this
     * fragment.
     */
    private void setupPager() {
        pageAdapter = new QuestionPagerAdapter(getChildFragmentManager());
        // A page re-created by the system has no question, so the pager keeps no pages to hand back
        // and builds them again from the loaded list.
        pager.setSaveEnabled(false);
        pager.setAdapter(pageAdapter);
        // This fragment receives page changes so the strip follows swipes.
        pager.setOnPageChangeListener(this);
    }

    private void initTopBar(View parentView) {
        topBar = (TopBar) parentView.findViewById(R.id.top_bar);
        topBar.setupLeft(true, R.string.task_analysis, this);
    }

    @Override
    public int onBackPressed() {
        getActivity().finish();
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homework_lib_analysis, container, false);

        initTopBar(rootView);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs bindViews to have run, as pager and listView are used here. Replacing the list resets
     * the selection to the first question and rebuilds both adapters.
     */
    public void setQuestions(ArrayList<BaseQuestion> questions) {
        this.questions = questions;
        currentPage = 0;

        setupPager();
        setupIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Saves the new index before redrawing so getView disables the right cell. It then scrolls
        // the strip to the index times dipToPx of 55, e.g. page 3 scrolls to three times that
        // width.
        currentPage = position;
        indicatorAdapter.notifyDataSetChanged();
        listView.scrollTo(currentPage * NetworkUtil.dipToPx(getActivity(), 55.0F));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_area:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Sets currentPage itself and redraws the strip, so the selection updates even when the
        // tapped page is the one already shown.
        currentPage = position;
        pager.setCurrentItem(position);
        indicatorAdapter.notifyDataSetChanged();
    }

    /**
     * FragmentStatePagerAdapter drops pages that leave the window and calls getItem again for
     * them, so each page is rebuilt from questions by position.
     */
    public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a fresh fragment on each call; the same question object may back several
            // pages.
            return new QuestionAnalysisFragment(questions.get(position));
        }
    }

    public class IndicatorAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return questions.size();
        }

        /**
         * Items are just their positions, since the strip needs only the index.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the TextView stored in a recycled cell's tag instead of looking it up again.
            TextView indicator = null;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_incator_horizontal_adapter, viewGroup, false);
                indicator = (TextView)view.findViewById(R.id.indicator_text);
                view.setTag(indicator);
            } else {
                indicator = (TextView)view.getTag();
            }

            // Cells are numbered one-based by position, not by the question's number field.
            indicator.setText(String.valueOf(i + 1));

            // Only the current page's cell is disabled and every other cell is re-enabled, which
            // matters because recycled cells keep their last state.
            if (i == currentPage) {
                indicator.setEnabled(false);
            } else {
                indicator.setEnabled(true);
            }

            return view;
        }
    }
}
