/*
 * Shows the legend under an appraisal pie chart: up to three top positive and three top negative
 * items, plus an "other" row on each side, and hands the slice counts to a callback.
 * showStatistics does all the work. It fills the rows from an AppraiseGetModel, computes each
 * side's "other" count as that side's total minus its listed items, and builds the two slice lists
 * in a fixed order. hideBars hides both sides at once. Both constructors inflate the same layout
 * and look up every row and label once.
 */
package com.iflytek.eclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.AppraiseGetModel;
import com.iflytek.eclass.models.AppraiseStatisticModel;

import java.util.ArrayList;

public class PieDataView extends LinearLayout {
    /**
     * Each side has an outer layout that shows or hides the whole side. Each row has its own
     * layout to show or hide it and a text label. The negative fields mirror the positive ones.
     */
    private LinearLayout positiveLayout;
    private LinearLayout posTop1Layout;
    private LinearLayout posTop2Layout;
    private LinearLayout posTop3Layout;
    private LinearLayout posOtherLayout;
    private TextView posTop1Text;
    private TextView posTop2Text;
    private TextView posTop3Text;
    private TextView posOtherText;
    private LinearLayout negativeLayout;
    private LinearLayout negTop1Layout;
    private LinearLayout negTop2Layout;
    private LinearLayout negTop3Layout;
    private LinearLayout negOtherLayout;
    private TextView negTop1Text;
    private TextView negTop2Text;
    private TextView negTop3Text;
    private TextView negOtherText;

