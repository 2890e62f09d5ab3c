/*
 * Holds shared constants: response map keys, status and level codes, message texts, result codes
 * of outside services, paging defaults and fixed codes. The fields carry no logic, and each one is
 * a compile-time constant.
 */
package com.telrivia.qw.store.po.util;

public class ResultCodeConstants {
    /**
     * These string values are the literal key text. Renaming a field keeps the key the same, but
     * changing its value changes the key.
     */
    public static final String CODE_NAME="isOk";
    public static final String USER_ID="userId";
    /*consts 常量*/
    public static final int ISACTIVE_CODE_INVALID = 0;
    /**
     * Active state uses 0 for invalid, 1 for usable and 2 for removed.
     */
    public static final int ISACTIVE_CODE_OK = 1;               //正常可用
    public static final int REMOVE_STATUS_CODE = 2;             //删除

    /**
     * Star levels run from 0 for the basic level up to 4.
     */
    public static final int THE_NORMAL_STAR = 0;                //初级
    public static final int THE_ONE_STAR = 1;                   //一级
    public static final int THE_TWO_STAR = 2;                   //二级
    public static final int THE_THREE_STAR = 3;                 //三级
    public static final int THE_FOUR_STAR = 4;                  //四级

    /**
     * Message status and message back status are separate code sets: removal is 3 in the first and
     * 1 in the second, so they must not be mixed.
     */
    public static final int THE_MESSAGE_STATUS_UNREAD = 0;                  //未读状态
    public static final int THE_MESSAGE_STATUS_READ = 1;                    //已读
    public static final int THE_MESSAGE_STATUS_FEEDBACK = 2;                //反馈存在
    public static final int THE_MESSAGE_STATUS_REMOVE = 3;                  //删除


    public static final int THE_MESSAGE_BACK_STATUS_NORMAL = 0;             //正常状态
    public static final int THE_MESSAGE_BACK_STATUS_REMOVE = 1;             //删除状态
    //返回所有的键值,最后在读取即可
    public static final String RESULT_USER_NAME="Data";

    public static final String MSG_NAME="msg";
    public static final String RESULT_NAME="result";

    //返回所有的键值,最后在读取
    public static final String RESULT_DATA="resultData";

    //返回状态

    public static final int SUCCESS = 0;

    /**
     * Generic response status: 0 means success and 1 means error.
     */
    public static final int ERROR = 1;

    //返回SUCCESS

    public static final String SUCCESS_MSG="success";

    //返回内部错误

    public static final String FAIL_MSG="您的操作太快了,服务端获取不到数据噢";

    //返回内部错误

    public static final String ORDER_FAIL_MSG="订单服务异常,我们会尽快处理,请稍后再试";

    //用户没有登录的错误的

    public static final int USER_NOT_LOGIN_ERROR = 1005;

    //参数为空

    public static final int WARN_EMPTY_PARAMTER = 100;

    //参数无效

    public static final int WARN_INVALID_PARAMTER = 200;

    //参数错误

    public static final int WARN_ERROR_PARAMTER = 300;

    //必须字段

    public static final int WARN_MUST_OTHER_ONE_PARAMTER = 400;

    /**
     * Success codes differ by service and by type. Product success is int 1 and cart success is
     * int 0. Stock success "1", stock failure "0" and the generic failure "-1" are strings, so
     * each must be compared with the matching type.
     */
    public static final String SERVICE_API_FAIL_CODE="-1";


    //商品接口 成功

    public static final int PRODUCT_SERVICE_API_SUCCESS_CODE = 1;

    //购物车接口 成功

    public static final int CART_SERVICE_API_SUCCESS_CODE = 0;

    //库存接口 成功

    public static final String STOCK_SERVICE_API_SUCCESS_CODE = "1";

    //库存接口 失败

    public static final String STOCK_SERVICE_API_FAIL_CODE = "0";

    /**
     * Pages are numbered from 1. Page sizes are 5 for cards and medium lists, 10 by default, and
     * 40 for provinces.
     */
    public static final int DEDEAULT_MIN_PAGE=1;

    public static final int CARD_DEFAULT_MAX_PAGE_SIZE = 5;

    public static final int DEFAULT_MAX_PAGE_SIZE = 10;

    public static final int MEDIUM_PAGE_SIZE = 5;

    public static final int PROVINCE_MAX_PAGE_SIZE =40;

    public static final String MSG_PREX="【示例商店】";

    public static final int DEFAULT_CONTACT_PERSON=1;

    /*微信返回*/
    public static final String WECHAT_NEWS = "news";
    /**
     * WeChat reply message types.
     */
    public static final String WECHAT_TEXT= "text";
    public static final String SITE_CODE="SCM";
    public static final String SALESMAN="G008";
    public static final String MERCHANDISER="G009";
    public static final String DEFAULT_USER_CODE="XXXXX";
    public static final int PLAN_COUNT_DOMAIN_MORE=10;
}
