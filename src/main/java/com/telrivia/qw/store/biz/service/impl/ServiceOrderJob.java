/*
 * Keeps service-order state in step between local order tables and a remote order platform by
 * posting JSON messages over HTTP. Every outbound call builds one JSON payload, sends it as the
 * form field "message" beside "v" and "sign" to config.getHttpFlag() + config.getUrl() + a
 * per-endpoint method, parses the reply, and writes an action-log row for success or failure. The
 * install-code methods verify one code remotely, store it, and finish the order once the stored
 * code count equals the platform quantity. Finishing confirms status 3 through
 * invokeServiceOrderConfirm, or, for store JD003, sends status "1" through
 * invokeServiceOrderStatus. A status-2 confirmation first needs checkReceive to find a shipped
 * sales order. Exceptions are caught and logged rather than thrown, so callers learn of failure
 * only through the return value.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.ssp.OmsOrderCodeMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.MichelinOrderStatus;
import com.telrivia.qw.store.po.MichelinServiceOrderStatus;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderCode;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.pojo.common.MichelinOrderStatusResult;
import com.telrivia.qw.store.pojo.common.MichelinServiceOrderStatusResult;
import com.telrivia.qw.store.pojo.common.ResultInstallCodeResult;
import com.telrivia.qw.store.pojo.common.ResultInstallCodeSearchResult;
import com.telrivia.qw.store.pojo.common.SalesOrderBean;
import com.telrivia.qw.store.pojo.common.SalesOrderResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean named "serviceOrderJob"; the fields are only injected collaborators and every method
 * works on locals, so calls share no per-request state here.
 */
@Service("serviceOrderJob")
public class ServiceOrderJob
{
    private Logger log = LoggerFactory.getLogger(ServiceOrderJob.class);
    
    /**
     * Source of the URL parts: the request address is the plain concatenation httpFlag + url +
     * method, so any separator must already be inside those values.
     */
    @Autowired
    CommonConfig config;

    @Autowired
    private ActionLogService actionLogService;
    
    /**
     * omsOrderCodeMapper writes one row per verified install code; omsOrderCodeSynMapper reads
     * back the stored count and the platform quantity for the same order, and the install-code
     * methods compare the two.
     */
    @Autowired
    private OmsOrderCodeMapper omsOrderCodeMapper;
    
    @Autowired
    private OmsOrderCodeSynMapper omsOrderCodeSynMapper;
    
    @Autowired
    ServiceOrderService serviceOrderService;
    
    @Autowired
    OmsOrderBeanService omsOrderBeanService;
    
    @Autowired
    MobileService mobileService;
    
    @Autowired
    OrderMarsWebService orderMarsWebService;
    
    @Autowired
    private StoreBeanSynMapper storeBeanSynMapper;

    /**
     * Pushes a single status for omsOrderSn to the service-order-status endpoint; within this
     * class it is used by the JD003 branches with status "1". Logs under user SSP_JOB.
     */
    public boolean invokeServiceOrderStatus(String omsOrderSn, String allotStatus)
    {
        String message = "";
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodMichelinServiceOrderStatus();

        try
        {
            List<MichelinServiceOrderStatus> orderList = new ArrayList<MichelinServiceOrderStatus>();
            MichelinServiceOrderStatus michelinOrderStatus = new MichelinServiceOrderStatus();
            michelinOrderStatus.setOrderNo(omsOrderSn);
            michelinOrderStatus.setStatus(allotStatus);

            orderList.add(michelinOrderStatus);
            // The payload is a JSON array holding exactly one status object, so a single call
            // reports a single order.
            message = JSON.toJSONString(orderList);

            String msg = "";
            // The same three form fields are sent by every endpoint in this class; sign is always
            // empty here.
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", "1.0");
            map.put("sign", "");
            map.put("message", message);
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            MichelinServiceOrderStatusResult result = (MichelinServiceOrderStatusResult)JSON.parseObject(msg, MichelinServiceOrderStatusResult.class);
            
            // A missing reply object or result false both count as failure and get the failure log
            // row.
            if(result != null && result.isResult())
            {
                actionLogService.insertLog("SSP_JOB", omsOrderSn, "经销商校验京东自营安装码", "经销商校验京东自营安装码成功", "2", method, message, "1", "0", "0");

            }
            else
            {
                log.info("******isResult false");
                actionLogService.insertLog("SSP_JOB", omsOrderSn, "经销商校验京东自营安装码", "经销商校验京东自营安装码失败", "2", method, message, "0", "1", "1");
            }

            // True means a reply was received and parsed, not that the platform accepted it;
            // acceptance shows only in the action log.
            return true;
        }
        catch (Exception e)
        {
            // insertLog writes rows only for statuses "2" and "3", so an exception for any other
            // status leaves no log row.
            insertLog("SSP_JOB", allotStatus, omsOrderSn, method, message);
        }

        return false;
    }

