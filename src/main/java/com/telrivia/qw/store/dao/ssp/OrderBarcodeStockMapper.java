/*
 * Generator-style CRUD mapper for OrderBarcodeStock rows keyed by Long id, extended with grouped
 * reads and list-based batch writes. Each method is tagged @ReadOnly or @Writer. The grouped reads
 * reuse the Example criteria but map each result row into an OrderBarcodeStock, so not every field
 * is filled. The batch methods take a list bound as "list" and return an affected row count.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OrderBarcodeStock;
import com.telrivia.qw.store.po.OrderBarcodeStockExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderBarcodeStockMapper {
    @ReadOnly
    long countByExample(OrderBarcodeStockExample example);

    @Writer
    int deleteByExample(OrderBarcodeStockExample example);

    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(OrderBarcodeStock record);

    @Writer
    int insertSelective(OrderBarcodeStock record);

    @ReadOnly
    List<OrderBarcodeStock> selectByExample(OrderBarcodeStockExample example);

    @ReadOnly
    OrderBarcodeStock selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") OrderBarcodeStock record, @Param("example") OrderBarcodeStockExample example);

    @Writer
    int updateByExample(@Param("record") OrderBarcodeStock record, @Param("example") OrderBarcodeStockExample example);

    @Writer
    int updateByPrimaryKeySelective(OrderBarcodeStock record);

    @Writer
    int updateByPrimaryKey(OrderBarcodeStock record);

    /**
     * Returns one entity per group instead of a number; read the grouped values from the fields
     * the statement fills.
     */
    @ReadOnly
    List<OrderBarcodeStock> countByExampleGroupBy(OrderBarcodeStockExample example);

    @ReadOnly
    List<OrderBarcodeStock> sumByExampleGroupBy(OrderBarcodeStockExample example);

    /**
     * A single statement covers the whole list; the count returned is for the batch as a whole.
     */
    @Writer
    public int insertByList(List<OrderBarcodeStock> orderBarcodeStocks);

    /**
     * updateBatchNumeral, updateBatch and deleteBatch each take a separate list, so callers split
     * rows before calling.
     */
    @Writer
    public int updateBatchNumeral(List<OrderBarcodeStock> list4Update);

    @Writer
    public int updateBatch(List<OrderBarcodeStock> ll);

    @Writer
    public int deleteBatch(List<OrderBarcodeStock> list4Delete);

    /**
     * Takes no argument and returns one String, or null if the statement returns no row.
     */
    @ReadOnly
    public String getPk();
}
