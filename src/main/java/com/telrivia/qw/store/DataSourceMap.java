/*
 * String keys for the two configured data sources, master and slaver.
 */
package com.telrivia.qw.store;

/**
 * 描述：所配的多数据源的别名
 *
 */

public class DataSourceMap {
    public static final String MASTER = "master";
    public static final String SLAVER = "slaver";
}
