/*
 * Runs the answer page's error_overview script once the WebView finishes loading, passing the API
 * url and ids the fragment supplied at construction.
 */
package com.iflytek.eclass.homeworklibrary;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerWebClient extends WebViewClient {

    final AnswerStatisticFragment fragment;

    final String url;
    final String classId;
    final String homeworkId;
    final String questionId;

    AnswerWebClient(AnswerStatisticFragment fragment, String url, String classId, String homeworkId, String questionId) {
        this.fragment = fragment;
        this.url = url;
        this.classId = classId;
        this.homeworkId = homeworkId;
        this.questionId = questionId;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // this.url is the stored API url, not the url parameter of the page that just finished.
        fragment.callJs("error_overview", this.url, classId, homeworkId, questionId);
    }
}
