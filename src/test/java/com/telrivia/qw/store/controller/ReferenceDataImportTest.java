/*
 * Tests the city-level and settlement-organisation screens by round trip: download an Excel
 * export, edit it in memory with POI through edit, upload it as multipart, and check the area and
 * ssp_settle_org rows with SQL. A bad file must change nothing, and a non-Excel file is refused.
 * It reuses the json and page helpers of ActionLogPagesTest and stores its login cookie in that
 * class's static user field. BASE gives each run its own block of area ids and org codes, and
 * clean removes them after each test.
 */
package com.telrivia.qw.store.controller;

import static com.telrivia.qw.store.controller.ActionLogPagesTest.json;
import static com.telrivia.qw.store.controller.ActionLogPagesTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.sql.DataSource;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.po.SettleOrg;

/**
 * City levels and settlement organisations: Excel export, the exported file edited and
 * imported again, and a bad file that changes nothing.
 */
public class ReferenceDataImportTest {

	static MockMvc mvc;
	static JdbcTemplate db;
	/**
	 * A multiple of 10, so each run owns ids BASE to BASE + 9, e.g. a remainder of 1234 gives
	 * 9912340.
	 */
	static final int BASE = 9900000 + (int) (System.nanoTime() % 9000) * 10;
	/**
	 * ORG is BASE / 10, e.g. 991234, so org codes ORG + "1" and so on share one prefix for cleanup
	 * and searches.
	 */
	static final String PROVINCE = "T11省" + BASE, ORG = String.valueOf(BASE / 10);

	@BeforeClass
	public static void start() throws Exception {
		WebApp app = WebApp.admin();
		mvc = app.mvc;
		db = new JdbcTemplate(app.root.getBean("dataSource", DataSource.class));
		// The cookie is stored in ActionLogPagesTest.user; upload sends it explicitly.
		ActionLogPagesTest.user = WebApp.admin().login("admin", "admin123");
	}

	@After
	public void clean() {
		// Areas use ids BASE to BASE + 9; organisations use codes that start with ORG.
		db.update("delete from area where area_id between ? and ?", BASE, BASE + 9);
		db.update("delete from ssp_settle_org where org_code like ?", ORG + "%");
	}

