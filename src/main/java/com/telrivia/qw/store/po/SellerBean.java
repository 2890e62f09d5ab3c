package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 商家 (table ssp_seller), base of BaseSeller. Named only by mapper statements no code calls.
 */
public class SellerBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
