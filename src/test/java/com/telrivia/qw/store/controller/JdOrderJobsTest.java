/*
 * Runs the JD order screens, imports, exports and jobs of the admin application through MockMvc as
 * the logged-in admin, and checks each result in the database. start adds a settlement
 * organisation (code P, name ORG). Each test inserts orders, service orders, goods lines and
 * validation codes with order and code, keyed by P or N so clean can delete them by prefix.
 * Uploads build an xlsx in memory; a refused file is read back by downloading the error workbook
 * named in the answer. Work done on background threads is awaited by polling rows, and mail
 * sending by polling a mail server's HTTP API.
 */
package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.ServiceOrderJdService;
import com.telrivia.qw.store.biz.service.impl.OmsOrderValidationCodeJdJob;
import com.telrivia.qw.store.biz.service.impl.OmsOrderValidationCodeJob;
import com.telrivia.qw.store.po.common.CommonConfig;

/**
 * JD self-operated orders and their validation codes, their screens and jobs, run as the
 * operator runs them through the admin application, on orders and service orders inserted in the
 * shape the order job makes. The background threads are waited for by their rows.
 */
public class JdOrderJobsTest {

	/**
	 * A per-run suffix taken from the nanosecond clock, so the rows of separate runs differ and
	 * clean's like-patterns find only this run's rows.
	 */
	static final String P = "T14" + System.nanoTime() % 100000;
	/** JD order numbers are numeric: the edit and return pages take only an integer id */
	static final String N = "149" + System.nanoTime() % 1000000;
	/**
	 * SHOP is the shop of every inserted order. ORG is the organisation name that import rows
	 * give, which must match the row inserted in start.
	 */
	static final String SHOP = P + "S", ORG = P + "机构";
	static MockMvc mvc;
	static JdbcTemplate db;
	static Cookie user;

	@BeforeClass
	public static void start() throws Exception {
		WebApp app = WebApp.admin();
		mvc = app.mvc;
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		user = app.login("admin", "admin123");
		// The organisation that valid settlement rows name; clean removes it again.
		db.update("insert into ssp_settle_org (org_code, org_name, status, create_date) values (?, ?, 1, now())", P, ORG);
	}

	@AfterClass
	public static void clean() {
		// Every table is keyed by order number. ssp_action_log calls that column master_order_sn
		// and the rest call it oms_order_sn. Both prefixes are matched because some tests use P
		// and others N.
		String[] tables = { "ssp_oms_order", "ssp_service_order", "ssp_service_order_goods", "ssp_oms_order_validation_code", "ssp_service_order_settle_jd", "ssp_oms_order_code", "ssp_action_log" };
		for (String t : tables) {
			String col = t.equals("ssp_action_log") ? "master_order_sn" : "oms_order_sn";
			db.update("delete from " + t + " where " + col + " like ? or " + col + " like ?", P + "%", N + "%");
		}
		db.update("delete from ssp_settle where shop_code = ?", SHOP);
		db.update("delete from ssp_settle_org where org_code = ?", P);
	}