    public PieDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PieDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // hideBars and showStatistics use these fields, so this lookup runs in every constructor.
        // An id missing from load_pie_bottom leaves its field null.
        inflate(context, R.layout.load_pie_bottom, this);
        posTop1Layout = (LinearLayout) findViewById(R.id.posTop1_lay);
        posTop2Layout = (LinearLayout) findViewById(R.id.posTop2_lay);
        posTop3Layout = (LinearLayout) findViewById(R.id.posTop3_lay);
        posOtherLayout = (LinearLayout) findViewById(R.id.posOther_lay);
        positiveLayout = (LinearLayout) findViewById(R.id.positive_lay);
        posTop1Text = (TextView) findViewById(R.id.posTop1_tv);
        posTop2Text = (TextView) findViewById(R.id.posTop2_tv);
        posTop3Text = (TextView) findViewById(R.id.posTop3_tv);
        posOtherText = (TextView) findViewById(R.id.posOther_tv);
        negTop1Layout = (LinearLayout) findViewById(R.id.negTop1_lay);
        negTop2Layout = (LinearLayout) findViewById(R.id.negTop2_lay);
        negTop3Layout = (LinearLayout) findViewById(R.id.negTop3_lay);
        negOtherLayout = (LinearLayout) findViewById(R.id.negother_lay);
        negativeLayout = (LinearLayout) findViewById(R.id.negtive_lay);
        negTop1Text = (TextView) findViewById(R.id.negTop1_tv);
        negTop2Text = (TextView) findViewById(R.id.negTop2_tv);
        negTop3Text = (TextView) findViewById(R.id.negTop3_tv);
        negOtherText = (TextView) findViewById(R.id.negOther_tv);
    }

    /**
     * Hides only the two outer side layouts. The rows inside keep their state and no callback
     * runs.
     */
    public void hideBars() {
        negativeLayout.setVisibility(View.GONE);
        positiveLayout.setVisibility(View.GONE);
    }

    /**
     * appraiseData and callback must be non-null. Each call ends in exactly one callback method:
     * callBackNone when getTotal() is zero or less, callBack otherwise.
     */
    public void showStatistics(AppraiseGetModel appraiseData,
                               PieDataCallback callback) {
        // Both lists start empty and are filled in the order the slices are added below.
        // callBackNone receives neither list.
        ArrayList<Integer> positiveData = new ArrayList<Integer>();
        ArrayList<Integer> negtiveData = new ArrayList<Integer>();

        if (appraiseData.getTotal() > 0) {
            // These casts require the model to return ArrayList instances. A null list fails at
            // the size() call below.
            ArrayList<AppraiseStatisticModel> positiveList = (ArrayList<AppraiseStatisticModel>) appraiseData.getAppraiseTop();
            ArrayList<AppraiseStatisticModel> negativeList = (ArrayList<AppraiseStatisticModel>) appraiseData.getCriticizeTop();
            // One format string, filled with a name and a count, labels every row, including both
            // "other" rows.
            String str_top = getResources().getString(R.string.archive_pieview_ceontent);
            // Lists longer than three match no case, so this side's visibility and rows keep
            // whatever they showed before. Every entry still goes into the slice data below.
            switch (positiveList.size()) {
                case 0:
                    positiveLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    positiveLayout.setVisibility(View.VISIBLE);
                    posTop1Layout.setVisibility(View.VISIBLE);
                    String content1 = String.format(str_top, positiveList.get(0).getAppraiseName(),positiveList.get(0).getTotalItem());
                    posTop1Text.setText(content1);
                    posTop2Layout.setVisibility(View.GONE);
                    posTop3Layout.setVisibility(View.GONE);
                    // Each case hides the "other" row. It is decided again after the sums below.
                    posOtherLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    positiveLayout.setVisibility(View.VISIBLE);
                    posTop1Layout.setVisibility(View.VISIBLE);
                    String content11 = String.format(str_top, positiveList.get(0).getAppraiseName(),positiveList.get(0).getTotalItem());
                    posTop1Text.setText(content11);
                    posTop2Layout.setVisibility(View.VISIBLE);
                    String content12 = String.format(str_top, positiveList.get(1).getAppraiseName(),positiveList.get(1).getTotalItem());
                    posTop2Text.setText(content12);
                    posTop3Layout.setVisibility(View.GONE);
                    posOtherLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    positiveLayout.setVisibility(View.VISIBLE);
                    posTop1Layout.setVisibility(View.VISIBLE);
                    String content111 = String.format(str_top, positiveList.get(0).getAppraiseName(),positiveList.get(0).getTotalItem());
                    posTop1Text.setText(content111);
                    posTop2Layout.setVisibility(View.VISIBLE);
                    String content112 = String.format(str_top, positiveList.get(1).getAppraiseName(),positiveList.get(1).getTotalItem());
                    posTop2Text.setText(content112);
                    posTop3Layout.setVisibility(View.VISIBLE);
                    String content113 = String.format(str_top, positiveList.get(2).getAppraiseName(),positiveList.get(2).getTotalItem());
                    posTop3Text.setText(content113);
                    posOtherLayout.setVisibility(View.GONE);
                    break;
            }

            // The negative side uses the same size cases on its own rows.
            switch (negativeList.size()) {
                case 0:
                    negativeLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    negativeLayout.setVisibility(View.VISIBLE);
                    negTop1Layout.setVisibility(View.VISIBLE);
                    String content21 = String.format(str_top, negativeList.get(0).getAppraiseName(),negativeList.get(0).getTotalItem());
                    negTop1Text.setText(content21);
                    negTop2Layout.setVisibility(View.GONE);
                    negTop3Layout.setVisibility(View.GONE);
                    negOtherLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    negativeLayout.setVisibility(View.VISIBLE);
                    negTop1Layout.setVisibility(View.VISIBLE);
                    String content211 = String.format(str_top, negativeList.get(0).getAppraiseName(),negativeList.get(0).getTotalItem());
                    negTop1Text.setText(content211);
                    negTop2Layout.setVisibility(View.VISIBLE);
                    String content212 = String.format(str_top, negativeList.get(1).getAppraiseName(),negativeList.get(1).getTotalItem());
                    negTop2Text.setText(content212);
                    negTop3Layout.setVisibility(View.GONE);
                    negOtherLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    negativeLayout.setVisibility(View.VISIBLE);
                    negTop1Layout.setVisibility(View.VISIBLE);
                    String content211111 = String.format(str_top, negativeList.get(0).getAppraiseName(),negativeList.get(0).getTotalItem());
                    negTop1Text.setText(content211111);
                    negTop2Layout.setVisibility(View.VISIBLE);
                    String content222 = String.format(str_top, negativeList.get(1).getAppraiseName(),negativeList.get(1).getTotalItem());
                    negTop2Text.setText(content222);
                    negTop3Layout.setVisibility(View.VISIBLE);
                    String content233 = String.format(str_top, negativeList.get(2).getAppraiseName(),negativeList.get(2).getTotalItem());
                    negTop3Text.setText(content233);
                    negOtherLayout.setVisibility(View.GONE);
                    break;
            }

            // tmp adds up the counts of the listed positive items. Each count is also added to
            // positiveData in list order, cast to int.
            int tmp = 0;
            for (int i = 0; i < positiveList.size(); i++) {
                positiveData.add((int) positiveList.get(i).getTotalItem());
                tmp += positiveList.get(i).getTotalItem();
            }

            // Example: appraiseNum 10 with listed counts 4 and 3 gives tmp 7. The "other" row then
            // shows 3, and 3 is added after the listed slices. With appraiseNum 7 the row is
            // hidden and no extra slice is added.
            if (appraiseData.getAppraiseNum() - tmp > 0) {
                posOtherLayout.setVisibility(View.VISIBLE);
                int posOther = (int) (appraiseData.getAppraiseNum() - tmp);
                String content31 = String.format(str_top, "其他", posOther);
                posOtherText.setText(content31);
                positiveData.add(posOther);
            } else {
                posOtherLayout.setVisibility(View.GONE);
            }

            // The negative total is summed back to front. The sum is the same; order only matters
            // for negtiveData.
            int tmp2 = 0;
            for (int i = negativeList.size() - 1; i >= 0; i--) {
                tmp2 += negativeList.get(i).getTotalItem();
            }

            // On this side, the "other" slice goes into negtiveData before the listed items.
            // Example: citicizeNum 6 with listed counts 2 and 1 gives tmp2 3, so "other" is 3 and
            // negtiveData ends as [3, 1, 2].
            if (appraiseData.getCiticizeNum() - tmp2 > 0) {
                negOtherLayout.setVisibility(View.VISIBLE);
                int negOther = (int) (appraiseData.getCiticizeNum() - tmp2);
                String content41 = String.format(str_top, "其他", negOther);
                negOtherText.setText(content41);
                negtiveData.add(negOther);
            } else {
                negOtherLayout.setVisibility(View.GONE);
            }

            // Listed negative counts are added last to first, so the top item ends up at the end
            // of negtiveData.
            for (int i = negativeList.size() - 1; i >= 0; i--) {
                negtiveData.add((int) negativeList.get(i).getTotalItem());
            }

            callback.callBack(positiveData, negtiveData);
        } else {
            // With a total of zero or less, both sides are hidden and the empty lists are never
            // passed on.
            negativeLayout.setVisibility(View.GONE);
            positiveLayout.setVisibility(View.GONE);
            callback.callBackNone();

        }
    }

    /**
     * callBack receives the two slice lists in the orders built above. callBackNone signals that
     * there are no statistics to draw.
     */
    public interface PieDataCallback {
        void callBack(ArrayList<Integer> positiveData,
                      ArrayList<Integer> negtiveData);

        void callBackNone();
    }
}
