/*
 * Declares conversions of OmsOrder plus a DeliveryOrderBean list into Order objects and of Store
 * objects into StoreBean objects, plus two methods that return a String.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.Order;
import com.telrivia.qw.store.pojo.common.Store;

import java.util.List;

public interface OrderJsonService {

	public String sayHi(String name);  

	public List<Order> getOrderList(OmsOrder omsOrder,
			List<DeliveryOrderBean> deliveryOrderBeanList);

	/**
	 * The only method in this interface that declares Exception.
	 */
	public List<StoreBean> getStoreList(List<Store> storeList) throws Exception;

	public String getCityJson();
	
}
