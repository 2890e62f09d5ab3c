/*
 * Spring service that searches, pages and updates service orders (服务单), and sends install-code SMS
 * messages for them. The search methods turn the search bean into equality conditions through
 * getSearchData. They count matches with serviceOrderBeanMapper, then fetch rows through
 * serviceOrderBeanSynMapper using the same Example object. The two message methods gather the
 * service order, store and sales order, fill a placeholder map and call MsgService.sendCommonMsg.
 * sendSelectServiceTime marks the sales order as reserved only after its message is sent. Most
 * other methods hand their arguments straight to one mapper call.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBeanExample;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务单
 */
@Service("serviceOrderService")
public class ServiceOrderServiceImpl implements ServiceOrderService {

	@Resource
	private StoreBeanSynMapper storeBeanSynMapper;

	/**
	 * Used in this class only for countByExample; every row select and update goes through
	 * serviceOrderBeanSynMapper.
	 */
	@Resource
	private ServiceOrderBeanMapper serviceOrderBeanMapper;

	@Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

	@Resource
	private OmsOrderCommonMapper omsOrderCommonMapper;

	@Resource
	private MsgService msgService;

	/**
	 * Used here only to set the reserve flag once sendSelectServiceTime has sent its message.
	 */
	@Autowired
	private OmsOrderBeanSynMapper omsOrderBeanSynMapper;

	@Autowired
	private SettleBeanSynMapper settleBeanSynMapper;

	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

	@Resource
	private OmsOrderCodeSynMapper omsOrderCodeSynMapper;

	/**
	 * 查询服务单信息
	 * 
	 * @param paraBean
	 *            搜索内容
	 * @return
	 */
	@Override
	public List<ResultServiceOrder> getServiceOrderListByPara(ParaSearchServiceOrder paraBean) throws Exception {
		// Returns null rather than an empty list when paraBean is null or nothing matches, so
		// callers must check for null.
		List<ResultServiceOrder> resultList = null;
		if (paraBean == null) {
			return resultList;
		}
		ResultServiceOrder resultBean = null;
		ServiceOrderBeanExample omsOrderExa = new ServiceOrderBeanExample();
		com.telrivia.qw.store.po.ServiceOrderBeanExample.Criteria criteria = omsOrderExa.createCriteria();
		// Criteria are filled before counting so the count and the select share the same filters;
		// with no filter set, every row matches.
		getSearchData(criteria, paraBean);

		// The count only guards the select. No limit or order is set, so all matching rows come
		// back in database order.
		long resultCountInt = serviceOrderBeanMapper.countByExample(omsOrderExa);
		if (resultCountInt > 0) {

			List<ServiceOrderBean> dbListBean = serviceOrderBeanSynMapper.selectByExample(omsOrderExa);

			if (dbListBean != null && dbListBean.size() > 0) {
				resultList = new ArrayList<ResultServiceOrder>();
				for (ServiceOrderBean omsOrder : dbListBean) {
					resultBean = new ResultServiceOrder();
					// copyProperties copies properties with matching names and compatible types;
					// anything present only on ResultServiceOrder stays unset.
					BeanUtils.copyProperties(omsOrder, resultBean);

					resultList.add(resultBean);
				}
			}
		}
		return resultList;
	}

	/**
	 * 查询服务单信息
	 * 
	 * @param paraBean
	 *            搜索内容
	 * @return
	 */
	@Override
	public ResultServiceOrder getServiceOrderBeanByPara(ParaSearchServiceOrder paraBean) throws Exception {
		ResultServiceOrder resultBean = null;
		// Runs the full unpaged query and keeps the first row. With no ordering, the row chosen
		// among several matches depends on the database; a null paraBean or no match gives null.
		List<ResultServiceOrder> resultList = getServiceOrderListByPara(paraBean);
		if (resultList != null && resultList.size() > 0) {
			resultBean = resultList.get(0);
		}

		return resultBean;
	}

