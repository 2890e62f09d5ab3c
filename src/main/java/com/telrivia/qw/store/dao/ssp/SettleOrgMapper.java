/*
 * Maps SettleOrg rows keyed by Integer id to SQL: the example-based CRUD set, list-based batch
 * insert, update and delete, a grouped read returning SettleOrg rows, and getPk returning one
 * String. Every method is tagged ReadOnly or Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.SettleOrgExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SettleOrgMapper {
    @ReadOnly
    long countByExample(SettleOrgExample example);

    @Writer
    int deleteByExample(SettleOrgExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(SettleOrg record);

    @Writer
    int insertSelective(SettleOrg record);

    @ReadOnly
    List<SettleOrg> selectByExample(SettleOrgExample example);

    @ReadOnly
    SettleOrg selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") SettleOrg record, @Param("example") SettleOrgExample example);

    @Writer
    int updateByExample(@Param("record") SettleOrg record, @Param("example") SettleOrgExample example);

    @Writer
    int updateByPrimaryKeySelective(SettleOrg record);

    @Writer
    int updateByPrimaryKey(SettleOrg record);
    
    /**
     * Returns a List of SettleOrg, one element per row the statement returns, rather than a count.
     */
    @ReadOnly
    List<SettleOrg> countByExampleGroupBy(SettleOrgExample settleOrgExample);
    
    @Writer
    int insertByList(List<SettleOrg> settleOrgList);
    
    @Writer
    int updateBatch(List<SettleOrg> list);
    
    @Writer
    int deleteBatch(List<SettleOrg> list);
    
    /**
     * Returns null if the statement yields no row and makes MyBatis throw if it yields more than
     * one.
     */
    @ReadOnly
    String getPk();
}
