/*
 * Serves as the element type of ResultSettle's goodsList, adding only Serializable and a fixed
 * version id.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseSettleDtl;

import java.io.Serializable;

public class ResultSettleDtl extends BaseSettleDtl implements Serializable {
	private static final long serialVersionUID = -5233279092941095268L;
}
