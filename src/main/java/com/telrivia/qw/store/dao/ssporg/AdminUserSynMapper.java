/*
 * Extra administrator queries: a paged count and a page fetch from a parameter map, searches by
 * user record and by role per user, a batch update, a count on mobile length, and a select taking
 * a where-clause string.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ssporg.AdminUser;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface AdminUserSynMapper {

    @ReadOnly
    int selectPageCntByParam(Map<String, Object> paramMap);
    @ReadOnly
    List<AdminUser> selectPageAllByParam(Map<String, Object> paramMap);
    @ReadOnly
    List<AdminUser> selectUserByUser(AdminUser record);
    @ReadOnly
    List<AdminUser> selectRoleByUid(Map<String, Object> record);
    @Writer
    int updateBatch(List<AdminUser> rsList);
    /**
     * The string is bound under the name whereSql for the statement to use.
     */
    @ReadOnly
    List<AdminUser> selectBySql(@Param("whereSql") String whereSql);
    @ReadOnly
    int selectCountByMobileLen();

}
