/*
 * Drives the partner endpoints through MockMvc against the database behind masterDataSource.
 * start() inserts stores, orders, goods, service orders, a closed day, a channel and barcode
 * stock, all keyed by the per-run prefix P, and clean() deletes the rows carrying that prefix.
 * Every test reads answers through call(), which requires HTTP 200, because refusals also come
 * back as JSON with isOk 0 and a message that refused() checks. Tests share these rows and some
 * change them: O2 gets a shop, O1 a time, and one wash slot drops to 0.
 */
package com.telrivia.api.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.pojo.util.DES;

/**
 * The partner API answers partner calls without a console login, on orders, service orders
 * and stores in the shape the gateway push, the order job and the store job make; the console stays behind
 * the login.
 */
public class PartnerApiTest {

	/**
	 * A per-run prefix on every code and number written here, so clean()'s LIKE deletes take this
	 * run's rows; a nanoTime remainder of 4217 gives PA4217.
	 */
	static final String P = "PA" + System.nanoTime() % 100000;
	/**
	 * Eleven-digit mobiles made of 138 plus eight zero-padded digits, so a remainder of 1234 gives
	 * 13800001234; MOBILE2 swaps in 137, which keeps its bookings out of MOBILE's lists.
	 */
	static final String MOBILE = "138" + String.format("%08d", System.nanoTime() % 100000000L), MOBILE2 = "137" + MOBILE.substring(3);
	/**
	 * Reservation days are counted from today in yyyy-MM-dd form, because the time endpoint
	 * refuses today and earlier.
	 */
	static final String DAY1 = LocalDate.now().plusDays(1).toString(), DAY2 = LocalDate.now().plusDays(2).toString(), DAY3 = LocalDate.now().plusDays(3).toString();
	static MockMvc mvc;
	static JdbcTemplate db;
	static ServiceOrderBeanSynMapper serviceOrders;

	@BeforeClass
	public static void start() throws Exception {
		WebApp app = WebApp.admin();
		mvc = app.mvc;
		db = new JdbcTemplate(app.root.getBean("masterDataSource", DataSource.class));
		serviceOrders = app.root.getBean(ServiceOrderBeanSynMapper.class);
		// All stores carry province P so the area search sees only them; S3 has is_service 0, and
		// S2's quantity of 1 is what the full-day refusal later runs into.
		String store = "insert into ssp_store (store_code, store_name, address, province, city, district, province_name, city_name, district_name, status, is_service, quantity, program_type) values (?, ?, ?, ?, '310100', ?, 'Shanghai', 'Shanghai', 'Huangpu', 1, ?, ?, 1)";
		db.update(store, P + "S1", P + " One", "1 Road", P, "310101", 1, 5);
		db.update(store, P + "S2", P + " Two", "2 Road", P, "310104", 1, 1);
		db.update(store, P + "S3", P + " Off", "3 Road", P, "310101", 0, 5);
		// Order rows hold the encrypted mobile, while the service rows below hold it in clear, so
		// both lookup paths are exercised.
		String order = "insert into ssp_oms_order (oms_order_sn, order_from, order_type, channel_code, add_time, store_no, store_name, consignee, mobile, qty, goods_amount, shop_code, shop_name, order_status, allot_status) values (?, 'TM', '销售', 'TM', ?, 'TM001', 'Tmall', 'Buyer', ?, 2, 1200, ?, ?, ?, ?)";
		String enc = DES.encryptIt(MOBILE);
		// add_time sets list order, newest first: O3, O2, O1. O2 has no shop, so it can take a
		// store reservation, and O3 alone has status 2.
		db.update(order, P + "O1", "2026-01-01 10:00:00", enc, P + "S1", P + " One", 1, 1);
		db.update(order, P + "O2", "2026-01-02 10:00:00", enc, "", "", 1, 0);
		db.update(order, P + "O3", "2026-01-03 10:00:00", enc, P + "S2", P + " Two", 2, 1);
		// O1 gets SKU1 and then SKU2, and O3 gets SKU1, which the goodsList sizes of 2 and 1 below
		// check.
		String goods = "insert into ssp_oms_order_goods (oms_order_sn, order_no, custom_code, goods_name, goods_number, goods_price) values (?, ?, ?, 'Tyre', 1, 600)";
		db.update(goods, P + "O1", P + "D1", "SKU1");
		db.update(goods, P + "O1", P + "D1", "SKU2");
		db.update(goods, P + "O3", P + "D3", "SKU1");
		// SW4 points at O4, which has no order row, so it is found only through its own mobile;
		// its DAY2 install at S2 uses up S2's quantity of 1.
		String service = "insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, shop_name, allot_status, install_code, service_amount, mobile, user_id, install_time) values (?, ?, ?, 'Shop', ?, ?, 40, ?, ?, ?)";
		db.update(service, P + "SW1", P + "O1", P + "S1", 1, P + "1", MOBILE, P + "u", null);
		db.update(service, P + "SW3", P + "O3", P + "S2", 2, P + "3", MOBILE, P + "u", null);
		db.update(service, P + "SW4", P + "O4", P + "S2", 3, P + "4", MOBILE, P + "u", DAY2);
		// S1 takes no bookings on DAY3.
		db.update("insert into ssp_store_close (store_code, close_date) values (?, ?)", P + "S1", DAY3);
		// Channel P has its own item, Wash, and a whitelist with one item per line, Wash and Tyre,
		// which the b2b itemDescription is checked against.
		db.update("insert into ssp_channel_info (channel_code, channel_name, event, item_description, item_description_whitelist, status) values (?, 'Partner', 'Spring', 'Wash', 'Wash\nTyre', 1)", P);
		// Slot codes are the day as yyyyMMdd followed by HHmm, so DAY2 at 10:00 is the slot ending
		// 1000. S1 has slots 1000 (1 left) and 1400 (3 left), and S2 has 1000 (2 left).
		String slot = LocalDate.now().plusDays(2).format(DateTimeFormatter.BASIC_ISO_DATE);
		db.update("insert into ssp_order_barcode_stock (shop_code, barcode_sys_code, total_stock) values (?, ?, 1), (?, ?, 3), (?, ?, 2)",
				P + "S1", slot + "1000", P + "S1", slot + "1400", P + "S2", slot + "1000");
	}

