/*
 * Hashes UTF-8 text with a MessageDigest algorithm chosen at creation and returns lowercase hex.
 * getInstance checks the algorithm name once; encode then builds a fresh digest on each call.
 */
package com.telrivia.qw.store.auth.center.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

/**
 * 密码摘要：按指定算法（如 MD5）对UTF-8文本做摘要，输出小写十六进制
 */
public class SecurityEncoder {

	private final String algorithm;

	private SecurityEncoder(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * @param algorithm MessageDigest 算法名，如 "MD5"
	 */
	public static SecurityEncoder getInstance(String algorithm) {
		// Probing the algorithm here makes an unknown name fail at creation with
		// IllegalArgumentException, so encode's IllegalStateException should not occur afterwards.
		try {
			MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException("unknown digest algorithm: " + algorithm, e);
		}
		return new SecurityEncoder(algorithm);
	}

	/**
	 * null 原样返回
	 */
	public String encode(String text) {
		if (text == null) {
			return null;
		}
		try {
			// A new MessageDigest on each call means no digest state is shared between threads
			// using one encoder.
			MessageDigest digest = MessageDigest.getInstance(algorithm);
			return Hex.encodeHexString(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
