/*
 * Shows a homework card report page in a WebView and opens per-question statistics from it.
 * onCreate copies the arguments and builds the API url into package-private fields. onCreateView
 * runs after onCreate and sets up the top bar with the homework title. It then exposes
 * ReportJsBridge as "Android", loads a bundled page and attaches a ReportWebClient. When loading
 * ends, that client reads the fields and calls callJs to start total_overview. The page then calls
 * openStatistic to start HomeworkAnswerStatisticActivity for a chosen question.
 */
package com.iflytek.eclass.homeworklibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.iflytek.eclass.views.HomeworkAnswerStatisticActivity;
import com.iflytek.utilities.TopBar;

@SuppressLint("NewApi")
public class HomeworkCardReportFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "HomeworkCardReportFragment";

    private WebView webView;
    private TopBar topBar;

    /**
     * Package-private so ReportWebClient can read them when the page finishes; all are set in
     * onCreate.
     */
    String url;
    String classId;
    String homeworkId;
    private String homeworkTitle;
    String deadTime;

    /**
     * Arguments travel in the fragment's Bundle under the same keys that onCreate(Bundle) reads back, so
     * the key strings in both places must match.
     */
    public static HomeworkCardReportFragment newInstance(String classId, String homeworkId, String homeworkTitle, String deadTime) {
        Bundle b = new Bundle();
        b.putString("class_id", classId);
        b.putString("homework_id", homeworkId);
        b.putString("homework_title", homeworkTitle);
        b.putString("dead_time", deadTime);

        HomeworkCardReportFragment fragment = new HomeworkCardReportFragment();
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Builds and loads a javascript: URL calling method with the String arguments as escaped
     * literals. Non-String or null arguments leave an empty slot between commas. Errors thrown by
     * the call are sent to Android.throwError.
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
        // homeworkTitle is already set here because onCreate runs before onCreateView.
        topBar.setupLeft(true, homeworkTitle, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_webview, container, false);

        initTopBar(rootView);

        webView = (WebView)rootView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.addJavascriptInterface(new ReportJsBridge(getActivity()), "Android");
        webView.loadUrl("file:///android_asset/analysis/detail_paper.html");
        webView.setWebViewClient(new ReportWebClient(this));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = ApiUrls.SECONDARY_BASE_URL + "&access_token=" + "YOUR_ACCESS_TOKEN";
        classId = getArguments().getString("class_id");
        homeworkId = getArguments().getString("homework_id");
        homeworkTitle = getArguments().getString("homework_title");
        deadTime = getArguments().getString("dead_time");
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

    public class ReportJsBridge {

        Context context;

        ReportJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openStatistic(String questionNumber) {
            Intent intent = new Intent(context, HomeworkAnswerStatisticActivity.class);
            intent.putExtra("class_id", classId);
            intent.putExtra("homework_id", homeworkId);
            intent.putExtra("question_id", questionNumber);
            // startActivity here is the enclosing fragment's method.
            startActivity(intent);
        }

        @JavascriptInterface
        public void throwError(String message) {
            LogUtil.error(TAG, "Script error: " + message);
        }
    }
}
