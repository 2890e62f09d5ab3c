/*
 * Generator-style CRUD mapper for OmsOrderCode rows keyed by a Long id rather than Integer, and it
 * has no selectBySql. Reads are tagged @ReadOnly and writes @Writer. Custom order-code queries are
 * on OmsOrderCodeSynMapper.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderCode;
import com.telrivia.qw.store.po.OmsOrderCodeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OmsOrderCodeMapper {
    @ReadOnly
    long countByExample(OmsOrderCodeExample example);

    @Writer
    int deleteByExample(OmsOrderCodeExample example);

    /**
     * Takes Long; passing an int literal needs an L suffix or boxing to compile.
     */
    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(OmsOrderCode record);

    @Writer
    int insertSelective(OmsOrderCode record);

    @ReadOnly
    List<OmsOrderCode> selectByExample(OmsOrderCodeExample example);

    @ReadOnly
    OmsOrderCode selectByPrimaryKey(Long id);

    /**
     * Updates every row the example matches with the record's non-null fields.
     */
    @Writer
    int updateByExampleSelective(@Param("record") OmsOrderCode record, @Param("example") OmsOrderCodeExample example);

    @Writer
    int updateByExample(@Param("record") OmsOrderCode record, @Param("example") OmsOrderCodeExample example);

    @Writer
    int updateByPrimaryKeySelective(OmsOrderCode record);

    @Writer
    int updateByPrimaryKey(OmsOrderCode record);
}
