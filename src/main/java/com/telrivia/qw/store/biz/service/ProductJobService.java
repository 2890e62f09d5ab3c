/*
 * Pairs a no-argument work() with an insert of one Product that may throw.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.Product;

public interface ProductJobService {
	void work();

	boolean insertProductInfo(Product product) throws Exception;

}
