/*
 * Converts an HTML string into styled text in one SAX pass. render() makes this object TagSoup's
 * content handler, and startElement, endElement and characters drive handleStartTag, handleEndTag
 * and the whitespace-collapsing text path. Inline styles open as zero-width marker objects at the
 * builder's end; at the close tag, the latest marker of that kind becomes the real span over the
 * text written since. While a table is open, text and br go into TableNode cells instead of the
 * builder, and the finished table is inserted as a single image. render() then tidies quote spans
 * and returns the builder.
 */
package com.iflytek.eclass.widget.html;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Locale;

/**
 * 将HTML转换为带样式的文本。
 * Walks the TagSoup events and builds spans as android.text.Html does. An &lt;img&gt; becomes the
 * ClickableImageSpan made by the image factory; a &lt;table&gt; is collected into a TableNode and shown
 * as the image span the factory draws for it. Other tags go to the tag handler.
 */
public class HtmlRenderer implements ContentHandler {

	/**
	 * Relative sizes for h1 to h6, indexed by the digit minus one: h1 is 1.5x, h6 stays 1x.
	 */
	private static final float[] HEADER_SIZES = { 1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f, };
	private static final String OBJECT_CHAR = "\uFFFC";

	private final String source;
	private final Parser reader;
	private final SpannableStringBuilder builder;
	private final HtmlParser.ImageFactory imageFactory;
	private final HtmlParser.TagHandler tagHandler;

	// 当前正在解析的表格
	private TableNode table;
	private TableRow tableRow;
	private TableCell tableCell;
	/**
	 * Counts open table tags so nested tables stay inside the outer TableNode and only the
	 * outermost close ends it.
	 */
	private int tableDepth = 0;
	// 当前单元格文本的最后一个字符
	private char tableCellLast = '\n';

	/**
	 * The parser is only stored here; render() installs this object as its content handler.
	 */
	public HtmlRenderer(String source, HtmlParser.ImageFactory imageFactory,
			HtmlParser.TagHandler tagHandler, Parser parser) {
		this.source = source;
		this.builder = new SpannableStringBuilder();
		this.imageFactory = imageFactory;
		this.tagHandler = tagHandler;
		this.reader = parser;
	}

	public SpannableStringBuilder render() {
		reader.setContentHandler(this);
		try {
			reader.parse(new InputSource(new StringReader(source)));
		} catch (IOException e) {
			// We are reading from a string. There should not be IO problems.
			throw new RuntimeException(e);
		} catch (SAXException e) {
			// TagSoup doesn't throw parse exceptions.
			throw new RuntimeException(e);
		}

		// Fix flags and range for paragraph-type markup.
		Object[] spans = builder.getSpans(0, builder.length(), Object.class);
		// Only QuoteSpans are adjusted; each is re-set with SPAN_PARAGRAPH over its trimmed range.
		for (Object span : spans) {
			if (span instanceof QuoteSpan) {
				int start = builder.getSpanStart(span);
				int end = builder.getSpanEnd(span);
				// If the last line of the range is blank, back off by one.
				if (end - 2 >= 0 && builder.charAt(end - 1) == '\n' && builder.charAt(end - 2) == '\n') {
					end--;
				}
				// A quote that held only the blank line is dropped rather than set with an empty
				// range.
				if (end == start) {
					builder.removeSpan(span);
				} else {
					builder.setSpan(span, start, end, Spannable.SPAN_PARAGRAPH);
				}
			}
		}
		return builder;
	}

