package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.auth.bean.result.ResultUserBean;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;

/**
 * login declares throws Exception, so callers must catch or propagate any failure.
 */
public interface AccountService {

	ResultUserBean login(String username, String password, String platformCode) throws Exception;

	int getUserLoginErrorValue(String username);

    AuthUserBean validateServiceTicket(String serviceTicket);

}
