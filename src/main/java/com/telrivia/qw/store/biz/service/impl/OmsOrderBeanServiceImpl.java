/*
 * Serves installation orders: it filters and pages order lists, updates dispatch status and plate
 * numbers, resends the store-selection SMS and confirms receipt. Most methods pass straight
 * through to a mapper. The paged queries share one pattern: count first, and only if rows exist,
 * clamp the page, fix the page size, write pageStart and pageSize into the caller's map and fetch
 * that page. So both the caller's bean and map are changed. toReceipt runs its checks, then the
 * delivery and platform updates, then the customer notifications, and writes the action log last.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderGoodsBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SspCommonMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderBeanExample;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.MD5Util;
import com.telrivia.qw.store.po.util.MsgUtils;
import com.telrivia.qw.store.pojo.para.ParaSearchOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.util.DES;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * OmsOrderBean service实现
 */
@Service("omsOrderBeanService")
public class OmsOrderBeanServiceImpl implements OmsOrderBeanService {

	private Logger log = LoggerFactory.getLogger(OmsOrderBeanServiceImpl.class);
	
	@Resource
	OmsOrderBeanMapper omsOrderBeanMapper;
	
	@Resource
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;
	
	@Resource
	SspCommonMapper sspCommonMapper;

	@Autowired
	private MsgService msgService;
    
    @Autowired
    CommonConfig config;
    
    @Autowired
	OmsOrderGoodsBeanSynMapper omsOrderGoodsBeanSynMapper;
    
    @Resource
    private OmsOrderCommonMapper omsOrderCommonMapper;
    
    @Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

    @Resource
	private StoreBeanSynMapper storeBeanSynMapper;

    /**
     * Used only by toReceipt, both to check that an order has shipped and to send the receipt
     * confirmation to the order platform.
     */
    @Autowired
    private ServiceOrderJob serviceOrderJob;

    @Autowired
    private MobileService mobileService;

    @Autowired
    private OrderMarsService orderMarsService;

    @Autowired
    private ActionLogService actionLogService;
	
	
	/**
	 * 
	  * getOmsOrderListByPara(获取安装单信息)   
	  * @param paraBean 查询条件
	  * @return 安装单信息
	  * @throws Exception
	  * @see com.telrivia.qw.store.biz.service.OmsOrderBeanService#getOmsOrderListByPara(com.telrivia.qw.store.pojo.para.ParaSearchOmsOrder)
	 */
	@Override
	public List<ResultOmsOrder> getOmsOrderListByPara(ParaSearchOmsOrder paraBean) throws Exception {
		// Stays null, not an empty list, when paraBean is null or nothing matches, so callers must
		// null-check.
		List<ResultOmsOrder> resultList = null;
		if (paraBean==null) {
			return resultList;
		}
		ResultOmsOrder resultBean = null;
		OmsOrderBeanExample omsOrderExa = new OmsOrderBeanExample();
		OmsOrderBeanExample.Criteria criteria = omsOrderExa.createCriteria();
		// Adds a condition only for each search field that is set. With none set, the criteria is
		// empty and every row matches.
		this.getSearchData(criteria, paraBean);
		// The count runs first so the select is skipped when it is zero. The result is then still
		// null.
		long resultCountInt = omsOrderBeanMapper.countByExample(omsOrderExa);
		if (resultCountInt > 0) {
			List<OmsOrderBean> dbListBean = omsOrderBeanMapper.selectByExample(omsOrderExa);
			if (dbListBean != null && dbListBean.size() > 0) {
				resultList = new ArrayList<ResultOmsOrder>();
				//转换为返回值对象
				for (OmsOrderBean omsOrder : dbListBean) {
					resultBean = new ResultOmsOrder();
					// Copies only the properties whose names and types match between the two
					// classes. Any others keep the values a new ResultOmsOrder starts with.
					BeanUtils.copyProperties(omsOrder, resultBean);
					resultList.add(resultBean);
				}
			}
		}
		return resultList;
	}

