/*
 * Selects a subject tab. Every child of subjectContainer is cast to TextView: the clicked one gets
 * the selected state, text style and bottom drawable, and the others are cleared. The fragment
 * then switches to that subject, rebuilding the line chart from its first page and a new
 * ScoreAdapter, and sizes the list and more bar by score count.
 */
package com.iflytek.eclass.fragments;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.adapters.ScoreAdapter;
import com.iflytek.eclass.utilities.ListUtils;

import java.util.ArrayList;

class SubjectTabClickListener implements View.OnClickListener {
    final ArchiveFragment fragment;
    /**
     * Drawn under the selected tab. setCompoundDrawables uses the drawable's existing bounds, so
     * they must be set before it is passed in.
     */
    final Drawable drawable;

    SubjectTabClickListener(final ArchiveFragment fragment,
                            final Drawable drawable) {
        this.fragment = fragment;
        this.drawable = drawable;
    }

    @Override
    public void onClick(View v) {
        for (int k = 0; k < fragment.subjectContainer.getChildCount(); k++) {
            TextView tempText = (TextView) (fragment.subjectContainer
                    .getChildAt(k));
            if (tempText != v) {
                tempText.setSelected(false);
                tempText.setCompoundDrawables(null, null, null, null);
            } else {
                tempText.setSelected(true);
                tempText.setCompoundDrawables(null, null, null, drawable);
                ((TextView) (v)).setTextAppearance(
                        fragment.app.getApplicationContext(),
                        R.style.selctet_scroll_view_item_text);
                // The tab's view id is taken as the subject index, so ids must match positions in
                // testScoreLists, testDateLists and scoreList.
                fragment.selectSubject(v.getId());
                fragment.showFirstPage = true;
                fragment.lineChartView.setData(fragment.fragmentInstance,
                        fragment.showFirstPage,
                        fragment.testScoreLists.get(fragment.selectedSubject),
                        fragment.testDateLists.get(fragment.selectedSubject),
                        fragment.lineChartView.getHeight(),
                        fragment.screenWidth);
                fragment.scoreAdapter = new ScoreAdapter(
                        fragment.app.getApplicationContext(),
                        (ArrayList) fragment.scoreList
                                .get(fragment.selectedSubject).getScoreList(),
                        fragment.classId);
                fragment.testListView.setAdapter(fragment.scoreAdapter);
                int len = fragment.testScoreLists.get(fragment.selectedSubject)
                        .size();
                fragment.testListView.setVisibility(View.VISIBLE);
                // Same thresholds as ScoreResponseHandler: 0 scores hide the list, 1 or 2 show all
                // of them, and 3 or more start collapsed.
                if (len == 0) {
                    fragment.testListView.setVisibility(View.GONE);
                    fragment.testMoreLayout.setVisibility(View.GONE);
                } else if (len > 0 && len < 3) {
                    ListUtils.setListViewHeightBasedOnChildren(
                            fragment.testListView, false, 2);
                    fragment.testMoreLayout.setVisibility(View.GONE);
                } else if (3 <= len) {
                    fragment.testMoreImage
                            .setImageResource(R.drawable.archive_down_more);
                    fragment.testMoreText.setText(R.string.archive_down_more);
                    // Reset so the next more bar click in ScoreMoreClickListener expands the
                    // freshly collapsed list.
                    fragment.isLoading = false;
                    ListUtils.setListViewHeightBasedOnChildren(
                            fragment.testListView, true, 2);
                    fragment.testMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
