/*
 * Collects the old, new and confirm passwords (edit1, edit2, edit3) and checks their length and
 * match locally. It then sends the encrypted old and new values to the server through
 * ApiManager.postData under the key user_password. On success the new text goes to
 * ApiManager.saveUserValue, the keyboard is hidden from all three fields and the screen closes. On
 * failure the save control is re-enabled and the server notice is shown. The back control and the
 * hardware back key share the same hide-keyboard-then-finish path.
 */
package com.iflytek.eclass.views;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.iflytek.eclass.utilities.EncodeUtil;
import com.iflytek.eclass.utilities.NetAlertEnum;
import com.iflytek.eclass.utilities.ToastUtil;
import com.iflytek.sunflower.FlowerCollector;
import com.iflytek.utilities.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码类
 */
public class SettingsEditpassView extends InsideActivity {

    Context context;
    TextView save;
    EditText edit1, edit2, edit3;
    /**
     * Held so every exit path can hide the keyboard from each of the three fields.
     */
    InputMethodManager imm;
    private EClassApplication app;
    /**
     * Left null if construction throws; used only to encrypt the two passwords sent to the server.
     */
    private EncodeUtil encodeutil;

    private static String TAG = "SettingsEditpassView";

    private void initView() {
        save = (TextView) findViewById(R.id.save);
        edit1 = (EditText) findViewById(R.id.edit1);
        edit2 = (EditText) findViewById(R.id.edit2);
        edit3 = (EditText) findViewById(R.id.edit3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_edit_pass);
        app = (EClassApplication) this.getApplicationContext();
        context = this;
        FlowerCollector.setUserID(this, app.getCurrentUser().getUserId());
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        try {
            encodeutil = new EncodeUtil();
        } catch (Exception e) {
            encodeutil = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (!NetworkUtil.isNetworkAvailable()) {
                    NetAlertEnum.NO_NET.showToast();
                    return;
                }
                // Every field needs at least 6 characters, checked before the match test. The new
                // and confirm fields are measured after trimming, so "abcde " fails for them.
                if ((edit1.getText().length()) < 6 || (edit2.getText().toString().trim().length()) < 6 || (edit3.getText().toString().trim().length()) < 6) {
                    ToastUtil.showErrorToast(context, context.getResources().getString(R.string.settingeditpassview_editpassword__fail1));
                    return;
                }

                // The match compares untrimmed text, so "abcdef" and "abcdef " are rejected even
                // though both pass the length check.
                if (!edit2.getText().toString().equals(edit3.getText().toString())) {
                    ToastUtil.showErrorToast(context, context.getResources().getString(R.string.settingeditpassview_editpassword__fail2));
                    return;
                }
                // Stays disabled until a callback returns, so repeated taps do not post twice.
                save.setEnabled(false);

                Map<String, Object> keyValues = new HashMap<String, Object>();
                keyValues.put("userId", app.getCurrentUser().getUserId());
                // Alongside the user ID and this setting key, the map carries both passwords, each
                // encrypted after trimming.
                keyValues.put("key", "user_password");

                try {
                    keyValues.put("oldPassword", encodeutil.encrypt(edit1.getText().toString().trim()));
                    keyValues.put("value", encodeutil.encrypt(edit2.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ApiManager.INSTANCE.postData(context, keyValues, new ResultCallback<String>() {
                    @Override
                    public void onFailure(Notice notice) {
                        save.setEnabled(true);
                        MessageConfig.showError(context, notice);

                    }

                    @Override
                    public void onSuccess(Notice notice, String result) {
                        save.setEnabled(true);
                        // Receives the untrimmed new password text from edit2, not the encrypted
                        // form that was sent.
                        ApiManager.INSTANCE.saveUserValue(edit2.getText().toString());
                        MessageConfig.showHook(context, notice);
                        imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                        imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
                        finish();
                    }
                });

                break;
            case R.id.back:
                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
                finish();
                break;

        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard from each field and finishes, returning true to consume the key;
        // all other keys return false without calling the superclass handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                imm.hideSoftInputFromWindow(edit1.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edit2.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edit3.getWindowToken(), 0);
                finish();

                return true;
        }
        return false;
    }

}
