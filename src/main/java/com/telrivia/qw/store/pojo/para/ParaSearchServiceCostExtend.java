package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseServiceCostExtend;

import java.io.Serializable;

/**
 * 功能描述：服务费用业务扩展表检索用参数
 */
public class ParaSearchServiceCostExtend extends BaseServiceCostExtend implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 1042051750685047739L;
}
