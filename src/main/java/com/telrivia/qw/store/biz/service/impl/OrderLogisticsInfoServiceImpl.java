/*
 * Takes a JSON array of signed-for logistics entries sent by OMS and stores new express-tracing
 * sign records. Each entry's tradeId is resolved to an OMS order number: through a delivery-order
 * lookup for type "1", or used directly for type "2". Entries with status "2" whose order and
 * tradeId pair is not already stored are collected. The collected records are then inserted in
 * batches of 500. Any exception is logged and reported as result false with an error message.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OrderLogisticsInfoService;
import com.telrivia.qw.store.dao.ssp.DeliveryOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderExpressTracingMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderExpressTracingSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderExpressTracing;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.common.OrderLogisticsInfo;
import com.telrivia.qw.store.pojo.common.OrderLogisticsInfoResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Oms推送订单物流信息至SSP
 */
@Service(value = "orderLogisticsInfoService")
public class OrderLogisticsInfoServiceImpl implements OrderLogisticsInfoService {

    private Logger log = LoggerFactory.getLogger(OrderLogisticsInfoServiceImpl.class);

    @Autowired
    private ActionLogService actionLogService;

    @Autowired
    private OmsOrderExpressTracingMapper omsOrderExpressTracingMapper;
    
    @Autowired
    private OmsOrderExpressTracingSynMapper omsOrderExpressTracingSynMapper;

    @Autowired
    private DeliveryOrderBeanSynMapper deliveryOrderBeanSynMapper;

    @Override
    public OrderLogisticsInfoResult getLogisticsInfo(String param){
        // The result stays true unless the catch block below sets it to false.
        OrderLogisticsInfoResult result = new OrderLogisticsInfoResult();
        result.setResult(true);
        try {
            actionLogService.insertLog("OMS_USER","OMS","签收信息同步SSP请求","签收信息同步SSP请求","1","",param,"1","0","0");
            List<OmsOrderExpressTracing> omsOrderExpressTracingList = new ArrayList<OmsOrderExpressTracing>();
            
            // A malformed JSON string throws here and is reported through the catch block.
            List<OrderLogisticsInfo> orderList = JsonUtil.toList(param, OrderLogisticsInfo.class);
            OmsOrderExpressTracing omsOrderExpressTracing = null;
            
            //1.先根据tradeId去重，如果有重复，后面的不做处理
            Map<String , String> omsOrderExpressTracingMap = new HashMap<String , String>();
            
            // Inserts happen only after the whole loop, so an unparseable delivered time in any
            // entry throws before anything is inserted by this call.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (orderList != null && orderList.size() > 0) {
                for (OrderLogisticsInfo temp : orderList) {
                    
                    // The first entry for each tradeId wins. The key is recorded even when no
                    // order number is resolved, so later entries with that tradeId are skipped as
                    // well.
                    if(omsOrderExpressTracingMap.containsKey(temp.getTradeId())){
                        continue;
                    }
                    
                    String orderSn = "";
                    // A missing delivery order is logged, and orderSn stays empty, so the status
                    // check below drops the entry; types other than "1" and "2" also leave it
                    // empty.
                    if ("1".equals(temp.getType())) {
                        DeliveryOrderBean deliveryOrderBean = deliveryOrderBeanSynMapper.selectDeliveryOrderByOrderNo(temp.getTradeId());
                        if (deliveryOrderBean == null) {
                            actionLogService.insertLog("OMS_USER","OMS","签收信息同步SSP","签收信息同步SSP失败-配货单不存在","1","",param,"0","0","2");
                        } else {
                            orderSn = deliveryOrderBean.getOmsOrderSn();
                        }
                    } else if ("2".equals(temp.getType())) {
                        orderSn = temp.getTradeId();
                    }
                    
                    //将本条数据放入map中
                    omsOrderExpressTracingMap.put(temp.getTradeId(), temp.getTradeId());
                    
                    Date delieveredTime = null ;
                    if(StringUtils.isNotEmpty(temp.getDelieveredTime())){
                    	delieveredTime = sdf.parse(temp.getDelieveredTime());
                    }
                    
                    //如果存在，就不插入了
                    if("2".equals(temp.getStatus()) && StringUtils.isNotEmpty(orderSn)){
                    	OmsOrderExpressTracing paramBean = new OmsOrderExpressTracing();
                    	paramBean.setOrderSn(orderSn);
                    	paramBean.setOrderNo(temp.getTradeId());
                    	OmsOrderExpressTracing tempOmsOrderExpressTracing = omsOrderExpressTracingSynMapper.selectOmsOrderExpressTracing(paramBean);
                    	if(tempOmsOrderExpressTracing == null){
	                    	omsOrderExpressTracing = new OmsOrderExpressTracing();
	                        // A non-empty orderSn here means the type was "1" or "2", so
	                        // Byte.valueOf gets one of those two values.
	                        omsOrderExpressTracing.setStoreType(Byte.valueOf(temp.getType()));
	                        omsOrderExpressTracing.setExpressStatus(Float.valueOf("4"));
	                        omsOrderExpressTracing.setExpressTimeSign(delieveredTime);
	                        omsOrderExpressTracing.setOrderNo(temp.getTradeId());
	                        omsOrderExpressTracing.setOrderSn(orderSn);
	                        omsOrderExpressTracingList.add(omsOrderExpressTracing);
                    	}
                    }
                }
            }
            if(omsOrderExpressTracingList != null && omsOrderExpressTracingList.size() > 0){
                // For 1234 records, part is 1234/500 = 2, so two batches of 500 are inserted and
                // the remaining 234 go in one final insert. Exactly 500 records fail the size
                // check and are inserted in one call.
                int pointsDataLimit = 500;//限制条数
                Integer size = omsOrderExpressTracingList.size();
                if(pointsDataLimit < size){
                    int part = size/pointsDataLimit;//分批数
                    System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
                    for (int i = 0; i < part; i++) {
                        
                        // The batch is a view of the first 500 elements. Clearing that view after
                        // the insert removes those elements from the backing list, so the next
                        // subList(0, 500) takes the next 500.
                        List<OmsOrderExpressTracing> listPage = omsOrderExpressTracingList.subList( 0,pointsDataLimit);
                        omsOrderExpressTracingMapper.insertByList(listPage);
                        
                        omsOrderExpressTracingList.subList( 0, pointsDataLimit).clear();
                    }
                    if(!omsOrderExpressTracingList.isEmpty()){//最后剩下的数据
                        omsOrderExpressTracingMapper.insertByList(omsOrderExpressTracingList);
                    }
                  }else{
                      omsOrderExpressTracingMapper.insertByList(omsOrderExpressTracingList);
                  }
            }
            return result;
        } catch (Exception e) {
            // Parse and database failures both end here: a failure entry is logged with the full
            // request, and the caller gets false with a fixed message.
            actionLogService.insertLog("OMS_USER","OMS","签收信息同步SSP","签收信息同步SSP失败-数据库或参数异常","1","",param,"0","0","2");
            log.info("**********OrderLogisticsInfoService-->error" + e.getMessage());
            result.setResult(false);
            result.setErrMsg("数据库或参数异常");
            return result;
        }
    }
}
