/*
 * Holds shared string keys and one helper used by the order, store, settlement and job code. The
 * keys cover prefixes for service and settlement order numbers, fixed user names, sequence names,
 * and settlement status codes "0" to "3". They also cover job and step names, a page size kept as
 * text, and strings of one to seven underscores. Nothing here keeps state: every field is a public
 * static final String, and the only logic is getRandom, which draws a four- or five-digit number
 * from a new Random. A main method prints one number drawn the same way with a wider upper bound.
 */
package com.telrivia.qw.store.pojo.common;

import java.util.Random;

/**
 * Every String field here is initialised with a literal, which makes it a compile-time constant.
 * Java copies such a value into each class that reads it when that class is compiled, so after
 * changing a value here every dependent class must be recompiled or it keeps the old text.
 */
public class CommonConstants {

    /**
     * 服务单前缀
     */
    public final static String SSP_SERVICE_ORDER_PREX = "SW";

    /**
     * 结算单前缀
     */
    public final static String SSP_SETTLE_PREX = "JS";

    /**
     * 公共用户信息
     */
    public final static String SSP_COMMON_JOB_USER = "SSP_JOB";

    /**
     * These user names are fixed literals with no role or check attached here; comparing against
     * them is a plain string match, so case and spelling must agree exactly.
     */
    public final static String SSP_COMMON_OMS_USER = "OMS_USER";

    public final static String SSP_COMMON_USER = "SSP_USER";

    /**
     * 服务单流水号
     */
    public final static String SSP_SERVICE_SEQ = "sspServiceSeq";

    /**
     * 结算单流水号
     */
    public final static String SSP_SETTLE_SEQ = "sspSettleSeq";

    /**
     * 安装码流水号
     */
    public final static String SSP_INSTALL_CODE_SEQ = "sspInstallCodeSeq";

    /**
     * 新建立
     */
    public final static String SSP_SETTLE_STATUS_0 = "0";
    /**
     * 已结算
     */
    public final static String SSP_SETTLE_STATUS_1 = "1";
    /**
     * 已锁定
     */
    public final static String SSP_SETTLE_STATUS_2 = "2";
    /**
     * 已确认
     */
    public final static String SSP_SETTLE_STATUS_3 = "3";

    /*
     * *门店,订单发送状态&exchange,1已发送,default 未发送
     */
    public final static String SSP_OMS_JOB_STORE_FLAG = "0";

    /**
     * Has the same value "0" as SSP_OMS_JOB_STORE_FLAG, so the two flags cannot be told apart by
     * value; per the note above, "1" marks sent and the default marks not sent.
     */
    public final static String SSP_OMS_JOB_SEND_FLAG = "0";

    public final static String SSP_OMS_JOB_RESERVE_DEALER_SUCCESS = "reserveDealerSuccess";

    public final static String SSP_OMS_JOB_HAVEDEALER = "haveDealer";

    public final static String SSP_OMS_JOB_SELECT_DEALER = "selectDealer";

    public final static String SSP_OMS_JOB_DOUBLESENDDEALER = "doubleSendDealer";

    public final static String SSP_OMS_JOB_SELECT_SERVICETIME = "selectServiceTime";

    public final static String SSP_OMS_JOB_SELECT_SERVICETIME_TO_STORE = "selectServiceTimeToStore";

    public final static String SSP_OMS_JOB_SELECT_SERVICETIME_TO_HOME = "selectServiceTimeToHome";

    public final static String SSP_OMS_JOB_SELECT_SERVICETIME_MCR = "selectServiceTimeMcr";

    public final static String SSP_OMS_JOB_SELECT_SERVICETIME_TYREPLUS = "selectServiceTimeTyreplus";

    public final static String SSP_OMS_JOB_SELECTSERVICETIMESUCCESS = "selectServiceTimeSuccess";

    public final static String SSP_OMS_JOB_NOTIFYSERVICETIME = "notifyServiceTime";

    /**
     * These names and values differ in wording: SSP_OMS_JOB_NOTIFY_SHOP holds
     * "genServiceOrderToShop" and SSP_OMS_JOB_NOTIFY_OPERATOR holds "genServiceOrderToOperator",
     * so a search for the stored text will not find the constant name.
     */
    public final static String SSP_OMS_JOB_NOTIFY_SHOP = "genServiceOrderToShop";
    public final static String SSP_OMS_JOB_SELECT_SERVICE_TIME_TO_SHOP = "selectServiceTimeToShop";
    public final static String SSP_OMS_JOB_NOTIFY_OPERATOR = "genServiceOrderToOperator";

