/*
 * Answers read-only order queries, each in a ResultBean whose isOk is 0 with a message when a
 * required key is missing or the order is absent, and 1 otherwise. detail loads one order with its
 * goods nested and copies both into API beans. list pages a mobile number's orders, optionally
 * filtered by statuses, and attaches goods fetched in one batch. orderGoodsList pages one order's
 * goods. Both paged methods count first and run the page query only when the count is positive, so
 * an empty result carries total 0 and no data.
 */
package com.telrivia.qw.store.biz.api.service.impl;

import com.telrivia.qw.store.api.bean.OmsOrderBean;
import com.telrivia.qw.store.api.bean.OmsOrderGoodsBean;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderDetailRequest;
import com.telrivia.qw.store.api.bean.request.OrderGoodsRequest;
import com.telrivia.qw.store.api.bean.request.OrderRequest;
import com.telrivia.qw.store.biz.api.service.OrderService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderGoodsBeanSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.util.DES;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service("orderService")
public class OrderServiceImpl implements OrderService {
    
    private Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);
    
    /**
     * omsOrderCommonMapper serves the single order with its nested goods, while the two Syn
     * mappers supply the counts, pages and batched goods used by list and orderGoodsList.
     */
    @Resource
    OmsOrderBeanSynMapper omsOrderBeanSynMapper;
    
    @Resource
    OmsOrderCommonMapper omsOrderCommonMapper;
    
    @Resource
    OmsOrderGoodsBeanSynMapper omsOrderGoodsBeanSynMapper;

    @Override
    public ResultBean detail(OrderDetailRequest detail) throws Exception {
        ResultBean resultBean = new ResultBean();
        // The commons-lang3 isEmpty is true for both null and "", so either value stops the call
        // here before any database access.
        if (StringUtils.isEmpty(detail.getOmsOrderSn())) {
            resultBean.setIsOk(0);
            resultBean.setMessage("订单号不能为空");
            return resultBean;
        }
        
        OmsOrderBean bean = new OmsOrderBean();
        OmsOrder omsOrder = omsOrderCommonMapper.selectForOmsOrder(detail.getOmsOrderSn());
        if (omsOrder == null) {
            resultBean.setIsOk(0);
            resultBean.setMessage("订单不存在");
            return resultBean;
        }
        // Spring copies only properties whose names match and whose types are compatible, so
        // fields named differently on OmsOrder and the API bean stay unset.
        BeanUtils.copyProperties(omsOrder, bean);
        List<OmsOrderGoods> goodsList = omsOrder.getGoodsList();
        List<OmsOrderGoodsBean> omsOrderGoodsBeanList = new ArrayList<OmsOrderGoodsBean>();
        OmsOrderGoodsBean omsOrderGoodsBean = null;
        // Goods are copied one at a time into OmsOrderGoodsBean, and the rebuilt list set below
        // replaces whatever goodsList the property copy left on the bean.
        for (OmsOrderGoods tmpGoodBean : goodsList) {
            omsOrderGoodsBean = new OmsOrderGoodsBean();
            BeanUtils.copyProperties(tmpGoodBean, omsOrderGoodsBean);
            omsOrderGoodsBeanList.add(omsOrderGoodsBean);
        }
        bean.setGoodsList(omsOrderGoodsBeanList);
        
        resultBean.setData(bean);
        resultBean.setIsOk(1);
        return resultBean;
    }
    
    @Override
    public ResultBean list(OrderRequest bean) throws Exception {
        ResultBean resultBean = new ResultBean();
        if (StringUtils.isEmpty(bean.getMobile())) {
            resultBean.setIsOk(0);
            resultBean.setMessage("手机号码不能为空");
            return resultBean;
        }
        Pages<com.telrivia.qw.store.po.OmsOrderBean> returnBean = new Pages<com.telrivia.qw.store.po.OmsOrderBean>();

        Map<String, Object> paramMap = new HashMap<String, Object>();
        // orders keep the mobile DES-encrypted (as the gateway push stores it): a plain or an encrypted mobile finds them
        paramMap.put("mobile", DES.encryptIt(DES.decryptIt(bean.getMobile())));
        paramMap.put("orderStatus", bean.getOrderStatus());
        // The raw status string stays under "orderStatus", and when it is non-empty it is also
        // split on commas into "list"; for example "1,3" gives ["1","3"] for a multi-value filter.
        if(StringUtils.isNotEmpty(bean.getOrderStatus())){
            List<String> statusList = new ArrayList<String>();
            String[] status = bean.getOrderStatus().split(",");
            for(String statusItem: status){
                statusList.add(statusItem);
            }
            paramMap.put("list", statusList);
        }

        List<com.telrivia.qw.store.po.OmsOrderBean> dbList = null;
        // 生成分页信息
        int resultCountInt = omsOrderBeanSynMapper.selectAllByOmsOrderCountNew(paramMap);
        if (resultCountInt > 0) {
            returnBean = new Pages<com.telrivia.qw.store.po.OmsOrderBean>();
            // A page number below 1 becomes 1 and a non-positive page size becomes 10. These
            // corrected values are written back into the request and reused for the offset and for
            // the returned pageNo.
            if (bean.getPageNo() < 1) {
                bean.setPageNo(1);
            }

            if (bean.getPageSize() > 0) {
                bean.setPageSize(bean.getPageSize());
            } else {
                bean.setPageSize(10);
            }
            returnBean.paging(bean.getPageNo(), bean.getPageSize(), resultCountInt);

            // 查询数据
            paramMap.put("pageStart", (bean.getPageNo() - 1) * bean.getPageSize());
            // pageStart is the zero-based row offset: page 3 of size 10 gives (3 - 1) * 10 = 20,
            // so rows 21 to 30 are fetched.
            paramMap.put("pageSize", bean.getPageSize());
            dbList = omsOrderBeanSynMapper.selectAllByOmsOrderAndMapNew(paramMap);
            returnBean.setList(dbList);
            
            // The page's order numbers are collected so that all of their goods come back in one
            // selectOmsOrderDetail call instead of one query per order.
            List<String> strList = new ArrayList<String>();
            List<OmsOrderBean> omsOrderBeanList = new ArrayList<OmsOrderBean>();
            OmsOrderBean omsOrderBean = null;
            for(com.telrivia.qw.store.po.OmsOrderBean tmpBean : dbList){
                omsOrderBean = new OmsOrderBean();
                BeanUtils.copyProperties(tmpBean, omsOrderBean);
                omsOrderBeanList.add(omsOrderBean);
                strList.add(omsOrderBean.getOmsOrderSn());
            }
            
            // Goods rows are grouped into one list per order number, in the order the query
            // returned them.
            Map<String, List<OmsOrderGoodsBean>> map = new HashMap<String, List<OmsOrderGoodsBean>>();
            List<OmsOrderGoodsBean> details = omsOrderBeanSynMapper.selectOmsOrderDetail(strList);
            for(OmsOrderGoodsBean detail : details){
            	if(!map.containsKey(detail.getOmsOrderSn())){
            		List<OmsOrderGoodsBean> list = new ArrayList<OmsOrderGoodsBean>();
            		list.add(detail);
            		map.put(detail.getOmsOrderSn(), list);
            	}else{
            		List<OmsOrderGoodsBean> list = map.get(detail.getOmsOrderSn());
            		list.add(detail);
            		map.put(detail.getOmsOrderSn(), list);
            	}
            }

            // An order with no goods rows gets null from the map, so its goodsList is null rather
            // than an empty list.
            for(OmsOrderBean omsOrder : omsOrderBeanList){
            	omsOrder.setGoodsList(map.get(omsOrder.getOmsOrderSn()));
            }
            

            resultBean.setData(omsOrderBeanList);
        }

        // isOk is 1 even when nothing matched. total is the full match count, not the page length.
        // pageNo is the corrected value only when the count was positive; otherwise it is whatever
        // the request carried.
        resultBean.setIsOk(1);
        resultBean.setTotal(resultCountInt);
        resultBean.setPageNo(bean.getPageNo());
        return resultBean;
    }
    

    @Override
    public ResultBean orderGoodsList(OrderGoodsRequest bean) throws Exception {
        ResultBean resultBean = new ResultBean();
        if (StringUtils.isEmpty(bean.getOmsOrderSn())) {
            resultBean.setIsOk(0);
            resultBean.setMessage("订单号不能为空");
            return resultBean;
        }
        Pages<com.telrivia.qw.store.po.OmsOrderGoodsBean> returnBean = new Pages<com.telrivia.qw.store.po.OmsOrderGoodsBean>();

        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Only the order number filters both the goods count and the page query.
        paramMap.put("omsOrderSn", bean.getOmsOrderSn());

        List<com.telrivia.qw.store.po.OmsOrderGoodsBean> dbList = null;
        // 生成分页信息
        int resultCountInt = omsOrderGoodsBeanSynMapper.selectOmsOrderGoodsCnt(paramMap);
        // Same count-then-page flow as list: a page below 1 becomes 1, a non-positive size becomes
        // 10, and the offset is (pageNo - 1) * pageSize.
        if (resultCountInt > 0) {
            returnBean = new Pages<com.telrivia.qw.store.po.OmsOrderGoodsBean>();
            if (bean.getPageNo() < 1) {
                bean.setPageNo(1);
            }

            if (bean.getPageSize() > 0) {
                bean.setPageSize(bean.getPageSize());
            } else {
                bean.setPageSize(10);
            }
            returnBean.paging(bean.getPageNo(), bean.getPageSize(), resultCountInt);

            // 查询数据
            paramMap.put("pageStart", (bean.getPageNo() - 1) * bean.getPageSize());
            paramMap.put("pageSize", bean.getPageSize());
            dbList = omsOrderGoodsBeanSynMapper.selectOmsOrderGoodsByPage(paramMap);
            returnBean.setList(dbList);
            
            List<OmsOrderGoodsBean> omsOrderGoodsBeanList = new ArrayList<OmsOrderGoodsBean>();
            OmsOrderGoodsBean omsOrderGoodsBean = null;
            for(com.telrivia.qw.store.po.OmsOrderGoodsBean tmpBean : dbList){
                omsOrderGoodsBean = new OmsOrderGoodsBean();
                BeanUtils.copyProperties(tmpBean, omsOrderGoodsBean);
                omsOrderGoodsBeanList.add(omsOrderGoodsBean);
            }
            // Each goods row is copied into the API OmsOrderGoodsBean by matching property names.
            resultBean.setData(omsOrderGoodsBeanList);
        }

        // As in list, a zero count still answers isOk 1 with total 0 and no data.
        resultBean.setIsOk(1);
        resultBean.setTotal(resultCountInt);
        resultBean.setPageNo(bean.getPageNo());
        return resultBean;
    }
}
