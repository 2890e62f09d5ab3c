/*
 * Spring service for organisation (机构) records. The paged search builds Example criteria, counts
 * matches with SettleOrgMapper, normalizes the page values and fetches one page. Insert, lookup by
 * code or name, update by code and list queries are single mapper calls, and the write methods
 * always return true.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.dao.ssp.SettleOrgMapper;
import com.telrivia.qw.store.dao.ssp.SettleOrgSynMapper;
import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.SettleOrgExample;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 机构信息业务实现
 */
@Service("settleOrgService")
public class SettleOrgServiceImpl implements SettleOrgService {

    @Resource
    private SettleOrgMapper settleOrgMapper;

    @Resource
    private SettleOrgSynMapper settleOrgSynMapper;

    /**
     * 查询机构信息List
     * 
     * @param paraBean 搜索内容
     * @return
     */
    @Override
    public Pages<SettleOrg> getSettleOrgByPara(SettleOrg paraBean) {
    	Pages<SettleOrg> returnBean = null;
    	
    	SettleOrgExample storeExa = new SettleOrgExample();
    	com.telrivia.qw.store.po.SettleOrgExample.Criteria criteria = storeExa.createCriteria();
    	
    	getSearchData(criteria,paraBean);

    	List<SettleOrg> dbListBean = null;

        // When nothing matches, the method returns null rather than an empty page.
        long resultCountInt = settleOrgMapper.countByExample(storeExa);
        
        if (resultCountInt > 0) {
            // The normalized values are written back into paraBean: a page below 1 becomes 1, and
            // a size outside 1..10 becomes 10.
            if (paraBean.getCurrent_page() <= 0) {
                paraBean.setCurrent_page(1);
            }
            if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
                paraBean.setPage_size(10);
            }

            returnBean = new Pages<SettleOrg>();
            returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);

            storeExa.limit(returnBean.getStartPosition(),paraBean.getPage_size() );
            // No order clause is set, so page contents follow database order.
            dbListBean = settleOrgMapper.selectByExample(storeExa);
 
            returnBean.setList(dbListBean);
        } 
        
        return returnBean;
    }

    /**
     * 插入机构信息
     * 
     * @param record
     * @return
     */
    @Override
    public boolean insertSelective(SettleOrg record) {

        // Only the non-null fields of record are inserted, and the mapper result is ignored, so
        // the method always reports success.
        settleOrgMapper.insertSelective(record);

        return true;
    }

    /**
     * 根据机构code查询机构信息
     * 
     * @param orgCode
     * @return
     */
    @Override
    public SettleOrg selectByOrgCode(String orgCode) {

        return settleOrgSynMapper.selectByOrgCode(orgCode);
    }

    /**
     * 根据机构name查询机构信息
     * 
     * @param orgName
     * @return
     */
    @Override
    public SettleOrg selectByOrgName(String orgName) {

        return settleOrgSynMapper.selectByOrgName(orgName);
    }

    /**
     * 根据机构code修改机构信息
     * 
     * @param paraBean
     * @return
     */
    @Override
    public boolean updateOrg(SettleOrg paraBean) {

        // The row is matched by org code; the update count is discarded and true is returned
        // regardless.
        settleOrgSynMapper.updateByOrgCode(paraBean);

        return true;
    }
    /**
     * 根据条件查询机构信息列表
     * 
     * @param paraBean
     * @return
     */
    @Override
    public List<SettleOrg> selectByList(SettleOrg paraBean) {

        return settleOrgSynMapper.selectByList(paraBean);
    }

    /**
     * 获取查询条件
     * 
     * @param criteria
     * @param paraBean
     */
	private void getSearchData(com.telrivia.qw.store.po.SettleOrgExample.Criteria criteria, SettleOrg paraBean) {
		// orgId is an exact match. Name and code are substring matches: "abc" becomes "%abc%". Any
		// "%" or "_" in the input is passed through unescaped and acts as a LIKE wildcard.
		if (paraBean.getOrgId() != null) {
            criteria.andOrgIdEqualTo(paraBean.getOrgId());
        }
		
		if (StringUtils.isNotBlank(paraBean.getOrgName())) {
            criteria.andOrgNameLike("%" + paraBean.getOrgName() +"%");
        }
		
		if (StringUtils.isNotBlank(paraBean.getOrgCode())) {
            criteria.andOrgCodeLike("%" + paraBean.getOrgCode() + "%");
        }
	}


}
