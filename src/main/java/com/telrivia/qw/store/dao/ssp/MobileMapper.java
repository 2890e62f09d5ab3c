/*
 * Declares the same ten service-order and settlement statements as the first ten in
 * MobileGoodMapper, but its two service-order updates return row counts rather than booleans. Only
 * the five writes are annotated, each with @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.SettleDtlBean;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;

public interface MobileMapper {
    public int selectCountByStatus(ResultServiceOrder para);
    public List<ResultMobileServiceOrder> selectForServiceOrderForParams(ResultServiceOrder para);
    @Writer
    public int updateServiceOrder(ResultServiceOrder rso);
    @Writer
    public int updateServiceOrderInstallInfo(ResultServiceOrder rso);
    @Writer
    public int insertSettle(SettleBean para);
    @Writer
    public int insertSettleDtlBatch(List<SettleDtlBean> list);
    /**
     * Returns null when no settlement has this document code, and MyBatis throws if several do.
     */
    public SettleBean selectSettleByDocCode(String docCode);
    public List<ResultMobileServiceOrder> selectForServiceOrderByInstallCode(ResultServiceOrder para);
    public int selectCountByDocDate();
    @Writer
    public int updateBatchServiceOrderStatus(List<ResultServiceOrder> para);

}
