/*
 * Subclasses BaseSeller without new state, just marking it Serializable with a fixed id.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseSeller;

import java.io.Serializable;

public class ResultSeller extends BaseSeller implements Serializable {
	private static final long serialVersionUID = -8056462275929541833L;
}
