/*
 * Declares queries over AreaBean records keyed by id, name, code or an int parent id, a paged
 * search from an AreaBean plus a params map, and updates that report an int result.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.user.AreaBean;

import java.util.List;
import java.util.Map;

public interface AreaService {

	/**
	 * Takes the id as a String yet returns a list, so one id can yield several AreaBean rows.
	 */
	List<AreaBean> selectByAreaId(String id);

	AreaBean selectByAreaName(String areaName);

	AreaBean selectByAreaCode(String areaCode);

	List<AreaBean> selectAllArea();

	Pages<AreaBean> getStoreByPara(AreaBean areaBean, Map<String, Object> params);

	boolean getServiceCostBeanByPara(String areaCode);

	int updateServiceCostCityLevel(String changeLevel, String areaCode,
			String levelType);

	List<AreaBean> selectByListDownLoadCommonA(AreaBean areaBean);

	int selectCommonByAreaCode(String string);

	int updateCommonCityLevel(List<AreaBean> areaAs);

	List<AreaBean> selectForStoreProvinceCity(Map<String, Object> params);

	AreaBean selectProvinceByAreaName(String provinceName);

	/**
	 * Keyed by an int provinceid, not a name string; selectZoneListByAreaName likewise takes an
	 * int cityId.
	 */
	List<AreaBean> selectCityListByAreaName(int provinceid);

	List<AreaBean> selectZoneListByAreaName(int cityId);

	/**
	 * Takes no arguments and returns one String rather than a list.
	 */
	String rankBeanList();

}
