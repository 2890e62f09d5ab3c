/*
 * Adds no members to BaseOmsOrderGoods; it only declares Serializable with a fixed version id.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseOmsOrderGoods;

import java.io.Serializable;

public class ResultOmsOrderGoods extends BaseOmsOrderGoods implements Serializable {

	private static final long serialVersionUID = -4814318947325323204L;
}
