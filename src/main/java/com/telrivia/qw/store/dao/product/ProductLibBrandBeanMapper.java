/*
 * MyBatis mapper for ProductLibBrandBean rows. It counts, selects, inserts, updates and deletes by
 * an Integer primary key or by a ProductLibBrandBeanExample, and adds a select on a where-clause
 * string. Reads are marked @ReadOnly and writes @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductLibBrandBean;
import com.telrivia.qw.store.po.product.ProductLibBrandBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductLibBrandBeanMapper {
	
	@ReadOnly
    long countByExample(ProductLibBrandBeanExample example);
	@Writer
    int deleteByExample(ProductLibBrandBeanExample example);
	@Writer
    int deleteByPrimaryKey(Integer id);
	@Writer
    int insert(ProductLibBrandBean record);
	@Writer
    int insertSelective(ProductLibBrandBean record);
	@ReadOnly
    List<ProductLibBrandBean> selectByExample(ProductLibBrandBeanExample example);
	/**
	 * Gives null when no row has this id, because MyBatis returns null for a single-object result
	 * with no matching row.
	 */
	@ReadOnly
    ProductLibBrandBean selectByPrimaryKey(Integer id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductLibBrandBean record, @Param("example") ProductLibBrandBeanExample example);
	@Writer
    int updateByExample(@Param("record") ProductLibBrandBean record, @Param("example") ProductLibBrandBeanExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductLibBrandBean record);
	@Writer
    int updateByPrimaryKey(ProductLibBrandBean record);
	@ReadOnly
	List<ProductLibBrandBean> selectBySql(@Param("whereSql")String whereSql);
}
