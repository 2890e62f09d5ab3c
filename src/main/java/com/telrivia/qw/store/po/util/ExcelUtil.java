/*
 * Builds an in-memory .xls workbook from a list of maps, using the first map only for the sheet
 * name and each later map as one data row.
 */
package com.telrivia.qw.store.po.util;

import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 由 map 列表生成 .xls 工作簿
 */
public class ExcelUtil {

	/**
	 * list 第一项只放工作表名（键 sheetName），其后每项一行，按 keys 的顺序取值；第一行为 columnNames
	 */
	public static Workbook createWorkBook(List<Map<String, Object>> list, String[] keys, String[] columnNames) {
		Workbook wb = new HSSFWorkbook();
		// An empty list, or a first map without sheetName, gives a default-named sheet that holds
		// only the header row.
		Object sheetName = list.isEmpty() ? null : list.get(0).get("sheetName");
		Sheet sheet = sheetName == null ? wb.createSheet() : wb.createSheet(sheetName.toString());
		Row header = sheet.createRow(0);
		for (int i = 0; i < columnNames.length; i++) {
			header.createCell(i).setCellValue(columnNames[i]);
		}
		// Starting at 1 skips the sheet-name map and keeps list index equal to sheet row, so item
		// 2 lands on row 2; a missing key or null value gives an empty cell.
		for (int r = 1; r < list.size(); r++) {
			Row row = sheet.createRow(r);
			Map<String, Object> values = list.get(r);
			for (int i = 0; i < keys.length; i++) {
				Object value = values.get(keys[i]);
				row.createCell(i).setCellValue(value == null ? "" : value.toString());
			}
		}
		return wb;
	}
}