	@AfterClass
	public static void clean() {
		// Service-order goods go first, while their parent rows still exist for the subquery to
		// find.
		db.update("delete from ssp_service_order_goods where service_order_sn in (select service_order_sn from ssp_service_order where user_id like ?)", P + "%");
		// Service rows made by the endpoints carry the prefix only in user_id (P+b, P+w), hence
		// the second condition.
		db.update("delete from ssp_service_order where oms_order_sn like ? or user_id like ?", P + "%", P + "%");
		db.update("delete from ssp_oms_order_goods where oms_order_sn like ?", P + "%");
		db.update("delete from ssp_oms_order where oms_order_sn like ?", P + "%");
		db.update("delete from ssp_store where store_code like ?", P + "%");
		db.update("delete from ssp_store_close where store_code like ?", P + "%");
		db.update("delete from ssp_order_barcode_stock where shop_code like ?", P + "%");
		db.update("delete from ssp_channel_info where channel_code = ?", P);
	}

	static JSONObject call(String url) throws Exception {
		// servletPath /mvc makes MockMvc treat the rest of the URL as the handler path; an answer
		// that is not HTTP 200 fails here.
		String body = mvc.perform(get("/mvc" + url).servletPath("/mvc")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
		return JSON.parseObject(body);
	}

	static void refused(String url, String message) throws Exception {
		JSONObject answer = call(url);
		// The whole reply is the assertion message, so a failure shows what came back.
		assertEquals(answer.toJSONString(), 0, answer.getIntValue("isOk"));
		assertEquals(message, answer.getString("message"));
	}

	@Test
	public void consoleStaysBehindTheLogin() throws Exception {
		// Without a session, console pages redirect to login, and an Ajax request gets status 901
		// instead; the /page/store routes in serviceStoresByAreaWithPaging answer without this.
		mvc.perform(get("/mvc/index.do").servletPath("/mvc")).andExpect(redirectedUrl("/mvc/login.do"));
		mvc.perform(get("/mvc/page/downloadErrorInfo").servletPath("/mvc")).andExpect(redirectedUrl("/mvc/login.do"));
		mvc.perform(get("/mvc/page/toServiceOrderPage.do").servletPath("/mvc").header("X-Requested-With", "XMLHttpRequest")).andExpect(status().is(901));
	}

	@Test
	public void ordersByPlainOrStoredMobileWithPagingAndGoods() throws Exception {
		// With the plain mobile all three orders match, newest first, so page 1 of size 2 starts
		// with O3 and its single goods row.
		JSONObject page = call("/order/list?pageSize=2&pageNo=1&mobile=" + MOBILE);
		assertEquals(1, page.getIntValue("isOk"));
		assertEquals(3, page.getIntValue("total"));
		JSONArray rows = page.getJSONArray("data");
		assertEquals(P + "O3", rows.getJSONObject(0).getString("omsOrderSn"));
		assertEquals(1, rows.getJSONObject(0).getJSONArray("goodsList").size());
		// The encrypted mobile finds the same rows, since statuses 1 and 2 cover O1, O2 and O3;
		// page 2 of size 2 holds only the oldest, O1, with both goods.
		JSONObject last = call("/order/list?pageSize=2&pageNo=2&orderStatus=1,2&mobile=" + DES.encryptIt(MOBILE)).getJSONArray("data").getJSONObject(0);
		assertEquals(P + "O1", last.getString("omsOrderSn"));
		assertEquals(2, last.getJSONArray("goodsList").size());
		// Status 2 alone leaves only O3.
		assertEquals(1, call("/order/list?orderStatus=2&mobile=" + MOBILE).getIntValue("total"));
		refused("/order/list", "手机号码不能为空");

		JSONObject detail = call("/order/detail?omsOrderSn=" + P + "O1").getJSONObject("data");
		assertEquals(P + "O1", detail.getString("omsOrderSn"));
		assertEquals(2, detail.getJSONArray("goodsList").size());
		refused("/order/detail", "订单号不能为空");
		// With one goods row per page, O1 has a total of 2, and page 2 is SKU2, the row inserted
		// second.
		JSONObject goods = call("/orderGoods/list?pageSize=1&pageNo=2&omsOrderSn=" + P + "O1");
		assertEquals(2, goods.getIntValue("total"));
		assertEquals("SKU2", goods.getJSONArray("data").getJSONObject(0).getString("customCode"));
		refused("/orderGoods/list", "订单号不能为空");
	}

	@Test
	public void serviceOrdersByMobileAndStatus() throws Exception {
		// SW1 and SW3 match both through their own mobile and through their order's, and SW4 only
		// through its own, yet the total is 3, so no row counts twice; SW1 is the one left on page
		// 2.
		JSONObject page = call("/serviceOrder/list?pageSize=2&pageNo=2&mobile=" + MOBILE);
		assertEquals(3, page.getIntValue("total"));
		assertEquals(P + "SW1", page.getJSONArray("data").getJSONObject(0).getString("serviceOrderSn"));
		// Of allot statuses 1, 2 and 3, only SW3 has 2, and 9 matches nothing.
		assertEquals(1, call("/serviceOrder/list?allotStatus=2,9&mobile=" + MOBILE).getIntValue("total"));
		refused("/serviceOrder/list", "手机号码不能为空");
		// The detail is looked up by order number: O3 gives SW3 at S2.
		JSONObject detail = call("/serviceOrder/detail?omsOrderSn=" + P + "O3").getJSONObject("data");
		assertEquals(P + "SW3", detail.getString("serviceOrderSn"));
		assertEquals(P + "S2", detail.getString("shopCode"));
		refused("/serviceOrder/detail", "订单号不能为空");
	}

	@Test
	public void gatewayOrdersByTheOrdersMobile() throws Exception {
		// A fresh 136 mobile keeps these rows out of the other tests' lists.
		String mobile = "136" + MOBILE.substring(3);
		db.update("insert into ssp_oms_order (oms_order_sn, mobile) values (?, ?), (?, ?)", P + "G1", DES.encryptIt(mobile), P + "G2", DES.encryptIt(mobile));
		// These service rows have no mobile at all, so the count of 2 comes only from their
		// orders' encrypted mobile.
		db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, allot_status) values (?, ?, 1), (?, ?, 2)", P + "SG1", P + "G1", P + "SG2", P + "G2");
		assertEquals(2, call("/serviceOrder/list?mobile=" + mobile).getIntValue("total"));
		// allotStatus 1 keeps SG1 and drops SG2, and here the mobile is passed already encrypted.
		assertEquals(P + "SG1", call("/serviceOrder/list?allotStatus=1&mobile=" + DES.encryptIt(mobile)).getJSONArray("data").getJSONObject(0).getString("serviceOrderSn"));
	}

