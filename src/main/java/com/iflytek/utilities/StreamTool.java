/*
 * Reads one text line byte by byte from a pushback stream and decodes the collected bytes as
 * UTF-8.
 */
package com.iflytek.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;

/**
 * 流读取
 */
public class StreamTool {

	/**
	 * 读一行（\n、\r 或 \r\n 结尾），不含行尾；流已结束且没有读到字符时返回 null
	 */
	public static String readLine(PushbackInputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		boolean read = false;
		while ((c = in.read()) != -1) {
			read = true;
			if (c == '\n') {
				break;
			}
			if (c == '\r') {
				// Peeks at the byte after \r: a following \n is consumed, and any other byte is
				// pushed back for the next call, e.g. "a\rb" yields "a" and leaves b.
				int next = in.read();
				if (next != '\n' && next != -1) {
					in.unread(next);
				}
				break;
			}
			line.write(c);
		}
		// An empty line still returns "" because the terminator itself sets read.
		if (!read) {
			return null;
		}
		return line.toString("UTF-8");
	}
}
