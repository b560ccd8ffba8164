/*
 * Draws a horizontally scrollable line chart of scores: six grid lines labelled from maxScore down
 * in stepValue steps, one vertical column per score spaced 0.92 / 4 of chartWidth apart, and a
 * polyline with ring-shaped points. setData stores the lists, derives maxScore and stepValue, and
 * requests a draw. onTouchEvent turns horizontal finger movement into scrollDelta and invalidates
 * the view. onDraw then picks one of three renderers: drawChartFromStart lays columns out from the
 * Y axis, drawChartScrolled aligns the last score to the fourth column slot, and
 * drawChartScrolledEnd shifts the columns stored by the previous frame. anchorX and endX track the
 * first and last score columns, and onDraw uses them to choose.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.eclass.R;
import com.iflytek.eclass.models.XYPoint;
import com.iflytek.eclass.views.ArchiveView;

import java.util.ArrayList;

/**
 * The context passed to setData must be an ArchiveView, because onTouchEvent casts it to reach
 * refreshScrollView.
 */
public class ContactChartView extends View {

    private Paint labelPaint;
    private Paint linePaint;
    private Paint pointPaint;
    private Paint textPaint;
    /**
     * Pixel centre of every score point, rebuilt in score order on each draw. drawChartScrolled
     * reads its size, left from the previous frame, before clearing it.
     */
    ArrayList<XYPoint> valuePoints = new ArrayList<>();// 一条线上的因变量
    /**
     * Top end of each drawn column's vertical line, including the empty first and trailing
     * columns. drawChartScrolledEnd moves these in place, so they carry the scroll position
     * between frames.
     */
    ArrayList<XYPoint> columnPoints = new ArrayList<>();
    /**
     * Bottom labels, read by the same index as scores, so the list needs at least as many entries
     * as scores.
     */
    ArrayList<String> labels = new ArrayList<>();
    /**
     * setData stores the caller's list itself, so later changes to that list show up on the next
     * draw.
     */
    ArrayList<Float> scores = new ArrayList<>();
    /**
     * One column step is chartWidth * 0.92 / MIN_POINTS; for example, a width of 1000 gives a step
     * of 230 px.
     */
    private int chartWidth;
    /**
     * Grid intervals are chartHeight / 7 apart, so the six grid lines span the top 5/7 of it.
     */
    private float chartHeight;
    private int minScore = 0;
    /**
     * Top Y-axis label; it stays at 150 unless a score exceeds 150 (see computeMaxScore).
     */
    private int maxScore = 150;
    /**
     * Score per grid interval: grid line i, counted from 1, is labelled maxScore - (i - 1) *
     * stepValue.
     */
    private int stepValue;
    /**
     * Horizontal finger movement not yet drawn, positive when the finger moves left. onDraw
     * subtracts it from anchorX and endX, and drawChartScrolledEnd subtracts it from the stored
     * columns, before onDraw resets it to 0.
     */
    private float scrollDelta;
    /**
     * When true, the next onDraw lays the chart out from the start regardless of the scroll state,
     * then clears the flag.
     */
    private boolean pendingInit;
    private Context mContext;
    private float prevTouchX;
    /**
     * Holds the latest touch position; each move copies it into prevTouchX before overwriting it.
     */
    private float touchDownX;
    /**
     * X of the first score column. When it is at or right of axis + one step, the chart is
     * scrolled fully left.
     */
    private float anchorX;
    private float prevTouchY;
    /**
     * Width of the title text, measured only in drawChartFromStart; the Y axis sits at originX +
     * labelWidth / 2.
     */
    int labelWidth;
    /**
     * Title line height plus 2 px; the top grid line sits this far below originY.
     */
    int textHeight;
    private int originX;
    private int originY;
    /**
     * Drawing cursor shared by all the draw methods; drawScorePoint relies on the value its
     * previous call left here.
     */
    private float currentX;
    /**
     * Start of the next polyline segment, normally the previous point. Empty columns move it to
     * the bottom grid line.
     */
    private float lastX;
    private float lastY;
    private float currentY;
    /**
     * X of the last score column. When it is at or left of axis + 3 steps, the chart is scrolled
     * fully right.
     */
    private float endX;
    private float touchDownY;
    /**
     * Number of column steps across 0.92 of chartWidth, so four column slots lie to the right of
     * the Y axis.
     */
    private final static int MIN_POINTS = 4;
    /**
     * Number of horizontal grid lines, giving five intervals of chartHeight / 7 each.
     */
    private static final int GRID_COUNT = 6;
    /**
     * Set only by drawChartFromStart when every column fits the width, and reset only by setData;
     * while true, onDraw ignores scrolling.
     */
    private boolean fitsWidth = false;
    /**
     * 图表区域，区域外的触摸事件交给外层滚动视图处理
     */
    private RectF bounds;

