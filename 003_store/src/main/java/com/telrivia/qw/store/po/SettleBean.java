package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;

/**
 * 结算单 (table ssp_settle). Settle rows travel as SettleDownloadBean; this class is the paging
 * parameter of the settle queries.
 */
public class SettleBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
