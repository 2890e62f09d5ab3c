/*
 * Spring service for JD service order settlement split (分账) records. The batch insert, update and
 * delete methods and the lookup methods pass straight to ServiceOrderSettleJdSynMapper. The batch
 * methods discard the mapper result and always return true. getServiceOrderSettleByPara alone uses
 * the generated mapper: it filters by sales order number, counts matches, normalizes the page
 * values and fetches one page.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceOrderSettleJdService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderSettleJdMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderSettleJdSynMapper;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.ServiceOrderSettleJdExample;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 京东服务单分账业务实现
 */
@Service("serviceOrderSettleJdService")
public class ServiceOrderSettleJdServiceImpl implements ServiceOrderSettleJdService {

    @Resource
    private ServiceOrderSettleJdMapper serviceOrderSettleJdMapper;

    @Resource
    private ServiceOrderSettleJdSynMapper serviceOrderSettleJdSynMapper;

    /**
     * 批量删除
     * 
     * @param recordList
     * @return
     */
    @Override
    public boolean deleteBatch(List<ServiceOrderSettleJd> recordList) {

        // The mapper result is not checked, so true is returned even when nothing was deleted; the
        // other batch methods below behave the same way.
        serviceOrderSettleJdSynMapper.deleteBatch(recordList);

        return true;
    }
    /**
     * 批量删除多个
     * @param recordList
     * @return
     */
    @Override
    public boolean deleteBatchList(List<ServiceOrderSettleJd> recordList) {

        serviceOrderSettleJdSynMapper.deleteBatchList(recordList);

        return true;
    }	
    /**
     * 批量修改多个
     * @param recordList
     * @return
     */
    @Override
    public boolean updateBatchList(List<ServiceOrderSettleJd> recordList) {

        serviceOrderSettleJdSynMapper.updateBatchList(recordList);

        return true;
    }
    /**
     * 批量插入多个
     * @param recordList
     * @return
     */
    @Override
    public boolean insertBatch(List<ServiceOrderSettleJd> recordList) {

    	serviceOrderSettleJdSynMapper.insertBatch(recordList);

        return true;
    }
    /**
     * 根据bean查询一个
     * @param record
     * @return
     */
    @Override
    public ServiceOrderSettleJd selectServiceOrderSettleJd(ServiceOrderSettleJd record) {

        return serviceOrderSettleJdSynMapper.selectServiceOrderSettleJd(record);
    }
    /**
     * 根据销售单号查询分账列表
     * @param omsOrderSn
     * @return
     */
    @Override
    public List<ServiceOrderSettleJd> selectServiceOrderSettleJdList(String omsOrderSn) {

        return serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdList(omsOrderSn);
    }
    
    /**
     * 查询京东分账信息
     * 
     * @param record
     * @return
     */
    @Override
    public List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByBean(ServiceOrderSettleJd record) {

		return serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdListByBean(record);
	}
    
    /**
     * 查询京东分账信息
     * 
     * @param param
     * @return
     */
    @Override
    public List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByParams(Map<String, Object> param) {

		return serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdListByParams(param);
	}

    /**
     * 查询京东分账信息记录数
     * 
     * @param param
     * @return
     */
	@Override
	public int selectServiceOrderSettleJdCntByParams(Map<String, Object> param) {
		return serviceOrderSettleJdSynMapper.selectServiceOrderSettleJdCntByParams(param);
	}
	
	 /**
     * 查询京东分账信息List
     * 
     * @param paraBean 搜索内容
     * @return
     */
    @Override
    public Pages<ServiceOrderSettleJd> getServiceOrderSettleByPara(ServiceOrderSettleJd paraBean) throws Exception {
    	Pages<ServiceOrderSettleJd> returnBean = null;
    	
    	ServiceOrderSettleJdExample storeExa = new ServiceOrderSettleJdExample();
    	com.telrivia.qw.store.po.ServiceOrderSettleJdExample.Criteria criteria = storeExa.createCriteria();
    	
    	// Only the sales order number is used as a filter; when it is blank, every settlement
    	// record matches.
    	getSearchData(criteria,paraBean);

    	List<ServiceOrderSettleJd> dbListBean = null;

        // When nothing matches, the method returns null rather than an empty page.
        long resultCountInt = serviceOrderSettleJdMapper.countByExample(storeExa);
        
        if (resultCountInt > 0) {
            // The normalized values are written back into paraBean: a page below 1 becomes 1, and
            // a size outside 1..10 becomes 10 (for example, 0 becomes 10).
            if (paraBean.getCurrent_page() <= 0) {
                paraBean.setCurrent_page(1);
            }
            if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
                paraBean.setPage_size(10);
            }

            returnBean = new Pages<ServiceOrderSettleJd>();
            returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);

            // No order clause is set, so rows on each page follow database order, unlike the
            // service order page, which sorts by create_time.
            storeExa.limit(returnBean.getStartPosition(),paraBean.getPage_size() );
            dbListBean = serviceOrderSettleJdMapper.selectByExample(storeExa);
 
            returnBean.setList(dbListBean);
        } 
        
        return returnBean;
    }
    /**
     * 获取查询条件
     * 
     * @param criteria
     * @param paraBean
     */
	private void getSearchData(com.telrivia.qw.store.po.ServiceOrderSettleJdExample.Criteria criteria,
			ServiceOrderSettleJd paraBean) {

		// A null, empty or whitespace-only order number adds no condition.
		if (StringUtils.isNotBlank(paraBean.getOmsOrderSn())) {
            criteria.andOmsOrderSnEqualTo(paraBean.getOmsOrderSn());
        }
	}

}
