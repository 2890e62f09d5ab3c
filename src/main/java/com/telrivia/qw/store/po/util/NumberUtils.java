/*
 * Makes a six-digit random numeric code. nextInt(1000000) gives 0 to 999999 and %06d pads it, so
 * 42 becomes "000042".
 */
package com.telrivia.qw.store.po.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * 数字工具
 */
public class NumberUtils {

	/**
	 * 6位随机数字串（可含前导0）
	 */
	public static String getRandomString() {
		return String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
	}
}
