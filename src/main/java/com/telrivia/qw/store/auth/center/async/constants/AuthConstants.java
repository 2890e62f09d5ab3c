package com.telrivia.qw.store.auth.center.async.constants;

/**
 * 认证中心常量（单位：秒）
 */
public class AuthConstants {

	/** TGT 有效期：30分钟，每次校验通过后重新计时 */
	public static final int TICKET_GRANT_TICKET_TIME_OUT = 30 * 60;

	/** 保存登录信息时 TGT 与 TGC cookie 的有效期：7天 */
	public static final int TICKET_GRANT_TICKET_LONG_TIME_OUT = 7 * 24 * 60 * 60;
}
