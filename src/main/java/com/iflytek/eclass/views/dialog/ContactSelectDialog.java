/*
 * Bottom-placed dialog offering two actions for a named person, one to call and one to send a
 * message, plus a cancel row. highlightItem builds both labels from string resources around
 * personName, resets them to gray and colors the chosen one. Touch events tint a label while it is
 * pressed; the click that follows re-runs highlightItem and then calls that item's listener with
 * this dialog and index 0 or 1. Item clicks don't dismiss; only the cancel row, an outside touch
 * or back closes it.
 */
package com.iflytek.eclass.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;

public class ContactSelectDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout item1Layout;
    private RelativeLayout item2Layout;
    private LinearLayout cancelLayout;

    private String personName;

    private Context context;

    private OnClickListener item1Listener;
    private OnClickListener item2Listener;

    private int selectedIndex;

    /**
     * personName is stored as given and concatenated into both labels each time highlightItem
     * runs.
     */
    public ContactSelectDialog(Context context, String personName) {
        super(context, R.style.transparentFrameWindowStyle);
        this.context = context;
        this.personName = personName;
    }

    /**
     * Needs the row views found in onCreate, so it cannot run before the dialog is created. Any
     * index other than 0 or 1, such as the -1 used in onCreate, leaves both labels gray.
     */
    private void highlightItem(int index) {

        TextView item1Text = (TextView) item1Layout.findViewById(R.id.item1_text);
        TextView item2Text = (TextView) item2Layout.findViewById(R.id.item2_text);

        // Labels are rebuilt on every call and read archive_give, then personName, then the call
        // or message suffix.
        item1Text.setText(context.getResources().getString(R.string.archive_give) + personName + context.getResources().getString(R.string.archive_call_phone));
        item2Text.setText(context.getResources().getString(R.string.archive_give) + personName + context.getResources().getString(R.string.archive_send_msg));

        item1Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        item2Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));

        switch (index) {
            case 0: {
                item1Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                break;
            }
            case 1: {
                item2Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                break;
            }
        }
    }

    /**
     * While the dialog is not showing the index is only stored. onCreate starts with -1 rather
     * than this value, so a highlight appears only when this is called while the dialog is up.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (isShowing())
            highlightItem(this.selectedIndex);
    }

    public void setItem1ClickListener(OnClickListener listener) {
        item1Listener = listener;
    }

    public void setItem2ClickListener(OnClickListener listener) {
        item2Listener = listener;
    }


    /**
     * A tap first reaches onTouch, whose ACTION_UP resets the label to gray; highlightItem here
     * then repaints the tapped label with the selected color before the listener runs.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item1: {
                highlightItem(0);
                if (item1Listener != null)
                    item1Listener.onClick(this, 0);
                break;
            }
            case R.id.item2: {
                highlightItem(1);
                if (item2Listener != null)
                    item2Listener.onClick(this, 1);
                break;
            }
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_select);

        // Touching outside or pressing back closes the dialog without calling either item
        // listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        item1Layout = (RelativeLayout) findViewById(R.id.item1);
        item2Layout = (RelativeLayout) findViewById(R.id.item2);
        cancelLayout = (LinearLayout) findViewById(R.id.btn_cancel);

        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        item1Layout.setOnTouchListener(this);
        item2Layout.setOnTouchListener(this);

        Window dialogWindow = getWindow();

        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        if (context instanceof Activity) {

            WindowManager.LayoutParams m = dialogWindow.getAttributes();

            m.x = 0;
            // y is the full display height, with full width and content height, applied through
            // onWindowAttributesChanged. Only an Activity context supplies the display.
            m.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(m);
        }

        // Fills in both label texts and starts with no item highlighted.
        highlightItem(-1);
    }

    /**
     * Gives pressed feedback: ACTION_DOWN colors the touched label banner_color and ACTION_UP sets
     * it back to gray. Returning false leaves the event unconsumed, so the row's click handling
     * still fires.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        TextView item1Text = (TextView) item1Layout.findViewById(R.id.item1_text);
        TextView item2Text = (TextView) item2Layout.findViewById(R.id.item2_text);

        switch (view.getId()) {
            case R.id.item1: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        item1Text.setTextColor(getContext().getResources()
                                .getColor(R.color.banner_color));

                        break;
                    case MotionEvent.ACTION_UP:
                        item1Text.setTextColor(getContext().getResources()
                                .getColor(R.color.color_gray));
                }
                break;
            }

            case R.id.item2: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        item2Text.setTextColor(getContext().getResources()
                                .getColor(R.color.banner_color));

                        break;
                    case MotionEvent.ACTION_UP:
                        item2Text.setTextColor(getContext().getResources()
                                .getColor(R.color.color_gray));
                }
                break;
            }
        }
        return false;
    }

}
