/*
 * Bottom-placed single-choice dialog with three rows and a cancel row; the chosen row shows a
 * colored label and a visible hook image. State lives in selectedIndex and in the row views found
 * in onCreate. highlightItem resets all rows and marks one, and both setSelectedIndex and onCreate
 * go through it. A tap tints the label while pressed, then onClick marks the row and calls its
 * listener with this dialog and 0, 1 or 2. Rows stay open after selection; only cancel, an outside
 * touch or back closes the dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;

/**
 * 三个选择项的对话框
 */
public class ThreeChoiceDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private RelativeLayout item1Layout;
    private RelativeLayout item2Layout;
    private RelativeLayout item3Layout;
    private LinearLayout cancelLayout;

    private Context context;

    private OnClickListener item1Listener;
    private OnClickListener item2Listener;
    private OnClickListener item3Listener;

    /**
     * Defaults to 0, so the first row is marked when the dialog opens unless another value was
     * set.
     */
    private int selectedIndex;

    public ThreeChoiceDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);

        this.context = context;
    }

    /**
     * Resets every label to gray and every hook to INVISIBLE, which keeps its space in the layout,
     * then marks one row. For example, index 2 colors item3's label and shows item3_hook, while -1
     * or 3 leaves every row unmarked. Requires the layouts set in onCreate.
     */
    private void highlightItem(int index) {

        TextView item1Text = (TextView) item1Layout.findViewById(R.id.item1_text);
        TextView item2Text = (TextView) item2Layout.findViewById(R.id.item2_text);
        TextView item3Text = (TextView) item3Layout.findViewById(R.id.item3_text);

        item1Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        item2Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));
        item3Text.setTextColor(getContext().getResources().getColor(R.color.color_gray));

        ImageView item1Hook = (ImageView) item1Layout.findViewById(R.id.item1_hook);
        ImageView item2Hook = (ImageView) item2Layout.findViewById(R.id.item2_hook);
        ImageView item3Hook = (ImageView) item3Layout.findViewById(R.id.item3_hook);

        item1Hook.setVisibility(View.INVISIBLE);
        item2Hook.setVisibility(View.INVISIBLE);
        item3Hook.setVisibility(View.INVISIBLE);


        switch (index) {
            case 0: {
                item1Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                item1Hook.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                item2Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                item2Hook.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                item3Text.setTextColor(getContext().getResources().getColor(R.color.input_send_record));
                item3Hook.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Before the views exist, only the value is stored; onCreate applies it once the views
     * exist.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Testing the view instead of isShowing also lets a dismissed dialog, whose views are
        // still held, update its marks.
        if (item1Layout != null)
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
     * Tapping a row changes only the views, not selectedIndex, so a later setSelectedIndex call
     * replaces the tapped mark. highlightItem runs before the listener, so the new mark is already
     * visible when the listener runs.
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
            // Cancel dismisses without calling any item listener.
            case R.id.btn_cancel: {
                dismiss();
                break;
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_cancel);

        // Outside touch and back also close the dialog without notifying the item listeners.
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


        // Only the three rows get pressed feedback; the cancel row does not.
        item1Layout.setOnTouchListener(this);
        item2Layout.setOnTouchListener(this);
        item3Layout.setOnTouchListener(this);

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

        // Applies the index stored before creation, or 0 if none was set.
        highlightItem(selectedIndex);
    }

    /**
     * Gives pressed feedback on labels only: ACTION_DOWN sets banner_color and ACTION_UP sets
     * gray. Hooks are not touched, so during a press the hook stays on the previously marked row.
     * Returning false lets the click still fire.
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