    /**
     * Sends one order's state, keyed by orderNo, to the service-order endpoint. Status 2 is
     * receipt confirmation and 3 is install-code verification, and the action log is keyed by
     * omsOrderSn. shopCode goes with the state as the dealer code; user is the operator logged.
     */
    public boolean invokeServiceOrderConfirm(String omsOrderSn, String orderNo, String allotStatus, String shopCode, String user)
    {
        // Receipt confirmation (status 2) is sent only once the JD sales order is in a shipped
        // state; otherwise nothing is posted and no log is written.
        if("2".equals(allotStatus) && !checkReceive(omsOrderSn))
        {
            return false;
        }
        
        String message = "";
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodServiceOrder();

        try
        {
            List<MichelinOrderStatus> orderList = new ArrayList<MichelinOrderStatus>();
            MichelinOrderStatus michelinOrderStatus = new MichelinOrderStatus();
            michelinOrderStatus.setOrderNo(orderNo);
            // Unlike invokeServiceOrderStatus, this payload is keyed by orderNo and carries the
            // dealer code alongside the status.
            michelinOrderStatus.setMichelinOrderStatus(allotStatus);
            michelinOrderStatus.setDealerCode(shopCode);

            orderList.add(michelinOrderStatus);
            message = JSON.toJSONString(orderList);

            String msg = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", "1.0");
            map.put("sign", "");
            map.put("message", message);
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            MichelinOrderStatusResult result = (MichelinOrderStatusResult)JSON.parseObject(msg, MichelinOrderStatusResult.class);
            
            if(result != null && result.isResult())
            {
                // Success rows exist only for statuses 2 and 3; a successful call with any other
                // status logs nothing.
                if("2".equals(allotStatus))
                {
                    actionLogService.insertLog(user, omsOrderSn, "经销商确认收货", "经销商确认收货成功", "2", method, message, "1", "0", "0");
                }
                else if("3".equals(allotStatus))
                {
                    actionLogService.insertLog(user, omsOrderSn, "经销商校验安装码", "经销商校验安装码成功", "2", method, message, "1", "0", "0");
                }

            }
            else
            {
                log.info("******isResult false");
                // A rejected reply reuses the failure helper, so it logs the same row as an
                // exception would.
                insertLog(user, allotStatus, omsOrderSn, method, message);
            }

            // Returns true after any parsed reply, including a rejection; false only when posting
            // or parsing throws or the status-2 gate fails.
            return true;
        }
        catch (Exception e)
        {
            insertLog(user, allotStatus, omsOrderSn, method, message);
        }

        return false;
    }

    
    /**
     * Writes the failure action-log row for status "2" (receipt) or "3" (install-code check) and
     * ignores other statuses; it always returns false so callers may return its value directly.
     */
    public boolean insertLog(String user, String allotStatus, String omsOrderSn, String method, String message)
    {
        if("2".equals(allotStatus))
        {
            actionLogService.insertLog(user, omsOrderSn, "经销商确认收货", "经销商确认收货失败", "2", method, message, "0", "1", "1");
        }
        else if("3".equals(allotStatus))
        {
            actionLogService.insertLog(user, omsOrderSn, "经销商校验安装码", "经销商校验安装码失败", "2", method, message, "0", "1", "1");
        }
        return false;
    }
    
