/*
 * Serves the admin-user screens: page handlers fill a ModelAndView (view name from getUserView,
 * plus role lists), and AJAX handlers read request parameters, validate them, write through the
 * mappers and reply with a map holding isOk (0 success, 1 failure) and msg through AjaxUtil. Each
 * AJAX handler takes the acting user from UserStore, falls back to the session attribute
 * LOGIN_USER_NAME, and records that user's name as creator or last updater. Mobile numbers are
 * stored DES-encrypted and decrypted only for the edit page. Passwords are stored as MD5 encodings
 * from SecurityEncoder. Role links are separate uid/arid rows, written only after the user row
 * exists.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.center.util.SecurityEncoder;
import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.UserService;
import com.telrivia.qw.store.dao.ssporg.AdminRoleSynMapper;
import com.telrivia.qw.store.dao.ssporg.AdminRoleUserMapper;
import com.telrivia.qw.store.dao.ssporg.AdminUserMapper;
import com.telrivia.qw.store.dao.ssporg.AdminUserSynMapper;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.ssporg.AdminRole;
import com.telrivia.qw.store.po.ssporg.AdminRoleUser;
import com.telrivia.qw.store.po.ssporg.AdminUser;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.util.DES;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class UserController extends BaseController {
	
	/**
	 * Passed to getUserView to name the list page's view.
	 */
	protected final static String MODULE = "user";

	@Autowired
	UserService userService;

	/**
	 * Used for primary-key reads plus selective inserts and updates of user rows.
	 */
	@Autowired
	AdminUserMapper adminUserMapper;

	/**
	 * Used to look users up by login name through selectUserByUser, for the duplicate check and
	 * for reading back the new uid.
	 */
	@Autowired
	AdminUserSynMapper adminUserSynMapper;

	/**
	 * Supplies role lists for the forms and deleteByUid, which clears a user's role links before
	 * updateUser rewrites them.
	 */
	@Autowired
	AdminRoleSynMapper adminRoleSynMapper;

	/**
	 * Inserts one link row per uid/arid pair.
	 */
	@Autowired
	AdminRoleUserMapper adminRoleUserMapper;
	
	@Autowired
	private AccountService accountService;

	/**
	 * Adds the acting user's button permissions as DATA_BTN; unlike the AJAX handlers, this one
	 * reads UserStore only, with no session fallback.
	 */
	@RequestMapping("/page/toUserPage.do")
	public ModelAndView toUserPage(HttpServletRequest request,
			HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(this.getUserView(MODULE));
		      AuthUserBean user_data = UserStore.get(request);
		        Map<String,Object> result = accountService.getBtnPermissionList(user_data.getUserName());
		        returnView.addObject("DATA_BTN", result);

		return returnView;
	}

	@RequestMapping("/page/addUserPage.do")
	public ModelAndView toAddUserPage(HttpServletRequest request,
			HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		// A new AdminRole with no fields set is the query criteria for the role list on the form.
		AdminRole adminRole = new AdminRole();
		List<AdminRole> roleList = adminRoleSynMapper
				.selectRoleByRole(adminRole);
		returnView.addObject("roleList", roleList);
		returnView.setViewName(this.getUserView("addUser"));
		return returnView;
	}

	@RequestMapping("/page/editUserPage.do")
	public ModelAndView toEditUserPage(HttpServletRequest request,
			HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		String uid = StringUtils.trim(request.getParameter("uid"));
		// A blank or non-integer uid still shows the edit view, but without adminUser, roleList,
		// roleStr or aridList in the model.
		if (StringUtils.isBlank(uid) || !RegExpValidator.IsIntNumber(uid)) {
			returnView.setViewName(this.getUserView("editUser"));
			return returnView;
		}
		AdminUser adminUser = adminUserMapper.selectByPrimaryKey(Integer
				.valueOf(uid));
		// Decrypts the stored mobile so the form shows plain digits; updateUser encrypts it again
		// on save.
		if (adminUser != null && StringUtils.isNotBlank(adminUser.getMobile())) {
			adminUser.setMobile(DES.decryptIt(adminUser.getMobile()));
		}
		returnView.addObject("adminUser", adminUser);
		AdminRole adminRole = new AdminRole();
		List<AdminRole> roleList = adminRoleSynMapper
				.selectRoleByRole(adminRole);
		returnView.addObject("roleList", roleList);

		// Builds two forms of the user's current roles: for arids 3 and 7, roleStr becomes "3,7"
		// and aridList becomes ["3","7"].
		String roleStr = "";
		List<String> aridList = new ArrayList<String>();
		List<AdminRole> adminRoleList = adminRoleSynMapper
				.selectRoleByUid(Integer.valueOf(uid));
		if (adminRoleList != null && adminRoleList.size() > 0) {
			for (AdminRole temp : adminRoleList) {
				roleStr += temp.getArid() + ",";
				aridList.add(String.valueOf(temp.getArid()));
			}
			// Drops the trailing comma left by the loop, turning "3,7," into "3,7".
			if (StringUtils.isNotEmpty(roleStr)) {
				roleStr = roleStr.substring(0, roleStr.length() - 1);
			}
		}
		returnView.addObject("roleStr", roleStr);
		returnView.addObject("aridList", aridList);

		returnView.setViewName(this.getUserView("editUser"));
		return returnView;
	}

	@RequestMapping("/page/editPasswordPage.do")
	public ModelAndView toEditPasswordPage(HttpServletRequest request,
			HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		// uid is only trimmed, not checked, before it reaches the password form, which posts it
		// back to updatePassword.
		String uid = StringUtils.trim(request.getParameter("uid"));
		returnView.addObject("uid", uid);
		returnView.setViewName(this.getUserView("editPassword"));
		return returnView;

	}
	/**
	 * 查询用户信息
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/doSearchUser.do")
	public void doSearchUser(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			// 未取到时从会话中读取登录用户
			user_data = (AuthUserBean) request.getSession().getAttribute(
					"LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		AdminUser adminUser = new AdminUser();
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String userId = StringUtils.trim(request.getParameter("userId"));
		String userName = StringUtils.trim(request.getParameter("userName"));
		String status = StringUtils.trim(request.getParameter("status"));
		// NumberUtils.toInt gives 0 for a missing or non-numeric value, so a request without
		// cur_page or page_size passes 0 to the service.
		adminUser.setCurrent_page(NumberUtils.toInt(curPage));
		adminUser.setPage_size(NumberUtils.toInt(pageSize));

		// Only non-blank filters go into paramMap, so the service sees only the criteria the
		// client actually sent.
		if (StringUtils.isNotBlank(userId)) {
			paramMap.put("userId", userId);
		}
		if (StringUtils.isNotBlank(userName)) {
			paramMap.put("userName", userName);
		}
		if (StringUtils.isNotBlank(status)) {
			paramMap.put("status", status);
		}

		Pages<AdminUser> result = userService.selectByUser(adminUser, paramMap);
		// A null page gives isOk 1. Both branches echo the acting user's name under the key
		// userId, not the userId filter.
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
			resultBean.put("userId", user_data.getUserName());

		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
			resultBean.put("userId", user_data.getUserName());

		}
		// Date fields in the reply are written in the yyyy-MM-dd HH:mm:ss pattern.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,
				"yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * 新增用户信息
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/insertUser.do")
	public void insertUser(HttpServletRequest request,
			HttpServletResponse response) {
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			// 未取到时从会话中读取登录用户
			user_data = (AuthUserBean) request.getSession().getAttribute(
					"LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();

		String userId = request.getParameter("userId");
		String userName = request.getParameter("userName");
		String mobile = request.getParameter("mobile");
		String email = request.getParameter("email");
		String roles = request.getParameter("roles");
		// The initial password is the MD5 encoding of a random UUID, so no one knows it until
		// updatePassword sets a real one.
		SecurityEncoder securityEncoder = SecurityEncoder.getInstance("MD5");
		String password = securityEncoder.encode(UUID.randomUUID().toString());

		// The checks run in a fixed order and stop at the first failure: login name present, no
		// CJK ideographs in it, display name present, then mobile and email format.
		if (StringUtils.isEmpty(userId)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "登录名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
			
		}
		if(isContainChinese(userId)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "登录名称不能包含中文");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if (StringUtils.isEmpty(userName)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "用户名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// The mobile number is checked in plain form and encrypted only after it passes; a blank
		// mobile stays as given.
		if (StringUtils.isNotEmpty(mobile)
				&& !StringUtil.mobileVerification(mobile)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "手机号码格式不正确");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if (StringUtils.isNotBlank(mobile)) {
			mobile = DES.encryptIt(mobile);
		}
		if (StringUtils.isNotEmpty(email) && !StringUtil.isEmail(email)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "邮箱格式不正确");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// Rejects a login name that already matches any row, before anything is written.
		AdminUser adminUserParam = new AdminUser();
		adminUserParam.setUserId(userId);
		List<AdminUser> userList = adminUserSynMapper
				.selectUserByUser(adminUserParam);
		if (userList != null && userList.size() > 0) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "用户已存在");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		AdminUser adminUser = new AdminUser();
		adminUser.setUserId(userId);
		adminUser.setUserName(userName);
		adminUser.setPassword(password);
		adminUser.setMobile(mobile);
		adminUser.setEmail(email);
		// New accounts start with status 1; updateUserStatus changes it later.
		adminUser.setStatus(Byte.valueOf("1"));
		adminUser.setCreateDate(new Date());
		adminUser.setLastUpdateDate(new Date());
		adminUser.setCreateUser(user_data.getUserName());
		adminUser.setLastUpdateUser(user_data.getUserName());

		adminUserMapper.insertSelective(adminUser);

		// Reads the row back by login name to get its generated uid, which the role links need;
		// index 0 relies on the insert just made.
		List<AdminUser> adminUserResultList = adminUserSynMapper
				.selectUserByUser(adminUserParam);
		AdminUser adminUserResult = adminUserResultList.get(0);

		if (StringUtils.isNotEmpty(roles)) {
			// For roles "2,5", two links (uid,2) and (uid,5) are inserted. A non-numeric entry
			// makes Integer.valueOf throw after the user row already exists.
			String[] arr = roles.split(",");
			for (String role : arr) {
				AdminRoleUser adminRoleUser = new AdminRoleUser();
				adminRoleUser.setUid(adminUserResult.getUid());
				adminRoleUser.setArid(Integer.valueOf(role));
				adminRoleUserMapper.insertSelective(adminRoleUser);
			}
		}

		resultBean.put("isOk", 0);
		resultBean.put("msg", "新增用户成功");
		AjaxUtil.writeString2Front(response, resultBean);
		return;

	}
	//判断字符串中是否包含中文  true：包含中文，false：不包含中文  
	public  static boolean isContainChinese(String str) {  
	   Pattern p = Pattern.compile("[\u4e00-\u9fa5]");  
	   Matcher m = p.matcher(str);  
	   if (m.find()) {  
	      return true;  
	    }  
	    return false;  
	 }
	/**
	 * 修改用户信息
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/updateUser.do")
	public void updateUser(HttpServletRequest request,
			HttpServletResponse response) {
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			// 未取到时从会话中读取登录用户
			user_data = (AuthUserBean) request.getSession().getAttribute(
					"LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();

		String uid = request.getParameter("uid");
		String userId = request.getParameter("userId");
		String userName = request.getParameter("userName");
		String mobile = request.getParameter("mobile");
		String email = request.getParameter("email");
		String roles = request.getParameter("roles");

		// userId is only checked for ideographs here and is never set on the row, so the login
		// name keeps its stored value.
		if (StringUtils.isEmpty(userName)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "用户名称不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if(isContainChinese(userId)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "登录名称不能包含中文");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if (StringUtils.isNotEmpty(mobile)
				&& !StringUtil.mobileVerification(mobile)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "手机号码格式不正确");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if (StringUtils.isNotBlank(mobile)) {
			mobile = DES.encryptIt(mobile);
		}
		if (StringUtils.isNotEmpty(email) && !StringUtil.isEmail(email)) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "邮箱格式不正确");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// Only uid, display name, mobile, email and audit fields are set; password, status and
		// login name are left out.
		AdminUser adminUser = new AdminUser();
		adminUser.setUid(Integer.valueOf(uid));
		adminUser.setUserName(userName);
		adminUser.setMobile(mobile);
		adminUser.setEmail(email);
		adminUser.setLastUpdateDate(new Date());
		adminUser.setLastUpdateUser(user_data.getUserName());
		adminUserMapper.updateByPrimaryKeySelective(adminUser);

		// Role links are replaced, not merged: all rows for the uid are deleted first, so an empty
		// roles parameter leaves the user with no roles.
		adminRoleSynMapper.deleteByUid(Integer.valueOf(uid));
		if (StringUtils.isNotEmpty(roles)) {
			String[] arr = roles.split(",");
			for (String role : arr) {
				AdminRoleUser adminRoleUser = new AdminRoleUser();
				// Each link uses the uid from the request, because an update has no generated key
				// to read back.
				adminRoleUser.setUid(Integer.valueOf(uid));
				adminRoleUser.setArid(Integer.valueOf(role));
				adminRoleUserMapper.insertSelective(adminRoleUser);
			}
		}
		resultBean.put("isOk", 0);
		resultBean.put("msg", "修改用户成功");
		AjaxUtil.writeString2Front(response, resultBean);
		return;
	}
	/**
	 * 修改用户状态
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/updateUserStatus.do")
	public void updateUserStatus(HttpServletRequest request, HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			// 未取到时从会话中读取登录用户
			user_data = (AuthUserBean) request.getSession().getAttribute(
					"LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();
		 
		// uid and status are parsed with Integer.valueOf and Byte.valueOf without earlier checks,
		// so a missing or non-numeric value throws before anything is written. Any byte value is
		// accepted as a status.
		String uid = request.getParameter("uid");
		String status = request.getParameter("status");
		AdminUser adminUser=new AdminUser();
		adminUser.setUid(Integer.valueOf(uid));
		adminUser.setStatus(Byte.valueOf(status));
		adminUser.setLastUpdateDate(new Date());
		adminUser.setLastUpdateUser(user_data.getUserName());
		adminUserMapper.updateByPrimaryKeySelective(adminUser);
		resultBean.put("isOk",0);
		resultBean.put("msg", "操作成功");
		AjaxUtil.writeString2Front(response, resultBean);
		return;
	}
	/**
	 * 修改用户密码
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/updatePassword.do")
	public void updatePassword(HttpServletRequest request,
			HttpServletResponse response){
		AuthUserBean user_data = UserStore.get(request);
		if (user_data == null) {
			// 未取到时从会话中读取登录用户
			user_data = (AuthUserBean) request.getSession().getAttribute(
					"LOGIN_USER_NAME");
		}
		Map<String, Object> resultBean = new HashMap<String, Object>();

		String uid = request.getParameter("uid");
		String password = request.getParameter("password");

		// Checked in order: empty, shorter than 6, then checkPassword. For example, "abc12" fails
		// on length, "abcdef" fails the letter-and-digit rule and "abc123" passes.
		if(StringUtils.isEmpty(password)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "密码不能为空");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if(password.length()<6){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "密码长度不能小于6位");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		if(!checkPassword(password)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "密码必须包含于字母与数字");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// Only the MD5 encoding is stored, the same encoder insertUser uses.
		SecurityEncoder securityEncoder = SecurityEncoder.getInstance("MD5");
		password = securityEncoder.encode(password);
		
		AdminUser adminUser = new AdminUser();
		adminUser.setUid(Integer.valueOf(uid));
		adminUser.setPassword(password);
		adminUser.setLastUpdateDate(new Date());
		adminUser.setLastUpdateUser(user_data.getUserName());
		adminUserMapper.updateByPrimaryKeySelective(adminUser);
		resultBean.put("isOk", 0);
		resultBean.put("msg", "操作成功");
		AjaxUtil.writeString2Front(response, resultBean);
		return;
	}
	/**
	* 密码验证
	*/
	public static boolean checkPassword(String password){
		 //密码长度6到20位，必须同时包含数字和字母
		Pattern Password_Pattern =
		Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(.{6,20})$");
		Matcher matcher =
		Password_Pattern.matcher(password);
		if(matcher.matches()){
		return true;
		}
		return false;
		} 

}
