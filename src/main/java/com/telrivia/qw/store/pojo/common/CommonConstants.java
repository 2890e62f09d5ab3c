/*
 * Shared String constants for service and settlement number prefixes, default operator names,
 * sequence keys, settlement status codes, job step and job names, page size and job key
 * separators, plus a random number helper. Each constant is a compile-time String, so callers hold
 * an inlined copy and see a changed value only after they are recompiled. The separators run from
 * one to seven underscores, and each longer one contains every shorter one, so a key split on "_"
 * also splits inside "__" and the rest.
 */
package com.telrivia.qw.store.pojo.common;

import java.util.Random;

public class CommonConstants {
	
	/**
	 * The two prefixes differ, so numbers built with them can be told apart by their first two
	 * characters.
	 */
	public static final String SSP_SERVICE_ORDER_PREX = "SW"; // 服务单号前缀
	public static final String SSP_SETTLE_PREX = "JS"; // 结算单号前缀

	public static final String SSP_COMMON_JOB_USER = "SSP_JOB"; // 调度JOB默认USER
    public static final String SSP_COMMON_OMS_USER = "OMS_USER"; // 同步OMS默认
    public static final String SSP_COMMON_USER = "SSP_USER"; // SSP默认USER

    /**
     * The three sequence keys have distinct values, so lookups by key never collide.
     */
    public static final String SSP_SERVICE_SEQ = "sspServiceSeq"; // 服务单号序列对应KEY
    public static final String SSP_SETTLE_SEQ = "sspSettleSeq"; // 结算单号序列对应KEY
    public static final String SSP_INSTALL_CODE_SEQ = "sspInstallCodeSeq"; // 安装序号序列对应KEY
    
    /**
     * Settlement status codes are single-digit Strings compared as text, so the string "0" and the
     * int 0 are not equal.
     */
    public static final String SSP_SETTLE_STATUS_0 = "0";
    public static final String SSP_SETTLE_STATUS_1 = "1";
    public static final String SSP_SETTLE_STATUS_2 = "2";
    public static final String SSP_SETTLE_STATUS_3 = "3";
    
    /**
     * Both flags hold "0", so a check on the value alone cannot tell which flag was meant.
     */
    public static final String SSP_OMS_JOB_STORE_FLAG = "0"; // OMS通知同步库存
    public static final String SSP_OMS_JOB_SEND_FLAG = "0"; // OMS同步JOB 

    /**
     * Job step names are plain text keys; renaming one changes the text wherever it is stored or
     * compared.
     */
    public static final String SSP_OMS_JOB_RESERVE_DEALER_SUCCESS = "reserveDealerSuccess"; //预占经销商成功
    public static final String SSP_OMS_JOB_HAVEDEALER= "haveDealer"; // 预占后遍历已经预占到的经销商 
    public static final String SSP_OMS_JOB_SELECT_DEALER= "selectDealer"; // 遍历经销商 
    public static final String SSP_OMS_JOB_DOUBLESENDDEALER= "doubleSendDealer"; // 双发的经销商 
    public static final String SSP_OMS_JOB_SELECT_SERVICETIME = "selectServiceTime"; // 选择预约时间
    public static final String SSP_OMS_JOB_SELECT_SERVICETIME_TYREPLUS = "selectServiceTimeTyreplus"; // 选择预约时间
    public static final String SSP_OMS_JOB_SELECTSERVICETIMESUCCESS = "selectServiceTimeSuccess"; // 预约时间预定成功
    public static final String SSP_OMS_JOB_NOTIFYSERVICETIME = "notifyServiceTime"; // 写入MARS成功并通知经销商
    public static final String SSP_OMS_JOB_NOTIFY_SHOP = "genServiceOrderToShop"; // 安装订单轮寻经销商Shop后通知
    public static final String SSP_OMS_JOB_SELECT_SERVICE_TIME_TO_SHOP = "selectServiceTimeToShop"; // 安装订单选择预约时间成功后
    public static final String SSP_OMS_JOB_NOTIFY_OPERATOR = "genServiceOrderToOperator"; // 安装时间操作员通知后
    public static final String SSP_OMS_SEND_MSG_NAME = "会员批量发送";
    public static final String SSP_OMS_JOB_REPEART_SEND = "REPEART_SEND_JOB";
    public static final String SSP_OMS_JOB_SERVICE_ORDER_GEN = "SERVICE_ORDER_GEN";
    /**
     * 产品服务全量更新JOB
     */
    public static final String SSP_PRODUCT_JOB = "PRODUCT_JOB";
    public static final String SSP_STORE_JOB = "STORE_JOB";
    public static final String SSP_STORE_CLOSE_JOB = "STORE_CLOSE_JOB";
    public static final String SSP_SETTLE_JOB = "SETTLE_JOB";
    public static final String SSP_SKU_JOB = "SKU_JOB";
    public static final String SSP_SETTLE_DAILY_JOB = "SETTLE_DAILY_JOB";
    /**
     * 产品服务批量刷新job
     */
    public static final String SSP_PRODUCT_DAILY_JOB = "PRODUCT_DAILY_JOB";
    /**
     * 消息通知job
     */
    public static final String SSP_NOTIFY_JOB = "NOTIFY_JOB";
    public static final String ORDER_REPORT_JOB = "ORDER_REPORT_JOB";
    public static final String ORDER_REPORT_TOTAL_JOB = "ORDER_REPORT_TOTAL_JOB";
    public static final String ORDER_STATISTICS_JOB = "ORDER_STATISTICS_JOB";
    public static final String ORDER_MARS_JOB = "ORDER_MARS_JOB";
    /**
     * 发送单据
     */
    public static final String ESB_SEND_ORDER = "ESB_SEND_ORDER";
    /**
     * 取消单据
     */
    public static final String ESB_CANCEL_ORDER = "ESB_CANCEL_ORDER";
    
    /**
     * H5页面大小
     */
    public static final String SSP_H5_PAGE_SIZE = "10";
    
    /**
     * OMS JOB  search key 分割key : _
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_1 = "_";
    /**
     * OMS JOB  search key 分割key : __
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_2 = "__";
    /**
     * OMS JOB  search key 分割key : ___
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_3 = "___";
    /**
     * OMS JOB  search key 分割key : ____
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_4 = "____";
    /**
     * OMS JOB  search key 分割key : _____
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_5 = "_____";
    /**
     * OMS JOB  search key 分割key : ______
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_6 = "______";
    /**
     * OMS JOB  search key 分割key : _______
     */
    public static final String SSP_OMS_JOB_KEY_UNDERLINE_7 = "_______";
    
	/**
	 * nextInt(10000) yields 0 to 9999; modulo 9001 gives 0 to 9000, and adding 1000 gives a result
	 * from 1000 to 10000 inclusive. Example: a draw of 9500 becomes 9500 % 9001 = 499, then 1499.
	 */
	public static int getRandom(){
		int max=10000;
        int min=1000;
        // A new unseeded Random is created on each call, so calls share no state.
        Random random = new Random();
        
        int s = random.nextInt(max)%(max-min+1) + min;
        return s;
	}
	
	/**
	 * Repeats the formula with max 20000 instead of calling getRandom: draws of 0 to 19999, taken
	 * modulo 19001 and plus 1000, print a value from 1000 to 20000.
	 */
	public static void main(String[] args) {
		int max=20000;
        int min=1000;
        Random random = new Random();
        
        int s = random.nextInt(max)%(max-min+1) + min;
        System.out.println(s);
	}
}
