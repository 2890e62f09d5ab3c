/*
 * MyBatis mapper for ProductLibAttrKeyBean rows. It offers count, select, insert, update and
 * delete, each driven either by an Integer primary key or by a ProductLibAttrKeyBeanExample
 * criteria object, plus one select that takes a where-clause string from the caller. Every read
 * method is annotated @ReadOnly and every write method @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductLibAttrKeyBean;
import com.telrivia.qw.store.po.product.ProductLibAttrKeyBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductLibAttrKeyBeanMapper {
	
	@ReadOnly
    long countByExample(ProductLibAttrKeyBeanExample example);
	@Writer
    int deleteByExample(ProductLibAttrKeyBeanExample example);
	@Writer
    int deleteByPrimaryKey(Integer id);
	@Writer
    int insert(ProductLibAttrKeyBean record);
	@Writer
    int insertSelective(ProductLibAttrKeyBean record);
	@ReadOnly
    List<ProductLibAttrKeyBean> selectByExample(ProductLibAttrKeyBeanExample example);
	@ReadOnly
    ProductLibAttrKeyBean selectByPrimaryKey(Integer id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductLibAttrKeyBean record, @Param("example") ProductLibAttrKeyBeanExample example);
	@Writer
    int updateByExample(@Param("record") ProductLibAttrKeyBean record, @Param("example") ProductLibAttrKeyBeanExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductLibAttrKeyBean record);
	@Writer
    int updateByPrimaryKey(ProductLibAttrKeyBean record);
	@ReadOnly
	List<ProductLibAttrKeyBean> selectBySql(@Param("whereSql")String whereSql);
}
