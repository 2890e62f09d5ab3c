/*
 * Builds one page of admin users for display. It counts matching rows, and only when there are any
 * does it clamp the current page to at least 1, fix the page size at 10, write pageStart and
 * pageSize into the caller's paramMap, and load that slice. A second query fetches role names for
 * the slice's user ids, which are merged in before each non-blank mobile is decrypted in place.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.UserService;
import com.telrivia.qw.store.dao.ssporg.AdminUserSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.ssporg.AdminUser;
import com.telrivia.qw.store.pojo.util.DES;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userService")
public class UserServiceImpl implements UserService {

	@Autowired
	AdminUserSynMapper adminUserSynMapper;

	/**
	 * 用户列表分页展示
	 * @param adminUser
	 * @param paramMap
	 * @return
	 */
	@Override
	public Pages<AdminUser> selectByUser(AdminUser adminUser,Map<String, Object> paramMap) {
		Pages<AdminUser> returnBean = new Pages<AdminUser>();
		// 查询数据库
		List<AdminUser> dbList = null;
		// 查询总记录数
		int resultCountInt = adminUserSynMapper.selectPageCntByParam(paramMap);
		if (resultCountInt > 0) {
			// 检查分页信息
			returnBean = new Pages<AdminUser>();
			// 检查当前页信息
			if (adminUser.getCurrent_page() < 1) {
				adminUser.setCurrent_page(1);
			}
			// The size set by the caller is always overwritten, so every page holds at most 10
			// rows.
			adminUser.setPage_size(10);
			returnBean.paging(adminUser.getCurrent_page(), adminUser.getPage_size(), resultCountInt);
			// 页查询
			paramMap.put("pageStart", (adminUser.getCurrent_page() - 1) * adminUser.getPage_size());
			paramMap.put("pageSize", adminUser.getPage_size());
			// 查询数据库
			dbList = adminUserSynMapper.selectPageAllByParam(paramMap);
			//查询角色名称
			List<String>  list= new ArrayList<String>();
			// The role lookup runs only when the page returned rows, and the ids are sent as
			// strings.
			if (dbList!= null&&dbList.size()>0){
				for (AdminUser temp:dbList){
					list.add(String.valueOf(temp.getUid()));
				}
				Map<String,Object> roleParamMap = new HashMap<>();
				Map<String,String>   roleMap = new HashMap<String, String>();
				roleParamMap.put("list",list);
				List<AdminUser> adminUserList = adminUserSynMapper.selectRoleByUid(roleParamMap);
				if (adminUserList!=null&&adminUserList.size()>0){
					for (AdminUser temp:adminUserList){
						// If the role query returns a uid more than once, the last role name wins.
						roleMap.put(String.valueOf(temp.getUid()),temp.getRoleName());
					}
				}
				for (AdminUser temp:dbList){
					// Users with no role row keep whatever roleName the page query set.
					if (roleMap.containsKey(String.valueOf(temp.getUid()))){
						temp.setRoleName(roleMap.get(String.valueOf(temp.getUid())));
					}
					if (StringUtils.isNotBlank(temp.getMobile())){
						temp.setMobile(DES.decryptIt(temp.getMobile()));
					}
				}
			}
			returnBean.setList(dbList);
		}
		return returnBean;
	}

}
