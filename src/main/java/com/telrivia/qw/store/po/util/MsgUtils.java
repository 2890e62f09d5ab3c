/*
 * Turns a long link into a short one: it calls a configured shortening service with GET and takes
 * url_short from the first element of the JSON array it returns. Spring injects the service
 * address through a setter that writes a static field, so the static sinaShortUrl only works after
 * the bean has been created. A missing address, a non-2xx status, an unparsable reply or a reply
 * without a short link each end in an IOException.
 */
package com.telrivia.qw.store.po.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 短信链接工具：通过短链服务（新浪 short_url/shorten.json 的接口形式）把长链接换成短链接。
 * 服务地址取配置项 shortUrlService，可带固定参数（如 ?source=appkey）。
 */
@Component
public class MsgUtils {

	/**
	 * Static so that the static method can read it; it is null until Spring calls the setter.
	 */
	private static String shortUrlService;

	@Value("${shortUrlService}")
	public void setShortUrlService(String service) {
		MsgUtils.shortUrlService = service;
	}

	/**
	 * GET 服务地址?url_long=长链接，响应为 [{"url_short":"...","url_long":"...","type":0}]，返回 url_short。
	 * 未配置服务、调用失败或响应中没有短链时抛出IOException。
	 */
	public static String sinaShortUrl(String longUrl) throws IOException {
		if (StringUtils.isBlank(shortUrlService)) {
			throw new IOException("shortUrlService is not configured");
		}
		String url = shortUrlService + (shortUrlService.contains("?") ? "&" : "?") + "url_long="
				+ URLEncoder.encode(longUrl, "UTF-8");
		// No request method is set, so the default GET is used.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(HttpsUtil.CONNECT_TIMEOUT);
		conn.setReadTimeout(HttpsUtil.READ_TIMEOUT);
		String body;
		try {
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				throw new IOException("HTTP " + status + " from short url service");
			}
			body = HttpsUtil.read(conn.getInputStream(), "UTF-8");
		} finally {
			conn.disconnect();
		}
		String shortUrl = null;
		try {
			// A parse error, or a first element that is not an object, is rethrown with the raw
			// body in the message.
			JSONArray urls = JSON.parseArray(body);
			if (urls != null && !urls.isEmpty()) {
				shortUrl = urls.getJSONObject(0).getString("url_short");
			}
		} catch (Exception e) {
			throw new IOException("bad short url response: " + body, e);
		}
		// A missing or blank url_short is treated the same way as an empty array.
		if (StringUtils.isBlank(shortUrl)) {
			throw new IOException("no short url in response: " + body);
		}
		return shortUrl;
	}
}
