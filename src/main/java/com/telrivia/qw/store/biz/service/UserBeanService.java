/*
 * Declares a single user search that takes ParaSearchUserBean criteria and returns one
 * ResultUserBean.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.auth.bean.para.ParaSearchUserBean;
import com.telrivia.qw.store.auth.bean.result.ResultUserBean;

public interface UserBeanService
{
    public ResultUserBean getSelectUserBean(ParaSearchUserBean paraUserBean);

}
