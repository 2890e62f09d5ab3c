/*
 * Maps ServiceOrderSettleJd rows to SQL with the example-based CRUD set, list-driven batch insert,
 * update and delete, a grouped read returning rows instead of a count, and getPk, which takes no
 * argument and returns one String. Every method is tagged ReadOnly or Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.ServiceOrderSettleJdExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceOrderSettleJdMapper {
	
    @ReadOnly
    long countByExample(ServiceOrderSettleJdExample example);

    @Writer
    int deleteByExample(ServiceOrderSettleJdExample example);

    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(ServiceOrderSettleJd record);

    @Writer
    int insertSelective(ServiceOrderSettleJd record);

    @ReadOnly
    List<ServiceOrderSettleJd> selectByExample(ServiceOrderSettleJdExample example);

    @ReadOnly
    ServiceOrderSettleJd selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") ServiceOrderSettleJd record, @Param("example") ServiceOrderSettleJdExample example);

    @Writer
    int updateByExample(@Param("record") ServiceOrderSettleJd record, @Param("example") ServiceOrderSettleJdExample example);

    @Writer
    int updateByPrimaryKeySelective(ServiceOrderSettleJd record);

    @Writer
    int updateByPrimaryKey(ServiceOrderSettleJd record);
    
    /**
     * Results come back as a List of ServiceOrderSettleJd, one element per row the statement
     * returns, not as a single number.
     */
    @ReadOnly
    List<ServiceOrderSettleJd> countByExampleGroupBy(ServiceOrderSettleJdExample example);
    
    @Writer
    int insertByList(List<ServiceOrderSettleJd> list);
    
    @Writer
    int updateBatch(List<ServiceOrderSettleJd> list);
    
    @Writer
    int deleteBatch(List<ServiceOrderSettleJd> list);
    
    /**
     * Returns null if the statement yields no row and makes MyBatis throw if it yields more than
     * one.
     */
    @ReadOnly
	String getPk();
}
