package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseSettleDtl;

import java.io.Serializable;

/**
 * 功能描述：结算单明细检索用参数
 */
public class ParaSearchSettleDtl extends BaseSettleDtl implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -9142127075625897833L;
}