    public ContactChartView(Context context) {
        super(context);
    }

    public ContactChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lays the columns out from the Y axis with no scroll offset. This is the only place
     * labelWidth and textHeight are measured, so the other two renderers depend on an earlier call
     * here.
     */
    private void drawChartFromStart(Canvas canvas) {
        // Both point lists are rebuilt below: one column entry per drawn column and one value
        // entry per score.
        columnPoints.clear();
        valuePoints.clear();
        canvas.drawText(getResources().getString(R.string.archive_score_name), originX + 24, originY + 10, textPaint);
        labelWidth = (int) textPaint.measureText(getResources().getString(R.string.archive_score_name));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
        // The title was drawn in the grade color; from here on, textPaint draws the grid in the
        // axis color.
        textPaint.setColor(Color.parseColor(getResources().getString(R.string.test_XY_color)));
        currentY = 0;
        currentX = 0;
        textPaint.setStrokeWidth(1);
        for (int i = 1; i <= GRID_COUNT; i++) {
            if (i == 1) {
                currentY = originY + textHeight;
            } else {    // 下一条水平线的位置
                currentY = currentY + chartHeight / 7;
            }
            // 画一条水平线
            currentX = originX + labelWidth / 2;
            canvas.drawLine(currentX, currentY,
                    (float) (originX + labelWidth / 2 + chartWidth * 0.92), currentY, textPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);
            if (1 <= i && i <= GRID_COUNT) {
                canvas.drawText((maxScore - (i - 1) * stepValue) + "",
                        originX, currentY + 4, labelPaint);
            }
        }
        // anchorX and endX get the x of the first and last score columns.
        anchorX = (float) (originX + labelWidth / 2 + chartWidth * 0.92 / (MIN_POINTS));
        endX = (float) ((scores.size()) * chartWidth * 0.92 / (MIN_POINTS)
                + originX + labelWidth / 2);
        // Example: with the axis at 64 and chartWidth 1000 (step 230), 3 scores give endX 64 + 690
        // = 754, which is below 920, so the chart fits; 4 scores give 984, so it scrolls.
        if (endX < (0.92 * chartWidth)) {
            fitsWidth = true ;
        }
        // Fewer than two scores still draws four columns, so the grid keeps its full width.
        // Otherwise one empty column sits on the axis before the scores and one empty column
        // follows them; for example, 5 scores draw 7 columns.
        if (scores.size()<2){
            for (int i = 1; i <= MIN_POINTS; i++) {
                drawScorePoint(canvas, i);
            }
        }else {
            for (int i = 1; i <= scores.size() + 2; i++) {
                drawScorePoint(canvas, i);
            }
        }

    }