    /**
     * Verifies one install code remotely and records it locally. A partial status is written on
     * each success, and the order completes once the stored codes match the platform quantity.
     * storeNo is the order's channel store (JD003 is JD self-operated), shopCode the dealer that
     * installs. Returns null only if the call fails before parsing.
     */
    public ResultInstallCodeResult invokeCheckInstallCode(String storeNo, String tradeId, String verCode, String shopCode, String workerMobile, int cnt)
    {
        String message = "";
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodMichelinJDInstallCar();
        
        // Stays null if the post or parse throws, which is how callers tell a failed call from a
        // rejected one.
        ResultInstallCodeResult result = null;
        try
        {
            ResultInstallCodeSearchResult searchParam = new ResultInstallCodeSearchResult();
            searchParam.setTradeId(tradeId);
            searchParam.setVerCode(verCode);
            searchParam.setDealerId(shopCode);
            searchParam.setWorkerMobile(workerMobile);
            message = JSON.toJSONString(searchParam);
            
            
            String msg = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", v);
            map.put("sign", sign);
            map.put("message", message);
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            result = (ResultInstallCodeResult)JSON.parseObject(msg, ResultInstallCodeResult.class);

            if(result != null && result.isResult())
            {
                OmsOrderCode record = new OmsOrderCode();
                record.setOmsOrderSn(tradeId);
                record.setInstallCode(verCode);
                // The code row is inserted before counting, so dbCnt below already includes this
                // code.
                omsOrderCodeMapper.insertSelective(record);

                // Example: an order with platform quantity 4 and three codes already stored
                // reaches dbCnt 4 on this insert and completes; with two stored it reaches 3 and
                // gets only the partial status.
                int platformQty = omsOrderCodeSynMapper.selectPlatformQtyByOmsOrderSn(tradeId);
                int dbCnt = omsOrderCodeSynMapper.selectCntByOmsOrderSn(tradeId);

                // Marks the order partially done on every accepted code, before the completion
                // check, so a completing order passes through the partial status first.
                serviceOrderService.updateAllotStatusByOmsOrderSnPart(tradeId);
                
                // Completion fires only on exact equality of the two counts.
                if(platformQty == dbCnt)
                {
                    String allotStatus = "3";
                    String orderNo = serviceOrderService.selectOrderNoByAllotStatus(tradeId);
                    
                    // The order lookup feeds the shop code; if it returns null the next line
                    // throws, the catch logs failure, and the code row inserted above stays.
                    OmsOrderBean mobile =  mobileService.selectMobileByOmsOrder(tradeId);
                    
                    storeBeanSynMapper.selectByStoreCode(mobile.getShopCode());
                    
                    // Non-JD003 stores confirm status 3 with the dealer; JD003 only gets the
                    // status-"1" sync. Either call logs its own result and does not stop the local
                    // updates below.
                    if(!"JD003".equals(storeNo))
                    {
                        invokeServiceOrderConfirm(tradeId, orderNo, allotStatus, shopCode, "SSP_USER");
                    }
                    else
                    {
                        invokeServiceOrderStatus(tradeId, "1");
                    }

                    
                    // Local allot status and order status 1 are written even if the remote
                    // confirmation above was rejected, since those calls report through logs and
                    // booleans that are not checked here.
                    serviceOrderService.updateAllotStatusByOmsOrderSn(tradeId);
                    
                    OmsOrderBean bean = new OmsOrderBean();
                    bean.setOrderStatus(Byte.valueOf("1"));
                    bean.setOmsOrderSn(tradeId);
                    omsOrderBeanService.updateOrderStatusByOmsOrderSn(bean);
                    
                   
                }
                
                // Success is logged for the code verification itself, whether or not the order
                // completed.
                actionLogService.insertLog("SSP_USER", tradeId, "京东确认核销码", "京东确认核销码成功"
                        , "2", method, message, "1", "0", "0");
            }
            else
            {
                log.info("******isResult false");
                // The platform's exceptionMsg is appended to the logged message, and a null result
                // is written as "null".
                actionLogService.insertLog("SSP_JOB", tradeId, "京东确认核销码", "京东确认核销码失败"
                        , "2", method, message + "->exceptionMsg:" + (result == null ? null : result.getExceptionMsg()), "0", "1", "1");
            }
            
        }
        catch(Exception e)
        {
            actionLogService.insertLog("SSP_USER", tradeId, "京东确认核销码", "京东确认核销码失败"
                    , "2", method, message, "0", "1", "1");
        }
        
        // Returns the parsed reply even when later database or completion steps threw, so a
        // non-null result with isResult() true does not prove the local updates ran.
        return result;
    }
    
    
    /**
     * Same flow as invokeCheckInstallCode except that no partial status is written after storing
     * the code; the allot status changes only when the order completes.
     */
    public ResultInstallCodeResult invokeCheckInstallCodeManager(String storeNo, String tradeId, String verCode, String shopCode, String workerMobile, int cnt)
    {
        String message = "";
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodMichelinJDInstallCar();
        
        ResultInstallCodeResult result = null;
        try
        {
            ResultInstallCodeSearchResult searchParam = new ResultInstallCodeSearchResult();
            searchParam.setTradeId(tradeId);
            searchParam.setVerCode(verCode);
            searchParam.setDealerId(shopCode);
            searchParam.setWorkerMobile(workerMobile);
            message = JSON.toJSONString(searchParam);
            
            
            String msg = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", v);
            map.put("sign", sign);
            map.put("message", message);
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            result = (ResultInstallCodeResult)JSON.parseObject(msg, ResultInstallCodeResult.class);

            if(result != null && result.isResult())
            {
                OmsOrderCode record = new OmsOrderCode();
                record.setOmsOrderSn(tradeId);
                record.setInstallCode(verCode);
                omsOrderCodeMapper.insertSelective(record);

                int platformQty = omsOrderCodeSynMapper.selectPlatformQtyByOmsOrderSn(tradeId);
                int dbCnt = omsOrderCodeSynMapper.selectCntByOmsOrderSn(tradeId);

                // Example: platform quantity 2, first code gives dbCnt 1 and nothing but the code
                // row and log change; the second gives 2 and completes.
                if(platformQty == dbCnt)
                {
                    String allotStatus = "3";
                    String orderNo = serviceOrderService.selectOrderNoByAllotStatus(tradeId);
                    
                    OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(tradeId);
                    
                    storeBeanSynMapper.selectByStoreCode(mobile.getShopCode());
                    
                    if(!"JD003".equals(storeNo))
                    {
                        // Confirmation is logged under SSP_USER here, the same as in
                        // invokeCheckInstallCode.
                        invokeServiceOrderConfirm(tradeId, orderNo, allotStatus, shopCode, "SSP_USER");
                    }
                    else
                    {
                        invokeServiceOrderStatus(tradeId, "1");
                    }

                    
                    serviceOrderService.updateAllotStatusByOmsOrderSn(tradeId);
                    
                    OmsOrderBean bean = new OmsOrderBean();
                    bean.setOrderStatus(Byte.valueOf("1"));
                    bean.setOmsOrderSn(tradeId);
                    omsOrderBeanService.updateOrderStatusByOmsOrderSn(bean);
                    
                }
                
                // Logged as success once the code is accepted, regardless of whether completion
                // ran.
                actionLogService.insertLog("SSP_USER", tradeId, "京东确认核销码", "京东确认核销码成功"
                        , "2", method, message, "1", "0", "0");
            }
            else
            {
                log.info("******isResult false");
                actionLogService.insertLog("SSP_JOB", tradeId, "京东确认核销码", "京东确认核销码失败"
                        , "2", method, message + "->exceptionMsg:" + result.getExceptionMsg(), "0", "1", "1");
            }
            
        }
        catch(Exception e)
        {
            actionLogService.insertLog("SSP_USER", tradeId, "京东确认核销码", "京东确认核销码失败"
                    , "2", method, message, "0", "1", "1");
        }
        
        return result;
    }
    
