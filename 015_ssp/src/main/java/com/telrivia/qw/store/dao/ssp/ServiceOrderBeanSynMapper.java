package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBeanExample;

import java.util.List;

public interface ServiceOrderBeanSynMapper {
	
	@ReadOnly
	public List<ServiceOrderBean> selectByExample(ServiceOrderBeanExample example);
	
	/**
	 * The whole bean is the single parameter, so the statement reads its properties directly by
	 * name.
	 */
	public int updateByServiceOrderBean(ServiceOrderBean serviceOrderBean);
	
}
