/*
 * Runs the operator's service-order screens of the admin application against orders made by
 * ServiceOrderFixture, through MockMvc with a cookie from signing in as admin. call sets the /mvc
 * servlet path, the cookie and alternating name, value parameters. json parses a POST reply, page
 * checks that the forwarded JSP exists under src/main/webapp, and column reads an integer column
 * of an order by its OMS order number. The tests cover search and export, the export row limit,
 * receipt confirmation from an uploaded sheet, install booking, install-code checks, remark and
 * settlement, and partial returns. clean() then drops the fixture's rows and the closed days this
 * class inserted.
 */
package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.LocalDate;

import javax.servlet.http.Cookie;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.job.ServiceOrderFixture;

/**
 * The operator's service-order pages and actions through the admin application, signed
 * in as the seeded admin, on service orders in the order job's shape (numeric order numbers, as the pages
 * that take an order number as id need).
 */
public class ServiceOrderPagesTest {

	static MockMvc mvc;
	static Cookie user;
	static ServiceOrderFixture f;

	@BeforeClass
	public static void signIn() throws Exception {
		mvc = WebApp.admin().mvc;
		// The fixture's prefix and run are used below to build shop names and codes unique to this
		// run.
		f = new ServiceOrderFixture("1313");
		user = WebApp.admin().login("admin", "admin123");
	}

	@AfterClass
	public static void clean() {
		f.clean();
		// Only closed days whose create_user is the fixture prefix are deleted, which are the ones
		// the booking test writes. Other closed days of the same store stay.
		f.db.update("delete from ssp_store_close where store_code = ? and create_user = ?", ServiceOrderFixture.STORE, f.prefix);
	}

	static MvcResult call(MockHttpServletRequestBuilder request, String... params) throws Exception {
		// Changes the given builder in place, so each caller passes a fresh one.
		request.servletPath("/mvc").cookie(user);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return mvc.perform(request).andReturn();
	}

	static JSONObject json(String route, String... params) throws Exception {
		return JSON.parseObject(call(post("/mvc" + route), params).getResponse().getContentAsString());
	}

	static String page(String route, String... params) throws Exception {
		String view = call(get("/mvc" + route), params).getResponse().getForwardedUrl();
		// Fails when a route forwards to a view that does not exist on disk, with the view as the
		// message. The path is relative to the working directory.
		assertTrue(view, new File("src/main/webapp" + view).isFile());
		return view;
	}

	int column(String sn, String column) {
		// The column name is joined into the SQL text and is only ever passed as a fixed literal
		// here.
		return f.db.queryForObject("select " + column + " from ssp_service_order where oms_order_sn = ?", Integer.class, sn);
	}

