/*
 * Records a consumer's choice of store and of install date for an order, each answered in a
 * ResultBean whose isOk is 0 plus a message on rejection. storeReverse validates the order number
 * and store code, loads the store, and writes its name, address, region and contacts onto the
 * order only when no store is yet recorded. timeReverse validates a yyyy-MM-dd date and requires a
 * store code already recorded for the order. It then rejects closed days, full days and dates not
 * later than now, and updates the install time. On a successful update it logs the action and
 * fires an SMS, a service-time notice and, for some stores, an order call; none of these can turn
 * the success into a failure.
 */
package com.telrivia.qw.store.biz.api.service.impl;

import com.alibaba.druid.util.StringUtils;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.ReserveStoreRequest;
import com.telrivia.qw.store.api.bean.request.ReserveTimeRequest;
import com.telrivia.qw.store.biz.api.service.ReverseService;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.dao.ssp.MobileMapper;
import com.telrivia.qw.store.dao.ssp.MobileSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.util.DES;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("reverseService")
public class ReverseServiceImpl implements ReverseService {
	
	private Logger log = LoggerFactory.getLogger(ReverseServiceImpl.class);
	
	@Resource
	private MobileSynMapper mobileSynMapper;
	
	@Resource
	private MobileMapper mobileMapper;
	
	@Resource
	private ActionLogService actionLogService;
	
	@Resource
	StoreBeanSynMapper storeBeanSynMapper;
	
	/**
	 * mobileService supplies everything timeReverse checks against: the order's store code, closed
	 * days, the daily quota, the booked count and the two update variants.
	 */
	@Autowired
	MobileService mobileService;
	
	@Autowired
	StoreBeanService storeBeanService;
	
	@Autowired
	OmsOrderBeanService omsOrderBeanService;
	
	@Autowired
	private ServiceOrderService serviceOrderService;
	
	@Autowired
    MsgService msgService;
	
	@Autowired
    OrderMarsService orderMarsService;

	@Override
	public ResultBean storeReverse(ReserveStoreRequest reserveStoreRequest) throws Exception {
		ResultBean resultBean = new ResultBean();
		
		String storeCode = reserveStoreRequest.getShopCode();
		String omsOrderSn = reserveStoreRequest.getOmsOrderSn();
		
		// The Druid StringUtils.isEmpty treats null and "" as empty. The order number is checked
		// first, so a request missing both fields reports the order message.
		if (StringUtils.isEmpty(omsOrderSn)) {
			resultBean.setIsOk(0);
			resultBean.setMessage("订单号不能为空");
			return resultBean;
		}
		
		if (StringUtils.isEmpty(storeCode)) {
			resultBean.setIsOk(0);
			resultBean.setMessage("门店编号不能为空");
			return resultBean;
		}
		
		// Order existence is checked before the store lookup, so an unknown order and an unknown
		// store give different messages.
		OmsOrderBean omsOrder = omsOrderBeanService.selectOmsOrderByOmsOrderSn(reserveStoreRequest.getOmsOrderSn());

		if(omsOrder ==null){
			resultBean.setIsOk(0);
			resultBean.setMessage("订单号不存在");
			return resultBean;
		}
		
		StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(storeCode);
		if (storeBean == null) {
			resultBean.setIsOk(0);
			resultBean.setMessage("门店编号不存在");
			return resultBean; 
		}

		// The store's descriptive fields are copied onto a ResultOmsOrder, which carries the order
		// number together with the store data passed to the update below.
		ResultOmsOrder resultOmsOrder = new ResultOmsOrder();
		resultOmsOrder.setOmsOrderSn(omsOrderSn);
		resultOmsOrder.setShopCode(storeCode);
		resultOmsOrder.setShopName(storeBean.getStoreName());
		resultOmsOrder.setShopAddress(storeBean.getAddress());
		resultOmsOrder.setShopProvince(storeBean.getProvinceName());
		resultOmsOrder.setShopCity(storeBean.getCityName());
		resultOmsOrder.setShopZone(storeBean.getDistrictName());
		resultOmsOrder.setShopContacts(storeBean.getPerson());
		resultOmsOrder.setShopMobile(storeBean.getMobile());
		resultOmsOrder.setShopTel(storeBean.getPhone());
		// The update time is the current moment and the updater is the fixed label "API_USER".
		resultOmsOrder.setLastUpdateTime(new Date());
		resultOmsOrder.setLastUpdateName("API_USER");
		
		//先判断安装店表是否存在这个订单号，存在的话就不能更新了，不存在的话才能更新
		int cnt = mobileSynMapper.selectCntByOmsOrderSn(omsOrderSn);
		// A store that is already recorded is left as it is. The answer is still isOk 1 with an
		// explanatory message, and no action log is written on this path.
		if(cnt > 0){
			resultBean.setIsOk(1);
			resultBean.setMessage("该订单已经有门店信息");
			return resultBean;
		}else{
			mobileSynMapper.updateOmsOrderByResultOmsOrder(resultOmsOrder);
		}
		// The log entry is written only after the update call returns without throwing.
		actionLogService.insertLog("SSP_USER", resultOmsOrder.getOmsOrderSn(), "消费者选择门店", "消费者选择门店成功", "1", "", "", "1", "0", "0");
		resultBean.setIsOk(1);
		return resultBean;
	}

