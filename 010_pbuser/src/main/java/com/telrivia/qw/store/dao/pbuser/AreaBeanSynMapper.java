package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.po.user.AreaBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AreaBeanSynMapper {
    int selectForSettleForParamsByCnt(Map<String, Object> params);

    List<AreaBean> selectForSettleForParamsByPage(Map<String, Object> params);

	/**
	 * Both overloads share one statement id, so the map form must supply the keys id and
	 * cityLevel.
	 */
	int updateServiceCostCityLevel(@Param("id")String id,
			@Param("cityLevel")String cityLevel);
	int updateServiceCostCityLevel(Map<String,Object> params);
}