	@Test
	public void browsesSearchesAndExportsServiceOrders() throws Exception {
		String waiting = f.order("11", "TM001", 2, 2), booked = f.order("12", "TM001", 3, 4);
		assertEquals("/WEB-INF/views/order/serviceOrder.jsp", page("/page/toServiceOrderPage.do"));
		page("/page/toServiceOrderDetailPage.do", "serviceOrderSn", "SW" + waiting);

		String shop = f.prefix + f.run + "W15店";
		// Both orders get a shop name unique to this run, so the searches count only them: two in
		// all and one with allotStatus 3.
		f.db.update("update ssp_service_order set shop_name = ? where oms_order_sn in (?, ?)", shop, waiting, booked);
		assertEquals(2, json("/page/doSearchServiceOrder.do", "shopName", shop, "cur_page", "1", "page_size", "10").getJSONObject("result").getIntValue("totalCount"));
		JSONObject one = json("/page/doSearchServiceOrder.do", "shopName", shop, "allotStatus", "3", "cur_page", "1", "page_size", "10").getJSONObject("result");
		assertEquals(booked, one.getJSONArray("list").getJSONObject(0).getString("omsOrderSn"));
		assertEquals(2, json("/page/doSearchServiceOrderGoods.do", "serviceOrderSn", "SW" + waiting, "cur_page", "1", "page_size", "10")
				.getJSONObject("result").getJSONArray("list").getJSONObject(0).getIntValue("goodsNumber"));

		// The Cnt routes are the checks made before a download and answer JSON, unlike the three
		// exports below.
		assertEquals(0, json("/page/downloadServiceOrderCnt.do", "shopName", shop).getIntValue("isOk"));
		assertEquals(0, json("/page/downloadServiceOrderDetailCnt.do", "shopName", shop).getIntValue("isOk"));
		for (String export : new String[] { "/page/downloadAll.do", "/page/downloadServiceOrder.do", "/page/downloadServiceOrderDetail.do" }) {
			try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(call(post("/mvc" + export), "shopName", shop).getResponse().getContentAsByteArray()))) {
				Sheet sheet = book.getSheetAt(0);
				// getLastRowNum is zero-based, so 2 means three rows: a header and one per order.
				assertEquals(export, 2, sheet.getLastRowNum());
			}
		}
	}

	@Test
	public void exportChecksRefuseMoreThan50000Rows() throws Exception {
		String shop = f.prefix + f.run + "大店";
		// Inserts 50001 orders in one statement, one per number in seq_1_to_50001, each with a
		// service number SW plus a prefixed code plus that number.
		f.db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_name, allot_status, cancel_status)"
				+ " select concat('SW', ?, seq), concat(?, seq), ?, 6, 0 from seq_1_to_50001", f.prefix + f.run + "X", f.prefix + f.run + "X", shop);
		JSONObject refused = json("/page/downloadServiceOrderCnt.do", "shopName", shop);
		assertEquals(1, refused.getIntValue("isOk"));
		assertTrue(refused.getString("msg"), refused.getString("msg").contains("50001"));
		// Removing one row brings the count to 50000, which the check accepts, so 50000 is the
		// largest allowed export.
		f.db.update("delete from ssp_service_order where shop_name = ? limit 1", shop);
		assertEquals(0, json("/page/downloadServiceOrderCnt.do", "shopName", shop).getIntValue("isOk"));
	}

	byte[] sheet(String... rows) throws Exception {
		try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			Sheet sheet = book.createSheet();
			String[] head = { "服务单号", "订单编号", "门店名称", "状态", "金额" };
			// Row 0 is the fixed header, and row r takes rows[r - 1] split on commas, so a cell
			// cannot contain a comma.
			for (int r = 0; r <= rows.length; r++) {
				Row row = sheet.createRow(r);
				String[] cells = r == 0 ? head : rows[r - 1].split(",");
				for (int c = 0; c < cells.length; c++) {
					row.createCell(c).setCellValue(cells[c]);
				}
			}
			book.write(out);
			return out.toByteArray();
		}
	}

	JSONObject upload(byte[] excel) throws Exception {
		// The route reads the file from infoExcel. The generic content type shows that the file
		// type is not used to accept the sheet.
		return JSON.parseObject(call(multipart("/mvc/page/doImportQuickStarServiceOrderStandyExcel.do")
				.file(new MockMultipartFile("infoExcel", "received.xlsx", "application/octet-stream", excel))).getResponse().getContentAsString());
	}

	@Test
	public void confirmsReceiptFromTheWaitingListExcel() throws Exception {
		String jd = f.order("21", "JD003", 2, 2), notShipped = f.order("22", "TM001", 2, 2);
		assertEquals("/WEB-INF/views/order/serviceOrderStandy.jsp", page("/page/toServiceOrderStandyPage.do"));
		page("/page/importServiceOrderStandy.do");
		f.db.update("update ssp_service_order set shop_name = ? where oms_order_sn in (?, ?)", f.prefix + f.run + "W16店", jd, notShipped);
		assertEquals(2, json("/page/doSearchServiceOrderStandy.do", "shopName", f.prefix + f.run + "W16店", "allotStatus", "2", "cur_page", "1", "page_size", "10")
				.getJSONObject("result").getIntValue("totalCount"));

		// Row numbers in the messages count data rows, so the first data row is row 1. A status
		// other than received is refused, and so is an order not yet shipped.
		assertEquals("第1行订单状态必须是已收货", upload(sheet("SW" + jd + "," + jd + ",店,待收货,80")).getString("msg"));
		assertEquals("第1行的订单未发货暂不能确认收货", upload(sheet("SW" + notShipped + "," + notShipped + ",店,已收货,80")).getString("msg"));
		assertEquals(1, upload("not an excel".getBytes()).getIntValue("isOk"));
		// After the three refused uploads the order's wms_status is still 0.
		assertEquals(0, column(jd, "wms_status"));

		assertEquals(0, upload(sheet("SW" + jd + "," + jd + ",店,已收货,80")).getIntValue("isOk"));
		// The accepted sheet sets wms_status to 5 and writes exactly one receipt-confirmation log
		// entry.
		assertEquals(5, column(jd, "wms_status"));
		assertEquals(1, f.db.queryForObject("select count(*) from ssp_action_log where master_order_sn = ? and action_name = '后台确认收货'", Integer.class, jd).intValue());
	}

	@Test
	public void booksTheInstallDateAndRefusesClosedFullPastAndSettledDays() throws Exception {
		String first = f.order("31", "TM001", 3, 2), second = f.order("32", "TM001", 2, 2), third = f.order("33", "TM001", 2, 2),
				settled = f.order("34", "TM001", 4, 2);
		// A fixed base day plus f.run modulo 300 days: a run of 457 adds 157 days. Reruns
		// therefore book different days, and the next day is the closed one.
		LocalDate day = LocalDate.of(2031, 1, 1).plusDays(Integer.parseInt(f.run) % 300), closed = day.plusDays(1);
		// create_user holds the fixture prefix so that clean() can find this closed day.
		f.db.update("insert into ssp_store_close (store_code, close_date, create_user, create_time) values (?, ?, ?, now())", ServiceOrderFixture.STORE, closed.toString(), f.prefix);
		page("/page/appointmentInstall.do", "sn", first);
		// The booking route takes the day with slashes instead of dashes.
		String date = day.toString().replace('-', '/');

		assertEquals(0, json("/page/insertMobileForInstall.do", "sn", first, "appmentDate", date, "plateNumber", "沪A13031").getIntValue("isOk"));
		assertEquals(0, json("/page/insertMobileForInstall.do", "sn", second, "appmentDate", date, "plateNumber", "沪A13032").getIntValue("isOk"));
		assertEquals("h5", f.db.queryForObject("select install_type from ssp_service_order where oms_order_sn = ?", String.class, first));
		JSONObject calendar = json("/page/mobileYearAndMonthNoLogin.do", "sns", first, "year", String.valueOf(day.getYear()),
				"month", String.format("%02d", day.getMonthValue())).getJSONObject("resultData");
		// The calendar counts both bookings on that day against a quantity of "2", which is what
		// makes the third booking a full day.
		assertEquals(2, calendar.getJSONObject("date").getIntValue(day.toString()));
		assertEquals("2", calendar.getString("quantity"));
		// The closed day appears only when it falls in the month requested.
		if (closed.getMonth() == day.getMonth()) {
			assertTrue(calendar.getJSONObject("result").containsKey(closed.toString()));
		}

		assertEquals("该日接单量已满，请重新选择", json("/page/insertMobileForInstall.do", "sn", third, "appmentDate", date, "plateNumber", "").getString("msg"));
		assertEquals("该日不接单，请重新选择", json("/page/insertMobileForInstall.do", "sn", third, "appmentDate", closed.toString().replace('-', '/'), "plateNumber", "").getString("msg"));
		// A past day is refused before anything else about the order is checked.
		assertEquals("无法选择当日及当日前的日期", json("/page/insertMobileForInstall.do", "sn", third, "appmentDate", "2020/01/02", "plateNumber", "").getString("msg"));
		assertEquals("已核销完的订单不能预约", json("/page/insertMobileForInstall.do", "sn", settled, "appmentDate", day.plusDays(2).toString().replace('-', '/'), "plateNumber", "").getString("msg"));
		// After the four refusals the third order still has the allot_status it was created with.
		assertEquals(2, column(third, "allot_status"));
	}

	@Test
	public void checksInstallCodesWithTheTriesLockAndCompletesTheInstallation() throws Exception {
		String tm = f.order("41", "TM001", 3, 2), jd = f.order("42", "JD003", 3, 1);
		assertEquals("/WEB-INF/views/order/searchlist.jsp", page("/page/toInstallList.do", "omsOrderSn", tm));
		page("/page/installDetails.do", "omsOrderSn", tm);
		assertEquals(tm, json("/page/installSearchList.do", "cNameUp", tm, "pageNo", "1").getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("omsOrderSn"));
		assertEquals(1, json("/page/installOrderDetails.do", "omsOrderSn", tm).getJSONArray("resultData").size());

		assertEquals("核销码不能为空", json("/page/validateInstallCode.do", "omsOrderSn", tm, "installCode", "").getString("msg"));
		// A JD003 order with a code SSP does not hold is refused without reaching the platform.
		assertEquals("核销码在SSP不存在", json("/page/validateInstallCode.do", "omsOrderSn", jd, "installCode", "999999").getString("msg"));
		// the platform refuses a code it does not know, and the failed check is logged
		assertEquals(1, json("/page/validateInstallCode.do", "omsOrderSn", tm, "installCode", "123456", "cnt", "1").getIntValue("isOk"));
		// Ten failed platform checks logged for the order, on top of the one just made, are enough
		// to make the next try meet the 15-minute lock.
		for (int i = 0; i < 10; i++) {
			f.db.update("insert into ssp_action_log (master_order_sn, action_name, action_desc, type, status, create_time) values (?, '京东确认核销码', '京东确认核销码失败', 2, 0, now())", tm);
		}
		assertEquals("请求次数过多，请15分钟后再尝试", json("/page/validateInstallCode.do", "omsOrderSn", tm, "installCode", "123456", "cnt", "1").getString("msg"));

		assertEquals("验证失败", json("/page/InstallationAndOmsOrderSn.do", "omsOrderSn", tm, "Installation", "000").getString("msg"));
		// "000" fails and "941" passes for this fixture order.
		assertEquals(0, json("/page/InstallationAndOmsOrderSn.do", "omsOrderSn", tm, "Installation", "941").getIntValue("isOk"));
		// the store is a MARS (program type 2) store: verified, waiting for MARS
		assertEquals(7, column(tm, "allot_status"));
		// Completing the installation also sets order_status 1 on the matching OMS order.
		assertEquals(1, f.db.queryForObject("select order_status from ssp_oms_order where oms_order_sn = ?", Integer.class, tm).intValue());
	}

	@Test
	public void editsTheRemarkAndStartsTheSettlement() throws Exception {
		String sn = f.order("51", "TM001", 7, 2);
		assertEquals("/WEB-INF/views/order/editOrder.jsp", page("/page/editServiceOrder.do", "id", sn));
		assertEquals(0, json("/page/updateServiceOrder.do", "id", sn, "remark", "客户改约").getIntValue("isOk"));
		// The edit page puts the saved remark into its model, so the change is read back through
		// the page rather than SQL.
		assertEquals("客户改约", call(get("/mvc/page/editServiceOrder.do"), "id", sn).getModelAndView().getModel().get("remark"));
		assertEquals(1, f.db.queryForObject("select count(*) from ssp_action_log where master_order_sn = ? and action_name = '修改服务单'", Integer.class, sn).intValue());

		assertEquals(0, json("/page/serviceOrderSettle.do", "omsOrderSn", sn).getIntValue("isOk"));
		// Settlement moves the order from allot_status 7 to 4.
		assertEquals(4, column(sn, "allot_status"));
	}

	@Test
	public void recordsAPartialReturnWithinItsLimits() throws Exception {
		String sn = f.order("61", "TM001", 4, 3);
		assertEquals("/WEB-INF/views/order/editReturnOrder.jsp", page("/page/editServiceReturnOrder.do", "id", sn));
		long id = json("/page/doSearchServiceReturnOrderGoods.do", "omsOrderSn", sn, "cur_page", "1", "page_size", "10").getJSONArray("result").getJSONObject(0).getLongValue("id");
		// One goods line as JSON, with %d filled by the return count for each try.
		String line = "[{\"id\":" + id + ",\"returnNumber\":%d}]";

		// 0 is refused as no quantity, and 4 is more than the three not yet returned. 3 would
		// return the whole order, which must be done in OMS, so only 1 is accepted.
		assertEquals("请输入有效退货数", json("/page/updateServiceReturnOrder.do", "omsOrderSn", sn, "json", String.format(line, 0)).getString("msg"));
		assertEquals("退货数量不能大于未退货商品数量", json("/page/updateServiceReturnOrder.do", "omsOrderSn", sn, "json", String.format(line, 4)).getString("msg"));
		assertEquals("整单回退，请在OMS操作", json("/page/updateServiceReturnOrder.do", "omsOrderSn", sn, "json", String.format(line, 3)).getString("msg"));
		assertEquals(0, json("/page/updateServiceReturnOrder.do", "omsOrderSn", sn, "json", String.format(line, 1)).getIntValue("isOk"));
		// The accepted count is kept in settle_before_return_number on the goods line.
		assertEquals(1, f.db.queryForObject("select settle_before_return_number from ssp_service_order_goods where id = ?", Integer.class, id).intValue());
		// not settled yet: the fee is repriced for the two tyres left
		assertEquals(80, column(sn, "service_amount"));
		// With one already returned, returning the two left would empty the order, so it gets the
		// same whole-order refusal.
		assertEquals("整单回退，请在OMS操作", json("/page/updateServiceReturnOrder.do", "omsOrderSn", sn, "json", String.format(line, 2)).getString("msg"));
	}
}
