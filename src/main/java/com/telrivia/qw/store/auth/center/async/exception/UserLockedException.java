/*
 * A checked exception with a fixed message for a locked user.
 */
package com.telrivia.qw.store.auth.center.async.exception;

/**
 * 登录失败：用户被锁定
 */
public class UserLockedException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserLockedException() {
		super("用户被锁定");
	}
}