	/**
	 * 查询服务单信息List
	 * 
	 * @param paraBean
	 *            搜索内容
	 * @return
	 */
	@Override
	public Pages<ResultServiceOrder> getServiceOrderByPara(ParaSearchServiceOrder paraBean) throws Exception {
		Pages<ResultServiceOrder> returnBean = null;

		ServiceOrderBeanExample storeExa = new ServiceOrderBeanExample();
		com.telrivia.qw.store.po.ServiceOrderBeanExample.Criteria criteria = storeExa.createCriteria();

		getSearchData(criteria, paraBean);

		// returnBean is passed in as null and comes back null when no row matches, so an empty
		// search yields null rather than an empty page.
		returnBean = getReturnList(paraBean, returnBean, storeExa);

		return returnBean;
	}

	/**
	 * 返回分页数据
	 * 
	 * @param paraBean
	 * @param returnBean
	 * @param storeExa
	 * @return
	 * @throws Exception
	 */
	private Pages<ResultServiceOrder> getReturnList(ParaSearchServiceOrder paraBean, Pages<ResultServiceOrder> returnBean,
			ServiceOrderBeanExample storeExa) throws Exception {
		List<ResultServiceOrder> resultList = null;
		ResultServiceOrder resultBean = null;
		List<ServiceOrderBean> dbListBean = null;

		long resultCountInt = serviceOrderBeanMapper.countByExample(storeExa);

		if (resultCountInt > 0) {
			// Page values are normalized and written back into paraBean, so the caller sees them:
			// a page below 1 becomes 1, and a size outside 1..10 becomes 10 (for example, 50
			// becomes 10).
			if (paraBean.getCurrent_page() <= 0) {
				paraBean.setCurrent_page(1);
			}
			if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
				paraBean.setPage_size(10);
			}

			returnBean = new Pages<ResultServiceOrder>();
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);

