/*
 * Reads uploaded spreadsheets into rows of text and writes lists of strings out as spreadsheet
 * downloads. Import goes through resolveExcelFile, which turns each cell into text with cellText.
 * Export builds a workbook, either .xls through createWorkBookList or .xlsx streamed with
 * SXSSFWorkbook. It fills the workbook with the shared fill routine and hands it to download,
 * which sets the response headers, writes the bytes and closes the workbook in a finally block.
 */
package com.telrivia.qw.store.po.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.springframework.web.multipart.MultipartFile;

/**
 * Excel 导入解析与导出下载（Apache POI）
 */
public class ExcelUtils {

	private static final String XLS_TYPE = "application/vnd.ms-excel;charset=utf-8";

	private static final String XLSX_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;charset=utf-8";

	/**
	 * 读取上传的 .xls 或 .xlsx 第一个工作表：跳过第一行（列名）与整行为空的行，每行一个数组，
	 * 长度为列名行与该行列数中的较大者；空单元格为null，其它单元格为文本：
	 * 整数不带小数点（3 而不是 3.0），小数不用科学计数法，日期为 yyyy-MM-dd HH:mm:ss，公式取计算结果。
	 */
	public static List<Object[]> resolveExcelFile(MultipartFile file) throws IOException {
		List<Object[]> rows = new ArrayList<Object[]>();
		InputStream in = file.getInputStream();
		try {
			Workbook workbook = WorkbookFactory.create(in);
			try {
				Sheet sheet = workbook.getSheetAt(0);
				Row header = sheet.getRow(sheet.getFirstRowNum());
				// getLastCellNum is one past the last cell index, or -1 for a row without cells,
				// hence the clamp to 0.
				int width = header == null ? 0 : Math.max(header.getLastCellNum(), 0);
				for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
					Row row = sheet.getRow(r);
					if (row == null) {
						continue;
					}
					// The wider of header and row sets the length: a 5-column header and a row
					// with a cell at index 6 give an array of 7.
					Object[] values = new Object[Math.max(width, row.getLastCellNum())];
					boolean blank = true;
					for (int c = 0; c < values.length; c++) {
						values[c] = cellText(row.getCell(c));
						// A row of only spaces counts as blank and is skipped, so a row's position
						// in the list need not match its sheet row number.
						if (values[c] != null && !values[c].toString().trim().isEmpty()) {
							blank = false;
						}
					}
					if (!blank) {
						rows.add(values);
					}
				}
			} finally {
				workbook.close();
			}
		} finally {
			in.close();
		}
		return rows;
	}

	private static String cellText(Cell cell) {
		if (cell == null) {
			return null;
		}
		// For a formula the cached result type is used, so the last computed value is read without
		// re-evaluating.
		CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
		switch (type) {
		case STRING:
			return cell.getStringCellValue();
		case NUMERIC:
			if (DateUtil.isCellDateFormatted(cell)) {
				// A new SimpleDateFormat is made per call, since instances keep mutable state that
				// a shared one would mix up across threads.
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cell.getDateCellValue());
			}
			// stripTrailingZeros drops the .0 and toPlainString avoids exponent form: 3.0 gives
			// "3", 1.5E10 gives "15000000000", and 0.10 gives "0.1".
			return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
		case BOOLEAN:
			return String.valueOf(cell.getBooleanCellValue());
		default:
			return null;
		}
	}

	/**
	 * 下载 .xls：文件名为 前缀yyyyMMddHHmmss.xls，第一行为列名
	 */
	public static void downloadExcelfile(String prefix, String sheetName, List<List<String>> data, String[] headers,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		new ExcelUtils().createWorkBookList(workbook, 0, sheetName, headers, data);
		download(workbook, prefix + timestamp() + ".xls", XLS_TYPE, response);
	}

	/**
	 * 下载 .xlsx（流式写出，适合大量数据）：文件名为 前缀yyyyMMddHHmmss.xlsx，第一行为列名
	 */
	public static void downloadExcelfileNew(String prefix, String sheetName, List<List<String>> data, String[] headers,
			HttpServletRequest request, HttpServletResponse response) throws IOException {
		SXSSFWorkbook workbook = new SXSSFWorkbook();
		fill(workbook.createSheet(sheetName), headers, data, null);
		download(workbook, prefix + timestamp() + ".xlsx", XLSX_TYPE, response);
	}

	/**
	 * 同 downloadExcelfileNew，但单元格设为文本格式，核销码等长数字在Excel中编辑后仍按文本导回
	 */
	public static void downloadExcelfileValidationCode(String prefix, String sheetName, List<List<String>> data,
			String[] headers, HttpServletRequest request, HttpServletResponse response) throws IOException {
		SXSSFWorkbook workbook = new SXSSFWorkbook();
		CellStyle text = workbook.createCellStyle();
		// "@" is the text format; only data cells get it, and the header row keeps the default.
		text.setDataFormat(workbook.createDataFormat().getFormat("@"));
		fill(workbook.createSheet(sheetName), headers, data, text);
		download(workbook, prefix + timestamp() + ".xlsx", XLSX_TYPE, response);
	}

	/**
	 * 在工作簿的第 sheetIndex 个位置建工作表 sheetName，第一行为列名，其后为数据
	 */
	public void createWorkBookList(HSSFWorkbook workbook, int sheetIndex, String sheetName, String[] headers,
			List<List<String>> data) {
		Sheet sheet = workbook.createSheet(sheetName);
		workbook.setSheetOrder(sheetName, sheetIndex);
		fill(sheet, headers, data, null);
	}

	private static void fill(Sheet sheet, String[] headers, List<List<String>> data, CellStyle style) {
		Row header = sheet.createRow(0);
		for (int i = 0; i < headers.length; i++) {
			header.createCell(i).setCellValue(headers[i]);
		}
		for (int r = 0; r < data.size(); r++) {
			// Data row r goes to sheet row r + 1, below the header; rows may differ in length, and
			// null values become empty strings.
			Row row = sheet.createRow(r + 1);
			List<String> values = data.get(r);
			for (int i = 0; i < values.size(); i++) {
				Cell cell = row.createCell(i);
				if (style != null) {
					cell.setCellStyle(style);
				}
				cell.setCellValue(values.get(i) == null ? "" : values.get(i));
			}
		}
	}

	private static void download(Workbook workbook, String fileName, String contentType, HttpServletResponse response)
			throws IOException {
		try {
			// reset clears anything already buffered or set on the response, and throws
			// IllegalStateException if the response was already committed.
			response.reset();
			response.setContentType(contentType);
			response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName, "UTF-8"));
			OutputStream out = response.getOutputStream();
			workbook.write(out);
			out.flush();
		} finally {
			// dispose deletes the temporary files that SXSSFWorkbook spills rows to; it runs even
			// when writing fails.
			if (workbook instanceof SXSSFWorkbook) {
				((SXSSFWorkbook) workbook).dispose();
			}
			workbook.close();
		}
	}

	private static String timestamp() {
		// Second resolution: two downloads with the same prefix in the same second get the same
		// name, such as report followed by 14 digits.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
