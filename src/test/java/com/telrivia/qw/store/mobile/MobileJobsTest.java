/*
 * Drives the mobile controllers through one shared MockMvc and checks their JSON answers,
 * forwarded JSPs and the rows they leave, which a JdbcTemplate on the master data source reads
 * back. Each test seeds rows with order(...) and then calls endpoints in one of two ways:
 * json(...) sends the signed-in session, and a bare request stands for a consumer following an SMS
 * link. service(...) reads the resulting service order. The database is shared across tests, and
 * clean() runs after each one, deleting by the T17 prefix. smsLink turns a logged SMS back into an
 * application path by following its short link over HTTP.
 */
package com.telrivia.qw.store.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.dcp.UserInfo;
import com.telrivia.qw.store.pojo.util.DES;

/**
 * The mobile jobs through the mobile application's own contexts, as a store user signed in
 * for the stores T17001 and T17002 (selected T17001), on service orders in the shape the order job
 * makes them. Every row carries the prefix T17 and is removed after each test.
 */
public class MobileJobsTest {

	/**
	 * Set once in start() and shared by every test, because the application context is built once
	 * for the class.
	 */
	static MockMvc mvc;
	static JdbcTemplate jdbc;
	/**
	 * The buyer's number in plain form. order() stores it through DES.encryptIt, and the list and
	 * search tests expect the endpoints to hand it back decrypted.
	 */
	static final String MOBILE = "13900017001";
	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets a fresh session,
	 * filled by the constructor. start() has already run by the time this field is set.
	 */
	MockHttpSession session = new MockHttpSession(WebApp.mobile().root.getServletContext());

	@BeforeClass
	public static void start() throws Exception {
		WebApp app = WebApp.mobile();
		mvc = app.mvc;
		// Writes and reads go through the masterDataSource bean, so the assertions see the rows
		// the controllers just wrote.
		jdbc = new JdbcTemplate(app.root.getBean("masterDataSource", DruidDataSource.class));
	}

	/**
	 * Fakes a completed sign-in. USER_INFO_ALL holds the stores the user may act for, and
	 * USER_INFO holds the one selected store that setUserSession.do replaces.
	 */
	public MobileJobsTest() throws Exception {
		UserInfo user = new UserInfo();
		user.setLoginName("t17@dealer.local");
		// Uses the comma-terminated form that the user-info service returns for organisations.
		user.setOrganizations("T17001,T17002,");
		session.setAttribute(AuthHelper.USER_INFO_DETAIL, user);
		session.setAttribute(AuthHelper.USER_INFO_ALL, Arrays.asList("T17001", "T17002"));
		session.setAttribute(AuthHelper.USER_INFO, Arrays.asList("T17001"));
	}

	@After
	public void clean() {
		// ssp_action_log keys its rows by master_order_sn and the other tables by oms_order_sn, so
		// the column is chosen per table.
		for (String table : new String[] { "ssp_oms_order", "ssp_service_order", "ssp_delivery_order", "ssp_oms_order_goods", "ssp_action_log" }) {
			jdbc.update("delete from " + table + " where " + (table.equals("ssp_action_log") ? "master_order_sn" : "oms_order_sn") + " like 'T17%'");
		}
		// Store and statement rows carry no order number, so they are matched by their own T17
		// codes.
		jdbc.update("delete from ssp_store where store_code like 'T17%'");
		jdbc.update("delete from ssp_settle where shop_code like 'T17%'");
	}

