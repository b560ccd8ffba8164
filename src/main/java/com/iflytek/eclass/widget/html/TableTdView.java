/*
 * Shows one table cell as a centered grey TextView inside a LinearLayout with a one-pixel border.
 * The constructor reads the screen size and sizes the cell from its width scaled to the screen, or
 * wraps the content with side padding when there is no width. It then places the cell in its
 * parent GridLayout at the cell's row and column with its spans.
 */
package com.iflytek.eclass.widget.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TableTdView extends LinearLayout {

    private int screenWidth = 720;
    private int screenHeight = 1280;
    private TextView label;
    private TableCell cell;

    public TableTdView(Context context, TableCell cell) {
        super(context);
        // LinearLayout skips onDraw by default; without this the border would not be drawn.
        setWillNotDraw(false);
        this.cell = cell;
        initView();
    }

    /**
     * Same 600x1024 design scaling as HtmlTextView. For example, a 1080x1920 screen gives a factor
     * of 1.8375.
     */
    private int scaleDp(float sizeDp) {
        float scaleX = (float) screenWidth / 600;
        float scaleY = (float) screenHeight / 1024;
        float avgScale = (scaleX + scaleY) / 2;
        return (int) (sizeDp * avgScale);
    }

    @SuppressLint("NewApi")
    private void initView() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // A null cell leaves an empty view with no grid placement.
        if (cell == null) {
            return;
        }

        if (cell.getWidth() > 0) {
            // Five units are added to the cell width before scaling.
            LayoutParams params = new LayoutParams(scaleDp(cell.getWidth() + 5), LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
        } else {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
            int padding = scaleDp(20);
            setPadding(padding, 0, padding, 0);
        }

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Built from the LinearLayout params to keep width and height. The column must already
        // have been resolved by GridTableView.
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(getLayoutParams());
        layoutParams.columnSpec = GridLayout.spec(cell.getColumn(), cell.getColSpan());
        layoutParams.rowSpec = GridLayout.spec(cell.getRow(), cell.getRowSpan());
        layoutParams.setGravity(Gravity.FILL);
        setLayoutParams(layoutParams);

        label = new TextView(getContext());
        label.setTextColor(Color.parseColor("#555555"));
        label.setText(cell.getText());
        addView(label);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#555555"));

        // Subtracting 1 keeps the right and bottom lines inside the view's bounds.
        int right = getWidth() - 1;
        int bottom = getHeight() - 1;

        canvas.drawLine(0, 0, right, 0, paint);
        canvas.drawLine(0, 0, 0, bottom, paint);
        canvas.drawLine(right, 0, right, bottom, paint);
        canvas.drawLine(0, bottom, right, bottom, paint);
    }
}
