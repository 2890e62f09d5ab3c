/*
 * Gives controllers shared helpers: view names built by prefixing a directory to a page name, the
 * current user's name, JSON and JSONP output, and Excel upload checks and import replies. JSON
 * goes out either through AjaxUtil, as text/html with dates in milliseconds, or through the
 * private toJson and writeJson pair, as a JSON or JavaScript type with dates as yyyy-MM-dd
 * HH:mm:ss.
 */
package com.telrivia.qw.store.po.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 控制器基类：页面视图路径（目录/页面名）、当前用户、JSON输出、Excel上传的公共处理
 */
public class BaseController {

	private static final Logger logger = Logger.getLogger(BaseController.class);

	/** Excel 上传的表单字段名 */
	public static final String EXCEL_FIELD = "infoExcel";

	/**
	 * Each view helper only prefixes its directory: getAuthView("login") returns "auth/login"; the
	 * name is not checked, so null gives "auth/null".
	 */
	public static String getAuthView(String name) {
		return "auth/" + name;
	}

	public static String getConsoleBaseView(String name) {
		return "console/" + name;
	}

	public static String getOrderView(String name) {
		return "order/" + name;
	}

	public static String getOrderJdView(String name) {
		return "orderJd/" + name;
	}

	public static String getValidationCodeView(String name) {
		return "validationCode/" + name;
	}

	public static String getCostView(String name) {
		return "cost/" + name;
	}

	public static String getCostJobView(String name) {
		return "costJob/" + name;
	}

	public static String getRegionView(String name) {
		return "region/" + name;
	}

	public static String getSellerView(String name) {
		return "seller/" + name;
	}

	public static String getStoreView(String name) {
		return "store/" + name;
	}

	public static String getSettleOrgView(String name) {
		return "settleOrg/" + name;
	}

	public static String getChannelView(String name) {
		return "channel/" + name;
	}

	public static String getMsgView(String name) {
		return "msg/" + name;
	}

	public static String getNodeView(String name) {
		return "node/" + name;
	}

	public static String getRoleView(String name) {
		return "role/" + name;
	}

	public static String getUserView(String name) {
		return "user/" + name;
	}

	public static String getLogView(String name) {
		return "log/" + name;
	}

	public static String getLogHistoryView(String name) {
		return "logHistory/" + name;
	}

	public static String getMobileView(String name) {
		return "mobile/" + name;
	}

	public static String getListView(String name) {
		return "list/" + name;
	}

	public static String getSettleView(String name) {
		return "settle/" + name;
	}

	public static String getFaqView(String name) {
		return "faq/" + name;
	}

	/**
	 * 当前登录用户名：cookie中的用户，没有时取会话中的 LOGIN_USER_NAME；都没有返回空串
	 */
	public String getUserName(HttpServletRequest request) {
		// The user from UserStore wins, and the session is consulted only when that is null;
		// getSession(false) returns null rather than creating a session.
		AuthUserBean user = UserStore.get(request);
		HttpSession session = request.getSession(false);
		// The instanceof test also rules out a null or wrongly typed attribute, which is then
		// ignored.
		if (user == null && session != null && session.getAttribute("LOGIN_USER_NAME") instanceof AuthUserBean) {
			user = (AuthUserBean) session.getAttribute("LOGIN_USER_NAME");
		}
		// A found user whose name is null still yields "", so callers never receive null.
		return user == null || user.getUserName() == null ? "" : user.getUserName();
	}

	/**
	 * 登录结果：data 中加入 code（1成功/0失败）与 msg 后以JSON写回
	 */
	public void doMsg(int code, String msg, HttpServletResponse response, Map<String, Object> data) {
		// Writes into the caller's map, so data must not be null, and any existing code or msg
		// entries are replaced.
		data.put("code", code);
		data.put("msg", msg);
		AjaxUtil.writeString2Front(response, data);
	}

	/**
	 * 接口结果以JSON写回（application/json）
	 */
	public void outPrintJson(HttpServletResponse response, Object result) {
		// Unlike doMsg and toResponseFunction, this path sends application/json with dates as
		// yyyy-MM-dd HH:mm:ss.
		writeJson(response, "application/json;charset=UTF-8", toJson(result));
	}

	/**
	 * 接口结果以JSON写回；请求带 callback 参数时按JSONP输出 callback(json)
	 */
	public void outPrintJson(HttpServletRequest request, HttpServletResponse response, Object result) {
		String callback = request.getParameter("callback");
		// Only a callback made of identifier characters and dots, such as jQuery123.cb, produces
		// JSONP; a blank or other value, such as alert(1), falls back to plain JSON.
		if (StringUtils.isNotBlank(callback) && callback.matches("[A-Za-z_$][\\w$.]*")) {
			writeJson(response, "application/javascript;charset=UTF-8", callback + "(" + toJson(result) + ")");
		} else {
			outPrintJson(response, result);
		}
	}

	/**
	 * Excel 导入结果：{errorMap 的内容..., isOk, msg}，text/html 以便上传用的iframe读取
	 */
	public void toResponseFunction(int isOk, String msg, Map<String, String> errorMap, HttpServletResponse response) {
		Map<String, Object> result = new HashMap<String, Object>();
		if (errorMap != null) {
			// errorMap entries go in first, so any isOk or msg keys in it are overwritten by the
			// two puts below.
			result.putAll(errorMap);
		}
		result.put("isOk", isOk);
		result.put("msg", msg);
		AjaxUtil.writeString2Front(response, result);
	}

	/**
	 * Excel 上传的前置检查：infoExcel 必须存在、非空且是 .xls/.xlsx 文件，否则抛出异常（调用方按“没有需要导入的内容”回复）
	 */
	public void doMultipartHttpServletRequest(MultipartHttpServletRequest multipartRequest, Map<String, String> errorMap,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		MultipartFile file = multipartRequest.getFile(EXCEL_FIELD);
		if (file == null || file.isEmpty()) {
			throw new IllegalArgumentException("no upload file " + EXCEL_FIELD);
		}
		// Lower-casing makes the extension check ignore case: "Data.XLSX" passes and "data.csv"
		// does not; a null original name stays null and fails.
		String name = StringUtils.lowerCase(file.getOriginalFilename());
		if (name == null || !(name.endsWith(".xls") || name.endsWith(".xlsx"))) {
			throw new IllegalArgumentException("not an excel file: " + file.getOriginalFilename());
		}
	}

	private static String toJson(Object result) {
		// Circular-reference detection is off here too, so a shared object is written in full at
		// each place it appears.
		return JSON.toJSONStringWithDateFormat(result, "yyyy-MM-dd HH:mm:ss", SerializerFeature.DisableCircularReferenceDetect);
	}

	private static void writeJson(HttpServletResponse response, String contentType, String text) {
		response.setCharacterEncoding("UTF-8");
		response.setContentType(contentType);
		PrintWriter out = null;
		try {
			out = response.getWriter();
			out.print(text);
			out.flush();
		} catch (IOException e) {
			logger.error("write json error.", e);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}
}