    /**
     * Install-code flow that also picks the completion status by store program type and, for
     * program type 2, reports the finished install to MARS. Log rows use SSP_JOB throughout.
     */
    public ResultInstallCodeResult invokeCheckInstallCodeMars(String storeNo, String tradeId, String verCode, String shopCode, String workerMobile, int cnt)
    {
        String message = "";
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodMichelinJDInstallCar();
        
        ResultInstallCodeResult result = null;
        try
        {
            ResultInstallCodeSearchResult searchParam = new ResultInstallCodeSearchResult();
            searchParam.setTradeId(tradeId);
            searchParam.setVerCode(verCode);
            searchParam.setDealerId(shopCode);
            searchParam.setWorkerMobile(workerMobile);
            message = JSON.toJSONString(searchParam);
            
            
            String msg = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", v);
            map.put("sign", sign);
            map.put("message", message);
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            result = (ResultInstallCodeResult)JSON.parseObject(msg, ResultInstallCodeResult.class);

            if(result != null && result.isResult())
            {
                OmsOrderCode record = new OmsOrderCode();
                record.setOmsOrderSn(tradeId);
                record.setInstallCode(verCode);
                omsOrderCodeMapper.insertSelective(record);

                //部分完成
                serviceOrderService.updateAllotStatusByOmsOrderSnPart(tradeId);
                
                // Counts are read after the partial-status update, but the comparison still uses
                // the code row inserted above.
                int platformQty = omsOrderCodeSynMapper.selectPlatformQtyByOmsOrderSn(tradeId);
                int dbCnt = omsOrderCodeSynMapper.selectCntByOmsOrderSn(tradeId);

                if(platformQty == dbCnt)
                {
                    String allotStatus = "3";
                    String orderNo = serviceOrderService.selectOrderNoByAllotStatus(tradeId);
                    
                    //查询订单
                    OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(tradeId);
                    
                    //查询门店类型
                    StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(mobile.getShopCode());
                    
                    
                    //非自营店校验安装码
                    if(!"JD003".equals(storeNo))
                    {
                        // Confirmation runs as SSP_JOB here, so its log rows carry that user
                        // rather than SSP_USER.
                        invokeServiceOrderConfirm(tradeId, orderNo, allotStatus, shopCode, "SSP_JOB");
                    }
                    //自营店只同步京东系统
                    else
                    {
                        invokeServiceOrderStatus(tradeId, "1");
                    }
                    
                    // programType goes through String.valueOf, so the check matches 2 whether the
                    // property is numeric or text; a null storeBean throws into the outer catch.
                    if("2".equals(String.valueOf(storeBean.getProgramType())))
                    {
                        serviceOrderService.updateAllotStatusByOmsOrderSnJd(tradeId);
                    }
                    else
                    {
                        serviceOrderService.updateAllotStatusByOmsOrderSn(tradeId);
                    }
                    
                  //完成后回写安装信息，失败不影响后续处理
                  try
                  {
                      // Program type 2 is checked again inside its own try so a MARS failure is
                      // swallowed and the order status update below still runs.
                      if("2".equals(String.valueOf(storeBean.getProgramType())))
                      {
                          orderMarsWebService.invokeMarsByOrder(mobile.getShopCode(), tradeId);
                      }
                  }
                  catch(Exception e)
                  {
                      
                  }
                  
                  // Order status 1 is written last, after the allot status and the optional MARS
                  // call.
                  OmsOrderBean bean = new OmsOrderBean();
                  bean.setOrderStatus(Byte.valueOf("1"));
                  bean.setOmsOrderSn(tradeId);
                  omsOrderBeanService.updateOrderStatusByOmsOrderSn(bean);
                }
                
                // Success row is written for every accepted code, complete or partial.
                actionLogService.insertLog("SSP_JOB", tradeId, "京东确认核销码", "京东确认核销码成功"
                        , "2", method, message, "1", "0", "0");
            }
            else
            {
                log.info("******isResult false");
                actionLogService.insertLog("SSP_JOB", tradeId, "京东确认核销码", "京东确认核销码失败"
                        , "2", method, message + "->exceptionMsg:" + result.getExceptionMsg(), "0", "1", "1");
            }
            
        }
        catch(Exception e)
        {
            // Any exception after the reply, including in the database steps, is logged as a
            // verification failure even if the platform accepted the code.
            actionLogService.insertLog("SSP_JOB", tradeId, "京东确认核销码", "京东确认核销码失败"
                    , "2", method, message, "0", "1", "1");
        }
        
        return result;
    }
    
