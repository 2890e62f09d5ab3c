/*
 * MyBatis data access for AreaBean rows, keyed by an Integer id or matched by an AreaBeanExample
 * criteria object. Every count and select carries @ReadOnly, and every insert, update and delete
 * carries @Writer.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.datasource.user.ReadOnly;
import com.telrivia.qw.store.datasource.user.Writer;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.user.AreaBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface AreaBeanMapper {
    @ReadOnly
    long countByExample(AreaBeanExample example);

    @Writer
    int deleteByExample(AreaBeanExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(AreaBean record);

    @Writer
    int insertSelective(AreaBean record);

    @ReadOnly
    List<AreaBean> selectByExample(AreaBeanExample example);

    @ReadOnly
    AreaBean selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") AreaBean record, @Param("example") AreaBeanExample example);

    @Writer
    int updateByExample(@Param("record") AreaBean record, @Param("example") AreaBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(AreaBean record);

    @Writer
    int updateByPrimaryKey(AreaBean record);
    /**
     * The where text is passed as a single string, bound under the name whereSql.
     */
    @ReadOnly
    List<AreaBean> selectBySql(@Param("whereSql")String whereSql);
}
