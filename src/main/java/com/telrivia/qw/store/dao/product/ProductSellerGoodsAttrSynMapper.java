/*
 * Looks up one ProductSellerGoodsAttr using a whole object as the argument, and is marked
 * @ReadOnly. MyBatis gives null when no row matches.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.product.ProductSellerGoodsAttr;

public interface ProductSellerGoodsAttrSynMapper {
	
	@ReadOnly
	ProductSellerGoodsAttr selectByProductSellerGoodsAttr(ProductSellerGoodsAttr productSellerGoodsAttr);
}
