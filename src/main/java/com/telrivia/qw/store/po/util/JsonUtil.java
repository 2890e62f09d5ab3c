package com.telrivia.qw.store.po.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

/**
 * JSON 转换（fastjson）
 */
public class JsonUtil {

	/**
	 * 对象转JSON，日期输出为 yyyy-MM-dd HH:mm:ss
	 */
	public static String toJson(Object obj) {
		return JSON.toJSONString(obj, SerializerFeature.WriteDateUseDateFormat, SerializerFeature.DisableCircularReferenceDetect);
	}

	/**
	 * JSON数组转对象列表
	 */
	public static <T> List<T> toList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}
}
