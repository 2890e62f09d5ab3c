/*
 * Service layer for settlement records. Most methods pass their arguments straight to the settle,
 * store or common mappers and return the result. The batch and status updates answer true whatever
 * the mapper reports. The two paged queries first count matching rows, then fetch one page using
 * an offset and size they write into the caller's map. The two invoice-amount methods load a
 * store's settlement for a month, subtract its insurance amount and scale the rest by a factor
 * picked from the "type" code before writing it back.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.SettleService;
import com.telrivia.qw.store.dao.ssp.SettleBeanMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SspCommonMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("settleService")
public class SettleServiceImpl implements SettleService {
   @Autowired
   SettleBeanMapper settleBeanMapper;
    @Autowired
    StoreBeanSynMapper storeBeanSynMapper;
    @Autowired
    SettleBeanSynMapper settleBeanSynMapper;
    @Autowired
    SspCommonMapper sspCommonMapper;

	/**
	 * The count query and the page query both read paramMap, so the filter keys must already be in
	 * it. This method adds pageStart and pageSize to that same map, and the caller sees them
	 * afterwards. With a count of zero the returned Pages has no paging data and no list. The page
	 * size is forced to 20 whatever the caller set, and a page below 1 becomes 1. Example: page 3
	 * gives pageStart (3-1)*20 = 40.
	 */
	@Override
	public Pages<SettleBean> getSettleByPara(SettleBean settleBean,
			Map<String, Object> paramMap) {
		Pages<SettleBean> returnBean = new Pages<SettleBean>();
		List<SettleBean> dbList = null;
		int resultCountInt = settleBeanSynMapper.selectForSettleBySettleBean(paramMap);
		if (resultCountInt > 0) {
			returnBean = new Pages<SettleBean>();

			if (settleBean.getCurrent_page() < 1) {
				settleBean.setCurrent_page(1);
			}
			settleBean.setPage_size(20);
			returnBean.paging(settleBean.getCurrent_page(),
					settleBean.getPage_size(), resultCountInt);

			paramMap.put("pageStart",
					(settleBean.getCurrent_page() - 1)
							* settleBean.getPage_size());
			paramMap.put("pageSize", settleBean.getPage_size());
			dbList = settleBeanSynMapper.selectForSettleBySettle(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}
	/**
	 * Same flow as getSettleByPara, but pages hold 10 rows, so page 3 starts at offset 20.
	 */
	@Override
	public Pages<SettleBean> getSettleByParaManager(SettleBean settleBean,
			Map<String, Object> paramMap) {
		Pages<SettleBean> returnBean = new Pages<SettleBean>();
		List<SettleBean> dbList = null;
		int resultCountInt = settleBeanSynMapper.selectForSettleBySettleBean(paramMap);
		if (resultCountInt > 0) {
			returnBean = new Pages<SettleBean>();

			if (settleBean.getCurrent_page() < 1) {
				settleBean.setCurrent_page(1);
			}
			settleBean.setPage_size(10);
			returnBean.paging(settleBean.getCurrent_page(),
					settleBean.getPage_size(), resultCountInt);

			paramMap.put("pageStart",
					(settleBean.getCurrent_page() - 1)
							* settleBean.getPage_size());
			paramMap.put("pageSize", settleBean.getPage_size());
			dbList = settleBeanSynMapper.selectForSettleBySettle(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}
	@Override
	public int updateExpressNoByMap(Map<String,Object> sMap) {
		return settleBeanSynMapper.updateExpressNoByMap(sMap);
	}
	@Override
	public String selectOwnerByShopCode(String shopCode) {
		return storeBeanSynMapper.selectOwnerByShopCode(shopCode);
	}
	/**
	 * Returns true however many rows the mapper changed; a failure shows only as an exception.
	 */
	@Override
	public boolean updateStatusByMap(Map<String, Object> sMap) {
		settleBeanSynMapper.updateStatusByMap(sMap);
		return true;
	}

	@Override
	public List<SettleDownloadBean> selectSettleInfoByBean(SettleDownloadBean settleDownloadBean) {
		return settleBeanSynMapper.selectSettleInfoByBean(settleDownloadBean);
	}

	@Override
	public List<SettleDownloadBean> selectSettleInfoByBeanParam(SettleDownloadBean settleDownloadBean) {
		return settleBeanSynMapper.selectSettleInfoByBeanParam(settleDownloadBean);
	}

	@Override
	public boolean updateBatchSettleStatus(List<SettleDownloadBean> list) {
		settleBeanSynMapper.updateBatchSettleStatus(list);
		return true;
	}
	@Override
	public boolean updateBatchSettle(List<SettleDownloadBean> list) {
		settleBeanSynMapper.updateBatchSettle(list);
		return true;
	}

	@Override
	public List<ServiceOrderBean> selectServiceOrderBySettleList(List<SettleDownloadBean> list) {
		return sspCommonMapper.selectServiceOrderBySettleList(list);
	}

	@Override
	public boolean updateBatchOmsOrderStatusFinish(List<ServiceOrderBean> list) {
		sspCommonMapper.updateBatchOmsOrderStatusFinish(list);
		return true;
	}

	@Override
	public boolean updateBatchServiceOrderStatusFinish(List<ServiceOrderBean> list) {
		sspCommonMapper.updateBatchServiceOrderStatusFinish(list);
		return true;
	}

	/**
	 * Reads shopCode, installationTime and type from sMap, then adds invoiceAmount to it before
	 * the update, so the mapper's statement sees all four.
	 */
	@Override
	public boolean updateInvoiceAmountByMap(Map<String, Object> sMap) {
		SettleDownloadBean settleDownloadBean=new SettleDownloadBean();
		settleDownloadBean.setStoreCode((String)sMap.get("shopCode"));
		settleDownloadBean.setSettlementDateStr((String)sMap.get("installationTime"));
		List<SettleDownloadBean> settleList=settleBeanSynMapper.selectSettleInfoByBean(settleDownloadBean);
		// Only the first matching row is used. An empty list makes get(0) throw, and a null price
		// or insurance value fails on unboxing.
		SettleDownloadBean bean=settleList.get(0);

		Double settlePrice=bean.getSettlePrice();
		Double insureAmount=bean.getInsureAmount();
		settlePrice=settlePrice-insureAmount;

		// Example: price 1000.0 and insurance 50.0 leave 950.0. Type "3" gives 950.0*0.84 = 798.0,
		// and types "0" and "4" keep 950.0. Any type outside "0" to "7", including null, leaves
		// 0.0. The result is a binary double, so a factor such as 0.93 can leave a long fractional
		// tail.
		Double invoiceAmount=0D;
		String type= (String) sMap.get("type");
		if("0".equals(type)){
			invoiceAmount=settlePrice;
		}else if("1".equals(type)){
			invoiceAmount=settlePrice*0.90;
		}else if("2".equals(type)){
			invoiceAmount=settlePrice*0.90;
		}else if("3".equals(type)){
			invoiceAmount=settlePrice*0.84;
		}else if("4".equals(type)){
			invoiceAmount=settlePrice;
		}else if("5".equals(type)){
			invoiceAmount=settlePrice*0.93;
		}else if("6".equals(type)){
			invoiceAmount=settlePrice*0.93;
		}else if("7".equals(type)){
			invoiceAmount=settlePrice*0.87;
		}
		sMap.put("invoiceAmount",invoiceAmount);
		settleBeanSynMapper.updateInvoiceAmountByMap(sMap);
		return true;
	}

	/**
	 * Same computation as updateInvoiceAmountByMap; only the final mapper statement differs.
	 */
	@Override
	public boolean updateInvoiceAmountByMapSettle(Map<String, Object> sMap) {
		SettleDownloadBean settleDownloadBean=new SettleDownloadBean();
		settleDownloadBean.setStoreCode((String)sMap.get("shopCode"));
		settleDownloadBean.setSettlementDateStr((String)sMap.get("installationTime"));
		List<SettleDownloadBean> settleList=settleBeanSynMapper.selectSettleInfoByBean(settleDownloadBean);
		SettleDownloadBean bean=settleList.get(0);

		Double settlePrice=bean.getSettlePrice();
		Double insureAmount=bean.getInsureAmount();
		settlePrice=settlePrice-insureAmount;

		Double invoiceAmount=0D;
		String type= (String) sMap.get("type");
		if("0".equals(type)){
			invoiceAmount=settlePrice;
		}else if("1".equals(type)){
			invoiceAmount=settlePrice*0.90;
		}else if("2".equals(type)){
			invoiceAmount=settlePrice*0.90;
		}else if("3".equals(type)){
			invoiceAmount=settlePrice*0.84;
		}else if("4".equals(type)){
			invoiceAmount=settlePrice;
		}else if("5".equals(type)){
			invoiceAmount=settlePrice*0.93;
		}else if("6".equals(type)){
			invoiceAmount=settlePrice*0.93;
		}else if("7".equals(type)){
			invoiceAmount=settlePrice*0.87;
		}
		sMap.put("invoiceAmount",invoiceAmount);
		settleBeanSynMapper.updateInvoiceAmountByMapSettle(sMap);
		return true;
	}

	/**
	 * The user name goes in as lastUpdateName next to the shop code and installation time. The
	 * method always returns true.
	 */
	@Override
	public boolean cancelInvoice(String user, String shopCode, String installationTime) {
		Map<String,Object> paramMap=new HashMap<String, Object>();
		paramMap.put("lastUpdateName",user);
		paramMap.put("shopCode",shopCode);
		paramMap.put("installationTime",installationTime);
		settleBeanSynMapper.cancelInvoice(paramMap);
		return true;
	}

}