    /**
     * Unlike its neighbours, this value is Chinese text rather than an ASCII identifier, so it
     * depends on the source file being compiled with the right character encoding.
     */
    public final static String SSP_OMS_SEND_MSG_NAME = "会员批量发送";
    public final static String SSP_OMS_JOB_REPEART_SEND = "REPEART_SEND_JOB";
    public final static String SSP_OMS_JOB_SERVICE_ORDER_GEN = "SERVICE_ORDER_GEN";

    /*************************************************************
     * MCRSp产品
     */

    public final static String SSP_PRODUCT_JOB = "PRODUCT_JOB";

    /*********************************** MCRSp门店 start */

    public final static String SSP_STORE_JOB = "STORE_JOB";

    public final static String SSP_STORE_CLOSE_JOB = "STORE_CLOSE_JOB";
    public final static String SSP_SETTLE_JOB = "SETTLE_JOB";

    public final static String SSP_SKU_JOB = "SKU_JOB";

    public final static String SSP_SETTLE_DAILY_JOB = "SETTLE_DAILY_JOB";
    public final static String SSP_PRODUCT_DAILY_JOB = "PRODUCT_DAILY_JOB";

    public final static String SSP_NOTIFY_JOB = "NOTIFY_JOB";

    /*********************************** MCRSp门店 end */

    /***********************************
     * usjop订单
     */

    public final static String ORDER_REPORT_JOB = "ORDER_REPORT_JOB";
    /**
     * Each job name in this block equals its constant name letter for letter, for example
     * ORDER_REPORT_TOTAL_JOB holds "ORDER_REPORT_TOTAL_JOB"; the line breaks before some values
     * are layout only.
     */
    public final static String ORDER_REPORT_TOTAL_JOB =
            "ORDER_REPORT_TOTAL_JOB";
    public final static String ORDER_STATISTICS_JOB = "ORDER_STATISTICS_JOB";
    public final static String ORDER_MARS_JOB = "ORDER_MARS_JOB";
    public final static String ORDER_MARS_CONFIRM_JOB =
            "ORDER_MARS_CONFIRM_JOB";
    public final static String ORDER_STORE_CONFIRM_JOB =
            "ORDER_STORE_CONFIRM_JOB";
    public final static String ORDER_INSTALL_CONFIRM_JOB =
            "ORDER_INSTALL_CONFIRM_JOB";
    public final static String SYN_LOG = "SYN_LOG";
    public final static String SYN_VALIDATION_CODE = "SYN_VALIDATION_CODE";
    public final static String SYN_VALIDATION_CODE_JD =
            "SYN_VALIDATION_CODE_JD";
    public final static String ORDER_EXPRESS_TRACING_JOB =
            "ORDER_EXPRESS_TRACING_JOB";
    public final static String ORDER_DELIVERY_HOME_JOB =
            "ORDER_DELIVERY_HOME_JOB";

    /***********************************
     * mobile 修改mobile关联
     */


    public final static String OMS_ORDER_MOBILE_JOB = "OMS_ORDER_MOBILE_JOB";
    public final static String STORE_MOBILE_JOB = "STORE_MOBILE_JOB";
    public final static String ADMIN_USER_MOBILE_JOB =
            "ADMIN_USER_MOBILE_JOB";

    /**************************
     * H5 体验券pageSize
     */
    public final static String SSP_H5_PAGE_SIZE = "10";


    /**
     * Returns a number from 1000 to 10000 inclusive. nextInt(10000) gives 0 to 9999, and taking it
     * modulo 9001 (max - min + 1) folds 9001..9999 back onto 0..998 before 1000 is added. A draw
     * of 9000 gives 10000, a draw of 9500 gives 9500 % 9001 = 499 and so 1499, and a draw of 499
     * also gives 1499. Each call builds its own Random, so calls share no generator state.
     */
    public static int getRandom() {
        int max = 10000;
        int min = 1000;
        Random random = new Random();
        int s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }

    /**
     * 1个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_1 = "_";
    /**
     * 2个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_2 = "__";
    /**
     * 3个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_3 = "___";
    /**
     * 4个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_4 = "____";
    /**
     * 5个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_5 = "_____";
    /**
     * 6个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_6 = "______";
    /**
     * 7个下划线
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_7 = "_______";



    /**
     * Standalone entry point that repeats the getRandom formula instead of calling it, with max
     * raised to 20000. nextInt(20000) % 19001 + 1000 lands in 1000..20000; for example a draw of
     * 19500 gives 499 + 1000 = 1499, and the result is printed once.
     */
    public static void main(String[] args) {
        int max = 20000;
        int min = 1000;
        Random random = new Random();
        int s = random.nextInt(max) % (max - min + 1) + min;
        System.out.println(s);
    }
}
