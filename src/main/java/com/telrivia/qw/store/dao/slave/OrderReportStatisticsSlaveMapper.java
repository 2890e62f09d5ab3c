/*
 * Declares report statements: four Map-driven reads returning OrderReportVoBean rows, inserts and
 * Map-driven deletes for OrderReportBean and OrderReportTotalBean rows, a count by customer code,
 * and a batch insert of OrderReportStatisticsBean rows.
 */
package com.telrivia.qw.store.dao.slave;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OrderReportBean;
import com.telrivia.qw.store.po.OrderReportStatisticsBean;
import com.telrivia.qw.store.po.OrderReportTotalBean;
import com.telrivia.qw.store.po.OrderReportVoBean;

import java.util.List;
import java.util.Map;

/**
 * 订单统计客户单Mapper
 */
public interface OrderReportStatisticsSlaveMapper {

    /**
     * 查询PC端查看数据详细列表
     * @param params
     * @return
     */
    @ReadOnly
    List<OrderReportVoBean> selectReportDetail(Map<String, Object> params);


    /**
     * Same Map parameter and result type as the detail query above; only the mapped SQL tells them
     * apart.
     */
    @ReadOnly
    List<OrderReportVoBean> selectReportTotal(Map<String, Object> params);

    @ReadOnly
    List<OrderReportVoBean> selectReportDetailForBrand(Map<String, Object> params);

    @ReadOnly
    List<OrderReportVoBean> selectReportTotalForBrand(Map<String, Object> params);

    /**
     * 将本月的数据插入
     * @param item
     */
    @Writer
    int insertOrderReportBean(OrderReportBean item);

    /**
     * The Map carries the delete filters; the returned int is the number of rows removed.
     */
    @Writer
    int delete(Map<String, Object> params);

    /**
     * 判断是否有本月数据
     * @param customerCode
     * @return
     */
    int selectCntByYear(String customerCode);

    @Writer
    int insertOrderReportTotalBean(OrderReportTotalBean item);

    /**
     * Map-driven delete paired with insertOrderReportTotalBean, as delete is with
     * insertOrderReportBean.
     */
    @Writer
    int deleteTotal(Map<String, Object> params);

    /**
     * 新版订单统计插入数据
     * @param params
     * @return
     */
    @Writer
    int insertStatisticsBatch(List<OrderReportStatisticsBean> params);
}
