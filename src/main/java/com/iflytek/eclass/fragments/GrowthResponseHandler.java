/*
 * Handles one page of the growth timeline. On success the page is appended to growthData, and each
 * new entry becomes a typed model by its "type" field and goes to addItem or handleFeed. A header
 * placeholder is kept at the front of itemData, the list height is recomputed and message 1 goes
 * to handler2. A full page of 10 advances currentPage. Both outcomes set scrollFlagA, call
 * resetScroll and end the pull-to-refresh.
 */
package com.iflytek.eclass.fragments;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.iflytek.eclass.models.AppraiseItemGetModel;
import com.iflytek.eclass.models.FeedModel;
import com.iflytek.eclass.models.RemarkModel;
import com.iflytek.eclass.models.ScoreGetModel;
import com.iflytek.eclass.utilities.ListUtils;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.Header;

class GrowthResponseHandler extends TextHttpResponseHandler {
    final ArchiveFragment fragment;

    GrowthResponseHandler(final ArchiveFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] errorResponse,
                          String responseString, Throwable throwable) {

        if (fragment.listHeaderView.getVisibility() == View.VISIBLE) {
            fragment.listHeaderView.setVisibility(View.GONE);
        }

        fragment.growthNoDataView.setVisibility(View.GONE);

        // With items already shown, a failure only toasts and keeps the list; with none, the full
        // failure view replaces it.
        if (fragment.itemData.size() > 0) {

            NetAlertEnum.showHttpFailureToast(statusCode);
        } else {
            fragment.growthLoadFailureView.setVisibility(View.VISIBLE);
        }

        fragment.scrollFlagA = true;
        // Marks the last growth request as failed; onSuccess sets it back to true.
        fragment.hasNetwork = false;
        fragment.resetScroll();
        fragment.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onSuccess(int statusCode, Header[] errorResponse,
                          String responseString) {

        Gson gson;
        // Zeroed for each response; the height call below subtracts itemCount from itemData's size
        // when needsRefresh is set.
        fragment.itemCount = 0;
        fragment.hasNetwork = true;
        if (fragment.listHeaderView.getVisibility() == View.VISIBLE) {
            fragment.listHeaderView.setVisibility(View.GONE);
        }
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        Type utilType = new GrowthListTypeToken(this).getType();
        ArrayList<Map<String, Object>> growthLists = (ArrayList<Map<String, Object>>) gson
                .fromJson(responseString, utilType);
        // tempLists holds only the entries of this page; its size decides
        // paging below.
        int firstNew = fragment.growthData.size();
        fragment.growthData.addAll(growthLists);
        ArrayList<Map<String, Object>> tempLists = new ArrayList<Map<String, Object>>();
        tempLists.addAll(growthLists);
        // Only the entries added by this page are visited: with 10 already loaded and a page of
        // 10, index runs from 10 to 19.
        for (int index = firstNew; index < fragment.growthData.size(); index++) {
            // Empty maps are skipped. Otherwise "data" is written back to JSON and reparsed as the
            // model for its type, because the list parse left it as generic maps and lists.
            if (fragment.growthData.get(index).size() > 0) {
                Type type = new ObjectTypeToken(this).getType();
                String itemDatas = gson
                        .toJson(fragment.growthData.get(index).get("data"),
                                type).toString();
                // The type must arrive as a JSON string: Gson reads a bare number into an Object
                // as a Double, which equals none of "1" to "4". Any unmatched type is skipped.
                if (fragment.growthData.get(index).get("type").equals("1")) {
                    Type itemType = new AppraiseItemTypeToken(this).getType();
                    AppraiseItemGetModel appraiseItem = gson.fromJson(
                            itemDatas, itemType);
                    fragment.addItem(appraiseItem, "1",
                            appraiseItem.getAppraiseItemName());
                } else if (fragment.growthData.get(index).get("type").equals("2")) {
                    Type itemType = new ScoreTypeToken(this).getType();
                    ScoreGetModel score = gson
                            .fromJson(itemDatas, itemType);
                    fragment.addItem(score, "2", score.getSubjectName());

                } else if (fragment.growthData.get(index).get("type").equals("3")) {
                    Type itemType = new RemarkTypeToken(this).getType();
                    RemarkModel remark = gson
                            .fromJson(itemDatas, itemType);
                    fragment.addItem(remark, "3", remark.getRemarkName());
                } else if (fragment.growthData.get(index).get("type").equals("4")) {
                    Type itemType = new FeedTypeToken(this).getType();
                    FeedModel feed = gson
                            .fromJson(itemDatas, itemType);
                    fragment.handleFeed(feed);
                }
            }
        }
        if (fragment.growthData.size() > 0) {
            // Inserts a "" item of type "0" at the front only when itemTypes is empty or doesn't
            // already start with "0", so later pages keep a single header entry.
            if ((fragment.itemTypes.size() > 0 && !fragment.itemTypes.get(0)
                    .equals("0")) || fragment.itemTypes.size() == 0) {
                fragment.itemData.add(0, "");
                fragment.itemTypes.add(0, "0");

            }
            // After a pull-down, which clears needsRefresh, 0 is passed; later pages pass
            // itemData's size minus itemCount.
            fragment.listHeight = ListUtils.setListViewHeightBasedOnChildren(
                    fragment.growthListView, fragment.listHeight,
                    fragment.needsRefresh ? fragment.itemData.size()
                            - fragment.itemCount : 0);

            fragment.handler2.sendEmptyMessage(1);

            // A page of exactly 10 entries means more may follow, so currentPage advances; a page
            // of 7 stops paging with hasMoreGrades false.
            if (tempLists.size() == 10) {
                fragment.currentPage = fragment.currentPage + 1;
                fragment.hasMoreGrades = true;
            } else {
                fragment.hasMoreGrades = false;
            }

            if (!fragment.needsRefresh)
                fragment.needsRefresh = true;
            fragment.pendingLoad = fragment.hasMoreGrades;
            fragment.scrollFlagA = true;
            fragment.resetScroll();

        } else {
            // No growth data at all: the header placeholder is added only if itemData is still
            // empty, and paging stops.
            if (fragment.itemData.size() == 0) {
                fragment.itemData.add(0, "");
                fragment.itemTypes.add(0, "0");
                fragment.listHeight = ListUtils.setListViewHeightBasedOnChildren(
                        fragment.growthListView, fragment.listHeight, 0);
                fragment.handler2.sendEmptyMessage(1);
            }
            fragment.hasMoreGrades = false;
            if (!fragment.needsRefresh)
                fragment.needsRefresh = true;
            fragment.pendingLoad = fragment.hasMoreGrades;
            fragment.scrollFlagA = true;
            fragment.resetScroll();
        }
        fragment.refreshLayout.onRefreshComplete();
    }

}
