/*
 * A TextView that shows emoji and HTML. setHtmlText formats the string, parses it with
 * Html.fromHtml using ExpressionImageGetter for images and ClickLinkTagHandler for clicklink tags,
 * then swaps each bracketed [name] for a drawable found by reflection. setText adds emoji spans
 * through EmojiHandler using this view's size, align and limit settings, keeps the caller's spans
 * and turns <br> into newlines. The emoji settings are read from XML attributes at construction
 * and also copied into static fields for use by the static buildExpressionSpans.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.eclass.AppResourceIds;
import com.iflytek.eclass.R;
import com.iflytek.eclass.emoji.EmojiHandler;
import com.iflytek.eclass.utilities.GroupUtil;
import com.iflytek.utilities.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示表情和html内容的TextView
 *
 */
public class SpanTextViewNonTouch extends TextView {

	private Context context;
	private PopupWindow popupWindow;

	/**
	 * These settings belong to each instance. The static copies below hold the last constructed
	 * view's attributes and are used by buildExpressionSpans.
	 */
	private int emojiAlign = 0;
	private int emojiSize;
	private int emojiLimit = -1;
	private int textSize;
	private static int lastEmojiAlign = 0;
	private static int lastEmojiSize;
	private static int lastEmojiLimit = -1;
	private static int lastTextSize;
	/**
	 * The last string given to setHtmlText, as it stood after formatting.
	 */
	private String htmlText;

	public SpanTextViewNonTouch(Context context) {
		super(context);
		this.context = context;
		readAttributes(null);
	}

	public SpanTextViewNonTouch(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		readAttributes(set);
	}

	public SpanTextViewNonTouch(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		this.context = context;
		readAttributes(set);
	}

	/**
	 * Counts matches ignoring case and slides one character at a time, so overlapping matches
	 * count too: a<BR>b<br> holds 2 for <br>.
	 */
	private int countOccurrences(String htmlText, String target) {
		int count = 0;
		for (int i = 0; i <= htmlText.length() - target.length(); i++) {
			String substring = htmlText.substring(i, i + target.length());
			if (substring.equalsIgnoreCase(target))
				count++;
		}
		return count;
	}

