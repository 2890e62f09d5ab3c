/*
 * Drives the admin application's channel, SMS template and job monitor routes through MockMvc and
 * checks both the JSON replies and the rows left in the database. The class setup starts the admin
 * app, takes its dataSource for direct SQL, and stores an admin login in ActionLogPagesTest.user
 * before any request goes through that class's json and page helpers. Every row a test creates
 * carries the run's PREFIX, and the cleanup after each test deletes only rows matching that
 * prefix.
 */
package com.telrivia.qw.store.controller;

import static com.telrivia.qw.store.controller.ActionLogPagesTest.json;
import static com.telrivia.qw.store.controller.ActionLogPagesTest.page;
import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.po.SspChannelInfo;

/** Sales channels, SMS templates and the job monitor from their pages' routes. */
public class ReferenceDataPagesTest {

	static WebApp app;
	static MockMvc mvc;
	static JdbcTemplate db;
	/**
	 * "T11R" plus the nanosecond clock modulo 1,000,000, so up to six digits follow: a nanoTime of
	 * 12345678901 gives "T11R678901". Every channel, template and job code in this class starts
	 * with it, and clean() matches it with LIKE PREFIX%.
	 */
	static final String PREFIX = "T11R" + System.nanoTime() % 1000000;

	@BeforeClass
	public static void start() throws Exception {
		app = WebApp.admin();
		mvc = app.mvc;
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		// The login cookie goes into the static field of ActionLogPagesTest rather than into this
		// class.
		ActionLogPagesTest.user = WebApp.admin().login("admin", "admin123");
	}

	@After
	public void clean() {
		db.update("delete from ssp_channel_info where channel_code like ?", PREFIX + "%");
		db.update("delete from msg_template where msg_code like ?", PREFIX + "%");
		db.update("delete from ssp_job_monitor where job_code like ?", PREFIX + "%");
	}

	@Test
	public void channelAddRefusesBlankOrDuplicateCodeThenEditAndDisable() throws Exception {
		// Names and values alternate. The same array is posted twice to reach the duplicate-code
		// refusal, and the whitelist holds a newline that must survive the round trip.
		String[] channel = { "channelCode", PREFIX + "C", "channelName", "T11渠道", "shopCode", "000000", "event", "E1",
				"installTime", "2026-12-20", "itemDescriptionWhitelist", "A\nB" };
		assertEquals(0, json(mvc, "/page/insertChannel.do", channel).getIntValue("isOk"));
		assertEquals("渠道编码已存在", json(mvc, "/page/insertChannel.do", channel).getString("msg"));
		assertEquals("渠道编码不能为空", json(mvc, "/page/insertChannel.do", "channelCode", "").getString("msg"));

		// The insert reply carries only isOk, so the new row's id is read from the table.
		int id = db.queryForObject("select channel_id from ssp_channel_info where channel_code = ?", Integer.class, PREFIX + "C");
		// This update sends only name and shop code and leaves out the whitelist and install time.
		assertEquals(0, json(mvc, "/page/updateChannel.do", "id", String.valueOf(id), "channelName", "T11改", "shopCode", "000001").getIntValue("isOk"));
		SspChannelInfo edited = (SspChannelInfo) mvc.perform(page("/page/editChannel.do", "id", String.valueOf(id)))
				.andExpect(forwardedUrl("/WEB-INF/views/channel/editChannel.jsp")).andReturn().getModelAndView().getModel().get("channelInfo");
		// The whitelist "A\nB" and the install day come from the insert, so the partial update
		// must not have cleared fields it was not sent.
		assertEquals("T11改/000001/A\nB", edited.getChannelName() + "/" + edited.getShopCode() + "/" + edited.getItemDescriptionWhitelist());
		// getDate() is the day of the month, here the day part of the installTime posted at
		// insert.
		assertEquals(20, edited.getInstallTime().getDate());

		// Status 0 disables the channel. The two searches by prefix then find it once under status
		// 0 and not at all under status 1.
		assertEquals(0, json(mvc, "/page/updateStatus.do", "id", String.valueOf(id), "status", "0").getIntValue("isOk"));
		JSONObject disabled = json(mvc, "/page/doSearchChannel.do", "channelCode", PREFIX, "status", "0").getJSONObject("result");
		assertEquals(1, disabled.getIntValue("totalCount"));
		assertEquals(0, json(mvc, "/page/doSearchChannel.do", "channelCode", PREFIX, "status", "1").getJSONObject("result").getIntValue("totalCount"));
	}

