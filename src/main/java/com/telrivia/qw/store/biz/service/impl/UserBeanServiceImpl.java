/*
 * Looks up one login user by exact user name through the generated example criteria and copies
 * five fields of the first row into a ResultUserBean.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.auth.bean.para.ParaSearchUserBean;
import com.telrivia.qw.store.auth.bean.result.ResultUserBean;
import com.telrivia.qw.store.biz.service.UserBeanService;
import com.telrivia.qw.store.dao.auth.UserBeanMapper;
import com.telrivia.qw.store.po.auth.UserBean;
import com.telrivia.qw.store.po.auth.UserBeanExample;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 登录用户查询（按用户名）
 */
@Service("userBeanService")
public class UserBeanServiceImpl implements UserBeanService
{
    @Resource
    private UserBeanMapper userBeanMapper;

    /**
     * Returns the user whose user name matches, or null when the name is blank or unknown.
     */
    @Override
    public ResultUserBean getSelectUserBean(ParaSearchUserBean paraUserBean)
    {
        if (paraUserBean == null || StringUtils.isBlank(paraUserBean.getUserName()))
            return null;
        UserBeanExample userBeanExa = new UserBeanExample();
        // A single or() group holds just this equality, so the name is the only condition.
        userBeanExa.or().andUserNameEqualTo(paraUserBean.getUserName());
        List<UserBean> dbList = userBeanMapper.selectByExample(userBeanExa);
        // An unknown name returns null, the same as a blank one.
        if (dbList == null || dbList.isEmpty())
            return null;
        // No ordering is set, so with duplicate names the row returned depends on the database.
        UserBean userBean = dbList.get(0);
        // Only these five properties are set; anything else on the result keeps its default.
        ResultUserBean resultBean = new ResultUserBean();
        resultBean.setUserName(userBean.getUserName());
        resultBean.setPassword(userBean.getPassword());
        resultBean.setUserSalt(userBean.getUserSalt());
        resultBean.setStatus(userBean.getStatus());
        resultBean.setLoginCount(userBean.getLoginCount());
        return resultBean;
    }
}