			// The offset comes from the paging calculation on the Pages object, and the row count
			// is the normalized page size.
			storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());
			// Sorting newest first is applied only to the paged query, which keeps page boundaries
			// stable between requests.
			storeExa.setOrderByClause("create_time desc");
			dbListBean = serviceOrderBeanSynMapper.selectByExample(storeExa);

			resultList = new ArrayList<ResultServiceOrder>();
			for (ServiceOrderBean omsOrder : dbListBean) {
				resultBean = new ResultServiceOrder();
				BeanUtils.copyProperties(omsOrder, resultBean);

				resultList.add(resultBean);
			}
			returnBean.setList(resultList);
		}

		return returnBean;
	}

	/**
	 * 获取查询条件
	 * 
	 * @param criteria
	 * @param paraBean
	 */
	private void getSearchData(com.telrivia.qw.store.po.ServiceOrderBeanExample.Criteria criteria,
			ParaSearchServiceOrder paraBean) {
		// Each present value adds an AND equality condition. The status fields are checked only
		// for null, so a value of 0 still filters. The string fields use isNotBlank, so empty or
		// whitespace-only input adds no condition.
		if (paraBean.getAllotStatus() != null) {
			criteria.andAllotStatusEqualTo(paraBean.getAllotStatus());
		}
		if (paraBean.getFinanceStatus() != null) {
			criteria.andFinanceStatusEqualTo(paraBean.getFinanceStatus());
		}
		if (StringUtils.isNotBlank(paraBean.getShopName())) {
			criteria.andShopNameEqualTo(paraBean.getShopName());
		}
		if (StringUtils.isNotBlank(paraBean.getOmsOrderSn())) {
			criteria.andOmsOrderSnEqualTo(paraBean.getOmsOrderSn());
		}
		if (StringUtils.isNotBlank(paraBean.getServiceOrderSn())) {
			criteria.andServiceOrderSnEqualTo(paraBean.getServiceOrderSn());
		}

	}

	@Override
	public List<ResultServiceOrder> selectForServiceOrderForParams(ResultServiceOrder resultServiceOrder) {

		return omsOrderCommonMapper.selectForServiceOrderForParams(resultServiceOrder);
	}

	@Override
	public boolean updateByServiceOrderBean(ServiceOrderBean serviceOrderBean) {

		// The mapper's row count is ignored, so this returns true even when no row was updated.
		serviceOrderBeanSynMapper.updateByServiceOrderBean(serviceOrderBean);

		return true;
	}

	@Override
	public boolean selectDoubleSendDealer(String user, String omsOrderSn) {
		// 查询平台安装码
		ServiceOrderBean serviceOrderBean = serviceOrderBeanSynMapper.selectDoubleSendDealer(omsOrderSn);
		// 查询门店信息
		StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(serviceOrderBean.getShopCode());

		// All three lookups must find a row; if any one is missing, a NullPointerException is
		// thrown before a message is sent.
		OmsOrderBean omsOrderBean = omsOrderCommonMapper.selectStoreNoByOmsOrderSn(omsOrderSn);

		String installCode = serviceOrderBean.getInstallCode();
		// JD003 店铺使用销售单上的核销码作为安装码
		if ("JD003".equals(omsOrderBean.getStoreNo())) {
			installCode = omsOrderBean.getVerificationCode();
		}

		// 发送安装码短信到用户
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("{$store}", storeBean.getStoreName());
		mapParam.put("{$address}", storeBean.getAddress());
		mapParam.put("{$installCode}", installCode);
		mapParam.put("{$order}", omsOrderSn);
		// Every occurrence of "TB" and "JD" is replaced, so "JD" becomes "京东" and "TBX" becomes
		// "天猫X". A null or empty channel code fills the placeholder with an empty string.
		if (StringUtils.isNotEmpty(omsOrderBean.getChannelCode())) {
			mapParam.put("{$type}",
					omsOrderBean.getChannelCode().replace("TB", "天猫").replace("JD", "京东"));
		} else {
			mapParam.put("{$type}", "");

		}

		mapParam.put("{$order}", omsOrderSn);
		// The map keys are the template's placeholders. Template "doubleSendDealer" goes to the
		// sales order's mobile, and the send result is returned unchanged.
		boolean flag = msgService.sendCommonMsg(user, omsOrderSn, "安装码重发短信", "doubleSendDealer", omsOrderBean.getStoreNo(),
				omsOrderBean.getMobile(), mapParam);

		return flag;
	}

	/**
	 * 按订单状态查询服务单完成时间
	 * 
	 * @param string
	 * @return
	 */
	@Override
	public List<ServiceOrderBean> selectFinishTimeByOrderStatus(String string) {

		return serviceOrderBeanSynMapper.selectFinishTimeByOrderStatus(string);
	}

	/**
	 * 按订单状态查询当月服务单完成时间
	 * 
	 * @param string
	 */
	@Override
	public List<ServiceOrderBean> selectFinishTimeByOrderStatusCurrentMonth(String string) {

		return serviceOrderBeanSynMapper.selectFinishTimeByOrderStatusCurrentMonth(string);
	}

	/**
	 * 按订单状态查询京东服务单完成时间
	 * 
	 * @param hMap
	 * @return
	 */
	@Override
	public List<ServiceOrderBean> selectFinishTimeByOrderStatusJd(Map<String, Object> hMap) {

		return serviceOrderBeanSynMapper.selectFinishTimeByOrderStatusJd(hMap);
	}
	
	
	/**
	 * 根据安装码查询个数
	 * 
	 * @param installCode
	 * @return
	 */
	@Override
	public int selectCntByInstallCode(String installCode) {

		return serviceOrderBeanSynMapper.selectCntByInstallCode(installCode);
	}

	/**
	 * 根据销售单号查询安装码
	 * 
	 * @param omsOrderSn
	 * @return
	 */
	@Override
	public String selectInstallCodeByOmsOrderSn(String omsOrderSn) {

		return serviceOrderBeanSynMapper.selectInstallCodeByOmsOrderSn(omsOrderSn);
	}
	
	
	
	/**
	 * 修改该销售单下的通知状态，并修改安装时间
	 * 
	 * @param omsOrderSn
	 * @return
	 */
	@Override
	public int updateAllotStatusByOmsOrderSn(String omsOrderSn) {

		Map<String, Object> hMap = new HashMap<String, Object>();
		hMap.put("omsOrderSn", omsOrderSn);
		// Both keys must match the parameter names used by the mapper statement. The installation
		// time is the moment of the call.
		hMap.put("installationTime", new Date());

		return serviceOrderBeanSynMapper.updateAllotStatusByOmsOrderSn(hMap);
	}
	
	
	// 部分单子修改
	@Override
	public int updateAllotStatusByOmsOrderSnPart(String omsOrderSn) {

		Map<String, Object> hMap = new HashMap<String, Object>();
		hMap.put("omsOrderSn", omsOrderSn);
		hMap.put("installationTime", new Date());

		return serviceOrderBeanSynMapper.updateAllotStatusByOmsOrderSnPart(hMap);
	}

	
	//京东的销售单修改
	@Override
	public int updateAllotStatusByOmsOrderSnJd(String omsOrderSn) {

		Map<String, Object> hMap = new HashMap<String, Object>();
		// Unlike the other two update variants, the JD one passes only the order number and no
		// installation time.
		hMap.put("omsOrderSn", omsOrderSn);
		return serviceOrderBeanSynMapper.updateAllotStatusByOmsOrderSnJd(hMap);
	}

	
	/**
	 * 根据销售单号按通知状态查询单号
	 * 
	 * @param omsOrderSn
	 * @return
	 */
	@Override
	public String selectOrderNoByAllotStatus(String omsOrderSn) {

		return serviceOrderBeanSynMapper.selectOrderNoByAllotStatus(omsOrderSn);
	}
	
	@Override
	public String selectWmsStatusByOmsOrder(String omsOrderSn) {

		return serviceOrderBeanSynMapper.selectWmsStatusByOmsOrder(omsOrderSn);
	}
	
	@Override
	public String selectWsmStatusByOmsorder(String omsOrderSn) {

		return serviceOrderBeanSynMapper.selectWsmStatusByOmsorder(omsOrderSn);
	}

	@Override
	public boolean updateServiceOrderStatus(ServiceOrderBean bean) {

		// The update result is discarded, so this always returns true.
		serviceOrderBeanSynMapper.updateServiceOrderStatus(bean);

		return true;
	}

	@Override
	public ServiceOrderBean selectOmsOrderSnBySn(String omsOrderSn) {

		return serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
	}

	/**
	 * 查询该销售单安装月份的门店结算是否已有开票金额，已有则返回false
	 */
	@Override
	public boolean selectInvoiceAmount(String omsOrderSn) {

		// The service order must exist; a null result throws before the checks below.
		ServiceOrderBean serviceOrderBean = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
		String shopCode = serviceOrderBean.getShopCode();
		String installationTime = serviceOrderBean.getInstallationTime();

		// With no installation time there is no settlement month to check, so the order is
		// allowed.
		if (StringUtils.isEmpty(installationTime)) {
			return true;
		} else {
			SettleDownloadBean settleDownloadBean = new SettleDownloadBean();
			settleDownloadBean.setStoreCode(shopCode);
			// The first seven characters of a "yyyy-MM-dd..." string give the "yyyy-MM" settlement
			// month. A non-empty time shorter than seven characters throws
			// StringIndexOutOfBoundsException.
			settleDownloadBean.setSettlementDateStr(installationTime.substring(0, 7));
			List<SettleDownloadBean> list = settleBeanSynMapper.selectSettleInfoByBeanParam(settleDownloadBean);
			if (list != null && list.size() > 0) {

				// Only the first settlement row is checked. A positive invoice amount blocks the
				// order, while zero or negative lets it pass.
				if (list.get(0).getInvoiceAmount() > 0) {
					return false;
				}

			}
		}
		return true;
	}

	@Override
	public boolean sendSelectServiceTime(String user,String omsOrderSn,OmsOrderBean omsOrder,String storeNo,StoreBean storeBean) throws Exception {
		
		//京东渠道且caType为1的订单，不需要发送安装码短信
		if ("1".equals(String.valueOf(omsOrder.getCaType())) && "JD".equals(omsOrder.getChannelCode())) {
            // Both flags are compared through String.valueOf, so numeric or string fields both
            // work, and a null becomes "null" and never matches. These JD orders return true with
            // no message and no flag change.
            return true;
        }

		// 只有未预约的的订单需要发送安装码短信
		if ("0".equals(String.valueOf(omsOrder.getReserveFlag()))) {
			// 查询该销售单对应的服务单信息
			ServiceOrderBean order = selectOmsOrderSnBySn(omsOrderSn);
			// The service order must exist, because its install code is read without a null check.
			// storeBean comes from the caller and must also be non-null.
			boolean msgFlag = true;
			Map<String, String> mapParam = new HashMap<String, String>();
			mapParam.put("{$store}", storeBean.getStoreName());
			mapParam.put("{$address}", storeBean.getAddress());
			mapParam.put("{$installCode}", order.getInstallCode());
			if (StringUtils.isNotEmpty(omsOrder.getChannelCode())) {
				mapParam.put("{$type}",
						omsOrder.getChannelCode().replace("TB", "天猫").replace("JD", "京东"));
			} else {
				mapParam.put("{$type}", "");
			}

			mapParam.put("{$order}", omsOrderSn);
			// A storeFlag of "0" selects template "reserveDealerSuccess"; any other value,
			// including null, selects "haveDealer". Both send as "SSP_USER", not as the user
			// parameter.
			if ("0".equals(String.valueOf(omsOrder.getStoreFlag()))) {
				// 发送安装码短信给用户
				msgFlag = msgService.sendCommonMsg("SSP_USER", omsOrderSn, "发送安装码短信",
						"reserveDealerSuccess", omsOrder.getStoreNo(), omsOrder.getMobile(),
						mapParam);
			} else {
				// 发送安装码短信给用户
				msgFlag = msgService.sendCommonMsg("SSP_USER", omsOrderSn, "发送安装码短信", "haveDealer",
						omsOrder.getStoreNo(), omsOrder.getMobile(), mapParam);
			}

			// Returning before the flag update leaves the order unreserved, so a later call sends
			// the message again.
			if (!msgFlag) {
				return false;
			}

			// 修改销售单预约标志
			omsOrderBeanSynMapper.updateReserveFlagByOmsOrderSn(omsOrderSn);
		}
		// Orders whose reserveFlag is not "0" also arrive here and return true without sending
		// anything.
		return true;
	}


	@Override
	public int selectCntByCode(String omsOrderSn) {
		return omsOrderCodeSynMapper.selectCntByOmsOrderSn(omsOrderSn);
	}

	/**
	 * Goods rows of the order's service order for the return screen (the same statement as the
	 * JD return screen); empty when the order has no service order.
	 */
	@Override
	public List<ServiceOrderGoodsBean> selectServiceReturnByServiceOrderGoods(Map<String, Object> paramMap) {
		// The "omsOrderSn" entry must be a String or the cast fails. The caller's map is modified:
		// the serviceOrderSn put below stays in it after the call.
		ServiceOrderBean serviceOrderBean = serviceOrderBeanSynMapper.selectOmsOrderSnBySn((String) paramMap.get("omsOrderSn"));
		if (serviceOrderBean == null) {
			return new ArrayList<ServiceOrderGoodsBean>();
		}
		paramMap.put("serviceOrderSn", serviceOrderBean.getServiceOrderSn());
		return serviceOrderGoodsBeanMapper.selectReturnByServiceOrderGoodsJd(paramMap);
	}

	@Override
	public boolean updateServiceOrderRemark(ServiceOrderBean serviceOrderBean) {
		// The caller's bean is changed by stamping it. Unlike the other update methods here, this
		// returns true only when at least one row changed.
		serviceOrderBean.setLastUpdateTime(new Date());
		return serviceOrderBeanSynMapper.updateServiceOrderRemark(serviceOrderBean) > 0;
	}
}