	@Test
	public void serviceStoresByAreaWithPaging() throws Exception {
		// Province P holds S1, S2 and S3, but S3 is not a service store, so the total is 2, and
		// page 2 of size 1 is S2.
		JSONObject page = call("/page/store/list?pageSize=1&pageNo=2&provinceCode=" + P);
		assertEquals(2, page.getIntValue("total"));
		assertEquals(P + "S2", page.getJSONArray("data").getJSONObject(0).getString("storeCode"));
		// City 310100 with district 310101 matches S1 and S3, and S3 drops out again.
		assertEquals(1, call("/page/store/list?cityCode=310100&zoneCode=310101&provinceCode=" + P).getIntValue("total"));
		assertEquals("2 Road", call("/page/store/detail?storeCode=" + P + "S2").getJSONObject("data").getString("address"));
		refused("/page/store/detail", "门店编号不能为空");
	}

	@Test
	public void storeAndTimeReservationsLandOnTheOrder() throws Exception {
		String sn = P + "O2";
		// Checks fire in this order: missing shop, then unknown shop, then unknown order.
		refused("/orderServiceStore/reverse?omsOrderSn=" + sn, "门店编号不能为空");
		refused("/orderServiceStore/reverse?omsOrderSn=" + sn + "&shopCode=" + P + "X", "门店编号不存在");
		refused("/orderServiceStore/reverse?omsOrderSn=" + P + "X&shopCode=" + P + "S1", "订单号不存在");
		// O2 had an empty shop, so it takes S1.
		assertEquals(1, call("/orderServiceStore/reverse?omsOrderSn=" + sn + "&shopCode=" + P + "S1").getIntValue("isOk"));
		// split("/")[0] keeps just shop_code out of the joined shop_code, shop_address and
		// store_flag.
		assertEquals(P + "S1", db.queryForObject("select concat(shop_code, '/', shop_address, '/', store_flag) from ssp_oms_order where oms_order_sn = ?", String.class, sn).split("/")[0]);
		// Once a store is set, a second one is turned away and the first one stays.
		assertEquals("该订单已经有门店信息", call("/orderServiceStore/reverse?omsOrderSn=" + sn + "&shopCode=" + P + "S2").getString("message"));
		assertEquals(P + "S1", db.queryForObject("select shop_code from ssp_oms_order where oms_order_sn = ?", String.class, sn));

		String time = "/orderServiceTime/reverse?omsOrderSn=";
		refused(time + P + "O1", "预约时间不能为空");
		refused(time + P + "O1&installDate=2030/01/01", "预约时间格式不正确");
		// S1 is closed on DAY3.
		refused(time + P + "O1&installDate=" + DAY3, "该日不接单，请重新选择");
		// O3's store S2 has quantity 1, already used by SW4 on DAY2.
		refused(time + P + "O3&installDate=" + DAY2, "该日接单量已满，请重新选择");
		// A past date is refused even though its format is right.
		refused(time + P + "O1&installDate=2020-01-01", "无法选择当日及当日前的日期");
		// O1 books S1 for tomorrow, and the plate number is stored with it.
		assertEquals(1, call(time + P + "O1&plateNumber=沪A12345&installDate=" + DAY1).getIntValue("isOk"));
		boolean remindedTomorrow = false; // by the reminder job
		// O1, now booked for tomorrow, has to come back from this query.
		for (ServiceOrderBean reserved : serviceOrders.selectOmsOrderSnByInstallStatus()) {
			remindedTomorrow |= reserved.getOmsOrderSn().equals(P + "O1");
		}
		assertTrue(remindedTomorrow);
		// Booking sets install_status to 1 and moves allot_status from 1 to 3.
		assertEquals(DAY1 + " 沪A12345 1 3", db.queryForObject("select concat(date(install_time), ' ', plate_number, ' ', install_status, ' ', allot_status) from ssp_service_order where oms_order_sn = ?", String.class, P + "O1"));
	}

