/*
 * Declares MyBatis statements over service orders and settlements: counts and lists of service
 * orders, service-order updates, settlement header and detail inserts, and lookups by document
 * code or order number. Writes carry @Writer, two reads carry @ReadOnly, and the rest carry
 * neither.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.SettleDtlBean;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;

public interface MobileGoodMapper {

    /**
     * ~计算安装单状态
     */
    public int selectCountByStatus(ResultServiceOrder para);

    public List<ResultMobileServiceOrder> selectForServiceOrderForParams(ResultServiceOrder para);

    /**
     * MyBatis turns the affected row count into this boolean, so false means no row changed.
     */
    @Writer
    public boolean updateServiceOrder(ResultServiceOrder rso);
    @Writer
    public boolean updateServiceOrderInstallInfo(ResultServiceOrder rso);
    @Writer
    public int insertSettle(SettleBean para);
    /**
     * An unannotated List argument is bound as list inside the statement.
     */
    @Writer
    public int insertSettleDtlBatch(List<SettleDtlBean> list);
    public SettleBean selectSettleByDocCode(String docCode);
    public List<ResultMobileServiceOrder> selectForServiceOrderByInstallCode(ResultServiceOrder para);
    /**
     * Takes no argument, and because the result is a primitive int, a statement that yields no row
     * makes MyBatis throw rather than return null.
     */
    public int selectCountByDocDate();
    @Writer
    public int updateBatchServiceOrderStatus(List<ResultServiceOrder> para);

    @ReadOnly
    public int selectConfirmedAudit(ResultServiceOrder para);

    @ReadOnly
    public String selectOmsOrderSnByServiceOrderSn(String serviceOrderSn);

}
