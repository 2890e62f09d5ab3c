package com.telrivia.qw.store.pojo.constant;

/**
 * 常量类
 *
 */
public class Constants {
	/**
	 * 数据库中MOBILE字段长度
	 */
	public final static Integer DB_MOBILE_LENGTH=15;
}
