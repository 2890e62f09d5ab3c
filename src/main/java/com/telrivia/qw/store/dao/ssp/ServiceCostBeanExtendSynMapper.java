/*
 * Declares one read that returns an int for a SKU.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;

public interface ServiceCostBeanExtendSynMapper
{
    @ReadOnly
    int selectBySku(String sku);
}
