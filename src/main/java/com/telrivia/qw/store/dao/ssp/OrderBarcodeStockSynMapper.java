/*
 * Stock reads and an update, each driven by a parameter map whose keys the mapped statements
 * decide.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OrderBarcodeStock;

import java.util.List;
import java.util.Map;

public interface OrderBarcodeStockSynMapper {

    @ReadOnly
    List<OrderBarcodeStock> selectOrderBarcodeStock(Map<String, Object> map);

    @Writer
    int updateOrderBarcodeStock(Map<String, Object> map);

    @ReadOnly
    List<OrderBarcodeStock> selectOrderBarcodeStockByBarcodeSysCode(Map<String, Object> map);

}
