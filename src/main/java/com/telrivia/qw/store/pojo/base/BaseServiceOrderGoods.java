/*
 * Serializable service order goods entity whose data all comes from ServiceOrderGoodsBean; it adds
 * only a fixed serialVersionUID.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.ServiceOrderGoodsBean;

import java.io.Serializable;

/**
 * SSP服务订单对应的商品实体
 * 
 * @ClassName: BaseServiceOrderGoods
 */
public class BaseServiceOrderGoods extends ServiceOrderGoodsBean implements Serializable {
    private static final long serialVersionUID = -2346221224444519440L;

}
