/*
 * Shows text with links and, when the text runs past six lines, a toggle that switches between a
 * six-line collapsed view and the full text. Setting text or clicking the toggle clears laidOut
 * and requests a layout. The next onLayout pass reads the line count once: it either hides the
 * toggle or posts an InnerRunnable that flips collapseState and the line limit. Because
 * setTextWithLinks stores STATE_EXPANDED, the first runnable after new text collapses it.
 */
package com.iflytek.utilities;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.eclass.R;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.utilities.superEdit.SpanTextView;

/**
 * 显示多行文本，如果行数超过指定数，则显示“展开”和“关闭”
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    /**
     * STATE_NONE marks text of at most MAX_COLLAPSED_LINES lines, and InnerRunnable changes
     * nothing in that state.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_COLLAPSED = 1;
    private static final int STATE_EXPANDED = 2;
    /**
     * Lines shown when collapsed, and also the threshold for the toggle: 7 lines collapse to 6,
     * while exactly 6 lines show with no toggle.
     */
    private static final int MAX_COLLAPSED_LINES = 6;
    private Context context;
    /**
     * 文本内容区
     */
    private SpanTextView contentView;
    /**
     * 展开文本框
     */
    private TextView toggleView;

    /**
     * 当前的文本状态：展开或折叠
     */
    private int collapseState;

    /**
     * 折叠时显示的文字
     */
    private String shrinkLabel;

    /**
     * 展开时显示的文字
     */
    private String spreadLabel;
    /**
     * 当前控件是否已经布局完成
     */
    private boolean laidOut;

    public CollapsibleTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Read once here. The code shows spreadLabel while collapsed and shrinkLabel while
        // expanded.
        shrinkLabel = context.getString(R.string.desc_shrinkup);
        spreadLabel = context.getString(R.string.desc_spread);
        // 初始化控件
        View view = inflate(context, R.layout.collapsible_textview, this);

        view.setPadding(0, -1, 0, 0);
        contentView = (SpanTextView) view.findViewById(R.id.desc_tv);
        toggleView = (TextView) view.findViewById(R.id.desc_op_tv);
        toggleView.setOnClickListener(this);
    }

    /**
     * 给控件设置文本，文本总是按可点击链接的形式显示
     */
    public final void setTextWithLinks(CharSequence text,
                                       TextView.BufferType type) {
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is set as SPANNABLE so spans can be attached to it, and GroupUtil.startLink
        // receives the view only after the text is in place.
        contentView.setText(text, TextView.BufferType.SPANNABLE);
        GroupUtil.startLink(context, contentView);
        // 初始状态是展开状态，这样才能获取该文字是否超过一定行数
        collapseState = STATE_EXPANDED;
        // Clearing laidOut lets the next onLayout measure the new text; otherwise onLayout returns
        // early and keeps the old toggle state.
        laidOut = false;
        requestLayout();
    }

    /**
     * 控件被点击后屏幕重新布局
     */
    @Override
    public void onClick(View v) {
        // Takes the same path as new text: onLayout runs again and posts InnerRunnable, which does
        // the actual flip between collapsed and expanded.
        laidOut = false;
        // 屏幕重新布局
        requestLayout();
    }

    /**在展开和折叠之间切换*/
    class InnerRunnable implements Runnable {

        /**
         * Posted from onLayout, so setMaxLines and setText, which request another layout, run
         * after the current layout pass instead of inside it.
         */
        @Override
        public void run() {
            // 如果当前显示状态是展开的，则执行折叠操作
            if (collapseState == STATE_EXPANDED) {
                contentView.setMaxLines(MAX_COLLAPSED_LINES);
                toggleView.setVisibility(VISIBLE);
                toggleView.setText(spreadLabel);
                collapseState = STATE_COLLAPSED;
            }
            // 如果当前显示状态是折叠的，则执行展开操作
            else if (collapseState == STATE_COLLAPSED) {
                contentView
                        .setMaxLines(Integer.MAX_VALUE);
                toggleView.setVisibility(VISIBLE);
                toggleView.setText(shrinkLabel);
                collapseState = STATE_EXPANDED;
            }
        }
    }

    /**
     * 控件尺寸改变后进入该方法进行布局
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // 调用父类的onLayout方法
        super.onLayout(changed, left, top, right, bottom);
        // 如果已经布局了，则无需重新布局
        if (laidOut) {
            // laidOut stays true until setTextWithLinks or onClick clears it, so ordinary
            // relayouts keep the current state and label.
            return;
        }
        // 标志控件布局已经完成
        laidOut = true;
        // 获取内容的行数
        int lineCount = contentView.getLineCount();
        // 如果当前行数不超过指定阀值，则无需设置折叠点击控件
        if ( lineCount <= MAX_COLLAPSED_LINES ) {
            collapseState = STATE_NONE;
            toggleView.setVisibility(GONE);
            // A limit of MAX_COLLAPSED_LINES + 1 still fits text of six lines or fewer, so short
            // text is not cut.
            contentView.setMaxLines(MAX_COLLAPSED_LINES + 1);
        } else {
            // 在主线程的消息队列中切换展开/折叠状态
            post(new InnerRunnable());
        }
    }
}
