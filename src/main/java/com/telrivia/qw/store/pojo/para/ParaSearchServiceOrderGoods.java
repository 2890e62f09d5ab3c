package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseServiceOrderGoods;

import java.io.Serializable;

/**
 * 功能描述：工单商品检索用参数
 */
public class ParaSearchServiceOrderGoods extends BaseServiceOrderGoods implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = -3420233965371320786L;
}
