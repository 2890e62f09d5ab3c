package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderBeanExample;

import java.util.List;

public interface OmsOrderBeanSynMapper {
    /**
     * Returns an empty list, not null, when no row matches.
     */
    @ReadOnly
    List<OmsOrderBean> selectByExample(OmsOrderBeanExample example);
}
