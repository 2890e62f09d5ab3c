package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.po.ssporg.AdminNode;

/**
 * The seeded admin user logs in at /mvc/login.do, follows return_url to /mvc/index.do?ST=...
 * and sees the console with its menu; then logs out. Through web.xml's root context, filters and
 * DispatcherServlet configuration, against the local MariaDB and Redis.
 */
public class AdminLoginTest {

	static WebApp app;
	static MockMvc mvc;

	@BeforeClass
	public static void start() throws Exception {
		app = WebApp.admin();
		mvc = app.mvc;
	}

	@Test
	public void adminLogsInAndSeesTheConsoleWithItsMenu() throws Exception {
		MockHttpSession session = new MockHttpSession();

		// not logged in: the console sends the browser to the login page
		mvc.perform(get("/mvc/index.do").servletPath("/mvc").session(session)).andExpect(redirectedUrl("/mvc/login.do"));
		mvc.perform(get("/mvc/login.do").servletPath("/mvc").session(session)).andExpect(forwardedUrl("/WEB-INF/views/auth/login.jsp"));
		assertTrue(new File("src/main/webapp/WEB-INF/views/auth/login.jsp").isFile());

		// a wrong password is refused
		JSONObject refused = JSON.parseObject(mvc.perform(post("/mvc/login.do").servletPath("/mvc").session(session)
				.param("username", "admin").param("password", "wrong-password"))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
		assertEquals(0, refused.getIntValue("code"));
		assertNull(refused.get("return_url"));

		// the seeded admin: code 1 and the ST link to the console
		JSONObject answer = JSON.parseObject(mvc.perform(post("/mvc/login.do").servletPath("/mvc").session(session)
				.param("username", "admin").param("password", "admin123"))
				.andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
		assertEquals(answer.toJSONString(), 1, answer.getIntValue("code"));
		Matcher link = Pattern.compile("^http://localhost:80(/mvc/index\\.do)\\?ST=(ST-\\w+)$").matcher(answer.getString("return_url"));
		assertTrue(answer.getString("return_url"), link.matches());

		// following it: the user cookie is set and the console shows the admin's menu and buttons
		MvcResult console = mvc.perform(get(link.group(1)).param("ST", link.group(2)).servletPath("/mvc").session(session))
				.andExpect(status().isOk()).andExpect(forwardedUrl("/WEB-INF/views/console/index.jsp")).andReturn();
		assertTrue(new File("src/main/webapp/WEB-INF/views/console/index.jsp").isFile());
		assertEquals("admin", ((AuthUserBean) session.getAttribute("LOGIN_USER_NAME")).getUserName());
		Cookie userCookie = console.getResponse().getCookie(UserStore.COOKIE_NAME);
		assertNotNull(userCookie);

		JdbcTemplate db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		@SuppressWarnings("unchecked")
		List<AdminNode> menu = (List<AdminNode>) console.getModelAndView().getModel().get("DATA_PERMS_CODE");
		assertFalse(menu.isEmpty());
		int shown = 0;
		for (AdminNode top : menu) {
			assertEquals(1, top.getLevel().intValue());
			shown += countTree(top);
		}
		assertTrue("the menu has no sub-menu", shown > menu.size());
		assertEquals(db.queryForObject("select count(*) from admin_node where status = 1 and type = 1 and menu_show = 1", Integer.class).intValue(), shown);
		Map<?, ?> buttons = (Map<?, ?>) console.getModelAndView().getModel().get("DATA_BTN");
		assertEquals(db.queryForObject("select count(*) from admin_node where status = 1 and type = 2", Integer.class).intValue(), buttons.size());

		// later requests are carried by the user cookie; a foreign site's page may not read them
		MockHttpServletResponse foreign = mvc.perform(get("/mvc/index.do").servletPath("/mvc").cookie(userCookie).header("Origin", "http://other.example"))
				.andExpect(status().isOk()).andExpect(forwardedUrl("/WEB-INF/views/console/index.jsp")).andReturn().getResponse();
		assertNull(foreign.getHeader("Access-Control-Allow-Credentials"));

		// log out: the login page, the cookies expired and the session user removed
		MockHttpServletResponse out = mvc.perform(get("/mvc/logout.do").servletPath("/mvc").session(session).cookie(userCookie))
				.andExpect(forwardedUrl("/WEB-INF/views/auth/login.jsp")).andReturn().getResponse();
		boolean expired = false;
		for (Cookie c : out.getCookies()) {
			expired |= UserStore.COOKIE_NAME.equals(c.getName()) && c.getMaxAge() == 0;
		}
		assertTrue(expired);
		assertNull(session.getAttribute("LOGIN_USER_NAME"));
	}

	private static int countTree(AdminNode node) {
		int n = 1;
		if (node.getChildList() != null) {
			for (AdminNode child : node.getChildList()) {
				n += countTree(child);
			}
		}
		return n;
	}
}
