package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：订单结果实体
 */
public class OrderResult extends BaseResult implements Serializable {
    /** 序列化Id */
    private static final long serialVersionUID = -6648366046073300332L;
}
