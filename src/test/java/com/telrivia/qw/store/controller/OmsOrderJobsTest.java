/*
 * Tests the admin application's order gateway endpoints through MockMvc and run its scheduled jobs
 * as root-context beans, checking every result with SQL through a JdbcTemplate on the same
 * dataSource. start builds the app once, removes old T12T rows with cleanUp, seeds a store, three
 * products with ServiceType attributes and two cost rows, then logs in. cleanUp also runs after
 * the class. All tests share the static app, cookie and database rows. The first test is one
 * ordered scenario: pushes, then omsJob, then cancels and returns, then screens, deliver-home and
 * a second omsJob run, each step relying on the rows the earlier ones left.
 */
package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.Job;
import com.telrivia.qw.store.biz.service.MsgJobService;
import com.telrivia.qw.store.biz.service.impl.OmsOrderMobileEncryptionJob;
import com.telrivia.qw.store.job.ServiceOrderFixture;
import com.telrivia.qw.store.pojo.util.DES;

/**
 * The order gateway's pushes through the admin application, the order job (omsJob), the SMS
 * resend (msgJobService) and omsOrderMobileEncryptionJob as beans of the root context, and the
 * OMS order screens. Rows of this test start with T12T; stores, products and costs are
 * its own and are removed afterwards.
 */
public class OmsOrderJobsTest {

	/**
	 * Built once in start; mvc, db and the session cookie are all taken from it and shared by
	 * every test.
	 */
	static WebApp app;
	static MockMvc mvc;
	static JdbcTemplate db;
	static Cookie user;

	@BeforeClass
	public static void start() throws Exception {
		app = WebApp.admin();
		mvc = app.mvc;
		// Reads the same dataSource the controllers and jobs write to, so the assertions see their
		// committed rows.
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		// Called before seeding as well as after the class, so T12T rows left by an interrupted
		// earlier run do not inflate the counts checked later.
		cleanUp();
		// The store's phone and mobile are inserted already passed through DES.encryptIt.
		db.update("insert into ssp_store (store_code, store_name, address, person, phone, mobile, province, city, district, province_name, city_name, district_name, status, level, program_type, create_time)"
				+ " values ('T12TS1', 'T12 store', 'T12 road 1', 'p', ?, ?, '310000', '310100', '310109', '上海', '上海市', '虹口区', 1, 1, 1, now())",
				DES.encryptIt("021-61234567"), DES.encryptIt("13800000121"));
		// T12T-NOFEE gets no ssp_service_cost row below, which is what drives the without-a-fee
		// case in the first test.
		db.update("insert into product_seller_goods (site_code, product_sys_code, product_name, status) values"
				+ " ('tyreplus', 'T12T-TYRE', 'T12T tyre', 1), ('tyreplus', 'T12T-NOFEE', 'T12T tyre without fee', 1), ('tyreplus', 'T12T-SVC', 'T12T JD service', 1)");
		// Cross joins every attribute key whose code is ServiceType with the three inline
		// code/value pairs; if no such key exists, no attribute rows are inserted.
		db.update("insert into product_seller_goods_attr (site_code, attr_key_id, product_sys_code, value)"
				+ " select 'tyreplus', attr_key_id, c.code, c.v from product_lib_attr_key,"
				+ " (select 'T12T-TYRE' code, 'tyre' v union select 'T12T-NOFEE', 'tyre' union select 'T12T-SVC', 'service') c where attr_key_code = 'ServiceType'");
		// Tyre cost 50 with calculation type 1, so 4 tyres give 4 × 50 = 200; JD service cost 80
		// with calculation type 2.
		db.update("insert into ssp_service_cost (sku, level, city_level, program_type, calculation_type, cost, is_del, create_time, create_name)"
				+ " values ('T12T-TYRE', 1, 1, 1, 1, 50, 0, now(), 'T12T'), ('T12T-SVC', 1, 1, 1, 2, 80, 0, now(), 'T12T')");
		// Cookie sent by page() and by the screen requests; push() sends none.
		user = app.login("admin", "admin123");
	}

