package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;
import java.util.Map;

public interface ServiceOrderService {
    /**
     * @Description: TODO(根据带条件查询 服务单列表)
     * @return
     */
    public List<ResultServiceOrder> getServiceOrderListByPara(ParaSearchServiceOrder paraSearchServiceOrder) throws Exception;

    /**
     * @Description: (根据ID，带条件查询 服务单列表)
     */
    public ResultServiceOrder getServiceOrderBeanByPara(ParaSearchServiceOrder paraSearchServiceOrder) throws Exception;

    /**
     * @Description: (按条件分页查询列表)
     */
    public Pages<ResultServiceOrder> getServiceOrderByPara(ParaSearchServiceOrder paraSearchServiceOrder) throws Exception;
    /**
     * @Description: (按条件查询列表)
     */
    public List<ResultServiceOrder> selectForServiceOrderForParams(ResultServiceOrder ResultServiceOrder);
    
    /**
     * @Description: (修改送达时间和服务单费用系数)
     */
    public boolean updateByServiceOrderBean(ServiceOrderBean serviceOrderBeanBase);
    
    /**
     * @Description: (判断是否双派给经销商 返回true不是双派)
     */
    public boolean selectDoubleSendDealer(String orderNo,String dealerId);
    /**
     * @Description: 根据状态查询全部的订单 然后取finishTime
     */
    public List<ServiceOrderBean> selectFinishTimeByOrderStatus(String orderStatus);
    /**
     * @Description: 根据状态查询全部的订单 然后取finishTime 并且finish_time上个月 直接在语句中处理
     */
    public List<ServiceOrderBean> selectFinishTimeByOrderStatusCurrentMonth(String orderStatus);
    
    /**
     * @Description: 根据状态查询全部的订单 然后取finishTime
     */
    public List<ServiceOrderBean> selectFinishTimeByOrderStatusJd(Map<String, Object> map);
    /**
     * @Description: 根据派工单号 找到未完成的单子的个数
     */
    public int selectCntByInstallCode(String installCode);

    /**
     * @Description: 根据订单号先查询到派工的单号。
     * 然后查这个派工单的状态是不是都 变成已经处理状态 0 10 30 50 60（提交服务单  或者 生成服务单 或者安装商接单  或者 上门路上 或者 安装中）
     */
    public String selectInstallCodeByOmsOrderSn(String omsOrderSn);
    
    /**
     * @Description: 安装商接单-》上门路上
     */
    public int updateAllotStatusByOmsOrderSn(String omsOrderSn);
    
    /**
     * @Description: 安装商提交-》自动回传部分（有不安装的部分商品退给其他人） 或者上门路上-》自动回传部分（有不安装的部分商品退给其他人）  
     */
    public int updateAllotStatusByOmsOrderSnPart(String omsOrderSn);
    /**
     * @Description: 安装商接单-》上门路上  处理京东单
     */
    public int updateAllotStatusByOmsOrderSnJd(String omsOrderSn);
    /**
     * @Description: 找到为安装上门路上失败的商品单子编号。
     */
    public String selectOrderNoByAllotStatus(String omsOrderSn);
    /**
     * @Description: 根据到oms订单找到仓储状态（wms_status）
     */
    public String selectWmsStatusByOmsOrder(String omsOrderSn);
    /**
     * @Description: 根据到oms订单找到单据状态（status）
     */
    public String selectWsmStatusByOmsorder(String omsOrderSn);
    /**
     * @Description: 当有1 个经销商上门安装成功之后 状态为50的改成10 并且出库时间 为当前
     */
    public boolean updateServiceOrderStatus(ServiceOrderBean serviceOrderBeanPara);
    /**
     * @Description: 根据费用里的单号查找到订单
     */
    public  ServiceOrderBean selectOmsOrderSnBySn(String omsOrderSn); 
    /**
     * @Description: 服务商预约
     */
    public boolean sendSelectServiceTime(String orderSn,String serviceTime,OmsOrderBean omsOrderTemp,String serviceOrderStatus45Source,StoreBean storeBean) throws Exception; 
    
    /**
     * @Description: 开发票的时候检查是不是有相同的开发票
     */
    public boolean selectInvoiceAmount(String tempCode);

    /**
     * @Description: 订单已核销的安装码个数
     */
    public int selectCntByCode(String omsOrderSn);

    /**
     * @Description: 查询服务单可退货商品（参数omsOrderSn）
     */
    public List<ServiceOrderGoodsBean> selectServiceReturnByServiceOrderGoods(Map<String, Object> map);

    /**
     * @Description: 修改服务单备注
     */
    public boolean updateServiceOrderRemark(ServiceOrderBean serviceOrderBean);
    
}
