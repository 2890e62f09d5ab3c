/*
 * Validates a car-wash reservation request one field at a time, then books it against stock kept
 * per shop and per time slot. Each failed check sets isOk to 0 with a message, writes a failure
 * action log holding the request and result as JSON, and returns at once. When every check passes,
 * the plate is uppercased in the request and a slot key is built from the install time. Under a
 * lock on shop plus slot, stock is read, the order goes to OrderReserveService, and stock is
 * updated only if that order succeeds.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.CarWashOrderReserveRequest;
import com.telrivia.qw.store.api.bean.request.OrderReserveRequest;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.CarWashOrderReserveService;
import com.telrivia.qw.store.biz.service.OrderReserveService;
import com.telrivia.qw.store.dao.ssp.OrderBarcodeStockSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SspChannelInfoSynMapper;
import com.telrivia.qw.store.po.OrderBarcodeStock;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("carWashOrderReserveService")
public  class CarWashOrderReserveServiceImpl  implements CarWashOrderReserveService {

    @Autowired
    private ActionLogService actionLogService;

    @Resource
    private SspChannelInfoSynMapper sspChannelInfoSynMapper;

    @Resource
    private OrderReserveService orderReserveService;

    @Resource
    private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

    @Resource
    private OrderBarcodeStockSynMapper orderBarcodeStockSynMapper;

    @Override
    public ResultBean unifiedOrder(CarWashOrderReserveRequest b2bOrderReserveRequest) throws Exception {
        ResultBean resultBean = new ResultBean();
        String shopCode = b2bOrderReserveRequest.getShopCode();//门店编码
        String mobile = b2bOrderReserveRequest.getMobile(); //手机号
        String installDate = b2bOrderReserveRequest.getInstallDate();//安装时间
        String custNick = b2bOrderReserveRequest.getCustNick();//用户名
        String receName = b2bOrderReserveRequest.getReceName();
        String plateNumber = b2bOrderReserveRequest.getPlateNumber();//车牌号
        String channelName = b2bOrderReserveRequest.getChannelName();
        String itemDescription = b2bOrderReserveRequest.getItemDescription();
        String event = b2bOrderReserveRequest.getEvent();
        if(StringUtils.isEmpty(mobile)){
            resultBean.setIsOk(0);
            resultBean.setMessage("手机号码不能为空");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        boolean verification = StringUtil.mobileVerification(mobile);
        if (!verification) {
            resultBean.setIsOk(0);
            resultBean.setMessage("手机号码格式不正确");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        if(StringUtils.isEmpty(custNick)){
            resultBean.setIsOk(0);
            resultBean.setMessage("用户名不能为空");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        if(StringUtils.isEmpty(receName)){
            resultBean.setIsOk(0);
            resultBean.setMessage("收货人不能为空");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        if (StringUtils.isEmpty(shopCode)) {
            resultBean.setIsOk(0);
            resultBean.setMessage("门店编码不能为空");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        if(StringUtils.isEmpty(installDate)) {
            resultBean.setIsOk(0);
            resultBean.setMessage("预约时间不能为空");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        if (StringUtils.isEmpty(plateNumber)) {
            resultBean.setIsOk(0);
            resultBean.setMessage("车牌号不能为空");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        // Uppercasing before verification lets a plate typed in lowercase pass if it is otherwise
        // valid.
        plateNumber = StringUtils.upperCase(plateNumber);
        boolean plateNumberFlag = StringUtil.plateNumberVerification(plateNumber);
        if (!plateNumberFlag) {
            resultBean.setIsOk(0);
            resultBean.setMessage("车牌号格式错误");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean),"0","0","0");
            return resultBean;
        }
        // The uppercased plate is written back so that both the JSON logs and the properties
        // copied into OrderReserveRequest carry it.
        b2bOrderReserveRequest.setPlateNumber(plateNumber);
        // installDate must match "yyyy-MM-dd HH:mm". The second format renders the same instant as
        // twelve digits with no separators, and that string becomes the slot key barcodeSysCode.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        Date dateT = null;
        String barcodeSysCode = "";
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and trailing text after a valid prefix is ignored.
            dateT = format.parse(installDate);
            barcodeSysCode = sdf.format(dateT);
        } catch (ParseException e) {
            resultBean.setIsOk(0);
            resultBean.setMessage("预约时间格式不正确");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean), "0", "0", "0");
            return resultBean;
        }
        Date now = new Date();
        String nowDateStr = format.format(now);
        // Formatting the current time and parsing it back drops its seconds and milliseconds, so
        // now and the requested time are both whole minutes.
        Date nowDate = format.parse(nowDateStr);
        long time3 = nowDate.getTime();
        long time4 = dateT.getTime();
        // Only a slot strictly earlier than the current minute is rejected. A request for the
        // current minute has equal times and passes.
        if(time3>time4){
            resultBean.setIsOk(0);
            resultBean.setMessage("无法选择当日前的日期");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean), "0", "0", "0");
            return resultBean;
        }
        // The same two keys drive both the stock query and the stock update, so both act on the
        // same shop and slot.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("shopCode", shopCode);
        paramMap.put("barcodeSysCode", barcodeSysCode);
        // Stock check, order and stock update for one shop and slot run one at a time.
        synchronized ((shopCode + "|" + barcodeSysCode).intern()) {
        // Only the first returned row's totalStock is checked. A null or empty result counts as no
        // stock, the same as zero.
        List<OrderBarcodeStock> stockList = orderBarcodeStockSynMapper.selectOrderBarcodeStock(paramMap);
        if (stockList != null && stockList.size() > 0 && stockList.get(0).getTotalStock() > 0) {
        	// The request JSON is taken before the delegated call, so the success log records what
        	// was sent.
        	String request = JsonUtil.toJson(b2bOrderReserveRequest);
        	OrderReserveRequest orderReserveRequest = new OrderReserveRequest();
        	// Spring copies each property whose name and type match between the two request beans.
        	// Fields that only CarWashOrderReserveRequest has are not passed on.
        	BeanUtils.copyProperties(b2bOrderReserveRequest, orderReserveRequest);
            ResultBean tempResultBean = orderReserveService.unifiedOrder(orderReserveRequest);
            // On failure the delegate's own result is returned as it is. Stock is left unchanged
            // and no log is written here.
            if (tempResultBean.getIsOk() == 0) {
                return tempResultBean;
            } else {
                // The update runs inside the lock after a successful order, so no other call for
                // this shop and slot can read the stock between the check and the update.
                orderBarcodeStockSynMapper.updateOrderBarcodeStock(paramMap);
                // On success the delegate's message is logged as the second argument. The caller
                // gets a fresh result with isOk 1 and no message, not the delegate's result.
                actionLogService.insertLog("SSP_USER",tempResultBean.getMessage(),"洗车预约下单",
                        "洗车预约下单成功","1","",request,
                        JsonUtil.toJson(tempResultBean),"1","0","0");
                resultBean.setIsOk(1);
                return resultBean;
            }
        }else{
            resultBean.setIsOk(0);
            resultBean.setMessage("库存不足");
            actionLogService.insertLog("CarWash", "CarWash", "洗车预约接口调用",
                    "洗车预约接口调用失败", "1", "",JsonUtil.toJson(b2bOrderReserveRequest),
                    JsonUtil.toJson(resultBean), "0", "0", "0");
            return resultBean;
        }
        }
    }
    
    /**
     * Prints the current epoch milliseconds as text with the first digit and the last three digits
     * removed. For a 13-character value, that is characters 1 through 9.
     */
    public static void main(String[] args) {
		String str = String.valueOf(System.currentTimeMillis());
		System.out.println(str.substring(1, str.length() - 3));
	}


}