	@AfterClass
	public static void cleanUp() {
		// Every test order number starts with T12T, so the prefix also catches the cancel-renamed
		// numbers that start with T12T01.
		for (String t : new String[] { "ssp_oms_order", "ssp_oms_order_goods", "ssp_delivery_order", "ssp_service_order", "ssp_oms_order_validation_code" }) {
			// Only the fixed table names above are concatenated into the statement.
			db.update("delete from " + t + " where oms_order_sn like 'T12T%'");
		}
		// These tables are keyed by other columns, so each delete matches on its own column and
		// prefix.
		db.update("delete from ssp_service_order_goods where custom_code like 'T12T-%'");
		db.update("delete from ssp_oms_order_express_tracing where order_sn like 'T12T%'");
		db.update("delete from ssp_action_log where master_order_sn like 'T12T%'");
		db.update("delete from ssp_store where store_code like 'T12T%'");
		db.update("delete from product_seller_goods_attr where product_sys_code like 'T12T-%'");
		db.update("delete from product_seller_goods where product_sys_code like 'T12T-%'");
		db.update("delete from ssp_service_cost where sku like 'T12T-%'");
	}

	/** A form POST of param, as the gateway sends it (no console login). */
	static JSONObject push(String route, String param) throws Exception {
		// The whole JSON text travels as a single form field named param; servletPath("/mvc") lets
		// the dispatcher map the path after /mvc. The response body is parsed as a JSON object.
		return JSON.parseObject(mvc.perform(post("/mvc/rest/" + route).servletPath("/mvc").param("param", param)).andReturn().getResponse().getContentAsString());
	}

