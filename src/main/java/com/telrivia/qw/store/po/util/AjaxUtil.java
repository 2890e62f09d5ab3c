/*
 * Turns any object into a JSON string with fastjson and writes it to the servlet response. The two
 * public methods differ only in how dates are rendered, and both end in the shared write step.
 */
package com.telrivia.qw.store.po.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * ajax 请求的JSON输出（fastjson，关闭循环引用检测）
 */
public class AjaxUtil {

	private static final Logger logger = Logger.getLogger(AjaxUtil.class);

	/**
	 * 将对象以JSON字符串写回前台，日期按毫秒数输出
	 */
	public static void writeString2Front(HttpServletResponse response, Object obj) {
		// With circular-reference detection off, an object met twice is written in full both times
		// rather than as a $ref marker.
		write(response, JSON.toJSONString(obj, SerializerFeature.DisableCircularReferenceDetect));
	}

	/**
	 * 将对象以JSON字符串写回前台，日期按 dateFormat 输出（如 yyyy-MM-dd HH:mm:ss）
	 */
	public static void writeStringDateFormat2Front(HttpServletResponse response, Object obj, String dateFormat) {
		write(response, JSON.toJSONStringWithDateFormat(obj, dateFormat, SerializerFeature.DisableCircularReferenceDetect));
	}

	static void write(HttpServletResponse response, String text) {
		// The body is sent as text/html marked no-cache; an IOException is only logged, so the
		// caller cannot tell that nothing was written.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		response.addHeader("Cache-Control", "no-cache");
		PrintWriter print = null;
		try {
			print = response.getWriter();
			print.print(text);
			print.flush();
		} catch (IOException e) {
			logger.error("write json error.", e);
		} finally {
			if (print != null) {
				print.close();
			}
		}
	}
}
