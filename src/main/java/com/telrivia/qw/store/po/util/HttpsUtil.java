/*
 * Holds the POST plumbing this package shares: open configures a connection, send writes the body
 * and reads the reply, and read drains a stream into a string. doPost builds a URL-encoded form
 * and runs open then send. HttpClientUtils and SoapUtil call open, HttpClientUtils also calls
 * send, and MsgUtils reuses the timeouts and read. In send, a status outside 200 to 299 becomes an
 * IOException carrying the error body.
 */
package com.telrivia.qw.store.po.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 接口网关调用：表单POST（http 或 https，按地址的协议）
 */
public class HttpsUtil {

	/**
	 * Milliseconds: 10 seconds to establish the connection.
	 */
	static final int CONNECT_TIMEOUT = 10000;

	/**
	 * Milliseconds: 60 seconds without data before a read fails.
	 */
	static final int READ_TIMEOUT = 60000;

	/**
	 * 以 application/x-www-form-urlencoded 提交表单字段，返回响应正文。
	 * 连接失败或响应状态不是2xx时抛出IOException。
	 * @param url 完整地址
	 * @param params 表单字段，如 v / sign / message
	 * @param charset 表单与响应的编码，如 utf-8
	 */
	public static String doPost(String url, Map<String, String> params, String charset) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The separator goes before every field except the first, so {v=1, sign=ab} gives
				// v=1&sign=ab, in the map's iteration order.
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are encoded with the same charset as the body. A null value is
				// sent as an empty field such as "sign=".
				form.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset));
			}
		}
		HttpURLConnection conn = open(url, "application/x-www-form-urlencoded;charset=" + charset);
		return send(conn, form.toString().getBytes(charset), charset);
	}

	/**
	 * 打开一个POST连接
	 */
	static HttpURLConnection open(String url, String contentType) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		// setDoOutput(true) must be set before getOutputStream can be used to send the body.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		return conn;
	}

	/**
	 * 写出请求体并读取响应正文，非2xx时抛出IOException（消息中带响应正文）
	 */
	static String send(HttpURLConnection conn, byte[] body, String charset) throws IOException {
		try {
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
				out.flush();
			} finally {
				out.close();
			}
			// Reading the status completes the request; the status then decides whether the error
			// stream or the input stream is read.
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from " + conn.getURL() + ": " + read(conn.getErrorStream(), charset));
			}
			return read(conn.getInputStream(), charset);
		} finally {
			// disconnect runs in finally, so the connection is released on success and on any
			// exception.
			conn.disconnect();
		}
	}

	static String read(InputStream in, String charset) throws IOException {
		// getErrorStream can return null, for example when there is no error body, so null yields
		// "" instead of failing.
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			// Bytes are decoded only once at the end, so a multi-byte character split across two
			// 4096-byte reads stays intact.
			return new String(bytes.toByteArray(), charset);
		} finally {
			in.close();
		}
	}
}
