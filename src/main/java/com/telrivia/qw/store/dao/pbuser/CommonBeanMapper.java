/*
 * AreaBean lookups by id, name or code, full listings, an example-based count and a paged settle
 * query pair. Unlike AreaBeanMapper, none of its methods carry @ReadOnly or @Writer.
 */
package com.telrivia.qw.store.dao.pbuser;

import com.telrivia.qw.store.po.SellerBeanExample;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.user.AreaBeanExample;

import java.util.List;
import java.util.Map;

public interface CommonBeanMapper {
    List<AreaBean> selectByAreaId(String addressCode);

    AreaBean selectByAreaName(String areaName);

    AreaBean selectByAreaCode(String areaId);

    List<AreaBean> selectAllArea();

    long countByExample(AreaBeanExample example);

    List<AreaBean> selectByExample(SellerBeanExample example);
    
    /**
     * This count and the page query below both take a params map.
     */
    int selectForSettleForParamsByCnt(Map<String, Object> params);
    
    List<AreaBean> selectForSettleForParamsByPage(Map<String, Object> params);

	/**
	 * 获取是156 所有地址
	 */
	List<AreaBean> selectAllAreaBy156();
}
