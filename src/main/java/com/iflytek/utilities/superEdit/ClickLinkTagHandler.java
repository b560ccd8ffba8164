/*
 * Turns clicklink tags that Html.fromHtml meets while parsing into underlined, bold, clickable
 * text. The two-argument constructor first scans the same markup with Jsoup and stores one entry
 * per clicklink. handleTag then counts closing tags, so the nth styled range gets a UserClickSpan
 * holding index n, and a click on it looks up that index in userIds to show a toast. Offsets and
 * the counter persist between handleTag calls, so one instance serves a single parse of a single
 * string.
 */
package com.iflytek.utilities.superEdit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xml.sax.XMLReader;

/**
 * 处理html中的clicklink标签，为其中文字设置点击、下划线和粗体效果
 * 
 */

public class ClickLinkTagHandler implements Html.TagHandler {

	/**
	 * Character offset in the output where the current clicklink's text begins; each opening tag
	 * overwrites it.
	 */
	private int startOffset = 0;
	private int endOffset = 0;
	/**
	 * Number of clicklinks closed so far, which is also the userIds index given to the next span.
	 */
	private int spanCount = 0;
	private Context context;
	/**
	 * Only the two-argument constructor fills this list; its indices must line up with the order
	 * in which handleTag closes clicklinks.
	 */
	List<String> userIds = new ArrayList<String>();

	public ClickLinkTagHandler(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Collects "用户id:" plus the uid of each clicklink whose type is "user", and null for any
	 * other clicklink, in document order.
	 */
	public ClickLinkTagHandler(Context context, String htmlStr) {
		super();
		this.context = context;

		Document doc = Jsoup.parse(htmlStr);
		Elements links = doc.select("clicklink");
		for (Element link : links) {
			String type = link.attr("type");
			if (type.equals("user")) {
				String id = link.attr("uid");
				id = "用户id:"+ id;
				userIds.add(id);
			} else {
				userIds.add(null);
			}
			
		}
	}

	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader) {
		// Only clicklink tags are handled, in any letter case; every other tag is ignored.
		if (tag.toLowerCase().equals("clicklink")) {
			if (opening) {
				startOffset = output.length();

			} else {
				endOffset = output.length();

				// The nth closing tag maps to the nth clicklink of the document. With the
				// one-argument constructor the list is empty.
				output.setSpan(new UserClickSpan(spanCount), startOffset,
						endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				output.setSpan(new UnderlineSpan(),
						startOffset, endOffset,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				output.setSpan(new StyleSpan(Typeface.BOLD), startOffset,
						endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				System.out.println("output   " + output.toString());
				spanCount++;
			}
		}
	}

	/**
	 * Click target that remembers which userIds entry belongs to its clicklink.
	 */
	private class UserClickSpan extends ClickableSpan {

		int position;

		public UserClickSpan() {
		};

		public UserClickSpan(int pos) {
			this.position = pos;
		};

		/**
		 * Shows the user entry collected for this span's position, if it has one.
		 */
		public void onClick(View v) {
			if (userIds.get(position) == null) {
				return;
			}
			Toast t = Toast.makeText(context, "捕获信息  " + userIds.get(position),
					Toast.LENGTH_SHORT);
			t.show();
		}
	}

	/**
	 * 点击时用图片查看程序打开已保存在本地的文件
	 */
	private class FileOpenSpan extends ClickableSpan {
		private String url;
		private Context context;

		public FileOpenSpan(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		/**
		 * Looks for a local copy under a folder named after the package on external storage, named
		 * by the MD5 hex of the url plus the text after the url's last dot. For example, a url
		 * ending in a.b.jpg gives <md5>.jpg, and a url with no dot uses the whole url as the
		 * suffix. Nothing happens if the file is absent.
		 */
		public void onClick(View v) {
			String fileNameMd5 = Md5Util.md5Hex(url);
			String sdRoot = Environment.getExternalStorageDirectory()
					.toString();
			String[] propertyStr = this.url.split("\\.");
			String suffix = propertyStr[propertyStr.length - 1];

			String filename = sdRoot + "/" + context.getPackageName() + "/"
					+ fileNameMd5 + "." + suffix;

			File file = new File(filename);
			if (file.exists()) {

				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// Hands the file to whatever activity handles ACTION_VIEW for any image type.
				intent.setDataAndType(Uri.fromFile(file), "image/*");
				context.startActivity(intent);

			}
		}
	}

}
