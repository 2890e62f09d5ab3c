/*
 * Serializable order goods entity that inherits all its data from OmsOrderGoodsBean and declares
 * only a fixed serialVersionUID.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.OmsOrderGoodsBean;

import java.io.Serializable;

/**
 * OmsOrderGoods
 * 
 * @ClassName: BaseOmsOrderGoods
 */
public class BaseOmsOrderGoods extends OmsOrderGoodsBean implements Serializable {
    private static final long serialVersionUID = -1492525090112513523L;

}
