/*
 * Bottom-placed dialog with three selectable rows and a cancel row, whose labels come from the
 * layout. highlightItem paints every label gray and then marks the one at the given index.
 * onCreate applies the stored selectedIndex, so a value set before showing appears on first
 * display. onTouch tints a row while pressed and returns false; onClick then highlights the row
 * and calls its listener with this dialog and index 0, 1 or 2. Selecting a row does not close the
 * dialog; that is left to the listener, the cancel row, an outside touch or back.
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

public class MessageSelectDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout item1Layout;
    private RelativeLayout item2Layout;
    private RelativeLayout item3Layout;
    private LinearLayout cancelLayout;

    private Context context;

    private OnClickListener item1Listener;
    private OnClickListener item2Listener;
    private OnClickListener item3Listener;

    /**
     * Defaults to 0, so the first row is highlighted when the dialog opens unless another index
     * was set first.
     */
    private int selectedIndex;

    /**
     * The context is kept so onCreate can read the display height when the context is an Activity.
     */
    public MessageSelectDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);

        this.context = context;
    }

    /**
     * Reads the three labels from their rows, so it can only run after onCreate has set the
     * layouts. Index 0 to 2 colors one label input_send_record; any other value, such as -1 or 3,
     * leaves all three gray.
     */
    private void highlightItem(int index) {

        TextView item1Text = (TextView) item1Layout.findViewById(R.id.item1_text);
        TextView item2Text = (TextView) item2Layout.findViewById(R.id.item2_text);
        TextView item3Text = (TextView) item3Layout.findViewById(R.id.item3_text);

        item1Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        item2Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        item3Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));

        switch (index) {
            case 0: {
                item1Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                break;
            }
            case 1: {
                item2Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                break;
            }
            case 2: {
                item3Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                break;
            }
        }
    }

    /**
     * Before the dialog shows, only the field changes and onCreate applies it. While it is
     * showing, the labels update at once.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (isShowing())
            highlightItem(this.selectedIndex);
    }

    /**
     * Listeners may be set before or after showing, since onClick reads these fields at tap time.
     */
    public void setItem1ClickListener(OnClickListener listener) {
        item1Listener = listener;
    }

    public void setItem2ClickListener(OnClickListener listener) {
        item2Listener = listener;
    }

    public void setItem3ClickListener(OnClickListener listener) {
        item3Listener = listener;
    }

    /**
     * onTouch has already handled ACTION_UP and set the tapped label gray; highlightItem repaints
     * it as selected before the listener is called.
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
            case R.id.item3: {
                highlightItem(2);
                if (item3Listener != null)
                    item3Listener.onClick(this, 2);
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
        setContentView(R.layout.dialog_message_select);

        // Outside touch and back close the dialog without calling any item listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        item1Layout = (RelativeLayout) findViewById(R.id.item1);
        item2Layout = (RelativeLayout) findViewById(R.id.item2);
        item3Layout = (RelativeLayout) findViewById(R.id.item3);
        cancelLayout = (LinearLayout) findViewById(R.id.btn_cancel);

        item1Layout.setOnClickListener(this);
        item2Layout.setOnClickListener(this);
        item3Layout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        // One touch listener serves all three rows and switches on the view id; the cancel row
        // gets no pressed tint.
        item1Layout.setOnTouchListener(this);
        item2Layout.setOnTouchListener(this);
        item3Layout.setOnTouchListener(this);

        Window dialogWindow = getWindow();

        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        if (context instanceof Activity) {

            WindowManager.LayoutParams m = dialogWindow.getAttributes();

            m.x = 0;
            // y is the full display height, with full width and content height, applied through
            // onWindowAttributesChanged.
            m.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            m.width = ViewGroup.LayoutParams.MATCH_PARENT;
            m.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onWindowAttributesChanged(m);
        }

        // Applies whatever index was stored before creation; this is where a setSelectedIndex call
        // made before showing takes effect.
        highlightItem(selectedIndex);
    }

    /**
     * Gives pressed feedback: ACTION_DOWN colors the touched label banner_color and ACTION_UP sets
     * it gray, which also clears a selected color until onClick repaints it. Returning false lets
     * the click still fire.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TextView item1Text = (TextView) item1Layout.findViewById(R.id.item1_text);
        TextView item2Text = (TextView) item2Layout.findViewById(R.id.item2_text);
        TextView item3Text = (TextView) item3Layout.findViewById(R.id.item3_text);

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

            case R.id.item3: {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        item3Text.setTextColor(getContext().getResources()
                                .getColor(R.color.banner_color));

                        break;
                    case MotionEvent.ACTION_UP:
                        item3Text.setTextColor(getContext().getResources()
                                .getColor(R.color.color_gray));
                }
                break;
            }


        }
        return false;
    }

}
