/*
 * Reconciles service orders against their settlement rows and unbilled codes, then writes the
 * figures back to the orders in batches. debit reads three data sets page by page into memory: the
 * orders to process, every settlement row and every code with isInvoice "0". The settlement rows
 * and codes are grouped by OMS order number and joined to each order. This yields the summed
 * settle price, the verified quantity, the unbilled quantity and amount, and a consistency flag.
 * run() only starts debit on a background thread. The injected mappers and services are the only
 * state the methods share.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceOrderSettleJdService;
import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.dao.ssp.OmsOrderCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.po.OmsOrderCode;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.SettleOrg;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The only fields are the injected collaborators and a constant. Each debit call builds its own
 * lists and maps, so separate calls share no working data.
 */
@Service("jdThread")
public class JdThread {

    @Resource
    private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

    @Autowired
    private ServiceOrderSettleJdService serviceOrderSettleJdService;

    @Resource
    private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

    @Autowired
    private SettleOrgService settleOrgService;
    @Autowired
    private OmsOrderCodeSynMapper omsOrderCodeSynMapper;

    /**
     * Page size for all three paged reads. Page i starts at offset (i - 1) * PER_PAGE, so page 2
     * starts at row 10000.
     */
    public static final int PER_PAGE = 10000;

    /**
     * Each call starts its own thread, so two calls run two debit passes side by side.
     */
    public void run(){
        // debit runs on a new plain thread with an empty parameter map. run() returns at once, the
        // boolean result is dropped, and an exception ends only that thread.
        Thread t = new Thread() {
            public void run() {
                Map<String, Object> paramMap = new HashMap<String, Object>();
                debit(paramMap);
            }
        };
        t.start();
    }

