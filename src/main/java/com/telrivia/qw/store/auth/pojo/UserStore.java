/*
 * Resolves the current user for a request from two places. The first is a thread-local set for
 * this request. The second is a signed cookie that put writes. The cookie holds URL-safe Base64
 * JSON, the write time in milliseconds and an HMAC-SHA256 of those two. get checks the signature
 * before the age and parses the JSON last. Any malformed part yields null rather than an
 * exception. The thread-local must be cleared with cleanUserIntemp, or a reused thread would
 * report the previous user.
 */
package com.telrivia.qw.store.auth.pojo;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.auth.center.async.common.CookieUtil;
import com.telrivia.qw.store.auth.center.async.constants.AuthConstants;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 当前登录用户：本次请求内的线程变量，以及写在cookie中的用户。
 * cookie 值为 用户JSON(Base64) + "." + 写入时间 + "." + 签名，签名为 HMAC-SHA256，
 * 密钥在每次启动时随机生成，所以被改动的 cookie 以及重启前写入的 cookie 都不被接受；
 * 超过 TGT 有效期未刷新的 cookie 同样失效。
 */
public class UserStore {

	private static final Logger logger = Logger.getLogger(UserStore.class);

	public static final String COOKIE_NAME = "AUTH_USER";

	private static final String HMAC = "HmacSHA256";

	private static final ThreadLocal<AuthUserBean> USER_IN_TEMP = new ThreadLocal<AuthUserBean>();

	private static final byte[] SECRET = new byte[32];

	static {
		// The key exists only in memory and is filled once per class load. Separate processes
		// therefore reject each other's cookies.
		new SecureRandom().nextBytes(SECRET);
	}

	/**
	 * 本次请求的用户（如刚由ST换得的用户）
	 */
	public static void setUserIntemp(AuthUserBean user) {
		USER_IN_TEMP.set(user);
	}

	public static void cleanUserIntemp() {
		USER_IN_TEMP.remove();
	}

	/**
	 * 先取本次请求的用户，没有时取cookie中的用户；都没有返回null
	 */
	public static AuthUserBean get(HttpServletRequest request) {
		AuthUserBean user = USER_IN_TEMP.get();
		if (user != null) {
			return user;
		}
		Cookie cookie = CookieUtil.getCookieByName(request, COOKIE_NAME);
		if (cookie == null || cookie.getValue() == null) {
			return null;
		}
		String[] parts = cookie.getValue().split("\\.");
		// Unpadded URL-safe Base64 and a decimal number contain no dot, so a genuine value splits
		// into exactly three parts.
		if (parts.length != 3) {
			return null;
		}
		try {
			String payload = parts[0] + "." + parts[1];
			if (!MessageDigest.isEqual(sign(payload).getBytes(StandardCharsets.US_ASCII),
					parts[2].getBytes(StandardCharsets.US_ASCII))) {
				return null;
			}
			long writeTime = Long.parseLong(parts[1]);
			// The limit is 1,800,000 ms. A cookie written at time t is still accepted at
			// t+1,800,000 and rejected one millisecond later, unless put has rewritten it with a
			// new time.
			if (System.currentTimeMillis() - writeTime > AuthConstants.TICKET_GRANT_TICKET_TIME_OUT * 1000L) {
				return null;
			}
			String json = new String(Base64.getUrlDecoder().decode(parts[0]), StandardCharsets.UTF_8);
			return JSON.parseObject(json, AuthUserBean.class);
		} catch (Exception e) {
			logger.warn("invalid user cookie", e);
			return null;
		}
	}

	/**
	 * 把用户写入cookie（Path=/，HttpOnly），并重新计时
	 */
	public static void put(HttpServletResponse response, AuthUserBean user) {
		String json = JSON.toJSONString(user);
		// The time is inside the signed payload, so changing it breaks the signature.
		String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8))
				+ "." + System.currentTimeMillis();
		Cookie cookie = new Cookie(COOKIE_NAME, payload + "." + sign(payload));
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
	}

	private static String sign(String payload) {
		try {
			// A Mac is created on each call instead of kept in a field, so concurrent requests
			// never share one Mac's state.
			Mac mac = Mac.getInstance(HMAC);
			mac.init(new SecretKeySpec(SECRET, HMAC));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
