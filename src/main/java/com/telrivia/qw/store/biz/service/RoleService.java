/*
 * Declares a paged search of admin roles that takes a sample role and a condition map.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.ssporg.AdminRole;

import java.util.Map;

public interface RoleService {
    Pages<AdminRole> selectByRole(AdminRole record, Map<String, Object> condition);
}
