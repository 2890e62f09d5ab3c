package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.SettleDtlBean;

import java.util.List;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;

/**
 * Shared batch statements over settle, service order and oms order rows, each taking a whole list
 * in one call. selectByServiceOrderSnList takes SettleBean items and
 * updateBatchOmsOrderStatusByOmsOrderSn takes ServiceOrderBean items, so callers pass those bean
 * types rather than bare order number strings.
 */
public interface SspCommonMapper {
	
	/**
	 * 查询最大的单号
	 * @param param
	 * @return
	 */
	@ReadOnly
	public int selectMaxDocCode(String param);
	
	/**
	 * 根据订单号查询结算明细
	 * @param serviceOrderSnList
	 * @return
	 */
	public List<SettleDtlBean> selectByServiceOrderSnList(List<SettleBean> serviceOrderSnList);
	
	/**
	 * 批量更新结算单汇总数据状态
	 * @param settleList
	 * @return
	 */
	@Writer
	public int updateBatchSettleStatus(List<SettleBean> settleList);
	
	/**
	 * 批量更新订单表status
	 * @param serviceOrderList
	 * @return
	 */
	@Writer
	public int updateBatchServiceOrderStatus(List<ServiceOrderBean> serviceOrderList);
	
	/**
	 * 批量根据订单号更新订单表状态
	 * @param serviceOrderList
	 * @return
	 */
	@Writer
	public int updateBatchServiceOrderStatusByServiceOrderSn(List<ServiceOrderBean> serviceOrderList);
	
	/**
	 * 批量根据oms订单号更新oms订单状态
	 * @param serviceOrderList
	 * @return
	 */
	@Writer
	public int updateBatchOmsOrderStatusByOmsOrderSn(List<ServiceOrderBean> serviceOrderList);
	
	/**
	 * 批量更新oms订单表status
	 * @param omsOrderList
	 * @return
	 */
	@Writer
	public int updateBatchOmsOrderStatus(List<OmsOrderBean> omsOrderList);
	
	/**
	 * 批量更新订单状态
	 * @param serviceOrderList
	 * @return
	 */
	@Writer
	public int updateBatchServiceOrderStatusByList(List<ServiceOrderBean> serviceOrderList);
	
	/**
	 * 批量根据oms订单号查询oms订单
	 * @param omsOrderList
	 * @return
	 */
	public List<OmsOrderBean> selectOmsOrderByList(List<OmsOrderBean> omsOrderList);
	
	/**
	 * 批量根据订单号查询订单
	 * @param serviceOrderList
	 * @return
	 */
	public List<ServiceOrderBean> selectServiceOrderByList(List<ServiceOrderBean> serviceOrderList);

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
