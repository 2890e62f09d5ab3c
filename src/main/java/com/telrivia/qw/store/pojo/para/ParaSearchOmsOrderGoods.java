package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseOmsOrderGoods;

import java.io.Serializable;

/**
 * 功能描述：订购单商品检索用参数
 */
public class ParaSearchOmsOrderGoods extends BaseOmsOrderGoods implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 8539811762784840881L;
}