	static JSONObject page(String route, String... params) throws Exception {
		// Same as push but with the login cookie and the /mvc/page/ prefix.
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder r = post("/mvc/page/" + route).servletPath("/mvc").cookie(user);
		// params are name/value pairs, e.g. page("r", "a", "1", "b", "2") sends a=1 and b=2; an
		// odd count fails at params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			r.param(params[i], params[i + 1]);
		}
		return JSON.parseObject(mvc.perform(r).andReturn().getResponse().getContentAsString());
	}

	/**
	 * orderNo is the order number plus D, e.g. T12T01 gives T12T01D, the delivery order number
	 * checked in the store confirm. An empty dealer leaves the order without a store. The single
	 * line carries sku and qty, and the mobile is plain text.
	 */
	static String order(String no, String dealer, String sku, int qty, String mobile) {
		return "{\"orderNo\":\"" + no + "D\",\"fromTy\":\"OMS\",\"orderType\":\"销售\",\"fromNo\":\"" + no + "\",\"opFrom\":\"TM001\",\"crTime\":\"2026-12-01 09:00:00\","
				+ "\"paTime\":\"2026-12-01 09:01:00\",\"warehouseCode\":\"WH\",\"shopName\":\"TM\",\"shopNo\":\"TM001\",\"custName\":\"c\",\"receName\":\"c\",\"mobile\":\"" + mobile
				+ "\",\"isInvoice\":\"true\",\"qty\":\"" + qty + "\",\"provcode\":\"310000\",\"citycode\":\"310100\",\"distcode\":\"310109\",\"provna\":\"上海\",\"cityna\":\"上海市\","
				+ "\"distna\":\"虹口区\",\"address\":\"a\",\"orderAmount\":100,\"actuallyPaid\":100,\"dealerCode\":\"" + dealer + "\",\"lines\":[{\"mfgrCode\":\"" + sku
				+ "\",\"quantity\":\"" + qty + "\",\"unitPrice\":50,\"amount\":100,\"payAmount\":100,\"disAmount\":0}]}";
	}

	/**
	 * queryForMap throws unless exactly one row matches.
	 */
	static Map<String, Object> row(String sql, Object... args) {
		return db.queryForMap(sql, args);
	}

	static int count(String sql, Object... args) {
		return db.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Counts action log rows of one order with the given action_desc, used to check each SMS or
	 * notice was logged exactly once.
	 */
	static int logs(String sn, String desc) {
		return count("select count(*) from ssp_action_log where master_order_sn = ? and action_desc = ?", sn, desc);
	}

	@Test
	public void pushedOrdersBecomeServiceOrdersWithSmsAndStoreConfirm() throws Exception {
		// The first order's address is changed to contain a plus sign to check that it survives
		// the form encoding unchanged. T12T02 has no dealer, and T12T03 uses the product without a
		// cost.
		String orders = "[" + order("T12T01", "T12TS1", "T12T-TYRE", 4, "13900000121").replace("\"address\":\"a\"", "\"address\":\"a1+2\"") + "," + order("T12T02", "", "T12T-TYRE", 2, "13900000122") + ","
				+ order("T12T03", "T12TS1", "T12T-NOFEE", 1, "13900000123") + "]";
		assertTrue(push("getOrder.do", orders).getBooleanValue("result"));
		// a duplicate push adds nothing
		assertTrue(push("getOrder.do", orders).getBooleanValue("result"));
		// Still three orders and three goods rows after two identical pushes.
		assertEquals(3, count("select count(*) from ssp_oms_order where oms_order_sn in ('T12T01', 'T12T02', 'T12T03')"));
		assertEquals(3, count("select count(*) from ssp_oms_order_goods where oms_order_sn in ('T12T01', 'T12T02', 'T12T03')"));
		// The stored mobile equals the DES.encryptIt form of the pushed plain number.
		assertEquals(DES.encryptIt("13900000121"), row("select mobile from ssp_oms_order where oms_order_sn = 'T12T01'").get("mobile"));
		assertEquals("a1+2", row("select address from ssp_oms_order where oms_order_sn = 'T12T01'").get("address"));
		// An order whose lines are empty is refused with this message in exceptionMsg.
		assertEquals("商品参数为空", push("getOrder.do", "[{\"fromNo\":\"T12T09\",\"lines\":[]}]").getString("exceptionMsg"));
		// JD and out-of-stock orders; an out-of-stock order pushed again as a normal order is in stock
		assertTrue(push("getOrderJd.do", "[{\"orderId\":\"T12TJ1\",\"orderDate\":\"2026-12-01 09:00:00\",\"dealerId\":\"T12TS1\",\"consName\":\"j\",\"consMobile\":\"13900000124\","
				+ "\"deliveryToStore\":true,\"verCodeList\":\"T12TV1,T12TV2\",\"goods\":[{\"goodName\":\"g\",\"goodCount\":\"2\",\"serviceName\":\"T12T JD service\",\"serviceNum\":\"2\"}]}]").getBooleanValue("result"));
		// The JD order gets store JD003, and its goods are matched to T12T-SVC by the serviceName
		// equal to that product's name.
		assertEquals("JD003", row("select store_no from ssp_oms_order where oms_order_sn = 'T12TJ1'").get("store_no"));
		assertEquals("T12T-SVC", row("select custom_code from ssp_oms_order_goods where oms_order_sn = 'T12TJ1'").get("custom_code"));
		assertTrue(push("getOrderOut.do", "[{\"orderId\":\"T12TX1\",\"shopCode\":\"TM001\",\"mobile\":\"13900000125\",\"provinceCode\":\"310000\",\"cityCode\":\"310100\","
				+ "\"distCode\":\"310109\",\"provinceName\":\"上海\",\"cityName\":\"上海市\",\"distName\":\"虹口区\"}]").getBooleanValue("result"));
		// Flagged 1 by the out-of-stock push, then 0 after the same number arrives through
		// getOrder.do.
		assertEquals(1, ((Number) row("select is_out_stock from ssp_oms_order where oms_order_sn = 'T12TX1'").get("is_out_stock")).intValue());
		assertTrue(push("getOrder.do", "[" + order("T12TX1", "", "T12T-TYRE", 1, "13900000125") + "]").getBooleanValue("result"));
		assertEquals(0, ((Number) row("select is_out_stock from ssp_oms_order where oms_order_sn = 'T12TX1'").get("is_out_stock")).intValue());

		((Job) app.root.getBean("omsJob")).work();

		// with a store and a fee: service order (fee 4 x 50, install code), SMS to the dealer, store confirm with the order
		Map<String, Object> so = row("select * from ssp_service_order where oms_order_sn = 'T12T01'");
		// 4 tyres × cost 50 = 200.
		assertEquals(200, ((Number) so.get("service_amount")).intValue());
		// Six digits exactly.
		assertTrue(String.valueOf(so.get("install_code")).matches("\\d{6}"));
		// The OMS order points back to its service order.
		assertEquals(so.get("service_order_sn"), row("select relating_service_sn from ssp_oms_order where oms_order_sn = 'T12T01'").get("relating_service_sn"));
		assertEquals(1, count("select count(*) from ssp_service_order_goods where service_order_sn = ? and goods_number = 4 and service_price = 50", so.get("service_order_sn")));
		assertEquals(1, logs("T12T01", "门店发送提醒短信成功"));
		// The logged store-confirm payload carries the delivery order number T12T01D.
		assertTrue(String.valueOf(row("select action_note from ssp_action_log where master_order_sn = 'T12T01' and action_name = '门店信息回传OMS'").get("action_note")).contains("\"orderNo\":\"T12T01D\""));
		// its fee (calculation type 2) is charged once per delivery order, not per item
		assertEquals(80, ((Number) row("select service_amount from ssp_service_order where oms_order_sn = 'T12TJ1'").get("service_amount")).intValue());
		// one JD003 row per verification code of the pushed JD order
		app.root.getBean(com.telrivia.qw.store.biz.service.impl.OmsOrderValidationCodeJob.class).work();
		// The JD push listed T12TV1 and T12TV2, so two open (status 0) code rows.
		assertEquals(2, count("select count(*) from ssp_oms_order_validation_code where oms_order_sn = 'T12TJ1' and store_no = 'JD003' and status = 0"));
		// without a dealer: the select-store SMS, once
		assertEquals(0, count("select count(*) from ssp_service_order where oms_order_sn = 'T12T02'"));
		assertEquals(1, logs("T12T02", "发送选择门店短信成功"));
		// send_flag 1 marks the select-store SMS as sent.
		assertEquals(1, ((Number) row("select send_flag from ssp_oms_order where oms_order_sn = 'T12T02'").get("send_flag")).intValue());
		// without a fee: no service order, the operators are told
		assertEquals(0, count("select count(*) from ssp_service_order where oms_order_sn = 'T12T03'"));
		assertEquals(1, logs("T12T03", "生成服务单异常通知成功"));

		// cancel of an order that has a service order renames both; again, or for an unknown order, it is refused
		JSONObject cancel = push("getOrderCancel.do", "{\"fromNo\":\"T12T01\",\"type\":\"取消\"}");
		assertTrue(cancel.getBooleanValue("result"));
		// On success errMsg carries the new order number: the old one with a suffix, so longer
		// than six characters.
		String renamed = cancel.getString("errMsg");
		assertTrue(renamed.startsWith("T12T01") && renamed.length() > 6);
		// The service order is looked up by the renamed number and marked cancelled (1).
		assertEquals(1, ((Number) row("select cancel_status from ssp_service_order where oms_order_sn = ?", renamed).get("cancel_status")).intValue());
		assertFalse(push("getOrderCancel.do", "{\"fromNo\":\"T12T01\",\"type\":\"取消\"}").getBooleanValue("result"));
		assertFalse(push("getOrderCancel.do", "{\"fromNo\":\"T12TNONE\",\"type\":\"取消\"}").getBooleanValue("result"));
		// a cancel that fails half-way (the 60-character number cannot take its suffix) changes nothing
		String longSn = "T12TL" + org.apache.commons.lang3.StringUtils.repeat("9", 55);
		// Inserted directly so the order exists without goods or a service order.
		db.update("insert into ssp_oms_order (oms_order_sn, store_no, order_status, allot_status, cancel_status, add_time) values (?, 'TM001', 0, 1, 0, now())", longSn);
		assertFalse(push("getOrderCancel.do", "{\"fromNo\":\"" + longSn + "\",\"type\":\"取消\"}").getBooleanValue("result"));
		// cancel_status stays 0, so the partial work was rolled back.
		assertEquals(0, ((Number) row("select cancel_status from ssp_oms_order where oms_order_sn = ?", longSn).get("cancel_status")).intValue());
		// Deleted at once; cleanUp would also match its prefix.
		db.update("delete from ssp_oms_order where oms_order_sn = ?", longSn);
		// An install cancel of the JD order is refused.
		assertFalse(push("getOrderInstallCancel.do", "{\"fromNo\":\"T12TJ1\"}").getBooleanValue("result"));
		// return, then the return rejected
		assertTrue(push("getOrderCancel.do", "{\"fromNo\":\"T12T03\",\"type\":\"退货\"}").getBooleanValue("result"));
		// A return sets cancel_status 2; rejecting it sets it back to 0.
		assertEquals(2, ((Number) row("select cancel_status from ssp_oms_order where oms_order_sn = 'T12T03'").get("cancel_status")).intValue());
		assertTrue(push("rejectReturnOrder.do", "{\"fromNo\":\"T12T03\"}").getBooleanValue("result"));
		assertEquals(0, ((Number) row("select cancel_status from ssp_oms_order where oms_order_sn = 'T12T03'").get("cancel_status")).intValue());

		// status tab 4 (cancelled) finds the cancelled order, tab 0 only the open ones
		assertEquals(1, page("doSearchOmsOrder.do", "omsOrderSn", renamed, "orderStatus", "4").getJSONObject("result").getJSONArray("list").size());
		// A search with no hits returns a null list, not an empty one.
		assertTrue(page("doSearchOmsOrder.do", "omsOrderSn", renamed, "orderStatus", "0").getJSONObject("result").getJSONArray("list") == null);
		// A one-day add-time range that still finds T12T02.
		assertEquals(1, page("doSearchOmsOrder.do", "omsOrderSn", "T12T02", "orderStatus", "0", "addTimeFrom", "2026-12-01", "addTimeTo", "2026-12-01")
				.getJSONObject("result").getJSONArray("list").size());
		mvc.perform(post("/mvc/page/toOmsOrderPageCancel.do").servletPath("/mvc").cookie(user)).andExpect(forwardedUrl("/WEB-INF/views/order/orderCancel.jsp"));
		MvcResult detail = mvc.perform(post("/mvc/page/toOrderDetailPage.do").servletPath("/mvc").cookie(user).param("omsOrderSn", "T12T02"))
				.andExpect(forwardedUrl("/WEB-INF/views/order/orderDetail.jsp")).andReturn();
		// The detail page's model carries result_bean for the order.
		assertNotNull(detail.getModelAndView().getModel().get("result_bean"));
		// deliver to home gives the order without a store the store 000000, not twice
		assertEquals(0, page("deliveryHome.do", "omsOrderSn", "T12T02").getIntValue("isOk"));
		assertEquals("000000", row("select shop_code from ssp_oms_order where oms_order_sn = 'T12T02'").get("shop_code"));
		assertEquals(1, page("deliveryHome.do", "omsOrderSn", "T12T02").getIntValue("isOk"));
		// the order job then prices it by the city of 000000 (a cost row as the cost screen adds it, rule S022) and the gateway takes its store confirm
		db.update("insert into ssp_service_cost (sku, level, city_level, cost, is_del, create_time, create_name) values ('T12T-TYRE', 1, 1, 40, 0, now(), 'T12T')");
		((Job) app.root.getBean("omsJob")).work();
		// 2 tyres × 40 from the cost row just inserted = 80.
		assertEquals(80, ((Number) row("select service_amount from ssp_service_order where oms_order_sn = 'T12T02'").get("service_amount")).intValue());
		assertEquals(1, logs("T12T02", "门店信息回传OMS成功"));
		// its booking-time SMS names the service code once
		assertEquals(0, page("sendReverseTime.do", "omsOrderSn", "T12T02").getIntValue("isOk"));
		// Text of the SMS recorded for T12T02, as read by the fixture.
		String sms = ServiceOrderFixture.sms("T12T02");
		// The SMS names the service order's install code in the expected sentence.
		assertTrue(sms, sms.contains("），您的服务码是" + row("select install_code from ssp_service_order where oms_order_sn = 'T12T02'").get("install_code") + "，请点击"));
		// the same on the JD order's service order
		assertEquals(0, page("updatePlateNumber.do", "sn", "T12TJ1", "plateNumber", "沪A12121", "vinCode", "LSVAA4181E2123456").getIntValue("isOk"));
		JSONObject vehicle = page("getOmsOrder.do", "omsOrderSn", "T12TJ1").getJSONObject("result");
		assertEquals("沪A12121", vehicle.getString("plateNumber"));
		assertEquals("LSVAA4181E2123456", vehicle.getString("vinCode"));
		// The parameter is named omsOrderS, as this endpoint reads it.
		assertEquals(0, page("sendMessagesCode.do", "omsOrderS", "T12TJ1").getIntValue("isOk"));
	}

	@Test
	public void aCostForTheSkuAloneSetsTheFee() throws Exception {
		// as the cost screen adds it: no region, level or program type (rule S001)
		db.update("insert into product_seller_goods (site_code, product_sys_code, product_name, status) values ('tyreplus', 'T12T-SKU', 'T12T tyre', 1)");
		// Only sku, cost and type are set; region, level and program type are left empty.
		db.update("insert into ssp_service_cost (sku, cost, type, is_del, create_time, create_name) values ('T12T-SKU', 30, 1, 0, now(), 'T12T')");
		assertTrue(push("getOrder.do", "[" + order("T12T05", "T12TS1", "T12T-SKU", 2, "13900000126") + "]").getBooleanValue("result"));
		((Job) app.root.getBean("omsJob")).work();
		// 2 × 30 = 60.
		assertEquals(60, ((Number) row("select service_amount from ssp_service_order where oms_order_sn = 'T12T05'").get("service_amount")).intValue());
	}

	@Test
	public void codeStatusLogisticsAndDealerChangeReachTheirOrders() throws Exception {
		// Inserted without goods rows, with an empty mobile and allot_status 0.
		db.update("insert into ssp_oms_order (oms_order_sn, store_no, shop_code, mobile, qty, allot_status, create_time) values ('T12TC1', 'TM001', 'T12TS1', '', 1, 0, now())");
		// Delivery order T12TC1D belongs to T12TC1; the logistics push below refers to it.
		db.update("insert into ssp_delivery_order (order_no, oms_order_sn, type, order_status) values ('T12TC1D', 'T12TC1', 0, 0)");
		db.update("insert into ssp_oms_order_validation_code (oms_order_sn, validation_code, qty, status, create_time) values ('T12TC1', 'T12TV9', 1, 0, now())");
		// The errorMessage of the pushed code is stored as its jd_status.
		assertTrue(push("getJdValidationCode.do", "[{\"verCode\":\"T12TV9\",\"errorMessage\":\"已核销\"}]").getBooleanValue("result"));
		assertEquals("已核销", row("select jd_status from ssp_oms_order_validation_code where validation_code = 'T12TV9'").get("jd_status"));
		// a signed delivery order is traced once; an unknown one is skipped
		assertTrue(push("getLogisticsInfo.do", "[{\"type\":\"1\",\"tradeId\":\"T12TC1D\",\"status\":\"2\",\"delieveredTime\":\"2026-12-01 10:00:00\"},"
				+ "{\"type\":\"1\",\"tradeId\":\"T12TC1D\",\"status\":\"2\"},{\"type\":\"1\",\"tradeId\":\"T12TNONE\",\"status\":\"2\"}]").getBooleanValue("result"));
		// Two signed entries for T12TC1D and one unknown tradeId leave one tracing row, keyed by
		// the OMS order number.
		assertEquals(1, count("select count(*) from ssp_oms_order_express_tracing where order_sn = 'T12TC1'"));
		// unknown order, and an order without a service order, are refused
		assertEquals("订单号不存在", push("changeDealer.do", "{\"fromNo\":\"T12TNONE\",\"lastDealerCode\":\"T12TS1\",\"newDealerCode\":\"T12TS1\"}").getString("exceptionMsg"));
		// T12TC1 has no ssp_oms_order_goods rows, hence this second message.
		assertEquals("订单商品明细不存在", push("changeDealer.do", "{\"fromNo\":\"T12TC1\",\"lastDealerCode\":\"T12TS1\",\"newDealerCode\":\"T12TS1\"}").getString("exceptionMsg"));
	}

	@Test
	public void failedSmsIsSentAgain() throws Exception {
		// A failed SMS log row (status 0) whose note holds the request, with the mobile already in
		// DES.encryptIt form.
		db.update("insert into ssp_action_log (master_order_sn, action_name, action_desc, action_note, type, category, method, status, invoke_status, create_name, create_time)"
				+ " values ('T12TM8', '门店发送提醒短信', '门店发送提醒短信失败', ?, 2, 1, 'sms.send', 0, 1, 'SSP_JOB', now())",
				"{\"storeCode\":\"TM001\",\"smsTemplateType\":\"会员批量发送\",\"mobile\":[\"" + DES.encryptIt("13900000128") + "\"],\"messageBody\":[\"T12T resend\"]}");
		app.root.getBean(MsgJobService.class).work();
		// After the resend the failed row is set to status 1 and a success row is logged.
		assertEquals(1, ((Number) row("select status from ssp_action_log where master_order_sn = 'T12TM8' and action_desc = '门店发送提醒短信失败'").get("status")).intValue());
		assertEquals(1, logs("T12TM8", "门店发送提醒短信成功"));
	}

	@Test
	public void plainPhoneNumbersOfOrdersAreEncodedOnce() throws Exception {
		String encoded = DES.encryptIt("13900000129");
		// mobile is plain, tel is empty and shop_mobile is already encoded.
		db.update("insert into ssp_oms_order (oms_order_sn, mobile, tel, shop_mobile, create_time) values ('T12TM1', '13900000129', '', ?, now())", encoded);
		app.root.getBean(OmsOrderMobileEncryptionJob.class).work();
		List<Map<String, Object>> rows = db.queryForList("select mobile, tel, shop_mobile from ssp_oms_order where oms_order_sn = 'T12TM1'");
		// Only the plain number was encoded; the empty tel stays empty and the encoded shop_mobile
		// is not encoded again.
		assertEquals(encoded, rows.get(0).get("mobile"));
		assertEquals("", rows.get(0).get("tel"));
		assertEquals(encoded, rows.get(0).get("shop_mobile"));
	}
}
