package com.telrivia.qw.store.auth.center.async.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * cookie 过期时间用的日期格式化
 */
public class DateUtils {

	/** Netscape cookie 规范的 expires 格式，如 Thu, 01-Jan-1970 00:00:00 GMT */
	private static final String COOKIE_PATTERN = "EEE, dd-MMM-yyyy HH:mm:ss 'GMT'";

	/** RFC 1123 的 HTTP 日期格式，如 Thu, 01 Jan 1970 00:00:00 GMT */
	private static final String GMT_PATTERN = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

	/**
	 * 按 cookie expires 的格式输出（GMT）
	 */
	public static String format(Date date) {
		return format(date, COOKIE_PATTERN);
	}

	/**
	 * 按 HTTP 日期格式输出（GMT）
	 */
	public static String toGMTString(Date date) {
		return format(date, GMT_PATTERN);
	}

	private static String format(Date date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(date);
	}
}
