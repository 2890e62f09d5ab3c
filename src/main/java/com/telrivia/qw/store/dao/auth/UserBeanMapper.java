/*
 * Declares MyBatis mapper operations on UserBean records, each selecting rows either by primary
 * key or by a UserBeanExample criteria object; reading methods are tagged @ReadOnly and those that
 * insert, update or delete are tagged @Writer.
 */
package com.telrivia.qw.store.dao.auth;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.auth.UserBean;
import com.telrivia.qw.store.po.auth.UserBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserBeanMapper {
    @ReadOnly
    long countByExample(UserBeanExample example);

    @Writer
    int deleteByExample(UserBeanExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(UserBean record);

    @Writer
    int insertSelective(UserBean record);

    @ReadOnly
    List<UserBean> selectByExample(UserBeanExample example);

    @ReadOnly
    UserBean selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") UserBean record, @Param("example") UserBeanExample example);

    @Writer
    int updateByExample(@Param("record") UserBean record, @Param("example") UserBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(UserBean record);

    @Writer
    int updateByPrimaryKey(UserBean record);
}
