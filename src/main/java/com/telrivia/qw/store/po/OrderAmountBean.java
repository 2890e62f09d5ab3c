package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 订单金额 (table ssp_order_amount). Named only by OrderAmountBeanMapper, whose statements no code calls.
 */
public class OrderAmountBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