	/**
	 * The table checks come first, so while table is non-null every other start tag, including p,
	 * b, img and unknown tags, is ignored; only br inside a cell has an effect.
	 */
	private void handleStartTag(String tag, Attributes attributes) {
		if (tag.equalsIgnoreCase("table")) {
			tableDepth++;
			// Only the outermost table creates a node; a nested table's tr and td tags add rows
			// and cells to it.
			if (tableDepth == 1) {
				table = new TableNode();
				tableRow = null;
				tableCell = null;
			}
		} else if (table != null && tag.equalsIgnoreCase("tr")) {
			tableRow = new TableRow();
			table.getRows().add(tableRow);
		} else if (table != null && (tag.equalsIgnoreCase("td") || tag.equalsIgnoreCase("th"))) {
			// A td or th with no open tr gets an implicit row.
			if (tableRow == null) {
				tableRow = new TableRow();
				table.getRows().add(tableRow);
			}
			// Gets the row's index and the cell's position in that row, plus rowspan, colspan and
			// width read by parseInt with defaults 1, 1 and 0; e.g. the second td of the first row
			// gets 0 and 1.
			tableCell = new TableCell(table.getRows().size() - 1, tableRow.getCells().size(),
					parseInt(attributes.getValue("", "rowspan"), 1),
					parseInt(attributes.getValue("", "colspan"), 1),
					parseInt(attributes.getValue("", "width"), 0));
			tableRow.getCells().add(tableCell);
			// Resetting the last character to a newline drops leading whitespace in the new cell.
			tableCellLast = '\n';
		} else if (table != null) {
			// Inside a table only the cell text is kept.
			if (tag.equalsIgnoreCase("br") && tableCell != null) {
				tableCell.appendText("\n");
				tableCellLast = '\n';
			}
		} else if (tag.equalsIgnoreCase("br")) {
			// We don't need to handle this. TagSoup will ensure that there's a </br> for each <br>
			// so we can safely emit the linebreaks when we handle the close tag.
		} else if (tag.equalsIgnoreCase("p")) {
			// p and div both just open a paragraph break; their close tags add one too.
			handleP(builder);
		} else if (tag.equalsIgnoreCase("div")) {
			handleP(builder);
		} else if (tag.equalsIgnoreCase("strong") || tag.equalsIgnoreCase("b")) {
			start(builder, new Bold());
		} else if (tag.equalsIgnoreCase("em") || tag.equalsIgnoreCase("cite")
				|| tag.equalsIgnoreCase("dfn") || tag.equalsIgnoreCase("i")) {
			start(builder, new Italic());
		} else if (tag.equalsIgnoreCase("big")) {
			start(builder, new Big());
		} else if (tag.equalsIgnoreCase("small")) {
			start(builder, new Small());
		} else if (tag.equalsIgnoreCase("font")) {
			startFont(builder, attributes);
		} else if (tag.equalsIgnoreCase("span")) {
			startSpan(builder, attributes);
		} else if (tag.equalsIgnoreCase("blockquote")) {
			handleP(builder);
			start(builder, new Blockquote());
		} else if (tag.equalsIgnoreCase("tt")) {
			start(builder, new Monospace());
		} else if (tag.equalsIgnoreCase("a")) {
			startA(builder, attributes);
		} else if (tag.equalsIgnoreCase("u")) {
			start(builder, new Underline());
		} else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")
				|| tag.equalsIgnoreCase("del")) {
			start(builder, new Strike());
		} else if (tag.equalsIgnoreCase("sup")) {
			start(builder, new Super());
		} else if (tag.equalsIgnoreCase("sub")) {
			start(builder, new Sub());
		} else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h'
				&& tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
			handleP(builder);
			// Level is the digit minus one; e.g. h2 gives 1 and later a 1.4x bold span.
			start(builder, new Header(tag.charAt(1) - '1'));
		} else if (tag.equalsIgnoreCase("img")) {
			startImg(builder, attributes);
		} else if (tagHandler != null) {
			// Unrecognised tags go to the handler with opening true, plus the builder and parser;
			// with no handler they are ignored.
			tagHandler.handleTag(true, tag, builder, reader);
		}
	}

	private void handleEndTag(String tag) {
		if (tag.equalsIgnoreCase("table")) {
			tableDepth--;
			// Only the close of the outermost table inserts it.
			if (tableDepth == 0 && table != null) {
				endTable(builder);
			}
		} else if (table != null) {
			// Closing tr or td drops the current row or cell, so text after it and before the next
			// cell is discarded; other end tags inside a table do nothing.
			if (tag.equalsIgnoreCase("tr")) {
				tableRow = null;
			} else if (tag.equalsIgnoreCase("td") || tag.equalsIgnoreCase("th")) {
				tableCell = null;
			}
		} else if (tag.equalsIgnoreCase("br")) {
			handleBr(builder);
		} else if (tag.equalsIgnoreCase("p")) {
			handleP(builder);
		} else if (tag.equalsIgnoreCase("div")) {
			handleP(builder);
		} else if (tag.equalsIgnoreCase("strong") || tag.equalsIgnoreCase("b")) {
			end(builder, Bold.class, new StyleSpan(Typeface.BOLD));
		} else if (tag.equalsIgnoreCase("em") || tag.equalsIgnoreCase("cite")
				|| tag.equalsIgnoreCase("dfn") || tag.equalsIgnoreCase("i")) {
			end(builder, Italic.class, new StyleSpan(Typeface.ITALIC));
		} else if (tag.equalsIgnoreCase("big")) {
			end(builder, Big.class, new RelativeSizeSpan(1.25f));
		} else if (tag.equalsIgnoreCase("small")) {
			end(builder, Small.class, new RelativeSizeSpan(0.8f));
		} else if (tag.equalsIgnoreCase("font") || tag.equalsIgnoreCase("span")) {
			// font and span both open a Font marker, so either close tag ends the most recent one.
			endFont(builder);
		} else if (tag.equalsIgnoreCase("blockquote")) {
			// Adding the break before end() makes the quote range include its trailing newline,
			// which render() later trims if doubled.
			handleP(builder);
			end(builder, Blockquote.class, new QuoteSpan());
		} else if (tag.equalsIgnoreCase("tt")) {
			end(builder, Monospace.class, new TypefaceSpan("monospace"));
		} else if (tag.equalsIgnoreCase("a")) {
			endA(builder);
		} else if (tag.equalsIgnoreCase("u")) {
			end(builder, Underline.class, new UnderlineSpan());
		} else if (tag.equalsIgnoreCase("s") || tag.equalsIgnoreCase("strike")
				|| tag.equalsIgnoreCase("del")) {
			end(builder, Strike.class, new StrikethroughSpan());
		} else if (tag.equalsIgnoreCase("sup")) {
			end(builder, Super.class, new SuperscriptSpan());
		} else if (tag.equalsIgnoreCase("sub")) {
			end(builder, Sub.class, new SubscriptSpan());
		} else if (tag.length() == 2 && Character.toLowerCase(tag.charAt(0)) == 'h'
				&& tag.charAt(1) >= '1' && tag.charAt(1) <= '6') {
			// The break is added first; endHeader then styles the heading text without its
			// trailing newlines.
			handleP(builder);
			endHeader(builder);
		} else if (tag.equalsIgnoreCase("img")) {
			// handled at the start tag
		} else if (tagHandler != null) {
			tagHandler.handleTag(false, tag, builder, reader);
		}
	}

	/**
	 * Strips spaces and a px suffix before parsing; e.g. " 120px " gives 120, while "50%", "1.5"
	 * or a missing value give defaultValue.
	 */
	private static int parseInt(String value, int defaultValue) {
		if (value == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(value.trim().replace("px", ""));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Ensures the text ends with a blank line. Empty text, or text already ending in two newlines,
	 * is left alone; text ending in one newline gets one more, and any other text gets two. For
	 * example, ab becomes ab followed by two newlines.
	 */
	private static void handleP(SpannableStringBuilder text) {
		int len = text.length();
		if (len >= 1 && text.charAt(len - 1) == '\n') {
			if (len >= 2 && text.charAt(len - 2) == '\n') {
				return;
			}
			text.append("\n");
			return;
		}
		if (len != 0) {
			text.append("\n\n");
		}
	}

	private static void handleBr(SpannableStringBuilder text) {
		text.append("\n");
	}

	private static Object getLast(Spannable text, Class<?> kind) {
		// This knows that the last returned object from getSpans() will be the most recently added.
		Object[] objs = text.getSpans(0, text.length(), kind);
		if (objs.length == 0) {
			return null;
		}
		return objs[objs.length - 1];
	}

	/**
	 * SPAN_MARK_MARK keeps the zero-width marker in place as text is appended after it, so its
	 * start still marks where the tag opened.
	 */
	private static void start(SpannableStringBuilder text, Object mark) {
		int len = text.length();
		text.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
	}

	/**
	 * E.g. a marker at 3 with the builder at length 8 becomes repl over 3 to 8; a missing marker
	 * does nothing.
	 */
	private static void end(SpannableStringBuilder text, Class<?> kind, Object repl) {
		int len = text.length();
		Object obj = getLast(text, kind);
		if (obj == null) {
			return;
		}
		int where = text.getSpanStart(obj);
		text.removeSpan(obj);
		// An element with no text gets no span.
		if (where != len) {
			text.setSpan(repl, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	private static void endHeader(SpannableStringBuilder text) {
		int len = text.length();
		Object obj = getLast(text, Header.class);
		if (obj == null) {
			return;
		}
		int where = text.getSpanStart(obj);
		text.removeSpan(obj);
		// Back off not to change only the text, not the blank line.
		while (len > where && text.charAt(len - 1) == '\n') {
			len--;
		}
		if (where != len) {
			Header h = (Header) obj;
			text.setSpan(new RelativeSizeSpan(HEADER_SIZES[h.level]), where, len,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new StyleSpan(Typeface.BOLD), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * The factory builds the span from the tag's attributes; with no factory, or a null span, the
	 * img adds nothing.
	 */
	private void startImg(SpannableStringBuilder text, Attributes attributes) {
		if (imageFactory == null) {
			return;
		}
		ClickableImageSpan span = imageFactory.createSpan(text, attributes);
		if (span == null) {
			return;
		}
		int len = text.length();
		text.append(OBJECT_CHAR);
		text.setSpan(span, len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void endTable(SpannableStringBuilder text) {
		// Table state is cleared before the checks, so a table with no rows, no factory or no span
		// leaves no trace in the text.
		TableNode node = table;
		table = null;
		tableRow = null;
		tableCell = null;
		if (imageFactory == null || node.getRows().isEmpty()) {
			return;
		}
		ImageSpan span = imageFactory.getImageSpan(node);
		if (span == null) {
			return;
		}
		// handleP on both sides puts the table image in a paragraph of its own.
		handleP(text);
		int len = text.length();
		text.append(OBJECT_CHAR);
		text.setSpan(span, len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		handleP(text);
	}

	/**
	 * Raw attributes are kept until endFont; a size without px, such as a font size of 3, is then
	 * ignored.
	 */
	private static void startFont(SpannableStringBuilder text, Attributes attributes) {
		String color = attributes.getValue("", "color");
		String face = attributes.getValue("", "face");
		String size = attributes.getValue("", "size");
		int len = text.length();
		text.setSpan(new Font(color, face, size), len, len, Spannable.SPAN_MARK_MARK);
	}

	/**
	 * &lt;span style="color:..;font-size:..px"&gt; is read like a font tag.
	 */
	private static void startSpan(SpannableStringBuilder text, Attributes attributes) {
		String style = attributes.getValue("", "style");
		String color = null;
		String size = null;
		if (style != null) {
			// E.g. "color:#ff0000; font-size: 14 px" gives color "#ff0000" and size "14px"; parts
			// without a colon and sizes in other units are skipped.
			for (String part : style.split(";")) {
				int colon = part.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String name = part.substring(0, colon).trim().toLowerCase(Locale.US);
				String value = part.substring(colon + 1).trim();
				if (name.equals("color")) {
					color = value;
				} else if (name.equals("font-size") && value.endsWith("px")) {
					size = value.substring(0, value.length() - 2).trim() + "px";
				}
			}
		}
		int len = text.length();
		text.setSpan(new Font(color, null, size), len, len, Spannable.SPAN_MARK_MARK);
	}

	private static void endFont(SpannableStringBuilder text) {
		int len = text.length();
		Object obj = getLast(text, Font.class);
		if (obj == null) {
			return;
		}
		int where = text.getSpanStart(obj);
		text.removeSpan(obj);
		// Nothing is styled for an empty range.
		if (where == len) {
			return;
		}
		Font f = (Font) obj;
		if (f.color != null && f.color.length() > 0) {
			try {
				// Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of colour names; anything
				// else, three-digit hex included, throws and is caught below.
				int c = Color.parseColor(f.color.trim());
				text.setSpan(new ForegroundColorSpan(c), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (IllegalArgumentException e) {
				// unknown color: the text keeps its color
			}
		}
		if (f.face != null) {
			text.setSpan(new TypefaceSpan(f.face), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (f.size != null && f.size.endsWith("px")) {
			int px = parseInt(f.size, 0);
			if (px > 0) {
				// true means the size is in device-independent pixels, so 14px renders as 14dp.
				text.setSpan(new AbsoluteSizeSpan(px, true), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	private static void startA(SpannableStringBuilder text, Attributes attributes) {
		String href = attributes.getValue("", "href");
		int len = text.length();
		text.setSpan(new Href(href), len, len, Spannable.SPAN_MARK_MARK);
	}

	private static void endA(SpannableStringBuilder text) {
		int len = text.length();
		Object obj = getLast(text, Href.class);
		if (obj == null) {
			return;
		}
		int where = text.getSpanStart(obj);
		text.removeSpan(obj);
		if (where != len) {
			Href h = (Href) obj;
			if (h.href != null) {
				text.setSpan(new URLSpan(h.href), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public void setDocumentLocator(Locator locator) {
	}

	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	public void startPrefixMapping(String prefix, String uri) throws SAXException {
	}

	public void endPrefixMapping(String prefix) throws SAXException {
	}

	/**
	 * Tags are matched by local name; qName and uri are not used.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		handleStartTag(localName, attributes);
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		handleEndTag(localName);
	}

	public void characters(char ch[], int start, int length) throws SAXException {
		StringBuilder sb = new StringBuilder();

		/*
		 * Ignore whitespace that immediately follows other whitespace; newlines count as spaces.
		 */
		for (int i = 0; i < length; i++) {
			char c = ch[i + start];

			// Only space and newline are collapsed; tabs and other whitespace are copied as they
			// are.
			if (c == ' ' || c == '\n') {
				char pred;
				int len = sb.length();

				// With nothing in sb yet, the previous character comes from the cell inside a
				// table or from the builder; an empty builder counts as a newline, so leading
				// whitespace is dropped.
				if (len == 0) {
					if (table != null) {
						pred = tableCellLast;
					} else {
						len = builder.length();
						if (len == 0) {
							pred = '\n';
						} else {
							pred = builder.charAt(len - 1);
						}
					}
				} else {
					pred = sb.charAt(len - 1);
				}

				// A run such as two spaces and a newline becomes one space, or nothing after a
				// space or newline.
				if (pred != ' ' && pred != '\n') {
					sb.append(' ');
				}
			} else {
				sb.append(c);
			}
		}

		// Inside a table, text outside any cell is discarded.
		if (table != null) {
			if (tableCell != null) {
				tableCell.appendText(sb);
				// tableCellLast carries the last character across chunks so collapsing works
				// between calls.
				if (sb.length() > 0) {
					tableCellLast = sb.charAt(sb.length() - 1);
				}
			}
		} else {
			builder.append(sb);
		}
	}

	public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
	}

	public void processingInstruction(String target, String data) throws SAXException {
	}

	public void skippedEntity(String name) throws SAXException {
	}

	/**
	 * Marker types that record where a style tag opened; end() looks them up by class.
	 */
	private static class Bold {
	}

	private static class Italic {
	}

	private static class Underline {
	}

	private static class Strike {
	}

	private static class Big {
	}

	private static class Small {
	}

	private static class Monospace {
	}

	private static class Blockquote {
	}

	private static class Super {
	}

	private static class Sub {
	}

	/**
	 * Holds the font or span attributes until the close tag; size is only applied when it ends in
	 * px.
	 */
	private static class Font {
		public String color;
		public String face;
		public String size;

		public Font(String color, String face, String size) {
			this.color = color;
			this.face = face;
			this.size = size;
		}
	}

	private static class Href {
		public String href;

		public Href(String href) {
			this.href = href;
		}
	}

	/**
	 * level runs from 0 for h1 to 5 for h6, an index into HEADER_SIZES.
	 */
	private static class Header {
		private int level;

		public Header(int level) {
			this.level = level;
		}
	}
}
