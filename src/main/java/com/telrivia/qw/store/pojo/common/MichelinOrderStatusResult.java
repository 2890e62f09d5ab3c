/*
 * Order status sync result that inherits the flag and message from BaseResult and adds only a
 * serialVersionUID.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 订单状态同步结果
 * 
 * @ClassName: MichelinOrderStatusResult
 */
public class MichelinOrderStatusResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 1644627983709658174L;

	
}
