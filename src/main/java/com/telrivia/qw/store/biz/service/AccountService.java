/*
 * Declares account operations: login with username, password and platform code; reading a user's
 * login error value; exchanging a service ticket for an AuthUserBean; and reading menu and button
 * permissions by user id.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.auth.bean.result.ResultUserBean;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.po.ssporg.AdminNode;

import java.util.List;
import java.util.Map;

/**
 * login declares throws Exception, so callers must catch or propagate any failure.
 */
public interface AccountService {

	ResultUserBean login(String username, String password, String platformCode) throws Exception;

	int getUserLoginErrorValue(String username);

    AuthUserBean validateServiceTicket(String serviceTicket);

    List<AdminNode> getPermissionList(String userId);

    Map<String, Object> getBtnPermissionList(String userId);

}
