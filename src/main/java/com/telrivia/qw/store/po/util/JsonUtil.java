/*
 * Wraps fastjson to turn objects into JSON text and JSON arrays into typed lists. It also renames
 * keys in raw JSON text with a regex, without parsing the JSON.
 */
package com.telrivia.qw.store.po.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JSON 转换（fastjson）
 */
public class JsonUtil {

	/**
	 * 对象转JSON，日期输出为 yyyy-MM-dd HH:mm:ss
	 */
	public static String toJson(Object obj) {
		// With circular reference detection off, an object referenced twice is written out in full
		// both times instead of as a $ref.
		return JSON.toJSONString(obj, SerializerFeature.WriteDateUseDateFormat, SerializerFeature.DisableCircularReferenceDetect);
	}

	/**
	 * JSON数组转对象列表
	 */
	public static <T> List<T> toList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	/**
	 * 只改JSON文本中的键名（引号内、其后为冒号的名称），值保持不变
	 */
	public static String renameKeys(String json, UnaryOperator<String> rename) {
		// Each match is one quoted string, escaped quotes included. Group 2 catches a colon after
		// it, optionally preceded by whitespace, which marks the string as a key.
		Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"(\\s*:)?").matcher(json);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// With an upper-casing rename, {"a":"b"} becomes {"A":"b"}. "b" has no colon after it,
			// so it is put back exactly as matched.
			String quoted = m.group(2) != null ? "\"" + rename.apply(m.group(1)) + "\"" + m.group(2) : m.group();
			// quoteReplacement keeps any $ or \ in a name from being read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(quoted));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
