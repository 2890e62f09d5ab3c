/*
 * Fetches a list of ProductLibCategory rows for one category code. If nothing matches, the result
 * is an empty list.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.po.product.ProductLibCategory;

import java.util.List;

public interface ProductLibCategorySynMapper {
	
	List<ProductLibCategory> selectThreeCategory(String categoryCode);

}
