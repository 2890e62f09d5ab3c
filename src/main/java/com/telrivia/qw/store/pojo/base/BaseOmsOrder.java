/*
 * Serializable order entity that inherits every field from OmsOrderBean and only pins its
 * serialVersionUID.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.OmsOrderBean;

import java.io.Serializable;

/**
 * OmsOrder
 * 
 * @ClassName: BaseOmsOrder
 */
public class BaseOmsOrder extends OmsOrderBean implements Serializable {
    private static final long serialVersionUID = 2414657967786133136L;
}
