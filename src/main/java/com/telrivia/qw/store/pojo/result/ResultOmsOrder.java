/*
 * Extends BaseOmsOrder with nothing new except Serializable and a pinned serialVersionUID.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseOmsOrder;

import java.io.Serializable;

public class ResultOmsOrder extends BaseOmsOrder implements Serializable {
	private static final long serialVersionUID = -5162562727353372000L;
}
