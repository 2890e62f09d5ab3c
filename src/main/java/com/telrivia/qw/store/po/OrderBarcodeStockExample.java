package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_order_barcode_stock (MyBatis Generator form, see BaseExample).
 */
public class OrderBarcodeStockExample extends BaseExample<OrderBarcodeStockExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
