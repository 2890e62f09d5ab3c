/*
 * A serializable holder for the logged-in user's name. UserStore converts it to and from JSON.
 */
package com.telrivia.qw.store.auth.pojo.bean;

import java.io.Serializable;

/**
 * 认证中心共用的登录用户，以JSON形式保存在TGT与cookie中
 */
public class AuthUserBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
