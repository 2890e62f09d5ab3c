/*
 * Drives the admin application end to end through MockMvc and checks each effect directly in the
 * database through a JdbcTemplate on the application's own data source. One app, one MockMvc and
 * one admin session cookie are built in start and shared as static fields by every test. cleanUp
 * runs before that login and again after the class, so t10 rows left by an aborted run cannot
 * clash with new inserts. Most requests go through call, which posts name/value pairs under
 * /mvc/page and parses the JSON answer. node wraps the node insert and asserts its outcome, and
 * the tests build trees, roles, grants and users on top of it.
 */
package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.impl.AdminUserMobileEncryptionJob;
import com.telrivia.qw.store.po.ssporg.AdminNode;
import com.telrivia.qw.store.pojo.util.DES;

/**
 * Access through the admin application: nodes, roles and their grants, users; a user
 * added here logs in and sees exactly the granted menus and buttons. Rows carry the prefix t10.
 */
public class AdminAccessTest {

	/**
	 * Set once in start and shared by all tests; JUnit runs them in no fixed order, so each test
	 * builds the rows it needs.
	 */
	static WebApp app;
	static MockMvc mvc;
	static JdbcTemplate db;
	/**
	 * Session cookie of the seeded admin, sent with every request that manages nodes, roles or
	 * users.
	 */
	static Cookie admin;

	@BeforeClass
	public static void start() throws Exception {
		app = WebApp.admin();
		mvc = app.mvc;
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		// Needs db, so it follows that assignment; clearing before login removes leftovers of an
		// earlier failed run.
		cleanUp();
		admin = app.login("admin", "admin123");
	}

	@AfterClass
	public static void cleanUp() {
		// Grants go first because they are found through admin_node and admin_role by code;
		// deleting those rows earlier would empty the subqueries and leave the grants behind.
		db.update("delete from admin_access where anid in (select anid from admin_node where code like 't10%')"
				+ " or arid in (select arid from admin_role where role_code like 't10%')");
		// For the same reason role links are removed while their users still exist to match on
		// user_id.
		db.update("delete from admin_role_user where uid in (select uid from admin_user where user_id like 't10%')");
		db.update("delete from admin_node where code like 't10%'");
		db.update("delete from admin_role where role_code like 't10%'");
		db.update("delete from admin_user where user_id like 't10%'");
	}

	/**
	 * A null user sends no cookie, which makes an anonymous request such as a login post. The
	 * servlet path /mvc is set so the handlers are matched on the rest of the URI; the body is
	 * parsed as one JSON object.
	 */
	static JSONObject json(MockHttpServletRequestBuilder request, Cookie user) throws Exception {
		if (user != null) {
			request.cookie(user);
		}
		return JSON.parseObject(mvc.perform(request.servletPath("/mvc")).andReturn().getResponse().getContentAsString());
	}

	/**
	 * Parameters alternate name and value: call("x.do", admin, "a", "1", "b", "2") posts a=1 and
	 * b=2. An odd count makes the last params[i + 1] throw ArrayIndexOutOfBoundsException.
	 */
	static JSONObject call(String route, Cookie user, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post("/mvc/page/" + route);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return json(request, user);
	}

	/**
	 * queryForObject throws when no row or more than one row matches, so this relies on codes
	 * being unique.
	 */
	static int anid(String code) {
		return db.queryForObject("select anid from admin_node where code = ?", Integer.class, code);
	}

	/**
	 * Posts a node whose name equals its code, with menuShow 1 only for type "1" and 0 otherwise.
	 * It then asserts isOk (0 on success, 1 on refusal in these tests) and the exact message. The
	 * JSON text is the failure message of the first assertion.
	 */
	static void node(String parentId, String code, String type, String sort, int isOk, String msg) throws Exception {
		JSONObject answer = call("insertNode.do", admin, "parentId", parentId, "code", code, "name", code, "type", type,
				"menuShow", "1".equals(type) ? "1" : "0", "sort", sort);
		assertEquals(answer.toJSONString(), isOk, answer.getIntValue("isOk"));
		assertEquals(msg, answer.getString("msg"));
	}

