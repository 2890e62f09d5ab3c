package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.pojo.base.BaseSeller;

import java.io.Serializable;

/**
 * 功能描述：Seller检索用参数类
 */
public class ParaSearchSeller extends BaseSeller implements Serializable {
    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 3978343591878164262L;
}
