/*
 * Servlet filter that adds no-cache and cross-origin headers to each response, finds the current
 * user from an "ST" request parameter checked by the account service or else from the request's
 * cookies, and then decides whether the request goes on. Paths matching a fixed pattern set always
 * continue. Other paths continue only when a user was found, and that user is written back to
 * cookies first. Without a user, requests with X-Requested-With get a JSON error with status 901;
 * all others are redirected to the login page. init must run before doFilter, since it loads both
 * fields.
 */
package com.telrivia.qw.store.filter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class AuthFilter implements Filter {
	/**
	 * Looked up by the bean name "accountService" in init.
	 */
	AccountService accountService;
	/** Origins (init-param allowedOrigins) whose pages may read answers sent with the user's cookie. */
	List<String> allowedOrigins;

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) servletRequest;
		HttpServletResponse response = (HttpServletResponse) servletResponse;
		String referer = request.getHeader("Origin");
		response.addHeader("Cache-Control", "no-cache");
		// Only a listed Origin gets the credentials header; a request without Origin yields null,
		// which the split-built list never contains.
		if (allowedOrigins.contains(referer)) {
			response.addHeader("Access-Control-Allow-Credentials", "true");
		}
		response.addHeader("Access-Control-Allow-Headers", "Origin, X-Requested-With, Content-Type, Accept");
		response.addHeader("Access-Control-Allow-Origin", referer);
		response.addHeader("Access-Control-Allow-Methods", "POST, GET, OPTIONS,DELETE,PUT");
		String path = request.getRequestURI();
		AuthUserBean auth_user_bean = null;
		String requestType = request.getHeader("X-Requested-With");
		String serviceTicket = request.getParameter("ST");
		// A present ST parameter wins over cookies, and the validated user is also handed to
		// UserStore.setUserIntemp before the chain runs.
		if (serviceTicket != null) {
			auth_user_bean = accountService.validateServiceTicket(serviceTicket);
			UserStore.setUserIntemp(auth_user_bean);
		} else {
			auth_user_bean = getUserFromCookies(request);
		}
		// Paths that pass through without a logged-in user
		if (path.indexOf("/login") >= 0 || (path.indexOf("toLogPage.do")) >= 0 || (path.indexOf("getOrder.do")) >= 0
				|| (path.indexOf("getOrderJd.do")) >= 0 || (path.indexOf("getOrderOut.do")) >= 0 // 获取銷售出寄
				|| (path.indexOf("changeDealer.do")) >= 0 || (path.indexOf("getOrderCancel.do")) >= 0 // 订单取消
				|| (path.indexOf("getOrderInstallCancel.do")) >= 0  // 装机订单取消
				|| (path.indexOf("api-docs.do")) >= 0 || (path.indexOf("reverse")) >= 0|| path.endsWith("/list")|| (path.indexOf("/rest/")) >= 0
				|| path.endsWith("/detail")
				|| (path.indexOf("installMarsByOrder.do")) >= 0 || (path.indexOf("getJdValidationCode.do")) >= 0 || (path.indexOf("getLogisticsInfo.do")) >= 0) {
			// Matching is by substring anywhere in the URI, so a URI like /shop/reverseOrder.do
			// passes because it contains "reverse"; these requests also skip the cookie write
			// below.
			chain.doFilter(request, response);
		} else {
			if (auth_user_bean != null) {
				// Cookies are written before the chain so the headers go out while the response is
				// still uncommitted; after an ST login this stores the user for later requests
				// without the parameter.
				setUserToCookies(response, auth_user_bean);
				chain.doFilter(request, response);
				// Reached only when the chain returns without throwing.
				UserStore.cleanUserIntemp();
			} else {
				// Any non-blank X-Requested-With value is treated as an ajax call.
				if (StringUtils.isNotBlank(requestType)) {
					Map<String, Object> result_bean = new HashMap<String, Object>();
					result_bean.put("message", "未登陆，请重新登陆");
					result_bean.put("status", "error");
					response.setStatus(901);
					writeString2Front(response, result_bean);
				} else {
					// The target is built from the context path, so a context of "/store" gives
					// "/store/mvc/login.do".
					response.sendRedirect(request.getContextPath()+"/mvc/login.do");
				}
			}
		}
	}

	/**
	 * 覆盖此方法可以修改cookie的保存类型
	 * @param response
	 * @param user_bean
	 */
	protected void setUserToCookies(HttpServletResponse response, AuthUserBean user_bean) {
		UserStore.put(response, user_bean);
	}
	/**
	 * 覆盖此方法可以修改cookie的读取方式
	 * @param request
	 */
	protected AuthUserBean getUserFromCookies(HttpServletRequest request) {
		return UserStore.get(request);
	}

	/**
	 * 此方法在ajax发送请求时将此对象以JSON字符串的形式返回引用对象需要用别名JSONField标定，否则ajax返回接收的接收的JSON对象可能无法完全解析
	 * 
	 * @param response
	 * @param obj
	 */
	public static void writeString2Front(HttpServletResponse response, Object obj) {
		// The encoding is set before getWriter, because the writer takes its charset when it is
		// obtained.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		response.addHeader("Cache-Control", "no-cache");
		PrintWriter print = null;
		try {
			print = response.getWriter();
			// DisableCircularReferenceDetect makes fastjson write repeated references in full
			// rather than as "$ref" markers.
			print.print(JSON.toJSONString(obj, SerializerFeature.DisableCircularReferenceDetect));
			print.flush();
		} catch (IOException e) {
			// The IOException is only printed; the caller sees no error.
			e.printStackTrace();
		} finally {
			if (print != null) {
				// Closing the writer ends the response, so nothing can be added to it afterwards.
				print.close();
			}
		}
	}

	@Override
	public void destroy() {
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		ApplicationContext context = WebApplicationContextUtils
                .getWebApplicationContext(filterConfig.getServletContext());
		accountService = (AccountService)context.getBean("accountService");
		// The init-param is split on whitespace, so two origins separated by a space give two
		// entries; a missing param becomes an empty string and so an empty list.
		allowedOrigins = Arrays.asList(StringUtils.split(StringUtils.defaultString(filterConfig.getInitParameter("allowedOrigins"))));
		System.out.println(accountService);
	}
}
