/*
 * Returns one page of admin roles. It counts matching rows with paramMap first, and only when the
 * count is positive does it raise the page number to at least 1, force the page size to 10, and
 * fill in paging data. It then adds pageStart and pageSize to paramMap and fetches that page. With
 * no matches it returns an empty Pages with no list set. Both adminRole and paramMap are changed
 * in place.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.RoleService;
import com.telrivia.qw.store.dao.ssporg.AdminRoleSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.ssporg.AdminRole;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("roleService")
public class RoleServiceImpl implements RoleService {

	/**
	 * mapper
	 */
	@Autowired 
	AdminRoleSynMapper adminRoleSynMapper;
	
	@Override
	public Pages<AdminRole> selectByRole(AdminRole adminRole,
			Map<String, Object> paramMap) {

		Pages<AdminRole> returnBean = new Pages<AdminRole>();
        List<AdminRole> dbList = null;

        int resultCountInt = adminRoleSynMapper.selectPageCntByParam(paramMap);
     // 2. 查询结果存在的场合
        if (resultCountInt > 0) {
            returnBean = new Pages<AdminRole>();
         // 2.1 检查页号
            if (adminRole.getCurrent_page() < 1) {
            	adminRole.setCurrent_page(1);
            }
         // 2.2 检查分页尺寸
            adminRole.setPage_size(10);
            
    		returnBean.paging(adminRole.getCurrent_page(), adminRole.getPage_size(), resultCountInt);
    		// For example, page 3 with size 10 gives pageStart 20, so rows 21 to 30 are fetched.
    		paramMap.put("pageStart", (adminRole.getCurrent_page() - 1)*adminRole.getPage_size());
    		paramMap.put("pageSize", adminRole.getPage_size());
            dbList = adminRoleSynMapper.selectPageAllByParam(paramMap);
            
            returnBean.setList(dbList);
        }

        return returnBean;
	}

}
