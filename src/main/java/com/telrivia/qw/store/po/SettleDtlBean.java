package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 结算明细 (table ssp_settle_dtl), base of BaseSettleDtl. Named only by mapper statements no code calls.
 */
public class SettleDtlBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
