/*
 * Exercises the service-cost, extended-cost, cost-rule, rate and store routes of the admin
 * application through MockMvc, signed in with the admin cookie from start(). call builds a POST to
 * /mvc/page/<route>, adds the cookie and parses the JSON reply. upload writes rows into an
 * in-memory .xls and posts it as a multipart file. download reads an Excel reply back into rows of
 * text, so an export can be edited and uploaded again, and page checks which JSP a GET forwards
 * to. Test rows are keyed by the run prefix P, and clean() deletes them once after all tests; the
 * rule test restores the shared seeded rules itself.
 */
package com.telrivia.qw.store.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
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

/**
 * The service-cost, rate and store screens as an operator runs them, through the admin
 * application's own context (filters, DispatcherServlet, views), signed in as the seeded admin.
 */
public class ServiceCostAndStoreTest {

	/**
	 * "SC" plus nanoTime modulo 100000, e.g. a clock ending in 1234567 gives "SC34567". Every SKU,
	 * brand and store code of this class starts with it.
	 */
	static final String P = "SC" + System.nanoTime() % 100000;
	static MockMvc mvc;
	static JdbcTemplate db;
	static Cookie admin;

	@BeforeClass
	public static void start() throws Exception {
		WebApp app = WebApp.admin();
		mvc = app.mvc;
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		admin = app.login("admin", "admin123");
	}

	@AfterClass
	public static void clean() {
		db.update("delete from ssp_service_cost where sku like ?", P + "%");
		db.update("delete from ssp_service_cost_extend where sku like ?", P + "%");
		// Rate rows are matched on sku or on beand, because the rate test keys some rows by brand
		// and others by SKU.
		db.update("delete from ssp_service_cost_job where sku like ? or beand like ?", P + "%", P + "%");
		db.update("delete from ssp_store_close where store_code like ?", P + "%");
		db.update("delete from ssp_store where store_code like ?", P + "%");
	}

