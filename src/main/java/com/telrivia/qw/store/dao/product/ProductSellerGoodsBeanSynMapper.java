/*
 * Extra reads and one write for ProductSellerGoodsBean. They are keyed by product system code, by
 * a parameter map, or by a list of strings, and only the update carries @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBean;

import java.util.List;
import java.util.Map;

public interface ProductSellerGoodsBeanSynMapper {

	/**
	 * The primitive int return means the query must yield a row, because MyBatis rejects null for
	 * a primitive return type.
	 */
	int selectCntByProductSysCode(String productSysCode);
	
	@Writer
	int updateByProductSysCodeSelective(ProductSellerGoodsBean record);
	
	List<ProductSellerGoodsBean> selectSkuByBreadId(Map<String, Object> param);
	
	/**
	 * The List argument is visible to the SQL mapping under the name list. If nothing matches, the
	 * result is an empty list.
	 */
	List<ProductSellerGoodsBean> selectProductNameByList(List<String> list);
	
	/**
	 * Returns null when no row matches, and MyBatis fails if more than one row does.
	 */
	String selectProductNameByProductSysCode(String productSysCode);
	
	List<ProductSellerGoodsBean> selectProductListJd();
}