    /**
     * 安装完成回传MARS: the order's dealer approves the order in MARS (as the install-code
     * completion does for program type 2 dealers). False when the order is unknown or MARS fails.
     */
    public boolean installMars(String omsOrderSn)
    {
        OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(omsOrderSn);
        if(mobile == null)
        {
            return false;
        }
        // The boolean from the MARS service is passed through unchanged; the dealer comes from the
        // order's shop code.
        return orderMarsWebService.invokeMarsByOrder(mobile.getShopCode(), omsOrderSn);
    }

    /**
     * 确定门店时生成网点信息: tells the order platform which dealer (storeCode) takes the order
     * omsOrderSn. Message {"orderNo", "dealerCode"}; the reply carries result true on success.
     */
    public boolean invokeMichelinOrderDealerInsert(String omsOrderSn, String storeCode)
    {
        String message = "";
        String method = config.getMethodMichelinOrderDealerInsert();
        try
        {
            // LinkedHashMap keeps orderNo ahead of dealerCode in the serialized JSON object.
            Map<String, String> dealer = new LinkedHashMap<String, String>();
            dealer.put("orderNo", omsOrderSn);
            dealer.put("dealerCode", storeCode);
            message = JSON.toJSONString(dealer);

            Map<String, String> map = new HashMap<String, String>();
            map.put("v", "1.0");
            map.put("sign", "");
            map.put("message", message);
            String msg = HttpsUtil.doPost(config.getHttpFlag() + config.getUrl() + method, map, "utf-8");
            MichelinServiceOrderStatusResult result = (MichelinServiceOrderStatusResult)JSON.parseObject(msg, MichelinServiceOrderStatusResult.class);
            // Unlike the status calls above, true is returned only when the platform accepts; a
            // rejection or exception returns false.
            if(result != null && result.isResult())
            {
                actionLogService.insertLog("MOBILE_USER", omsOrderSn, "生成网点信息", "生成网点信息成功", "2", method, message, "1", "0", "0");
                return true;
            }
            // Rejected replies fall through to this failure row and then the final return false.
            actionLogService.insertLog("MOBILE_USER", omsOrderSn, "生成网点信息", "生成网点信息失败", "2", method, message, "0", "1", "1");
        }
        catch (Exception e)
        {
            actionLogService.insertLog("MOBILE_USER", omsOrderSn, "生成网点信息", "生成网点信息失败", "2", method, message, "0", "1", "1");
        }
        return false;
    }

