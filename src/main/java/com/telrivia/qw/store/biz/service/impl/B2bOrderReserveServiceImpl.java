/*
 * Validates a B2B reservation request, fills gaps from the channel's stored settings and hands the
 * request to the general order reservation service. unifiedOrder checks the channel code, resolves
 * the channel, then checks the fields in a fixed order. The first failure sets isOk 0 and its own
 * code from 1001 to 1015, writes an action log entry and returns. A request that passes gets
 * channel defaults, is checked against existing service orders for a duplicate and is copied into
 * an OrderReserveRequest. A failure from that service is returned unchanged; a success is logged
 * and answered with isOk 1 alone.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.B2bOrderReserveRequest;
import com.telrivia.qw.store.api.bean.request.OrderReserveRequest;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.B2bOrderReserveService;
import com.telrivia.qw.store.biz.service.OrderReserveService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SspChannelInfoSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SspChannelInfo;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the bean named b2bOrderReserveService. The four collaborators below are injected
 * and shared by every call, and the class keeps no per-request state.
 */
@Service("b2bOrderReserveService")
public class B2bOrderReserveServiceImpl implements B2bOrderReserveService {
	/**
	 * Writes the audit entry on each validation failure, on the duplicate case and on success.
	 */
	@Autowired
	private ActionLogService actionLogService;

	/**
	 * Supplies the channel row whose whitelist, name, item description and event drive the checks
	 * and defaults below.
	 */
	@Resource
	private SspChannelInfoSynMapper sspChannelInfoSynMapper;

	@Resource
	private OrderReserveService orderReserveService;

	/**
	 * Queried with the filled-in request values to reject duplicates before delegating.
	 */
	@Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

