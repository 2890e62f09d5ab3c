package com.telrivia.qw.store.biz.api.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.StoreDetailRequest;
import com.telrivia.qw.store.api.bean.request.StoreRequest;

public interface StoreService {

	/**
	 * 查询门店信息
	 * 
	 * @param request StoreDetailRequest
	 * @return ResultBean
	 * @throws Exception
	 */
	public ResultBean detail(StoreDetailRequest request) throws Exception;

	/**
	 * 批量门店查询
	 * 
	 * @param request
	 * @return ResultBean
	 * @throws Exception
	 */
	public ResultBean list(StoreRequest request)throws Exception;
}
