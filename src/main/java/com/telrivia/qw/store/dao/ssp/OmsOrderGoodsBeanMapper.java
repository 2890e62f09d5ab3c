/*
 * Maps OmsOrderGoodsBean rows through MyBatis with Long primary keys: count, select, insert,
 * update and delete, either by id or by an OmsOrderGoodsBeanExample, plus a select by where
 * clause. @ReadOnly marks the reads and @Writer the writes.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.OmsOrderGoodsBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OmsOrderGoodsBeanMapper {
    @ReadOnly
    long countByExample(OmsOrderGoodsBeanExample example);

    @Writer
    int deleteByExample(OmsOrderGoodsBeanExample example);

    /**
     * Takes a Long id, unlike the Integer ids of the order and log mappers; the result is the
     * number of rows deleted.
     */
    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(OmsOrderGoodsBean record);

    @Writer
    int insertSelective(OmsOrderGoodsBean record);

    @ReadOnly
    List<OmsOrderGoodsBean> selectByExample(OmsOrderGoodsBeanExample example);

    /**
     * Null when no goods row has this id.
     */
    @ReadOnly
    OmsOrderGoodsBean selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") OmsOrderGoodsBean record, @Param("example") OmsOrderGoodsBeanExample example);

    @Writer
    int updateByExample(@Param("record") OmsOrderGoodsBean record, @Param("example") OmsOrderGoodsBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(OmsOrderGoodsBean record);

    @Writer
    int updateByPrimaryKey(OmsOrderGoodsBean record);

    @ReadOnly
    List<OmsOrderGoodsBean> selectBySql(@Param("whereSql") String whereSql);

}
