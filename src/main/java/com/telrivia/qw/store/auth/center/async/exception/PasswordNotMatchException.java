/*
 * A checked exception with a fixed message for a wrong password.
 */
package com.telrivia.qw.store.auth.center.async.exception;

/**
 * 登录失败：密码错误
 */
public class PasswordNotMatchException extends Exception {

	private static final long serialVersionUID = 1L;

	public PasswordNotMatchException() {
		super("密码错误");
	}
}
