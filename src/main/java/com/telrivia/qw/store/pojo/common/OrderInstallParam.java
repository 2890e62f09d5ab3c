/*
 * Batch install parameter carrying one source order number, fromNo, as a plain string; its
 * serialVersionUID is fixed at 1.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 批量订单安装信息
 * 
 * @ClassName: OrderInstallParam
 */
public class OrderInstallParam implements Serializable {

    private static final long   serialVersionUID  = 1L;
    
    /** 微车来源的订单号**/
    private String fromNo;

	public String getFromNo() {
		return fromNo;
	}

	public void setFromNo(String fromNo) {
		this.fromNo = fromNo;
	}
    
}
