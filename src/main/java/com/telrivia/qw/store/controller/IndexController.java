/*
 * Serves the console's index, login and logout requests on top of AccountService and
 * SecurityAuthentication. With credentials, login issues a TGT, builds a service-ticket URL to
 * index.do or to an accepted returnUrl, stores the user in the session and answers through doMsg;
 * without them it reuses a TGT that checks out against the session id. index adds the user's menu
 * and button permissions to the view, and logout expires the request's cookies.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.bean.result.ResultUserBean;
import com.telrivia.qw.store.auth.center.async.common.SecurityAuthentication;
import com.telrivia.qw.store.auth.center.async.constants.AuthStatusCode;
import com.telrivia.qw.store.auth.center.async.exception.PasswordNotMatchException;
import com.telrivia.qw.store.auth.center.async.exception.UserLockedException;
import com.telrivia.qw.store.auth.center.async.exception.UserNotExistException;
import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.po.ssporg.AdminNode;
import com.telrivia.qw.store.po.util.BaseController;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class IndexController extends BaseController {
	
	@Autowired
	private AccountService accountService;
	@Autowired
	private SecurityAuthentication securityAuthentication;

    /** 首页
     */
    @ResponseBody
	@RequestMapping("/index.do")
	public ModelAndView index(HttpServletRequest request,
                               HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();

		//拿出当前登录用户的菜单权限等信息
		AuthUserBean user_data = UserStore.get(request);
		// Under the Servlet API a null value removes the attribute, so an anonymous request clears
		// it.
		request.getSession().setAttribute("LOGIN_USER_NAME", user_data);
		String userId = "";
		// With no user, the permission lookups below run for an empty user id.
		if(user_data != null){
			userId = user_data.getUserName();
		}
		
		//拿到当前登录用户的所属角色的授权功能列表
		List<AdminNode> permissionList = accountService.getPermissionList(userId);
		returnView.addObject("DATA_PERMS_CODE", permissionList);

		//拿到当前登录用户的按钮权限信息
		Map<String, Object> result = accountService.getBtnPermissionList(userId);
		returnView.addObject("DATA_BTN", result);

		returnView.setViewName(getConsoleBaseView("index"));
		
		return returnView;
	}
	
	
    /** 登录请求
     */
    @ResponseBody
	@RequestMapping("/login.do")
	public ModelAndView login(HttpServletRequest request,
                               HttpServletResponse response) {
		ModelAndView return_view = new ModelAndView();

		Map<String, Object> result_bean = new HashMap<String, Object>();
		String userNameStr = StringUtils.trim(request.getParameter("username"));
		String passWordStr = StringUtils.trim(request.getParameter("password"));
		String targeturl = StringUtils.trim(request.getParameter("returnUrl"));
		String vaCodeStr = StringUtils.trim(request.getParameter("vaCode"));
		Map model = new HashMap();

		// Both fields must be non-blank to try a login; otherwise the existing-ticket check below
		// runs.
		if (!(StringUtils.isBlank(userNameStr) || StringUtils.isBlank(passWordStr))) {

			try {
				String sessionIDStr = request.getSession().getId();
				ResultUserBean dbBean = accountService.login(userNameStr, passWordStr, sessionIDStr);
				if (dbBean != null){
					model.put("authStatus", AuthStatusCode.OK);
					AuthUserBean authBean = new AuthUserBean();
					//把取出来的对象转换为共用的对象
					BeanUtils.copyProperties(dbBean, authBean);
					String tgt = securityAuthentication.generateTGT(request, response, authBean,
							"");
					model.put("st", securityAuthentication.generateST(tgt));
					String return_url = request.getScheme()+"://"+request.getServerName()+":"+ request.getServerPort() + request.getContextPath()+"/mvc/index.do?ST="+securityAuthentication.generateST(tgt);

					result_bean.put("return_url", return_url);
					String changepwd_url = new StringBuilder().append(request.getScheme()).append("://")
					.append(request.getServerName()).append(":").append(request.getServerPort())
					.append(request.getContextPath()).append("/sys").append("/changepwd.do").append("?ST=")
					.append(securityAuthentication.generateST(tgt)).toString();
					if(StringUtils.isNotBlank(targeturl)){	
						// Decoded once; the decoded target replaces the index URL only if
						// isLocalUrl accepts it, with the ticket appended.
						targeturl = URLDecoder.decode(targeturl, "UTF-8");
						if (isLocalUrl(request, targeturl)) {
							return_url = targeturl + "?ST=" + securityAuthentication.generateST(tgt);
							result_bean.put("return_url", return_url);
						}
					}

					request.getSession().setAttribute("SESSION_KEY_AUTH_CENTER_USER",
                            authBean);

					doMsg(1, "登录成功!", response, result_bean);
					return null;
				}
				//账户状态验证结果
				model.put("authStatus", AuthStatusCode.INVALID_USERNAME_PASSWORD);
			} catch (UserNotExistException e) {
				doMsg(0, "登录失败,该用户不存在!", response, result_bean);
				return null;
			} catch (UserLockedException e) {
				doMsg(0, "登录失败,用户被锁定!", response, result_bean);
				return null;
			} catch (PasswordNotMatchException e) {
				doMsg(0, "登录失败,密码错误!", response, result_bean);
				return null;
			} catch (Exception e) {
				// Any other failure, including a decoding error from the returnUrl, gets this
				// generic message.
				doMsg(0, "登录异常!", response, result_bean);
				return null;
			}
			// Reached when login returns null without throwing; the redirect carries no
			// credentials, so the next request takes the ticket check.
			return new ModelAndView("redirect:/login.do");
		}
		// The stored TGT counts only if checkTGT accepts it for the current session id.
		String tgtStr = securityAuthentication.getTGT(request);
		//验证TGT的有效性
		if (StringUtils.isNotBlank(tgtStr)
				&& securityAuthentication.checkTGT(tgtStr, request.getSession().getId())) {
			String st = securityAuthentication.generateST(tgtStr);
			model.put("st", st);
			model.put("authStatus", AuthStatusCode.OK);
			// The index view is rendered directly here, without the permission objects that
			// index() adds.
			return_view.setViewName(getConsoleBaseView("index"));
			return return_view;
		}
		
		return_view.setViewName(getAuthView("login"));
		return return_view;
	}
	
	private boolean isLocalUrl(HttpServletRequest request, String url) {
		try {
			URI uri = new URI(url);
			// //other/x has an authority but no scheme, so it fails this test and the scheme test
			// below.
			if (uri.getScheme() == null && uri.getRawAuthority() == null) {
				return true;
			}
			return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
					&& request.getServerName().equalsIgnoreCase(uri.getHost());
		} catch (URISyntaxException e) {
			return false;
		}
	}

	@RequestMapping("/logout.do")
	public ModelAndView userLogOff(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView return_view = new ModelAndView();
		try {
			Cookie[] cookies = request.getCookies();
			if (cookies != null) {
				for (Cookie cookie : cookies) {
					// An empty cookie with max age 0 tells the browser to delete the one of that
					// name.
					Cookie c = new Cookie(cookie.getName(), null);
					// Request cookies normally arrive without a path, so most deletions use /.
					if (StringUtils.isBlank(cookie.getPath())) {
						c.setPath("/");
					} else {
						c.setPath(cookie.getPath());
					}
					c.setMaxAge(0);
					response.addCookie(c);
				}
			}
			// The session itself stays valid; only these two attributes go.
			request.getSession().removeAttribute("LOGIN_USER_NAME");
			request.getSession().removeAttribute("DATA_PERMS_CODE");
		} catch (Exception e) {

		}
		return_view.setViewName(getAuthView("login"));
		return return_view;
	}

}