    /**
     * paramMap is the filter for both the order count and the order pages, and it is changed in
     * place: pageStart and pageSize are added, so a caller's own map holds them afterwards. Every
     * return path gives true, and an exception from any mapper propagates to the caller.
     */
    public boolean debit(Map<String, Object> paramMap){
        List<ServiceOrderBean> resultList = new ArrayList<>();
        List<ServiceOrderBean> dbList = null;
        // The count runs before any paging key is put in the map, so it uses the same filter as
        // the page reads.
        int totalRecord = serviceOrderGoodsBeanMapper.selectAllByServiceOrderCountDebit(paramMap);

        if (totalRecord == 0) {
            return true;

        } else {
            // The count only sizes the list. If rows change between the count and the page reads,
            // dbList simply holds whatever the pages return.
            dbList = new ArrayList<ServiceOrderBean>(totalRecord);
            // Ceiling division: 25001 rows with PER_PAGE 10000 give 3 pages. Every page is held in
            // memory before processing starts.
            int maxPage = totalRecord % PER_PAGE == 0 ? totalRecord / PER_PAGE
                    : totalRecord / PER_PAGE + 1;
            for (int i = 1; i <= maxPage; i++) {
                // The order mapper reads "pageStart"/"pageSize", while the settlement and code
                // mappers below read "startNum"/"perPageRecord".
                paramMap.put("pageStart", (i - 1) * PER_PAGE);
                paramMap.put("pageSize", PER_PAGE);
                List<ServiceOrderBean> settleList = serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJdDebit(paramMap);
                // A null or empty page is skipped and the loop goes on to the next one.
                if (settleList != null && settleList.size() > 0) {
                    dbList.addAll(settleList);
                }
            }

            // dbList is never null at this point, so only emptiness matters. With no rows loaded,
            // control falls through to the final return.
            if (dbList != null && dbList.size() > 0) {

                Map<String,String> orgMap = new HashMap<>();
                Map<String,List<ServiceOrderSettleJd>> settleJdMap = new HashMap<>();
                Map<String,List<OmsOrderCode>> codeMap = new HashMap<>();
                SettleOrg paraBean = new SettleOrg();
                // An empty SettleOrg bean is passed as the filter, and the result becomes the
                // name-to-code lookup used when building each order's result.
                List<SettleOrg> settleOrgList = settleOrgService.selectByList(paraBean);
                for(SettleOrg settleOrg : settleOrgList){
                    // When organisation names repeat, the code of the last one listed is kept.
                    orgMap.put(settleOrg.getOrgName(),settleOrg.getOrgCode());
                }
                new ServiceOrderSettleJd();
                // orgParaMap carries no filter keys, only the paging keys added in the loop below.
                Map<String, Object> orgParaMap = new HashMap<String, Object>();
                // 总数
                int totalRecord1 = serviceOrderSettleJdService
                        .selectServiceOrderSettleJdCntByParams(orgParaMap);

                // With no settlement rows nothing is updated and the method still returns true.
                // A code count of zero still updates the orders, with nothing unbilled.
                if (totalRecord1 == 0) {
                    return true;
                } else {
                    // 分页
                    List<ServiceOrderSettleJd> jdList = new ArrayList<ServiceOrderSettleJd>(totalRecord1);
                    // Same ceiling division as the order pages, applied to the settlement count.
                    int maxPage1 = totalRecord1 % PER_PAGE == 0 ? totalRecord1
                            / PER_PAGE : totalRecord1 / PER_PAGE + 1;
                    for (int i = 1; i <= maxPage1; i++) {
                        orgParaMap.put("startNum", (i - 1) * PER_PAGE);
                        orgParaMap.put("perPageRecord", PER_PAGE);
                        List<ServiceOrderSettleJd> settleList = serviceOrderSettleJdService
                                .selectServiceOrderSettleJdListByParams(orgParaMap);
                        if (settleList != null && settleList.size() > 0) {
                            jdList.addAll(settleList);
                        }
                    }
                    // jdList is never null. If every page came back empty, no order is grouped and
                    // nothing is updated.
                    if (jdList != null && jdList.size() > 0) {

                        // Groups settlement rows by OMS order number, since one order may have
                        // several rows.
                        for(ServiceOrderSettleJd settleJd : jdList){
                            if(!settleJdMap.containsKey(settleJd.getOmsOrderSn())){
                                List<ServiceOrderSettleJd> tempSettleJdList = new ArrayList<>();
                                tempSettleJdList.add(settleJd);
                                settleJdMap.put(settleJd.getOmsOrderSn(),tempSettleJdList);
                            }else{
                                List<ServiceOrderSettleJd> tempSettleJdList = settleJdMap.get(settleJd.getOmsOrderSn());
                                tempSettleJdList.add(settleJd);
                                settleJdMap.put(settleJd.getOmsOrderSn(),tempSettleJdList);
                            }
                        }

                        Map<String, Object> orgParaMap1 = new HashMap<String, Object>();
                        // Only codes with isInvoice "0" are loaded, so codeMap holds each order's
                        // unbilled codes.
                        orgParaMap1.put("isInvoice","0");
                        // 总数
                        int totalRecord2 = omsOrderCodeSynMapper.selectOmsOrderCodeCntByParams(orgParaMap1);

                        {
                            // 分页
                            List<OmsOrderCode> jdList1 = new ArrayList<OmsOrderCode>(totalRecord2);
                            // When totalRecord2 is 0, maxPage2 is 0, the loop is skipped and
                            // jdList1 stays empty.
                            int maxPage2 = totalRecord2 % PER_PAGE == 0 ? totalRecord2
                                    / PER_PAGE : totalRecord2 / PER_PAGE + 1;
                            for (int i = 1; i <= maxPage2; i++) {
                                orgParaMap1.put("startNum", (i - 1) * PER_PAGE);
                                orgParaMap1.put("perPageRecord", PER_PAGE);
                                List<OmsOrderCode> settleList = omsOrderCodeSynMapper
                                        .selectOmsOrderCodeListByParams(orgParaMap1);
                                if (settleList != null && settleList.size() > 0) {
                                    jdList1.addAll(settleList);
                                }
                            }
                            // jdList1 is never null, so orders are processed even when there are
                            // no unbilled codes at all.
                            if (jdList1 != null) {

                                for(OmsOrderCode settleJd : jdList1){
                                    // Codes are grouped by OMS order number in the same way as the
                                    // settlement rows.
                                    if(!codeMap.containsKey(settleJd.getOmsOrderSn())){
                                        List<OmsOrderCode> tempSettleJdList = new ArrayList<>();
                                        tempSettleJdList.add(settleJd);
                                        codeMap.put(settleJd.getOmsOrderSn(),tempSettleJdList);
                                    }else{
                                        List<OmsOrderCode> tempSettleJdList = codeMap.get(settleJd.getOmsOrderSn());
                                        tempSettleJdList.add(settleJd);
                                        codeMap.put(settleJd.getOmsOrderSn(),tempSettleJdList);
                                    }
                                }

                                // Each order looks up its settlement rows and codes by order
                                // number. Orders that share a number get the same grouped data.
                                for(ServiceOrderBean serviceOrderBean : dbList){
                                    String omsOrderSnTemp = serviceOrderBean.getOmsOrderSn();
                                    List<ServiceOrderSettleJd> settleJdList = settleJdMap.get(omsOrderSnTemp);
                                    // Orders without any settlement row produce no result and are
                                    // not updated.
                                    if(settleJdList != null && settleJdList.size() >0){
                                        // A fresh bean carries only the fields the batch update
                                        // writes, keyed by omsOrderSn.
                                        ServiceOrderBean tempServiceOrderBean = new ServiceOrderBean();
                                        String orgName = "";
                                        String orgCode = "";
                                        BigDecimal cost = new BigDecimal(0);
                                        // cost sums every settlePrice, while orgName and orgCode
                                        // come from the last row. A name missing from orgMap gives
                                        // a null code.
                                        for(ServiceOrderSettleJd settleJd : settleJdList){
                                            orgName = settleJd.getOrgName();
                                            cost = cost.add(settleJd.getSettlePrice());
                                            orgCode = orgMap.get(orgName);
                                        }

                                        int unbilledQty = 0;
                                        BigDecimal unbilledAmount = new BigDecimal(0);

                                        List<OmsOrderCode> codeList = codeMap.get(omsOrderSnTemp);
                                        // Orders with no unbilled codes keep quantity 0 and amount
                                        // 0.
                                        if(codeList != null && codeList.size() >= 0){
                                            // The unbilled quantity is the number of unbilled
                                            // codes found for this order, for example 1 when one
                                            // code has isInvoice "0".
                                            unbilledQty = codeList.size();
                                            // Unbilled amount = serviceAmount * unbilledQty / qty,
                                            // e.g. 300 * 1 / 3 = 100, rounded to the scale of
                                            // serviceAmount. A zero qty leaves the amount 0.
                                            if (serviceOrderBean.getQty().shortValue() != 0) {
                                                BigDecimal serviceAmount = serviceOrderBean.getServiceAmount();
                                                // The quotient keeps the scale of serviceAmount with
                                                // HALF_UP rounding. For example, serviceAmount
                                                // 100.00, qty 3 and 2 unbilled codes give 200.00 / 3
                                                // = 66.67.
                                                unbilledAmount = unbilledAmount.add(serviceAmount.multiply(new BigDecimal(unbilledQty)).divide(new BigDecimal(serviceOrderBean.getQty().shortValue()), serviceAmount.scale(), RoundingMode.HALF_UP));
                                            }
                                        }
                                        tempServiceOrderBean.setUnbilledQty(unbilledQty);
                                        tempServiceOrderBean.setUnbilledAmount(unbilledAmount);

                                        // Each settlement row counts as one verified item.
                                        int verificationQty = settleJdList.size();
                                        // Verified amount is the settlement total computed above,
                                        // not the order's own amount.
                                        tempServiceOrderBean.setSettlePrice(cost);
                                        tempServiceOrderBean.setVerificationQty(verificationQty);
                                        tempServiceOrderBean.setOrgCode(orgCode);
                                        tempServiceOrderBean.setOrgName(orgName);
                                        tempServiceOrderBean.setOmsOrderSn(omsOrderSnTemp);
                                        tempServiceOrderBean.setLastUpdateName("admin");

                                        // Example: 3 settlement rows totalling 300, one unbilled
                                        // code at 100, and 2 invoiced items for 200 give qty 3 and
                                        // amount 300, so the order is consistent (1). Amounts are
                                        // compared as exact decimal values.
                                        int qty = tempServiceOrderBean.getUnbilledQty() + serviceOrderBean.getInvoiceQty();
                                        // The invoiced quantity and amount come from the queried
                                        // order row, and the unbilled parts come from the codes.
                                        BigDecimal amount = tempServiceOrderBean.getUnbilledAmount().add(serviceOrderBean.getInvoiceAmount());
                                        //核减商品数和待开票商品数相等，核减金额和待开票金额相等  则一致
                                        if(verificationQty != qty || cost.compareTo(amount) != 0){
                                            // Either a quantity or an amount mismatch marks the
                                            // order inconsistent. For example, 3 settlement rows
                                            // against 2 unbilled plus invoiced items gives 0.
                                            tempServiceOrderBean.setIsConsistent((byte)0);
                                        }else{
                                            tempServiceOrderBean.setIsConsistent((byte)1);
                                        }
                                        // Only orders that had at least one settlement row reach
                                        // resultList.
                                        resultList.add(tempServiceOrderBean);
                                    }
                                }

                                //修改本地核减信息
                                if (null != resultList && resultList.size() > 0) {
                                    //本地数据批量更新核减信息
                                    if (null != resultList && resultList.size() > 0) {
                                        //批量更新条数限制
                                        int pointsDataLimit = 500;
                                        // 总数
                                        Integer size = resultList.size();
                                        //判断是否有必要分批
                                        if (pointsDataLimit < size) {
                                            // part is the number of full batches. 1234 results
                                            // give 2 batches of 500, with the remaining 234 sent
                                            // afterwards; exactly 1000 leaves nothing over.
                                            int part = size / pointsDataLimit;//分批数
                                            // The batch split is printed to standard output, not
                                            // to a logger.
                                            System.out.println("共有 ： " + size + "条，！ 分为 ：" + part + "批");
                                            // Runs part times. Each pass sends the first 500 rows
                                            // and then removes them, so rows are written in their
                                            // original order.
                                            for (int i = 0; i < part; i++) {
                                                //1 每500条数据一批
                                                List<ServiceOrderBean> listPage = resultList.subList(0,
                                                        pointsDataLimit);
                                                // The subList view is sent before the clear removes
                                                // those 500 rows from resultList, so each pass
                                                // starts again at index 0.
                                                serviceOrderBeanSynMapper.updateBatchServiceOrderBySnJd(listPage);
                                                //2 剔除已处理的数据
                                                resultList.subList(0, pointsDataLimit).clear();
                                            }
                                            // Sends the leftover rows below 500. It is skipped
                                            // when size is an exact multiple of 500.
                                            if (!resultList.isEmpty()) {
                                                //3 处理剩余数据
                                                serviceOrderBeanSynMapper.updateBatchServiceOrderBySnJd(resultList);
                                            }
                                        } else {
                                            // Covers 500 rows or fewer in a single call. Exactly
                                            // 500 lands here because the check above is a strict
                                            // less-than.
                                            serviceOrderBeanSynMapper.updateBatchServiceOrderBySnJd(resultList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached after the update, and also when there were no settlement rows or no
                // results to write.
                return true;

            }
        }
        // Reached when the order count was nonzero but every order page came back empty.
        return true;
    }


}