	/** A store, and an order of it with its service order (allot status, install code T + sn) and one delivery. */
	void order(String sn, String shop, int allot) {
		// The "where not exists" guard lets several orders share one shop without a duplicate
		// store row. Its capacity (quantity) starts at 2, which returnAndCapacity later changes to
		// 7.
		jdbc.update("insert into ssp_store (store_code, store_name, address, province_name, city_name, district_name, status, quantity, is_service, program_type, create_time)"
				+ " select ?, 'T17 store', 'T17 road 1', '北京市', '北京市', '朝阳区', 1, 2, 0, 1, now() from dual where not exists (select 1 from ssp_store where store_code = ?)", shop, shop);
		// The order row gets the shop passed in and the encrypted mobile. Its allot_status is
		// always 1; only the service order takes the allot value given.
		jdbc.update("insert into ssp_oms_order (oms_order_sn, store_no, consignee, mobile, province_code, city_code, zone_code, province, city, zone, shop_code, order_status, allot_status, cancel_status, is_out_stock, is_delivery_to_store, add_time, create_time)"
				+ " values (?, 'TM001', 'T17 buyer', ?, '110000', '110100', '110105', '北京市', '北京市', '朝阳区', ?, 0, 1, 0, 0, 1, now(), now())", sn, DES.encryptIt(MOBILE), shop);
		// Derived numbers: for sn T17D01 the service order is SWT17D01 and the install code is
		// TT17D01, as detailReceiptAndInstallation uses them. reserve_limit_start 0 leaves every
		// day bookable unless a test raises it.
		jdbc.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, allot_status, wms_status, install_status, finance_status, cancel_status, install_code, service_amount, store_no, program_type, reserve_limit_start, create_time)"
				+ " values (?, ?, ?, ?, 0, 0, 0, 0, ?, 50, 'TM001', 1, 0, now())", "SW" + sn, sn, shop, allot, "T" + sn);
		// The delivery order number is "D" + sn, so T17D01 gives DT17D01, which the detail
		// endpoint must report as orderOn.
		jdbc.update("insert into ssp_delivery_order (order_no, oms_order_sn, type, order_status, wms_status, create_time) values (?, ?, 1, 0, 2, now())", "D" + sn, sn);
	}

	JSONObject json(String url) throws Exception {
		// The servlet path "/mvc" is needed for the DispatcherServlet mapping to resolve the
		// handler. The session carries the fake sign-in.
		return JSON.parseObject(mvc.perform(get(url).servletPath("/mvc").session(session)).andReturn().getResponse().getContentAsString());
	}

	Map<String, Object> service(String sn) {
		// queryForMap throws unless exactly one row matches, so it also asserts that order() made
		// a single service order.
		return jdbc.queryForMap("select * from ssp_service_order where oms_order_sn = ?", sn);
	}

	@Test
	public void storeOutsideTheUsersListIsRefused() throws Exception {
		// T17009 is not among the user's stores, so the answer is isOk 1 and the selection stays
		// T17001. isOk 0 is the success value throughout these tests.
		assertEquals(1, json("/mvc/page/setUserSession.do?shopCode=T17009").getIntValue("isOk"));
		assertEquals(Arrays.asList("T17001"), session.getAttribute(AuthHelper.USER_INFO));
		assertEquals(0, json("/mvc/page/setUserSession.do?shopCode=T17002").getIntValue("isOk"));
		assertEquals(Arrays.asList("T17002"), session.getAttribute(AuthHelper.USER_INFO));
	}

	@Test
	public void everyPageOfTheMobileRoutesExists() throws Exception {
		// Seeds T17P01 so the detail, store and appointment routes below find an order to show.
		order("T17P01", "T17001", 2);
		String[] routes = { "/mvc/page/searchlist.do?id=3", "/mvc/page/tosearchList.do", "/mvc/page/toSearchOrder.do", "/mvc/page/attendamce.do",
				"/mvc/page/orderdetailsSn.do", "/mvc/page/toOrderTimeDate.do?str=2026/12/24", "/mvc/page/toOrderDetails.do?omsOrderSn=T17P01",
				"/mvc/page/searchMars.do?fromNo=TAP1", "/mvc/page/searchMars.do?fromNo=M1", "/mvc/page/settlelist.do?id=4a", "/mvc/page/settlePage.do",
				"/mvc/page/settle.do", "/mvc/page/account.do", "/mvc/page/orderAmountSet.do", "/mvc/page/faq.do", "/mvc/page/ceshi.do",
				"/mvc/page/mobileInstall.do", "/mvc/page/searchStoreInfo.do?storeCode=T17001", "/mvc/page/store.do?sn=T17P01&key=x",
				"/mvc/page/appointment.do?sn=T17P01&key=x" };
		for (String route : routes) {
			// The forwarded URL is null when a handler redirects or writes a body instead of
			// forwarding, and the assertion then fails with the route in its message.
			String page = mvc.perform(get(route).servletPath("/mvc").session(session)).andReturn().getResponse().getForwardedUrl();
			// Each forward must name a JSP that really exists under src/main/webapp, not just any
			// view name.
			assertTrue(route + " -> " + page, page != null && new File("src/main/webapp" + page).isFile());
		}
	}

	@Test
	public void orderListsOfTheSelectedStore() throws Exception {
		// Both orders match the filter prefix T17L, but only T17L01 belongs to the selected store
		// T17001, so totalCount must be 1.
		order("T17L01", "T17001", 3);
		order("T17L02", "T17002", 3);
		JSONObject list = json("/mvc/page/mobileSearchList.do?parameter=3&pageNo=1&cNameUp=T17L").getJSONObject("result");
		assertEquals(1, list.getIntValue("totalCount"));
		assertEquals(MOBILE, list.getJSONArray("list").getJSONObject(0).getString("mobile"));
		// the booking calendar counts the booked day of the selected store
		jdbc.update("update ssp_service_order set install_time = '2026-12-24' where oms_order_sn = 'T17L01'");
		// Reads the count for that day from resultData.date, keyed by the yyyy-MM-dd string.
		assertEquals(1, json("/mvc/page/mobileYearAndMonth.do?year=2026&month=12").getJSONObject("resultData").getJSONObject("date").getIntValue("2026-12-24"));
		// The day search takes the date as yyyy/MM/dd in str.
		assertEquals(1, json("/mvc/page/mobileSearchList.do?pageNo=1&str=2026/12/24").getJSONObject("result").getIntValue("totalCount"));
	}

	@Test
	public void marsListFindsAndShowsThePlainMobile() throws Exception {
		order("T17M01", "T17001", 3);
		// Unlike the list above, this one takes the store as shopCode and matches the buyer by the
		// plain mobile, although it is stored encrypted.
		JSONObject list = json("/mvc/page/mobileSearchListMars.do?shopCode=T17001&parameter=3&pageNo=1&cNameUp=" + MOBILE).getJSONObject("result");
		assertEquals(1, list.getIntValue("totalCount"));
		assertEquals(MOBILE, list.getJSONArray("list").getJSONObject(0).getString("mobile"));
		// a store the user does not act for shows nothing
		order("T17M02", "T17003", 3);
		// T17003 is outside the session's stores, so the call is refused with isOk 1 instead of
		// listing T17M02.
		assertEquals(1, json("/mvc/page/mobileSearchListMars.do?shopCode=T17003&parameter=3&pageNo=1&cNameUp=" + MOBILE).getIntValue("isOk"));
	}

	@Test
	public void detailReceiptAndInstallation() throws Exception {
		order("T17D01", "T17001", 2);
		JSONObject detail = json("/mvc/page/toOrderDetailsBySn.do?omsOrderSn=T17D01");
		assertEquals("DT17D01", detail.getJSONArray("resultData").getJSONObject(0).getString("orderOn"));
		// Confirming receipt of the delivery moves the service order's allot_status from 2, as
		// seeded, to 3.
		assertEquals(0, json("/mvc/page/deliveryPack.do?serviceOrderSn=SWT17D01").getIntValue("isOk"));
		assertEquals(3, ((Number) service("T17D01").get("allot_status")).intValue());
		// a wrong service code changes nothing
		assertEquals(1, json("/mvc/page/InstallationAndOmsOrderSn.do?omsOrderSn=T17D01&Installation=000000").getIntValue("isOk"));
		assertEquals(3, ((Number) service("T17D01").get("allot_status")).intValue());
		// the installed list confirms with the service order's install code
		assertEquals(1, json("/mvc/page/mobileConfirmedAudit.do?serviceOrderSn=SWT17D01&InstallationCode=bad").getIntValue("isOk"));
		// With the right code the service order reaches allot_status 4 and install_status 2.
		assertEquals(0, json("/mvc/page/mobileConfirmedAudit.do?serviceOrderSn=SWT17D01&InstallationCode=TT17D01").getIntValue("isOk"));
		assertEquals(4, ((Number) service("T17D01").get("allot_status")).intValue());
		assertEquals(2, ((Number) service("T17D01").get("install_status")).intValue());
	}

	@Test
	public void installCodeChecksAreLockedAfterTenTries() throws Exception {
		order("T17K01", "T17001", 3);
		// An empty code is refused with its own message before any counting of earlier tries.
		assertEquals("核销码不能为空", json("/mvc/page/validateInstallCode.do?omsOrderSn=T17K01&installCode=").getString("msg"));
		// Eleven log rows stamped now, under the action name that the checks below count, are
		// enough to trip the lock. Both the plain and the Mars check must then refuse whatever
		// code is sent.
		for (int i = 0; i < 11; i++) {
			jdbc.update("insert into ssp_action_log (master_order_sn, action_name, create_time) values ('T17K01', '京东确认核销码', now())");
		}
		assertEquals("请求次数过多，请15分钟后再尝试", json("/mvc/page/validateInstallCode.do?omsOrderSn=T17K01&installCode=123456&cnt=1").getString("msg"));
		assertEquals("请求次数过多，请15分钟后再尝试", json("/mvc/page/validateInstallCodeMars.do?omsOrderSn=T17K01&installCode=654321&cnt=1").getString("msg"));
	}

	@Test
	public void secondSettlementInOneMonthIsRefused() throws Exception {
		// allot_status 4 plus an installation_time of now puts the order in the current month's
		// settlement.
		order("T17S01", "T17001", 4);
		jdbc.update("update ssp_service_order set installation_time = now() where oms_order_sn = 'T17S01'");
		json("/mvc/page/accountSettle.do");
		// The first settlement must leave at least one statement created this month.
		assertTrue(jdbc.queryForObject("select count(*) from ssp_settle where date_format(create_time, '%Y-%m') = date_format(now(), '%Y-%m')", Integer.class) > 0);
		JSONObject again = json("/mvc/page/accountSettle.do");
		// The second call in the same month is refused with isOk 1 and the message shown.
		assertEquals(1, again.getIntValue("isOk"));
		assertEquals("本月已经结算，不能重复结算!", again.getString("msg"));
		// Statements named MOBILE_USER from the last five minutes are deleted here, so the list
		// read below does not also hold them.
		jdbc.update("delete from ssp_settle where create_name = 'MOBILE_USER' and create_time > now() - interval 5 minute");
		// the statement list of the selected store shows the statement's amounts
		jdbc.update("insert into ssp_settle (shop_code, settlement_date, settle_price, create_time) values ('T17001', '2026-11-01', 120, '2026-12-01')");
		// Row 0 of the selected store's statement list must be the statement inserted just above,
		// with its price 120.
		JSONObject row = json("/mvc/page/settlementStatisti.do?pageNo=1").getJSONObject("result").getJSONArray("list").getJSONObject(0);
		assertEquals("T17001", row.getString("shopCode"));
		assertEquals(120, row.getIntValue("settlePrice"));
	}

	@Test
	public void returnAndCapacity() throws Exception {
		order("T17R01", "T17001", 3);
		// Entering a courier number for the return sets the service order's cancel_status to 3.
		assertEquals(0, json("/mvc/page/modifyExpressNoBySn.do?sn=T17R01&courierNumber=SF17&shopCode=T17001").getIntValue("isOk"));
		assertEquals(3, ((Number) service("T17R01").get("cancel_status")).intValue());
		// the selected store gets the capacity and hours the form sends
		assertEquals(0, json("/mvc/page/orderAmountSave.do?amount=7&time1=09:00&time2=18:00").getIntValue("isOk"));
		Map<String, Object> store = jdbc.queryForMap("select quantity, start_time, end_time from ssp_store where store_code = 'T17001'");
		assertEquals(7, ((Number) store.get("quantity")).intValue());
		assertEquals("09:00", store.get("start_time"));
		assertEquals("18:00", store.get("end_time"));
	}

	/** The link of the newest SMS sent for the order (its short link followed at the stand-in), as a path of this application. */
	String smsLink(String sn) throws Exception {
		// The newest logged message with a messageBody for the order, by highest action_id, so a
		// second SMS supersedes the first.
		String note = jdbc.queryForObject("select action_note from ssp_action_log where master_order_sn = ? and action_note like '%messageBody%'"
				+ " order by action_id desc limit 1", String.class, sn);
		// Finds the first http short link of the form host[:port]/s/<token> in the logged note.
		Matcher link = Pattern.compile("http://[\\w.:]+/s/[\\w-]+").matcher(note);
		assertTrue(note, link.find());
		HttpURLConnection follow = (HttpURLConnection) new URL(link.group()).openConnection();
		// Redirects are not followed, so the Location header can be read and replayed through
		// MockMvc instead.
		follow.setInstanceFollowRedirects(false);
		String url = follow.getHeaderField("Location");
		// Keeps the part from "/mvc/" on. A Location header without it makes substring throw, and
		// a missing header gives a null pointer.
		return url.substring(url.indexOf("/mvc/"));
	}

	@Test
	public void consumerOpensTheSmsLinks() throws Exception {
		order("T17C01", "T17001", 2);
		// Clearing shop_code leaves the order without a store, which storeConfirm below sets and
		// the query at the end checks.
		jdbc.update("update ssp_oms_order set shop_code = null where oms_order_sn = 'T17C01'");
		// the "choose a store" SMS (resent as the admin does) opens the store page; a bad key does not
		assertTrue(WebApp.mobile().root.getBean(OmsOrderBeanService.class).sendMsgDouble("t17", "T17C01"));
		String storeLink = smsLink("T17C01");
		assertTrue(storeLink, storeLink.startsWith("/mvc/page/store.do?sn=T17C01&key="));
		// A valid key leaves no "show" attribute in the model, while a bad key sets it to "false".
		assertEquals(null, mvc.perform(get(storeLink).servletPath("/mvc")).andReturn().getModelAndView().getModel().get("show"));
		mvc.perform(get("/mvc/page/store.do?sn=T17C01&key=bad").servletPath("/mvc")).andExpect(model().attribute("show", "false"));
		String confirm = "/mvc/page/storeConfirm.do?sn=T17C01&storeCode=T17001&storeName=T17&provinceName=北京市&cityName=北京市&districtName=朝阳区&address=x&person=p&phone=1&mobile=" + MOBILE;
		// Consumer requests carry no session. The first confirmation succeeds, and the repeat is
		// refused with isOk 1 once the store is set.
		assertEquals(0, JSON.parseObject(mvc.perform(get(confirm).servletPath("/mvc")).andReturn().getResponse().getContentAsString()).getIntValue("isOk"));
		assertEquals(1, JSON.parseObject(mvc.perform(get(confirm).servletPath("/mvc")).andReturn().getResponse().getContentAsString()).getIntValue("isOk"));
		assertEquals("T17001", jdbc.queryForObject("select shop_code from ssp_oms_order where oms_order_sn = 'T17C01'", String.class));

		// the service-time SMS opens the booking page, which books a day two days ahead
		WebApp.mobile().root.getBean(MsgService.class).sendSelectServiceTime("t17", "T17C01", DES.encryptIt(MOBILE), "TM001", "T17 store", "T17 road 1", "1");
		String bookingLink = smsLink("T17C01");
		assertTrue(bookingLink, bookingLink.startsWith("/mvc/page/appointment.do?sn=T17C01&key="));
		mvc.perform(get(bookingLink).servletPath("/mvc")).andExpect(model().attribute("sn", "T17C01"))
				.andExpect(forwardedUrl("/WEB-INF/mobile/list/appointmentInstall.jsp"));
		mvc.perform(get("/mvc/page/appointment.do?sn=T17C01&key=bad").servletPath("/mvc")).andExpect(model().attribute("show", "false"));
		// Today plus two days, in the yyyy/MM/dd form the booking endpoint takes.
		// reserve_limit_start is still 0 from order(), so this day is open.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 2);
		String date = new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
		String answer = mvc.perform(get("/mvc/page/insertMobileForInstall.do?sn=T17C01&plateNumber=京A17&appmentDate=" + date).servletPath("/mvc"))
				.andReturn().getResponse().getContentAsString();
		assertEquals(answer, 0, JSON.parseObject(answer).getIntValue("isOk"));
		// The expected value is midnight of the booked day, so the stored install_time must carry
		// no time of day.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").parse(date), service("T17C01").get("install_time"));
	}

	@Test
	public void reserveLimitClosesTheFirstDays() throws Exception {
		order("T17G01", "T17001", 2);
		// With a limit of 3, the first bookable day is today plus three.
		jdbc.update("update ssp_service_order set reserve_limit_start = 3 where oms_order_sn = 'T17G01'");
		String third = LocalDate.now().plusDays(3).toString();
		// From an ISO date yyyy-MM-dd, characters 0 to 4 give the year and 5 to 7 the two-digit
		// month, as the calendar endpoint expects.
		JSONObject days = json("/mvc/page/mobileYearAndMonthNoLogin.do?sns=T17G01&year=" + third.substring(0, 4) + "&month=" + third.substring(5, 7));
		// The calendar's result map lists an open day with the date string itself as its value.
		assertEquals(third, days.getJSONObject("resultData").getJSONObject("result").getString(third));
		String book = "/mvc/page/insertMobileForInstall.do?sn=T17G01&plateNumber=京A17&appmentDate=";
		// Today plus two is refused with the message shown, while today plus four below is
		// accepted. The dash-to-slash swap gives the yyyy/MM/dd form.
		assertEquals("请选择3天的后的日期", json(book + LocalDate.now().plusDays(2).toString().replace('-', '/')).getString("msg"));
		assertEquals(0, json(book + LocalDate.now().plusDays(4).toString().replace('-', '/')).getIntValue("isOk"));
	}
}
