/*
 * Extra permission-node queries, all tagged @ReadOnly: a paged count and a page fetch driven by a
 * parameter map, lookups by a node record, and node and button lookups by user id or by admin.
 */
package com.telrivia.qw.store.dao.ssporg;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.ssporg.AdminNode;

import java.util.List;
import java.util.Map;

public interface AdminNodeSynMapper {

    @ReadOnly
    int selectPageCntByParam(Map<String, Object> paramMap);
    @ReadOnly
    List<AdminNode> selectPageAllByParam(Map<String, Object> paramMap);
    @ReadOnly
    List<AdminNode> selectNodeByNode(AdminNode record);
    @ReadOnly
    List<AdminNode> selectNodeByIdCode(AdminNode record);
    @ReadOnly
    List<AdminNode> selectNodeByUid(Map<String, Object> record);
    @ReadOnly
    List<AdminNode> selectNodeByAdmin(Map<String, Object> record);
    @ReadOnly
    List<AdminNode> selectBtnNodeByUid(Map<String, Object> record);
    @ReadOnly
    List<AdminNode> selectBtnNodeByAdmin(Map<String, Object> record);

}
