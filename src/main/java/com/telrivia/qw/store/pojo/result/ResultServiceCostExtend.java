/*
 * Extends BaseServiceCostExtend with no added state; the pinned serialVersionUID stops Java
 * deriving one from the class structure.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseServiceCostExtend;

import java.io.Serializable;

public class ResultServiceCostExtend extends BaseServiceCostExtend implements Serializable {
	private static final long serialVersionUID = 3472829589514976862L;
}
