/*
 * Declares the lookup for linked province, city and district information, taking an AreaRequest
 * and answering with a ResultBean.
 */
package com.telrivia.qw.store.biz.api.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.AreaRequest;

public interface AreaInfoService {
	
	/**
	 * 获取省市区联动信息 
	 * @param bean AreaRequest
	 * @return ResultBean
	 */
	public ResultBean getAreaInfo(AreaRequest bean)throws Exception;

}
