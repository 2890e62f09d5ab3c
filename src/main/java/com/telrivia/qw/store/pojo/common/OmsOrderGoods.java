/*
 * Order goods entity for orders the OMS builds, inheriting all data from OmsOrderGoodsBean and
 * adding a fixed serialVersionUID.
 */
package com.telrivia.qw.store.pojo.common;

import com.telrivia.qw.store.po.OmsOrderGoodsBean;

import java.io.Serializable;

/**
 * OMS创建的订单商品实体
 * 
 * @ClassName: OmsOrderGoods
 */
public class OmsOrderGoods extends OmsOrderGoodsBean implements Serializable {

    private static final long serialVersionUID = -8471232064465150594L;

}
