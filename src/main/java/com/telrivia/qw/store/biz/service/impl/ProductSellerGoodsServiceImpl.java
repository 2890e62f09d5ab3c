/*
 * Reads seller goods rows through the Syn mapper and flattens them into lookup maps whose values
 * join the product name or code, the brand name and the part type with "#". getProductInfo keys
 * the map by product system code for the given list. getProductInfoJd keys it by product name, and
 * selectAllBrand returns the brand list unchanged.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ProductSellerGoodsService;
import com.telrivia.qw.store.dao.product.ProductLibBrandBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBeanMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBeanSynMapper;
import com.telrivia.qw.store.po.product.ProductLibBrandBean;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productSellerGoodsService")
public class ProductSellerGoodsServiceImpl implements ProductSellerGoodsService {

    @Autowired
    ProductSellerGoodsBeanMapper productSellerGoodsBeanMapper;
    @Autowired
    ProductSellerGoodsBeanSynMapper productSellerGoodsBeanSynMapper;
    @Autowired
    ProductLibBrandBeanSynMapper productLibBrandBeanSynMapper;

    @Override
    public Map<String, String> getProductInfo(List<String> goodsList) {
        // A map is always returned, empty when the query finds nothing. A null field appears as
        // the text "null" in the joined value, and a repeated code keeps the last row.
        Map<String, String> productMap = new HashMap<String, String>();
        List<ProductSellerGoodsBean> list = productSellerGoodsBeanSynMapper.selectProductNameByList(goodsList);
        if (list != null && list.size() > 0) {
            for (ProductSellerGoodsBean bean : list) {
                productMap.put(bean.getProductSysCode(), bean.getProductName() + "#" + bean.getBrandName() + "#" + bean.getPartType());
            }
            return productMap;
        }
        return productMap;
    }

    @Override
    public Map<String, String> getProductInfoJd() {
        // Keyed by product name, so goods that share a name collapse into a single entry, the last
        // one returned; the value puts the product system code first.
        Map<String, String> productMap = new HashMap<String, String>();
        List<ProductSellerGoodsBean> list = productSellerGoodsBeanSynMapper.selectProductListJd();
        if (list != null && list.size() > 0) {
            for (ProductSellerGoodsBean bean : list) {
                productMap.put(bean.getProductName(), bean.getProductSysCode() + "#" + bean.getBrandName() + "#" + bean.getPartType());
            }
            return productMap;
        }
        return productMap;
    }

    @Override
    public List<ProductLibBrandBean> selectAllBrand() {
        return productLibBrandBeanSynMapper.selectAllBrand();
    }
}
