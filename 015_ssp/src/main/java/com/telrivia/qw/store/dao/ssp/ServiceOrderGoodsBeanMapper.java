package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for service order goods rows; the primary key methods take a Long, with the parameter
 * spelled SveiceOrderGoodsId here.
 */
public interface ServiceOrderGoodsBeanMapper {
	
	@ReadOnly
    long countByExample(ServiceOrderGoodsBeanExample example);

	@Writer
    int deleteByExample(ServiceOrderGoodsBeanExample example);

	@Writer
    int deleteByPrimaryKey(Long SveiceOrderGoodsId);

	@Writer
    int insert(ServiceOrderGoodsBean record);

	@Writer
    int insertSelective(ServiceOrderGoodsBean record);

	@ReadOnly
    List<ServiceOrderGoodsBean> selectByExample(ServiceOrderGoodsBeanExample example);

	@ReadOnly
    ServiceOrderGoodsBean selectByPrimaryKey(Long SveiceOrderGoodsId);

	@Writer
    int updateByExampleSelective(@Param("record") ServiceOrderGoodsBean record, @Param("example") ServiceOrderGoodsBeanExample example);

	@Writer
    int updateByExample(@Param("record") ServiceOrderGoodsBean record, @Param("example") ServiceOrderGoodsBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(ServiceOrderGoodsBean record);

	@Writer
    int updateByPrimaryKey(ServiceOrderGoodsBean record);
	
	/**
	 * The argument is exposed to the statement under the name whereSql.
	 */
	@ReadOnly
    List<ServiceOrderGoodsBean> selectBySql(@Param("whereSql") String whereSql);
	
}