	/**
	 * 
	  * getOmsOrderBeanByPara(获取第一条安装单信息)   
	  * @param paraBean 查询条件
	  * @return 安装单信息
	  * @throws Exception
	  * @see com.telrivia.qw.store.biz.service.OmsOrderBeanService#getOmsOrderBeanByPara(com.telrivia.qw.store.pojo.para.ParaSearchOmsOrder)
	 */
	@Override
	public ResultOmsOrder getOmsOrderBeanByPara(ParaSearchOmsOrder paraBean) throws Exception {
		ResultOmsOrder resultBean = null;
		// The whole list is loaded and converted before the first element is taken. Which row is
		// first depends only on the order the mapper returns.
		List<ResultOmsOrder> resultList = this.getOmsOrderListByPara(paraBean);
		if (resultList != null && resultList.size() > 0) {
			//此处只取第一条安装单信息
			resultBean = resultList.get(0);
		}
		return resultBean;
	}
	
	/**
	 * 
	  * getSearchData(封装条件检索参数)   
	  * @param criteria 检索参数封装对象
	  * @param paraBean 检索条件
	  * void
	 */
	private void getSearchData(OmsOrderBeanExample.Criteria criteria,ParaSearchOmsOrder paraBean) {
		// 安装单号
		if(StringUtils.isNotBlank(paraBean.getOmsOrderSn())) {
			criteria.andOmsOrderSnEqualTo(paraBean.getOmsOrderSn());
		}
		//售后单号
		if(StringUtils.isNotBlank(paraBean.getRelatingServiceSn())) {
			criteria.andRelatingServiceSnEqualTo(paraBean.getRelatingServiceSn());
		}
		//派工状态
		if (paraBean.getAllotStatus() != null) {
			// Uses a null check rather than a blank check because the status is not a string. A
			// status of 0 still adds a filter.
			criteria.andAllotStatusEqualTo(paraBean.getAllotStatus());
		}
	}

	/**
	 * 
	  * updateByPrimaryKeySelective(更改派工状态)   
	  * @param record
	  * @return
	  * @see com.telrivia.qw.store.biz.service.OmsOrderBeanService#updateByPrimaryKeySelective(com.telrivia.qw.store.po.OmsOrderBean)
	 */ 	
	@Override
	public boolean updateByPrimaryKeySelective(OmsOrderBean record) {
		// Reports true whatever the number of rows updated, so a key that matches nothing still
		// returns true.
		omsOrderBeanMapper.updateByPrimaryKeySelective(record);
		return true;
	}

	/**
	 * 
	 * updateBatchOmsOrderStatus(批量更新Oms_Order订单信息)
	 * @param list
	 * @return
	 * 
	 */
	@Override
	public boolean updateBatchOmsOrderStatus(List<OmsOrderBean> list) {
		// The order is status update, then a re-read of the matching orders, then their service
		// orders. For example, if 3 beans are passed and 2 orders are found, 2 service-order rows
		// get allot status -1 set by ADMIN.
		sspCommonMapper.updateBatchOmsOrderStatus(list);
		//查询参数
		List<OmsOrderBean> orderlist = sspCommonMapper.selectOmsOrderByList(list);
		//更新开始
		List<ServiceOrderBean> tmpList = new ArrayList<ServiceOrderBean>();
		ServiceOrderBean serviceOrderBean = null;
		for(OmsOrderBean omsOrderBean : orderlist){
			serviceOrderBean = new ServiceOrderBean();
			serviceOrderBean.setAllotStatus(Byte.valueOf("-1"));
			serviceOrderBean.setOmsOrderSn(omsOrderBean.getOmsOrderSn());
			serviceOrderBean.setLastUpdateName("ADMIN");
			tmpList.add(serviceOrderBean);
		}
		// tmpList is never null here. The size check only skips the batch update when no orders
		// were found.
		if(null !=tmpList && tmpList.size()>0){
			sspCommonMapper.updateBatchServiceOrderStatusByList(tmpList);
		}
		return true;
	}

