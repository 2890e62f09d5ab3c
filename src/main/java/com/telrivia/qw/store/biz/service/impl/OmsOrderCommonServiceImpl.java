/*
 * Wraps one mapper for reading orders and their goods, inserting orders, service orders and goods,
 * and updating orders by number. saveOrderInfo runs in the "local" transaction and splits the
 * incoming orders into batches of at most 50. Each batch inserts its orders first and then the
 * goods of all those orders. The other methods pass straight through, and those returning boolean
 * report true whatever the mapper affected.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.OmsOrderCommonService;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("omsOrderCommonService")
public class OmsOrderCommonServiceImpl implements OmsOrderCommonService{

	private Logger log = LoggerFactory.getLogger(OmsOrderCommonServiceImpl.class);
	@Resource
	private OmsOrderCommonMapper omsOrderCommonMapper;
	
	/**
	 * 
	 * selectForOmsOrder(查询订单)
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public OmsOrder selectForOmsOrder(String omsOrderSn) {
		return omsOrderCommonMapper.selectForOmsOrder(omsOrderSn);
	}

	/**
	 * 
	 * selectForOmsOrderForList(查询订单)
	 * @return
	 * 
	 */
	@Override
	public List<OmsOrder> selectForOmsOrderForList() {
		return omsOrderCommonMapper.selectForOmsOrderForList();
	}

	/**
	 * 
	 * selectForOmsOrderDtl(查询订单明细)
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public List<OmsOrderGoods> selectForOmsOrderDtl(String omsOrderSn) {
		return omsOrderCommonMapper.selectForOmsOrderDtl(omsOrderSn);
	}

	/**
	 * 
	 * saveOrderInfo(保存信息)
	 * @param orderList
	 * @return
	 * @throws Exception
	 * 
	 */
	@Override
	@Transactional("local")
	public boolean saveOrderInfo(List<OmsOrder> orderList) throws Exception {
		// A null or empty list inserts nothing and still returns true.
		if (null != orderList && orderList.size() > 0) {
			log.info("dataList.size():" + orderList.size());
			int pointsDataLimit = 50;// 限制条数
			Integer size = orderList.size();
			// A list of exactly 50 goes in one batch. For 120, part = 2, so two batches of 50 are
			// inserted and the remaining 20 go in the final call. For 100, the loop empties the
			// list and the final call is skipped.
			if (pointsDataLimit < size) {
				int part = size / pointsDataLimit;// 分批数
				log.info("共有 ： " + size + "条，！ 分为 ：" + part + "批");
				for (int i = 0; i < part; i++) {
					List<OmsOrder> listPage = orderList.subList(0, pointsDataLimit);
					batchInsertOrder(listPage);
					// Clearing the sublist removes those elements from the caller's list itself,
					// so the next subList(0, 50) is the next batch. The caller's list ends up
					// holding only the last remainder.
					orderList.subList(0, pointsDataLimit).clear();
				}
				if (!orderList.isEmpty()) {
					batchInsertOrder(orderList);
				}
			} else {
				batchInsertOrder(orderList);
			}
		}
		return true;
	}

	/**
	 * 
	 * batchInsertOrder(批量插入订单及订单商品)
	 * @param orderList
	 * 
	 */
	@Transactional("local")
	private void batchInsertOrder(List<OmsOrder> orderList) {
		List<OmsOrderGoods> goodsList = new ArrayList<OmsOrderGoods>();
		if (orderList!=null&&orderList.size()>0) {
			for (OmsOrder order : orderList) {
				// The goods of every order in the batch are gathered into one list for a single
				// insert.
				goodsList.addAll(order.getGoodsList());
			}
			try {
				// Orders are inserted before their goods.
				omsOrderCommonMapper.insertOmsOrderBatch(orderList);
				omsOrderCommonMapper.insertOmsOrderGoodsBatch(goodsList);
			} catch (Exception e) {
				throw e;
			}
		}
	}
/**
 * 
  * insertServiceOrder(插入售后单)   
  * @param record
  * @return
  * @see com.telrivia.qw.store.biz.service.OmsOrderCommonService#insertServiceOrder(com.telrivia.qw.store.po.ServiceOrderBean)
 */
	@Override
	public boolean insertServiceOrder(ServiceOrderBean record) {
		// Returns true whatever the insert affected.
		omsOrderCommonMapper.insertServiceOrder(record);
		return true;
	}

	/**
	 * 
	  * insertServiceOrderGoodsBatch(批量插入售后商品明细)   
	  * @param goodsList
	  * @return
	  * @see com.telrivia.qw.store.biz.service.OmsOrderCommonService#insertServiceOrderGoodsBatch(java.util.List)
	 */
	@Override
	public boolean insertServiceOrderGoodsBatch(
			List<ServiceOrderGoodsBean> goodsList) {
		omsOrderCommonMapper.insertServiceOrderGoodsBatch(goodsList);
		return true;
	}

	/**
	 * 
	 * updateOmsOrderByOmsOrderSn(更新安装单)
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public boolean updateOmsOrderByOmsOrderSn(String omsOrderSn) {
		omsOrderCommonMapper.updateOmsOrderByOmsOrderSn(omsOrderSn);
		return true;

	}

	/**
	 * 
	 * updateServiceOrderByOmsOrderSn(更新售后单)
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public boolean updateServiceOrderByOmsOrderSn(String omsOrderSn) {
		omsOrderCommonMapper.updateServiceOrderByOmsOrderSn(omsOrderSn);
		return true;
	}

	/**
	 * 
	 * selectListByList(根据售后单列表查询售后单信息)
	 * @param list
	 * @return
	 * 
	 */
	@Override
	public List<ResultServiceOrder> selectListByList(
			List<ResultServiceOrder> list) {
		return omsOrderCommonMapper.selectListByList(list);
	}
	
}
