/*
 * Mutable holder for a stored user and its login outcome; not Serializable, and every field but
 * login starts null.
 */
package com.telrivia.qw.store.auth.bean.result;

/**
 * 登录用户查询结果；login 与 sessionID 由登录过程填写
 */
public class ResultUserBean {

	private String userName;

	private String password;

	/** 密码盐，登录时拼在明文密码之前再做MD5 */
	private String userSalt;

	/** 2 为锁定 */
	private Integer status;

	/**
	 * Boxed, so null until set; incrementing it needs a null check first.
	 */
	private Integer loginCount;

	/**
	 * Null until the login step records a session.
	 */
	private String sessionID;

	/**
	 * Primitive, so false until the login step sets it.
	 */
	private boolean login;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUserSalt() {
		return userSalt;
	}

	public void setUserSalt(String userSalt) {
		this.userSalt = userSalt;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * Boolean getter named isLogin, the form bean tools expect for a primitive boolean.
	 */
	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
}
