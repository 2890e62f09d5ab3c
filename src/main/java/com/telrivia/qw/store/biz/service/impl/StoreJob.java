/*
 * Pulls the full store list from a remote HTTP endpoint page by page and writes each store into
 * the local store tables. work() guards the run with the STORE_JOB row in the job monitor table:
 * it returns if the status is "0", sets it to 0 while running and back to 1 on every exit path.
 * Each response is passed through getJsonStr, which renames keys to the Store field names, then
 * parsed with fastjson into ResultStoreResult. insertStoreInfo turns each Store into a StoreBean,
 * encrypting phone numbers with DES, and either updates the existing row or inserts a new one,
 * keyed by store code.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.StoreBeanMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.common.CommonConstants;
import com.telrivia.qw.store.pojo.common.ResultStoreParam;
import com.telrivia.qw.store.pojo.common.ResultStoreResult;
import com.telrivia.qw.store.pojo.common.Store;
import com.telrivia.qw.store.pojo.util.DES;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("storeJob")
public class StoreJob {
    
    private Logger log = LoggerFactory.getLogger(ProductJob.class);
                
    /**
     * Injected by Spring; work() looks up each of these beans from the web application context by
     * name if it is still null, so the job also runs when the instance was not populated by
     * autowiring.
     */
    @Autowired
    CommonConfig config;
    @Autowired
    StoreBeanSynMapper storeBeanSynMapper;
    @Autowired
    StoreBeanMapper storeBeanMapper;
    @Autowired
    private ActionLogService actionLogService;
    
    @Autowired
    private JobMonitorService jobMonitorService;
    
    /**
     * Runs one full synchronisation. Exceptions inside the main try are logged, recorded as a
     * failed action and end with the status reset to 1. Failures before that try, such as a null
     * job monitor row, propagate to the caller with the status untouched.
     */
    public void work() throws Exception{
        try {
            // Waits a random time before starting; an interrupt during the wait ends the run
            // before the job monitor is read or changed.
            Thread.sleep(CommonConstants.getRandom());
        } catch (InterruptedException e1) {
            // Restores the interrupt flag that catching InterruptedException cleared, so the
            // caller can still see it.
            Thread.currentThread().interrupt();
            return;
        }                
        log.info("******StoreJob->begin:");
        if(actionLogService==null){
            actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
        } 
        
        if(jobMonitorService == null){
            jobMonitorService = (JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService"); 
        }
        if(config == null){
            config = (CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config"); 
        }
        if(storeBeanSynMapper == null){
            storeBeanSynMapper = (StoreBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanSynMapper"); 
        }
        if(storeBeanMapper == null){
            storeBeanMapper = (StoreBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanMapper"); 
        }
        
        // A status of "0" means another run has marked the job as in progress, so this run exits
        // without doing anything.
        JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("STORE_JOB");
        if("0".equals(String.valueOf(jobMonitor.getStatus()))){
            log.info("*************StoreJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
            return;
        }
        JobMonitor jobBegin = new JobMonitor();
        jobBegin.setJobCode("STORE_JOB");
        jobBegin.setStatus((byte)0);
        jobBegin.setLastUpdateName("SSP_JOB");
        // Marks the job as running before any remote call; every later exit path, including the
        // early returns below, sets it back to 1.
        jobMonitorService.updateStatusByJobMonitor(jobBegin);
        
        String message="";
        log.info("******StoreJob->begin:");
        String v = "1.0";
        String sign = "";
        String url = config.getUrl();
        String method = config.getMethodStore();
        try {
            int pageSize = 500;
            Date now = new Date();
            SimpleDateFormat sdfThree = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a",Locale.ENGLISH);
            SimpleDateFormat sdfTwo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The window starts at the epoch and ends now, so every run asks for every store
            // modified up to the current time, not just recent changes.
            String dateBegin = "1970-01-01 00:00:00";
            String dateEnd = sdfTwo.format(now);
            
            ResultStoreParam param = new ResultStoreParam();
            param.setModifiedStartTime(dateBegin);
            param.setModifiedEndTime(dateEnd);
            param.setPagesize(pageSize);
            param.setPagenum(1);
            
            // This first request for page 1 is used only to read the total record count; the loop
            // below requests page 1 again and processes it.
            message =  JSON.toJSONString(param);
            String msg = "";
            Map<String, String> map = new HashMap<String, String>();
            map.put("v", "1.0"); //value 对象版本
            map.put("sign", ""); //验证
            map.put("message", message);
                         
            // The request is a form map with version, an empty sign and the JSON parameters under
            // "message"; the address is the configured protocol prefix, base URL and store method
            // joined together.
            msg = HttpsUtil.doPost(config.getHttpFlag()+url+method, map, "utf-8");
            // Keys must be renamed before parsing, or fastjson would not fill the Store fields
            // whose names differ from the remote keys.
            msg = getJsonStr(msg);
            
            ResultStoreResult result = (ResultStoreResult)JSON.parseObject(msg, ResultStoreResult.class);
            
            // A null result, a false result flag or a missing message counts as failure: it writes
            // a failed-action log entry, resets the status and stops.
            if(result==null || result.isResult()==false || result.getMessage()==null){
                log.info("******isResult is null");
                actionLogService.insertLog("SSP_JOB", "", "拉取门店调度", "拉取门店调度执行失败", "2", method, message, "0", "0", "1");
                jobMonitorService.updateStatusByJobMonitor("STORE_JOB", "1",  "SSP_JOB");
                return;
            }
            int iTotal = result.getMessage().getRecordCount();//总数
            
            log.info("******StoreJob->iTotal:"+iTotal);
            // Page count is the total rounded up to whole pages, with a minimum of 1. Example:
            // 1201 records at 500 per page gives 1201/500 = 2 with a remainder, so 3 pages; 1000
            // gives exactly 2; 0 still gives 1 loop pass.
            int pageNum = 1;
            if(iTotal > pageSize){
                if(iTotal%pageSize==0){
                    pageNum = iTotal/pageSize;
                }else{
                    pageNum = iTotal/pageSize+1;
                }
            }
            
            // Each pass builds a fresh parameter object with the same time window and only the
            // page number changed.
            for(int j=1;j<=pageNum; j++){
                param = new ResultStoreParam();
                param.setModifiedStartTime(dateBegin);
                param.setModifiedEndTime(dateEnd);
                param.setPagesize(pageSize);
                param.setPagenum(j);
                message =  JSON.toJSONString(param);
                
                Map<String, String> map2 = new HashMap<String, String>();
                map2.put("v", "1.0"); //value 对象版本
                map2.put("sign", ""); //验证
                map2.put("message", message);                
                msg = HttpsUtil.doPost(config.getHttpFlag()+url+method, map2, "utf-8");
                msg = getJsonStr(msg);
                ResultStoreResult result2 = (ResultStoreResult)JSON.parseObject(msg, ResultStoreResult.class);
                
                if(result2==null || result2.isResult()==false ||  result2.getMessage()==null){
                    actionLogService.insertLog("SSP_JOB", "", "拉取门店调度", "拉取门店调度执行失败", "2", method, message, "0", "0", "1");
                    jobMonitorService.updateStatusByJobMonitor("STORE_JOB", "1",  "SSP_JOB");
                    return;
                }
                List<Store> storelist = result2.getMessage().getData();
                // An empty or missing page ends the run early with the status reset, so later
                // pages are not requested. This is how a total of 0 ends.
                if(storelist==null || storelist.size()<=0){
                    jobMonitorService.updateStatusByJobMonitor("STORE_JOB", "1",  "SSP_JOB");
                    return;
                }
                // The same formatter instance is reused for every page within this run; it is
                // created per run rather than shared between runs.
                insertStoreInfo(storelist,sdfThree);
            }        
        } catch (Exception e) {
            log.error("******StoreJob->error", e);
            actionLogService.insertLog("SSP_JOB", "", "拉取门店调度", "拉取门店调度执行失败", "2", method, message, "0", "0", "1");
            JobMonitor jobEnd = new JobMonitor();
            jobEnd.setJobCode("STORE_JOB");
            jobEnd.setStatus((byte)1);
            jobEnd.setLastUpdateName("SSP_JOB");
            jobMonitorService.updateStatusByJobMonitor(jobEnd);    
        }  
        // Reached after all pages succeed or after the catch; the early returns inside the try
        // skip it and reset the status themselves.
        JobMonitor jobEnd = new JobMonitor();
        jobEnd.setJobCode("STORE_JOB");
        jobEnd.setStatus((byte)1);
        jobEnd.setLastUpdateName("SSP_JOB");
        jobMonitorService.updateStatusByJobMonitor(jobEnd);            
    }
    
    
    /**
     * Converts each Store to a new StoreBean and writes it, one store at a time in list order. Any
     * ParseException or NumberFormatException from a bad field propagates to the caller, so the
     * method either returns true or throws.
     */
    public boolean insertStoreInfo(List<Store> storelist,SimpleDateFormat sdfThree ) throws Exception{
        StoreBean storeBean = null;
        String phone = "";
        String mobile = "";
        String consultantMobile = "";
        String lawpersonMobile = "";
        String receiveTel = "";
        for(Store store:storelist){
            storeBean = new StoreBean();
            storeBean.setStoreCode(store.getDealerID());
            storeBean.setCorporation(store.getShortName());
            storeBean.setAddress(store.getStoreAddress());
            storeBean.setLawperson(store.getManager());
            storeBean.setPerson(store.getContact());
            // Blank or null numbers are stored as an empty string instead of being encrypted; the
            // same rule applies to each encrypted phone field below.
            phone = StringUtils.isNotBlank(store.getContactTel()) ? DES.encryptIt(store.getContactTel()):"";
            storeBean.setPhone(phone);
            mobile = StringUtils.isNotBlank(store.getContactMobile()) ? DES.encryptIt(store.getContactMobile()):"";
            storeBean.setMobile(mobile);
            storeBean.setProvince(store.getProvinceCode());
            storeBean.setCity(store.getCityCode());
            storeBean.setDistrict(store.getDistrictCode());
            storeBean.setProvinceName(store.getProvince());
            storeBean.setCityName(store.getCityName());
            storeBean.setDistrictName(store.getDistrictName());
            storeBean.setRegion(store.getRegion());
            storeBean.setRegionCode(store.getRegionCode());
            storeBean.setRcm(store.getrCM());
            
            storeBean.setConsultant(store.getConsultant());
            consultantMobile = StringUtils.isNotBlank(store.getConsultantMobile()) ? DES.encryptIt(store.getConsultantMobile()):"";
            storeBean.setConsultantMobile(consultantMobile);
            storeBean.setConsultantEmail(store.getConsultantEmail());
            storeBean.setIsMainStore(store.getIsHQ());
            storeBean.setIsBranchStore(store.getIsBranchStore());
            storeBean.setRelatedMainStore(store.gethQID());
            // The four recognised status strings map to 0, 1, 2 and -1; any other value, including
            // blank, leaves the status unset on the bean.
            if("门店加入流程中".equals(store.getStatus())){
                storeBean.setStatus((byte)0);
            }
            if("正常".equals(store.getStatus())){
                storeBean.setStatus((byte)1);
            }
            if("休眠".equals(store.getStatus())){
                storeBean.setStatus((byte)2);
            }
            if("退出".equals(store.getStatus())){
                storeBean.setStatus((byte)-1);
            }                        
            storeBean.setRiskWaringLevel(store.getRiskLevel());
            lawpersonMobile = StringUtils.isNotBlank(store.getOwnerMobile()) ? DES.encryptIt(store.getOwnerMobile()):"";
            storeBean.setLawpersonMobile(lawpersonMobile);
            storeBean.setStoreName(store.getOwner());
            String quitDate = store.getQuitDate();
            if(StringUtils.isNotBlank(quitDate)){
                // Dates arrive in the US form month/day/year with a 12-hour clock and AM/PM
                // marker, which is why the formatter uses an English locale; an unparseable value
                // throws and aborts the run.
                Date quitDateTmp = sdfThree.parse(quitDate);
                storeBean.setQuitDate(quitDateTmp);
            }            
             storeBean.setEmail(store.getEmail263());             
             storeBean.setAlipay(store.getAlipay());
             storeBean.setReceivePerson(store.getEeBizBackContact());
             receiveTel = StringUtils.isNotBlank(store.getEeBizBackMobile()) ? DES.encryptIt(store.getEeBizBackMobile()):"";
             storeBean.setReceiveTel(receiveTel);
             if(StringUtils.isNotBlank(store.getEeBizEnabled())){
                 // The flag must be a decimal number within the byte range; any other non-blank
                 // text throws NumberFormatException.
                 storeBean.setIsService(Byte.valueOf(store.getEeBizEnabled()));
             }
             storeBean.setBankAccountNo(store.getRebateAccount());                   
             
             String contractSignDate = store.getContractSignDate();
             if(StringUtils.isNotBlank(contractSignDate)){
                 Date contractSignDateTmp = sdfThree.parse(contractSignDate);
                 storeBean.setFranchiseSignDate(contractSignDateTmp);
             }            
             String franchiseBeginDate = store.getContractStartDate();              
             if(StringUtils.isNotBlank(franchiseBeginDate)){
                 Date franchiseBeginDateTmp = sdfThree.parse(franchiseBeginDate);
                 storeBean.setFranchiseBeginDate(franchiseBeginDateTmp);
             }
             
             String contractEndDate = store.getContractEndDate();              
             if(StringUtils.isNotBlank(contractEndDate)){
                 Date cDate = sdfThree.parse(contractEndDate);
                 storeBean.setFranchiseEndDate(cDate);
             }
             
             String dormantDate = store.getPauseDate();
             if(StringUtils.isNotBlank(dormantDate)){
                 Date dormantDateTmp = sdfThree.parse(dormantDate);
                 storeBean.setDormantDate(dormantDateTmp);
             }
             
             String exitDate = store.getQuiteDate();
             if(StringUtils.isNotBlank(exitDate)){
                 Date exitDateTmp = sdfThree.parse(exitDate);
                 storeBean.setExitDate(exitDateTmp);
             }
             
             // Only these two program types are mapped, to 1 and 2; any other value leaves the
             // program type unset.
             if("MCR".equals(store.getProgramType())){//车圈计划-MCR
                 storeBean.setProgramType((byte)1);
             }else if("TYREPLUS".equals(store.getProgramType())){//车圈计划-TYREPLUS
                 storeBean.setProgramType((byte)2);
             }
                        
            storeBean.setLastUpdateDate(new Date());
            storeBean.setCreateDate(new Date());
            storeBean.setCreateName("SSP_JOB");
            storeBean.setLastUpdateName("SSP_JOB");
            storeBean.setLastUpdateTime(new Date());
            
            // Upsert keyed by store code: a count of one or more existing rows updates through the
            // sync mapper, otherwise the bean is inserted through the generated mapper.
            int selectStoreCode = storeBeanSynMapper.selectByListStoreCode(storeBean.getStoreCode());
            if(selectStoreCode>=1){
                storeBeanSynMapper.updateByListStore(storeBean);
            }else{
                storeBeanMapper.insertSelective(storeBean);
            }
        }
        return true;
    }
    
    /**
     * Passes renameKey to JsonUtil.renameKeys as the renaming function applied to the raw response
     * text.
     */
    public String getJsonStr(String msg){
        return JsonUtil.renameKeys(msg, this::renameKey);
    }

    /**
     * Uses plain substring replacement, not whole-word matching, so each call also rewrites any
     * longer key that contains the search text, and the order of calls matters. For example
     * "ContactMobile" is already "contactMobile" after the "Contact" call, so the later
     * "ContactMobile" call finds nothing.
     */
    private String renameKey(String msg){
        msg = msg.replace("DealerID", "dealerID");
        msg = msg.replace("Owner", "owner");
        msg = msg.replace("StoreAddress", "storeAddress");
        msg = msg.replace("Manager", "manager");
        msg = msg.replace("Contact", "contact");
        msg = msg.replace("ContactMobile", "contactMobile");
        msg = msg.replace("ContactTel", "contactTel");
        msg = msg.replace("Province", "province");
        // "City" also hits "CityCode", turning it into "cityNameCode"; "District" does the same to
        // "DistrictCode". The last two calls repair these to "cityCode" and "districtCode".
        msg = msg.replace("City", "cityName");
        msg = msg.replace("District", "districtName");
        msg = msg.replace("Region", "region");
        msg = msg.replace("RegionCode", "regionCode");
        msg = msg.replace("RCM", "rCM");
        msg = msg.replace("Consultant", "consultant");
        msg = msg.replace("ConsultantMobile", "consultantMobile");
        msg = msg.replace("ConsultantEmail", "consultantEmail");
        msg = msg.replace("IsHQ", "isHQ");
        msg = msg.replace("IsBranchStore", "isBranchStore");
        msg = msg.replace("HQID", "hQID");
        msg = msg.replace("Status", "status");
        msg = msg.replace("RiskLevel", "riskLevel");
        msg = msg.replace("OwnerMobile", "ownerMobile");
        msg = msg.replace("ShortName", "shortName");
        msg = msg.replace("QuitDate", "quitDate");
        msg = msg.replace("Email263", "email263");
        msg = msg.replace("Alipay", "alipay");
        msg = msg.replace("ebizBackMobile", "eeBizBackMobile");
        msg = msg.replace("EBizEnabled", "eeBizEnabled");
        msg = msg.replace("RebateAccount", "rebateAccount");
        msg = msg.replace("ContractSignDate", "contractSignDate");
        msg = msg.replace("ContractStartDate", "contractStartDate");
        msg = msg.replace("ContractEndDate", "contractEndDate");
        msg = msg.replace("PauseDate", "pauseDate");
        msg = msg.replace("QuiteDate", "quiteDate");
        msg = msg.replace("Data", "data");
        msg = msg.replace("PageNum", "pageNum");
        msg = msg.replace("PageSize", "pageSize");
        msg = msg.replace("RecordCount", "recordCount");
        msg = msg.replace("PageCount", "pageCount");
        msg = msg.replace("ProvinceCode", "provinceCode");
        msg = msg.replace("CityCode", "cityCode");
        msg = msg.replace("DistrictCode", "districtCode");
              
        // These run last to fix the output of earlier calls and remote spellings that the earlier
        // calls do not cover.
        msg = msg.replace("Pagesize", "pageSize");
        msg = msg.replace("ebizBackcontact", "eeBizBackContact");
        msg = msg.replace("districtNameCode", "districtCode");
        msg = msg.replace("cityNameCode", "cityCode");
        return msg;        
    }    
    
    
    /**
     * Parses an inline JSON string that already uses the renamed keys, without calling getJsonStr,
     * and prints three of the Store fields to show how fastjson maps them.
     */
    public static void main(String[] args) throws Exception {
                
        String jsonStr = "{\"exceptionMsg\":null,\"message\":{\"data\":[{\"alipay\":\"xx\",\"cityName\":\"上海市\",\"cityCode\":\"310100\",\"consultant\":\"\",\"consultantEmail\":\"\",\"consultantMobile\":\"\",\"contact\":\"张三\",\"contactMobile\":\"13700000000\",\"contactTel\":\"\",\"contractEndDate\":\"4\\/17\\/2018 12:00:00 AM\",\"contractSignDate\":\"4\\/17\\/2018 12:00:00 AM\",\"contractStartDate\":\"4\\/17\\/2018 12:00:00 AM\",\"dealerID\":\"000001\",\"districtName\":\"虹口区\",\"districtCode\":\"310109\",\"eeBizBackContact\":\"11\",\"eeBizBackMobile\":\"11\",\"eeBizEnabled\":\"0\",\"email263\":\"\",\"hQID\":\"\",\"isBranchStore\":\"False\",\"isHQ\":\"False\",\"manager\":\"张三\",\"owner\":\"上海测试门店\",\"ownerMobile\":\"张三\",\"pauseDate\":\"4\\/17\\/2018 12:00:00 AM\",\"province\":\"上海\",\"provinceCode\":\"310000\",\"quitDate\":\"4\\/17\\/2018 12:00:00 AM\",\"quiteDate\":\"4\\/17\\/2018 12:00:00 AM\",\"rCM\":\"\",\"rebateAccount\":\"\",\"region\":\"\",\"regionCode\":\"\",\"riskLevel\":\"\",\"shortName\":\"上海测试门店\",\"status\":\"\",\"storeAddress\":\"上海市示例路1号\"}]}}";

        ResultStoreResult result = (ResultStoreResult)JSON.parseObject(jsonStr, ResultStoreResult.class);
        Store store = result.getMessage().getData().get(0);
        System.out.println(store.getEeBizEnabled());
        System.out.println(store.getEeBizBackContact());
        System.out.println(store.getEeBizBackMobile());
    }
}
