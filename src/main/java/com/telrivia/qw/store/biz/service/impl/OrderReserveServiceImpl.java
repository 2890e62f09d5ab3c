/*
 * Checks a reservation request, then stores it as a service order plus one goods line that share a
 * generated serial number, writes an action log entry and returns that serial. Required fields are
 * checked first, then the install date, and the first failure returns a ResultBean with isOk 0, a
 * code and a message. LAST_SN_MILLIS is static, so every call in the process draws serial numbers
 * from the same counter.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.druid.util.StringUtils;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderReserveRequest;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OrderReserveService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.util.JsonUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orderReserveService")
public class OrderReserveServiceImpl implements OrderReserveService {

	/**
	 * Holds the last millisecond value used in a serial number. updateAndGet retries under
	 * contention, so concurrent callers each receive a distinct value.
	 */
	private static final AtomicLong LAST_SN_MILLIS = new AtomicLong();

	@Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

	@Resource
	private StoreBeanSynMapper storeBeanSynMapper;

	@Autowired
	private ActionLogService actionLogService;

	@Override
	public ResultBean unifiedOrder(OrderReserveRequest orderReserveRequest) throws Exception {

		ResultBean resultBean = new ResultBean();

		String shopCode = orderReserveRequest.getShopCode();
		String mobile = orderReserveRequest.getMobile();
		String installDate = orderReserveRequest.getInstallDate();
		String custNick = orderReserveRequest.getCustNick();
		String receName = orderReserveRequest.getReceName();
		String channelName = orderReserveRequest.getChannelName();
		String itemDescription = orderReserveRequest.getItemDescription();
		String event = orderReserveRequest.getEvent();

		// Druid's isEmpty treats null and the empty string as empty.
		if (StringUtils.isEmpty(shopCode)) {
			resultBean.setIsOk(0);
			resultBean.setCode("1007");
			resultBean.setMessage("门店编码不能为空");
			return resultBean;
		}

		if (StringUtils.isEmpty(mobile)) {
			resultBean.setIsOk(0);
			resultBean.setCode("1003");
			resultBean.setMessage("手机号码不能为空");
			return resultBean;
		}

		if (StringUtils.isEmpty(custNick)) {
			resultBean.setIsOk(0);
			resultBean.setCode("1005");
			resultBean.setMessage("用户名不能为空");
			return resultBean;
		}

		if (StringUtils.isEmpty(receName)) {
			resultBean.setIsOk(0);
			resultBean.setCode("1006");
			resultBean.setMessage("收货人不能为空");
			return resultBean;
		}

		if (StringUtils.isEmpty(installDate)) {
			resultBean.setIsOk(0);
			resultBean.setCode("1008");
			resultBean.setMessage("预约时间不能为空");
			return resultBean;
		}

		// The parser is strict, so out-of-range month or day values are rejected. Text after a
		// valid date, such as the time a car wash booking carries, is ignored.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);

		Date dateT = null;
		try {
			dateT = format.parse(installDate);
		} catch (ParseException e) {
			resultBean.setIsOk(0);
			resultBean.setCode("1011");
			resultBean.setMessage("预约时间格式不正确");
			return resultBean;
		}
		// 当前时间的格式化
		Date now = new Date();
		// Today is formatted and re-parsed with the same day-only format, which yields midnight
		// today in the default time zone. The check below then compares calendar days, not times
		// of day.
		String nowDateStr = format.format(now);
		Date nowDate = format.parse(nowDateStr);
		// 转化为毫秒的时间
		long time3 = nowDate.getTime();
		long time4 = dateT.getTime();

		// Both values are midnights, so a booking for today is equal and passes. Only days before
		// today get code 1012.
		if (time3 > time4) {
			resultBean.setIsOk(0);
			resultBean.setCode("1012");
			resultBean.setMessage("无法选择当日前的日期");
			return resultBean;
		}

		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();

		// 预约单生成规则
		String str = String.valueOf(LAST_SN_MILLIS.updateAndGet(prev -> Math.max(prev + 1, System.currentTimeMillis())));
		// Always two digits (10 to 99), so sn is "TAP", then the millisecond clock (advanced so no
		// value repeats within this process), then these two
		// digits, e.g. 1700000000123 and 42 give TAP170000000012342.
		int data = (int) (Math.random() * 90 + 10);
		String sn = "TAP" + str + String.valueOf(data);
		serviceOrderBean.setOmsOrderSn(sn);
		serviceOrderBean.setServiceOrderSn(sn);
		// 门店编码
		serviceOrderBean.setShopCode(shopCode);
		serviceOrderBean.setAllotStatus((byte) 3);

		serviceOrderBean.setWmsStatus((byte) 5);
		serviceOrderBean.setCancelStatus((byte) 0);

		serviceOrderBean.setInstallStatus((byte) 1);
		// 预约时间
		serviceOrderBean.setInstallTime(dateT);
		serviceOrderBean.setFinanceStatus((byte) 0);
		// 车牌号
		serviceOrderBean.setPlateNumber(orderReserveRequest.getPlateNumber());
		// 手机号码
		serviceOrderBean.setMobile(mobile);
		// 用户名
		serviceOrderBean.setUserId(orderReserveRequest.getCustNick());
		// 收货人
		serviceOrderBean.setConsignee(orderReserveRequest.getReceName());
		// 下单渠道
		serviceOrderBean.setChannelName(channelName);
		// 车型信息
		serviceOrderBean.setItemDescription(itemDescription);
		// 活动
		serviceOrderBean.setEvent(event);

		serviceOrderBean.setCreateTime(new Date());
		serviceOrderBean.setLastUpdateTime(new Date());
		serviceOrderBean.setCreateName("TAP");
		serviceOrderBean.setLastUpdateName("TAP");

		// The order row is written first, and the goods row below links to it through the same sn
		// in both its order number and serial fields.
		this.serviceOrderBeanSynMapper.insertServiceOrder(serviceOrderBean);

		ServiceOrderGoodsBean goodsBean = new ServiceOrderGoodsBean();
		goodsBean.setOrderNo(sn);
		goodsBean.setServiceOrderSn(sn);
		// Every reservation gets the same fixed goods code, name and a quantity of 1.
		goodsBean.setCustomCode("S000000/999990");
		goodsBean.setGoodsName("京东自营");
		goodsBean.setGoodsNumber((short) 1);

		this.serviceOrderGoodsBeanMapper.insertSelective(goodsBean);

		// isOk is set before logging so the logged response JSON shows success. The serial is put
		// into the message only afterwards, so the logged response does not carry it there. The
		// serial is passed to the log separately as the second argument.
		resultBean.setIsOk(1);

		this.actionLogService.insertLog("SSP_USER", serviceOrderBean.getOmsOrderSn(), "预约单下单", "预约单下单成功", "1", "",
				JsonUtil.toJson(orderReserveRequest), JsonUtil.toJson(resultBean), "1", "0", "0");

		resultBean.setMessage(serviceOrderBean.getOmsOrderSn());
		return resultBean;

	}

	/**
	 * Prints the current millisecond clock with its first digit and last three digits cut off. For
	 * example, 1700000000123 prints 700000000.
	 */
	public static void main(String[] args) {

		String str = String.valueOf(System.currentTimeMillis());
		System.out.println(str.substring(1, str.length() - 3));

	}

}
