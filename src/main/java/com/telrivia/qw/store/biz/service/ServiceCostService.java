package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;

public interface ServiceCostService {
    /**
     * 
     * @Description: 根据模版里的参数查找满足条件的所有模版的信息组装成list
     * @return
     */
	 public List<ServiceCostBean> getServiceCostListByPara(ServiceCostBean serviceCostBean) throws Exception;
	 /**
     * 
     * @Description: 根据模版ID和模版里的参数查找(如果条件里为ID查找就不要把其他的字段也带上，否则就查不到数据) 
     * @param serviceCostBean
     * @return
     */
    public ServiceCostBean getServiceCostBeanByPara(ServiceCostBean serviceCostBean) throws Exception;
    /**
     * 
     * @Description: 分页显示 
     * @param serviceCostBean 一个实体类
     * @return 返回一个分页封装类 
     */
    public Pages<ServiceCostBean> getServiceCostByPara(ServiceCostBean serviceCostBean) throws Exception;
    /**
     * @Description: 修改模版信息
     * @param serviceCostBean
     * @return
     */
    public boolean updateServiceCostByPara(ServiceCostBean serviceCostBean) throws Exception;
    /**
     * @Description: 添加服务单费用
     * @param serviceCostBean
     * @return
     */
    public boolean addServiceCost(ServiceCostBean serviceCostBean) throws Exception;
    
    /**
     * @Description: 删除服务单费用
     * @param serviceCostBean
     * @return
     */
    public boolean delServiceCost(ServiceCostBean serviceCostBean) throws Exception;
    
    /**
     * @Description: 查询是否存在
     * @param serviceCostBean
     * @return
     */
    public boolean selectServiceCost(ServiceCostBean serviceCostBean);
    /**
     * 
     * @Description: 根据时间段查询费用
     */
    public List<ServiceCostBean> selectByListDownLoadCostSy(ServiceCostBean beanTemp);
}
