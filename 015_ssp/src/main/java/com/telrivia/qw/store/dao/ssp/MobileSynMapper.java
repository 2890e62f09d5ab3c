package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultSettle;

import java.util.List;
import java.util.Map;

public interface MobileSynMapper {
    public List<ResultSettle> selectForSettleForParams(ResultSettle para);
    @Writer
    public int updateOmsOrderByResultOmsOrder(ResultOmsOrder para);
    public String selectOmsOrderSnByServiceOrderSn(String serviceOrderSn);
    /**
     * Primitive int, so a query yielding no value raises an error rather than 0.
     */
    public int selectCntByOmsOrderSn(String omsOrderSn);
    public int selectCntByServiceOrderSn(String serviceOrderSn);

    /**
     * A raw Map whose entries the mapping reads by key; the count query below takes the same
     * shape.
     */
    public List<ResultSettle> selectForSettleForParamsByPage(Map map);
    public int selectForSettleForParamsByCnt(Map map);

}
