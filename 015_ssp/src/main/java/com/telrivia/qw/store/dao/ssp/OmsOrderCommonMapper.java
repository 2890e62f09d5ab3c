package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;

public interface OmsOrderCommonMapper {
    /***********************synchronization for oms_order***********************/

    @Writer
    public int insertOmsOrderBatch(List<OmsOrder> omsOrderList);
    /**
     * A single List argument is bound as list in the mapping; the return is the row count MyBatis
     * reports.
     */
    @Writer
    public int insertOmsOrderGoodsBatch(List<OmsOrderGoods> omsOrderGoodsList);

    /**
     * Parameterless queries over OmsOrder; each returns an empty list, not null, when nothing
     * matches.
     */
    public List<OmsOrder> selectForOmsOrder();
    public List<OmsOrder> selectForOmsOrderForList();
    /**
     * A single String argument, so the mapping may refer to it by any parameter name.
     */
    public List<OmsOrderGoods> selectForOmsOrderDtl(String omsOrderSn);

    /***********************synchronization for service_order***********************/
    @Writer
    public int insertServiceOrder(ServiceOrderBean serviceOrder);

    @Writer
    public int insertServiceOrderGoodsBatch(List<ServiceOrderGoodsBean> sogList);

    /**
     * Empty list, not null, when nothing matches.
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

}
