/*
 * Reads settlement organisations by code, by name or by a filter bean, and updates one by its
 * code; the two single-object lookups must match at most one row.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SettleOrg;

import java.util.List;

public interface SettleOrgSynMapper {
    @ReadOnly
    SettleOrg selectByOrgCode(String orgCode);

    @ReadOnly
    SettleOrg selectByOrgName(String orgName);

    @ReadOnly
    List<SettleOrg> selectByList(SettleOrg settleOrg);

    @Writer
    int updateByOrgCode(SettleOrg settleOrg);
}
