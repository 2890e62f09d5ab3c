/*
 * MyBatis mapper for ProductSellerGoodsAttrBean rows. Rows are reached by an Integer primary key
 * or by a ProductSellerGoodsAttrBeanExample for count, select, insert, update and delete, and one
 * extra select takes a where-clause string. Read methods are annotated @ReadOnly and write methods
 * @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductSellerGoodsAttrBean;
import com.telrivia.qw.store.po.product.ProductSellerGoodsAttrBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductSellerGoodsAttrBeanMapper {
	
	@ReadOnly
    long countByExample(ProductSellerGoodsAttrBeanExample example);
	@Writer
    int deleteByExample(ProductSellerGoodsAttrBeanExample example);
	/**
	 * The int result is the number of rows MyBatis reports as deleted, so 0 means no row had this
	 * id.
	 */
	@Writer
    int deleteByPrimaryKey(Integer id);
	@Writer
    int insert(ProductSellerGoodsAttrBean record);
	@Writer
    int insertSelective(ProductSellerGoodsAttrBean record);
	@ReadOnly
    List<ProductSellerGoodsAttrBean> selectByExample(ProductSellerGoodsAttrBeanExample example);
	@ReadOnly
    ProductSellerGoodsAttrBean selectByPrimaryKey(Integer id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductSellerGoodsAttrBean record, @Param("example") ProductSellerGoodsAttrBeanExample example);
	@Writer
    int updateByExample(@Param("record") ProductSellerGoodsAttrBean record, @Param("example") ProductSellerGoodsAttrBeanExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductSellerGoodsAttrBean record);
	@Writer
    int updateByPrimaryKey(ProductSellerGoodsAttrBean record);
	@ReadOnly
	List<ProductSellerGoodsAttrBean> selectBySql(@Param("whereSql")String whereSql);
}
