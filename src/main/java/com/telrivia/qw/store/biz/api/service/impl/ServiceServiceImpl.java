/*
 * Answers service-order requests for details, a paged list by mobile number and cancellation, each
 * returning a ResultBean whose isOk is 1 on success or 0 with a message. detail and list read rows
 * through the mappers and copy chosen fields onto API ServiceOrderBean objects, turning the
 * install time into text. cancel checks the local record, asks orderMarsWebService to cancel
 * remotely and only then updates the local cancel flags through serviceOrderBeanSynMapper. The
 * methods share no state beyond the injected collaborators.
 */
package com.telrivia.qw.store.biz.api.service.impl;

import com.telrivia.qw.store.api.bean.ServiceOrderBean;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.ServiceOrderCancelRequest;
import com.telrivia.qw.store.api.bean.request.ServiceOrderDetailRequest;
import com.telrivia.qw.store.api.bean.request.ServiceOrderRequest;
import com.telrivia.qw.store.biz.api.service.ServiceService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;
import com.telrivia.qw.store.pojo.util.DES;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description 服务单 业务逻辑类
 */
@Service("serviceService")
public class ServiceServiceImpl implements ServiceService {

    /**
     * Runs the count query and the page query that back list.
     */
    @Resource
    private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

    /**
     * Looks up service orders by oms order number for detail.
     */
    @Resource
    private OmsOrderCommonMapper omsOrderCommonMapper;

    @Resource
    private OmsOrderBeanSynMapper omsOrderBeanSynMapper;

    /**
     * Performs the remote cancellation; its boolean result decides whether cancel touches local
     * data.
     */
    @Autowired
    private OrderMarsWebService orderMarsWebService;

    /**
     * Writes the cancel status and the cancel-send status after a successful remote cancel.
     */
    @Autowired 
    ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
    /**
     * Loads the current service order so cancel can reject unknown or already cancelled orders.
     */
    @Autowired 
    ServiceOrderService serviceOrderService;

    @Override
    public ResultBean detail(ServiceOrderDetailRequest storeDetailRequest) throws Exception {
        ResultBean resultBean = new ResultBean();
        // A null or empty order number fails fast with isOk 0 before any query runs.
        if(StringUtils.isEmpty(storeDetailRequest.getOmsOrderSn())){
            resultBean.setIsOk(0);
            resultBean.setMessage("订单号不能为空");
            return resultBean;
        }
        
        ServiceOrderBean bean = new ServiceOrderBean();

        // Only the order number is set on this probe bean, so it is the sole filter passed to the
        // query.
        ResultServiceOrder resultServiceOrder = new ResultServiceOrder();
        resultServiceOrder.setOmsOrderSn(storeDetailRequest.getOmsOrderSn());
        List<ResultServiceOrder> list = omsOrderCommonMapper.selectForServiceOrderForParams(resultServiceOrder);
        // An empty result is reported as a missing service order; when several rows match, only
        // the first one is used.
        if(list.isEmpty()){
            resultBean.setIsOk(0);
            resultBean.setMessage("服务单不存在");
            return resultBean;
        }
        ResultServiceOrder tmpBean =  list.get(0);
        bean.setMobile(tmpBean.getMobile());
        bean.setAllotStatus(tmpBean.getAllotStatus());
        bean.setFinanceStatus(tmpBean.getFinanceStatus());
        bean.setInstallationTime(tmpBean.getInstallationTime());
        bean.setInstallCode(tmpBean.getInstallCode());
        bean.setInstallStatus(tmpBean.getInstallStatus());
        // A null install time leaves the field unset; otherwise it is rendered as year-month-day
        // hour:minute:second text.
        if(tmpBean.getInstallTime() !=null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            bean.setInstallTime(sdf.format(tmpBean.getInstallTime()));
        }
        bean.setOmsOrderSn(tmpBean.getOmsOrderSn());
        bean.setPlateNumber(tmpBean.getPlateNumber());
        bean.setServiceAmount(tmpBean.getServiceAmount());
        bean.setServiceOrderSn(tmpBean.getServiceOrderSn());
        bean.setShopCode(tmpBean.getShopCode());
        bean.setShopName(tmpBean.getShopName());
        bean.setWmsStatus(tmpBean.getWmsStatus());
        resultBean.setData(bean);
        resultBean.setIsOk(1);
        return resultBean;
    }

