package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseSettle;

import java.io.Serializable;

/**
 * 功能描述：结算单检索用参数
 */
public class ParaSearchSettle extends BaseSettle implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 760052515203026728L;
}
