package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：门店确认结果
 */
public class StoreConfirmResult extends BaseResult implements Serializable {

    /** 序列化用ID */
    private static final long serialVersionUID = -4049860178169783538L;
    
}
