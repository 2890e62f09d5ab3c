/*
 * Declares the MyBatis mapper for OmsOrderExpressTracing records, keyed by Integer, with
 * example-filtered counts, selects, updates and deletes plus list-based insert, update and delete.
 * Unlike the sibling generated mappers it has no WithBLOBs variants, and it adds
 * updateBatchNumeral next to updateBatch.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderExpressTracing;
import com.telrivia.qw.store.po.OmsOrderExpressTracingExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OmsOrderExpressTracingMapper {
    @ReadOnly
    long countByExample(OmsOrderExpressTracingExample example);

    @Writer
    int deleteByExample(OmsOrderExpressTracingExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(OmsOrderExpressTracing record);

    @Writer
    int insertSelective(OmsOrderExpressTracing record);

    @ReadOnly
    List<OmsOrderExpressTracing> selectByExample(OmsOrderExpressTracingExample example);

    @ReadOnly
    OmsOrderExpressTracing selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") OmsOrderExpressTracing record, @Param("example") OmsOrderExpressTracingExample example);

    @Writer
    int updateByExample(@Param("record") OmsOrderExpressTracing record, @Param("example") OmsOrderExpressTracingExample example);

    @Writer
    int updateByPrimaryKeySelective(OmsOrderExpressTracing record);

    @Writer
    int updateByPrimaryKey(OmsOrderExpressTracing record);

    /**
     * Returns a list of entities rather than a number, so each grouped row must map back onto
     * OmsOrderExpressTracing fields.
     */
    @ReadOnly
    List<OmsOrderExpressTracing> countByExampleGroupBy(OmsOrderExpressTracingExample example);
    
    @Writer
    List<OmsOrderExpressTracing> sumByExampleGroupBy(OmsOrderExpressTracingExample example);

    @Writer
    int insertByList(List<OmsOrderExpressTracing> list);

    @Writer
    int updateBatchNumeral(List<OmsOrderExpressTracing> list);

    @Writer
    int updateBatch(List<OmsOrderExpressTracing> list);

    @Writer
    int deleteBatch(List<OmsOrderExpressTracing> list);

    @ReadOnly
    String getPk();
}
