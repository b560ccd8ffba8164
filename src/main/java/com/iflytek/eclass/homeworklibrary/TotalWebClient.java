/*
 * Once the total report page finishes loading, starts its total_overview script with the
 * fragment's API url, classId and homeworkId.
 */
package com.iflytek.eclass.homeworklibrary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TotalWebClient extends WebViewClient {

    final HomeworkTotalReportFragment fragment;

    TotalWebClient(HomeworkTotalReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.callJs("total_overview", fragment.url, fragment.classId, fragment.homeworkId);
    }
}