	/**
	 * 
	 * sendMsgDouble(重新发送短信)
	 * @param user
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public boolean sendMsgDouble(String user, String omsOrderSn) throws Exception {
		boolean flag = true;
		//重发短信，拼接参数链接
		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
		// The link key is the MD5 of "<sn>-<mobile>" with the stored mobile decrypted, as the
		// receiving page hashes it. For example, sn "X1" with mobile "M" hashes "X1-M".
		String key  = omsOrderSn + "-" + DES.decryptIt(omsOrder.getMobile());
		String newKey = MD5Util.MD5(key);
		// The link is the configured prefix and action, followed by the sn and the hashed key as
		// query parameters.
		String url = config.getHttpFlag() + config.getStoreMsgAction() + "?sn=" + omsOrderSn + "&key=" + newKey;
		String newUrl = "";
		//调用新浪接口生成短链
		try {
			// If the short link cannot be made, the method returns false and no message is sent.
			newUrl = MsgUtils.sinaShortUrl(url);
		} catch (Exception e) {
			return false;
		}
		Map<String,String> mapParam = new HashMap<String, String>();
		// These placeholders are filled in the "selectDealer" template by the message service,
		// whose return value becomes the result.
		mapParam.put("{$url}", newUrl);
		mapParam.put("{$order}", omsOrderSn);
		//重发短信
		flag = msgService.sendCommonMsg(user, omsOrderSn, "重发选店短信", "selectDealer", omsOrder.getStoreNo(), omsOrder.getMobile(), mapParam);
		return flag;
	}

	/**
	 * 
	 * selectSeatchList(查询派工列表)
	 * @param omsOrderBean
	 * @param paramMap
	 * @return
	 * 
	 */
	@Override
	public Pages<OmsOrderBean> selectSeatchList(OmsOrderBean omsOrderBean, Map<String, Object> paramMap) {

		// With a count of zero, an empty Pages object with no list set is returned.
		Pages<OmsOrderBean> returnBean = new Pages<OmsOrderBean>();
		List<OmsOrderBean> dbList = null;
		int resultCountInt = omsOrderBeanSynMapper.selectSeatchListCount(paramMap);
		if (resultCountInt > 0) {	
			returnBean = new Pages<OmsOrderBean>();
			if(omsOrderBean.getCurrent_page() < 1) {
				omsOrderBean.setCurrent_page(1);
			}			
			// The page size is forced to 50 whatever the caller set. Page 3 gives pageStart
			// (3-1)*50 = 100, and a page below 1 becomes 1, giving 0.
			omsOrderBean.setPage_size(50); //每页显示50
			returnBean.paging(omsOrderBean.getCurrent_page(), omsOrderBean.getPage_size(), resultCountInt);
			paramMap.put("pageStart", (omsOrderBean.getCurrent_page()-1) * omsOrderBean.getPage_size());
			paramMap.put("pageSize", omsOrderBean.getPage_size());
			//查询订单列表
			dbList = omsOrderBeanSynMapper.selectSeatchListSn(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}

	/**
	 * 
	 * selectAllByOmsOrder(查询所有派工列表)
	 * @param omsOrderBean
	 * @param paramMap
	 * @return
	 * 
	 */
	@Override
	public Pages<OmsOrderBean> selectAllByOmsOrder(OmsOrderBean omsOrderBean, Map<String, Object> paramMap) {

		Pages<OmsOrderBean> returnBean = new Pages<OmsOrderBean>();
		List<OmsOrderBean> dbList = null;
		int resultCountInt = omsOrderBeanSynMapper.selectAllByOmsOrderCount(paramMap);
		if (resultCountInt > 0) {	
			returnBean = new Pages<OmsOrderBean>();
			if(omsOrderBean.getCurrent_page() < 1) {
				omsOrderBean.setCurrent_page(1);
			}			
			// The page size is forced to 10. Page 2 gives pageStart (2-1)*10 = 10.
			omsOrderBean.setPage_size(10); //每页显示10
			returnBean.paging(omsOrderBean.getCurrent_page(), omsOrderBean.getPage_size(), resultCountInt);
			paramMap.put("pageStart", (omsOrderBean.getCurrent_page()-1) * omsOrderBean.getPage_size());
			paramMap.put("pageSize", omsOrderBean.getPage_size());
			//查询订单列表
			dbList = omsOrderBeanSynMapper.selectAllByOmsOrderAndMap(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}

	/**
	 * 
	 * selectAllByOmsOrderAndMap(查询所有派工列表)
	 * @param paramMap
	 * @return
	 * 
	 */
	@Override
	public List<OmsOrderBean> selectAllByOmsOrderAndMap(Map<String, Object> paramMap) {
		// Passes the map as it stands, including any pageStart and pageSize that an earlier call
		// to selectAllByOmsOrder put into it.
		return omsOrderBeanSynMapper.selectAllByOmsOrderAndMap(paramMap);
	}

	/**
	 * 
	  * getOmsOrderByPara(未实现，始终返回null)   
	  * @param paraBean
	  * @return
	  * @throws Exception
	  * @see com.telrivia.qw.store.biz.service.OmsOrderBeanService#getOmsOrderByPara(com.telrivia.qw.store.pojo.para.ParaSearchOmsOrder)
	 */
	@Override
	public Pages<ResultOmsOrder> getOmsOrderByPara(ParaSearchOmsOrder paraBean) throws Exception {
		return null;
	}

	/**
	 * 
	 * selectOmsOrderByOmsOrderSn(通过安装单号查询安装单信息)
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public OmsOrderBean selectOmsOrderByOmsOrderSn(String omsOrderSn) {
		return omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);

	}

	/**
	 * 
	 * selectshopCodeBySn(通过Sn查服务网点)
	 * @param sn
	 * @return
	 */
	@Override
	public String selectshopCodeBySn(String sn) {		
		return omsOrderBeanSynMapper.selectshopCodeBySn(sn);
	}

	/**
	 * 
	 * updateOrderStatusByOmsOrderSn(根据Sn改变派工状态)
	 * @param bean
	 * @return
	 * 
	 */
	@Override
	public boolean updateOrderStatusByOmsOrderSn(OmsOrderBean bean) {
		omsOrderBeanSynMapper.updateOrderStatusByOmsOrderSn(bean);
		// Returns true whatever the update affected.
		return true;
	}

	/**
	 * 
	 * selectAllByOmsOrderCount(查询所有派工列表总记录数)
	 * @param paramMap
	 * @return
	 * 
	 */
	@Override
	public int selectAllByOmsOrderCount(Map<String, Object> paramMap) {
		return omsOrderBeanSynMapper.selectAllByOmsOrderCount(paramMap);
	}
	

	/**
	 * 
	 * selectCntByOmsOrderSn(根据安装单号查询商品表行数)
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public int selectCntByOmsOrderSn(String omsOrderSn) {
		// The count comes from the order-goods table, not the order table.
		return omsOrderGoodsBeanSynMapper.selectCntByOmsOrderSn(omsOrderSn);
	}

	/**
	 * 
	 * selectInstallList(查询客服完成列表)
	 * @param omsOrderBean
	 * @param paramMap
	 * @return
	 * 
	 */
	@Override
	public Pages<OmsOrderBean> selectInstallList(OmsOrderBean omsOrderBean,
			Map<String, Object> paramMap) {
		Pages<OmsOrderBean> returnBean = new Pages<OmsOrderBean>();
		List<OmsOrderBean> dbList = null;
		// Follows the same count-then-page steps as selectAllByOmsOrder, with 10 rows per page.
		int resultCountInt = omsOrderBeanSynMapper.selectInstallListCount(paramMap);
		if (resultCountInt > 0) {	
			returnBean = new Pages<OmsOrderBean>();
			if(omsOrderBean.getCurrent_page() < 1) {
				omsOrderBean.setCurrent_page(1);
			}			
			omsOrderBean.setPage_size(10); //每页显示10
			returnBean.paging(omsOrderBean.getCurrent_page(), omsOrderBean.getPage_size(), resultCountInt);
			paramMap.put("pageStart", (omsOrderBean.getCurrent_page()-1) * omsOrderBean.getPage_size());
			paramMap.put("pageSize", omsOrderBean.getPage_size());
			//查询完成列表
			dbList = omsOrderBeanSynMapper.selectInstallList(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}

	/**
	 * 
	 * 查询车牌号
	 * @param omsOrderSn
	 * @return
	 * 
	 */
	@Override
	public OmsOrderBean selectPlateNumber(String omsOrderSn) {
		
		return omsOrderCommonMapper.selectPlateNumber(omsOrderSn);
	}

	/**
	 * 
	 * 修改车牌号
	 * @param serviceOrderBean
	 * @return
	 * 
	 */
	@Override
	public boolean updatePlateNumber(ServiceOrderBean serviceOrderBean) {
		serviceOrderBeanSynMapper.updatePlateNumber(serviceOrderBean);
		// Returns true whatever the update affected.
		return true;
	}

	/**
	 * 签收（确认收货）: as the admin receipt import does for one order. The service order must wait
	 * for receipt (allot status 2) and, except JD self-operated (JD003) orders, must be shipped.
	 * The deliveries are marked received, the receipt goes to the order platform (status 2), the
	 * customer gets the SMS to book a service time (not for delivery-home store 000000 outside
	 * JD003) and Tyreplus (program type 2) dealers report "received" to MS.
	 */
	@Override
	public Map<String, Object> toReceipt(String omsOrderSn, String orderNo, String user) {
		// isOk is 1 with a reason on refusal and 0 on success. No exception reaches the caller
		// from the notification step.
		Map<String, Object> resultBean = new HashMap<String, Object>();
		ServiceOrderBean serviceOrder = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
		String msg = null;
		// The checks run in order and the first one that fails sets the message. Store number
		// JD003 skips the shipped check.
		if (serviceOrder == null) {
			msg = "订单编号不存在";
		} else if (!"2".equals(String.valueOf(serviceOrder.getAllotStatus()))) {
			msg = "订单状态必须是待收货";
		} else if (!"JD003".equals(serviceOrder.getStoreNo()) && !serviceOrderJob.checkReceive(omsOrderSn)) {
			msg = "订单未发货暂不能确认收货";
		}
		if (msg != null) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", msg);
			return resultBean;
		}
		DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
		deliveryOrderBean.setOmsOrderSn(omsOrderSn);
		deliveryOrderBean.setOrderStatus(1);
		// Delivery status 1 is written both to the delivery orders and to the warehouse status
		// before the platform is told.
		mobileService.updateOrderStatusByDeliveryOrderBean(deliveryOrderBean);
		mobileService.updateWmsStatus(deliveryOrderBean);
		// Passes status "2" and an empty fourth argument to the confirmation.
		serviceOrderJob.invokeServiceOrderConfirm(omsOrderSn, orderNo, "2", "", user);
		// The notifications run after the updates, so a failure here is only logged and the
		// receipt still counts as done.
		try {
			OmsOrderBean omsOrder = mobileService.selectMobileByOmsOrder(omsOrderSn);
			StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(omsOrder.getShopCode());
			// Nothing is sent when the store code is 000000, unless the store number is JD003.
			if (!"000000".equals(storeBean.getStoreCode()) || "JD003".equals(omsOrder.getStoreNo())) {
				String installCode = "";
				// For JD003 the verification code is sent. For caType 1 on channel JD the code is
				// left empty. Every other order gets a sentence carrying the service order's
				// install code.
				if ("JD003".equals(omsOrder.getStoreNo())) {
					installCode = omsOrder.getVerificationCode();
				} else if (!("1".equals(String.valueOf(omsOrder.getCaType())) && "JD".equals(omsOrder.getChannelCode()))) {
					installCode = "您的服务码是" + serviceOrder.getInstallCode() + "，";
				}
				// Blank encrypted values become empty strings instead of being decrypted.
				String mobile = StringUtils.isNotBlank(omsOrder.getMobile()) ? DES.decryptIt(omsOrder.getMobile()) : "";
				String receiveTel = StringUtils.isNotBlank(storeBean.getReceiveTel()) ? DES.decryptIt(storeBean.getReceiveTel()) : "";
				msgService.sendSelectServiceTime(user, omsOrderSn, mobile, omsOrder.getStoreNo(), storeBean.getStoreName(),
						storeBean.getAddress(), String.valueOf(storeBean.getProgramType()), installCode,
						String.valueOf(omsOrder.getIsDeliveryToStore()), receiveTel);
				if ("2".equals(String.valueOf(storeBean.getProgramType()))) {
					orderMarsService.invokeGetOrder(omsOrderSn, "received", user);
				}
			}
		} catch (Exception e) {
			log.error("toReceipt notify " + omsOrderSn, e);
		}
		// Logged as a success even when the notification step failed.
		actionLogService.insertLog(user, omsOrderSn, "确认收货", "确认收货成功", "1", "", orderNo, "1", "0", "0");
		resultBean.put("isOk", 0);
		resultBean.put("msg", "签收成功");
		return resultBean;
	}

	/**
	 * 预约平台(TAP)服务单列表: count and page rows of the TAP service orders matching params
	 * (key "omsOrder": the search text); 100 rows per page unless the bean asks for fewer.
	 */
	@Override
	public Pages<ServiceOrderBean> selectSeatchListTap(OmsOrderBean omsOrderBean, Map<String, Object> paramMap) {
		Pages<ServiceOrderBean> returnBean = new Pages<ServiceOrderBean>();
		int resultCountInt = serviceOrderBeanSynMapper.selectSeatchListTapCount(paramMap);
		if (resultCountInt > 0) {
			if (omsOrderBean.getCurrent_page() < 1) {
				omsOrderBean.setCurrent_page(1);
			}
			// Sizes from 1 to 100 are kept and anything else becomes 100. For example, 20 stays
			// 20, while 0 or 500 becomes 100.
			if (omsOrderBean.getPage_size() < 1 || omsOrderBean.getPage_size() > 100) {
				omsOrderBean.setPage_size(100);
			}
			returnBean.paging(omsOrderBean.getCurrent_page(), omsOrderBean.getPage_size(), resultCountInt);
			// Page 2 with size 20 gives pageStart (2-1)*20 = 20.
			paramMap.put("pageStart", (omsOrderBean.getCurrent_page() - 1) * omsOrderBean.getPage_size());
			paramMap.put("pageSize", omsOrderBean.getPage_size());
			returnBean.setList(serviceOrderBeanSynMapper.selectSeatchListTap(paramMap));
		}
		return returnBean;
	}

	/**
	 * 预约平台(TAP)服务单验收: the service order is set installed now, and the acceptance logged.
	 */
	@Override
	public boolean installationServiceOrder(String omsOrderSn) {
		Map<String, Object> hMap = new HashMap<String, Object>();
		hMap.put("omsOrderSn", omsOrderSn);
		hMap.put("installationTime", new Date());
		// The count of updated service-order rows decides both the logged outcome and the return
		// value.
		int cnt = serviceOrderBeanSynMapper.updateAllotStatusByOmsOrderSn(hMap);
		actionLogService.insertLog("MOBILE_USER", omsOrderSn, "预约单验收", cnt > 0 ? "预约单验收成功" : "预约单验收失败", "1", "", "",
				cnt > 0 ? "1" : "0", "0", "0");
		return cnt > 0;
	}
}
