/*
 * Serves validation-code records in three ways. The paged view counts matches, clamps the page to
 * at least 1 with a fixed size of 10, and loads the slice. It then copies allot, WMS and cancel
 * statuses from service orders, which are looked up by order number in one batch query. The export
 * path reads every match in chunks of PER_PAGE rows. The batch update parses a JSON array and
 * writes it through the mapper in groups of at most 500, logging and reporting failure on any
 * exception.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.ValidationCodeService;
import com.telrivia.qw.store.dao.ssp.OmsOrderValidationCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.common.ValidationCodeJd;
import com.telrivia.qw.store.pojo.common.ValidationCodeJdStatusResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("validationCodeService")
public class ValidationCodeServiceImpl implements ValidationCodeService {
    @Autowired
    OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;
    @Autowired
    ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;
    @Autowired
    private ActionLogService actionLogService;
    /**
     * Chunk size for the export loop only; the paged view uses 10.
     */
    public static final int PER_PAGE = 10000;
    @Override
    public Pages<OmsOrderValidationCode> selectByValidationCode(OmsOrderValidationCode serviceOrderBean, Map<String, Object> paramMap){
        Pages<OmsOrderValidationCode> returnBean = new Pages<OmsOrderValidationCode>();
        // 查询数据库
        List<OmsOrderValidationCode> dbList = null;
        // 查询总记录数
        int resultCountInt = omsOrderValidationCodeSynMapper.selectPageCntByParam(paramMap);
        // With no matches, the returned Pages has no list set and paramMap gets no paging keys.
        if (resultCountInt > 0) {
            // 检查分页信息
            returnBean = new Pages<OmsOrderValidationCode>();
            // 检查当前页信息
            if (serviceOrderBean.getCurrent_page() < 1) {
                serviceOrderBean.setCurrent_page(1);
            }
            serviceOrderBean.setPage_size(10);
            returnBean.paging(serviceOrderBean.getCurrent_page(), serviceOrderBean.getPage_size(), resultCountInt);
            // 页查询
            paramMap.put("pageStart", (serviceOrderBean.getCurrent_page() - 1) * serviceOrderBean.getPage_size());
            paramMap.put("pageSize", serviceOrderBean.getPage_size());
            // 查询数据库
            dbList = omsOrderValidationCodeSynMapper.selectPageAllByParam(paramMap);
            Map<String,Object> serviceOrderMap = new HashMap<String,Object>();
            Map<String,ServiceOrderBean> map = new HashMap<String,ServiceOrderBean>();
            List<String> list = new ArrayList();
            // Order numbers of the page's rows are gathered so that service orders are fetched in
            // a single query rather than one per row.
            for(OmsOrderValidationCode tmpOrder : dbList){
                list.add(tmpOrder.getOmsOrderSn());
            }
            serviceOrderMap.put("list",list);
            List<ServiceOrderBean> resultList = serviceOrderGoodsBeanMapper.selectServiceOrderByList(serviceOrderMap);
            for (ServiceOrderBean tempServiceOrderBean :resultList) {
                // The map is keyed by order number, so a duplicate order number keeps the last
                // service order returned.
                map.put(tempServiceOrderBean.getOmsOrderSn(),tempServiceOrderBean);
            }
            for(OmsOrderValidationCode omsOrderValidationCode : dbList){
                ServiceOrderBean tempServiceOrderBean = map.get(omsOrderValidationCode.getOmsOrderSn());
                // Rows whose order number has no service order keep their allot, WMS and cancel
                // statuses unchanged.
                if(tempServiceOrderBean != null){
                    omsOrderValidationCode.setAllotStatus(tempServiceOrderBean.getAllotStatus());
                    omsOrderValidationCode.setWmsStatus(tempServiceOrderBean.getWmsStatus());
                    omsOrderValidationCode.setCancelStatus(tempServiceOrderBean.getCancelStatus());
                }
            }
            returnBean.setList(dbList);
        }
        return returnBean;
    }
    /**
     * 导出用：逐页查询全部核销码记录
     *
     * @param paramMap
     * @return
     */
    @Override
    public List<OmsOrderValidationCode> selectByValidationCodeDownload(Map<String, Object> paramMap) {
        List<OmsOrderValidationCode> resultList = new ArrayList<OmsOrderValidationCode>();
        // 查询总记录数
        int totalRecord = omsOrderValidationCodeSynMapper.selectPageCntByParam(paramMap);
        // A zero count returns the empty list without touching paramMap.
        if(totalRecord == 0){
            return resultList;
        }
        // This is ceiling division: 25000 rows gives 2 plus 1 = 3 pages, while exactly 20000 gives
        // 2.
        int maxPage = 0;
        if((totalRecord % PER_PAGE) == 0){// 取模
            maxPage = totalRecord / PER_PAGE;
        } else{
            maxPage = totalRecord / PER_PAGE + 1;
        }
        // 每页的查询限制条数
        for (int i = 1; i <= maxPage; i++) {
            // 页查询
            paramMap.put("pageStart", (i - 1) * PER_PAGE);
            paramMap.put("pageSize", PER_PAGE);
            // 查询数据库
            List<OmsOrderValidationCode> logList = omsOrderValidationCodeSynMapper.selectPageAllByParam(paramMap);
            // A null or empty chunk is skipped, and chunks are appended in page order.
            if (logList != null && logList.size() > 0) {
                resultList.addAll(logList);
            }
        }
        return resultList;
    }

    /**
     * Returns a result object rather than throwing, and its flag is true only when parsing and
     * every batch update call finished without an exception.
     */
    @Override
    public ValidationCodeJdStatusResult batchUpdateValidationCode(String param) {
        ValidationCodeJdStatusResult result = new ValidationCodeJdStatusResult();
        try {
            List<ValidationCodeJd> validationCodeList = JsonUtil.toList(param, ValidationCodeJd.class);

            // A null or empty parse result fails with a message and makes no database call.
            if(validationCodeList == null || validationCodeList.size()<=0){
                result.setResult(false);
                result.setExceptionMsg("参数为空");
                return result;
            }
            // 变更
            if (null != validationCodeList
                    && validationCodeList.size() > 0) {
                // 分批量对象
                int pointsDataLimit = 500;
                //size
                Integer size = validationCodeList.size();

                //判断是否有必要分批
                if(pointsDataLimit<size){
                    //分批数
                    int part = size/pointsDataLimit;
                    System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
                    //一批数据
                    List<ValidationCodeJd> listPage;

                    // With 1203 items, part is 2. Each pass sends the first 500 and then clears
                    // that subList view, which removes those items from validationCodeList, so the
                    // next pass starts at the new head. The remaining 203 go out below. With
                    // exactly 1000 items, the list is empty after the loop and nothing more is
                    // sent.
                    for(int i=0;i<part;i++){
                        //尚可分批次的 直接 pointsDataLimit, 不可分批次的 则分批结束 切取 剩余批次
                        listPage = validationCodeList.subList(0, pointsDataLimit);
                        // The view is passed before it is cleared, so the mapper receives the 500
                        // items; clearing first would hand it an empty batch.
                        omsOrderValidationCodeSynMapper.updateBatchValidationCodeJdStatus(listPage);

                        //剔除 出现过的批，以便于循环
                        validationCodeList.subList(0, pointsDataLimit).clear();
                    }
                    if (!validationCodeList.isEmpty()) {
                        omsOrderValidationCodeSynMapper.updateBatchValidationCodeJdStatus(validationCodeList);
                    }
                }else{
                    // Lists of 500 items or fewer, including exactly 500, go in a single call.
                    omsOrderValidationCodeSynMapper.updateBatchValidationCodeJdStatus(validationCodeList);
                }
            }
            result.setResult(true);
            result.setExceptionMsg("");
            return result;
        } catch (Exception e) {
            // Parsing and mapper failures land here: the action log records the exception message,
            // and the caller gets false with a generic message.
            e.printStackTrace();
            // 写日志
            actionLogService.insertLog("OMS_USER", "OMS", "下发JD核销码状态", "下发JD核销码状态失败",
                    "1", "", e.getMessage(), "0", "0", "2");
            result.setResult(false);
            result.setExceptionMsg("数据格式或数据库异常");
            return result;
        }
    }
}