    /**
     * 校验京东确认收货
     * @param omsOrderSn
     * @return boolean
     */
    public boolean checkReceive(String omsOrderSn)
    {
        String message = "";
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodSalesOrder();

        try
        {
            // The sales-order query takes a JSON array of order numbers; only one is sent.
            List<String> messageList = Lists.newArrayList();
            messageList.add(omsOrderSn);
            message = JSON.toJSONString(messageList);

            String msg = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", "1.0");
            map.put("sign", "");
            map.put("message", message);
            // A null reply makes the replace below throw, which the catch turns into false.
            msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
            
            // Renames capitalised keys to the lower-case names SalesOrderResult expects; replace
            // works on the whole text, so values containing these words change too.
            msg = msg.replace("Status", "status").replace("StatusName", "statusName").replace("TradeId", "tradeId");
            
            SalesOrderResult result = (SalesOrderResult)JSON.parseObject(msg, SalesOrderResult.class);
            // Only the presence of the message list is checked, not a result flag.
            if(result != null && result.getMessage() != null)
            {
                List<SalesOrderBean> list = result.getMessage();
                // Only the first sales order is examined; an empty list throws and the catch
                // returns false.
                SalesOrderBean tmpResult = list.get(0);
                // Received means the status name is one of the shipping states in
                // getSalesOrderMap; any other name, including null, returns false.
                if(getSalesOrderMap().containsKey(tmpResult.getStatusName()))
                {
                    return true;
                }
                return false;
            }
            else
            {
                log.info("******isResult false");
                return false;
            }
        }
        catch (Exception e)
        {
            // Every failure, from network to parsing to an empty list, is reported as not
            // received, so status-2 confirmation is skipped.
            return false;
        }
    }
    
    /**
     * Builds a new map on each call whose keys equal their values, used as a set of shipping
     * status names that count as received.
     */
    public Map getSalesOrderMap()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("已部分发货", "已部分发货");
        map.put("已全部发货", "已全部发货");
        map.put("发货异常", "发货异常");
        map.put("自动平台发货中", "自动平台发货中");
        map.put("自动平台已发货", "自动平台已发货");
        map.put("自动平台发货异常", "自动平台发货异常");
        map.put("手动平台已发货", "手动平台已发货");
        return map;
    }
}
