/*
 * Serializable settlement entity that adds only a fixed serialVersionUID to the fields inherited
 * from SettleBean.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.SettleBean;

import java.io.Serializable;

/**
 * 结算单实体
 * 
 * @ClassName: BaseSettle
 */
public class BaseSettle extends SettleBean implements Serializable {
    private static final long serialVersionUID = -4936898940894764536L;

}
