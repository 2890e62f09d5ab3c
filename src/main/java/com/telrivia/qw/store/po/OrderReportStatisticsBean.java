/*
 * Pairs a statistic's name with its value, both held as trimmed strings, so a numeric value must
 * be parsed by whoever reads it.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 报表统计 (table ssp_order_report_statistics): one named statistic value.
 */
public class OrderReportStatisticsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String columnName;

    private String columnValue;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName == null ? null : columnName.trim();
    }

    public String getColumnValue() {
        return columnValue;
    }

    /**
     * A value such as " 12.5 " is kept as "12.5".
     */
    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue == null ? null : columnValue.trim();
    }
}