	@Test
	public void timeReservationSmsGivesTheStoreTelephone() throws Exception {
		// S4's receive_tel is stored encrypted, and the SMS must show it decrypted next to the
		// address.
		db.update("insert into ssp_store (store_code, store_name, address, status, quantity, receive_tel) values (?, 'Tel', '4 Road', 1, 5, ?)", P + "S4", DES.encryptIt("02155550004"));
		db.update("insert into ssp_oms_order (oms_order_sn, store_no, mobile, shop_code) values (?, 'TM001', ?, ?)", P + "O5", DES.encryptIt(MOBILE2), P + "S4");
		db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, allot_status) values (?, ?, ?, 2)", P + "SW5", P + "O5", P + "S4");
		assertEquals(1, call("/orderServiceTime/reverse?omsOrderSn=" + P + "O5&installDate=" + DAY1).getIntValue("isOk"));
		// The SMS text is read back from the action-log row written for O5.
		String sms = db.queryForObject("select action_note from ssp_action_log where master_order_sn = ? and action_name = '预约时间成功发送短信'", String.class, P + "O5");
		assertTrue(sms, sms.contains("4 Road-电话：02155550004）"));
	}

	@Test
	public void b2bReservationChecksChannelFieldsAndDuplicates() throws Exception {
		// The base URL lacks channelCode, mobile and itemDescription, which the refusals add one
		// at a time; the plate is sent in lower case.
		String b2b = "/b2bServiceOrder/unifiedOrder?custNick=" + P + "b&receName=Rece&shopCode=" + P + "S1&installDate=" + DAY2 + "&plateNumber=沪b54321";
		refused("/b2bServiceOrder/unifiedOrder", "渠道编码不能为空");
		refused(b2b + "&channelCode=" + P + "X", "渠道编码无效");
		refused(b2b + "&channelCode=" + P, "手机号码不能为空");
		// A two-digit mobile is refused as badly formed.
		refused(b2b + "&channelCode=" + P + "&mobile=12", "手机号码格式不正确");
		// Polish is not on channel P's whitelist of Wash and Tyre.
		refused(b2b + "&channelCode=" + P + "&mobile=" + MOBILE2 + "&itemDescription=Polish", "不在合作范围中的服务项目");
		assertEquals(1, call(b2b + "&channelCode=" + P + "&mobile=" + MOBILE2 + "&itemDescription=Tyre").getIntValue("isOk"));
		// Sending the same booking again counts as a duplicate.
		refused(b2b + "&channelCode=" + P + "&mobile=" + MOBILE2 + "&itemDescription=Tyre", "重复的预约单");
		// In the stored row the plate is upper-cased, the name and event come from channel P, and
		// the channel's Wash is joined to the requested Tyre with a hyphen; allot status is 3.
		assertEquals("沪B54321 Partner Spring Wash-Tyre 3", db.queryForObject("select concat(plate_number, ' ', channel_name, ' ', event, ' ', item_description, ' ', allot_status) from ssp_service_order where user_id = ?", String.class, P + "b"));
	}

	@Test
	public void carWashBooksASlotOfTheBarcodeStock() throws Exception {
		// DAY2 to DAY3 takes in the DAY2 slots, and S1's two slots add to 1 + 3 = 4 in totalStock,
		// with both listed in skuList.
		JSONObject stock = call("/orderbarcodestock/doSearch?installDateStart=" + DAY2 + "&installDateEnd=" + DAY3);
		assertEquals(1, stock.getIntValue("isOk"));
		JSONArray days = stock.getJSONArray("data");
		int total = 0;
		for (int i = 0; i < days.size(); i++) {
			if (days.getJSONObject(i).getString("shopCode").equals(P + "S1")) {
				total = days.getJSONObject(i).getIntValue("totalStock");
				assertEquals(2, days.getJSONObject(i).getJSONArray("skuList").size());
			}
		}
		assertEquals(4, total);
		// x is not a date.
		refused("/orderbarcodestock/doSearch?installDateStart=x", "预约时间格式不正确");

		String wash = "/carwashserviceorder/unifiedOrder?custNick=" + P + "w&receName=Rece&mobile=" + MOBILE2 + "&plateNumber=沪C12345&shopCode=" + P + "S1";
		refused(wash, "预约时间不能为空");
		// DAY2 10:00 maps to the S1 slot ending 1000, which had 1 left.
		assertEquals(1, call(wash + "&installDate=" + DAY2 + " 10:00").getIntValue("isOk"));
		// That slot is now empty, so the same booking fails.
		refused(wash + "&installDate=" + DAY2 + " 10:00", "库存不足");
		// The stock row itself went from 1 to 0.
		assertEquals(0, db.queryForObject("select total_stock from ssp_order_barcode_stock where shop_code = ? and barcode_sys_code like '%1000'", Integer.class, P + "S1").intValue());
		assertEquals(P + "S1", db.queryForObject("select shop_code from ssp_service_order where user_id = ?", String.class, P + "w"));
	}

	@Test
	public void miniProgramOpenIdAndShareSignature() throws Exception {
		// A missing jsCode gives code 1021.
		assertEquals("1021", call("/miniweixin/getOpenId").getString("code"));
		// The jsCode decides the user: the alice code returns a fixed openId, while the nobody
		// code gets a refusal.
		JSONObject user = call("/miniweixin/getOpenId?jsCode=alice-" + P).getJSONObject("data");
		assertEquals("oAlice000000000000000000001", user.getString("openId"));
		assertEquals(0, call("/miniweixin/getOpenId?jsCode=nobody-" + P).getIntValue("isOk"));
		JSONObject share = call("/miniweixin/doShare?url=https://shop.example/" + P).getJSONObject("data");
		// The signature has 40 characters, and the url echoed back ends with the requested P.
		assertEquals(40, share.getString("signature").length());
		assertTrue(share.getString("url").endsWith(P));
	}
}
