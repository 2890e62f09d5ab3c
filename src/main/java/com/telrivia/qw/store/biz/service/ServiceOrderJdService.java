/*
 * Declares JD service-order operations. It covers a paged query by bean and criteria map, amount
 * and batch status updates, and debit and invoice actions taking a criteria map. run is the
 * background-thread form of invoicing, and it returns nothing. Returnable goods are listed as
 * ServiceOrderGoodsBean.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;
import java.util.Map;

/**
 * Only run returns void, so its caller gets no success flag, unlike debit and invoice.
 */
public interface ServiceOrderJdService {
    /**
     * @Description: (按条件分页查询列表)
     */
    public Pages<ServiceOrderBean> selectByServiceOrderJd(ServiceOrderBean serviceOrderBeanTemp, Map<String, Object> map);
    /**
     * @Description: 更改京东的金额
     * @return
     */
    public boolean updateByServiceOrderBeanJd(ServiceOrderBean serviceOrderBeanBase);
    /**
     * @Description: （后台人员处理 批量改状态）
     */
    public boolean updateBatchServiceOrderJd(List<ServiceOrderBean> list);
    
    /**
     * @Description: （服务商：借方处理）
     */
    public boolean debit(Map<String, Object> map);
    /**
     * @Description: （服务商：开发票）
     */
    public boolean invoice(Map<String, Object> map);
    /**
     * @Description: （服务商：开发票，后台线程执行）
     */
    public void run(Map<String, Object> map);
    /**
     * @Description: 查询京东服务单可退货商品
     */
    public List<ServiceOrderGoodsBean> selectReturnByServiceOrderGoodsJd(Map<String, Object> map);
}