	/** an order with its service order and one goods line, as the order job leaves them (installed) */
	static void order(String sn, String storeNo, int qty, String codes, double servicePrice) {
		// The order row has allot_status 1. Its service order SW+sn has allot 3, wms 5, install 2
		// and an installation time, and service_amount is qty × price: qty 2 at 50 gives 100.
		db.update("insert into ssp_oms_order (oms_order_sn, store_no, qty, platform_qty, shop_code, shop_name, verification_code, allot_status, add_time, create_time) values (?, ?, ?, ?, ?, '门店', ?, 1, now(), now())",
				sn, storeNo, qty, qty, SHOP, codes);
		db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, shop_name, allot_status, wms_status, install_status, installation_time, service_amount, qty, store_no, is_invoice, create_time) values (?, ?, ?, '门店', 3, 5, 2, now(), ?, ?, ?, 0, now())",
				"SW" + sn, sn, SHOP, qty * servicePrice, qty, storeNo);
		// The goods line's custom_code sn+K is the one the validation codes and returns refer to.
		db.update("insert into ssp_service_order_goods (service_order_sn, oms_order_sn, custom_code, goods_name, goods_number, service_price) values (?, ?, ?, '轮胎', ?, ?)",
				"SW" + sn, sn, sn + "K", qty, servicePrice);
	}

	/** a validation code as the code jobs store it (status 0 or 1) */
	static void code(String sn, String code, int status, double amount) {
		// validation_qty is set equal to status, so a verified code (1) counts one verified unit
		// and an unverified one counts none. Store, service order and custom code match what order
		// inserts.
		db.update("insert into ssp_oms_order_validation_code (store_no, oms_order_sn, service_order_sn, custom_code, qty, validation_code, validation_qty, status, service_amount, create_time) values ('JD003', ?, ?, ?, 1, ?, ?, ?, ?, now())",
				sn, "SW" + sn, sn + "K", code, status, status, amount);
	}

	/**
	 * Adds the admin cookie once start has set it, posts under the /mvc servlet path and parses
	 * the JSON body.
	 */
	static JSONObject json(MockHttpServletRequestBuilder request) throws Exception {
		if (user != null) {
			request.cookie(user);
		}
		return JSON.parseObject(mvc.perform(request.servletPath("/mvc")).andReturn().getResponse().getContentAsString());
	}

	/**
	 * Each cell is written as a string, so prices and dates arrive as text, as in a typed-in
	 * sheet. The workbook is posted as the multipart part infoExcel.
	 */
	static JSONObject upload(String url, String[]... rows) throws Exception {
		Workbook wb = new XSSFWorkbook();
		Sheet sheet = wb.createSheet();
		for (int r = 0; r < rows.length; r++) {
			Row row = sheet.createRow(r);
			for (int c = 0; c < rows[r].length; c++) {
				row.createCell(c).setCellValue(rows[r][c]);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return json(multipart(url).file(new MockMultipartFile("infoExcel", "x.xlsx", null, out.toByteArray())));
	}

	/** the rows of the first sheet of a downloaded workbook, as text */
	static List<List<String>> sheet(MockHttpServletRequestBuilder request) throws Exception {
		// Fetched with the admin cookie; WorkbookFactory detects the file format from the bytes.
		byte[] body = mvc.perform(request.servletPath("/mvc").cookie(user)).andReturn().getResponse().getContentAsByteArray();
		List<List<String>> rows = new ArrayList<List<String>>();
		DataFormatter f = new DataFormatter();
		for (Row row : WorkbookFactory.create(new ByteArrayInputStream(body)).getSheetAt(0)) {
			List<String> cells = new ArrayList<String>();
			// getLastCellNum is one past the last cell, and missing cells become "" so column
			// indexes stay aligned. For a row without cells it returns -1, which gives an empty
			// list.
			for (int c = 0; c < row.getLastCellNum(); c++) {
				cells.add(row.getCell(c) == null ? "" : f.formatCellValue(row.getCell(c)));
			}
			rows.add(cells);
		}
		return rows;
	}

	/**
	 * Polls up to 100 times at 200 ms, about 20 seconds. The final call asserts, so a timeout
	 * fails with the message instead of passing silently.
	 */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(200);
		}
		assertTrue("the background work did not finish", done.call());
	}

	/**
	 * Returns the column in whatever Java type the driver maps it to; callers cast to Number or
	 * compare it directly.
	 */
	static Object col(String sql, Object... args) {
		return db.queryForObject(sql, Object.class, args);
	}

	/**
	 * Ten values in SETTLE_HEADER's order: code, order number, SKU, service, price, shop, order
	 * time, verify time, provider and organisation. The error workbook adds a message column after
	 * them, read at index 10.
	 */
	static String[] settleRow(String code, String sn, String price, String org) {
		return new String[] { code, sn, "SKU", "安装", price, "门店", "2026-12-01 10:00:00", "2026-12-01 11:00:00", "服务商", org };
	}

	static final String[] SETTLE_HEADER = { "核销单号", "订单编号", "实物SKU", "服务项目", "结算价格", "核销门店", "下单时间", "核销时间", "服务商", "订单机构" };

	@Test
	public void everyPageHasItsView() throws Exception {
		// Uses the N prefix because the edit and return pages take only an integer id.
		String sn = N + "4";
		order(sn, "JD003", 1, null, 50);
		code(sn, sn + "1", 0, 50);
		String[][] pages = { { "/mvc/page/toServiceOrderJdPage.do", "orderJd/serviceOrder" }, { "/mvc/page/importOrderJd.do", "orderJd/importOrder" },
				{ "/mvc/page/editOrder.do?id=" + sn, "orderJd/editOrder" }, { "/mvc/page/editReturnOrder.do?id=" + sn, "orderJd/editReturnOrder" },
				{ "/mvc/page/toServiceOrderDetail.do?omsOrderSn=" + sn, "orderJd/serviceOrderDetail" },
				{ "/mvc/page/toServiceOrderDetailSettle.do?omsOrderSn=" + sn, "orderJd/serviceOrderDetailSettle" },
				{ "/mvc/page/toServiceOrderDetailJdPage.do?serviceOrderSn=SW" + sn, "order/serviceOrderDetail" },
				{ "/mvc/page/toValidationCodePage.do", "validationCode/validationcode" },
				{ "/mvc/page/editValidationCode.do?omsOrderSn=" + sn + "&validationCode=" + sn + "1", "validationCode/editValidationCode" },
				{ "/mvc/page/importOrderSettleJd.do", "validationCode/importOrder" }, { "/mvc/page/importOrderSettleJdInvoice.do", "validationCode/importOrderInvoice" } };
		// Each page must forward to its view, and that JSP must exist in the webapp sources.
		for (String[] page : pages) {
			String view = "/WEB-INF/views/" + page[1] + ".jsp";
			assertEquals(view, mvc.perform(get(page[0]).servletPath("/mvc").cookie(user)).andReturn().getResponse().getForwardedUrl());
			assertTrue(view, new java.io.File("src/main/webapp" + view).isFile());
		}
		// The search by order number finds the single code inserted above.
		assertEquals(1, json(post("/mvc/page/doSearchValidationCode.do").param("omsOrderSn", sn)).getJSONObject("result").getJSONArray("list").size());
	}

	@Test
	public void validationCodeJobsSplitTheOrderCodesIntoRows() throws Exception {
		// Order A carries two comma-separated codes on store JD003; order B carries one code on
		// JD001.
		order(P + "A", "JD003", 2, P + "A1," + P + "A2", 40);
		order(P + "B", "JD001", 1, P + "B1", 30);
		WebApp.admin().root.getBean(OmsOrderValidationCodeJob.class).work();
		WebApp.admin().root.getBean(OmsOrderValidationCodeJdJob.class).work();
		// Ordering by code gives A1, A2, then B1.
		List<Map<String, Object>> rows = db.queryForList("select store_no, validation_code, status, validation_qty, service_amount, service_order_sn from ssp_oms_order_validation_code where oms_order_sn like ? order by validation_code", P + "%");
		assertEquals(3, rows.size());
		assertEquals(P + "A1", rows.get(0).get("validation_code"));
		assertEquals("SW" + P + "A", rows.get(0).get("service_order_sn"));
		assertEquals(0, ((Number) rows.get(1).get("status")).intValue()); // self-operated: verified later
		// Each row of A carries the per-unit price 40, not the service order's 80.
		assertEquals(40.0, ((Number) rows.get(1).get("service_amount")).doubleValue(), 0.001);
		assertEquals("JD001", rows.get(2).get("store_no"));
		assertEquals(1, ((Number) rows.get(2).get("validation_qty")).intValue()); // JD verifies itself
		// a second run finds nothing left to split
		WebApp.admin().root.getBean(OmsOrderValidationCodeJob.class).work();
		assertEquals(3, ((Number) col("select count(*) from ssp_oms_order_validation_code where oms_order_sn like ?", P + "%")).intValue());
	}

	@Test
	public void settlementUploadChecksEveryRowThenMarksConsistency() throws Exception {
		String sn = P + "C";
		// Three units: codes 1 and 2 verified, code 3 not.
		order(sn, "JD003", 3, null, 30);
		code(sn, sn + "1", 1, 30);
		code(sn, sn + "2", 1, 30);
		code(sn, sn + "3", 0, 30);
		// one bad file: nothing stored, each fault named in the error workbook
		JSONObject bad = upload("/mvc/page/doImportQuickStarOrderExcelOrderSettleJd.do", SETTLE_HEADER, settleRow(sn + "1", sn, "30", ORG),
				settleRow(sn + "1", sn, "30", ORG), settleRow(sn + "2", sn, "3O", "无此机构"), settleRow(sn + "X", sn, "30", ORG), settleRow("", sn, "", ""));
		// isOk 1 refuses the whole file. Each row's message sits in column 10, with several faults
		// of one row joined by ";".
		assertEquals(1, bad.getIntValue("isOk"));
		List<List<String>> errors = sheet(get("/mvc/page/downloadErrorInfo").param("fileName", bad.getString("fileName")));
		// Row 1 is valid and gets no message. Row 2 repeats it, row 3 names an unknown
		// organisation and a price with a letter in it, row 4 an unknown code, and row 5 leaves
		// fields blank.
		assertEquals("", errors.get(1).get(10));
		assertEquals("上传数据重复", errors.get(2).get(10));
		assertEquals("该结算机构不存在;结算价格式错误，必须是数字", errors.get(3).get(10));
		assertEquals("该核销码不存在", errors.get(4).get(10));
		assertEquals("缺失JD结算机构信息;缺失JD核销码信息;缺失JD结算价格信息", errors.get(5).get(10));
		// A refused file stores none of its rows, the valid first row included.
		assertEquals(0, ((Number) col("select count(*) from ssp_service_order_settle_jd where oms_order_sn = ?", sn)).intValue());

		// the good file: stored by the background thread, which sets each code's consistency
		long mails = mails();
		// Code 2 is settled at 25.5 against an amount of 30; code 3 matches in price but is
		// unverified.
		JSONObject good = upload("/mvc/page/doImportQuickStarOrderExcelOrderSettleJd.do", SETTLE_HEADER, settleRow(sn + "1", sn, "30", ORG),
				settleRow(sn + "2", sn, "25.5", ORG), settleRow(sn + "3", sn, "30", ORG));
		assertEquals(good.toJSONString(), 0, good.getIntValue("isOk"));
		// The upload answers before the rows are stored, so this waits until all three codes carry
		// a flag.
		await(() -> ((Number) col("select count(*) from ssp_oms_order_validation_code where oms_order_sn = ? and is_consistent > 0", sn)).intValue() == 3);
		// The flag is 1 for code 1 (verified, same price). It is 2 for code 2 (price differs) and
		// for code 3 (status 0).
		assertEquals(1, ((Number) col("select is_consistent from ssp_oms_order_validation_code where validation_code = ?", sn + "1")).intValue());
		assertEquals(2, ((Number) col("select is_consistent from ssp_oms_order_validation_code where validation_code = ?", sn + "2")).intValue());
		assertEquals(2, ((Number) col("select is_consistent from ssp_oms_order_validation_code where validation_code = ?", sn + "3")).intValue());
		// The background run also sends a mail, seen as a higher message count than before the
		// upload.
		await(() -> mails() > mails);
		// a code is settled once
		assertEquals("数据库已存在", sheet(get("/mvc/page/downloadErrorInfo").param("fileName", upload("/mvc/page/doImportQuickStarOrderExcelOrderSettleJd.do",
				SETTLE_HEADER, settleRow(sn + "1", sn, "30", ORG)).getString("fileName"))).get(1).get(10));

		// the edited settle price decides the flag again, and the edit is logged
		JSONObject edit = json(post("/mvc/page/updateValidationCode.do").param("omsOrderSn", sn).param("validationCode", sn + "2")
				.param("settlePrice", "30").param("isInvoice", "0").param("remark", "改价"));
		// Setting code 2's settle price to 30, equal to its amount, turns its flag to 1. The
		// action log keeps the previous price 25.50.
		assertEquals(0, edit.getIntValue("isOk"));
		assertEquals(1, ((Number) col("select is_consistent from ssp_oms_order_validation_code where validation_code = ?", sn + "2")).intValue());
		assertEquals(30.0, ((Number) col("select settle_price from ssp_service_order_settle_jd where validation_code = ?", sn + "2")).doubleValue(), 0.001);
		assertTrue(((String) col("select action_note from ssp_action_log where master_order_sn = ? and action_name = '修改JD结算价格与备注'", sn)).contains("修改前JD结算价格:25.50"));
	}

	@Test
	public void invoiceUploadReadsTheCodeExportBack() throws Exception {
		String sn = P + "D";
		order(sn, "JD003", 2, null, 30);
		code(sn, sn + "1", 1, 30);
		code(sn, sn + "2", 1, 30);
		// The count check answers isOk 0 before the export itself is fetched.
		assertEquals(0, json(post("/mvc/page/downloadValidationCodeCnt.do").param("omsOrderSn", sn)).getIntValue("isOk"));
		List<List<String>> export = sheet(post("/mvc/page/downloadValidationCode.do").param("omsOrderSn", sn));
		// A header plus the two codes, each 24 columns wide, with the invoice date at index 22.
		assertEquals(3, export.size());
		assertEquals(24, export.get(0).size());
		assertEquals("开票日期", export.get(0).get(22));

		List<String[]> rows = new ArrayList<String[]>();
		for (List<String> r : export) {
			// The exported rows, header included, are copied into 24-element arrays so they can be
			// edited and uploaded back.
			rows.add(r.toArray(new String[24]));
		}
		rows.get(1)[22] = "2026/12/01"; // wrong date format
		rows.add(rows.get(2).clone()); // the same code twice
		// The error message goes in column 24, right after the 24 exported columns.
		JSONObject bad = upload("/mvc/page/doImportQuickStarOrderExcelOrderSettleJdInvoice.do", rows.toArray(new String[0][]));
		assertEquals(1, bad.getIntValue("isOk"));
		List<List<String>> errors = sheet(get("/mvc/page/downloadErrorInfo").param("fileName", bad.getString("fileName")));
		assertEquals("开票日期格式不正确，正确格式为yyyy-MM-dd", errors.get(1).get(24));
		assertEquals("上传数据重复", errors.get(3).get(24));

		// Drops the duplicate and fixes the date; the other code's blank date is accepted.
		rows.remove(3);
		rows.get(1)[22] = "2026-12-01";
		rows.get(2)[22] = "";
		long mails = mails();
		assertEquals(0, upload("/mvc/page/doImportQuickStarOrderExcelOrderSettleJdInvoice.do", rows.toArray(new String[0][])).getIntValue("isOk"));
		// Both codes end up invoiced, and the stored date reads back in yyyy-MM-dd form.
		await(() -> ((Number) col("select count(*) from ssp_oms_order_validation_code where oms_order_sn = ? and invoice_status = 1", sn)).intValue() == 2);
		assertEquals("2026-12-01", col("select date_format(invoice_date, '%Y-%m-%d') from ssp_oms_order_validation_code where validation_code = ?", rows.get(1)[0]));
		await(() -> mails() > mails);
		// an invoiced code is refused the second time
		assertEquals(1, upload("/mvc/page/doImportQuickStarOrderExcelOrderSettleJdInvoice.do", rows.toArray(new String[0][])).getIntValue("isOk"));
	}

	@Test
	public void jdSettlementImportReconcilesAndInvoices() throws Exception {
		// Uses the N prefix because the invoice and detail screens search this order by number.
		String sn = N + "1";
		order(sn, "JD003", 2, null, 50);
		// Two install codes, neither invoiced yet, which the background invoicing marks last.
		db.update("insert into ssp_oms_order_code (oms_order_sn, install_code, is_invoice) values (?, ?, 0), (?, ?, 0)", sn, sn + "a", sn, sn + "b");
		// 5003 copies of one row pass the 5000-row limit. The answer names the limit, not the
		// repeated rows.
		String[][] tooMany = new String[5003][];
		java.util.Arrays.fill(tooMany, settleRow(sn + "a", sn, "50", ORG));
		assertEquals("一次性导入不超过5000条记录", upload("/mvc/page/doImportQuickStarOrderExcelOrderJd.do", tooMany).getString("msg"));
		// The organisation name must exist, checked here with a single row.
		JSONObject bad = upload("/mvc/page/doImportQuickStarOrderExcelOrderJd.do", SETTLE_HEADER, settleRow(sn + "a", sn, "50", "无此机构"));
		assertEquals(1, bad.getIntValue("isOk"));
		assertEquals("导入的结算机构名称不存在", sheet(get("/mvc/page/downloadErrorInfo").param("fileName", bad.getString("fileName"))).get(1).get(10));

		// the imported lines are reconciled with the order in the background
		JSONObject good = upload("/mvc/page/doImportQuickStarOrderExcelOrderJd.do", SETTLE_HEADER, settleRow(sn + "a", sn, "50", ORG), settleRow(sn + "b", sn, "50", ORG));
		assertEquals(0, good.getIntValue("isOk"));
		// Two lines imported for a two-unit order give verification_qty 2 and is_consistent 1. The
		// org code is resolved from ORG to P.
		await(() -> ((Number) col("select verification_qty from ssp_service_order where oms_order_sn = ?", sn)).intValue() == 2);
		assertEquals(1, ((Number) col("select is_consistent from ssp_service_order where oms_order_sn = ?", sn)).intValue());
		assertEquals(P, col("select org_code from ssp_service_order where oms_order_sn = ?", sn));

		// Found with the installed and consistent filters; codeNumber counts the two imported
		// codes.
		JSONObject found = json(post("/mvc/page/doSearchServiceOrderJd.do").param("omsOrderSn", sn).param("isInstall", "1").param("isConsistent", "1"));
		assertEquals(1, found.getJSONObject("result").getJSONArray("list").size());
		assertEquals(2, found.getJSONObject("result").getJSONArray("list").getJSONObject(0).getIntValue("codeNumber"));

		// reconcile marks the order and its lines invoiced, within the screen's filter
		Map<String, Object> notInstalled = new java.util.HashMap<String, Object>();
		notInstalled.put("omsOrderSn", sn);
		notInstalled.put("isInstall", "0");
		// The order is installed (install 2), so the isInstall 0 filter leaves it out and
		// is_invoice stays 0.
		WebApp.admin().root.getBean(ServiceOrderJdService.class).invoice(notInstalled);
		assertEquals(0, ((Number) col("select is_invoice from ssp_service_order where oms_order_sn = ?", sn)).intValue());
		// Posting without a filter invoices the order on a background thread; the install codes
		// are the last to be marked.
		assertEquals(0, json(post("/mvc/page/invoice.do").param("omsOrderSn", sn)).getIntValue("isOk"));
		// the background run marks the install codes last
		await(() -> ((Number) col("select count(*) from ssp_oms_order_code where oms_order_sn = ? and is_invoice = 1", sn)).intValue() == 2);
		assertEquals(1, ((Number) col("select is_invoice from ssp_service_order where oms_order_sn = ?", sn)).intValue());
		assertEquals(2, ((Number) col("select invoice_qty from ssp_service_order where oms_order_sn = ?", sn)).intValue());
		assertEquals(2, ((Number) col("select count(*) from ssp_service_order_settle_jd where oms_order_sn = ? and is_invoice = 1", sn)).intValue());
		List<List<String>> report = sheet(post("/mvc/page/downloadInvoice.do").param("omsOrderSn", sn));
		// The report shows the order as invoiced, and the detail export shows its amount as
		// "100.00" (2 × 50).
		assertEquals("已开票", report.get(1).get(6));
		assertEquals("YES", report.get(1).get(15));
		assertEquals("100.00", sheet(post("/mvc/page/downloadServiceOrderJdDetail.do").param("omsOrderSn", sn)).get(1).get(17));
		assertEquals("SW" + sn, sheet(post("/mvc/page/downloadAllJd.do").param("omsOrderSn", sn)).get(1).get(0));
	}

	@Test
	public void amountChangeIsRefusedOnceInvoiced() throws Exception {
		String sn = N + "2";
		order(sn, "JD003", 2, null, 50);
		// allot_status 4 together with a settle row for the current month lets the edit rebuild
		// that month's shop totals.
		db.update("update ssp_service_order set allot_status = 4 where oms_order_sn = ?", sn);
		db.update("insert into ssp_settle (shop_code, settlement_date, create_time) values (?, date_format(now(), '%Y-%m-01'), now())", SHOP);
		JSONObject saved = json(post("/mvc/page/updateOrder.do").param("id", sn).param("serviceAmount", "90").param("remark", "调整"));
		assertEquals(saved.toJSONString(), 0, saved.getIntValue("isOk"));
		assertEquals(90.0, ((Number) col("select service_amount from ssp_service_order where oms_order_sn = ?", sn)).doubleValue(), 0.001);
		// The log note is the old amount and the new one, "100.00-90", and the month's JD amount
		// becomes 90.
		assertEquals("100.00-90", col("select action_note from ssp_action_log where master_order_sn = ? and action_name = 'JD_AMOUNT'", sn));
		// the shop's month was rebuilt from its finished orders
		assertEquals(90.0, ((Number) col("select service_amount_jd from ssp_settle where shop_code = ?", SHOP)).doubleValue(), 0.001);

		// Invoices the service order by its service_id; the next amount change is refused and the
		// amount stays 90.
		assertEquals(0, json(post("/mvc/page/orderInvoice.do").param("ids", col("select service_id from ssp_service_order where oms_order_sn = ?", sn).toString())).getIntValue("isOk"));
		JSONObject refused = json(post("/mvc/page/updateOrder.do").param("id", sn).param("serviceAmount", "80"));
		assertEquals("已开票不能修改金额", refused.getString("msg"));
		assertEquals(90.0, ((Number) col("select service_amount from ssp_service_order where oms_order_sn = ?", sn)).doubleValue(), 0.001);
	}

	@Test
	public void returnsStayWithinTheOrder() throws Exception {
		// by quantity; verified codes plus returns may not pass the goods count
		String sn = N + "3";
		// Three units with one install code.
		order(sn, "JD003", 3, null, 50);
		db.update("insert into ssp_oms_order_code (oms_order_sn, install_code) values (?, ?)", sn, sn + "a");
		// "0" and "x" are refused. "3" is refused because 1 code plus 3 returns exceeds the 3
		// units, while 1 plus 1 fits.
		for (String n : new String[] { "0", "x", "3" }) {
			assertEquals(1, json(post("/mvc/page/updateReturnOrder.do").param("id", sn).param("returnNumber", n)).getIntValue("isOk"));
		}
		assertEquals("退货成功，订单状态未核销", json(post("/mvc/page/updateReturnOrder.do").param("id", sn).param("returnNumber", "1")).getString("msg"));
		// One unit returned at 50 leaves 150 − 50 = 100 and a platform quantity of 2.
		assertEquals(100.0, ((Number) col("select service_amount from ssp_service_order where oms_order_sn = ?", sn)).doubleValue(), 0.001);
		assertEquals(2, ((Number) col("select platform_qty from ssp_oms_order where oms_order_sn = ?", sn)).intValue());

		// one code at a time, never the whole order
		String jd = P + "E";
		// Two unverified codes at 40, so the service amount starts at 80.
		order(jd, "JD003", 2, null, 40);
		code(jd, jd + "1", 0, 40);
		code(jd, jd + "2", 0, 40);
		// Returning one code takes one unit (80 − 40 = 40) and records one return on the code and
		// on the goods line.
		JSONObject first = json(post("/mvc/page/operateReturn.do").param("omsOrderSn", jd).param("serviceOrderSn", "SW" + jd)
				.param("validationCode", jd + "1").param("customCode", jd + "K"));
		assertEquals(first.toJSONString(), 0, first.getIntValue("isOk"));
		assertEquals(1, ((Number) col("select return_qty from ssp_oms_order_validation_code where validation_code = ?", jd + "1")).intValue());
		assertEquals(40.0, ((Number) col("select service_amount from ssp_service_order where oms_order_sn = ?", jd)).doubleValue(), 0.001);
		assertEquals(1, ((Number) col("select settle_before_return_number from ssp_service_order_goods where oms_order_sn = ?", jd)).intValue());
		// Returning the second, last code would return the whole order, which is refused with a
		// pointer to OMS.
		assertEquals("整单回退，请在OMS操作", json(post("/mvc/page/operateReturn.do").param("omsOrderSn", jd).param("serviceOrderSn", "SW" + jd)
				.param("validationCode", jd + "2").param("customCode", jd + "K")).getString("msg"));
	}

	/** messages GreenMail holds for the configured recipient (none while it has never received one) */
	static long mails() throws Exception {
		// The recipient comes from the config bean, so the count follows whatever address the
		// application mails to.
		String to = WebApp.admin().root.getBean("config", CommonConfig.class).getSendTo();
		HttpURLConnection api = (HttpURLConnection) new URL("http://127.0.0.1:18081/api/user/" + to + "/messages/").openConnection();
		// The API answers 400 when it knows no such recipient, which is counted as zero messages.
		if (api.getResponseCode() == 400) {
			return 0;
		}
		try (Scanner in = new Scanner(api.getInputStream(), "UTF-8")) {
			// The delimiter \A reads the whole body as one token, a JSON array whose size is the
			// message count.
			return JSON.parseArray(in.useDelimiter("\\A").next()).size();
		}
	}
}
