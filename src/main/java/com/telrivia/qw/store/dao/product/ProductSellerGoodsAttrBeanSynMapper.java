/*
 * Four unannotated statements on seller goods attributes. A select and an update are each keyed by
 * a whole ProductSellerGoodsAttrBean, and two int selects are driven by a parameter map.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.po.product.ProductSellerGoodsAttrBean;

import java.util.Map;

public interface ProductSellerGoodsAttrBeanSynMapper {
	int selectByProductSellerGoodsAttrBean(ProductSellerGoodsAttrBean productSellerGoodsAttrBean);
	int updateByProductSellerGoodsAttrBean(ProductSellerGoodsAttrBean productSellerGoodsAttrBean);
	/**
	 * The map's keys are the names the SQL mapping can read. Both int selects must return a row,
	 * since MyBatis rejects a null result for a primitive return type.
	 */
	int selectReserveLimitStart(Map<String, Object> param);
	int selectReserveLimitEnd(Map<String, Object> param);
}
