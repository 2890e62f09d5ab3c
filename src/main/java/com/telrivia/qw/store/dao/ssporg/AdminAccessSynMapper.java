/*
 * Extra role–permission queries: a select filtered by an AdminAccess record and a delete keyed by
 * arid alone.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminAccess;

import java.util.List;

public interface AdminAccessSynMapper {

    @ReadOnly
    List<AdminAccess> selectByAdminAccess(AdminAccess record);
    @Writer
    int deleteByArid(Integer arid);

}
