/*
 * Draws a parsed table as a grid and turns the whole grid into one picture. Construction reads the
 * display size and, when a table is given, first fixes every cell's column to allow for colspan
 * and rowspan, then adds one TableTdView per cell. createDrawable then measures, lays out and
 * renders the grid into a bitmap drawable no wider than the given width. The column fixes change
 * the TableCell objects inside the TableNode in place, so building a second GridTableView from the
 * same table shifts its columns again.
 */
package com.iflytek.eclass.widget.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;

public class GridTableView extends GridLayout {

    private int screenWidth = 720;
    private int screenHeight = 1280;
    private TableNode table;

    public GridTableView(Context context, TableNode src) {
        super(context);
        this.table = src;
        initScreenSize();
    }

    private int scaleDp(float sizeDp) {
        float scaleX = (float) screenWidth / 720;
        float scaleY = (float) screenHeight / 1280;
        float avgScale = (scaleX + scaleY) / 2;
        return (int) (sizeDp * avgScale);
    }

    /**
     * Cells are built only when a table is given, so a null table leaves an empty grid.
     */
    private void initScreenSize() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        setOrientation(HORIZONTAL);
        if (table != null) {
            addCells();
        }
    }

    /**
     * Adds offset to the column of each cell at or right of col, in rows startRow up to endRow
     * exclusive. endRow is clamped to the row count, so a rowspan that runs past the last row
     * stops there.
     */
    private void shiftColumns(int startRow, int endRow, int col, int offset) {
        if (endRow > table.getRows().size()) {
            endRow = table.getRows().size();
        }

        for (int row = startRow; row < endRow; row++) {
            TableRow tableRow = table.getRows().get(row);
            for (TableCell cell : tableRow.getCells()) {
                if (cell.getColumn() >= col) {
                    cell.setColumn(cell.getColumn() + offset);
                }
            }
        }
    }

    /**
     * Walks the cells left to right, adding offset. At the first cell spanning more than one
     * column, the rest of the row is handed to a recursive call with offset + span - 1, and this
     * loop stops. For example, with columns 0, 1, 2 and a first cell of colspan 3, the later cells
     * become 3 and 4.
     */
    private void shiftCells(ArrayList<TableCell> cells, int start, int end, int initialOffset) {
        int offset = initialOffset;
        for (int i = start; i < end; i++) {
            TableCell current = cells.get(i);
            current.setColumn(current.getColumn() + offset);
            int span = current.getColSpan();
            // A spanning last cell needs no recursion. The break matters: the recursive call has
            // already shifted the rest of the row, so continuing this loop would shift those cells
            // a second time.
            if (span > 1 && i + 1 < end) {
                int nextOffset = offset + span - 1;
                shiftCells(cells, i + 1, end, nextOffset);
                break;
            }
        }
    }

    /**
     * Spans are resolved before the views are made because each TableTdView copies its cell's
     * column into its grid spec when it is constructed.
     */
    private void addCells() {
        resolveSpans();
        for (int rowIndex = 0; rowIndex < table.getRows().size(); rowIndex++) {
            TableRow row = table.getRows().get(rowIndex);
            for (TableCell cell : row.getCells()) {
                addView(new TableTdView(getContext(), cell));
            }
        }
    }

    /**
     * Colspans are resolved row by row first, so the rowspan pass works from adjusted columns.
     * Rows are then walked top to bottom, so a cell pushed by a rowspan above it can push further
     * rows from its new column. For example, a cell at row 0, column 0 with rowspan 2 moves row
     * 1's cells at columns 0 and 1 to 1 and 2.
     */
    private void resolveSpans() {
        ArrayList<TableRow> rows = table.getRows();
        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            ArrayList<TableCell> cells = rows.get(rowIndex).getCells();
            shiftCells(cells, 0, cells.size(), 0);
        }

        for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
            ArrayList<TableCell> cells = rows.get(rowIndex).getCells();
            for (int cellIndex = 0; cellIndex < cells.size(); cellIndex++) {
                TableCell cell = cells.get(cellIndex);
                int rowSpan = cell.getRowSpan();
                // The last row has no rows below it to push.
                if (rowSpan > 1 && rowIndex + 1 < rows.size()) {
                    // A rowspan cell pushes the cells below it by its colspan, and by one column
                    // when colspan is 1 or less.
                    int colSpan = cell.getColSpan() > 1 ? cell.getColSpan() : 1;
                    shiftColumns(rowIndex + 1, rowSpan + rowIndex, cell.getColumn(), colSpan);
                }
            }
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its measured size. Returns null when either
     * measured dimension is 0 or when creating or drawing the bitmap throws.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = null;
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            try {
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            } catch (Exception ex) {
                // failures are ignored; bitmap stays null if it could not be created
            }
        }
        return bitmap;
    }

    public Drawable createDrawable(int maxWidth) {
        // The grid has no parent, so it is measured UNSPECIFIED to get its natural size, then laid
        // out at that size so the children have positions before drawing.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        buildDrawingCache();
        Bitmap bitmap = getDrawingCache();
        // The drawing cache can come back null, and captureView is the fallback.
        if (bitmap == null) {
            bitmap = captureView(this);
        }
        if (bitmap == null) {
            return null;
        }

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        int drawableWidth = drawable.getIntrinsicWidth();
        // Scales to maxWidth and keeps the aspect ratio; a maxWidth of 0 means no cap. For
        // example, 1000x400 with maxWidth 500 gives scale 0.5 and bounds of 500x200.
        if (drawableWidth > maxWidth && maxWidth != 0) {
            float scale = (float) maxWidth / (float) drawable.getIntrinsicWidth();
            drawable.setBounds(0, 0, (int) ((float) drawable.getIntrinsicWidth() * scale), (int) ((float) drawable.getIntrinsicHeight() * scale));
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
