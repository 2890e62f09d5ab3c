/*
 * Declares MyBatis statements for service order goods and service orders. Generated-style methods
 * work through ServiceOrderGoodsBeanExample criteria or the primary key. Hand-written queries take
 * a Map<String, Object> of filters or an order number and mostly return ServiceOrderBean rows.
 * Writes return the affected row count.
 */
package com.telrivia.qw.store.dao.slave;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBeanExample;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface ServiceOrderGoodsBeanSlaveMapper {
    @ReadOnly
    long countByExample(ServiceOrderGoodsBeanExample example);

    @Writer
    int deleteByExample(ServiceOrderGoodsBeanExample example);

    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(ServiceOrderGoodsBean record);

    @Writer
    int insertSelective(ServiceOrderGoodsBean record);

    @ReadOnly
    List<ServiceOrderGoodsBean> selectByExample(ServiceOrderGoodsBeanExample example);

    @ReadOnly
    ServiceOrderGoodsBean selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") ServiceOrderGoodsBean record, @Param("example") ServiceOrderGoodsBeanExample example);

    /**
     * Unlike the selective form above, this variant is bound to the same "record" and "example"
     * names.
     */
    @Writer
    int updateByExample(@Param("record") ServiceOrderGoodsBean record, @Param("example") ServiceOrderGoodsBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(ServiceOrderGoodsBean record);

    @Writer
    int updateByPrimaryKey(ServiceOrderGoodsBean record);

    /**
     * The string is bound under the name whereSql, and the mapped statement decides how it enters
     * the query.
     */
    @ReadOnly
    List<ServiceOrderGoodsBean> selectBySql(@Param("whereSql") String whereSql);


    /**
     * These count methods return a primitive int, so their statements must return exactly one
     * value; a null result cannot be mapped to int.
     */
    int selectAllByServiceOrderCount(Map<String, Object> item);

    int selectAllByServiceOrderCountJd(Map<String, Object> item);

    int selectAllByServiceOrderCountDebit(Map<String, Object> item);

    int selectAllByServiceOrderCountInvoice(Map<String, Object> item);

    int selectAllByServiceOrderCountNew(Map<String, Object> item);

    int selectAllByServiceOrderCountNewTask(Map<String, Object> item);

    /**
     * Returns ServiceOrderBean rows, not goods rows, although the interface is typed after goods.
     */
    List<ServiceOrderBean> selectAllByServiceOrderAndMap(Map<String, Object> item);
    
    List<ServiceOrderBean> selectGoodsByOmsOrderSn(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapReport(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapReportDetail(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapNew(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapNewTask(Map<String, Object> item);
    /**
     * 退货订单，根据参数查询数据
     * @param params
     * @return
     */
    @ReadOnly
    int selectServiceOrderCntByParam(Map<String, Object> params);

    /**
     * 退货订单，根据参数查询列表数据
     * @param params
     * @return
     */
    @ReadOnly
    List<ServiceOrderBean> selectServiceOrderPageByParam(Map<String, Object> params);

    /**
     * 退货订单，根据参数查询明细数据
     * @param params
     * @return
     */
    @ReadOnly
    int selectServiceOrderDetailCntByParam(Map<String, Object> params);

    /**
     * 退货订单，根据参数查询明细列表数据
     * @param params
     * @return
     */
    @ReadOnly
    List<ServiceOrderBean> selectServiceOrderDetailPageByParam(Map<String, Object> params);

    /**
     * Fully qualified because the imported po.ServiceOrderGoodsBean has the same simple name; the
     * list of order numbers is the only parameter.
     */
    @ReadOnly
    List<com.telrivia.qw.store.api.bean.ServiceOrderGoodsBean> selectOmsOrderDetail(List<String> items);


    //京东Methode
    ServiceOrderBean selectServiceOrderBeanByOmsOrderSn(String item);

    /**
     * Looks goods up by a service order number passed as a plain string.
     */
    List<ServiceOrderGoodsBean> selectServiceOrderGoodsByServiceOrderSn(String item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapJd(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapJdDebit(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapJdInvoice(Map<String, Object> item);

    List<ServiceOrderBean> selectAllByServiceOrderAndMapJdDetail(Map<String, Object> item);

    /**
     * Reads the goods rows that the update below writes back, one bean per call.
     */
    List<ServiceOrderGoodsBean> selectReturnByServiceOrderGoodsJd(Map<String, Object> item);

    /**
     * Takes a single po bean, so its fields supply both the new values and the row to match.
     */
    @Writer
    int updateReturnByServiceOrderGoodsJd(ServiceOrderGoodsBean item);

    /**
     * Map-driven read whose ServiceOrderBean results have the same type that the update below
     * accepts.
     */
    List<ServiceOrderBean> selectMarsConfirm(Map<String, Object> params);

    @Writer
    int updateMarsConfirm(ServiceOrderBean serviceOrderBean);

    /**
     * Returns po goods beans through a Map of filters.
     */
    @ReadOnly
    List<ServiceOrderGoodsBean> selectGoodsByServiceOrderGoodsJd(Map<String, Object> params);
}
