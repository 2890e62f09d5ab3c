package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 门店区域 (table ssp_shop_zone). Named only by ShopZoneBeanMapper, whose statements no code calls.
 */
public class ShopZoneBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
