package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.SettleDtlBean;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;

import java.util.List;

/**
 * Batch readers and writers for settle, service order and OMS order rows. Each lone List argument
 * reaches the mapper SQL under the name list. Each int returned by a writer is the affected row
 * count, and zero means nothing matched.
 */
public interface SspCommonMapper {
    /**
     * Returns a primitive int. If no document code exists for dateTime and the query yields null,
     * MyBatis throws instead of returning zero, so callers never see an empty day as 0.
     */
    @ReadOnly
    int selectMaxDocCode(String dateTime);

    /**
     * 根据服务单编号查询服务卡密详情
     *
     * @param settleList
     * @return
     */
    List<SettleDtlBean> selectByServiceOrderSnList(List<SettleBean> settleList);

    /**
     * 批量更新结算出款成功
     *
     * @param settleUpdate
     * @return
     */
    @Writer
    int updateBatchSettleStatus(List<SettleBean> settleUpdate);

    /**
     * 批量更新服务单出款状态
     *
     * @param updateServiceOrderList
     * @return
     */
    @Writer
    int updateBatchServiceOrderStatus(List<ServiceOrderBean> updateServiceOrderList);

    /**
     * 根据申请代充的服务单编号批量更新服务单出款状态
     *
     * @param updateServiceOrderList
     * @return
     */
    @Writer
    int updateBatchServiceOrderStatusByServiceOrderSn(List<ServiceOrderBean> updateServiceOrderList);

    /**
     * 根据申请代充的订单编号批量更新工单为完成状态
     *
     * @param updateServiceOrderList
     * @return
     */
    @Writer
    int updateBatchOmsOrderStatusByOmsOrderSn(List<ServiceOrderBean> updateServiceOrderList);

    /**
     * 批量更新订单为完成状态
     *
     * @param omsOrderMap
     * @return
     */
    @Writer
    int updateBatchOmsOrderStatus(List<OmsOrderBean> omsOrderMap);

    /**
     * 批量更新服务单打款状态为已完结成功
     *
     * @param serviceOrderBeans
     * @return
     */
    @Writer
    int updateBatchServiceOrderStatusByList(List<ServiceOrderBean> serviceOrderBeans);

    /**
     * 根据订单单号批量查询订单数据
     *
     * @param omsOrderList
     * @return
     */
    List<OmsOrderBean> selectOmsOrderByList(List<OmsOrderBean> omsOrderList);

    /**
     * 根据服务单单号批量查询服务单数据
     *
     * @param serviceOrderListParam
     * @return
     */
    List<ServiceOrderBean> selectServiceOrderByList(List<ServiceOrderBean> serviceOrderListParam);


    /**
     * 批量更新订单编号
     * @param seqName
     * @return
     */
    @Writer
    int updateCurrentValueBySeqName(String seqName);
    /**
     * 根据序列名重置当前编号
     * @param seqName
     */
    @Writer
    int updateCurrentValueForResetBySeqName(String seqName);

    /**
     * 根据结算信息查询服务单
     * @param settleList
     * @return
     */
    List<ServiceOrderBean> selectServiceOrderBySettleList(List<SettleDownloadBean> settleList);

    /**
     * 批量更新订单为完结状态
     *
     * @param podServiceOrderFinishList
     * @return
     */
    @Writer
    int updateBatchOmsOrderStatusFinish(List<ServiceOrderBean> podServiceOrderFinishList);

    /**
     * 批量更新服务单为完结状态
     *
     * @param podServiceOrderFinishList
     * @return
     */
    @Writer
    int updateBatchServiceOrderStatusFinish(List<ServiceOrderBean> podServiceOrderFinishList);
}
