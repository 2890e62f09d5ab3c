/*
 * MyBatis mapper for ProductSellerGoodsAttr rows. It has the Integer-key and Example-based count,
 * select, insert, update and delete, and adds list-based batch insert, update and delete, a
 * row-returning query built from an Example, and a String-returning query with no argument. Reads
 * carry @ReadOnly and writes carry @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductSellerGoodsAttr;
import com.telrivia.qw.store.po.product.ProductSellerGoodsAttrExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductSellerGoodsAttrMapper {
	
	@ReadOnly
    long countByExample(ProductSellerGoodsAttrExample example);
	@Writer
    int deleteByExample(ProductSellerGoodsAttrExample example);
	@Writer
    int deleteByPrimaryKey(Integer id);
	@Writer
    int insert(ProductSellerGoodsAttr record);
	@Writer
    int insertSelective(ProductSellerGoodsAttr record);
	@ReadOnly
    List<ProductSellerGoodsAttr> selectByExample(ProductSellerGoodsAttrExample example);
	@ReadOnly
    ProductSellerGoodsAttr selectByPrimaryKey(Integer id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductSellerGoodsAttr record, @Param("example") ProductSellerGoodsAttrExample example);
	@Writer
    int updateByExample(@Param("record") ProductSellerGoodsAttr record, @Param("example") ProductSellerGoodsAttrExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductSellerGoodsAttr record);
	@Writer
    int updateByPrimaryKey(ProductSellerGoodsAttr record);
	
	/**
	 * Unlike countByExample, this returns ProductSellerGoodsAttr objects, one per result row,
	 * built from the same Example criteria type.
	 */
	@ReadOnly
	List<ProductSellerGoodsAttr> countByExampleGroupBy(ProductSellerGoodsAttrExample example);
	
	@Writer
	int insertByList(List<ProductSellerGoodsAttr> list);
	
	@Writer
	int updateBatch(List<ProductSellerGoodsAttr> list);
	
	@Writer
	int deleteBatch(List<ProductSellerGoodsAttr> list);
	
	/**
	 * Takes no argument and returns a single String. MyBatis fails here if the query yields more
	 * than one row.
	 */
	@ReadOnly
	String getPk();
}
