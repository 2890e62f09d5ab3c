/*
 * Serializable settlement detail entity in which SettleDtlBean supplies the fields and this class
 * only fixes the serialVersionUID.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.SettleDtlBean;

import java.io.Serializable;

/**
 * 结算订单对应实体
 * 
 * @ClassName: BaseSettleDtl
 */
public class BaseSettleDtl extends SettleDtlBean implements Serializable {
    private static final long serialVersionUID = -3955455199315819576L;

}
