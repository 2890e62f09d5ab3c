/*
 * Looks up one ProductLibAttrValueBean, using a whole bean as the argument. MyBatis returns null
 * when no row matches, and the method has no @ReadOnly marker.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.po.product.ProductLibAttrValueBean;

public interface ProductLibAttrValueBeanSynMapper {

	ProductLibAttrValueBean selectByAttrValue(ProductLibAttrValueBean productLibAttrValueBean);
}
