/*
 * Declares area lookups that return AreaBean rows by area id, area code or area name, or all
 * areas. It also has an example-based count and a count-and-page pair that share one parameter
 * map. None of its methods carry @ReadOnly or @Writer.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.po.SellerBeanExample;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.user.AreaBeanExample;

import java.util.List;
import java.util.Map;

public interface CommonBeanMapper{

	/**
	 * 获取地址信息
	 * 
	 * @param addressCode
	 * @return
	 */
	List<AreaBean> selectByAreaId(String addressCode);
	/**
	 * 根据地区名称查询地区编码
	 * @param areaName
	 * @return
	 */
	AreaBean selectByAreaName(String areaName);
	
	
	/**
	 * 根据城市代码查询城市名称和名称拼音简写
	 * @param areaCode
	 * @return
	 */
	AreaBean selectByAreaCode(String areaCode);
	
	/**
	 * 获取所有地址
	 * 
	 * @return
	 */
	List<AreaBean> selectAllArea();
	
	
	long countByExample(AreaBeanExample example);
	
	
	List<AreaBean> selectByExample(SellerBeanExample example);
	

	/**
	 * The count query and the page query below take the same Map shape.
	 */
	int selectForSettleForParamsByCnt(Map<String, Object> param);
	List<AreaBean> selectForSettleForParamsByPage(Map<String, Object> param);

	
	/**
	 * 获取是156 所有地址
	 * 
	 * @return
	 */
	List<AreaBean> selectAllAreaBy156();
	

}
