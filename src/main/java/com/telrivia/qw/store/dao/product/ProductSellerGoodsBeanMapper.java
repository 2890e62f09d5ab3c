/*
 * MyBatis mapper for ProductSellerGoodsBean rows. Rows are reached by an Integer primary key or by
 * a ProductSellerGoodsBeanExample for count, select, insert, update and delete, plus a select on a
 * where-clause string. Read methods carry @ReadOnly and write methods @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBean;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductSellerGoodsBeanMapper {
	
	@ReadOnly
    long countByExample(ProductSellerGoodsBeanExample example);
	@Writer
    int deleteByExample(ProductSellerGoodsBeanExample example);
	@Writer
    int deleteByPrimaryKey(Integer id);
	@Writer
    int insert(ProductSellerGoodsBean record);
	@Writer
    int insertSelective(ProductSellerGoodsBean record);
	@ReadOnly
    List<ProductSellerGoodsBean> selectByExample(ProductSellerGoodsBeanExample example);
	@ReadOnly
    ProductSellerGoodsBean selectByPrimaryKey(Integer id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductSellerGoodsBean record, @Param("example") ProductSellerGoodsBeanExample example);
	@Writer
    int updateByExample(@Param("record") ProductSellerGoodsBean record, @Param("example") ProductSellerGoodsBeanExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductSellerGoodsBean record);
	@Writer
    int updateByPrimaryKey(ProductSellerGoodsBean record);
	/**
	 * whereSql is bound as a named parameter, and the SQL mapping controls how it is placed in the
	 * query. When no row matches, MyBatis returns an empty list.
	 */
	@ReadOnly
	List<ProductSellerGoodsBean> selectBySql(@Param("whereSql")String whereSql);
}
