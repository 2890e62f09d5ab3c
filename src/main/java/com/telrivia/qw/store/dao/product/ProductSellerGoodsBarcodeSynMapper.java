/*
 * An int select keyed by a system code string, and an update keyed by the code carried on the
 * record. Only the update is marked @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBarcode;

public interface ProductSellerGoodsBarcodeSynMapper {

	/**
	 * The primitive int return requires the query to yield a row, because MyBatis rejects null for
	 * a primitive return type.
	 */
	int selectCntByBarcodeSysCode(String productSysCode);
	
	@Writer
	int updateByBarcodeSysCodeSelective(ProductSellerGoodsBarcode record);
}
