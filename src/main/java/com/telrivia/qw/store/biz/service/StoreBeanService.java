package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;
import java.util.Map;

public interface StoreBeanService {
	/**
	 * 
	 * @Description: 根据店铺里的参数查找满足条件的所有店铺的信息组装成list
	 * @param storeBean
	 * @return
	 */
	public List<StoreBean> getStoreListByPara(StoreBean storeBean) throws Exception;
	
	/**
	 * 
	 * @Description: 根据店铺ID和店铺里的参数查找(如果条件里为ID查找就不要把其他的字段也带上，否则就查不到数据)
	 * @param storeBean
	 * @return
	 */
	public StoreBean getStoreBeanByPara(StoreBean storeBean) throws Exception;
	
	/**
	 * 
	 * @Description: 分页显示 
	 * @param storeBean 一个实体类
	 * @return 返回一个分页封装类 
	 */
	public Pages<StoreBean> getStoreByPara(StoreBean storeBean) throws Exception;
	
	/**
	 * @Description: 修改店铺信息
	 * @param storeBean
	 * @return
	 */
	public boolean updateStoreByPara(StoreBean storeBean) throws Exception;
	
	/**
	 * @Description: 添加店铺
	 * @param storeBean
	 * @return
	 */
	public boolean addStore(StoreBean storeBean) throws Exception;
	
	/**
	 * @Description: 删除店铺
	 * @param storeBean
	 * @return
	 */
	public boolean delStore(StoreBean storeBean) throws Exception;
	
	/**
	 * 
	 * @Description: (按条件,根据列表批量查询)
	 */
	List<StoreBean> selectByList(List<StoreBean> storeBeanList);
	
	/**
	 * 
	 * @Description: (按条件,根据id查询)
	 */
	public StoreBean selectByPrimaryKey(Integer id);
	/**
	 * 
	 * @Description: (按条件,根据oms的storeCode来修改实体bean)
	 */
	public boolean updateByStoreCode(StoreBean storeBean);
	
	/**
     * 
     * @Description: 查询全部数据以便于下载
     */
    public List<StoreBean> selectByListDownLoadNumAndLevel(StoreBean beanTemp);
    /**
     * 
     * @Description: 查询该是否重复 用storeCode来判断
     */
    public int selectCntByStoreCode(String byStoreCode);
    /**
     * 
     * @Description: 导入修改 代理和等级
     */
    public int updateLevel(List<StoreBean> list);
    
    /**
     * 
     * @Description: 根据名字查询个数以便于
     */
    public int selectCntByStoreName(String byStoreName);
    
    /**
     * 
     * @Description: 根据关店时间查询全部 并且连表查询组合
     */
    public Pages<StoreCloseBean> selectByStoreClose(StoreCloseBean beanTemp,Map<String, Object> map);
    
    /**
     * 
     * @Description: 根据主键删除关店时间
     */
    public boolean delStoreClose(StoreCloseBean storeCloseBean);
    
    /**
     * 
     * @Description: 插入
     */
    public boolean insertStoreByClose(StoreCloseBean storeCloseBean);
    /**
     * 
     * @Description: 查询关店时间  （转换时间格式）
     */
    public int selectByStoreCloseDate(StoreCloseBean beanTemp);
    
    /**
     * 
     * @Description: 根据storeCode来找到dealerName
     */
    public StoreBean selectStoreNameByCost(String beanTemp);
    /**
     * 
     * @Description: 根据storeCode来找到所有的信息
     */
    public StoreBean selectByStoreCode(String storeCode);
    /**
     * 
     * @Description: 根据省市区编码来找到所有的信息
     */
    public StoreBean selectByProvinceCityZoneCode(StoreBean storeBean);
    
    /**
     * 
     * @Description: 根据storeCode来找到所有的信息
     */
    public StoreBean selectByStoreCodeList(List<String> list);
    /**
     * @Description: 根据派工单时间查询经销商 并且统计单子的总额
     * @param paraTemp
     * @return
     */
    public int selectCloseDateByStoreCodeAndSadate(StoreCloseBean paraTemp);
    
    /**
     * @Description: 按条件分页查询店铺列表
     */
    public Pages<StoreBean> selectStoreList(StoreBean storeBean,Map<String, Object> map);
}
