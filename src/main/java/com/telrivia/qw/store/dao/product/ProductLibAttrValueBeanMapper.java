/*
 * MyBatis mapper for ProductLibAttrValueBean rows, with the same set of operations as the
 * attribute-key mapper. Rows are addressed either by an Integer primary key or by a
 * ProductLibAttrValueBeanExample, plus a select that takes a where-clause string. Read methods
 * carry @ReadOnly and write methods carry @Writer.
 */
package com.telrivia.qw.store.dao.product;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.product.ProductLibAttrValueBean;
import com.telrivia.qw.store.po.product.ProductLibAttrValueBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ProductLibAttrValueBeanMapper {
	
	@ReadOnly
    long countByExample(ProductLibAttrValueBeanExample example);
	@Writer
    int deleteByExample(ProductLibAttrValueBeanExample example);
	@Writer
    int deleteByPrimaryKey(Integer id);
	@Writer
    int insert(ProductLibAttrValueBean record);
	@Writer
    int insertSelective(ProductLibAttrValueBean record);
	@ReadOnly
    List<ProductLibAttrValueBean> selectByExample(ProductLibAttrValueBeanExample example);
	@ReadOnly
    ProductLibAttrValueBean selectByPrimaryKey(Integer id);
	@Writer
    int updateByExampleSelective(@Param("record") ProductLibAttrValueBean record, @Param("example") ProductLibAttrValueBeanExample example);
	@Writer
    int updateByExample(@Param("record") ProductLibAttrValueBean record, @Param("example") ProductLibAttrValueBeanExample example);
	@Writer
    int updateByPrimaryKeySelective(ProductLibAttrValueBean record);
	@Writer
    int updateByPrimaryKey(ProductLibAttrValueBean record);
	/**
	 * whereSql is bound as a named parameter, and the SQL mapping decides how the string enters
	 * the query. When nothing matches, MyBatis returns an empty list rather than null.
	 */
	@ReadOnly
	List<ProductLibAttrValueBean> selectBySql(@Param("whereSql")String whereSql);
}
