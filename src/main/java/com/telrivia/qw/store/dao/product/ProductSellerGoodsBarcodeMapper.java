/*
 * MyBatis mapper for ProductSellerGoodsBarcode rows. It offers count, select, insert, update and
 * delete by primary key or by a ProductSellerGoodsBarcodeExample, plus a select on a where-clause
 * string. Reads are @ReadOnly and writes are @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBarcode;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBarcodeExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductSellerGoodsBarcodeMapper {
	
	@ReadOnly
    long countByExample(ProductSellerGoodsBarcodeExample example);
	@Writer
    int deleteByExample(ProductSellerGoodsBarcodeExample example);
	/**
	 * Barcode keys are Long, unlike the Integer keys of the other mappers here, so callers pass a
	 * Long to both key-based delete and select.
	 */
	@Writer
    int deleteByPrimaryKey(Long id);
	@Writer
    int insert(ProductSellerGoodsBarcode record);
	@Writer
    int insertSelective(ProductSellerGoodsBarcode record);
	@ReadOnly
    List<ProductSellerGoodsBarcode> selectByExample(ProductSellerGoodsBarcodeExample example);
	@ReadOnly
    ProductSellerGoodsBarcode selectByPrimaryKey(Long id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductSellerGoodsBarcode record, @Param("example") ProductSellerGoodsBarcodeExample example);
	@Writer
    int updateByExample(@Param("record") ProductSellerGoodsBarcode record, @Param("example") ProductSellerGoodsBarcodeExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductSellerGoodsBarcode record);
	@Writer
    int updateByPrimaryKey(ProductSellerGoodsBarcode record);
	@ReadOnly
	List<ProductSellerGoodsBarcode> selectBySql(@Param("whereSql")String whereSql);
}
