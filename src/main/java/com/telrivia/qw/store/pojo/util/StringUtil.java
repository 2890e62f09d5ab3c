/*
 * Holds format checks built on precompiled regular expressions, each of which returns false for
 * null, plus a helper that capitalises a string's first letter.
 */
package com.telrivia.qw.store.pojo.util;

import java.util.regex.Pattern;

/**
 * 字符串与格式校验
 */
public class StringUtil {

	/** 11位大陆手机号，1开头、第二位3-9 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** 省份简称 + 发牌机关字母 + 5位（新能源6位）号码，末位可为 挂/学/警/港/澳；不含 I、O */
	private static final Pattern PLATE_NUMBER = Pattern.compile(
			"^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");

	/** 0 或正整数 */
	private static final Pattern SORT = Pattern.compile("^(0|[1-9]\\d*)$");

	/**
	 * 首字母大写，如 service 得到 Service
	 */
	public static String getFirstUpperString(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		// Only the first char is changed; a string starting with a non-letter, such as 1abc, comes
		// back unchanged.
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str).matches();
	}

	public static boolean mobileVerification(String str) {
		// For example, 13812345678 passes, while 12 and 12812345678 fail.
		return str != null && MOBILE.matcher(str).matches();
	}

	/**
	 * 车牌号校验（需为大写）
	 */
	public static boolean plateNumberVerification(String str) {
		return str != null && PLATE_NUMBER.matcher(str).matches();
	}

	/**
	 * 排序值校验：0 或正整数
	 */
	public static boolean sortVerification(String str) {
		// A leading zero fails, as in 007, and so do a sign and decimals; 0 and 10 pass.
		return str != null && SORT.matcher(str).matches();
	}
}
