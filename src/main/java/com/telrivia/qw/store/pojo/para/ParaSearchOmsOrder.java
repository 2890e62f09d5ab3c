package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseOmsOrder;

import java.io.Serializable;

/**
 * 功能描述：订购单检索用参数
 */
public class ParaSearchOmsOrder extends BaseOmsOrder implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 5896431339634580076L;
}
