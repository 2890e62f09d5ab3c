/*
 * Brand lookups by brand code, plus a fetch of every brand. None of these methods is marked
 * @ReadOnly or @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.po.product.ProductLibBrandBean;

import java.util.List;

public interface ProductLibBrandBeanSynMapper {

	/**
	 * The primitive int return means the query must yield a row, because MyBatis rejects a null
	 * result for a primitive return type.
	 */
	int selectBrandByBrandCode(String brandCode);
	ProductLibBrandBean selectByBrandCode(String brandCode);
	List<ProductLibBrandBean> selectAllBrand();
}