    /**
     * 画第i列的竖线、标签和分数点
     */
    private void drawScorePoint(Canvas canvas, int i) {
        // Columns must be drawn in order starting at i = 1, since each x is the previous column's
        // x plus one step.
        XYPoint columnPoint = new XYPoint();
        currentY = originY + textHeight;
        if (i == 1) {
            currentX = originX + labelWidth / 2;
        } else {
            currentX = (float) (currentX + chartWidth * 0.92 / (MIN_POINTS));
        }
        columnPoint.xPoint = currentX;
        columnPoint.yPoint = currentY;
        columnPoints.add(columnPoint);
        canvas.drawLine(currentX, currentY,
                currentX, originY + textHeight + chartHeight * 5 / 7, textPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // Columns 2 to scores.size() + 1 carry scores, at score index i - 2. Point y example:
        // maxScore 150, stepValue 30 and score 90 give (150 - 90) / 30 = 2 intervals down, which
        // is the third grid line, labelled 90.
        if (2 <= i && i <= scores.size() + 1) {
            XYPoint lableXPoint = new XYPoint();
            canvas.drawText(labels.get(i - 2), currentX,
                    originY + textHeight / 2 + chartHeight * 5 / 6, labelPaint);
            // The first segment starts at the axis foot that column 1 left in lastX and lastY.
            // Later segments start 14 px right of the previous point, the outer ring's radius.
            if (i == 2) {
                canvas.drawLine(lastX, lastY, currentX, (maxScore
                                - scores.get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight,
                        linePaint);
            }else {
                canvas.drawLine(lastX + 14, lastY, currentX, (maxScore
                                - scores.get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight,
                        linePaint);
            }
            lableXPoint.xPoint = currentX;
            lableXPoint.yPoint = (maxScore
                    - scores.get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight;
            valuePoints.add(lableXPoint);

            // Each point is three circles: radius 14 in pointPaint's current color (white after
            // initPaints and after every earlier point), radius 10 in the circle color, then
            // radius 6 in white, which forms a ring.
            canvas.drawCircle(currentX, (maxScore
                    - scores
                    .get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight, 14, pointPaint);
            pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_circle_color)));
            canvas.drawCircle(currentX, (maxScore
                    - scores
                    .get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight, 10, pointPaint);
            pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_color_white)));
            canvas.drawCircle(currentX, (maxScore
                    - scores.get(i - 2)) / stepValue
                    * chartHeight / 7 + originY + textHeight, 6, pointPaint);

            // 记录上一个点的位置
            lastX = currentX;
            lastY = (maxScore
                    - this.scores
                    .get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight;
        } else {
            // An empty column moves the line start to its own foot on the bottom grid line.
            lastX = currentX;
            lastY = originY + textHeight + chartHeight * 5 / 7;
        }
    }

    /**
     * 滑动到最右端时，按末尾对齐重新计算坐标点并绘制
     */
    private void drawChartScrolled(Canvas canvas) {


        // Read before the lists are cleared, so it counts points from the previous frame. Shifting
        // column 2 left by (count - 4) steps puts the last score column at axis + 3 steps; for
        // example, with 6 scores, column 2 lands at axis - 2 steps and column 7 at axis + 3 steps.
        float offset = (float) ((valuePoints.size() - 4) * 0.92
                / (MIN_POINTS) * chartWidth);
        valuePoints.clear();
        columnPoints.clear();
        canvas.drawText(getResources().getString(R.string.archive_score_name),
                originX + 24, originY + 10, textPaint);
        textPaint.setColor(Color.parseColor(getResources().getString(R.string.test_XY_color)));
        textPaint.setStrokeWidth(1);
        currentY = 0;
        currentX = 0;
        for (int j = 1; j <= GRID_COUNT; j++) {
            if (j == 1) {
                currentY = originY + textHeight;
            } else {
                currentY = currentY + chartHeight / 7;
            }

            currentX = originX + labelWidth / 2;
            canvas.drawLine(currentX,
                    currentY, (float) (originX + labelWidth / 2 + chartWidth * 0.92), currentY,
                    textPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);

            if (1 <= j && j <= GRID_COUNT) {
                canvas.drawText((maxScore - (j - 1) * stepValue)
                        + "", originX, currentY + 4, labelPaint);
            }
        }
        // anchorX and endX are snapped to this end-aligned layout. Further left swipes keep endX
        // under the threshold and select this method again, while a right swipe moves endX back
        // over it.
        anchorX = (float) (originX + labelWidth / 2 - (scores.size() - 4)
                * (chartWidth * 0.92 / (MIN_POINTS)));
        endX = (float) (originX + labelWidth / 2
                + chartWidth * 3 * 0.92 / (MIN_POINTS));
        // k stays 0 until the first visible segment has been drawn; that segment is cut at the
        // axis.
        int k = 0;
        for (int m = 1; m <= scores.size() + 2; m++) {
            XYPoint columnPoint = new XYPoint();
            currentY = originY + textHeight;
            if (m == 1) {
                currentX = originX + labelWidth / 2;
            } else if (m == 2) {
                // Column 1 stays on the axis while the score columns start offset to its left.
                currentX = currentX - offset;
            } else {
                currentX = (float) (currentX + chartWidth * 0.92 / (MIN_POINTS));
            }
            columnPoint.xPoint = currentX;
            columnPoint.yPoint = currentY;
            columnPoints.add(columnPoint);
            if (currentX >= originX + labelWidth / 2) {// 只画Y轴右侧的竖线
                canvas.drawLine(currentX, currentY,
                        currentX, originY + textHeight + chartHeight * 5 / 7,
                        textPaint);
            }
            labelPaint.setTextAlign(Paint.Align.CENTER);
            if (2 <= m && m <= scores.size() + 1) { // 只处理有分数的列
                XYPoint lableXPoint = new XYPoint();
                // Labels, segments and points are drawn only strictly right of the axis, but
                // hidden points still go into valuePoints.
                if (currentX > originX + labelWidth / 2) {
                    canvas.drawText(labels.get(m - 2),
                            currentX, originY + textHeight / 2 + 5 * chartHeight / 6,
                            labelPaint);
                    if (m == 2) {
                        if (k == 0) {
                            // 第一段可见折线从它与Y轴的交点开始画
                            float tempY = (maxScore
                                    - this.scores.get(m - 2)) / stepValue * chartHeight / 7 + originY + textHeight
                                    - ((maxScore - this.scores.get(m - 2)) / stepValue * chartHeight / 7
                                    + originY + textHeight - lastY)
                                    * (currentX - originX - labelWidth / 2) / (currentX - lastX);
                            // tempY is the segment from the previous point to the current one,
                            // evaluated at the axis x. Example: a previous point 50 px left of the
                            // axis at y 200 and a current point 150 px right at y 100 give 100 -
                            // (100 - 200) * 150 / 200 = 175.
                            float tempX = originX + labelWidth / 2;
                            canvas.drawLine(tempX, tempY,
                                    currentX, (maxScore
                                            - this.scores.get(m - 2))
                                            / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                            k = 1;
                        } else {
                            canvas.drawLine(lastX, lastY, currentX, (maxScore
                                            - scores
                                            .get(m - 2)) / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                        }
                    } else {
                        if (k == 0) {
                            // 第一段可见折线从它与Y轴的交点开始画
                            float tempY = (maxScore
                                    - this.scores.get(m - 2)) / stepValue * chartHeight / 7 + originY + textHeight
                                    - ((maxScore - this.scores.get(m - 2)) / stepValue * chartHeight / 7
                                    + originY + textHeight - lastY)
                                    * (currentX - originX - labelWidth / 2) / (currentX - lastX);
                            float tempX = originX + labelWidth / 2;
                            canvas.drawLine(tempX, tempY,
                                    currentX, (maxScore
                                            - this.scores.get(m - 2))
                                            / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                            k = 1;
                        } else {
                            canvas.drawLine(lastX + 14, lastY,
                                    currentX,
                                    (maxScore
                                            - this.scores.get(m - 2))
                                            / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                        }
                    }
                }
                lableXPoint.xPoint = currentX;
                lableXPoint.yPoint = (maxScore
                        - scores
                        .get(m - 2))
                        / stepValue * chartHeight / 7 + originY + textHeight;
                valuePoints.add(lableXPoint);
                if (currentX > originX + labelWidth / 2) {
                    canvas.drawCircle(currentX,
                            (maxScore
                                    - this.scores
                                    .get(m - 2)) / stepValue
                                    * chartHeight / 7 + originY + textHeight, 14,
                            pointPaint);
                    pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_circle_color)));
                    canvas.drawCircle(currentX,
                            (maxScore
                                    - scores
                                    .get(m - 2)) / stepValue
                                    * chartHeight / 7 + originY + textHeight, 10,
                            pointPaint);
                    pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_color_white)));
                    canvas.drawCircle(currentX,
                            (maxScore
                                    - this.scores
                                    .get(m - 2)) / stepValue
                                    * chartHeight / 7 + originY + textHeight, 6,
                            pointPaint);
                }
                lastX = currentX;
                lastY = (maxScore
                        - scores.get(m - 2)) / stepValue * chartHeight / 7 + originY + textHeight;
            } else {
                // Column 1 and the trailing empty column put the line start one step left of the
                // first score column, on the bottom grid line, so the first segment rises from
                // where the axis foot would be after scrolling.
                lastX = (float) (anchorX - chartWidth * 0.92 / (MIN_POINTS));
                lastY = originY + textHeight + chartHeight * 5 / 7;
            }
        }
    }

    /**
     * 滑动过程中，按滑动距离平移已有的坐标点并绘制
     */
    private void drawChartScrolledEnd(Canvas canvas) {
        canvas.drawText(getResources().getString(R.string.archive_score_name),
                originX + 24, originY + 10, textPaint);
        textPaint.setColor(Color.parseColor(getResources().getString(R.string.test_XY_color)));
        textPaint.setStrokeWidth(1);
        currentY = 0;
        currentX = 0;
        for (int i = 1; i <= GRID_COUNT; i++) {
            if (i == 1) {
                currentY = originY + textHeight;
            } else {
                currentY = currentY + chartHeight / 7;
            }
            currentX = originX + labelWidth / 2;
            canvas.drawLine(currentX,
                    currentY, (float) (originX + labelWidth / 2
                            + chartWidth * 0.92), currentY,
                    textPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);

            if (1 <= i && i <= GRID_COUNT) {
                canvas.drawText((maxScore - (i - 1) * stepValue)
                        + "", originX, currentY + 4, labelPaint);
            }
        }
        // Unlike the other renderers, this one does not clear columnPoints: it must already hold
        // scores.size() + 2 entries from an earlier draw, which it moves in place.
        valuePoints.clear();
        int k = 0;
        for (int i = 1; i <= scores.size() + 2; i++) {
            currentY = columnPoints.get(i - 1).yPoint;
            // Column 1 stays on the axis. Every other stored column moves left by scrollDelta and
            // is written back, so the shift accumulates across frames.
            if (i > 1) {
                currentX = columnPoints.get(i - 1).xPoint - scrollDelta;
            } else {
                currentX = columnPoints.get(i - 1).xPoint;
            }
            columnPoints.get(i - 1).xPoint = currentX;
            if (currentX >= originX + labelWidth / 2) {// 只画Y轴右侧的竖线
                canvas.drawLine(currentX, currentY,
                        currentX, originY + textHeight + chartHeight * 5 / 7,
                        textPaint);
            }

            labelPaint.setTextAlign(Paint.Align.CENTER);
            if (2 <= i && i <= scores.size() + 1) { // 只处理有分数的列
                XYPoint lableXPoint = new XYPoint();
                if (currentX > originX + labelWidth / 2) {
                    canvas.drawText(labels.get(i - 2),
                            currentX, originY + textHeight / 2 + 5 * chartHeight / 6,
                            labelPaint);
                    if (i == 2) {
                        if (k == 0) {
                            // 第一段可见折线从它与Y轴的交点开始画
                            float tempY = (maxScore
                                    - this.scores.get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight
                                    - ((maxScore - this.scores.get(i - 2)) / stepValue * chartHeight / 7
                                    + originY + textHeight - lastY)
                                    * (currentX - originX - labelWidth / 2) / (currentX - lastX);
                            float tempX = originX + labelWidth / 2;
                            canvas.drawLine(tempX, tempY,
                                    currentX, (maxScore
                                            - this.scores.get(i - 2))
                                            / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                            k = 1;
                        } else {
                            canvas.drawLine(lastX, lastY, currentX, (maxScore
                                            - scores
                                            .get(i - 2)) / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                        }
                    } else {
                        if (k == 0) {
                            // 第一段可见折线从它与Y轴的交点开始画
                            float tempY = (maxScore
                                    - this.scores.get(i - 2)) / stepValue * chartHeight / 7 + originY + textHeight
                                    - ((maxScore - this.scores.get(i - 2)) / stepValue * chartHeight / 7
                                    + originY + textHeight - lastY)
                                    * (currentX - originX - labelWidth / 2) / (currentX - lastX);
                            float tempX = originX + labelWidth / 2;
                            canvas.drawLine(tempX, tempY,
                                    currentX, (maxScore
                                            - this.scores.get(i - 2))
                                            / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                            k = 1;
                        } else {
                            canvas.drawLine(lastX + 14, lastY,
                                    currentX,
                                    (maxScore
                                            - this.scores.get(i - 2))
                                            / stepValue
                                            * chartHeight / 7 + originY + textHeight,
                                    linePaint);
                        }
                    }
                }
                lableXPoint.xPoint = (int) currentX;
                lableXPoint.yPoint = (maxScore
                        - scores
                        .get(i - 2))
                        / stepValue * chartHeight / 7 + originY + textHeight;
                valuePoints.add(lableXPoint);
                // 只画位于Y轴右侧的点
                if (currentX > originX + labelWidth / 2) {
                    canvas.drawCircle(currentX,
                            (maxScore
                                    - this.scores
                                    .get(i - 2)) / stepValue
                                    * chartHeight / 7 + originY + textHeight, 14,
                            pointPaint);
                    pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_circle_color)));
                    canvas.drawCircle(currentX,
                            (maxScore
                                    - scores
                                    .get(i - 2)) / stepValue
                                    * chartHeight / 7 + originY + textHeight, 10,
                            pointPaint);
                    pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_color_white)));
                    canvas.drawCircle(currentX,
                            (maxScore
                                    - this.scores.get(i - 2))
                                    / stepValue
                                    * chartHeight / 7 + originY + textHeight, 6,
                            pointPaint);
                }
                lastX = currentX;
                lastY = (maxScore
                        - scores.get(i - 2))
                        / stepValue
                        * chartHeight / 7 + originY + textHeight;
            } else {
                // The line start tracks anchorX, which onDraw has already reduced by scrollDelta.
                lastX = (float) (anchorX - chartWidth * 0.92 / (MIN_POINTS));
                lastY = originY + textHeight + chartHeight * 5 / 7;
            }
        }
    }

    /**
     * 根据分数的最大值计算Y轴的最大刻度
     */
    public void computeMaxScore() {
        // An empty list leaves the maximum at 0, which gives 150. Above 150, a value that is not a
        // multiple of 10 rounds up: 163 gives (int) (16.3 + 1) * 10 = 170, while 160 stays 160. A
        // null list or entry throws inside the try, leaving maxScore unchanged.
        try {
            int len = scores.size();
            double timeL = 0.0;
            if (len >= 1) {
                timeL = scores.get(0);
                for (int i = 0; i < len; i++) {
                    double temp = scores.get(i);
                    if (timeL < temp) {
                        timeL = temp;
                    }
                }
            }
            if (timeL <= 150) {
                maxScore = 150;
            } else if (timeL % 10.0 > 0) {
                maxScore = (int) (timeL / 10 + 1) * 10;
            } else {
                maxScore = (int) timeL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: computeMaxScore feeds computeStepValue, and initPaints must run before
     * the draw that invalidate schedules. Passing init as true forces the next draw to start from
     * the left.
     */
    public void setData(Context context, boolean init,
                        ArrayList<Float> scoreValues,
                        ArrayList<String> scoreLabels, float width, int mChartWidth) {
        pendingInit = init;
        scores = scoreValues;
        labels = scoreLabels;
        chartWidth = mChartWidth;
        mContext = context;
        // Cleared so that drawChartFromStart decides afresh whether the new data fits.
        fitsWidth =false ;
        computeMaxScore();// 最大阀值
        computeStepValue();// Y轴刻度距离
        initPaints();
        originX = 34;
        originY = 34;
        chartHeight = getResources().getDimension(R.dimen.archive_test_height);
        // Touches outside this rectangle are declined in onTouchEvent. Until setData runs, bounds
        // is null and every touch is handled.
        bounds = new RectF((float) originX, (float) originY, (float) (chartWidth),
                chartHeight + originY);
        invalidate();
    }

    /**
     * 根据分数的最小值和Y轴最大刻度计算Y轴的最小值和刻度间距
     */
    public void computeStepValue() {
        // Must run after computeMaxScore, since it branches on maxScore. Up to 150, the axis is
        // fixed at 0 to 150 in steps of 30. Above 150, the lowest score is floored to a multiple
        // of 10, or lowered by 10 if it already is one: 47 gives 40, and 50 gives 40. The step is
        // a fifth of the range, so maxScore 170 and minScore 40 give 26, with labels 170, 144,
        // 118, 92, 66, 40.
        try {
            int len = scores.size();
            double scoreLow = 0.0;
            if (len >= 1) {
                scoreLow = scores.get(0);
                for (int i = 0; i < len; i++) {
                    double temp = scores.get(i);
                    if (scoreLow > temp) {
                        scoreLow = temp;
                    }
                }
            }

            if (maxScore <= 150) {
                minScore = 0;
                stepValue = 30;
            } else {
                if (scoreLow % 10.0 > 0) {
                    minScore = (int) (scoreLow / 10) * 10;
                } else {
                    if (scoreLow >= 10) {
                        minScore = ((int) scoreLow) - 10;
                    } else {
                        minScore = 0;
                    }
                }
                stepValue = (maxScore - minScore) / 5;// 分成5等份
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates fresh paints on every setData. pointPaint starts out white, which is the color the
     * outer point ring uses.
     */
    private void initPaints() {
        // 实例化画笔
        // 定义线的画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor(getResources().getString(R.string.test_line_color)));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);

        // 定义点的画笔
        pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor(getResources().getString(R.string.test_color_white)));

        pointPaint.setFakeBoldText(true);
        pointPaint.setStrokeWidth(2);
        // 定义标签画笔
        labelPaint = new Paint();
        labelPaint
                .setColor(Color.parseColor(getResources().getString(R.string.test_grade_color)));
        labelPaint.setStyle(Paint.Style.STROKE);

        labelPaint.setTextSize(getResources().getDimension(R.dimen.contact_textpaint_test_size));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
    }

    /**
     * textPaint is rebuilt each frame in the grade color, because every renderer switches it to
     * the axis color after drawing the title.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            canvas.drawColor(Color.WHITE);
            textPaint = new Paint();
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setTextSize(getResources().getDimension(R.dimen.contact_paint_test_size));
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor(getResources().getString(R.string.test_grade_color)));
            if (pendingInit) {
                drawChartFromStart(canvas);
                pendingInit = false;
            } else {
                // 根据滑动后起点和终点的位置选择绘制方式
                if (fitsWidth) {
                    drawChartFromStart(canvas);
                }else {
                    // The pending scrollDelta is applied once, then cleared. If anchorX is back
                    // at or right of its start, the left end is reached. If endX is at or left of
                    // column 4 (0.92 * 0.75 of the width past the axis), the right end is reached.
                    // Otherwise the stored columns are shifted.
                    anchorX -= scrollDelta;
                    endX -= scrollDelta;
                    if (anchorX >= originX + labelWidth / 2 + chartWidth * 0.92
                            / (MIN_POINTS)) {
                        drawChartFromStart(canvas);
                    } else if (endX <= 0.92 * 0.75 * chartWidth + originX + labelWidth / 2) {
                        drawChartScrolled(canvas);
                    } else {
                        drawChartScrolledEnd(canvas);
                    }
                    scrollDelta = 0;
                }

            }
        } catch (Exception e) {
            // Any exception is printed, and the frame keeps whatever was drawn before it.
            e.printStackTrace();
        }
    }

    /**
     * Touches inside bounds are consumed and end with postInvalidate; touches outside return
     * false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 判断事件是否在那个控件上，相当于hit test
        if (bounds != null && !bounds.contains(event.getX(), event.getY())) {
            ((ArchiveView) mContext).refreshScrollView.setTouchIntercept(true);
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下时记录按下的位置
                touchDownX = event.getX();
                touchDownY = event.getY();
                try {
                    ((ArchiveView) mContext).refreshScrollView.setTouchIntercept(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时，随着手指的移动而滚动图表
                prevTouchX = touchDownX;
                prevTouchY = touchDownY;
                touchDownX = event.getX();
                touchDownY = event.getY();
                // More than 20 px of vertical movement since the last event counts as a vertical
                // drag: true is passed to setTouchIntercept, and no horizontal scroll is recorded
                // for that event.
                if (Math.abs(prevTouchY - touchDownY) > 20) {
                    try {
                        ((ArchiveView) mContext).refreshScrollView
                                .setTouchIntercept(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        ((ArchiveView) mContext).refreshScrollView.setTouchIntercept(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Positive when the finger moved left: moving from x 300 to 280 gives 20,
                    // which shifts the chart 20 px left on the next draw. It replaces any delta
                    // not yet drawn rather than adding to it.
                    scrollDelta = prevTouchX - touchDownX;
                }

                break;
            case MotionEvent.ACTION_UP:

                prevTouchX = touchDownX;
                prevTouchY = touchDownY;
                touchDownX = event.getX();
                touchDownY = event.getY();
                // The last bit of movement is applied as well, and then true is passed to
                // setTouchIntercept.
                scrollDelta = prevTouchX - touchDownX;
                try {
                    ((ArchiveView) mContext).refreshScrollView.setTouchIntercept(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;

        }
        postInvalidate();
        return true;
    }
    /**
     * Changes only maxScore and does not recompute stepValue. The next setData overwrites the
     * value through computeMaxScore.
     */
    public void setMaxScore(int maxScore){
        this.maxScore = maxScore ;
    }
}
