/*
 * Handles the test score more bar and the write send word button. With a network, a more bar click
 * for a subject with over two scores toggles the score list between expanded and collapsed, using
 * fragment.isLoading as the expanded flag. With two or fewer scores, the click falls through to
 * the send word case. Without a network, every click only shows a toast.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.views.ArchiveSendWordView;
import com.iflytek.utilities.NetworkUtil;

class ScoreMoreClickListener implements View.OnClickListener {
    final ArchiveFragment fragment;

    ScoreMoreClickListener(final ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = null;
        if(NetworkUtil.isNetworkAvailable()){
            switch (v.getId()) {
                case R.id.archive_test_score_more:
                    // Uses the same selectedSubject index as the chart and adapter.
                    // SubjectTabClickListener resets isLoading to false whenever it collapses the
                    // list on a tab switch, keeping the flag in step with the label.
                    if (fragment.testScoreLists
                            .get(fragment.selectedSubject).size() > 2) {
                        if (!fragment.isLoading) {
                            // Expand: ScoreResponseHandler uses this false form of the call when
                            // every score fits, and the label switches to up more.
                            ListUtils.setListViewHeightBasedOnChildren(
                                    fragment.testListView, false, 2);
                            fragment.testMoreImage
                                    .setImageResource(R.drawable.archive_up_more);
                            fragment.testMoreText
                                    .setText(R.string.archive_up_more);
                            fragment.isLoading = true;
                        } else {
                            // Collapse back to the true form, which ScoreResponseHandler uses for
                            // three or more scores, together with the down more label.
                            ListUtils.setListViewHeightBasedOnChildren(
                                    fragment.testListView, true, 2);
                            fragment.testMoreImage
                                    .setImageResource(R.drawable.archive_down_more);
                            fragment.testMoreText
                                    .setText(R.string.archive_down_more);
                            fragment.isLoading = false;
                        }
                        break;
                    }
                    // with two or fewer scores the click is handled like the send word button
                case R.id.writer_send_word_btn:

                    intent = new Intent();
                    intent.setClass(fragment.app.getApplicationContext(), ArchiveSendWordView.class);
                    // The activity starts with REQUEST_SEND_WORD only while the write button is
                    // visible, so a fall-through from the more bar does nothing when it is hidden.
                    if (fragment.writeSendWordButton.getVisibility() == View.VISIBLE) {
                        fragment.startActivityForResult(intent, ArchiveFragment.REQUEST_SEND_WORD);
                    }
                    break;
                default:
                    break;
            }
        } else {
            NetAlertEnum.NO_NET.showToast();
        }
    }
}
