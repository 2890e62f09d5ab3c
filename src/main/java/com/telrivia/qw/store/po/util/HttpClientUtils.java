/*
 * Posts a JSON body through HttpsUtil's shared open and send steps, adding an HTTP Basic
 * Authorization header only when a user name is given. Timeouts, status checks and response
 * decoding all come from HttpsUtil.
 */
package com.telrivia.qw.store.po.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;

/**
 * ESB 调用：JSON POST，带 HTTP Basic 认证
 */
public class HttpClientUtils {

	/**
	 * 提交JSON正文，返回响应正文（UTF-8）；用户名为空时不带认证头。
	 * 连接失败或响应状态不是2xx时抛出IOException。
	 */
	public static String sendPostRequest(String url, String json, String userName, String password) throws IOException {
		HttpURLConnection conn = HttpsUtil.open(url, "application/json;charset=UTF-8");
		if (StringUtils.isNotEmpty(userName)) {
			// The token is "user:password" as UTF-8 bytes, then Base64 encoded. A null password
			// becomes empty, so user "abc" alone gives "abc:".
			String token = userName + ":" + (password == null ? "" : password);
			conn.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8)));
		}
		return HttpsUtil.send(conn, (json == null ? "" : json).getBytes(StandardCharsets.UTF_8), "UTF-8");
	}
}