	@Test
	public void nodesFormATreeWithLevelAndCrumbAndUniqueCodes() throws Exception {
		mvc.perform(get("/mvc/page/toNodePage.do").servletPath("/mvc").cookie(admin)).andExpect(forwardedUrl("/WEB-INF/views/node/node.jsp"));
		// Parent id "0" places the node at the top; the parent check on the unfiltered listing
		// below also starts from 0.
		node("0", "t10menu", "1", "9", 0, "新增节点成功");
		int top = anid("t10menu");
		node(String.valueOf(top), "t10page.do", "1", "1", 0, "新增节点成功");
		int page = anid("t10page.do");
		node(String.valueOf(page), "t10_btn_a", "2", "1", 0, "新增节点成功");
		node(String.valueOf(page), "t10_btn_b", "2", "2", 0, "新增节点成功");
		// The button sits under page under top, so its level is 3. Its crumb joins the ancestor
		// ids and its own with hyphens: ids 7, 8 and 10 give "7-8-10".
		Map<String, Object> btn = db.queryForMap("select level, crumb, status from admin_node where code = 't10_btn_b'");
		assertEquals(3, ((Number) btn.get("level")).intValue());
		assertEquals(top + "-" + page + "-" + anid("t10_btn_b"), btn.get("crumb"));

		// Three refusals, each isOk 1 with its own message: a duplicate code, an empty code and a
		// negative sort.
		node(String.valueOf(page), "t10_btn_a", "2", "3", 1, "节点已存在");
		node(String.valueOf(page), "", "2", "3", 1, "节点编码不能为空");
		node(String.valueOf(page), "t10_btn_c", "2", "-1", 1, "排序为0或正整数");
		// Renaming t10_btn_b to the code t10_btn_a already holds is refused as well.
		JSONObject taken = call("updateNode.do", admin, "anid", String.valueOf(anid("t10_btn_b")), "code", "t10_btn_a",
				"name", "x", "type", "2", "menuShow", "0");
		assertEquals("节点已存在", taken.getString("msg"));
		// Disables t10_btn_b (status 0) so the status search below has something to find.
		assertEquals(0, call("updateNodeStatus.do", admin, "anid", String.valueOf(anid("t10_btn_b")), "status", "0").getIntValue("isOk"));

		// a search by code gives the matches with their ancestors, each node once, parents first
		JSONArray found = call("doSearchNode.do", admin, "code", "t10_btn").getJSONObject("result").getJSONArray("list");
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < found.size(); i++) {
			order.add(found.getJSONObject(i).getInteger("anid"));
		}
		// The two buttons share both ancestors, yet each ancestor appears only once, ahead of the
		// buttons in sort order.
		assertEquals(java.util.Arrays.asList(top, page, anid("t10_btn_a"), anid("t10_btn_b")), order);
		// unfiltered, the list is every node, each after its parent; by status, the disabled node comes with its parents
		JSONArray all = call("doSearchNode.do", admin).getJSONObject("result").getJSONArray("list");
		// Compared with every row of admin_node, seeded ones included, so the unfiltered list is
		// unpaged and complete.
		assertEquals(db.queryForObject("select count(*) from admin_node", Integer.class).intValue(), all.size());
		// Seeded with the root id 0; each node's parent must already have been listed, which
		// proves every parent comes before its children.
		java.util.Set<Integer> listed = new java.util.HashSet<Integer>(java.util.Collections.singleton(0));
		for (int i = 0; i < all.size(); i++) {
			assertTrue(listed.contains(all.getJSONObject(i).getInteger("parentId")));
			listed.add(all.getJSONObject(i).getInteger("anid"));
		}
		found = call("doSearchNode.do", admin, "status", "0").getJSONObject("result").getJSONArray("list");
		// The disabled button plus its two enabled ancestors make three rows, with the button
		// last.
		assertEquals(3, found.size());
		assertEquals(anid("t10_btn_b"), found.getJSONObject(2).getIntValue("anid"));
	}

	@Test
	public void aUserAddedWithAGrantedRoleSeesExactlyItsMenusAndButtons() throws Exception {
		// Builds a root menu, a page under it and two buttons under the page.
		node("0", "t10root", "1", "9", 0, "新增节点成功");
		node(String.valueOf(anid("t10root")), "t10list.do", "1", "1", 0, "新增节点成功");
		node(String.valueOf(anid("t10list.do")), "t10_add", "2", "1", 0, "新增节点成功");
		node(String.valueOf(anid("t10list.do")), "t10_del", "2", "2", 0, "新增节点成功");

		// roles, blank and duplicate codes refused
		assertEquals(0, call("insertRole.do", admin, "roleCode", "t10ops", "name", "t10 运营", "type", "1").getIntValue("isOk"));
		assertEquals("角色已存在", call("insertRole.do", admin, "roleCode", "t10ops", "name", "x", "type", "1").getString("msg"));
		assertEquals("角色编码不能为空", call("insertRole.do", admin, "roleCode", "", "name", "x", "type", "1").getString("msg"));
		// Read as a String because it is only passed back as a request parameter.
		String arid = db.queryForObject("select arid from admin_role where role_code = 't10ops'", String.class);
		assertEquals(0, call("updateRole.do", admin, "arid", arid, "roleCode", "t10ops", "name", "t10 运营组", "type", "2").getIntValue("isOk"));
		assertEquals("t10 运营组", call("doSearchRole.do", admin, "roleCode", "t10ops").getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("name"));

		// saving replaces the grants with exactly the posted nodes
		call("savePermission.do", admin, "arid", arid, "anidStr", anid("t10root") + "," + anid("t10_del"));
		call("savePermission.do", admin, "arid", arid, "anidStr", anid("t10root") + "," + anid("t10list.do") + "," + anid("t10_add"));
		assertEquals(3, db.queryForObject("select count(*) from admin_access where arid = ?", Integer.class, arid).intValue());
		assertEquals(0, db.queryForObject("select count(*) from admin_access where arid = ? and anid = ?", Integer.class, arid, anid("t10_del")).intValue());
		// The permission page's model list holds TreeBean entries, and exactly the three granted
		// nodes come back checked.
		MvcResult tree = mvc.perform(get("/mvc/page/toPermissionPage.do").param("arid", arid).servletPath("/mvc").cookie(admin)).andReturn();
		int checked = 0;
		for (Object t : (List<?>) tree.getModelAndView().getModel().get("list")) {
			checked += ((com.telrivia.qw.store.pojo.common.TreeBean) t).isChecked() ? 1 : 0;
		}
		assertEquals(3, checked);

		// the user, its mobile stored DES-encrypted, a first password no one knows
		assertEquals("登录名称不能包含中文", call("insertUser.do", admin, "userId", "t10张", "userName", "x").getString("msg"));
		assertEquals("手机号码格式不正确", call("insertUser.do", admin, "userId", "t10bad", "userName", "x", "mobile", "123").getString("msg"));
		// The role id goes in "roles"; the stored mobile must differ from the input yet decrypt
		// back to it with DES.
		assertEquals(0, call("insertUser.do", admin, "userId", "t10ops", "userName", "t10 运营员", "mobile", "13800138000",
				"email", "t10@store.local", "roles", arid).getIntValue("isOk"));
		assertEquals("用户已存在", call("insertUser.do", admin, "userId", "t10ops", "userName", "x").getString("msg"));
		Map<String, Object> row = db.queryForMap("select uid, mobile from admin_user where user_id = 't10ops'");
		assertNotEquals("13800138000", row.get("mobile"));
		assertEquals("13800138000", DES.decryptIt((String) row.get("mobile")));
		String uid = String.valueOf(row.get("uid"));

		// the login name is no password; the password rule, then the set password logs in
		assertEquals("登录失败,密码错误!", json(post("/mvc/login.do").param("username", "t10ops").param("password", "t10ops"), null).getString("msg"));
		// Refused below six characters, then refused when letters lack digits; "t10Secret9" meets
		// both rules.
		assertEquals("密码长度不能小于6位", call("updatePassword.do", admin, "uid", uid, "password", "a1").getString("msg"));
		assertEquals("密码必须包含于字母与数字", call("updatePassword.do", admin, "uid", uid, "password", "abcdefgh").getString("msg"));
		assertEquals(0, call("updatePassword.do", admin, "uid", uid, "password", "t10Secret9").getIntValue("isOk"));
		// The cookie serves later requests as this user, and console gives the model of the
		// console page.
		Cookie user = app.login("t10ops", "t10Secret9");
		MvcResult console = app.console("t10ops", "t10Secret9");
		@SuppressWarnings("unchecked")
		List<AdminNode> menu = (List<AdminNode>) console.getModelAndView().getModel().get("DATA_PERMS_CODE");
		// Only the granted tree comes back: the root with its single page, and the add button as
		// the only key of DATA_BTN.
		assertEquals(1, menu.size());
		assertEquals("t10root", menu.get(0).getCode());
		assertEquals(1, menu.get(0).getChildList().size());
		assertEquals("t10list.do", menu.get(0).getChildList().get(0).getCode());
		assertEquals(java.util.Collections.singleton("t10_add"), ((Map<?, ?>) console.getModelAndView().getModel().get("DATA_BTN")).keySet());

		// a stopped role takes its menus away; a stopped user (status 2) is locked out
		call("updateRoleStatus.do", admin, "arid", arid, "status", "0");
		assertTrue(((Map<?, ?>) mvc.perform(get("/mvc/index.do").servletPath("/mvc").cookie(user)).andReturn()
				.getModelAndView().getModel().get("DATA_BTN")).isEmpty());
		call("updateUserStatus.do", admin, "uid", uid, "status", "2");
		assertEquals("登录失败,用户被锁定!", json(post("/mvc/login.do").param("username", "t10ops").param("password", "t10Secret9"), null).getString("msg"));

		// editing replaces the user's roles
		assertEquals(0, call("updateUser.do", admin, "uid", uid, "userId", "t10ops", "userName", "t10 运营员", "roles", "").getIntValue("isOk"));
		assertEquals(0, db.queryForObject("select count(*) from admin_role_user where uid = ?", Integer.class, uid).intValue());
	}

	@Test
	public void mobileEncryptionJobEncryptsPlainMobilesOnceAndHonoursItsGuard() throws Exception {
		// Inserted without a mobile; the plain number is then written directly, bypassing the
		// encryption done at insert.
		call("insertUser.do", admin, "userId", "t10job", "userName", "t10 job");
		db.update("update admin_user set mobile = '13900139000' where user_id = 't10job'");
		AdminUserMobileEncryptionJob job = app.root.getBean(AdminUserMobileEncryptionJob.class);
		try {
			// Status 0 in the job monitor keeps the job from acting, so the mobile stays plain.
			db.update("update ssp_job_monitor set status = 0 where job_code = 'ADMIN_USER_MOBILE_JOB'");
			job.work();
			assertEquals("13900139000", db.queryForObject("select mobile from admin_user where user_id = 't10job'", String.class));
		} finally {
			// Restored in finally so a failed assertion still leaves the job enabled for the steps
			// below and for later runs.
			db.update("update ssp_job_monitor set status = 1 where job_code = 'ADMIN_USER_MOBILE_JOB'");
		}
		// The enabled run encrypts the plain number; the next run leaves the stored value
		// unchanged, so an encrypted value is not encrypted again.
		job.work();
		String once = db.queryForObject("select mobile from admin_user where user_id = 't10job'", String.class);
		assertEquals("13900139000", DES.decryptIt(once));
		job.work();
		assertEquals(once, db.queryForObject("select mobile from admin_user where user_id = 't10job'", String.class));
		// Running the job does not change its monitor status.
		assertEquals(1, db.queryForObject("select status from ssp_job_monitor where job_code = 'ADMIN_USER_MOBILE_JOB'", Integer.class).intValue());
	}
}
