/*
 * Declares saving of incoming OmsOrder lists, reads of orders and their goods by omsOrderSn, an
 * insert of one service order plus its goods in batch, and updates keyed by omsOrderSn.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;

public interface OmsOrderCommonService {

	/**
	 * The only method here that declares a checked Exception.
	 */
	boolean saveOrderInfo(List<OmsOrder> orderList) throws Exception ;
	
	OmsOrder selectForOmsOrder(String omsOrderSn);
	
	List<OmsOrder> selectForOmsOrderForList() ;
	
	List<OmsOrderGoods> selectForOmsOrderDtl(String omsOrderSn);
	
	boolean insertServiceOrder(ServiceOrderBean serviceOrderBean) ;
	
	boolean insertServiceOrderGoodsBatch(List<ServiceOrderGoodsBean> serviceOrderGoodsList) ;
	
	boolean updateOmsOrderByOmsOrderSn(String omsOrderSn);
	
	boolean updateServiceOrderByOmsOrderSn(String omsOrderSn);
	
	/**
	 * Takes a list of ResultServiceOrder and returns a list of the same type.
	 */
	List<ResultServiceOrder> selectListByList(
			List<ResultServiceOrder> resultServiceOrderList) ;
}
