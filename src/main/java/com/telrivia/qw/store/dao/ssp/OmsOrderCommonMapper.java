/*
 * Declares MyBatis statements for the oms_order and service_order tables, grouped under the
 * section headings: batch inserts of orders and their goods, lookups by order number, updates and
 * a delete keyed by that number, and several goods-based queries that return delivery or order
 * rows. Only the writes are annotated, each with @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;
import java.util.Map;

public interface OmsOrderCommonMapper {
    /***********************synchronization for oms_order***********************/

    @Writer
    public int insertOmsOrderBatch(List<OmsOrder> omsOrderList);
    /**
     * The goods list is bound as list, and the result is the number of rows inserted.
     */
    @Writer
    public int insertOmsOrderGoodsBatch(List<OmsOrderGoods> omsOrderGoodsList);

    /**
     * The order with its goods list; null when the number is unknown.
     */
    public OmsOrder selectForOmsOrder(String omsOrderSn);
    /**
     * Parameterless query over OmsOrder; returns an empty list, not null, when nothing matches.
     */
    public List<OmsOrder> selectForOmsOrderForList();
    /**
     * Returns the goods of one order by its number, as an empty list rather than null when the
     * order has none.
     */
    public List<OmsOrderGoods> selectForOmsOrderDtl(String omsOrderSn);

    /***********************synchronization for service_order***********************/
    @Writer
    public int insertServiceOrder(ServiceOrderBean serviceOrder);

    @Writer
    public int insertServiceOrderGoodsBatch(List<ServiceOrderGoodsBean> sogList);

    /**
     * The ResultServiceOrder acts as the filter, with its properties read directly by the
     * statement, and matching rows come back in the same type.
     */
    public List<ResultServiceOrder> selectForServiceOrderForParams(ResultServiceOrder para);

    /***********************updateOmsOrderByOmsOrderSn***********************/
    @Writer
    public int updateOmsOrderByOmsOrderSn(String omsOrderSn);

    /***********************updateServiceOrderByOmsOrderSn***********************/
    @Writer
    public int updateServiceOrderByOmsOrderSn(String omsOrderSn);

    /***********************updateServiceOrderByServiceOrderBean***********************/
    @Writer
    public int updateServiceOrderByServiceOrderBean(ResultServiceOrder para);

    /***********************selectListByList***********************/
    public List<ResultServiceOrder> selectListByList(List<ResultServiceOrder> para);

    /***********************deleteOmsOrderByOmsOrderSn***********************/
    @Writer
    public int deleteOmsOrderByOmsOrderSn(String omsOrderSn);

    public List<OmsOrderGoodsBean> selectByOmsOrderGoods(OmsOrderGoodsBean omsOrderGoodsBean);

    public List<OmsOrder> selectSeatchDateTime(String string);

    public String selectBySnForMobile(String sn);

    /**
     * Returns null when no order matches, and MyBatis throws if more than one row does.
     */
    public OmsOrder selectAllByOmsOrderSn(String string);

    public OmsOrder selectMobileByOmsOrder(String sn);

    public OmsOrder selectPlateNumber(String sn);

    public List<DeliveryOrderBean> selectByOmsOrderGoodsList(OmsOrderGoodsBean omsOrderGoodsBean);

    /**
     * Returns the same DeliveryOrderBean result as selectByOmsOrderGoodsList, but keyed by the
     * order number alone.
     */
    public List<DeliveryOrderBean> selectOmsOrderGoods(String omsOrderSn);

    public List<DeliveryOrderBean> selectOmsOrderGoodsMap(Map<String, Object> dataMao);

    /**
     * Takes the same goods probe as selectByOmsOrderGoodsList but maps the rows to OmsOrderBean.
     */
    public List<OmsOrderBean>  selectByOmsOrderGoodsListT(OmsOrderGoodsBean bean);

    /**
     * Returns a whole OmsOrderBean rather than a bare value, so callers read the field they need
     * from it.
     */
    public OmsOrderBean selectStoreNoByOmsOrderSn(String sn);

}
