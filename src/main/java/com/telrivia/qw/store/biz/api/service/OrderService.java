package com.telrivia.qw.store.biz.api.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderDetailRequest;
import com.telrivia.qw.store.api.bean.request.OrderGoodsRequest;
import com.telrivia.qw.store.api.bean.request.OrderRequest;

public interface OrderService {

    /**
     * 根据订单号查订单详情
     * 
     * @param detail
     * @return ResultBean
     * @throws Exception
     */
    public ResultBean detail(OrderDetailRequest detail) throws Exception;

    /**
     * 根据手机号码查询订单列表
     * 
     * @param bean
     * @return ResultBean
     * @throws Exception
     */
    public ResultBean list(OrderRequest bean) throws Exception;
    
    /**
     * 根据订单号查询商品列表
     * @param request
     * @return ResultBean
     * @throws Exception
     */
    public ResultBean orderGoodsList(OrderGoodsRequest request) throws Exception;
}
