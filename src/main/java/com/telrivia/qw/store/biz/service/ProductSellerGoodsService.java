/*
 * Declares product lookups returning String-to-String maps, plus a brand list.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.product.ProductLibBrandBean;

import java.util.List;
import java.util.Map;

/**
 * 商品管理服务
 */
public interface ProductSellerGoodsService {
	
	/**
	 * 根据sku列表获取商品库中的信息
	 * @param skus
	 * @return
	 */
	Map<String,String> getProductInfo(List<String> skus);
	
	/**
	 * Takes no skus, unlike getProductInfo, yet returns the same map shape.
	 */
	Map<String,String> getProductInfoJd();
	
	/**
	 * 查询所有品牌
	 * @return
	 */
	List<ProductLibBrandBean> selectAllBrand();

}
