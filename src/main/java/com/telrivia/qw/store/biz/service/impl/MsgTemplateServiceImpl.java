/*
 * Reads and maintains SMS template rows for administration screens. Query methods turn the
 * non-null fields of a MsgTemplateBean into criteria through getSearchData, count the matches
 * first, and only then select rows with their large columns. Write methods gate on the id or
 * msgCode and report success from the affected row count. selectByMsgCode reads through the
 * separate Syn mapper, the same lookup MsgServiceImpl uses to build message text.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.MsgTemplateService;
import com.telrivia.qw.store.dao.pbuser.MsgTemplateBeanMapper;
import com.telrivia.qw.store.dao.pbuser.MsgTemplateBeanSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.UtilDate;
import com.telrivia.qw.store.po.user.MsgTemplateBean;
import com.telrivia.qw.store.po.user.MsgTemplateBeanExample;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 短信模板管理操作处理Service Impl实现
 */
@Service("msgTemplateService")
public class MsgTemplateServiceImpl implements MsgTemplateService {

    private Logger log = LoggerFactory.getLogger(MsgTemplateServiceImpl.class);

    @Resource
    MsgTemplateBeanMapper msgTemplateBeanMapper;

    @Resource
    MsgTemplateBeanSynMapper msgTemplateBeanSynMapper;

    @Override
    public Pages<MsgTemplateBean> getMsgTemplateByPara(MsgTemplateBean paraBean) throws Exception {
        long start = System.currentTimeMillis();
        Pages<MsgTemplateBean> returnBean = null;
        MsgTemplateBeanExample storeExa = new MsgTemplateBeanExample();
        MsgTemplateBeanExample.Criteria criteria = storeExa.createCriteria();
        //判断整理查询条件
        getSearchData(criteria, paraBean);
        List<MsgTemplateBean> dbListBean = null;
        // With no matches the method returns null rather than an empty page, and the page fields
        // of paraBean stay as given.
        long resultCountInt = msgTemplateBeanMapper.countByExample(storeExa);
        if (resultCountInt > 0) {
            //整理分页数据 进行分页操作
            if (paraBean.getCurrent_page() <= 0) {
                paraBean.setCurrent_page(1);
            }
            // Clamps the caller's bean in place: page_size 0 or 50 becomes 10 and current_page 0
            // becomes 1, so at most ten rows come back per page.
            if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
                paraBean.setPage_size(10);
            }

            returnBean = new Pages<MsgTemplateBean>();
            returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
            // The offset comes from Pages.paging, the row limit reuses the clamped page size, and
            // rows come back newest first by create_date.
            storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());
            //整理排序字段
            storeExa.setOrderByClause("create_date desc");
            dbListBean = msgTemplateBeanMapper
                    .selectByExampleWithBLOBs(storeExa);
            returnBean.setList(dbListBean);
        }
        long end = System.currentTimeMillis();
        // Elapsed time is logged in whole seconds by integer division, so 1500 ms shows as 1.
        log.info("******************运行时间:" + (end - start) / 1000);
        return returnBean;
    }

    @Override
    public List<MsgTemplateBean> getMsgTemplateListByPara(
            MsgTemplateBean paraBean) throws Exception {
        List<MsgTemplateBean> resultList = null;
        if (paraBean == null) {
            // A null bean and zero matches both give null, not an empty list; no ordering or limit
            // is applied here.
            return resultList;
        }
        MsgTemplateBeanExample storeExa = new MsgTemplateBeanExample();
        MsgTemplateBeanExample.Criteria criteria = storeExa.createCriteria();
        //判断整理查询条件
        getSearchData(criteria, paraBean);
        long resultCountInt = msgTemplateBeanMapper.countByExample(storeExa);
        if (resultCountInt > 0) {
            resultList = msgTemplateBeanMapper.selectByExampleWithBLOBs(storeExa);
        }
        return resultList;
    }

    @Override
    public MsgTemplateBean getMsgTemplateBeanByPrimaryKey(int id)
            throws Exception {
        MsgTemplateBean dbBean = msgTemplateBeanMapper.selectByPrimaryKey(id);
        return dbBean;
    }

    @Override
    public MsgTemplateBean getMsgTemplateBeanByPara(MsgTemplateBean paraBean)
            throws Exception {
        MsgTemplateBean resultBean = null;
        List<MsgTemplateBean> resultList = getMsgTemplateListByPara(paraBean);
        if (resultList != null && resultList.size() > 0) {
            // Returns the first match of a query with no order clause. With several matches, which
            // is possible because msgCode is a LIKE filter, the row returned is not fixed.
            resultBean = resultList.get(0);
        }
        return resultBean;
    }

    @Override
    public boolean updateMsgTemplateByPara(MsgTemplateBean paraBean)
            throws Exception {
        // Only positive ids are updated, and updateByPrimaryKeySelective writes only the non-null
        // fields of paraBean.
        if (paraBean != null && paraBean.getMsgId() != null && paraBean.getMsgId() > 0) {
            int updateCount = msgTemplateBeanMapper.updateByPrimaryKeySelective(paraBean);
            if (updateCount > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean addMsgTemplate(MsgTemplateBean paraBean) throws Exception {
        if (paraBean != null && !StringUtils.isBlank(paraBean.getMsgCode())) {
            paraBean.setLastUpdateTime(UtilDate.getDate());
            int updateCount = msgTemplateBeanMapper.insertSelective(paraBean);
            // Succeeds only when exactly one row is inserted; lastUpdateTime is overwritten with
            // the current date whatever the caller set.
            if (updateCount == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean delMsgTemplate(MsgTemplateBean paraBean) throws Exception {
        if (paraBean != null && paraBean.getMsgId() != null) {
            // Removal is a selective update by primary key, so the fields the caller set decide
            // its effect. Unlike update, any non-null id including 0 is accepted.
            int updateCount = msgTemplateBeanMapper.updateByPrimaryKeySelective(paraBean);
            if (updateCount > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 整理短信模板查询条件
     *
     * @param criteria
     * @param paraBean
     */
    private void getSearchData(MsgTemplateBeanExample.Criteria criteria, MsgTemplateBean paraBean) {
        if (paraBean.getMsgId() != null) {
            criteria.andMsgIdEqualTo(paraBean.getMsgId());
        }
        if (paraBean.getStatus() != null) {
            criteria.andStatusEqualTo(paraBean.getStatus());
        }
        if (StringUtils.isNotBlank(paraBean.getMsgCode())) {
            // Code and name match as substrings; e.g. msgCode "ServiceTime" matches
            // selectServiceTimeToStore. Blank values add no condition, so an all-null bean matches
            // every row.
            criteria.andMsgCodeLike("%" + paraBean.getMsgCode() + "%");
        }
        if (StringUtils.isNotBlank(paraBean.getMsgName())) {
            criteria.andMsgNameLike("%" + paraBean.getMsgName() + "%");
        }
    }

    /**
     * 根据msgCode进行查询
     *
     * @param msgCode
     * @return
     */
    @Override
    public MsgTemplateBean selectByMsgCode(String msgCode) {
        return msgTemplateBeanSynMapper.selectByMsgCode(msgCode);
    }
}
