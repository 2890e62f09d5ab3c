/*
 * Adds nothing to BaseServiceOrder apart from a serialVersionUID, giving mobile list rows a type
 * of their own.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseServiceOrder;

import java.io.Serializable;

/**
 * 移动端服务单列表行
 */
public class ResultMobileServiceOrder extends BaseServiceOrder implements Serializable {
	private static final long serialVersionUID = 1L;
}
