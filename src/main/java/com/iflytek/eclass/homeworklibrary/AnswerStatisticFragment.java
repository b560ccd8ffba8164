/*
 * Shows answer statistics for one question in a WebView. newInstance stores class, homework and
 * question ids as arguments. onCreateView reads them and builds the top bar title from the
 * question index. It then enables JavaScript, exposes AnswerJsBridge to the page as "Android",
 * loads a bundled page and installs an AnswerWebClient. Once the page finishes, that client uses
 * callJs to run error_overview with the API url and the three ids. callJs wraps each call in
 * try/catch, so script errors come back through Android.throwError and reach the log.
 */
package com.iflytek.eclass.homeworklibrary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.ApiUrls;
import com.iflytek.eclass.fragments.BaseFragment;
import com.iflytek.eclass.utilities.LogUtil;
import com.iflytek.utilities.TopBar;

/**
 * 答案统计
 *
 */
public class AnswerStatisticFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "HomeworkCardAnswerStatisticFragment";

    private WebView webView;
    private TopBar topBar;

    public static AnswerStatisticFragment newInstance(String classId, String homeworkId, String questionId) {
        Bundle b = new Bundle();
        b.putString("class_id", classId);
        b.putString("homework_id", homeworkId);
        b.putString("question_id", questionId);

        AnswerStatisticFragment fragment = new AnswerStatisticFragment();
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Builds a javascript: URL that runs method(args) and loads it into the WebView. Only String
     * arguments are written, as escaped literals. Any other value, or null, leaves an empty slot
     * but keeps its comma, so callJs("f", "a", 5) runs f('a',). A failure inside the call is
     * caught and passed to Android.throwError.
     */
    void callJs(String method, Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:try{");
        sb.append(method);
        sb.append("(");

        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];

            if (arg instanceof String) {
                sb.append(toJsLiteral((String) arg));
            }

            if (i < args.length - 1) {
                sb.append(",");
            }
        }

        sb.append(")}");
        sb.append("catch(error){");
        sb.append("Android.throwError(error.message);}");

        webView.loadUrl(sb.toString());
    }

    private static String toJsLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }

    private void initTopBar(View parentView) {
        topBar = (TopBar) parentView.findViewById(R.id.top_bar);
        topBar.setLeftText(R.string.label_return);
        // question_id must parse as an integer or this throws NumberFormatException. The title
        // shows it one-based, so "0" gives 1.
        int index = Integer.parseInt(getArguments().getString("question_id"));
        String title = String.format(getString(R.string.title_formater), index+1);
        topBar.setupLeft(true, R.string.title_formater, this);
        topBar.setTitle(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_webview, container, false);

        initTopBar(rootView);

        webView = (WebView)rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.addJavascriptInterface(new AnswerJsBridge(getActivity()), "Android");
        webView.loadUrl("file:///android_asset/workpaper/error.html");

        String url = ApiUrls.SECONDARY_BASE_URL + "&access_token=" + "YOUR_ACCESS_TOKEN";
        String classId = getArguments().getString("class_id");
        String homeworkId = getArguments().getString("homework_id");
        String questionId = getArguments().getString("question_id");

        webView.setWebViewClient(new AnswerWebClient(this, url, classId, homeworkId, questionId));

        return rootView;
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

    public class AnswerJsBridge {

        Context context;

        AnswerJsBridge(Context context) {
            this.context = context;
        }

        /**
         * Logs s under its own tag, separate from TAG.
         */
        public void logMessage(String s) {
            LogUtil.info("AnswerStatisticsJS", s);
        }

        @JavascriptInterface
        public void throwError(String message) {
            LogUtil.error(TAG, "Script error: " + message);
        }
    }
}
