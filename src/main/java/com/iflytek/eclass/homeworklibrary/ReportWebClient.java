/*
 * Once the card report page finishes loading, starts its total_overview script with the fragment's
 * API url, classId, homeworkId and deadTime.
 */
package com.iflytek.eclass.homeworklibrary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ReportWebClient extends WebViewClient {

    final HomeworkCardReportFragment fragment;

    ReportWebClient(HomeworkCardReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.callJs("total_overview", fragment.url, fragment.classId, fragment.homeworkId, fragment.deadTime);
    }
}