	static JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
		// The cookie is added only once start() has set it; before that the request goes out
		// without a session.
		if (admin != null) {
			request.cookie(admin);
		}
		// Setting /mvc as the servlet path makes Spring treat /page/<route> as the path within the
		// servlet when it picks the handler.
		return JSON.parseObject(mvc.perform(request.servletPath("/mvc")).andReturn().getResponse().getContentAsString());
	}

	static JSONObject call(String route, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post("/mvc/page/" + route);
		// Parameters come as name, value pairs. An odd count would read past the end of the array.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		return call(request);
	}

	/** Uploads rows (the first is the header) as an .xls in the field infoExcel. */
	static JSONObject upload(String route, String[]... rows) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (HSSFWorkbook book = new HSSFWorkbook()) {
			org.apache.poi.ss.usermodel.Sheet sheet = book.createSheet();
			for (int r = 0; r < rows.length; r++) {
				Row row = sheet.createRow(r);
				for (int c = 0; c < rows[r].length; c++) {
					// Every cell is written as text, so numbers such as a star level reach the
					// importer as strings.
					row.createCell(c).setCellValue(rows[r][c]);
				}
			}
			book.write(out);
		}
		// The route reads the sheet from the multipart field infoExcel; HSSFWorkbook makes the
		// older binary .xls format.
		return call(multipart("/mvc/page/" + route).file(new MockMultipartFile("infoExcel", "sheet.xls", "application/vnd.ms-excel", out.toByteArray())));
	}

	/** The rows of a downloaded workbook, header first, cells as text. */
	static List<String[]> download(String route, String... params) throws Exception {
		// Built directly rather than through call, because the reply is a workbook, not JSON.
		MockHttpServletRequestBuilder request = get("/mvc/page/" + route).servletPath("/mvc").cookie(admin);
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		List<String[]> rows = new ArrayList<>();
		try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(mvc.perform(request).andReturn().getResponse().getContentAsByteArray()))) {
			for (Row row : book.getSheetAt(0)) {
				String[] cells = new String[row.getLastCellNum()];
				for (int c = 0; c < cells.length; c++) {
					// DataFormatter returns the text as displayed, so a fee with a two-decimal
					// format reads "11.00" and a rate "110%". A missing cell comes back as an
					// empty string, which gives the ", ," gaps in the expected rows.
					cells[c] = new DataFormatter().formatCellValue(row.getCell(c));
				}
				rows.add(cells);
			}
		}
		return rows;
	}

	static void page(String route, String view) throws Exception {
		mvc.perform(get("/mvc/page/" + route).servletPath("/mvc").cookie(admin)).andExpect(forwardedUrl("/WEB-INF/views/" + view + ".jsp"));
	}

	@Test
	public void serviceCostIsAddedOnceEditedAndDeleted() throws Exception {
		page("toServiceCostPage.do", "cost/serviceCost");
		// The duplicate check covers sku, city level and star together, as the later add with star
		// 4 for the same sku shows.
		assertEquals(0, call("addServiceCost.do", "sku", P + "A", "cityLevel", "1", "level", "3", "cost", "12.5").getIntValue("isOk"));
		JSONObject twice = call("addServiceCost.do", "sku", P + "A", "cityLevel", "1", "level", "3", "cost", "13");
		assertEquals("sku号已有，请重新添加", twice.getString("msg"));
		int id = db.queryForObject("select id from ssp_service_cost where sku = ?", Integer.class, P + "A");
		assertEquals(3, db.queryForObject("select level from ssp_service_cost where id = ?", Integer.class, id).intValue());
		// Only id, sku, cost and type are sent. The search then shows the new cost and, as last
		// editor, the signed-in admin.
		assertEquals(0, call("updateServiceCost.do", "id", "" + id, "sku", P + "A", "cost", "14", "type", "1").getIntValue("isOk"));
		JSONObject row = call("doSearchServiceCost.do", "sku", P, "cur_page", "1", "page_size", "10").getJSONObject("result").getJSONArray("list").getJSONObject(0);
		assertEquals(14, row.getDoubleValue("cost"), 0.001);
		assertEquals("admin", row.getString("lastUpdateName"));
		// another star of the same sku and city level has a fee of its own
		assertEquals(0, call("addServiceCost.do", "sku", P + "A", "cityLevel", "1", "level", "4", "cost", "44").getIntValue("isOk"));
		// The delete is soft: with isDel 1 the row stays and is_del becomes 1.
		assertEquals(0, call("delServiceCost.do", "id", "" + id, "isDel", "1").getIntValue("isOk"));
		assertEquals(1, db.queryForObject("select is_del from ssp_service_cost where id = ?", Integer.class, id).intValue());
	}

	@Test
	public void extendedCostByRegionAndByLevel() throws Exception {
		// Extended costs come in two kinds, keyed by province and city codes or by star level. For
		// the star-level kind a repeated sku is refused even with a different level.
		assertEquals(0, call("addServiceCostDetail.do", "sku", P + "E", "skuName", "x", "cost", "20", "province", "310000", "city", "310100").getIntValue("isOk"));
		assertEquals(0, call("addServiceCostDetailDj.do", "sku", P + "L", "skuName", "y", "cost", "30", "level", "3").getIntValue("isOk"));
		assertEquals("此sku号有重复，请重新输入", call("addServiceCostDetailDj.do", "sku", P + "L", "cost", "31", "level", "4").getString("msg"));
		// The id that delDelete needs comes from the search row, not from SQL.
		JSONObject row = call("doSearchServiceCostExtendT.do", "sku", P + "E").getJSONObject("result").getJSONArray("list").getJSONObject(0);
		assertEquals("310100", row.getString("city"));
		assertEquals(0, call("delServiceCostExtend.do", "id", row.getString("id"), "isDel", "1").getIntValue("isOk"));
		assertEquals(1, db.queryForObject("select is_del from ssp_service_cost_extend where sku = ?", Integer.class, P + "E").intValue());
	}

	@Test
	public void costSheetImportStopsAtTheFirstBadRowAndItsExportReimports() throws Exception {
		String[] head = { "SKU", "门店类型", "城市等级", "门店星级", "服务费用" };
		// S1 is valid, S2 has star 7 and S3 is valid again. The import answers isOk 1, and only
		// one P+"S" row is stored, so S1 was written before the bad row stopped the import and S3
		// never ran.
		JSONObject bad = upload("doImportQuickStarOrderExcelCostSyn.do", head, new String[] { P + "S1", "TYREPLUS", "1", "3", "11" },
				new String[] { P + "S2", "MCR", "2", "7", "12" }, new String[] { P + "S3", "MCR", "2", "2", "13" });
		assertEquals(1, bad.getIntValue("isOk"));
		assertTrue(bad.getString("msg"), bad.getString("msg").startsWith("店铺星级发生错误"));
		assertEquals(1, db.queryForObject("select count(*) from ssp_service_cost where sku like ?", Integer.class, P + "S%").intValue());

		// Added through the form with no star or store type. The export filtered on P+"S" still
		// holds only the header and S1.
		call("addServiceCost.do", "sku", P + "S0", "cityLevel", "1", "cost", "9");
		List<String[]> sheet = download("downloadCostSyn.do", "sku", P + "S");
		assertEquals(2, sheet.size());
		assertEquals("[" + P + "S1, TYREPLUS, 1, 3, 11.00]", java.util.Arrays.toString(sheet.get(1)));
		// Changing the fee cell and re-uploading updates the existing S1 row to 15 rather than
		// refusing it as a duplicate.
		sheet.get(1)[4] = "15";
		assertEquals(0, upload("doImportQuickStarOrderExcelCostSyn.do", sheet.toArray(new String[0][])).getIntValue("isOk"));
		assertEquals(15, db.queryForObject("select cost from ssp_service_cost where sku = ?", Double.class, P + "S1"), 0.001);
	}

	@Test
	public void costRulesAreReorderedEnabledAndDisabled() throws Exception {
		page("toRuleCostPage.do", "cost/rule2");
		String sort = "select sort from ssp_service_cost_rule where rule_code = ?";
		// S001, S002 and S003 are seeded rules shared with other runs, so their original sorts are
		// saved before the test changes them.
		int s1 = db.queryForObject(sort, Integer.class, "S001"), s2 = db.queryForObject(sort, Integer.class, "S002");
		try {
			// sortList is comma-separated code#sort pairs; this swaps the two rules' sort values.
			call("toRuleCostUpdatePage.do", "sortList", "S001#" + s2 + ",S002#" + s1);
			// This expects the rule list ordered by sort with sorts counting from 1. After the
			// swap S002 holds s1, so with s1 = 1 it sits at index 0.
			assertEquals("S002", call("doSearchServiceCostRule.do").getJSONArray("result").getJSONObject(s1 - 1).getString("ruleCode"));
			assertEquals(0, call("toServiceCostClosePage.do", "ruleCode", "S003").getIntValue("isOk"));
			assertEquals(0, db.queryForObject("select status from ssp_service_cost_rule where rule_code = 'S003'", Integer.class).intValue());
			// An unknown rule code, here the prefix, is refused with isOk 1.
			assertEquals(1, call("toServiceCostClosePage.do", "ruleCode", P).getIntValue("isOk"));
		} finally {
			// Runs even when an assertion fails, putting back the original order and reopening
			// S003 so the seeded state is left as found.
			call("toRuleCostUpdatePage.do", "sortList", "S001#" + s1 + ",S002#" + s2);
			call("toServiceCostStartPage.do", "ruleCode", "S003");
		}
		assertEquals(1, db.queryForObject("select status from ssp_service_cost_rule where rule_code = 'S003'", Integer.class).intValue());
	}

	@Test
	public void rateSheetImportIsAllOrNothingAndReimportsItsExport() throws Exception {
		page("toServiceCostJobPage.do", "costJob/serviceCostJob");
		String[] head = { "门店类型", "品牌", "规格", "商品编码", "普通服务费", "特殊服务费", "门店星级", "城市等级", "服务费率" };
		String[] good = { "TYREPLUS", P + "牌", "16", "", "50", "80", "3", "1", "110%" };
		// The second row has star 6. Unlike the cost import, nothing from the sheet is kept: no
		// row of the brand exists afterwards, although the first row was valid.
		JSONObject bad = upload("doImportQuickStarOrderExcelCostJob.do", head, good, new String[] { "TYREPLUS", P + "牌", "17", "", "50", "80", "6", "1", "1" });
		assertTrue(bad.getString("msg"), bad.getString("msg").startsWith("店铺星级发生错误"));
		assertEquals(0, db.queryForObject("select count(*) from ssp_service_cost_job where beand = ?", Integer.class, P + "牌").intValue());

		assertEquals(0, upload("doImportQuickStarOrderExcelCostJob.do", head, good, new String[] { "MCR", "", "", P + "R", "40", "", "2", "2", "90" }).getIntValue("isOk"));
		JSONObject row = call("doSearchServiceCostJob.do", "beand", P + "牌").getJSONObject("result").getJSONArray("list").getJSONObject(0);
		// The rate "110%" is stored as the weight 1.1.
		assertEquals("1.1", row.getString("weight"));
		List<String[]> sheet = download("downloadRate.do", "beand", P + "牌");
		// The export writes fees with two decimals, the weight as a percent again, and the empty
		// product code as an empty cell.
		assertEquals("[TYREPLUS, " + P + "牌, 16, , 50.00, 80.00, 3, 1, 110%]", java.util.Arrays.toString(sheet.get(1)));
		assertEquals(0, upload("doImportQuickStarOrderExcelCostJob.do", sheet.toArray(new String[0][])).getIntValue("isOk"));
		// The re-uploaded export holds only the brand row, so the MCR row keyed by P+"R" is gone.
		assertEquals("the import replaces the table", 0, db.queryForObject("select count(*) from ssp_service_cost_job where sku = ?", Integer.class, P + "R").intValue());
		// a sheet the table cannot take (a fee beyond its column) keeps the stored rows
		assertEquals(1, upload("doImportQuickStarOrderExcelCostJob.do", head, new String[] { "MCR", "", "", P + "R", "1000000000000", "", "2", "2", "90" }).getIntValue("isOk"));
		// The one row counted is the brand row from the re-imported export.
		assertEquals(1, db.queryForObject("select count(*) from ssp_service_cost_job where beand = ?", Integer.class, P + "牌").intValue());

		// the older SKU import refuses a SKU the rate table holds
		String[] old = { "SKU", "城市等级", "门店星级", "", "服务费用" };
		// Inserted straight into the rate table so that the older import meets a SKU it already
		// holds.
		db.update("insert into ssp_service_cost_job (sku, basic, level, city_level, weight, is_del) values (?, 1, 1, 1, '1', 0)", P + "O");
		assertTrue(upload("doImportQuickStarOrderExcelJob.do", old, new String[] { P + "O", "1", "3", "", "45" }).getString("msg").contains("导入的sku已重复"));
	}

	@Test
	public void storesAreAddedEditedListedAndDeleted() throws Exception {
		page("toStorePage.do", "store/store");
		page("toAddStorePage.do", "store/addStore");
		assertEquals(0, call("addStore.do", "storeCode", P + "A", "storeName", "甲店", "level", "3", "quantity", "5", "isInvoice", "1", "isService", "1").getIntValue("isOk"));
		int id = db.queryForObject("select id from ssp_store where store_code = ?", Integer.class, P + "A");
		page("toEditStorePage.do?id=" + id, "store/editStore");
		assertEquals(0, call("updateStore.do", "id", "" + id, "storeName", "甲店改", "level", "4", "quantity", "9").getIntValue("isOk"));
		JSONObject row = call("doSearchStore.do", "code", P + "A").getJSONObject("result").getJSONArray("list").getJSONObject(0);
		assertEquals("甲店改", row.getString("storeName"));
		assertEquals(9, row.getIntValue("quantity"));
		// Expects exactly one area under parent 310000 in the seeded area data.
		assertEquals(1, call("doSearchArea.do", "parentId", "310000").getJSONArray("result").size());
		// Unlike the cost deletes, this one removes the row itself.
		assertEquals(0, call("delStore.do", "id", "" + id).getIntValue("isOk"));
		assertEquals(0, db.queryForObject("select count(*) from ssp_store where id = ?", Integer.class, id).intValue());
	}

	@Test
	public void starCapacityAndInvoiceImportChecksEveryRow() throws Exception {
		// Inserted with no star, capacity or invoice flag. The export shows these as blanks, 0, 0
		// and N.
		db.update("insert into ssp_store (store_code, store_name, status) values (?, '乙店', 1)", P + "B");
		List<String[]> sheet = download("downloadNumAndLevel.do", "code", P + "B");
		assertEquals("[" + P + "B, 乙店, , , , 0, 0, N, N]", java.util.Arrays.toString(sheet.get(1)));
		// The header is taken from the export, so the uploaded columns match what the importer
		// expects.
		String[] head = sheet.get(0);
		// Each entry is a star, a default daily capacity, a self-invoice flag and the message
		// prefix expected when that value is refused.
		String[][] wrong = { { "6", "2", "Y", "门店星级发生错误" }, { "5", "0", "Y", "默认接单量发生错误" }, { "5", "2", "X", "是否自开票发生错误" } };
		for (String[] w : wrong) {
			String[] row = { P + "B", "", "", "", "", w[0], w[1], w[2], "N" };
			assertTrue(w[3], upload("doImportQuickStarOrderExcelNumAndLevel.do", head, row).getString("msg").startsWith(w[3]));
		}
		// An unknown store code is refused as well; this row also has eight cells instead of nine.
		assertTrue(upload("doImportQuickStarOrderExcelNumAndLevel.do", head, new String[] { P + "X", "", "", "", "", "3", "2", "Y" })
				.getString("msg").startsWith("门店编码发生错误"));
		// After every refused upload the level is still null, read as 0 through ifnull, so no
		// refused sheet wrote anything.
		assertEquals(0, db.queryForObject("select ifnull(level, 0) from ssp_store where store_code = ?", Integer.class, P + "B").intValue());

		assertEquals(0, upload("doImportQuickStarOrderExcelNumAndLevel.do", head, new String[] { P + "B", "", "", "", "", "5", "7", "Y", "N" }).getIntValue("isOk"));
		// Star 5, capacity 7 and flag Y are stored as 5, 7 and is_invoice 1. The row map keeps the
		// select's column order.
		assertEquals("[5, 7, 1]", db.queryForList("select level, quantity, is_invoice from ssp_store where store_code = ?", P + "B").get(0).values().toString());
	}

	@Test
	public void closedDaysAreAddedOnceListedAndDeleted() throws Exception {
		db.update("insert into ssp_store (store_code, store_name, status) values (?, '丙店', 1)", P + "C");
		// The store code travels in the parameter named cost on both the page and its search
		// route.
		page("storeCloseDate.do?cost=" + P + "C", "store/storeCloseDate");
		assertEquals(0, call("insertStoreCloseTimeT.do", "storeCode", P + "C", "sadate", "2030-01-05").getIntValue("isOk"));
		assertEquals(0, call("insertStoreCloseTimeT.do", "storeCode", P + "C", "sadate", "2030-01-06").getIntValue("isOk"));
		// The same store and day a second time is refused with a message rather than stored twice.
		assertEquals("时间已存在，不可重复添加", call("insertStoreCloseTimeT.do", "storeCode", P + "C", "sadate", "2030-01-05").getString("msg"));
		assertEquals(2, call("doStoreCloseDateTime.do", "cost", P + "C", "cur_page", "1", "page_size", "10").getJSONObject("result").getIntValue("totalCount"));
		// Deletes by store code and date, so only that one closed day goes.
		assertEquals(0, call("delStoreClose.do", "storeCode", P + "C", "date", "2030-01-06").getIntValue("isOk"));
		assertEquals(1, db.queryForObject("select count(*) from ssp_store_close where store_code = ?", Integer.class, P + "C").intValue());
	}
}
