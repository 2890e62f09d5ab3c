/*
 * Declares a paged search of admin users that takes a sample user and a map of conditions.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.ssporg.AdminUser;

import java.util.Map;

public interface UserService {



    Pages<AdminUser> selectByUser(AdminUser record, Map<String, Object> map);
}
