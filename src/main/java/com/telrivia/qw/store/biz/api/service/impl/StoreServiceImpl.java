/*
 * Serves store details by store code and a paged store list filtered by province, city and
 * district codes, each wrapped in a ResultBean with isOk 1 on success or 0 and a message. Both
 * read rows through storeBeanSynMapper and copy them onto API StoreBean objects by matching
 * property names.
 */
package com.telrivia.qw.store.biz.api.service.impl;

import com.alibaba.druid.util.StringUtils;
import com.telrivia.qw.store.api.bean.StoreBean;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.StoreDetailRequest;
import com.telrivia.qw.store.api.bean.request.StoreRequest;
import com.telrivia.qw.store.biz.api.service.StoreService;
import com.telrivia.qw.store.biz.service.impl.StoreBeanServiceImpl;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.common.Pages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * @description ssp门店信息 业务逻辑类
 */
@Service("storeService")
public class StoreServiceImpl implements StoreService {

    private Logger log = LoggerFactory.getLogger(StoreBeanServiceImpl.class);

    /**
     * Sole data source here: a single lookup by store code, plus the count and page queries for
     * list.
     */
    @Resource
    StoreBeanSynMapper storeBeanSynMapper;

    @Override
    public ResultBean detail(StoreDetailRequest storeDetailRequest) throws Exception {
        ResultBean resultBean = new ResultBean();
        // This StringUtils treats null and empty alike, so either fails fast with isOk 0.
        if(StringUtils.isEmpty(storeDetailRequest.getStoreCode())){
            resultBean.setIsOk(0);
            resultBean.setMessage("门店编号不能为空");
            return resultBean;
        }
        StoreBean bean = new StoreBean();
        com.telrivia.qw.store.po.StoreBean tmpBean = storeBeanSynMapper.selectByStoreCode(storeDetailRequest.getStoreCode());
        if(tmpBean == null){
            resultBean.setIsOk(0);
            resultBean.setMessage("门店不存在");
            return resultBean;
        }
        // Spring BeanUtils copies only properties whose names and types line up between the
        // persistence and API beans; the others keep their defaults.
        BeanUtils.copyProperties(tmpBean, bean);
        resultBean.setData(bean);
        resultBean.setIsOk(1);
        return resultBean;
    }

    @Override
    public ResultBean list(StoreRequest bean) throws Exception {
        ResultBean resultBean = new ResultBean();
        // No filter is required: a null province, city or district code is passed on as null for
        // the query to handle.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("province",bean.getProvinceCode());
        paramMap.put("city",bean.getCityCode());
        paramMap.put("district", bean.getZoneCode());
        
        Pages<com.telrivia.qw.store.po.StoreBean> returnBean = new Pages<>();
        // When the count is 0, no page query runs, data stays unset and the call still succeeds
        // with total 0.
        int resultCountInt = storeBeanSynMapper.selectForStoreParamsResultNew(paramMap);
        if(resultCountInt > 0){
            returnBean = new Pages();
            // Same page normalisation as the service order list: pageNo below 1 becomes 1 and
            // pageSize 0 or less becomes 10; e.g. pageNo 2 with pageSize 10 gives pageStart 10.
            if (bean.getPageNo() < 1) {
                bean.setPageNo(1);
            }
            if (bean.getPageSize() > 0) {
                bean.setPageSize(bean.getPageSize());
            } else {
                bean.setPageSize(10);
            }
            returnBean.paging(bean.getPageNo(), bean.getPageSize(), resultCountInt);
            paramMap.put("pageStart", (bean.getPageNo() - 1) * bean.getPageSize());
            paramMap.put("pageSize", bean.getPageSize()); // 每一页记录数
            List<com.telrivia.qw.store.po.StoreBean> dbList = storeBeanSynMapper.selectForStoreByParamsNew(paramMap);
            returnBean.setList(dbList);

            List<StoreBean> storeList = new ArrayList<>();
            StoreBean storeBean = null;
            for(com.telrivia.qw.store.po.StoreBean tmpBean: dbList){
                storeBean = new StoreBean();
                BeanUtils.copyProperties(tmpBean, storeBean);
                storeList.add(storeBean);
            }
            resultBean.setData(storeList);
        }
        resultBean.setIsOk(1);
        resultBean.setTotal(resultCountInt);
        // Returns the corrected page number when rows exist, otherwise the request's own value.
        resultBean.setPageNo(bean.getPageNo());
        return resultBean;
    }

    
}
