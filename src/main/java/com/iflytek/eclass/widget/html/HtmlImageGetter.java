/*
 * Provides images and table pictures to the HTML parser for one LoadHtmlTask. Bitmaps are loaded
 * through the owning HtmlTextView and sized with its setImageBounds, and tables are rendered with
 * a GridTableView capped at the view's maxImageWidth.
 */
package com.iflytek.eclass.widget.html;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import org.xml.sax.Attributes;

class HtmlImageGetter implements HtmlParser.ImageFactory {

    final HtmlTextView.LoadHtmlTask task;

    HtmlImageGetter(HtmlTextView.LoadHtmlTask task) {
        this.task = task;
    }

    @Override
    public Drawable getDrawable(String attributes) {
        Drawable drawable = null;
        return drawable;
    }

    @Override
    public Drawable getSizedDrawable(String attributes, String width, String height) {
        Drawable drawable = task.htmlTextView.loadImage(attributes);
        if (drawable == null) {
            return null;
        }

        task.htmlTextView.setImageBounds(drawable, width, height);
        return drawable;
    }

    @Override
    public ImageSpan getImageSpan(TableNode tableNode){
        // Uses the view's context and image width cap. A table that cannot be rendered gives a
        // null span.
        GridTableView view = new GridTableView(task.htmlTextView.context, tableNode);
        Drawable drawable = view.createDrawable(task.htmlTextView.maxImageWidth);
        return drawable == null ? null : new ImageSpan(drawable, "");
    }

    @Override
    public ClickableImageSpan createSpan(SpannableStringBuilder content, Attributes attributes) {
        // Publishes the text built so far before the blocking image load, so the view can show
        // partial content meanwhile.
        task.showProgress(content);

        String src = attributes.getValue("", "src");
        String width = attributes.getValue("", "width");
        String height = attributes.getValue("", "height");
        Drawable drawable = task.htmlTextView.loadImage(src);

        if (drawable == null) {
            return null;
        }

        task.htmlTextView.setImageBounds(drawable, width, height);

        String align = attributes.getValue("", "align");
        // Matching is exact and case-sensitive. "middle" gives Middle and "top" gives Top;
        // "absmiddle", any other value or a missing attribute gives Bottom.
        ClickableImageSpan.ImageAlignment alignment = ClickableImageSpan.ImageAlignment.Bottom;
        if (align != null && align.equals("middle")) {
            alignment = ClickableImageSpan.ImageAlignment.Middle;
        } else if (align != null && align.equals("absmiddle")) {
            alignment = ClickableImageSpan.ImageAlignment.Bottom;
        } else if (align != null && align.equals("top")) {
            alignment = ClickableImageSpan.ImageAlignment.Top;
        }

        ImageClickListener listener = new ImageClickListener(this);
        return new ClickableImageSpan(drawable, src, alignment, listener);
    }
}
