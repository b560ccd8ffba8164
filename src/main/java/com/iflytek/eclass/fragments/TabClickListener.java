/*
 * Handles the archive screen's buttons. The two tabs switch between the left and middle layouts,
 * the term arrows move gradeIndex through the grades and call changeTerm, and the head image opens
 * AlbumView. The active tab is disabled, so it fires no clicks until the other tab is chosen. The
 * second tab and both term arrows only show a toast when no network is available.
 */
package com.iflytek.eclass.fragments;

import android.content.Intent;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.eclass.views.AlbumView;
import com.iflytek.utilities.NetworkUtil;

class TabClickListener implements View.OnClickListener {
    final ArchiveFragment fragment;

    TabClickListener(final ArchiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.archive_tab_button1:
                fragment.tabButtonOne.setEnabled(false);
                fragment.tabButtonTwo.setEnabled(true);
                fragment.tabButtonOne.setTextColor(fragment.context
                        .getResources().getColor(R.color.archive_tab_color));
                fragment.tabButtonTwo
                        .setTextColor(fragment.context.getResources().getColor(
                                R.color.color_999));
                fragment.leftLayout.setVisibility(View.VISIBLE);
                fragment.middleLayout.setVisibility(View.GONE);
                fragment.tabBackgroundOne.setVisibility(View.VISIBLE);
                fragment.tabBackgroundTwo.setVisibility(View.GONE);
                // Unlike the second tab, this one refreshes without checking the network first.
                fragment.refreshData();
                fragment.archiveScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.archive_tab_button2:
                fragment.tabButtonOne.setEnabled(true);
                fragment.tabButtonTwo.setEnabled(false);
                fragment.tabButtonOne.setTextColor(fragment.context
                        .getResources().getColor(R.color.color_999));
                fragment.tabButtonTwo.setTextColor(fragment.context
                        .getResources().getColor(R.color.archive_tab_color));
                fragment.leftLayout.setVisibility(View.GONE);
                fragment.middleLayout.setVisibility(View.VISIBLE);
                fragment.tabBackgroundOne.setVisibility(View.GONE);
                fragment.tabBackgroundTwo.setVisibility(View.VISIBLE);
                if (NetworkUtil.isNetworkAvailable()) {
                    // loadArchive runs only on the first visit to this tab with a network.
                    // firstLoad then stays true, so later visits only call refreshData.
                    if (fragment.firstLoad == false) {
                        fragment.loadArchive();
                        fragment.firstLoad = true;
                    }
                    fragment.refreshData();
                    fragment.archiveScrollView.smoothScrollTo(0, 0);
                } else {
                    NetAlertEnum.NO_NET.showToast();
                    fragment.showNoData();
                }
                break;
            case R.id.archive_term_pre:

                if (!NetworkUtil.isNetworkAvailable()) {
                    NetAlertEnum.NO_NET.showToast();
                } else {
                    // Going back needs gradeIndex above 0 and a non-empty gradeInfos: from index 2
                    // a click moves to 1, and at 0 the no previous term toast appears. gradeIndex
                    // changes before changeTerm so the new term is loaded.
                    if (fragment.gradeIndex > 0 && fragment.gradeInfos.size() > 0) {
                        fragment.gradeIndex--;
                        fragment.changeTerm();
                    } else {
                        ToastUtil.showNoticeToast(
                                fragment.context,
                                fragment.context.getResources()
                                        .getString(
                                                R.string.archive_no_preterm));
                    }
                }

                break;
            case R.id.archive_term_next:
                if (!NetworkUtil.isNetworkAvailable()) {
                    NetAlertEnum.NO_NET.showToast();
                } else {
                    // With 3 grades only indexes 0 and 1 can advance. At 2, or with gradeInfos
                    // empty (where size - 1 is -1), the no next term toast shows instead.
                    if (fragment.gradeIndex < fragment.gradeInfos
                            .size() - 1) {
                        fragment.gradeIndex++;
                        fragment.changeTerm();
                    } else {
                        ToastUtil.showNoticeToast(
                                fragment.context,
                                fragment.context.getResources()
                                        .getString(
                                                R.string.archive_no_nextterm));
                    }

                }
                break;
            case R.id.archive_head_image:
                intent = new Intent(fragment.context, AlbumView.class);
                intent.putExtra("from", AlbumView.FROM_ARCHIVECUT);
                intent.putExtra("maxnum", 1);
                // Started with startActivity, so this listener receives no result back from
                // AlbumView.
                fragment.startActivity(intent);
                break;
            default:
                break;
        }

    }
}
