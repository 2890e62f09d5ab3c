/*
 * Encrypts and decrypts sensitive text through two static methods that share one key held
 * statically. Spring sets that key when it builds the component, calling setDesKey with the desKey
 * setting; before that, both methods fail through requireKey with an IllegalStateException.
 * Decryption is lenient: input that cannot be this class's ciphertext comes back unchanged, so
 * callers may pass a plain value or an encrypted one.
 */
package com.telrivia.qw.store.pojo.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 手机号等敏感字段的加密：DES/ECB/PKCS5Padding，结果为大写十六进制。
 * 加密是确定的（同一明文得到同一密文），所以密文可以直接作为查询条件；11位手机号加密后为32个字符。
 * 密钥取配置项 desKey（至少8个字符，只用前8个字节）。
 */
@Component
public class DES {

	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	/**
	 * Static so the static helpers can reach it, and volatile so a key set on Spring's thread is
	 * seen by every other thread.
	 */
	private static volatile SecretKey key;

	@Value("${desKey}")
	public void setDesKey(String desKey) throws Exception {
		// DESKeySpec throws InvalidKeyException when fewer than 8 bytes are given, which makes
		// bean creation fail; bytes are counted after UTF-8 encoding.
		DES.key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * 加密，null 原样返回
	 */
	public static String encryptIt(String text) {
		if (text == null) {
			return null;
		}
		try {
			// A new Cipher is made on each call because Cipher instances hold state and are not
			// shared across threads.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, requireKey());
			return Hex.encodeHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), false);
		} catch (IllegalStateException e) {
			// Rethrown unchanged so the missing-key message is not hidden inside the generic
			// encrypt failure.
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("DES encrypt failed", e);
		}
	}

	/**
	 * 解密；不是本类密文的值（非十六进制、长度不对、填充错误）原样返回
	 */
	public static String decryptIt(String text) {
		// A ciphertext is whole 8-byte blocks, i.e. a multiple of 16 hex characters; a plain
		// 11-digit mobile has length 11, so it is returned as is.
		if (text == null || text.isEmpty() || text.length() % 16 != 0) {
			return text;
		}
		byte[] bytes;
		try {
			// decodeHex accepts either letter case; any non-hex character raises DecoderException,
			// and the input is returned.
			bytes = Hex.decodeHex(text.toCharArray());
		} catch (DecoderException e) {
			return text;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, requireKey());
			return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
		} catch (BadPaddingException e) {
			return text;
		} catch (IllegalStateException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("DES decrypt failed", e);
		}
	}

	private static SecretKey requireKey() {
		// The volatile field is read once, so the null check and the returned key are the same
		// reference.
		SecretKey current = key;
		if (current == null) {
			throw new IllegalStateException("DES key not configured (setting desKey)");
		}
		return current;
	}
}