	/**
	 * Builds spans for the body text string
	 * 
	 * @param body
	 *            text for which to build the expressions spans.
	 */
	private SpannableString applyExpressionSpans(Spanned body) {
		
		SpannableString spanableInfo = new SpannableString(body); 

		Pattern p = null;
		try {
			// The pattern is non-greedy, so [a][b] gives two matches rather than one spanning
			// both.
			p = Pattern.compile("\\[.*?\\]");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Matcher matcher = p.matcher(body);

		while (matcher.find()) {

			Pattern p1 = Pattern.compile("\\[");
			Matcher matcher1 = p1.matcher(matcher.group());
			// Removes every bracket, so [smile] becomes smile and then thumb_smile.
			String resId = matcher1.replaceAll("");
			Pattern p2 = Pattern.compile("\\]");
			Matcher matcher2 = p2.matcher(resId);
			resId = matcher2.replaceAll("");
			resId = "thumb_" + resId;
			int id = 0;
			// A name without a matching field throws and is skipped, leaving its bracketed text as
			// plain text.
			try {
				id = Integer.parseInt(AppResourceIds.Drawable2.class
						.getDeclaredField(resId).get(null).toString());// 通过上面匹配得到的字符串来生成图片资源id
				Drawable drawable = context.getResources().getDrawable(id);
				// Each matched image is drawn as a square of the expression dimension, whatever
				// its own size.
				drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.expression),
						(int) getResources().getDimension(R.dimen.expression));
				ImageSpan span = new ImageSpan(drawable);
				spanableInfo.setSpan(span, matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {

			}

		}

		return spanableInfo;
	}
	
	/**
	 * Builds spans for the body text string
	 * 
	 * @param body
	 *            text for which to build the expressions spans.
	 */
	public static SpannableString buildExpressionSpans(Spanned body, Context context) {
		
		SpannableString spanableInfo = new SpannableString(body);
		
		// Uses the settings of the most recently constructed view rather than those of any
		// particular view, and runs EmojiHandler before the bracket pass, which
		// applyExpressionSpans does not.
		EmojiHandler.addEmojis(context, spanableInfo, lastEmojiSize, lastTextSize, lastEmojiAlign, lastEmojiLimit);

		Pattern p = null;
		try {
			p = Pattern.compile("\\[.*?\\]");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		Matcher matcher = p.matcher(body);

		while (matcher.find()) {

			Pattern p1 = Pattern.compile("\\[");
			Matcher matcher1 = p1.matcher(matcher.group());
			String resId = matcher1.replaceAll("");
			Pattern p2 = Pattern.compile("\\]");
			Matcher matcher2 = p2.matcher(resId);
			resId = matcher2.replaceAll("");
			resId = "thumb_" + resId;
			int id = 0;
			//解析emoji string 转为 资源id
			try {
				id = Integer.parseInt(AppResourceIds.Drawable2.class.getDeclaredField(resId).get(null).toString());
				//解析id为 drawable对象
				Drawable drawable = context.getResources().getDrawable(id);
				drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.expression),
						(int) context.getResources().getDimension(R.dimen.expression));
				 //为span对象设置 drawable  
				ImageSpan span = new ImageSpan(drawable);
				//设置位置
				spanableInfo.setSpan(span, matcher.start(), matcher.end(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {

			}

		}

		return spanableInfo;
	}

	private void readAttributes(AttributeSet attrs){
		textSize = (int)this.getTextSize();
		// Without attributes only emojiSize is set; align and limit keep their defaults.
		if (attrs == null){
			emojiSize = (int)this.getTextSize();
		}else{
			// Reads the Emojicon attributes by index: 0 is the emoji size, defaulting to the text
			// size; 1 is the align, defaulting to 0; 2 is the limit, defaulting to -1.
			TypedArray a = getContext().obtainStyledAttributes(attrs, AppResourceIds.Styleable.Emojicon);
			 emojiSize = (int)a.getDimension(0, getTextSize());
			 emojiAlign = a.getInteger(1, 0);
			 emojiLimit = a.getInteger(2, -1);
			 a.recycle();
		 
		}
		// Every construction overwrites these shared static copies.
		lastEmojiAlign = emojiAlign;
		lastEmojiSize = emojiSize;
		lastEmojiLimit = emojiLimit;
		lastTextSize = textSize;
		
	}
	
	public String getHtmlText() {		
		return htmlText;		
	}
	
	/**
	 * Always reports no focusable content, so parent views do not treat this view as focusable.
	 */
	@Override
	public boolean hasFocusable() {
			return false;
	}
	
	public void setHtmlText(CharSequence s){
		
		Spanned attrText = null;
		String nhtmlText = null;
		try {
			nhtmlText = NetworkUtil
					.formatText(s.toString());
			// htmlText is updated as soon as formatting succeeds, before parsing, so it holds the
			// new string even if parsing fails.
			htmlText = nhtmlText;

			// Each call builds a new ClickLinkTagHandler from the same string, so its click index
			// list matches this parse.
			attrText = Html.fromHtml(nhtmlText, new ExpressionImageGetter(
					context, this),
					new ClickLinkTagHandler(context, nhtmlText));
			
			SpannableString sp = this.applyExpressionSpans(attrText);
			super.setText(sp);

		} catch (Exception e) {
			// On any failure, falls back to the formatted string without spans, which is null if
			// formatting itself failed.
			super.setText(nhtmlText);
		}
		// Runs after both the parsed path and the fallback path.
		GroupUtil.startLink(context, this);	
		
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		CharSequence cs = text;
		// Empty or null text is passed on unchanged.
		if ((!TextUtils.isEmpty(text))) {
			String t = NetworkUtil.formatText(text.toString());			
			Spannable span = new SpannableStringBuilder(t);
			EmojiHandler.addEmojis(getContext(), span, emojiSize, textSize, emojiAlign, emojiLimit);
			// Spans from the caller's text are copied onto the formatted copy at their original
			// offsets.
			Spannable originSpan = new SpannableStringBuilder(text);
			TextUtils.copySpansFrom(originSpan, 0, originSpan.length(),
					Object.class, span, 0);
			cs = span;
	
			if (cs.toString().contains("<br>")) {
				String[] beforeStringArray = {"<br>"};
				String[] afterStringArray = {"\n"};
				// TextUtils.replace runs once per <br> counted in the formatted string, and each
				// pass changes one occurrence.
				int count = countOccurrences(t,"<br>");
				for ( int i=0; i< count; i++)
				  cs = TextUtils.replace(cs, beforeStringArray, afterStringArray );
	
				}
		
		
		}
		super.setText(cs, type);
	}
	
}
