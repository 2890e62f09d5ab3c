/*
 * Searches the action-log history table, returning either one page of matches or the whole
 * matching list. There are two query paths. selectStoreList passes a caller-built parameter map to
 * the sync mapper. The other lookups build example criteria through getSearchData and query the
 * plain mapper. Each path counts matches first and fetches rows only when the count is positive,
 * and getActionLogBeanByPara reuses getActionLogListByPara and keeps its first row.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogHistoryService;
import com.telrivia.qw.store.dao.ssp.ActionLogHistoryMapper;
import com.telrivia.qw.store.dao.ssp.ActionLogHistorySynMapper;
import com.telrivia.qw.store.po.ActionLogHistory;
import com.telrivia.qw.store.po.ActionLogHistoryExample;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchActionLogHistory;
import com.telrivia.qw.store.pojo.result.ResultActionLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("actionLogHistoryService")
public class ActionLogHistoryServiceImpl implements ActionLogHistoryService {

    @Resource
    ActionLogHistoryMapper actionLogHistoryMapper;
    @Resource
    ActionLogHistorySynMapper actionLogHistorySynMapper;
    /**
     * The count query and the page query share paramMap, so the paging keys added below end up in
     * the caller's map; with zero matches a Pages built without setList is returned, not null.
     */
    @Override
    public Pages<ActionLogHistory> selectStoreList(ParaSearchActionLogHistory storeBean, Map<String,Object> paramMap) {
        Pages<ActionLogHistory> returnBean =new Pages<ActionLogHistory>();
        List<ActionLogHistory> dbList = null;//最终返回对象
        int resultCountInt = actionLogHistorySynMapper.selectForStoreParamsResult(paramMap);
        if(resultCountInt >0){

            returnBean =new Pages<ActionLogHistory>();

            if(storeBean.getCurrent_page()<1)
                storeBean.setCurrent_page(1);
            // Page size is forced to 10 whatever the caller sent; with current page 3 the offset
            // put as pageStart is (3-1)*10 = 20.
            storeBean.setPage_size(10);
            returnBean.paging(storeBean.getCurrent_page(), storeBean.getPage_size(), resultCountInt);
            paramMap.put("pageStart",(storeBean.getCurrent_page() -1)*storeBean.getPage_size());
            paramMap.put("pageSize",storeBean.getPage_size());
            dbList = actionLogHistorySynMapper.selectForStoreByParams(paramMap);
            returnBean.setList(dbList);
        }
        return returnBean;
    }

    /**
     * Returns every matching row without paging, or null when paraBean is null or nothing matches,
     * so callers must test for null rather than an empty list.
     */
    public List<ActionLogHistory> getActionLogListByPara(ParaSearchActionLogHistory paraBean) throws Exception{
        List<ActionLogHistory> resultList = null;
        if(paraBean  == null)
            return resultList;
        ActionLogHistoryExample omsOrderExa = new ActionLogHistoryExample();
        ActionLogHistoryExample.Criteria criteria = omsOrderExa.createCriteria();
        getSearchData(criteria, paraBean);
        // The count only serves to skip the select when nothing matches.
        long resultCountInt=actionLogHistoryMapper.countByExample(omsOrderExa);
        if(resultCountInt>0){
            List<ActionLogHistory>  dbListBean =  actionLogHistoryMapper.selectByExample(omsOrderExa);
            resultList = dbListBean;
        }
        return resultList;
    }

    @Override
    public ActionLogHistory getActionLogBeanByPara(ParaSearchActionLogHistory paraBean) throws Exception{
        ActionLogHistory resultBean= null;
        List<ActionLogHistory>  resultList= getActionLogListByPara(paraBean);
        // No order clause is set on this query, so the row taken as first is whichever the
        // database returns first.
        if(resultList!=null && resultList.size()>0){
            resultBean = resultList.get(0);
        }
        return resultBean;
    }

    /**
     * 根据参数分页获取操作日志
     * @param paraBean 请求参数对象
     * @return Pages<ActionLogHistory>
     */
    @Override
    public Pages<ActionLogHistory> getActionLogByPara(ParaSearchActionLogHistory paraBean) throws Exception{
        // Stays null when nothing matches, unlike selectStoreList, which returns an empty page.
        Pages<ActionLogHistory> returnBean = null;

        ActionLogHistoryExample storeExa = new ActionLogHistoryExample();
        ActionLogHistoryExample.Criteria criteria = storeExa.createCriteria();
        getSearchData(criteria, paraBean);
        List<ResultActionLog> resultList = null;
        ResultActionLog resultBean = null;
        List<ActionLogHistory> dbListBean = null ;

        long resultCountInt=actionLogHistoryMapper.countByExample(storeExa);
        if(resultCountInt>0){
            if(paraBean.getCurrent_page()<=0)
                paraBean.setCurrent_page(1);
            // A page size outside 1..10 becomes 10, so 0 or 25 give 10 while 5 is kept; the
            // caller's bean is changed in place.
            if(paraBean.getPage_size()<=0 || paraBean.getPage_size()>10)
                paraBean.setPage_size(10);
            returnBean=new Pages<ActionLogHistory>();
            returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(),resultCountInt);
            // The offset is read from Pages after paging() has run, and descending action_id puts
            // the highest ids first.
            storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());
            storeExa.setOrderByClause("action_id desc");
            dbListBean= actionLogHistoryMapper.selectByExample(storeExa);
            resultList = new ArrayList<ResultActionLog>();
            returnBean.setList(dbListBean);
        }

        return returnBean;
    }

    /**
     * 订单搜索sql拼接
     */
    private void getSearchData(ActionLogHistoryExample.Criteria criteria, ParaSearchActionLogHistory paraBean) {
        // Adds one AND condition per filled field of paraBean; null values and blank or
        // whitespace-only strings add nothing, so an empty bean matches every row.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(StringUtils.isNotBlank(paraBean.getOrderNo())){//订单编号
                // The order number is matched as a substring anywhere in the action note, not as
                // an exact value.
                criteria.andActionNoteLike("%"+paraBean.getOrderNo()+"%");
            }
            if(StringUtils.isNotBlank(paraBean.getMasterOrderSn())){//主订单编号
                criteria.andMasterOrderSnEqualTo(paraBean.getMasterOrderSn());
            }
            if(paraBean.getActionId() != null){
                criteria.andActionIdEqualTo(paraBean.getActionId());
            }
            if(StringUtils.isNotBlank(paraBean.getActionName())){
                criteria.andActionNameEqualTo(paraBean.getActionName());
            }
            if(paraBean.getType() != null){
                criteria.andTypeEqualTo(paraBean.getType());
            }
            if(StringUtils.isNotBlank(paraBean.getMethod())){
                criteria.andMethodEqualTo(paraBean.getMethod());
            }
            if(paraBean.getStatus() != null){
                criteria.andStatusEqualTo(paraBean.getStatus());
            }
            if(paraBean.getInvokeStatus() != null){
                criteria.andInvokeStatusEqualTo(paraBean.getInvokeStatus());
            }
            // The creation-time range is applied only when both bounds are given, and both ends
            // are inclusive; a single bound on its own is ignored.
            if(StringUtils.isNotBlank(paraBean.getOrderTimeFrom())&&StringUtils.isNotBlank(paraBean.getOrderTimeTo())){//订单创建时间
                criteria.andCreateTimeGreaterThanOrEqualTo(sdf.parse(paraBean.getOrderTimeFrom()));
                criteria.andCreateTimeLessThanOrEqualTo(sdf.parse(paraBean.getOrderTimeTo()));

            }
        } catch (Exception e) {
            // A bound not in yyyy-MM-dd HH:mm:ss form makes parse throw, and callers receive it as
            // IllegalArgumentException with the same message.
            throw new IllegalArgumentException(e.getMessage(), e);

        }
    }
}
