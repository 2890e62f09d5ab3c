/*
 * Reads service orders and their JD settlement rows through injected mappers, builds derived
 * totals in memory, and writes them back in batches. selectByServiceOrderJd serves one page of
 * orders for display and fills in each order's code count and return number from two follow-up
 * lookups. debit reads every matching order and every settlement row in 5000-row pages, groups the
 * settlements by OMS order number, and stores per-order settled count, amount, unbilled totals,
 * logistics company and a consistency flag. invoice, run directly or on a new thread through run,
 * rolls newly settled quantities and amounts into invoice totals and sets an invoice status per
 * order. It then marks settlement rows as invoiced and updates order-code invoice data, all in
 * 500-row batches. The paramMap passed in is also written to, since paging keys and id lists are
 * put into it before each query.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceOrderJdService;
import com.telrivia.qw.store.biz.service.ServiceOrderSettleJdService;
import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.dao.ssp.OmsOrderCodeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderSettleJdSynMapper;
import com.telrivia.qw.store.po.OmsOrderCode;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.common.Pages;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serviceOrderJdService")
public class ServiceOrderJdServiceImpl implements ServiceOrderJdService{
    @Resource
    private ServiceOrderGoodsBeanMapper   serviceOrderGoodsBeanMapper;
    
    @Autowired
    private ServiceOrderSettleJdService   serviceOrderSettleJdService;
    
    @Resource
    private ServiceOrderBeanSynMapper  serviceOrderBeanSynMapper;
    
    @Resource 
    private ServiceOrderSettleJdSynMapper serviceOrderSettleJdSynMapper;
    
    @Autowired
    private SettleOrgService settleOrgService;
    
    @Autowired
    private OmsOrderCodeSynMapper omsOrderCodeSynMapper;
    
    /**
     * Rows fetched per query when debit and invoice read a whole result set page by page; 12001
     * rows, for example, take three queries.
     */
    public static final int PER_PAGE   = 5000;
    
    @Override
    public Pages<ServiceOrderBean> selectByServiceOrderJd(ServiceOrderBean serviceOrderBean,Map<String,Object> paramMap) {
      //定义返回结果集
      Pages<ServiceOrderBean> returnBean = new Pages<ServiceOrderBean>();
      // Stays null and the returned Pages carries no list when the count is zero.
      List<ServiceOrderBean> dbList = null;
      //查询总数
      int resultCountInt = serviceOrderGoodsBeanMapper.selectAllByServiceOrderCountJd(paramMap);
      // A zero count skips every further query and returns the freshly built, empty Pages.
      if (resultCountInt > 0) {
          //封装分页返回数据
          returnBean = new Pages<ServiceOrderBean>();
          //传递的当前页
          if (serviceOrderBean.getCurrent_page() < 1) {
              // Page numbers below 1 are clamped to 1 so the offset computed below never goes
              // negative.
              serviceOrderBean.setCurrent_page(1);
          }
          //传递的单页行数
          serviceOrderBean.setPage_size(10);
          //设置参数
          returnBean.paging(serviceOrderBean.getCurrent_page(), serviceOrderBean.getPage_size(), resultCountInt);
          // The page size is fixed at 10 whatever the caller sent, so page 3 gives pageStart (3 -
          // 1) * 10 = 20.
          paramMap.put("pageStart",(serviceOrderBean.getCurrent_page() - 1) * serviceOrderBean.getPage_size());
          paramMap.put("pageSize",serviceOrderBean.getPage_size());
          // paramMap now carries the caller's filters plus pageStart and pageSize, and the
          // caller's own map keeps these keys afterwards.
          dbList = serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJd(paramMap);		 
          
          // Collects the OMS order numbers of just this page; they go into paramMap as "list" to
          // scope the code-count query.
          List<String> list = new ArrayList<String>();
          for(ServiceOrderBean tmpOrder : dbList) {
        	  list.add(tmpOrder.getOmsOrderSn());
          }
          paramMap.put("list", list);
          
          Map<String, Integer> map = new HashMap<String, Integer>();
          // Builds a lookup from OMS order number to code count; if two rows share a number, the
          // later row's count wins.
          List<OmsOrderCode> goodsList = omsOrderCodeSynMapper.selectCodeCntByOmsOrderSn(paramMap);
          for(OmsOrderCode tmpOrder : goodsList) {
        	  map.put(tmpOrder.getOmsOrderSn(), tmpOrder.getCnt());
          }
          for(ServiceOrderBean tmpOrder : dbList) {
        	  // Orders with no row in the count result get a null code number rather than zero.
        	  tmpOrder.setCodeNumber(map.get(tmpOrder.getOmsOrderSn()));
          }
          
          // Service order numbers of this page go in as "goodsList" to scope the return-number
          // query.
          List<String> paramList = new ArrayList<String>();
          for(ServiceOrderBean tmpOrder : dbList) {
        	  paramList.add(tmpOrder.getServiceOrderSn());
          }
          paramMap.put("goodsList", paramList);
          
          Map<String, Integer>goodsMap = new HashMap<String, Integer>();
          // Same pattern as the code counts, keyed by service order number; when rows repeat, the
          // last one's return number is kept.
          List<ServiceOrderGoodsBean> serviceOrderGoodsBeanList = serviceOrderGoodsBeanMapper.selectGoodsByServiceOrderGoodsJd(paramMap);
          for(ServiceOrderGoodsBean tmpOrder : serviceOrderGoodsBeanList) {
        	  goodsMap.put(tmpOrder.getServiceOrderSn(), tmpOrder.getReturnNumber());
          }
          for(ServiceOrderBean tmpOrder : dbList) {
        	  // An order with no goods row gets a null return number.
        	  tmpOrder.setReturnNumber(goodsMap.get(tmpOrder.getServiceOrderSn()));
          }
          returnBean.setList(dbList);
      }
      return returnBean;
    }
    
    @Override
    public boolean debit(Map<String, Object> paramMap){
        
        List<ServiceOrderBean> resultList = new ArrayList<ServiceOrderBean>();
        List<ServiceOrderBean> dbList = null;
        
        // 查询总数
        int totalRecord = serviceOrderGoodsBeanMapper.selectAllByServiceOrderCountDebit(paramMap);
        // With nothing to process the method returns true and writes nothing.
        if (totalRecord == 0) {
          return true;
        }
        
        dbList = new ArrayList<ServiceOrderBean>(totalRecord);
        // Ceiling division: 10000 rows give 2 pages, 10001 rows give 3.
        int maxPage = totalRecord % PER_PAGE == 0 ? totalRecord / PER_PAGE : totalRecord / PER_PAGE + 1;
        for (int i = 1; i <= maxPage; i++) {
          // Offsets run 0, 5000, 10000, and so on; these keys are written into the caller's
          // paramMap.
          paramMap.put("pageStart", (i - 1) * PER_PAGE);
          paramMap.put("pageSize",PER_PAGE);
          List<ServiceOrderBean> settleList = serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJdDebit(paramMap);
          // Null or empty pages are skipped, so dbList holds only the rows actually returned.
          if (settleList != null && settleList.size() > 0) {
            dbList.addAll(settleList);
          }
        }
        
        // 结算对账状态更新
        if (dbList == null || dbList.size() <= 0) {
          return true;
        }
        
        //物流公司名称 to 编码
        Map<String,String> orgMap = new HashMap<String,String>();
        // An empty SettleOrg is passed as criteria. orgMap maps company name to company code, and
        // a repeated name keeps the last code.
        SettleOrg paraBean = new SettleOrg();
        List<SettleOrg>settleOrgList = settleOrgService.selectByList(paraBean);
        for(SettleOrg settleOrg :settleOrgList) {
          orgMap.put(settleOrg.getOrgName(), settleOrg.getOrgCode());
        }
        //按订单号分组的结算信息
        Map<String,List<ServiceOrderSettleJd>>settleJdMap = new HashMap<String,List<ServiceOrderSettleJd>>();
               
        // 查询结算
        ServiceOrderSettleJd jdCon = new ServiceOrderSettleJd();
        List<ServiceOrderSettleJd> jdList = null;
        // pageParam starts empty, so the settlement count and list queries get only paging keys
        // and none of the filters in paramMap.
        Map<String, Object> pageParam = new HashMap<String, Object>();
        
        // No settlement rows means no order can be updated, so the method returns early.
        int totalRecord1 = serviceOrderSettleJdService.selectServiceOrderSettleJdCntByParams(pageParam);
        if (totalRecord1 == 0) {
          return true;
        }
        jdList = new ArrayList<ServiceOrderSettleJd>(totalRecord1);
        int maxPage1 = totalRecord1 % PER_PAGE == 0 ? totalRecord1 / PER_PAGE : totalRecord1 / PER_PAGE + 1;
        for (int i = 1; i <= maxPage1; i++) {
          // The settlement queries use startNum and perPageRecord as paging keys, not pageStart
          // and pageSize.
          pageParam.put("startNum", (i - 1) * PER_PAGE);
          pageParam.put("perPageRecord",PER_PAGE);
          List<ServiceOrderSettleJd> settleList = serviceOrderSettleJdService.selectServiceOrderSettleJdListByParams(pageParam);
          if (settleList != null && settleList.size() > 0) {
            jdList.addAll(settleList);
          }
        }
        
        if (jdList == null || jdList.size() <= 0) {
          return true;
        }
        
        if(jdList != null && jdList.size() > 0){                      
          // Groups settlement rows into one list per OMS order number, keeping the order in which
          // they were read.
          for(ServiceOrderSettleJd settleJd : jdList) {
            //判断订单号是否已经存在
            if (!settleJdMap.containsKey(settleJd.getOmsOrderSn())) {
            //不存在
              List<ServiceOrderSettleJd> tempSettleJdList = new ArrayList<ServiceOrderSettleJd>();
              tempSettleJdList.add(settleJd);
              settleJdMap.put(settleJd.getOmsOrderSn(),tempSettleJdList);
            } else {
            //存在
              List<ServiceOrderSettleJd> tempSettleJdList = settleJdMap.get(settleJd.getOmsOrderSn());
              tempSettleJdList.add(settleJd);
              settleJdMap.put(settleJd.getOmsOrderSn(),tempSettleJdList);
            }
          }
                   
          // Only orders with at least one settlement row produce an update row; all other orders
          // are left unchanged.
          for (ServiceOrderBean serviceOrderBean : dbList) {
            String omsOrderSn = serviceOrderBean.getOmsOrderSn();
            List<ServiceOrderSettleJd> settleJdList = settleJdMap.get(omsOrderSn);
            if(settleJdList != null && settleJdList.size() > 0){
              ServiceOrderBean tempServiceOrderBean = new ServiceOrderBean();
              
              String orgName = "";
              String orgCode = "";
              BigDecimal cost  = new BigDecimal(0);
              int unbilledQty = 0;//未开票数量
              BigDecimal unbilledAmount  = new BigDecimal(0);//未开票金额
              // cost sums settlePrice over the group, while orgName and orgCode end up taken from
              // the group's last row; a name missing from orgMap gives a null code.
              for(ServiceOrderSettleJd settleJd : settleJdList) {
                orgName = settleJd.getOrgName();
                cost  = cost.add(settleJd.getSettlePrice());
                orgCode = orgMap.get(orgName);
                
                // String.valueOf lets a numeric 0 match "0"; a null flag becomes "null" and is not
                // counted as unbilled. Rows of 30 (flag 1) and 20 (flag 0) give cost 50,
                // unbilledQty 1 and unbilledAmount 20.
                if("0".equals(String.valueOf(settleJd.getIsInvoice()))){
                  unbilledQty++;//未开票数量
                  unbilledAmount = unbilledAmount.add(settleJd.getSettlePrice());//未开票金额
                }              
              }
              tempServiceOrderBean.setUnbilledQty(unbilledQty);
              tempServiceOrderBean.setUnbilledAmount(unbilledAmount);
              
              // The settled count is the number of settlement rows found for the order.
              int verificationQty = settleJdList.size();
              tempServiceOrderBean.setSettlePrice(cost);//已结算金额
              tempServiceOrderBean.setVerificationQty(verificationQty);//已结算数量
              tempServiceOrderBean.setOrgCode(orgCode);//物流公司编码
              tempServiceOrderBean.setOrgName(orgName);//物流公司名称
              tempServiceOrderBean.setOmsOrderSn(omsOrderSn);
              tempServiceOrderBean.setLastUpdateName("admin");
              
              // Amounts are compared as doubles, so 50.00 and 50 count as equal. An order with qty
              // 2 and serviceAmount 50 matched by rows 30 and 20 is flagged 1.
              if (verificationQty == serviceOrderBean.getQty().shortValue() 
                  && cost.doubleValue() == serviceOrderBean.getServiceAmount().doubleValue()) {
                //已结算和服务单数量、金额一致
                tempServiceOrderBean.setIsConsistent((byte)1);
              }else{
                tempServiceOrderBean.setIsConsistent((byte)0);
              }
              
              resultList.add(tempServiceOrderBean);
            }
          }
          
          //更新数据库
          if (resultList == null || resultList.size() <= 0) {
              return true;
          }else {
            if(resultList != null && resultList.size() > 0){
              // With 1203 rows, part is 2: two updates of 500 rows, each cleared from the front of
              // resultList, then one final update of 203. Exactly 500 rows take the single-call
              // branch.
              int pointsDataLimit = 500;//限制条数    
              Integer size = resultList.size();
              //判断是否有必要分批
              if(pointsDataLimit < size){                  
                  int part = size/pointsDataLimit;//批数
                  System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
                  for (int i = 0; i < part; i++) {
                      //1,把大的list集合按照规定的长度放进 多个 小的list中;
                      List<ServiceOrderBean> listPage = resultList.subList(0, pointsDataLimit);
                      //2,对每一个小的list集合单独处理
                      serviceOrderBeanSynMapper.updateBatchServiceOrderBySnJd(listPage);
                      //3,移除掉已经处理掉的数据
                      resultList.subList(0, pointsDataLimit).clear();
                  }
                  //后续多余的不够一页的数据
                  if(!resultList.isEmpty()){
                      serviceOrderBeanSynMapper.updateBatchServiceOrderBySnJd(resultList);
                  }
              }
              //小批量给予处理！
              else{
                  serviceOrderBeanSynMapper.updateBatchServiceOrderBySnJd(resultList);
              }
          }          
        }
        return true;
      }else{
        return true; 
      }
        
    }
    
    @Override
    public boolean updateByServiceOrderBeanJd(ServiceOrderBean serviceOrderBean) {
       // Delegates straight to the mapper and always reports true; the update count is not
       // checked.
       serviceOrderBeanSynMapper.updateByServiceOrderBeanJd(serviceOrderBean);
       return true;
    }
    
    @Override
    public boolean updateBatchServiceOrderJd(List<ServiceOrderBean> list){
        // Passes the whole list to the mapper in one call, with no splitting into batches.
        serviceOrderBeanSynMapper.updateBatchServiceOrderJd(list);
        return true;
    }
    
    @Override
    public void run(final Map<String, Object> paramMap){
        // Starts a new thread for invoice and returns at once, so the caller sees neither its
        // result nor any exception. The thread also writes paging keys into the same paramMap.
        Thread t = new Thread(){
            @Override
            public void run(){
                invoice(paramMap);   
            }
        };
        t.start();
    }
    
    @Override
    public boolean invoice(Map<String, Object> paramMap) {
        
        List<ServiceOrderBean> resultList = new ArrayList<ServiceOrderBean>();
        List<ServiceOrderSettleJd> settleJdList = new ArrayList<ServiceOrderSettleJd>();
        List<ServiceOrderBean> dbList = null;
        
        // 查询总数
        int totalRecord = serviceOrderGoodsBeanMapper.selectAllByServiceOrderCountInvoice(paramMap);
        if (totalRecord == 0) {
          return true;
        }
        
        dbList = new ArrayList<ServiceOrderBean>(totalRecord);
        int maxPage = totalRecord % PER_PAGE == 0 ? totalRecord / PER_PAGE : totalRecord / PER_PAGE + 1;
        for (int i = 1; i <= maxPage; i++) {
          paramMap.put("pageStart", (i - 1) * PER_PAGE);
          paramMap.put("pageSize",PER_PAGE);
          List<ServiceOrderBean> settleList = serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJdInvoice(paramMap);
          if (settleList != null && settleList.size() > 0) {
            dbList.addAll(settleList);
          }
        }
        
        //更新数据
        if (dbList == null || dbList.size() <= 0) {
          return true;
        }else{
          // Reused for each order that still has unbilled items; each one queues a settlement
          // update for its OMS order number with isInvoice set to 1.
          ServiceOrderSettleJd serviceOrderSettleJd = null;
          for (ServiceOrderBean serviceOrderBean : dbList) {
            if (serviceOrderBean.getUnbilledQty().intValue() > 0) {
              serviceOrderSettleJd = new ServiceOrderSettleJd();
              serviceOrderSettleJd.setLastUpdateName("invoie");
              serviceOrderSettleJd.setOmsOrderSn(serviceOrderBean.getOmsOrderSn());
              serviceOrderSettleJd.setIsInvoice((byte)1);
              settleJdList.add(serviceOrderSettleJd);
            }            
            /****************    累计       **************/                        
            //未开票数量     SMS_SERVICE_ORDER.unbilledQty - (SMS_SERVICE_ORDER.verification_qty - SMS_SERVICE_ORDER.jd_invoice_qty)
            //未开票金额     SMS_SERVICE_ORDER.unbilledAmount -(SMS_SERVICE_ORDER.settle_price - SMS_SERVICE_ORDER.jd_invoice_amount)                   
            //开票（数量、金额）= 开票（数量、金额）+（已结算（数量、金额）- 京东累计开票（数量、金额））
            int unbilledQty = serviceOrderBean.getUnbilledQty().intValue() - (serviceOrderBean.getVerificationQty().intValue() - serviceOrderBean.getJdInvoiceQty().intValue());
            BigDecimal unbilledAmount = serviceOrderBean.getUnbilledAmount().subtract(serviceOrderBean.getSettlePrice().subtract(serviceOrderBean.getJdInvoiceAmount()));
            int invoiceQty = serviceOrderBean.getVerificationQty().intValue() - serviceOrderBean.getJdInvoiceQty().intValue() + serviceOrderBean.getInvoiceQty().intValue();
            BigDecimal invoiceAmount = serviceOrderBean.getSettlePrice().subtract(serviceOrderBean.getJdInvoiceAmount()).add(serviceOrderBean.getInvoiceAmount());
            
            // The snapshot now equals the settled totals, so a later run only adds settlement that
            // arrived after this one.
            serviceOrderBean.setJdInvoiceQty(serviceOrderBean.getVerificationQty());
            serviceOrderBean.setJdInvoiceAmount(serviceOrderBean.getSettlePrice());
            serviceOrderBean.setUnbilledQty(unbilledQty);
            serviceOrderBean.setUnbilledAmount(unbilledAmount);
            serviceOrderBean.setInvoiceQty(invoiceQty);
            serviceOrderBean.setInvoiceAmount(invoiceAmount);
            serviceOrderBean.setLastUpdateName("admin");     
            serviceOrderBean.setLastUpdateTime(new Date());
            
                 
            // Status from quantity: qty 10 with invoiceQty 9 gives 2 (partial) and 10 gives 1. An
            // invoiceQty of zero or less, or one above qty, gives 0.
            if(serviceOrderBean.getQty().intValue() > invoiceQty 
                && invoiceQty > 0){
               //部分发票              
              serviceOrderBean.setIsInvoice((byte)2);
              
            }else if(serviceOrderBean.getQty().intValue() == invoiceQty){
              serviceOrderBean.setIsInvoice((byte)1);
              
            }else{
              serviceOrderBean.setIsInvoice((byte)0);
            }
            
            resultList.add(serviceOrderBean);
          }
          
          //更新数据库
          if (resultList == null || resultList.size() <= 0) {
              return true;
          }else {
            if(resultList != null && resultList.size() > 0){
              // Same 500-row batching as in debit, here using the invoice update statement.
              int pointsDataLimit = 500;//限制条数    
              Integer size = resultList.size();
              //判断是否有必要分批
              if(pointsDataLimit < size){                  
                  int part = size/pointsDataLimit;//批数
                  System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
                  for (int i = 0; i < part; i++) {
                      //1,把大的list集合按照规定的长度放进 多个 小的list中;
                      List<ServiceOrderBean> listPage = resultList.subList(0, pointsDataLimit);
                      //2,对每一个小的list集合单独处理
                      serviceOrderBeanSynMapper.updateBatchServiceOrderInvoice(listPage);
                      //3,移除掉已经处理掉的数据
                      resultList.subList(0, pointsDataLimit).clear();
                  }
                  //后续多余的不够一页的数据
                  if(!resultList.isEmpty()){
                      serviceOrderBeanSynMapper.updateBatchServiceOrderInvoice(resultList);
                  }
              }
              //小批量给予处理！
              else{
                  serviceOrderBeanSynMapper.updateBatchServiceOrderInvoice(resultList);
              }
          }          
        }

        //更新订单结算状态
        if(settleJdList != null && settleJdList.size() > 0){
          if(settleJdList != null && settleJdList.size() > 0){
            // Settlement updates are split into 500-row batches the same way, consuming
            // settleJdList from the front.
            int pointsDataLimit = 500;//限制条数    
            Integer size1 = settleJdList.size();
            //判断是否有必要分批
            if(pointsDataLimit < size1){                  
                int part = size1/pointsDataLimit;//批数
                System.out.println("共有 ： "+size1+"条，！ 分为 ："+part+"批");
                for (int i = 0; i < part; i++) {
                    //1,把大的list集合按照规定的长度放进 多个 小的list中;
                    List<ServiceOrderSettleJd> listPage = settleJdList.subList(0, pointsDataLimit);
                    //2,对每一个小的list集合单独处理
                    serviceOrderSettleJdSynMapper.updateBatchSettleInvoice(listPage);
                    //3,移除掉已经处理掉的数据
                    settleJdList.subList(0, pointsDataLimit).clear();
                }
                //后续多余的不够一页的数据
                if(!settleJdList.isEmpty()){
                    serviceOrderSettleJdSynMapper.updateBatchSettleInvoice(settleJdList);
                }
            }
            //小批量给予处理！
            else{
                serviceOrderSettleJdSynMapper.updateBatchSettleInvoice(settleJdList);
            }
        }
        }
        //更新京东订单码的开票数据    
        if(resultList != null && resultList.size() > 0){
          // Gathers the OMS order numbers in resultList as the "list" filter for the settlement
          // lookup below.
          List<String> list = new ArrayList<String>();
          for(ServiceOrderBean tmpServiceOrder : resultList) {
            list.add(tmpServiceOrder.getOmsOrderSn());
          }            
          
          // 查询结算
          List<ServiceOrderSettleJd> jdList = null;
          Map<String, Object> pageParam = new HashMap<String, Object>();
          pageParam.put("list", list);
          
          // The count is scoped by "list", unlike in debit, and a zero count ends the method
          // before the order-code update.
          int totalRecord1 = serviceOrderSettleJdService.selectServiceOrderSettleJdCntByParams(pageParam);
          if (totalRecord1 == 0) {
            return true;
          }
          jdList = new ArrayList<ServiceOrderSettleJd>(totalRecord1);
          int maxPage1 = totalRecord1 % PER_PAGE == 0 ? totalRecord1 / PER_PAGE : totalRecord1 / PER_PAGE + 1;
          for (int i = 1; i <= maxPage1; i++) {
            pageParam.put("startNum", (i - 1) * PER_PAGE);
            pageParam.put("perPageRecord",PER_PAGE);
            List<ServiceOrderSettleJd> settleList = serviceOrderSettleJdService.selectServiceOrderSettleJdListByParams(pageParam);
            if (settleList != null && settleList.size() > 0) {
              jdList.addAll(settleList);
            }
          }
                
          // An empty fetch result also ends the method with true.
          if (jdList != null && jdList.size() <= 0) {
            return true;
          }
          
          // The fetched settlement rows drive the order-code invoice update, in 500-row batches
          // consumed from the front of jdList.
          if(jdList != null && jdList.size() > 0){
            int pointsDataLimit = 500;//限制条数    
            Integer size2 = jdList.size();
            //判断是否有必要分批
            if(pointsDataLimit < size2){                  
                int part = size2/pointsDataLimit;//批数
                System.out.println("共有 ： "+size2+"条，！ 分为 ："+part+"批");
                for (int i = 0; i < part; i++) {
                    //1,把大的list集合按照规定的长度放进 多个 小的list中;
                    List<ServiceOrderSettleJd> listPage = jdList.subList(0, pointsDataLimit);
                    //2,对每一个小的list集合单独处理
                    omsOrderCodeSynMapper.updateBatchInvoice(listPage);
                    //3,移除掉已经处理掉的数据
                    jdList.subList(0, pointsDataLimit).clear();
                }
                //后续多余的不够一页的数据
                if(!jdList.isEmpty()){
                  omsOrderCodeSynMapper.updateBatchInvoice(jdList);
                }
            }
            //小批量给予处理！
            else{
              omsOrderCodeSynMapper.updateBatchInvoice(jdList);
            }
          }
        }
        
        return true;
     }
    }
    
    @Override
	public List<ServiceOrderGoodsBean> selectReturnByServiceOrderGoodsJd(Map<String, Object> paramMap) {
        List<ServiceOrderGoodsBean> resultList = new ArrayList<ServiceOrderGoodsBean>();
        
        // paramMap must hold omsOrderSn as a String, or the cast fails. If the lookup returns
        // null, an empty list is returned.
        String omsOrderSn = (String) paramMap.get("omsOrderSn");		
        ServiceOrderBean serviceOrderBean = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
        if (serviceOrderBean == null) {
            return resultList;
        }
        // The resolved service order number is added to paramMap so both queries below can filter
        // by it.
        paramMap.put("serviceOrderSn", serviceOrderBean.getServiceOrderSn());
        
        // One code count is read once and set on every returned goods row, so all rows carry the
        // same value.
        int codeNumber = omsOrderCodeSynMapper.selectOmsOrderCodeCntByParams(paramMap);
        resultList = serviceOrderGoodsBeanMapper.selectReturnByServiceOrderGoodsJd(paramMap);
        for(ServiceOrderGoodsBean serviceOrderGoodsBean: resultList) {
            serviceOrderGoodsBean.setCodeNumber(codeNumber);
        }
       
        return  resultList;
	}
	
}