	@Override
	public ResultBean timeReverse(ReserveTimeRequest reserveTimeRequest) throws Exception {
		ResultBean resultBean = new ResultBean();
		if (StringUtils.isEmpty(reserveTimeRequest.getOmsOrderSn())) {
			resultBean.setIsOk(0);
			resultBean.setMessage("订单号不能为空");
			return resultBean;
		}
		
		// Both fields are required, so a blank date never reaches parsing.
		if (StringUtils.isEmpty(reserveTimeRequest.getInstallDate())) {
			resultBean.setIsOk(0);
			resultBean.setMessage("预约时间不能为空");
			return resultBean;
		}
		
		OmsOrderBean omsOrder = omsOrderBeanService.selectOmsOrderByOmsOrderSn(reserveTimeRequest.getOmsOrderSn());
		if(omsOrder ==null){
			resultBean.setIsOk(0);
			resultBean.setMessage("订单号不存在");
			return resultBean;
		}
		
		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		String omsOrderSn = reserveTimeRequest.getOmsOrderSn();
		String installDate = reserveTimeRequest.getInstallDate();
		String plateNumber = reserveTimeRequest.getPlateNumber();
		//得到具体时间
		StringBuilder stringBuilder = new StringBuilder();		
		// Splitting on "-" must give at least three parts; text without two hyphens, such as
		// "12345", gives one part and is rejected. The display date is rebuilt from the first
		// three parts only, so anything after a third hyphen is left out of the message.
		String[] dateParts = installDate.split("-");		
		if (dateParts.length < 3) {
			resultBean.setIsOk(0);
			resultBean.setMessage("预约时间格式不正确");
			return resultBean;
		}
		String appointmentDate = stringBuilder.append(dateParts[0]).append("-")
				   .append(dateParts[1]).append("-")
				   .append(dateParts[2]).toString();
		
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date dateT = null;
		try {
			// SimpleDateFormat is lenient by default and parse reads from the start of the text,
			// so out-of-range fields roll over and trailing text is ignored. Only text that cannot
			// be read as a date lands in the catch.
			dateT = format.parse(installDate);
		} catch (ParseException e1) {
			resultBean.setIsOk(0);
			resultBean.setMessage("预约时间格式不正确");
			return resultBean;
		}
		
		//安装时间
		serviceOrderBean.setOmsOrderSn(omsOrderSn);
		// The parsed value is midnight at the start of that day in the default time zone.
		serviceOrderBean.setInstallTime(dateT);
		//牌照号
		serviceOrderBean.setPlateNumber(plateNumber);
		
		//根据 omsOrderSn 查询店铺编号
		String storeCode = mobileService.selectStoreCodeBySn(omsOrderSn);	
		
		// The store code is read from what is already recorded for the order; without one the
		// booking is refused.
		if (StringUtils.isEmpty(storeCode)) {
			resultBean.setIsOk(0);
			resultBean.setMessage("门店编码不能为空");
			return resultBean;
		}
		serviceOrderBean.setShopCode(storeCode);

		//根据时间、门店判断该日是否闭店，返回值>=1表示闭店，不能预约
		int storeCloseCount = mobileService.selectStoreCloseByDate(serviceOrderBean);
		// A count of 1 or more means the store does not take orders on that date.
		if(storeCloseCount >= 1){
			resultBean.setIsOk(0);
			resultBean.setMessage("该日不接单，请重新选择");
			return resultBean;
		}
		
		//已预约数量,最大数量
		int bookedCount = 0,quantityLimit = 0;
		// Both counts arrive as strings and are parsed with Integer.parseInt, which throws
		// NumberFormatException on null or non-numeric text. That exception leaves the method
		// uncaught.
		String quantityText = mobileService.selectByQuantity(storeCode);	
		String bookedCountText = mobileService.selectDateAndShopCode(serviceOrderBean);	
		bookedCount = Integer.parseInt(bookedCountText);
		quantityLimit = Integer.parseInt(quantityText);
		// The day is full once bookings reach the quota: with a quota of 5, four bookings still
		// admit one more, and five reject.
		if(bookedCount>=quantityLimit){
			resultBean.setIsOk(0);
			resultBean.setMessage("该日接单量已满，请重新选择");
			return resultBean;
		}
		
		Date now = new Date(); 	
		long nowTime = now.getTime();//毫秒
		long appointmentTime = dateT.getTime();
		// Because the appointment time is midnight, any moment today is already later. Today and
		// earlier days are therefore all refused, and the earliest bookable day is tomorrow.
		if(nowTime>appointmentTime){
			resultBean.setIsOk(0);
			resultBean.setMessage("无法选择当日及当日前的日期");
			return resultBean;
		}
		
		//更新预约时间；分配状态为4时不修改状态
		int updateSnAndInCode = 1;
		ServiceOrderBean serviceOrder = serviceOrderService.selectOmsOrderSnBySn(omsOrderSn);
		// String.valueOf lets the status match "4" whether it is held as a number or a string.
		// Status 4 uses updateSnAndInCodeNoStatus, and any other value, including null, uses
		// updateSnAndInCode.
		if("4".equals(String.valueOf(serviceOrder.getAllotStatus()))){
			updateSnAndInCode = mobileService.updateSnAndInCodeNoStatus(serviceOrderBean);
		}else{
			updateSnAndInCode = mobileService.updateSnAndInCode(serviceOrderBean);
		}
		
		// Only a positive update count counts as success; the success message and the action log
		// come before the notifications.
		if (updateSnAndInCode > 0) {
			resultBean.setIsOk(1);
			resultBean.setMessage("预约时间成功，"+"您预约的服务时间为"+appointmentDate+"若要重新选择预约时间，请联系客服(4000000000)");
			actionLogService.insertLog("SSP_USER", omsOrderSn, "消费者预约时间", "消费者预约时间成功", "1", "", "", "1", "0", "0");
			//预约成功发送短信
			StoreBean storeBean = storeBeanService.selectByStoreCode(storeCode);		
			// Each notification runs in its own try with an empty catch. A failure in one,
			// including a null store, neither stops the next nor changes the success already set.
			try {
				Map<String,String> mapParam = new HashMap<String,String>();
				// The map keys are the template's placeholder tokens. The telephone entry is the
				// decrypted receiving number with a "-电话：" prefix, or "" when the store has none.
				mapParam.put("${date}", appointmentDate);
				mapParam.put("{$store}", storeBean.getStoreName());
				mapParam.put("{$address}", storeBean.getAddress());
				mapParam.put("{$order}", omsOrderSn);
				mapParam.put("{$telephone}", StringUtils.isEmpty(storeBean.getReceiveTel()) ? "" : "-电话：" + DES.decryptIt(storeBean.getReceiveTel()));
				// The SMS uses the "selectServiceTimeSuccess" template and is addressed with the
				// order's store number and mobile.
				this.msgService.sendCommonMsg("API_USER",
						omsOrderSn, "预约时间成功发送短信", "selectServiceTimeSuccess",
						omsOrder.getStoreNo(),
						omsOrder.getMobile(), mapParam);
			} catch (Exception e) {
				
			}
			
			try {
				this.serviceOrderService.sendSelectServiceTime("API_USER", omsOrder.getOmsOrderSn(),
						omsOrder, omsOrder.getStoreNo(), storeBean);
			} catch (Exception e) {
				
			}
			try {
				// Only stores whose programType is "2" trigger invokeGetOrder with "reserved".
				if("2".equals(String.valueOf(storeBean.getProgramType()))){
					orderMarsService.invokeGetOrder(omsOrderSn,"reserved");
				}
			} catch (Exception e) {
				
			}
			resultBean.setIsOk(1);
			return resultBean;
		}else{
			// A zero update count answers isOk 0 and skips logging and notifications.
			resultBean.setIsOk(0);
			resultBean.setMessage("预约时间失败");
			return resultBean;
		}
	}

}
