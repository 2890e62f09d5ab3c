/*
 * Builds a single-sheet .xls workbook in memory from a title, column names and rows of values,
 * writes it to disk and returns the File. The title goes in row 0, merged across all columns when
 * there is more than one, the column names in row 1, and data from row 2 on. outputDir uses the
 * web app's retailReturnTemp folder when a Spring web context with a servlet context is present,
 * and otherwise the JVM temp directory. Each export call creates and closes its own workbook, so
 * one instance can be exported more than once.
 */
package com.telrivia.qw.store.po.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

/**
 * 后台任务导出Excel文件：第一行为标题（合并各列），第二行为列名，其后为数据。
 * 文件写到 web 根目录的 retailReturnTemp/（可经 /page/downloadErrorInfo?fileName= 下载），
 * 不在 web 应用中运行时写到系统临时目录。
 */
public class ExportExcel {

	private static final Logger logger = Logger.getLogger(ExportExcel.class);

	/**
	 * Used both as the sheet name and as the file name prefix, so it has to be valid for POI sheet
	 * names and for the file system.
	 */
	private final String title;

	private final String[] rowName;

	private final List<Object[]> dataList;

	public ExportExcel(String title, String[] rowName, List<Object[]> dataList) {
		this.title = title;
		this.rowName = rowName;
		this.dataList = dataList;
	}

	/**
	 * 生成 标题_yyyyMMddHHmmss.xls，返回写出的文件
	 */
	public File export() throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		try {
			Sheet sheet = workbook.createSheet(title);
			sheet.createRow(0).createCell(0).setCellValue(title);
			if (rowName.length > 1) {
				// With 3 column names the merge covers columns 0 to 2 of row 0. It is skipped when
				// there are one or zero column names.
				sheet.addMergedRegion(new CellRangeAddress(0, 0, 0, rowName.length - 1));
			}
			Row header = sheet.createRow(1);
			for (int i = 0; i < rowName.length; i++) {
				header.createCell(i).setCellValue(rowName[i]);
			}
			for (int r = 0; r < dataList.size(); r++) {
				Row row = sheet.createRow(r + 2);
				Object[] values = dataList.get(r);
				// Each data row writes only as many cells as it has values, whether that is fewer
				// or more than rowName.
				for (int i = 0; i < values.length; i++) {
					Object value = values[i];
					// Numbers become numeric cells holding their double value. Any other value
					// becomes its toString text, and null becomes an empty string.
					if (value instanceof Number) {
						row.createCell(i).setCellValue(((Number) value).doubleValue());
					} else {
						row.createCell(i).setCellValue(value == null ? "" : value.toString());
					}
				}
			}
			// The timestamp has one-second resolution, so a second export with the same title in
			// the same second writes to the same path.
			File file = new File(outputDir(), title + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".xls");
			// The stream is closed in finally so the file handle is released even if write fails;
			// the outer finally then closes the workbook.
			OutputStream out = new FileOutputStream(file);
			try {
				workbook.write(out);
			} finally {
				out.close();
			}
			logger.info("excel exported: " + file.getAbsolutePath());
			return file;
		} finally {
			workbook.close();
		}
	}

	private static File outputDir() {
		WebApplicationContext context = ContextLoader.getCurrentWebApplicationContext();
		// Either a missing context or a null real path leads to the temp-directory fallback below.
		String root = context == null || context.getServletContext() == null ? null
				: context.getServletContext().getRealPath("/");
		File dir = root == null ? new File(System.getProperty("java.io.tmpdir"))
				: new File(root, "retailReturnTemp");
		if (!dir.exists()) {
			// The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
			// in export fails with an IOException.
			dir.mkdirs();
		}
		return dir;
	}
}
