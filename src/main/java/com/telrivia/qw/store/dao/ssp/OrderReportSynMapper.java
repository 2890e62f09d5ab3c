/*
 * Report queries by map (detail and total, plain or per brand) plus insert and delete of detail
 * and total rows. It has the same methods as OrderReportStatisticsMapper except the statistics
 * batch insert.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OrderReportBean;
import com.telrivia.qw.store.po.OrderReportTotalBean;
import com.telrivia.qw.store.po.OrderReportVoBean;

import java.util.List;
import java.util.Map;

public interface OrderReportSynMapper {

    @ReadOnly
    List<OrderReportVoBean> selectReportDetail(Map<String, Object> map);

    @ReadOnly
    List<OrderReportVoBean> selectReportTotal(Map<String, Object> map);

    @ReadOnly
    List<OrderReportVoBean> selectReportDetailForBrand(Map<String, Object> map);

    @ReadOnly
    List<OrderReportVoBean> selectReportTotalForBrand(Map<String, Object> map);

    @Writer
    int insertOrderReportBean(OrderReportBean orderReportBean);

    @Writer
    int delete(Map<String, Object> map);

    int selectCntByYear(String year);

    @Writer
    int insertOrderReportTotalBean(OrderReportTotalBean orderReportTotalBean);

    @Writer
    int deleteTotal(Map<String, Object> map);

}
