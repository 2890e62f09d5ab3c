/*
 * Install order cancel result that extends BaseCancel with only a fixed serialVersionUID.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 安装订单作废
 * 
 * @ClassName: OrderInstallCancel
 */
public class OrderInstallCancel extends BaseCancel implements Serializable {

    private static final long   serialVersionUID  = 5010036442464475211L;
}