	/** The workbook with the given cells (row, column, text) replaced. */
	static byte[] edit(byte[] file, Object... cells) throws Exception {
		// With a null file, a new xlsx workbook with one new sheet is made; otherwise the first
		// sheet of the given file is edited.
		Workbook workbook = file == null ? new XSSFWorkbook() : WorkbookFactory.create(new ByteArrayInputStream(file));
		Sheet sheet = file == null ? workbook.createSheet() : workbook.getSheetAt(0);
		// Cells come in triples, e.g. edit(f, 1, 3, "x") puts x in row 1, column 3; missing rows
		// are created.
		for (int i = 0; i < cells.length; i += 3) {
			Row row = sheet.getRow((Integer) cells[i]) == null ? sheet.createRow((Integer) cells[i]) : sheet.getRow((Integer) cells[i]);
			// An existing cell is removed and recreated so it always ends up holding a string.
			if (row.getCell((Integer) cells[i + 1]) != null) {
				row.removeCell(row.getCell((Integer) cells[i + 1]));
			}
			row.createCell((Integer) cells[i + 1]).setCellValue((String) cells[i + 2]);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		return out.toByteArray();
	}

	static JSONObject upload(String route, String name, byte[] file) throws Exception {
		// The file part is named infoExcel and keeps the given filename, with no content type.
		return JSON.parseObject(mvc.perform(multipart("/mvc" + route).file(new MockMultipartFile("infoExcel", name, null, file))
				.servletPath("/mvc").cookie(ActionLogPagesTest.user)).andReturn().getResponse().getContentAsString());
	}

	private String city(int code) {
		// Returns full name and city level as "name/level", e.g. "T11市1/1".
		return db.queryForObject("select concat(area_cname_full, '/', city_level) from area where area_id = ?", String.class, code);
	}

	@Test
	public void cityLevelsExportEditAndReimportAllOrNothing() throws Exception {
		// A province row (level 2) and two cities under it (level 3, city level 1).
		db.update("insert into area (area_id, parent_id, area_code, area_name, area_cname_full, level) values (?, 0, ?, ?, ?, 2)", BASE, BASE, PROVINCE, PROVINCE);
		for (int i = 1; i <= 2; i++) {
			db.update("insert into area (area_id, parent_id, area_code, area_name, area_cname_full, level, city_level) values (?, ?, ?, ?, ?, 3, 1)",
					BASE + i, BASE, BASE + i, "T11市" + i, "T11市" + i);
		}
		assertEquals(2, json(mvc, "/page/doAreaList.do", "provinceName", PROVINCE, "salesModel", "1").getJSONObject("result").getIntValue("totalCount"));

		byte[] exported = mvc.perform(page("/page/downloadCommon.do", "provinceName", PROVINCE)).andReturn().getResponse().getContentAsByteArray();
		// Rows 1 and 2 get an alias in column 3 and a new level in column 4.
		byte[] edited = edit(exported, 1, 3, "别名一", 1, 4, "2", 2, 3, "别名二", 2, 4, "3");
		// Row 1's level becomes 5, and row 2's id becomes BASE + 3, which has no area row.
		byte[] bad = edit(edited, 1, 4, "5", 2, 0, String.valueOf(BASE + 3));

		JSONObject refused = upload("/page/doImportQuickStarOrderExcelCommon.do", "bad.xls", bad);
		assertEquals(1, refused.getIntValue("isOk"));
		// The refusal names the unknown id, and city 1 keeps its original name and level.
		assertTrue(refused.getString("msg"), refused.getString("msg").contains(String.valueOf(BASE + 3)));
		assertEquals("T11市1/1", city(BASE + 1));
		// A .txt upload is refused.
		assertEquals(1, upload("/page/doImportQuickStarOrderExcelCommon.do", "notes.txt", "x".getBytes()).getIntValue("isOk"));

		assertEquals(0, upload("/page/doImportQuickStarOrderExcelCommon.do", "edited.xls", edited).getIntValue("isOk"));
		assertEquals("别名一/2", city(BASE + 1));
		assertEquals("别名二/3", city(BASE + 2));

		// The single-city update sets level and alias; an unknown id is refused.
		assertEquals(0, json(mvc, "/page/updateServiceCostCityLevel.do", "id", String.valueOf(BASE + 1), "cityLevel", "4", "areaNameAlias", "别名").getIntValue("isOk"));
		assertEquals("别名/4", city(BASE + 1));
		assertEquals(1, json(mvc, "/page/updateServiceCostCityLevel.do", "id", String.valueOf(BASE + 3), "cityLevel", "4").getIntValue("isOk"));
		mvc.perform(page("/page/toAreaLevelMod.do", "id", String.valueOf(BASE + 1))).andExpect(forwardedUrl("/WEB-INF/views/cost/editServiceCostCity.jsp"));
	}

	@Test
	public void settlementOrganisationsImportAsUpsertByCode() throws Exception {
		// Row 0 holds the headers, and rows 1 and 2 hold two organisations with codes ORG1 and
		// ORG2.
		byte[] first = edit(null, 0, 0, "区域", 0, 1, "结算机构编码", 0, 2, "结算机构名称", 0, 3, "客户税号", 0, 4, "客户地址、电话", 0, 5, "客户银行、账号",
				1, 0, "华东", 1, 1, ORG + "1", 1, 2, "机构一", 1, 3, "T1", 1, 4, "上海", 1, 5, "B1",
				2, 0, "华南", 2, 1, ORG + "2", 2, 2, "机构二", 2, 3, "T2", 2, 4, "广州", 2, 5, "B2");
		assertEquals(0, upload("/page/doImportQuickStarOrderExcelSettleOrg.do", "orgs.xlsx", first).getIntValue("isOk"));

		byte[] exported = mvc.perform(page("/page/downloadSettleOrg.do", "orgCode", ORG)).andReturn().getResponse().getContentAsByteArray();
		// Renames org 1 and adds org 3 in row 3 with empty tax, address and bank cells.
		byte[] edited = edit(exported, 1, 2, "机构一改", 3, 0, "华北", 3, 1, ORG + "3", 3, 2, "机构三", 3, 3, "", 3, 4, "", 3, 5, "");
		// Blanking org 2's name makes the file refused, and both names still match the
		// single-character pattern, so nothing changed.
		JSONObject refused = upload("/page/doImportQuickStarOrderExcelSettleOrg.do", "bad.xlsx", edit(edited, 2, 2, ""));
		assertEquals(1, refused.getIntValue("isOk"));
		assertEquals(2, db.queryForObject("select count(*) from ssp_settle_org where org_code like ? and org_name like '机构_'", Integer.class, ORG + "%").intValue());

		assertEquals(0, upload("/page/doImportQuickStarOrderExcelSettleOrg.do", "edited.xlsx", edited).getIntValue("isOk"));
		// Sorted by code: org 1 renamed, org 2 unchanged, org 3 added.
		assertEquals("机构一改,机构二,机构三", db.queryForObject("select group_concat(org_name order by org_code) from ssp_settle_org where org_code like ?", String.class, ORG + "%"));
		// Column 4 (address and phone) is stored as the address.
		assertEquals("上海", db.queryForObject("select address from ssp_settle_org where org_code = ?", String.class, ORG + "1"));

		assertEquals(0, json(mvc, "/page/updateSettleOrg.do", "id", ORG + "2", "orgName", "机构二改").getIntValue("isOk"));
		SettleOrg shown = (SettleOrg) mvc.perform(page("/page/editSettleOrg.do", "id", ORG + "2"))
				.andExpect(forwardedUrl("/WEB-INF/views/settleOrg/editSettleOrg.jsp")).andReturn().getModelAndView().getModel().get("settleOrg");
		assertEquals("机构二改", shown.getOrgName());
		// All three organisations with the ORG prefix are listed.
		assertEquals(3, json(mvc, "/page/doSettleOrgList.do", "orgCode", ORG).getJSONObject("result").getIntValue("totalCount"));
	}
}