	@Override
	public ResultBean unifiedOrder(B2bOrderReserveRequest b2bOrderReserveRequest) throws Exception {
		ResultBean resultBean = new ResultBean();

		String channelCode = b2bOrderReserveRequest.getChannelCode();
		String shopCode = b2bOrderReserveRequest.getShopCode();
		String mobile = b2bOrderReserveRequest.getMobile();
		// yyyy-MM-dd格式的字符串日期
		String installDate = b2bOrderReserveRequest.getInstallDate();
		String custNick = b2bOrderReserveRequest.getCustNick();
		String receName = b2bOrderReserveRequest.getReceName();
		String plateNumber = b2bOrderReserveRequest.getPlateNumber();
		String channelName = b2bOrderReserveRequest.getChannelName();
		String itemDescription = b2bOrderReserveRequest.getItemDescription();
		String event = b2bOrderReserveRequest.getEvent();

		// The channel code is checked first, so a request missing every field reports 1001.
		if (StringUtils.isEmpty(channelCode)) {
			resultBean.setIsOk(0);
			resultBean.setCode("1001");
			resultBean.setMessage("渠道编码不能为空");

			actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
					JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
			return resultBean;
		}

		List<SspChannelInfo> sspChannelInfoList = sspChannelInfoSynMapper.selectChannelInfoByChannelCode(channelCode);
		// Only the first matching channel row is used. A null or empty result falls through to the
		// 1002 branch at the end of the method.
		if (sspChannelInfoList != null && sspChannelInfoList.size() > 0) {
			SspChannelInfo sspChannelInfo = sspChannelInfoList.get(0);

			// Emptiness is checked before format, so a missing number gets 1003 rather than 1004.
			if (StringUtils.isEmpty(mobile)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1003");
				resultBean.setMessage("手机号码不能为空");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			boolean verification = StringUtil.mobileVerification(mobile);
			if (!verification) {
				resultBean.setIsOk(0);
				resultBean.setCode("1004");
				resultBean.setMessage("手机号码格式不正确");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			if (StringUtils.isEmpty(custNick)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1005");
				resultBean.setMessage("用户名不能为空");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			if (StringUtils.isEmpty(receName)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1006");
				resultBean.setMessage("收货人不能为空");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			if (StringUtils.isEmpty(shopCode)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1007");
				resultBean.setMessage("门店编码不能为空");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			if (StringUtils.isEmpty(installDate)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1008");
				resultBean.setMessage("预约时间不能为空");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			if (StringUtils.isEmpty(plateNumber)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1009");
				resultBean.setMessage("车牌号不能为空");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			// Upper-casing happens before the format check and is written back to the request. The
			// format check, the later logs, the duplicate query and the delegate therefore all see
			// the upper-case plate.
			plateNumber = StringUtils.upperCase(plateNumber);
			boolean plateNumberFlag = StringUtil.plateNumberVerification(plateNumber);
			if (!plateNumberFlag) {
				resultBean.setIsOk(0);
				resultBean.setCode("1010");
				resultBean.setMessage("车牌号格式错误");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}
			b2bOrderReserveRequest.setPlateNumber(plateNumber);

			// Parsing is strict, so out-of-range dates reach the 1011 branch. Text after a valid
			// date is ignored, as the booking service that takes the date next does.
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			format.setLenient(false);
			Date dateT = null;
			try {
				dateT = format.parse(installDate);
			} catch (ParseException e) {
				resultBean.setIsOk(0);
				resultBean.setCode("1011");
				resultBean.setMessage("预约时间格式不正确");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			Date now = new Date();
			String nowDateStr = format.format(now);
			// Formatting today and parsing it back drops the time of day, which gives today's
			// midnight. A booking for today compares equal and passes, and only earlier days hit
			// 1012. This parse reads the formatter's own output and sits outside the try block.
			Date nowDate = format.parse(nowDateStr);
			long time3 = nowDate.getTime();
			long time4 = dateT.getTime();
			if (time3 > time4) {
				resultBean.setIsOk(0);
				resultBean.setCode("1012");
				resultBean.setMessage("无法选择当日前的日期");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			Calendar cal = Calendar.getInstance();
			// The upper bound is midnight 30 days ahead. With today as day 0, a booking for day 30
			// passes and day 31 gets 1013, so 31 calendar days are allowed in all.
			cal.add(Calendar.DATE, 30);
			Date date = cal.getTime();
			String afterDateStr = format.format(date);
			Date afterDate = format.parse(afterDateStr);
			long time5 = afterDate.getTime();
			if (time4 > time5) {
				resultBean.setIsOk(0);
				resultBean.setCode("1013");
				resultBean.setMessage("只能选择包含当天到第30天的预约时间");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			String itemDescriptionWhitelist = sspChannelInfo.getItemDescriptionWhitelist();
			// A channel with no whitelist accepts only requests without an item description. An
			// empty item description skips both whitelist checks.
			if (StringUtils.isNotEmpty(itemDescription) && StringUtils.isEmpty(itemDescriptionWhitelist)) {
				resultBean.setIsOk(0);
				resultBean.setCode("1014");
				resultBean.setMessage("不在合作范围中的服务项目");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
						JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			// 说明是有合作范围的
			if (StringUtils.isNotEmpty(itemDescription) && StringUtils.isNotEmpty(itemDescriptionWhitelist)) {
				// This trimmed value is reused below when the combined item description is built.
				itemDescription = itemDescription.trim();
				List<String> list = new ArrayList<>();
				// The regex splits on either CR or LF, so a CRLF list yields an empty entry
				// between lines. Entries are trimmed and compared exactly, case included, against
				// the trimmed item, so an empty entry never matches a non-empty item.
				String[] attr = itemDescriptionWhitelist.split("\n|\r");

				for (String str : attr) {
					list.add(str.trim());
				}

				if (!list.contains(itemDescription)) {
					resultBean.setIsOk(0);
					resultBean.setCode("1014");
					resultBean.setMessage("不在合作范围中的服务项目");

					actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
							JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
					return resultBean;
				}
			}

			// Serialized before the channel defaults are applied. The duplicate and success logs
			// therefore record the request as sent, apart from the upper-case plate.
			String request = JsonUtil.toJson(b2bOrderReserveRequest);
			String newItemDescription = itemDescription;
			// 以数据库为准
			if (StringUtils.isEmpty(channelName) && StringUtils.isNotEmpty(sspChannelInfo.getChannelName())) {
				b2bOrderReserveRequest.setChannelName(sspChannelInfo.getChannelName());
			}

			// 以数据库为准
			if (StringUtils.isEmpty(itemDescription) && StringUtils.isNotEmpty(sspChannelInfo.getItemDescription())) {
				newItemDescription = sspChannelInfo.getItemDescription();
			}

			// When both values are present they are combined as the stored value, a hyphen, then
			// the requested value: stored "A" and requested "B" give "A-B". With no stored value,
			// the trimmed request value is kept.
			if (StringUtils.isNotEmpty(itemDescription) && StringUtils.isNotEmpty(sspChannelInfo.getItemDescription())) {
				newItemDescription = sspChannelInfo.getItemDescription() + "-" + itemDescription;
			}

			// Always written back, so a trimmed item replaces the caller's untrimmed one even when
			// the channel has no stored value.
			b2bOrderReserveRequest.setItemDescription(newItemDescription);

			// 以数据库为准
			if (StringUtils.isEmpty(event) && StringUtils.isNotEmpty(sspChannelInfo.getEvent())) {
				b2bOrderReserveRequest.setEvent(sspChannelInfo.getEvent());
			}

			// 业务逻辑需求：判断是否重复的预约单，判断联系人,收货人,手机号,门店,预约服务,服务项目,活动,车牌号都相同就提示重复的预约单
			ServiceOrderBean paramBean = new ServiceOrderBean();
			paramBean.setUserId(custNick);
			paramBean.setConsignee(receName);
			paramBean.setMobile(mobile);
			paramBean.setShopCode(shopCode);
			paramBean.setChannelName(b2bOrderReserveRequest.getChannelName());
			paramBean.setInstallTimeStr(installDate);
			paramBean.setPlateNumber(plateNumber);
			paramBean.setItemDescription(newItemDescription);
			paramBean.setEvent(b2bOrderReserveRequest.getEvent());

			List<ServiceOrderBean> list = serviceOrderBeanSynMapper.selectServiceOrderByParam(paramBean);
			// Any existing row matching all these values counts as a duplicate.
			if (list != null && list.size() > 0) {
				resultBean.setIsOk(0);
				resultBean.setCode("1015");
				resultBean.setMessage("重复的预约单");

				actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "", request,
						JsonUtil.toJson(resultBean), "0", "0", "0");
				return resultBean;
			}

			OrderReserveRequest orderReserveRequest = new OrderReserveRequest();
			// Copies the properties whose names and types match between the two request classes.
			// Properties present only on the B2B request are not carried over.
			BeanUtils.copyProperties(b2bOrderReserveRequest, orderReserveRequest);
			ResultBean tempResultBean = orderReserveService.unifiedOrder(orderReserveRequest);
			// A delegate failure is returned as is and is not logged by this method.
			if (tempResultBean.getIsOk() == 0) {
				return tempResultBean;
			}

			// The delegate's message goes in as the second log argument. The caller receives only
			// isOk 1, without the delegate's code or message.
			actionLogService.insertLog("SSP_USER", tempResultBean.getMessage(), "B2B预约单下单", "B2B预约单下单成功", "1", "",
					request, JsonUtil.toJson(tempResultBean), "1", "0", "0");
			resultBean.setIsOk(1);
		} else {
			resultBean.setIsOk(0);
			resultBean.setCode("1002");
			resultBean.setMessage("渠道编码无效");

			actionLogService.insertLog("B2B", "B2B", "B2B预约单接口调用", "B2B预约单接口调用失败", "1", "",
					JsonUtil.toJson(b2bOrderReserveRequest), JsonUtil.toJson(resultBean), "0", "0", "0");
			return resultBean;
		}

		return resultBean;
	}

	public static void main(String[] args) {
		// Prints the current millisecond count without its first digit and its last three digits.
		// For example, a 13-digit value 1234567890123 prints 234567890. unifiedOrder does not call
		// this method.
		String str = String.valueOf(System.currentTimeMillis());
		System.out.println(str.substring(1, str.length() - 3));
	}
}
