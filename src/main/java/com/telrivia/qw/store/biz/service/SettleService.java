package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;

import java.util.List;
import java.util.Map;

public interface SettleService {
    /**
     * @Description: TODO(根据带条件查询 订单列表)
     * @return
     */
    public Pages<SettleBean> getSettleByPara(SettleBean serviceOrderbean,Map<String, Object> map);
    /**
     * @Description: TODO(根据带条件查询 订单列表) 这个是服务商的查询列表
     * @return
     */
    public Pages<SettleBean> getSettleByParaManager(SettleBean serviceOrderbean,Map<String, Object> map);
    /**
     * @Description: 更新物流信息
     * @return
     */
    public int updateExpressNoByMap(Map<String, Object> map);
    /**
     * @Description: 通过店铺编号找到拥有者
     * @return
     */
    public String selectOwnerByShopCode(String shopCode);
    /**
     * @Description: 更新结算 返回是否成功
     * @return
     */
    public boolean updateStatusByMap(Map<String, Object> map);
    /**
     * @Description: 查找出结算过的服务单结算 
     * @return
     */
    public List<SettleDownloadBean> selectSettleInfoByBean(SettleDownloadBean settleDownloadBean);
    /**
     * @Description: 根据参数查询结算信息
     * @return
     */
    public List<SettleDownloadBean> selectSettleInfoByBeanParam(SettleDownloadBean settleDownloadBean);
    /**
     * @Description: 批量更新服务单结算的状态 本地更新
     * @return
     */
    public boolean updateBatchSettleStatus(List<SettleDownloadBean> list);
    /**
     * @Description: 批量更新服务单结算的对账状态 取管理系统里的状态更新 
     * @return
     */
    public boolean updateBatchSettle(List<SettleDownloadBean> list);
    /**
     * @Description: 取结算里的服务单单号 完成服务单的状态并且已经出库的返回
     * @return
     */
    public List<ServiceOrderBean> selectServiceOrderBySettleList(List<SettleDownloadBean> list);
    /**
     * @Description: 批量更新订单状态
     * @return
     */
    public boolean updateBatchOmsOrderStatusFinish(List<ServiceOrderBean> list);
    /**
     * @Description: 批量更新订单状态
     * @return
     */
    public boolean updateBatchServiceOrderStatusFinish(List<ServiceOrderBean> list);
    /**
     * @Description: 更新发票编号和发票金额 发票ID统一插入
     * @return
     */
    public boolean updateInvoiceAmountByMap(Map<String, Object> map);
    /**
     * @Description:  更新发票编号和发票金额 发票ID统一插入
     * @return
     */
    public boolean updateInvoiceAmountByMapSettle(Map<String, Object> map);
    /**
     * @Description: 作废 开票之后没开成功。发票编号为0. 就代表作废了
     */
    public boolean cancelInvoice(String settleCode,String invoiceTemp,String tempCode);
}
