/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex via Commons Codec; a null text
 * throws NullPointerException.
 */
package com.telrivia.qw.store.po.util;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * MD5 摘要
 */
public class MD5Util {

	/**
	 * 文本按UTF-8取MD5，输出32位小写十六进制
	 */
	public static String MD5(String text) {
		return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
	}
}
