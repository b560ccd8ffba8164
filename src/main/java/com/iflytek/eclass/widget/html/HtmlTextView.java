/*
 * Shows HTML as styled text with images and tables. setHtmlText waits for the first layout when
 * the width is unknown, then a LoadHtmlTask parses in the background with an HtmlImageGetter. The
 * getter loads images synchronously and sizes them to the screen, capped at maxImageWidth, and the
 * result is set as text on the main thread. Touches go through HtmlMovementMethod, which fires
 * ClickableImageSpan clicks. The touchConsumed flag, written by the movement method and
 * ImageClickListener, decides what onTouchEvent returns.
 */
package com.iflytek.eclass.widget.html;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class HtmlTextView extends TextView {

    private final int requestCode = 1001;
    Context context;
    private SpannableStringBuilder spannedText;
    private ImgZoomInListener imgZoomListener;
    private int screenWidth = 720;
    private int screenHeight = 1280;
    private int designWidth = 600;
    private int designHeight = 1024;
    /**
     * Reset to false at the start of every onTouchEvent, then set during that event by the
     * movement method or a link click.
     */
    boolean touchConsumed = true;
    /**
     * Starts as the screen width in init and becomes the content width inside padding once
     * HtmlLayoutListener runs; 0 disables the cap.
     */
    int maxImageWidth = 720;

    /**
     * Scales from a 600x1024 design by the average of the two screen ratios. For example, a
     * 1080x1920 screen gives (1.8 + 1.875) / 2 = 1.8375, so 100 becomes 183.
     */
    private int scaleToScreen(float baseDp) {
        float scaleX = (float) screenWidth / designWidth;
        float scaleY = (float) screenHeight / designHeight;
        float factor = (scaleX + scaleY) / 2;
        return (int) (baseDp * factor);
    }

    /**
     * Any parse failure, including null or "100px", gives the fallback.
     */
    private int parseIntOrDefault(String value, int fallback) {
        int result = fallback;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            // keep fallback
        }
        return result;
    }

    final void setImageBounds(Drawable drawable, String widthAttr, String heightAttr) {
        int finalWidth;
        int finalHeight;

        // If either attribute is empty, the drawable's intrinsic size is used for both sides.
        if (TextUtils.isEmpty(widthAttr) || TextUtils.isEmpty(heightAttr)) {
            finalWidth = scaleToScreen(drawable.getIntrinsicWidth());
            finalHeight = scaleToScreen(drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, finalWidth, finalHeight);
        } else {
            finalWidth = scaleToScreen(parseIntOrDefault(widthAttr, drawable.getIntrinsicWidth()));
            finalHeight = scaleToScreen(parseIntOrDefault(heightAttr, drawable.getIntrinsicHeight()));
            drawable.setBounds(0, 0, finalWidth, finalHeight);
        }

        // Shrinks both sides by the same ratio to fit the cap. For example, 1200x800 with a cap of
        // 600 gives ratio 0.5 and 600x400.
        if (finalWidth > maxImageWidth && maxImageWidth != 0) {
            float ratio = (float) maxImageWidth / (float) finalWidth;
            drawable.setBounds(0, 0, (int) ((float) finalWidth * ratio), (int) ((float) finalHeight * ratio));
        } else {
            drawable.setBounds(0, 0, finalWidth, finalHeight);
        }
    }

    /**
     * Starts a new task on each call; AsyncTask must be executed from the main thread.
     */
    void loadHtml(String html) {
        new LoadHtmlTask().execute(html);
    }

    void notifyImageClicked(String imageUrl, Boolean isLink) {
        if (TextUtils.isEmpty(imageUrl) || imgZoomListener == null) {
            return;
        }
        imgZoomListener.onZoomIn(imageUrl);
        // isLink currently not used for distinguishing callback
    }

    public void setOnImgZoomInListener(ImgZoomInListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener != null) {
            imgZoomListener = listener;
        }
    }

    /**
     * Blocks on the image loader, so it must run off the main thread; the parse task calls it from
     * doInBackground. Returns null for an empty src, when loading throws or when no bitmap is loaded.
     */
    final Drawable loadImage(String src) {
        if (src == null || src.length() == 0) {
            return null;
        }
        String url = src.trim();
        Bitmap bitmap;
        try {
            bitmap = ImageLoader.getInstance().loadImageSync(url);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        return drawable;
    }

    public void init() {
        // context must be set before any load, since the image getter builds table views from it.
        context = getContext();
        setLineSpacing(5, 1);
        setMovementMethod(HtmlMovementMethod.getInstance());
        HtmlTouchListener listener = new HtmlTouchListener(this);
        setOnTouchListener(listener);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        maxImageWidth = screenWidth;
    }

    public HtmlTextView(Context context) {
        super(context);
        init();
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The return value is the flag as left by the movement method during super.onTouchEvent,
        // not super's own result.
        touchConsumed = false;
        super.onTouchEvent(event);
        return touchConsumed;
    }

    public void setHtmlText(String html) {
        // Null or empty HTML is ignored and the current text stays.
        if (html == null || html.isEmpty()) {
            return;
        }
        // A width of 0 means the view has not been laid out yet, so the image cap is not yet
        // known.
        if (getWidth() > 0) {
            loadHtml(html);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new HtmlLayoutListener(this, html));
        }
    }

    public static class HtmlMovementMethod extends LinkMovementMethod {
        private static HtmlMovementMethod instance;

        /**
         * One shared instance, created on the first call.
         */
        public static HtmlMovementMethod getInstance() {
            if (instance == null) {
                instance = new HtmlMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable text, MotionEvent event) {
            int action = event.getAction();
            boolean handled;

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts touch coordinates into layout coordinates by removing padding and
                // adding scroll.
                int x = (int) event.getX();
                int y = (int) event.getY();
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableImageSpan[] link = text.getSpans(offset, offset, ClickableImageSpan.class);
                if (widget instanceof HtmlTextView) {
                    ((HtmlTextView) widget).touchConsumed = true;
                }
                // On a span, UP clicks it and DOWN selects its range. Elsewhere the selection is
                // cleared and LinkMovementMethod still runs, but the event is reported as
                // unhandled.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(text, text.getSpanStart(link[0]), text.getSpanEnd(link[0]));
                    }
                    if (widget instanceof HtmlTextView) {
                        ((HtmlTextView) widget).touchConsumed = true;
                    }
                    handled = true;
                } else {
                    if (widget instanceof HtmlTextView) {
                        ((HtmlTextView) widget).touchConsumed = false;
                    }
                    Selection.removeSelection(text);
                    super.onTouchEvent(widget, text, event);
                    handled = false;
                }
            } else {
                // Other actions, such as MOVE or CANCEL, are never handled here.
                handled = false;
                if (widget instanceof HtmlTextView) {
                    ((HtmlTextView) widget).touchConsumed = false;
                }
            }
            return handled;
        }
    }

    class LoadHtmlTask extends AsyncTask<String, SpannableStringBuilder, SpannableStringBuilder> {

        // lets the image getter, which lives outside this class, reach the view
        final HtmlTextView htmlTextView = HtmlTextView.this;

        // lets the image getter publish intermediate text
        void showProgress(SpannableStringBuilder... values) {
            publishProgress(values);
        }

        /**
         * Runs on the background thread. Only the first string is parsed, and no tag handler is
         * given.
         */
        protected SpannableStringBuilder parseInBackground(String... htmls) {
            HtmlImageGetter getter = new HtmlImageGetter(this);
            return HtmlParser.parseHtml(htmls[0], getter, null);
        }

        /**
         * onPostExecute and onProgressUpdate run on the main thread, so setText is called there.
         */
        protected void applyResult(SpannableStringBuilder result) {
            spannedText = result;
            setText(spannedText);
        }

        protected void applyProgress(SpannableStringBuilder... values) {
            setText(values[0]);
        }

        @Override
        protected SpannableStringBuilder doInBackground(String... params) {
            return parseInBackground(params);
        }

        @Override
        protected void onPostExecute(SpannableStringBuilder result) {
            applyResult(result);
        }

        @Override
        protected void onProgressUpdate(SpannableStringBuilder... values) {
            applyProgress(values);
        }
    }

    public interface ImgZoomInListener {
        void onZoomIn(String imagePath);
    }
}
