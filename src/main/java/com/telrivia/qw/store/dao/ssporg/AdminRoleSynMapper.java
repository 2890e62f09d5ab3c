/*
 * Extra role queries: a paged count and a page fetch from a parameter map, a search by role
 * record, the roles of one user id, and a delete keyed by user id.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminRole;

import java.util.List;
import java.util.Map;

public interface AdminRoleSynMapper {

    @ReadOnly
    int selectPageCntByParam(Map<String, Object> paramMap);
    @ReadOnly
    List<AdminRole> selectPageAllByParam(Map<String, Object> paramMap);
    @ReadOnly
    List<AdminRole> selectRoleByRole(AdminRole record);
    @ReadOnly
    List<AdminRole> selectRoleByUid(Integer uid);
    @Writer
    int deleteByUid(Integer adminId);

}
