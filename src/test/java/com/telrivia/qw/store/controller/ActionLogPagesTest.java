/*
 * Exercises the admin application's action log search, detail pages and archive job through
 * MockMvc, with a console login cookie taken once in start. Each test writes rows with
 * ActionLogService.insertLog, then overwrites create_time so that date filters and the month
 * cutoff can be tested at fixed times. clean runs after each test and deletes PREFIX rows from the
 * live and history tables. Requests are POSTs to /mvc routes; the JSON answers carry isOk 0 and a
 * result with list and totalCount.
 */
package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.junit.After;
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
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.impl.ActionLogJob;
import com.telrivia.qw.store.po.ActionLogHistory;
import com.telrivia.qw.store.pojo.result.ResultActionLog;

/**
 * The action log, its archiving job (ActionLogJob, guard SYN_LOG) and the archived log: rows written by the
 * log service the jobs use, searched and shown through the admin application.
 */
public class ActionLogPagesTest {

	static WebApp app;
	static JdbcTemplate db;
	static Cookie user;
	/**
	 * nanoTime modulo 1000000; every row's master_order_sn starts with it.
	 */
	static final String PREFIX = "T11L" + System.nanoTime() % 1000000;

	@BeforeClass
	public static void start() throws Exception {
		app = WebApp.admin();
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		// The cookie comes from a full console sign-in and is sent with every request.
		user = app.login("admin", "admin123");
	}

	@After
	public void clean() {
		db.update("delete from ssp_action_log where master_order_sn like ?", PREFIX + "%");
		db.update("delete from ssp_action_log_history where master_order_sn like ?", PREFIX + "%");
	}

	/**
	 * params are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	static MockHttpServletRequestBuilder page(String route, String... params) {
		MockHttpServletRequestBuilder request = post("/mvc" + route).servletPath("/mvc").cookie(user);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return request;
	}

	static JSONObject json(MockMvc mvc, String route, String... params) throws Exception {
		return JSON.parseObject(mvc.perform(page(route, params)).andReturn().getResponse().getContentAsString());
	}

	/** A log row as the jobs write it, created at the given time; its id. */
	private int log(String sn, String note, String createTime) {
		app.root.getBean(ActionLogService.class).insertLog("T11", PREFIX + sn, "T11归档", "T11", "1", "", note, "1", "0", "0");
		// max(action_id) for this sn picks the row just written, because each sn is used once per
		// test.
		int id = db.queryForObject("select max(action_id) from ssp_action_log where master_order_sn = ?", Integer.class, PREFIX + sn);
		// insertLog sets its own time, so it is overwritten to place the row on a fixed date.
		db.update("update ssp_action_log set create_time = ? where action_id = ?", createTime, id);
		return id;
	}

	@Test
	public void logSearchFiltersByDateRangeWithTheEndDayIncludedAndShowsOneRow() throws Exception {
		int first = log("-A", "note A", "2020-03-10 15:00:00");
		int second = log("-B", "note B", "2020-03-11 09:00:00");

		JSONObject all = json(app.mvc, "/page/doSearchActionLog.do", "masterOrderSn", PREFIX, "actionName", "T11归档");
		assertEquals(0, all.getIntValue("isOk"));
		JSONArray rows = all.getJSONObject("result").getJSONArray("list");
		assertEquals(2, rows.size());
		// The later row, 11 March, comes first.
		assertEquals(second, rows.getJSONObject(0).getIntValue("actionId"));

		// The row at 15:00 on 10 March is found with To set to the same day, so the whole end day
		// is included.
		JSONArray firstDay = json(app.mvc, "/page/doSearchActionLog.do", "masterOrderSn", PREFIX,
				"orderTimeFrom", "2020-03-10", "orderTimeTo", "2020-03-10").getJSONObject("result").getJSONArray("list");
		assertEquals(1, firstDay.size());
		assertEquals(first, firstDay.getJSONObject(0).getIntValue("actionId"));
		// A range ending 9 March lies before both rows, so totalCount is 0.
		assertEquals(0, json(app.mvc, "/page/doSearchActionLog.do", "masterOrderSn", PREFIX, "orderTimeTo", "2020-03-09")
				.getJSONObject("result").getIntValue("totalCount"));

		MvcResult detail = app.mvc.perform(page("/page/toLogDetailPage.do", "id", String.valueOf(first)))
				.andExpect(forwardedUrl("/WEB-INF/views/log/logDetail.jsp")).andReturn();
		assertEquals("note A", ((ResultActionLog) detail.getModelAndView().getModel().get("result_bean")).getActionNote());
		assertNotNull(app.mvc.perform(page("/page/toLogPage.do")).andExpect(forwardedUrl("/WEB-INF/views/log/log.jsp"))
				.andReturn().getModelAndView().getModel().get("DATA_BTN"));
	}

	@Test
	public void archiveJobMovesRowsFromBeforeThisMonthIntoTheHistoryPages() throws Exception {
		Calendar firstOfMonth = Calendar.getInstance();
		firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
		String first = new SimpleDateFormat("yyyy-MM-dd").format(firstOfMonth.getTime());
		firstOfMonth.add(Calendar.DAY_OF_MONTH, -1);
		String lastMonth = new SimpleDateFormat("yyyy-MM-dd").format(firstOfMonth.getTime());
		// The old row is one second before this month's first moment and the new row sits exactly
		// on it, testing both sides of the cutoff.
		int old = log("-OLD", "old note", lastMonth + " 23:59:59");
		int current = log("-NEW", "new note", first + " 00:00:00");

		app.root.getBean(ActionLogJob.class).work();

		// The old row leaves the live table and the new one stays.
		assertEquals(0, db.queryForObject("select count(*) from ssp_action_log where action_id = ?", Integer.class, old).intValue());
		assertEquals(1, db.queryForObject("select count(*) from ssp_action_log where action_id = ?", Integer.class, current).intValue());
		// The current month's row must not be copied to history.
		assertEquals(0, db.queryForObject("select count(*) from ssp_action_log_history where action_id = ?", Integer.class, current).intValue());
		// The SYN_LOG monitor row is released with status 1 after the run.
		assertEquals("1", db.queryForObject("select status from ssp_job_monitor where job_code = 'SYN_LOG'", String.class));

		JSONObject found = json(app.mvc, "/page/doSearchActionLogHistory.do", "masterOrderSn", PREFIX + "-OLD",
				"orderTimeFrom", lastMonth, "orderTimeTo", lastMonth);
		assertEquals(0, found.getIntValue("isOk"));
		JSONArray rows = found.getJSONObject("result").getJSONArray("list");
		assertEquals(1, rows.size());
		assertEquals("old note", rows.getJSONObject(0).getString("actionNote"));

		// The archived row keeps its action_id, so the history detail finds it by the old id.
		MvcResult detail = app.mvc.perform(page("/page/toLogHistoryDetailPage.do", "id", String.valueOf(old)))
				.andExpect(forwardedUrl("/WEB-INF/views/logHistory/logDetail.jsp")).andReturn();
		assertEquals(PREFIX + "-OLD", ((ActionLogHistory) detail.getModelAndView().getModel().get("result_bean")).getMasterOrderSn());
		app.mvc.perform(page("/page/toLogHistoryPage.do")).andExpect(forwardedUrl("/WEB-INF/views/logHistory/log.jsp"));
	}
}
