/*
 * Declares admin node queries: paged searches by a sample node and a condition map, plus per-user
 * and per-action permission lookups.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.ssporg.AdminNode;

import java.util.List;
import java.util.Map;

public interface NodeService {
    /**
     * Pages hold untyped maps, unlike selectListByNode, which returns AdminNode objects.
     */
    Pages<Map> selectByNode(AdminNode record, Map<String, Object> condition);
    Pages<AdminNode> selectListByNode(AdminNode record, Map<String, Object> condition);
    List<AdminNode> getMenuPermission(String userId);
    Map<String, Object> getBtnPermission(String actionName);

}
