package com.telrivia.qw.store.biz.api.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.ReserveStoreRequest;
import com.telrivia.qw.store.api.bean.request.ReserveTimeRequest;

public interface ReverseService {
	
	/**
	 * 预约门店接口
	 * 
	 * @param request ReserveStoreRequest
	 * @return ResultBean
	 * @throws Exception
	 */
	public ResultBean storeReverse(ReserveStoreRequest request)throws Exception;
	
	/**
	 * 预约时间
	 * 
	 * @param request ReserveTimeRequest
	 * @return ResultBean
	 * @throws Exception
	 */
	public ResultBean timeReverse(ReserveTimeRequest request)throws Exception;

}
