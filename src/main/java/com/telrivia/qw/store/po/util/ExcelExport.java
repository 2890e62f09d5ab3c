/*
 * Builds Excel workbooks from lists of rows, either on a new sheet with an optional title row or
 * on an existing template sheet from a given row. Each row is a map or a list, and every value is
 * written as its toString text, with null as an empty string. createWorkbook picks the file format
 * that both export methods use.
 */
package com.telrivia.qw.store.po.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExcelExport {
	
    public static final String W2003 = "2003";
    
    public static final String W2007 = "2007";
    
    public static final String XLS = "xls";
    
    public static final String XLSX = "xlsx";
    
    /**
     * 创建工作簿
     * @param version
     * @return
     */
	public static Workbook createWorkbook(String version){
		// Only "2003" or "xls", in any case, gives the older HSSF .xls format; every other value,
		// including null, gives an XSSF .xlsx workbook.
		if(W2003.equalsIgnoreCase(version)||XLS.equalsIgnoreCase(version)){
			return new HSSFWorkbook();
		}else if(W2007.equalsIgnoreCase(version)||XLSX.equalsIgnoreCase(version)){
			return new XSSFWorkbook();
		}else{
			return new XSSFWorkbook();
		}
	}
	
	/**
	 * 简单导出
	 * @param titleList
	 * @param dataList
	 * @param version
	 * @return
	 */
	 public static Workbook exportSimpleExcelByMap(List<String> titleList,List<Map<String,Object>> dataList,String version){
	    	// Data rows follow the title row at index 0, or start at 0 without titles; null or
	    	// empty maps are skipped without leaving a blank row.
	    	int rowIndex=0;
	    	Workbook workbook=createWorkbook(version);
	    	Sheet sheet=workbook.createSheet();
	    	
	    	if(titleList!=null&&!titleList.isEmpty()){
		    	int cellIndex=0;
		    	Row row=sheet.createRow(rowIndex++);
		    	for(String title : titleList){
		    		row.createCell(cellIndex++).setCellValue(title==null?"":title);
		    	}
	    	}
	    	if(dataList!=null&&!dataList.isEmpty()){
	    		int cellIndex=0;
	    		for(Map<String,Object> map : dataList){
	    			if(map!=null&&!map.isEmpty()){
	    				cellIndex=0;
	    				Row row=sheet.createRow(rowIndex++);
	    				// Column order is the iteration order of map.values(), so a LinkedHashMap
	    				// keeps insertion order while a HashMap gives no fixed order; keys are
	    				// never matched to titles.
	    				Iterator<Object> it = map.values().iterator();
	    				while(it.hasNext()){
	    					Object value=it.next();
	    					row.createCell(cellIndex++).setCellValue(value==null?"":value.toString());
	    				}
	    			}
	    		}
	    	}
	    	return workbook;
	    }
	    
	    /**
	     * 简单导出 
	     * @param titleList
	     * @param dataList
	     * @param version
	     * @return
	     */
	    public static Workbook exportSimpleExcelByObject(List<String> titleList,List<List<Object>> dataList,String version){
	    	int rowIndex=0;
	    	Workbook workbook=createWorkbook(version);
	    	Sheet sheet=workbook.createSheet();
	    	
	    	if(titleList!=null&&!titleList.isEmpty()){
		    	int cellIndex=0;
		    	Row row=sheet.createRow(rowIndex++);
		    	for(String title : titleList){
		    		row.createCell(cellIndex++).setCellValue(title==null?"":title);
		    	}
	    	}
	    	if(dataList!=null&&!dataList.isEmpty()){
	    		int cellIndex=0;
	    		for(List<Object> objList : dataList){
	    			if(objList!=null&&!objList.isEmpty()){
	    				cellIndex=0;
	    				Row row=sheet.createRow(rowIndex++);
	    				for(Object obj : objList){
	    					row.createCell(cellIndex++).setCellValue(obj==null?"":obj.toString());
	    				}
	    			}
	    		}
	    	}
	    	return workbook;
	    }
	    
	    /**
	     * 根据模板文件填充数据
	     * @param sheet
	     * @param dataList
	     * @param rowIndex 数据填充行起始index
	     */
	    public static void fillTemplateSheetByMap(Sheet sheet,List<Map<String,Object>> dataList,int rowIndex){
	    	// Writes onto existing rows and cells where present, keeping their formatting, and
	    	// creates missing ones; a negative start row or empty data does nothing.
	    	if(dataList==null||dataList.isEmpty()||rowIndex<0){
    			return;
	    	}
	    	
    		int cellIndex=0;
    		for(Map<String,Object> map : dataList){
    			if(map!=null&&!map.isEmpty()){
    				cellIndex=0;
    				Row row=sheet.getRow(rowIndex);
    				if(row==null){
    					row=sheet.createRow(rowIndex);
    				}
    				Iterator<Object> it = map.values().iterator();
    				while(it.hasNext()){
    					Object value=it.next();
    					Cell cell=row.getCell(cellIndex);
    					if(cell==null){
    						cell=row.createCell(cellIndex);
    					}
    					cell.setCellValue(value==null?"":value.toString());
    					cellIndex++;
    				}
    				// Only non-empty maps advance the row, so skipped entries leave no gap.
    				rowIndex++;
    			}
    		}
	    }
	    
	    /**
	     * 根据模板文件填充数据
	     * @param sheet
	     * @param dataList
	     * @param rowIndex 数据填充行起始index
	     */
	    public static void fillTemplateSheetByObject(Sheet sheet,List<List<Object>> dataList,int rowIndex){
	    	// Works like fillTemplateSheetByMap, with each inner list's order giving the columns.
	    	if(dataList==null||dataList.isEmpty()||rowIndex<0){
    			return;
	    	}
			int cellIndex=0;
			for(List<Object> objList : dataList){
				if(objList!=null&&!objList.isEmpty()){
					cellIndex=0;
					Row row=sheet.getRow(rowIndex);
					if(row==null){
						row=sheet.createRow(rowIndex);
					}
					for(Object obj : objList){
						Cell cell=row.getCell(cellIndex);
						if(cell==null){
							cell=row.createCell(cellIndex);
						}
						cell.setCellValue(obj==null?"":obj.toString());
						cellIndex++;
					}
					rowIndex++;
				}
			}
	    }
}
