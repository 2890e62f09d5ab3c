/*
 * Maps order, goods and service order statements to MyBatis calls. Inserts, updates and the delete
 * carry @Writer, but no method here carries @ReadOnly, so reads run without either tag. Reads
 * return the pojo.common OmsOrder and OmsOrderGoods types, po beans or ResultServiceOrder. Batch
 * inserts take lists that the statements see as "list".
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
    /**
     * Takes pojo.common.OmsOrder rather than the po OmsOrderBean that OmsOrderBeanSynMapper
     * batch-inserts.
     */
    @Writer
    int insertOmsOrderBatch(List<OmsOrder> omsOrderBeans);
    @Writer
    int insertOmsOrderGoodsBatch(List<OmsOrderGoods> omsOrderGoodsBeans);
    /**
     * Single-row read: null when absent, and TooManyResultsException if the key matches several
     * rows.
     */
    public OmsOrder selectForOmsOrder(String omsOrderSn);
    public List<OmsOrder> selectForOmsOrderForList();
    public List<OmsOrderGoods> selectForOmsOrderDtl(String omsOrderSn);
    @Writer
    public int insertServiceOrder(ServiceOrderBean sob);
    @Writer
    public int insertServiceOrderGoodsBatch(List<ServiceOrderGoodsBean> sobs);

    public List<ResultServiceOrder> selectForServiceOrderForParams(ResultServiceOrder obj);

    @Writer
    public int updateOmsOrderByOmsOrderSn(String omsOrderSn);
    @Writer
    public int updateServiceOrderByOmsOrderSn(String omsOrderSn);
    @Writer
    public int updateServiceOrderByServiceOrderBean(ResultServiceOrder serviceOrderBean);

    /**
     * The whole list is handed to one statement as "list" and the result is a new list, so the
     * input is not filled in place.
     */
    public List<ResultServiceOrder> selectListByList(List<ResultServiceOrder> list);

    @Writer
    public int deleteOmsOrderByOmsOrderSn(String omsOrderSn);

    public List<OmsOrder> selectSeatchList(String string);

    public List<OmsOrderGoodsBean> selectByOmsOrderGoods(OmsOrderGoodsBean omsOrderGoodsBean);

    public List<OmsOrder> selectSeatchDateTime(String string);

    public String selectBySnForMobile(String sn);

    public OmsOrder selectAllByOmsOrderSn(String string);

    public OmsOrder selectMobileByOmsOrder(String sn);

    public OmsOrder selectPlateNumber(String sn);

    /**
     * Takes the same goods-bean filter as selectByOmsOrderGoods but maps its rows to
     * DeliveryOrderBean.
     */
    public List<DeliveryOrderBean> selectByOmsOrderGoodsList(OmsOrderGoodsBean omsOrderGoodsBean);

    public List<DeliveryOrderBean> selectOmsOrderGoods(String omsOrderSn);

    public List<DeliveryOrderBean> selectOmsOrderGoodsMap(Map<String, Object> dataMao);

    /**
     * Same filter type again, but the rows map to OmsOrderBean; pick the method by the result type
     * you need.
     */
    public List<OmsOrderBean>  selectByOmsOrderGoodsListT(OmsOrderGoodsBean bean);

    public OmsOrderBean selectStoreNoByOmsOrderSn(String sn);

}
