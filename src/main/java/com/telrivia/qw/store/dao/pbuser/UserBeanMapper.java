/*
 * MyBatis data access for UserBean rows, keyed by a Long id or matched by a UserBeanExample
 * criteria object. It has the same layout as AreaBeanMapper: counts and selects carry @ReadOnly,
 * and every insert, update and delete carries @Writer.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.datasource.user.ReadOnly;
import com.telrivia.qw.store.datasource.user.Writer;
import com.telrivia.qw.store.po.user.UserBean;
import com.telrivia.qw.store.po.user.UserBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserBeanMapper {
    @ReadOnly
    long countByExample(UserBeanExample example);

    @Writer
    int deleteByExample(UserBeanExample example);

    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(UserBean record);

    @Writer
    int insertSelective(UserBean record);

    @ReadOnly
    List<UserBean> selectByExample(UserBeanExample example);

    @ReadOnly
    UserBean selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") UserBean record, @Param("example") UserBeanExample example);

    @Writer
    int updateByExample(@Param("record") UserBean record, @Param("example") UserBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(UserBean record);

    @Writer
    int updateByPrimaryKey(UserBean record);
    /**
     * The where text arrives as one string, bound under the name whereSql, and the matching
     * UserBean rows come back as a list.
     */
    @ReadOnly
    List<UserBean> selectBySql(@Param("whereSql")String whereSql);
}
