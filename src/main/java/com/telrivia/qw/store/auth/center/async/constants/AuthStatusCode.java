package com.telrivia.qw.store.auth.center.async.constants;

/**
 * 登录认证状态码
 */
public class AuthStatusCode {

	/** 认证通过 */
	public static final int OK = 200;

	/** 用户名或密码错误 */
	public static final int INVALID_USERNAME_PASSWORD = 401;
}
