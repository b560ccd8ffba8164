/*
 * Two-button confirmation dialog with a title. Setters store the text, the listeners and the
 * hidden-left-button flag, and onCreate applies them, so they are meant to be set before the first
 * show. Only setDialogTitle also updates a dialog that is already showing. A button with a
 * listener calls it with this dialog and 0 for left or 1 for right and leaves dismissal to that
 * listener; a button without one just dismisses.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.eclass.R;

/**
 * 选择对话框
 */
public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private Button leftButton;
    private Button rightButton;

    private String title;
    private String leftText;
    private String rightText;

    private OnClickListener leftListener;
    private OnClickListener rightListener;

    private boolean leftButtonHidden = false;

    public TwoButtonDialog(Context context) {
        super(context, R.style.DialogUtil);
    }

    /**
     * Null or empty strings are skipped, so those views keep the text from the layout.
     */
    private void updateTexts() {

        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(leftText))
            leftButton.setText(leftText);
        if (!TextUtils.isEmpty(rightText))
            rightButton.setText(rightText);
    }

    public void setDialogTitle(String title) {
        this.title = title;
        if (isShowing())
            titleView.setText(this.title);
    }

    /**
     * The listener takes effect at once, but the text reaches the button only through onCreate.
     */
    public void setLeftButton(String text, OnClickListener listener) {
        leftText = text;
        leftListener = listener;
    }

    /**
     * Read only in onCreate. When true, the left button and btn_divider are set to GONE, so they
     * take up no space.
     */
    public void setLeftButtonHidden(boolean visible) {
        leftButtonHidden = visible;
    }

    public void setRightButton(String text, OnClickListener listener) {
        rightText = text;
        rightListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left: {
                if (leftListener != null)
                    leftListener.onClick(this, 0);
                else
                    dismiss();
                break;
            }

            case R.id.right: {
                if (rightListener != null)
                    rightListener.onClick(this, 1);
                else
                    dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        titleView = (TextView) findViewById(R.id.title);
        leftButton = (Button) findViewById(R.id.left);
        rightButton = (Button) findViewById(R.id.right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        if (leftButtonHidden) {
            leftButton.setVisibility(View.GONE);
            findViewById(R.id.btn_divider).setVisibility(View.GONE);
        }
        updateTexts();
    }
}
