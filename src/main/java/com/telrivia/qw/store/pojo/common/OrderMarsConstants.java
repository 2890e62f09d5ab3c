package com.telrivia.qw.store.pojo.common;

/**
 * 模块名：Mars系统
 * 会话名：OrderMarsConstants
 */
public class OrderMarsConstants {
    /** Mars任务名 */
    public static final String TASK_NAME = "JOB";
    /** 每页获取订单数量 */
    public static final int PER_PAGE = 1000;
    /** 首页页码 */
    public static final int FIRST_PAGE = 1;
}
