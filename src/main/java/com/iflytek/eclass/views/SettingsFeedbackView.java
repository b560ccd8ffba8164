/*
 * Feedback form screen: onCreate loads the layout and keeps the application, this context and the
 * input method manager in fields, then looks up the send button and the two text fields.
 * buttonClick handles both send and back by view id. Send posts the trimmed message from edit1 and
 * the contact from edit2, with the current user's id, through ApiManager. Only a successful reply
 * hides the keyboard and closes the screen; a failure shows the error and leaves the typed text
 * for another try.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.common.MessageConfig;
import com.iflytek.eclass.common.Notice;
import com.iflytek.eclass.mvc.EClassApplication;
import com.iflytek.eclass.network.ApiManager;
import com.iflytek.eclass.network.ResultCallback;
import com.iflytek.sunflower.FlowerCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SettingsFeedbackView extends InsideActivity {

    /**
     * Kept so the anonymous callbacks can pass this activity to MessageConfig.
     */
    Context context;
    TextView send;
    EditText edit1, edit2;
    InputMethodManager imm;
    private EClassApplication app;

    /**
     * Must run after setContentView, since the lookups search the inflated layout.
     */
    private void initView() {
        send = (TextView) findViewById(R.id.send);
        edit1 = (EditText) findViewById(R.id.edit1);
        edit2 = (EditText) findViewById(R.id.edit2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_feedback);
        app = (EClassApplication) this.getApplicationContext();
        context = this;
        // Passes the current user's id to FlowerCollector, so getCurrentUser() must not be null
        // when this screen opens.
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    /**
     * Click entry for both the send and back views; any other id falls through and does nothing.
     */
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // An empty feedback is not sent.
                if (edit1.getText().toString().trim().length() == 0) {
                    edit1.requestFocus();
                    return;
                }
                // Blocks repeat taps until one of the callbacks re-enables it.
                send.setEnabled(false);
                // Contact may be empty; only the content is checked.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("userId", app.getCurrentUser().getUserId());
                params.put("content", edit1.getText().toString().trim());
                params.put("contact", edit2.getText().toString().trim());
                ApiManager.INSTANCE.postAppData(context, params, new ResultCallback<String>() {
                    @Override
                    public void onFailure(Notice notice) {
                        send.setEnabled(true);
                        MessageConfig.showError(context, notice);
                    }

                    @Override
                    public void onSuccess(Notice notice, String result) {
                        // Both fields' keyboards are hidden before finish(), the same steps the
                        // back branch takes.
                        send.setEnabled(true);
                        MessageConfig.showHook(context, notice);
                        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                        finish();
                    }
                });
                break;
            case R.id.back:
                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                finish();
                break;
        }
    }

}