	@Test
	public void smsTemplateAddRefusesDuplicateCodeAndTheEditedTextIsWhatTheSmsSays() throws Exception {
		String code = PREFIX + "M";
		// The content keeps ${sign} and {$order} as placeholders, which getMsg fills in later.
		assertEquals(0, json(mvc, "/page/addMsg.do", "msgCode", code, "msgName", "T11", "msgContent", "【${sign}】旧{$order}").getIntValue("isOk"));
		// A second add with the same code answers isOk 1, and so does a blank code.
		assertEquals(1, json(mvc, "/page/addMsg.do", "msgCode", code, "msgContent", "x").getIntValue("isOk"));
		assertEquals(1, json(mvc, "/page/addMsg.do", "msgCode", "").getIntValue("isOk"));

		String id = String.valueOf(db.queryForObject("select msg_id from msg_template where msg_code = ?", Integer.class, code));
		mvc.perform(page("/page/toEditMsgTemplatePage.do", "id", id)).andExpect(forwardedUrl("/WEB-INF/views/msg/addEditMsg.jsp"));
		assertEquals(0, json(mvc, "/page/updateMsg.do", "msgId", id, "msgCode", code, "msgContent", "【${sign}】新{$order}").getIntValue("isOk"));
		Map<String, String> params = new HashMap<String, String>();
		params.put("{$order}", "SN1");
		String channelName = db.queryForObject("select channel_name from channel_info where channel_code = 'JD001'", String.class);
		// getMsg replaces {$order} from the map. ${sign} is expected to become the channel_name of
		// JD001 from channel_info, so the updated text is the one in use.
		assertEquals("【" + channelName + "】新SN1", app.root.getBean(MsgService.class).getMsg(code, "JD001", params));

		// The delete is soft: the row stays with status -1, and a search filtered on status -1
		// still finds it.
		assertEquals(0, json(mvc, "/page/delMsg.do", "id", id).getIntValue("isOk"));
		assertEquals(-1, db.queryForObject("select status from msg_template where msg_id = ?", Integer.class, Integer.valueOf(id)).intValue());
		assertEquals(1, json(mvc, "/page/doSearchMsg.do", "code", code, "status", "-1").getJSONObject("result").getIntValue("totalCount"));
	}

	@Test
	public void jobMonitorListsTheJobsAndUpdateStatusSetsThemIdle() throws Exception {
		// Inserts the job directly with status 0, because no route creating jobs is used here.
		db.update("insert into ssp_job_monitor (job_code, job_name, status) values (?, 'T11', 0)", PREFIX + "J");
		mvc.perform(page("/page/toSysPage.do")).andExpect(forwardedUrl("/WEB-INF/views/page/toSysPage.jsp"));
		JSONObject found = json(mvc, "/page/doSearchSys.do", "code", PREFIX).getJSONObject("result");
		assertEquals(0, found.getJSONArray("list").getJSONObject(0).getIntValue("status"));

		// The route is called without a job code, yet the prefixed job goes from 0 to 1.
		assertEquals(0, json(mvc, "/page/monitor/updateStatus.do").getIntValue("isOk"));
		assertEquals(1, db.queryForObject("select status from ssp_job_monitor where job_code = ?", Integer.class, PREFIX + "J").intValue());
		assertEquals(0, json(mvc, "/page/getJson.do", "code", PREFIX).getIntValue("isOk"));
	}
}
