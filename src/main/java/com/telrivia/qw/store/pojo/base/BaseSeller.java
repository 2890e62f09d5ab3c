/*
 * Serializable seller entity that adds only a fixed serialVersionUID to SellerBean's inherited
 * members.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.SellerBean;

import java.io.Serializable;

/**
 * 
 * @ClassName: BaseSeller
 */
public class BaseSeller extends SellerBean implements Serializable{

	private static final long serialVersionUID = -1831698314870530551L;

	
}
