/*
 * Lookup criteria holding only a user name; unlike the api beans, it is not Serializable.
 */
package com.telrivia.qw.store.auth.bean.para;

/**
 * 登录用户查询条件
 */
public class ParaSearchUserBean {

	private String userName;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
