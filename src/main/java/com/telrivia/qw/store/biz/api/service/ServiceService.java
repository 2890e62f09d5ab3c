/*
 * Declares install-service operations on service orders: listing them by mobile number, reading
 * one order's install details, and cancelling an install service. Each takes its own request bean,
 * answers with a ResultBean and may throw.
 */
package com.telrivia.qw.store.biz.api.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.ServiceOrderCancelRequest;
import com.telrivia.qw.store.api.bean.request.ServiceOrderDetailRequest;
import com.telrivia.qw.store.api.bean.request.ServiceOrderRequest;

public interface ServiceService {
    /**
     * 手机号查安装服务
     * @param bean
     * @return
     */
    ResultBean list(ServiceOrderRequest bean)throws Exception;

    /**
     * 订单号查安装明细
     * @param bean
     * @return
     */
    ResultBean detail(ServiceOrderDetailRequest bean)throws Exception;

    /**
     * 取消安装服务
     */
    ResultBean cancel(ServiceOrderCancelRequest bean)throws Exception;
}
