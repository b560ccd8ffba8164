/*
 * Turns HTML into a styled SpannableStringBuilder. It uses a TagSoup parser configured with one
 * shared HTML schema and hands the parse to HtmlRenderer together with optional image and tag
 * callbacks.
 */
package com.iflytek.eclass.widget.html;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class HtmlParser {

    // holder class: the shared schema is created on first use
    private static class SchemaHolder {
        /**
         * The JVM builds this schema once, when parseHtml first touches SchemaHolder, and every
         * parser reuses it.
         */
        private static final HTMLSchema schema = new HTMLSchema();
    }

    private HtmlParser() {
    }

    public static SpannableStringBuilder parseHtml(String html, ImageFactory imageGetter, TagHandler tagHandler) {
        Parser parser = new Parser();
        try {
            parser.setProperty(Parser.schemaProperty, SchemaHolder.schema);
        } catch (SAXNotRecognizedException ex) {
            throw new RuntimeException(ex);
        } catch (SAXNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
        HtmlRenderer renderer = new HtmlRenderer(html, imageGetter, tagHandler, parser);
        return renderer.render();
    }

    public static Spanned toSpanned(String html) {
        return HtmlParser.parseHtml(html, null, null);
    }

    /**
     * Image and table callbacks passed to the renderer; HtmlImageGetter is the implementation used
     * by HtmlTextView.
     */
    public interface ImageFactory {
        Drawable getDrawable(String attributes);

        Drawable getSizedDrawable(String attributes, String width, String height);

        ImageSpan getImageSpan(TableNode tableNode);

        ClickableImageSpan createSpan(SpannableStringBuilder spannableStringBuilder, Attributes attributes);
    }

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader);
    }

}
