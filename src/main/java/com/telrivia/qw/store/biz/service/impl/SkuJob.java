/*
 * Recomputes service cost rows from service-cost job rows and tyre SKUs, guarded by the SKU_JOB
 * run flag ("0" means a run is active). After a random pause and fallback bean lookups, work()
 * claims the flag, loads attribute key codes for diameter, size and run-flat, fetches SKUs and job
 * rows, and indexes the SKUs by barcode. A first pass upserts a cost for every job row naming its
 * own sku and records its sku#level#cityLevel#programType key; a second pass pairs each SKU with
 * each job row whose brand and category match and upserts rows whose key was not recorded. Any
 * exception resets the flag and returns false.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.product.ProductLibAttrKeyBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBarcodeSynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostJobBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.product.ProductLibAttrKeyBean;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBean;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("skuJob")
public class SkuJob {
    private Logger log = LoggerFactory.getLogger(SkuJob.class);

    @Autowired
    CommonConfig config;
    @Autowired
    private JobMonitorService jobMonitorService;
    @Autowired
    ProductLibAttrKeyBeanSynMapper productLibAttrKeyBeanSynMapper;
    @Autowired
    ProductSellerGoodsBeanSynMapper productSellerGoodsBeanSynMapper;
    @Autowired
    ProductSellerGoodsBarcodeSynMapper productSellerGoodsBarcodeSynMapper;
    @Autowired
    ServiceCostJobBeanSynMapper serviceCostJobBeanSynMapper;
    @Autowired
    ServiceCostBeanMapper serviceCostBeanMapper;


    /**
     * Returns false when another run holds the flag, the start-up pause is interrupted or the
     * rebuild fails; otherwise returns true.
     */
    public boolean work() {
        try {
            // The pause comes before the flag is read; an interrupt restores the thread's
            // interrupted status and leaves the flag untouched.
            Thread.sleep(CommonConstants.getRandom());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        // Fallback lookups fill only fields that injection left null; they sit outside the try, so
        // a failed lookup propagates out of work() without any flag change.
        if(config==null){
            config=(CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
        }
        if(jobMonitorService==null){
            jobMonitorService=(JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
        }
        if(productLibAttrKeyBeanSynMapper==null){
            productLibAttrKeyBeanSynMapper=(ProductLibAttrKeyBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("productLibAttrKeyBeanSynMapper");
        }
        if(productSellerGoodsBeanSynMapper==null){
            productSellerGoodsBeanSynMapper=(ProductSellerGoodsBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsBeanSynMapper");
        }
        if(productSellerGoodsBarcodeSynMapper==null){
            productSellerGoodsBarcodeSynMapper=(ProductSellerGoodsBarcodeSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsBarcodeSynMapper");
        }
        if(serviceCostJobBeanSynMapper==null){
            serviceCostJobBeanSynMapper=(ServiceCostJobBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceCostJobBeanSynMapper");
        }
        if(serviceCostBeanMapper==null){
            serviceCostBeanMapper=(ServiceCostBeanMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceCostBeanMapper");
        }
        log.info("***SkuJob->work");
        try{
            JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SKU_JOB");
            // Backing off returns false without writing the flag, leaving it to the run that holds
            // it.
            if("0".equals(String.valueOf(jobMonitor.getStatus()))){
                log.info("*************SkuJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
                return false;
            }else{
                JobMonitor jobBegin = new JobMonitor();
                jobBegin.setJobCode("SKU_JOB");
                // Status "0" marks the run as active for any concurrent caller that reads the
                // flag.
                jobBegin.setStatus(Byte.valueOf("0"));
                jobBegin.setLastUpdateName("SSP_JOB");
                jobMonitorService.updateStatusByJobMonitor(jobBegin);
            }
            //获取skuList
            List<ProductSellerGoodsBean> skuJob = new ArrayList<ProductSellerGoodsBean>();
            //获取attrId
            ProductLibAttrKeyBean attrDimDiameterBean = productLibAttrKeyBeanSynMapper.selectByAttrCode("attrDimDiameter");
            // If any of these attribute codes is missing, the getAttrKeyCode calls below throw
            // into the catch, which resets the flag.
            ProductLibAttrKeyBean sizeBean = productLibAttrKeyBeanSynMapper.selectByAttrCode("size");
            ProductLibAttrKeyBean attrRftBean = productLibAttrKeyBeanSynMapper.selectByAttrCode("attrRft");
            Map<String,Object> paramMap = new HashMap<String,Object>();
            paramMap.put("size",sizeBean.getAttrKeyCode());
            paramMap.put("attrRft",attrRftBean.getAttrKeyCode());
            paramMap.put("attrDimDiameter",attrDimDiameterBean.getAttrKeyCode());
            skuJob = productSellerGoodsBeanSynMapper.selectSkuByBreadId(paramMap);
            //获取库service_cost_jobList
            List<ServiceCostJobBean> serviceCost = new ArrayList<ServiceCostJobBean>();
            serviceCost =  serviceCostJobBeanSynMapper.selectServiceCost();
            Map<String,String> rftMap = new HashMap<>();
            Map<String,String> skuNameMap = new HashMap<>();
            for (ProductSellerGoodsBean goodsBean : skuJob ) {
                // Both maps are keyed by barcodeSysCode; when two SKUs share a barcode, the later
                // one overwrites the earlier.
                rftMap.put(goodsBean.getBarcodeSysCode(),goodsBean.getAttrRft());
                skuNameMap.put(goodsBean.getBarcodeSysCode(),goodsBean.getProductName());
            }
            Map<String,String> skuMap = new HashMap<>();
            // First pass: only job rows with a non-empty sku are priced here, directly against the
            // SKU they name.
            for (ServiceCostJobBean serv : serviceCost) {
                if(StringUtils.isNotEmpty(serv.getSku())){
                    ServiceCostBean s = new ServiceCostBean();
                    s.setSku(serv.getSku());
                    s.setLevel(serv.getLevel());
                    // A sku absent from the fetched SKUs gets a null name, and its run-flat lookup
                    // is null, so the basic price branch is taken.
                    s.setSkuName(skuNameMap.get(serv.getSku()));
                    // Run-flat SKUs ("Y") use specificProof and others use basic, each multiplied
                    // by the weight parsed from a string: basic 10 and weight "1.5" give
                    // BigDecimal 10.0 × 1.5 = 15.00. A weight that does not parse throws into the
                    // catch.
                    if("Y".equals(rftMap.get(serv.getSku()))){
                        Double specificProofValue = serv.getSpecificProof().doubleValue();
                        Double weightValue = Double.valueOf(serv.getWeight());
                        s.setCost(BigDecimal.valueOf(specificProofValue).multiply(BigDecimal.valueOf(weightValue)));
                    }else {
                        Double basicValue = serv.getBasic().doubleValue();
                        Double weightValue = Double.valueOf(serv.getWeight());
                        s.setCost(BigDecimal.valueOf(basicValue).multiply(BigDecimal.valueOf(weightValue)));
                    }
                    s.setCityLevel(serv.getCityLevel());
                    s.setCalculationType(serv.getCalculationType());
                    s.setProgramType(serv.getProgramType());
                    s.setLastUpdateTime(new Date());
                    s.setCreateTime(new Date());
                    s.setCreateName("SSP_JOB");
                    s.setLastUpdateName("SSP_JOB");
                    //先判断是否存在，再跟新
                    int selectServiceCostSLC = serviceCostBeanMapper.selectServiceCostSLC(s);
                    if(selectServiceCostSLC >0){
                        serviceCostBeanMapper.updateCostByList(s);
                    }else{
                        serviceCostBeanMapper.insertCostByList(s);
                    }
                    // Key and value are identical, so the map serves as a set of the composite
                    // keys already written in this pass.
                    skuMap.put(serv.getSku()+"#"+serv.getLevel()+"#"+serv.getCityLevel()+"#"+serv.getProgramType(),serv.getSku()+"#"+serv.getLevel()+"#"+serv.getCityLevel()+"#"+serv.getProgramType());
                }
            }
            //循环插入service_cost
            ServiceCostBean s = null;
            for (ProductSellerGoodsBean skuJo : skuJob ) {
                for (ServiceCostJobBean serv : serviceCost) {
                    String brandName = skuJo.getBrandName();
                    String size = skuJo.getSize();
                    String productName = skuJo.getProductName();
                    String attrDimDiameter = skuJo.getAttrDimDiameter();
                    String beand = serv.getBeand();
                    String category = serv.getCategory();
                    // Null brand, size and diameter become "" so the equals calls below compare
                    // strings.
                    if(StringUtils.isEmpty(brandName)){
                        brandName = "";
                    }
                    if(StringUtils.isEmpty(size)){
                        size = "";
                    }
                    if(StringUtils.isEmpty(attrDimDiameter)){
                        attrDimDiameter = "";
                    }
                    // The diameter falls back to size when empty, and if both are empty it falls
                    // back to the product name: a SKU with no diameter and size "205" matches on
                    // "205".
                    if(StringUtils.isEmpty(attrDimDiameter)){
                        attrDimDiameter = size;
                    }
                    if(StringUtils.isEmpty(attrDimDiameter) && StringUtils.isEmpty(size)){
                        attrDimDiameter = productName;
                    }
                    if(StringUtils.isEmpty(beand)){
                        beand = "";
                    }
                    if(StringUtils.isEmpty(category)){
                        category = "";
                    }
                    // A SKU pairs with a job row only when the SKU brand equals the row's beand
                    // and the resolved diameter equals the row's category.
                    if(brandName.equals(beand) && attrDimDiameter.equals(category)){
                        // Rows that carried their own sku already have this key from the first
                        // pass and are skipped; rows without a sku never produce a recorded key,
                        // so each matching SKU is priced from them.
                        if(!skuMap.containsKey(serv.getSku()+"#"+serv.getLevel()+"#"+serv.getCityLevel()+"#"+serv.getProgramType())){
                            s = new ServiceCostBean();
                            // Here the SKU's own barcode and name are used, and the run-flat flag
                            // comes from the SKU rather than from rftMap.
                            s.setSku(skuJo.getBarcodeSysCode());
                            s.setLevel(serv.getLevel());
                            s.setSkuName(skuJo.getProductName());
                            if("Y".equals(skuJo.getAttrRft())){
                                Double specificProofValue = serv.getSpecificProof().doubleValue();
                                Double weightValue = Double.valueOf(serv.getWeight());
                                s.setCost(BigDecimal.valueOf(specificProofValue).multiply(BigDecimal.valueOf(weightValue)));
                            }else {
                                Double basicValue = serv.getBasic().doubleValue();
                                Double weightValue = Double.valueOf(serv.getWeight());
                                s.setCost(BigDecimal.valueOf(basicValue).multiply(BigDecimal.valueOf(weightValue)));
                            }
                            s.setCityLevel(serv.getCityLevel());
                            s.setCalculationType(serv.getCalculationType());
                            s.setProgramType(serv.getProgramType());
                            s.setLastUpdateTime(new Date());
                            s.setCreateTime(new Date());
                            s.setCreateName("SSP_JOB");
                            s.setLastUpdateName("SSP_JOB");
                            //先判断是否存在，再跟新
                            int selectServiceCostSLC = serviceCostBeanMapper.selectServiceCostSLC(s);
                            if(selectServiceCostSLC >0){
                                serviceCostBeanMapper.updateCostByList(s);
                            }else{
                                serviceCostBeanMapper.insertCostByList(s);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The flag is set back to "1" here before returning.
            log.error("SkuJob->work failed", e);
            jobMonitorService.updateStatusByJobMonitor("SKU_JOB","1","SSP_JOB");
            return false;
        }
        // On success the flag returns to "1" so the next scheduled call can claim it.
        jobMonitorService.updateStatusByJobMonitor("SKU_JOB","1","SSP_JOB");
        return true;
    }

}
