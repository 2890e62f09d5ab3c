/*
 * Static helper returning the first request cookie whose name equals the given one, or null.
 */
package com.telrivia.qw.store.auth.center.async.common;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * cookie 工具类
 */
public class CookieUtil {

	/**
	 * 按名称取请求中的cookie，没有时返回null
	 */
	public static Cookie getCookieByName(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		// getCookies() returns null when the request carries no cookies, so both nulls end early.
		if (cookies == null || name == null) {
			return null;
		}
		// With duplicate names, the first in request order wins.
		for (Cookie cookie : cookies) {
			if (name.equals(cookie.getName())) {
				return cookie;
			}
		}
		return null;
	}
}
