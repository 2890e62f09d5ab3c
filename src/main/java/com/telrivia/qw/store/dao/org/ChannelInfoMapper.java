/*
 * Declares the MyBatis operations on ChannelInfo rows, which pick rows either by a
 * ChannelInfoExample filter or by an Integer id. Each method is tagged ReadOnly for queries or
 * Writer for changes. Each method name must match the id of a mapped statement holding the SQL.
 */
package com.telrivia.qw.store.dao.org;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.org.ChannelInfo;
import com.telrivia.qw.store.po.org.ChannelInfoExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChannelInfoMapper {
    
    @ReadOnly
    long countByExample(ChannelInfoExample example);

    @Writer
    int deleteByExample(ChannelInfoExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(ChannelInfo record);
    
    @Writer
    int insertSelective(ChannelInfo record);

    @ReadOnly
    List<ChannelInfo> selectByExample(ChannelInfoExample example);
    
    @ReadOnly
    ChannelInfo selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") ChannelInfo record, @Param("example") ChannelInfoExample example);

    @Writer
    int updateByExample(@Param("record") ChannelInfo record, @Param("example") ChannelInfoExample example);

    @Writer
    int updateByPrimaryKeySelective(ChannelInfo record);

    @Writer
    int updateByPrimaryKey(ChannelInfo record);

    /**
     * Despite the count name, the result is a list of ChannelInfo rows rather than a single
     * number.
     */
    @ReadOnly
    List<ChannelInfo> countByExampleGroupBy(ChannelInfoExample example);

    @Writer
    int insertByList(List<ChannelInfo> list);
}
