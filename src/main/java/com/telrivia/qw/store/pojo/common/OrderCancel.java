/*
 * Order cancel result that extends BaseCancel and adds only a fixed serialVersionUID.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 订单作废结果
 * 
 * @ClassName: OrderCancel
 */
public class OrderCancel extends BaseCancel implements Serializable {

	private static final long serialVersionUID = 5010036442464475211L;

}
