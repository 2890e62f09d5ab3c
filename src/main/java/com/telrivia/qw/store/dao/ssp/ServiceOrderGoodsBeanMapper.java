/*
 * Declares MyBatis statements for service order goods rows. It offers the usual by-example and
 * by-primary-key count, insert, select, update and delete methods, plus report queries whose
 * filters arrive in a Map, so each key must match what the mapped SQL reads. Many of those report
 * queries return ServiceOrderBean rows even though this is the goods mapper, and most of them come
 * in matching pairs of a count query and a list query.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.telrivia.qw.store.po.ServiceOrderBean;
import java.util.Map;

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

	/**
	 * Returns null when no row has this key.
	 */
	@ReadOnly
    ServiceOrderGoodsBean selectByPrimaryKey(Long SveiceOrderGoodsId);

	/**
	 * With two arguments, the statement can reach them only through the names record and example,
	 * as record.x and example.x.
	 */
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

    /**
     * The return type is primitive, so a null result raises a binding error rather than yielding
     * zero.
     */
    int selectAllByServiceOrderCount(Map<String, Object> filterParamMap);

	/**
	 * Count queries such as this one share their filter Map shape with the list query of the
	 * matching name, so one Map can be built once and passed to both.
	 */
	int selectAllByServiceOrderCountJd(Map<String, Object> filterParamMap);

	int selectAllByServiceOrderCountDebit(Map<String, Object> filterParamMap);

	int selectAllByServiceOrderCountInvoice(Map<String, Object> filterParamMap);

	int selectAllByServiceOrderCountNew(Map<String, Object> filterParamMap);

    int selectAllByServiceOrderCountNewTask(Map<String, Object> filterParamMap);

	/**
	 * Result rows map to ServiceOrderBean, not ServiceOrderGoodsBean. When nothing matches,
	 * MyBatis returns an empty list rather than null.
	 */
	List<ServiceOrderBean> selectAllByServiceOrderAndMap(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapReport(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapReportDetail(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapNew(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapNewTask(Map<String, Object> filterParamMap);

	/**
	 * Null when no row matches; several matching rows raise an error.
	 */
	ServiceOrderBean selectServiceOrderBeanByOmsOrderSn(String omsOrderSn);

	/**
	 * Returns an empty list when the order sn has no goods rows.
	 */
	List<ServiceOrderGoodsBean> selectServiceOrderGoodsByServiceOrderSn(String serviceOrderSn);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapJd(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapJdDebit(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapJdInvoice(Map<String, Object> filterParamMap);

	List<ServiceOrderBean> selectAllByServiceOrderAndMapJdDetail(Map<String, Object> filterParamMap);

	@ReadOnly
	List<ServiceOrderGoodsBean> selectGoodsByServiceOrderGoodsJd(Map<String, Object> filterParamMap);

	@ReadOnly
	List<ServiceOrderGoodsBean> selectReturnByServiceOrderGoodsJd(Map<String, Object> filterParamMap);

	@ReadOnly
	List<ServiceOrderBean> selectServiceOrderByList(Map<String, Object> filterParamMap);

	/**
	 * Single-row result: null when nothing matches the bean's properties, and MyBatis throws when
	 * several rows match.
	 */
	@ReadOnly
	ServiceOrderGoodsBean selectServiceOrderGoodsByCustomCode(ServiceOrderGoodsBean serviceOrderGoodsBean);

	@Writer
	int updateReturnNumberByServiceOrderGoodsBean(ServiceOrderGoodsBean serviceOrderGoodsBean);

	/**
	 * MyBatis exposes a lone List argument to the SQL under the name list.
	 */
	@Writer
	int updateBatch(List<ServiceOrderGoodsBean> list);

	@ReadOnly
	List<ServiceOrderBean> selectInstallConfirm(Map<String, Object> filterParamMap);

	/**
	 * Takes a ServiceOrderBean although it is declared on the goods mapper; the statement reads
	 * the bean's properties by name.
	 */
	@Writer
	int updateInstallConfirm(ServiceOrderBean serviceOrderBean);

	@ReadOnly
	List<ServiceOrderBean> selectStoreConfirm(Map<String, Object> filterParamMap);

	@Writer
	int updateStoreConfirm(ServiceOrderBean serviceOrderBean);

	@ReadOnly
	List<ServiceOrderBean> selectServiceOrder(Map<String, Object> filterParamMap);

	@ReadOnly
	List<ServiceOrderBean> selectServiceOrderDetail(Map<String, Object> filterParamMap);

	/**
	 * The whole goods bean is the single parameter, so the SQL reads its properties directly by
	 * name, just as updateReturnNumberByServiceOrderGoodsBean does.
	 */
	@Writer
	int updateReturnByServiceOrderGoodsJd(ServiceOrderGoodsBean serviceOrderGoodsBean);

}
