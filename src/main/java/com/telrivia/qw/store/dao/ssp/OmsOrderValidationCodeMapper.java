/*
 * Declares the MyBatis mapper for OmsOrderValidationCode records, keyed by Long rather than
 * Integer as in the other generated mappers here. Queries and updates filter through
 * OmsOrderValidationCodeExample, separate WithBLOBs methods exist for selects and updates, and
 * list methods insert, update or delete several records at once. Each method is tagged either
 * @ReadOnly or @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.OmsOrderValidationCodeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OmsOrderValidationCodeMapper {
    @ReadOnly
    long countByExample(OmsOrderValidationCodeExample example);

    @Writer
    int deleteByExample(OmsOrderValidationCodeExample example);

    /**
     * The key is a Long, so a caller holding an Integer id must convert it, since Java will not
     * box an Integer into a Long.
     */
    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(OmsOrderValidationCode record);

    @Writer
    int insertSelective(OmsOrderValidationCode record);

    @ReadOnly
    List<OmsOrderValidationCode> selectByExampleWithBLOBs(OmsOrderValidationCodeExample example);

    @ReadOnly
    List<OmsOrderValidationCode> selectByExample(OmsOrderValidationCodeExample example);

    @ReadOnly
    OmsOrderValidationCode selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") OmsOrderValidationCode record, @Param("example") OmsOrderValidationCodeExample example);

    @Writer
    int updateByExampleWithBLOBs(@Param("record") OmsOrderValidationCode record, @Param("example") OmsOrderValidationCodeExample example);

    @Writer
    int updateByExample(@Param("record") OmsOrderValidationCode record, @Param("example") OmsOrderValidationCodeExample example);

    @Writer
    int updateByPrimaryKeySelective(OmsOrderValidationCode record);

    @Writer
    int updateByPrimaryKeyWithBLOBs(OmsOrderValidationCode record);

    @Writer
    int updateByPrimaryKey(OmsOrderValidationCode record);

    /**
     * Grouped results come back as entity objects, one per row, so aggregates must land in
     * OmsOrderValidationCode fields.
     */
    @ReadOnly
    List<OmsOrderValidationCode> countByExampleGroupBy(OmsOrderValidationCodeExample example);
    
    @ReadOnly
    List<OmsOrderValidationCode> sumByExampleGroupBy(OmsOrderValidationCodeExample example);
    
    @Writer
    int insertByList(List<OmsOrderValidationCode> omsOrderValidationCodeList);

    @Writer
    int updateBatch(List<OmsOrderValidationCode> omsOrderValidationCodeList);

    @Writer
    int deleteBatch(List<OmsOrderValidationCode> omsOrderValidationCodeList);

    @ReadOnly
    String getPk();
}
