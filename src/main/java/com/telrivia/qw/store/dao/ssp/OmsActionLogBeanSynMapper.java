/*
 * Reads and rewrites an OmsActionLogBean keyed by its order number; neither method is annotated.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.po.OmsActionLogBean;

public interface OmsActionLogBeanSynMapper{

    public OmsActionLogBean selectByOrderSn(String orderSn);

    public int updateByOmsOrderSn(OmsActionLogBean record);
}
