/*
 * A checked exception with a fixed message for an unknown user.
 */
package com.telrivia.qw.store.auth.center.async.exception;

/**
 * 登录失败：用户不存在
 */
public class UserNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserNotExistException() {
		super("用户不存在");
	}
}
