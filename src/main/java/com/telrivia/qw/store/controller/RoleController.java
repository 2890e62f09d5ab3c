/*
 * Serves the role-management pages and their AJAX actions. The view handlers return a ModelAndView
 * for the list, add and edit pages. The search, insert, update and status handlers write a map as
 * JSON, with isOk (0 for success, 1 for failure) and msg. Those AJAX handlers take the current
 * user from UserStore, fall back to the "LOGIN_USER_NAME" session attribute, and use its user name
 * in the result or the audit fields. Single-role reads and writes go through AdminRoleMapper, the
 * duplicate check through AdminRoleSynMapper, and paged search through RoleService.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.RoleService;
import com.telrivia.qw.store.dao.ssporg.AdminRoleMapper;
import com.telrivia.qw.store.dao.ssporg.AdminRoleSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.ssporg.AdminRole;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class RoleController extends BaseController {
	
	@Autowired
	RoleService roleService;
	@Autowired
	AdminRoleSynMapper adminRoleSynMapper;
	@Autowired
	AdminRoleMapper adminRoleMapper;
	
	@Autowired
	private AccountService accountService;
	
	@RequestMapping(value = "/page/toRolePage.do")
	public ModelAndView toRolePage(HttpServletRequest request, HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getRoleView("role"));
		// This page handler has no session fallback. The user's button permissions are handed to
		// the view as DATA_BTN.
		AuthUserBean user_data = UserStore.get(request);
		Map<String,Object> result = accountService.getBtnPermissionList(user_data.getUserName());
		returnView.addObject("DATA_BTN", result);
		return returnView;
	}

	@RequestMapping(value = "/page/addRolePage.do")
	public ModelAndView toAddRolePage(HttpServletRequest request, HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getRoleView("addRole"));
		return returnView;
		
	}
	
	@RequestMapping(value = "/page/editRolePage.do")
	public ModelAndView toEditRolePage(HttpServletRequest request, HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		String arid = StringUtils.trim(request.getParameter("arid")); 
		// A blank or non-integer arid still renders the edit view, but no adminRole object is
		// added, so the view receives no role data.
		if (StringUtils.isBlank(arid) || !RegExpValidator.IsIntNumber(arid)) {
			returnView.setViewName(getRoleView("editRole"));
			return returnView;
		}
		AdminRole adminRole = adminRoleMapper.selectByPrimaryKey(Integer.valueOf(arid));
		returnView.addObject("adminRole", adminRole);
		returnView.setViewName(getRoleView("editRole"));
		return returnView;
	}
	
	@RequestMapping(value = "/page/doSearchRole.do")
	public void doSearchRole(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The session fallback runs when UserStore has no user; getUserName() is then read in both
		// result branches below.
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean)request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String,Object> resultBean = new HashMap<String,Object>();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		AdminRole adminRole = new AdminRole();
		
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String roleCode = StringUtils.trim(request.getParameter("roleCode")); 
		String name = StringUtils.trim(request.getParameter("name"));
		String status = StringUtils.trim(request.getParameter("status")); 
		
		// NumberUtils.toInt returns 0 for missing or non-numeric input; for example cur_page "abc"
		// gives 0.
		adminRole.setCurrent_page(NumberUtils.toInt(curPage));
		adminRole.setPage_size(NumberUtils.toInt(pageSize));
		
		// Filters are added only when non-blank, so a missing criterion is left out of paramMap
		// rather than matching an empty string.
		if(StringUtils.isNotBlank(roleCode)){
			paramMap.put("roleCode", roleCode);
		}
		if(StringUtils.isNotBlank(name)){
			paramMap.put("name", name);
		}
		if(StringUtils.isNotBlank(status)){
			paramMap.put("status", status);
		}
		
		Pages<AdminRole> result = roleService.selectByRole(adminRole, paramMap);
		// Only a null Pages counts as "empty" with isOk 1; any non-null page, even one with no
		// rows, is reported as success.
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result",result);
			resultBean.put("userId", user_data.getUserName());
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
			resultBean.put("userId", user_data.getUserName());
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
	
	@RequestMapping(value = "/page/insertRole.do")
	public void insertRole(HttpServletRequest request, HttpServletResponse response) {
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean)request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String,Object> resultBean = new HashMap<String,Object>();
		String roleCode = request.getParameter("roleCode");
		String name = request.getParameter("name");
		String type = request.getParameter("type");
		// The checks run in order: role code, then name, then uniqueness. The first failure writes
		// its message and returns without inserting.
		if(StringUtils.isEmpty(roleCode)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "角色编码不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if(StringUtils.isEmpty(name)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "角色名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;	
		}
		AdminRole adminRoleParamBean = new AdminRole();
		adminRoleParamBean.setRoleCode(roleCode);
		// Uniqueness is checked on roleCode alone, through the sync mapper; any match rejects the
		// insert.
		List<AdminRole> userList = adminRoleSynMapper.selectRoleByRole(adminRoleParamBean);
		if(userList!=null&&userList.size()>0){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "角色已存在");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		AdminRole adminRole = new AdminRole();
		adminRole.setRoleCode(roleCode);
		adminRole.setName(name);
		// type is optional. When present, Byte.valueOf must parse it within -128..127, otherwise
		// it throws NumberFormatException, which this method does not catch.
		if(StringUtils.isNotEmpty(type)){
			adminRole.setType(Byte.valueOf(type));
		}
		// New roles start with status 1, and the same user is recorded as creator and last
		// updater.
		adminRole.setStatus((byte)1);
		adminRole.setCreateDate(new Date());
		adminRole.setLastUpdateDate(new Date());
		adminRole.setCreateUser(user_data.getUserName());
		adminRole.setLastUpdateUser(user_data.getUserName());
		adminRoleMapper.insertSelective(adminRole);
		resultBean.put("isOk", 0);
		resultBean.put("msg", "新增角色成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	@RequestMapping(value = "/page/updateRole.do")
	public void updateRole(HttpServletRequest request, HttpServletResponse response) {
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean)request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String,Object> resultBean = new HashMap<String,Object>();
		String arid = request.getParameter("arid");
		String roleCode = request.getParameter("roleCode");
		String name = request.getParameter("name");
		String type = request.getParameter("type");
		if(StringUtils.isEmpty(roleCode)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "角色编码不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if(StringUtils.isEmpty(name)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "角色名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;	
		}
		
		// roleCode is checked above but never set on the entity. The update therefore carries only
		// the key, the name, the optional type and the audit fields. Integer.valueOf throws if
		// arid is missing or non-numeric.
		AdminRole adminRole = new AdminRole();
		adminRole.setArid(Integer.valueOf(arid));
		adminRole.setName(name);
		if(StringUtils.isNotEmpty(type)){
			adminRole.setType(Byte.valueOf(type));
		}
		adminRole.setLastUpdateDate(new Date());
		adminRole.setLastUpdateUser(user_data.getUserName());
		adminRoleMapper.updateByPrimaryKeySelective(adminRole);
		resultBean.put("isOk", 0);
		resultBean.put("msg", "修改角色成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	@RequestMapping(value = "/page/updateRoleStatus.do")
	public void updateRoleStatus(HttpServletRequest request, HttpServletResponse response) {
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			user_data = (AuthUserBean)request.getSession().getAttribute("LOGIN_USER_NAME");
		}
		Map<String,Object> resultBean = new HashMap<String,Object>();
		String arid = request.getParameter("arid");
		String status = request.getParameter("status");
		
		// No checks run here: arid and status go straight to Integer.valueOf and Byte.valueOf, so
		// a missing value throws before the update.
		AdminRole adminRole = new AdminRole();
		adminRole.setArid(Integer.valueOf(arid));
		adminRole.setStatus(Byte.valueOf(status));
		adminRole.setLastUpdateDate(new Date());
		adminRole.setLastUpdateUser(user_data.getUserName());
		adminRoleMapper.updateByPrimaryKeySelective(adminRole);
		resultBean.put("isOk", 0);
		resultBean.put("msg", "操作成功");
		AjaxUtil.writeString2Front(response, resultBean);
	}
}
