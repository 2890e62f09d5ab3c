/*
 * Area queries and updates: paged settle lookups driven by a parameter map, city-level updates,
 * common-area lookups, and a walk from a province name to its cities and zones. No method here
 * carries @ReadOnly or @Writer.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.po.user.AreaBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AreaBeanSynMapper {
    int selectForSettleForParamsByCnt(Map<String, Object> params);

    List<AreaBean> selectForSettleForParamsByPage(Map<String, Object> params);

	/**
	 * This overload binds id and cityLevel by name, while the one below takes a map instead.
	 */
	int updateServiceCostCityLevel(@Param("id")String id,
			@Param("cityLevel")String cityLevel);
	int updateServiceCostCityLevel(Map<String,Object> params);

	/**
	 * area 地址下载区域 查询共同的区域
	 */
	List<AreaBean> selectByListDownLoadCommonA(AreaBean AreaBean);

	int selectCommonByAreaCode(String areaCode);

	int updateCommonCityLevel (List<AreaBean> list);

/**--------------------------如下实现直接按省份城市，再按地区反向查区域树--------------------------*/
    List<AreaBean> selectForStoreProvinceCity(Map<String, Object> param);
    /**
     * The province is found by name, but the city and zone lists below are keyed by an int areaId.
     */
    AreaBean selectProvinceByAreaName(String areaName);
    List<AreaBean> selectCityListByAreaName(int areaId);
    List<AreaBean> selectZoneListByAreaName(int areaId);
}