    @Override
    public ResultBean list(ServiceOrderRequest bean) throws Exception {
        ResultBean resultBean = new ResultBean();
        // The mobile number is required; empty input returns isOk 0 without querying.
        if(StringUtils.isEmpty(bean.getMobile())){
            resultBean.setIsOk(0);
            resultBean.setMessage("手机号码不能为空");
            return resultBean;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("mobile",bean.getMobile());
        // gateway orders keep the mobile DES-encrypted: a plain or an encrypted mobile finds them, as in the order list
        paramMap.put("desMobile", DES.encryptIt(DES.decryptIt(bean.getMobile())));
        paramMap.put("allotStatus", bean.getAllotStatus());
        paramMap.put("event", bean.getEvent());
        paramMap.put("channelName", bean.getChannelName());

        // A comma-separated status filter is split into a list for the query, e.g. "1,3" becomes
        // ["1", "3"] under key list, while the raw string stays under allotStatus.
        if(StringUtils.isNotEmpty(bean.getAllotStatus())){
            List<String> statusList = new ArrayList<>();
            String[] status = bean.getAllotStatus().split(",");
            for(String str: status){
                statusList.add(str);
            }
            paramMap.put("list",statusList);
        }
        
        Pages<com.telrivia.qw.store.po.ServiceOrderBean> returnBean = new Pages<>();
        List<com.telrivia.qw.store.po.ServiceOrderBean> dbList = null;
        // Counting first lets the page query and mapping be skipped when nothing matches; in that
        // case data stays unset, total is 0 and isOk is still 1.
        int resultCountInt = serviceOrderGoodsBeanMapper.selectAllByServiceOrderCountNew(paramMap);
        if(resultCountInt > 0){
            returnBean = new Pages<>();
            // A page number below 1 is raised to 1 and a page size of 0 or less becomes 10, before
            // the offset is computed.
            if (bean.getPageNo() < 1) {
                bean.setPageNo(1);
            }
            if (bean.getPageSize() > 0) {
                bean.setPageSize(bean.getPageSize());
            } else {
                bean.setPageSize(10);
            }
            returnBean.paging(bean.getPageNo(), bean.getPageSize(), resultCountInt);
            // Zero-based row offset: pageNo 3 with pageSize 10 gives pageStart 20.
            paramMap.put("pageStart", (bean.getPageNo() - 1) * bean.getPageSize());
            paramMap.put("pageSize", bean.getPageSize()); // 每一页记录数
            dbList = serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapNew(paramMap);
            returnBean.setList(dbList);

            List<String> strList = new ArrayList<>();

            List<ServiceOrderBean> serviceOrderBeanList = new ArrayList<>();
            ServiceOrderBean serviceOrderBean = null;
            for(com.telrivia.qw.store.po.ServiceOrderBean tmpBean: dbList){
                serviceOrderBean = new ServiceOrderBean();
                serviceOrderBean.setAllotStatus(tmpBean.getAllotStatus());
                serviceOrderBean.setFinanceStatus(tmpBean.getFinanceStatus());
                serviceOrderBean.setInstallationTime(tmpBean.getInstallationTime());
                serviceOrderBean.setInstallCode(tmpBean.getInstallCode());
                // For caType 1 on channel code "JD" the real install code is replaced by a fixed
                // notice sending the user to that channel's back office; String.valueOf lets
                // caType be compared whatever its type, and a null caType never matches.
                if("JD".equals(tmpBean.getChannelCode()) && "1".equals(String.valueOf(tmpBean.getCaType()))){
                    serviceOrderBean.setInstallCode("请在京东后台查询");
                }
                serviceOrderBean.setInstallStatus(tmpBean.getInstallStatus());
                if(tmpBean.getInstallTime() !=null){
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    serviceOrderBean.setInstallTime(sdf.format(tmpBean.getInstallTime()));
                }
                serviceOrderBean.setOmsOrderSn(tmpBean.getOmsOrderSn());
                serviceOrderBean.setPlateNumber(tmpBean.getPlateNumber());
                serviceOrderBean.setServiceAmount(tmpBean.getServiceAmount());
                serviceOrderBean.setServiceOrderSn(tmpBean.getServiceOrderSn());
                serviceOrderBean.setShopCode(tmpBean.getShopCode());
                serviceOrderBean.setShopName(tmpBean.getShopName());
                serviceOrderBean.setWmsStatus(tmpBean.getWmsStatus());
                serviceOrderBean.setStoreNo(tmpBean.getStoreNo());
                serviceOrderBean.setStoreName(tmpBean.getStoreName());
                serviceOrderBean.setCaType(tmpBean.getCaType());
                serviceOrderBean.setChannelCode(tmpBean.getChannelCode());
                serviceOrderBean.setChannelName(tmpBean.getChannelName());
                serviceOrderBean.setItemDescription(tmpBean.getItemDescription());
                serviceOrderBean.setReserveLimitStart(tmpBean.getReserveLimitStart());
                serviceOrderBean.setReserveLimitEnd(tmpBean.getReserveLimitEnd());
                serviceOrderBean.setMobile(tmpBean.getMobile());
                serviceOrderBean.setEvent(tmpBean.getEvent());
                serviceOrderBeanList.add(serviceOrderBean);
                strList.add(serviceOrderBean.getServiceOrderSn());
            }
            resultBean.setData(serviceOrderBeanList);
        }
        resultBean.setIsOk(1);
        resultBean.setTotal(resultCountInt);
        // pageNo echoes the value after the correction above, or the raw request value when the
        // count is 0.
        resultBean.setPageNo(bean.getPageNo());
        return resultBean;
    }

    @Override
    public ResultBean cancel(ServiceOrderCancelRequest param) throws Exception {
        ResultBean resultBean = new ResultBean();
        // The order number is required; empty input fails before any lookup.
        if(StringUtils.isEmpty(param.getOmsOrderSn())){
            resultBean.setIsOk(0);
            resultBean.setMessage("订单号不能为空");
            return resultBean;
        }
        
        com.telrivia.qw.store.po.ServiceOrderBean serviceOrderBean = serviceOrderService.selectOmsOrderSnBySn(param.getOmsOrderSn());
        if(serviceOrderBean == null){
            resultBean.setIsOk(0);
            resultBean.setMessage("服务单不存在");
            return resultBean;
        }
        // String.valueOf makes the check work for a numeric or text cancelStatus; a null status
        // becomes "null" and counts as not cancelled.
        if("1".equals(String.valueOf(serviceOrderBean.getCancelStatus()))){
            resultBean.setIsOk(0);
            resultBean.setMessage("已经取消的订单不能重复取消");
            return resultBean;
        }
        // The remote cancel comes first so local records are marked cancelled only after it
        // reports success; a false result leaves them untouched and returns a failure message.
        boolean flag = orderMarsWebService.cancelOrder(param.getOmsOrderSn());
        if(flag){
            // The update bean carries just the order number and the fixed updater name admin.
            com.telrivia.qw.store.po.ServiceOrderBean bean = new com.telrivia.qw.store.po.ServiceOrderBean();
            bean.setOmsOrderSn(param.getOmsOrderSn());
            bean.setLastUpdateName("admin");
            serviceOrderBeanSynMapper.updateServiceOrderCancelStatus(bean);
            // The cancel-send status update receives the order loaded above, not the fresh update
            // bean.
            serviceOrderBeanSynMapper.updateCancelSendStatus(serviceOrderBean);
            resultBean.setIsOk(1);
            return resultBean;
        }
        resultBean.setIsOk(0);
        resultBean.setMessage("取消预约单失败");
        return resultBean;
    }

    
}
