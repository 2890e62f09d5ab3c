/*
 * Serves as the element type of ResultSettle's dtlList, adding nothing to BaseServiceOrderGoods
 * but Serializable.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseServiceOrderGoods;

import java.io.Serializable;

public class ResultServiceOrderGoods extends BaseServiceOrderGoods implements Serializable {
	
	private static final long serialVersionUID = -3204983522089456577L;
}
