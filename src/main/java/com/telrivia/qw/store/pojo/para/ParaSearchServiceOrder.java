package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseServiceOrder;

import java.io.Serializable;

/**
 * 功能描述：工单检索用参数
 */
public class ParaSearchServiceOrder extends BaseServiceOrder implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -3418386723406720547L;
}
