/*
 * Looks up a single ProductLibAttrKeyBean by attribute code, and carries no @ReadOnly marker.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.po.product.ProductLibAttrKeyBean;

public interface ProductLibAttrKeyBeanSynMapper {

	ProductLibAttrKeyBean selectByAttrCode(String attrCode);
}
