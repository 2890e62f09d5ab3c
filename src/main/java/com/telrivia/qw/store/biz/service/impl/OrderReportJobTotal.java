/*
 * Builds one monthly sales summary row from order report queries and replaces the stored row for
 * that month. work derives the current and previous month as yyyy-MM strings and passes them to
 * workByParam. workByParam guards the run with the ORDER_REPORT_TOTAL_JOB monitor status and
 * queries detail and total figures for five channel or brand slices. It turns each total into a
 * per-month average and writes the result through deleteTotal followed by
 * insertOrderReportTotalBean. getOrderReportVoBean supplies zero-filled beans for slices whose
 * query returns no row, and getOrderReportTotalBean copies the forty figures by position into the
 * bean that is inserted.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.OrderReportSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OrderReportTotalBean;
import com.telrivia.qw.store.po.OrderReportVoBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("orderReportJobTotal")
public class OrderReportJobTotal {

	Logger log = LoggerFactory.getLogger(OrderReportJobTotal.class);
	
	/**
	 * Serves every report read and the delete and insert of the total row; workByParam fetches it
	 * from the current web application context when injection left it null.
	 */
	@Autowired
	OrderReportSynMapper orderReportSynMapper;
	@Autowired
	ActionLogService actionLogService;
	
	@Autowired
	CommonConfig config;
	
	/**
	 * Holds the run status read and written under the code ORDER_REPORT_TOTAL_JOB; like the
	 * mapper, it is looked up from the web context if it is null.
	 */
	@Autowired
	JobMonitorService jobMonitorService;
	
	/**
	 * Always returns true; the boolean from workByParam, which is false when the monitor shows a
	 * run in progress, is dropped.
	 */
	public boolean work(){
		String currentMonth = getNowTime();
		String lastMonth = getLastMonth();
		workByParam(currentMonth,lastMonth);
		return true;
	}
	
	/**
	 * month must be a yyyy-MM string: characters 0 to 4 give the year and 5 to 7 the month number.
	 * A shorter or non-numeric string throws inside the try, so it is caught and logged, and the
	 * call still returns true. lastMonth is only handed to the mapper queries. The method returns
	 * false only when the monitor already shows status 0.
	 */
	public boolean workByParam(String month,String lastMonth){
		log.info("***OrderReportJob->work");
		try {
			// The delay is in milliseconds. An interrupt ends the run before the flag is touched.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			// Restores the interrupt status that catching InterruptedException cleared, so code
			// further up the thread can still see it.
			Thread.currentThread().interrupt();
			return true;
		}
		try{
			
			// The lookup assumes a current web application context exists when the job runs
			// outside normal injection.
			if(jobMonitorService==null){
				jobMonitorService=(JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if(orderReportSynMapper==null){
				orderReportSynMapper=(OrderReportSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("orderReportSynMapper");
			}
			
			// cnt is the divisor that turns each total amount into a monthly average.
			int cnt=1;
			String year = month.substring(0, 4);
			String monthStr="";
			monthStr=month.substring(5, 7);
			int monthInt=Integer.parseInt(month.substring(5, 7));
	        // nextMonth is the month after the given one. It is used only when monthInt is 1, so it
	        // is February of the given year.
	        String nextMonth=year + "-02";
	        // For month 05, cnt is 4, so a total amount of 1000 yields an average of 250. January
	        // would give 0, and dividing a double by 0 gives Infinity, which new BigDecimal
	        // rejects, so cnt is forced to 1.
	        if(monthInt==1){
	        	cnt=1;
	        }else{
	        	cnt=monthInt-1;
	        }
			
			
			
			// Status 0 marks a run in progress. It is written just below and set back to 1 at the
			// end, so a second run started in between stops here with false.
			JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_REPORT_TOTAL_JOB");
			if ("0".equals(String.valueOf(jobMonitor.getStatus()))) { // job is already executing
				log.info("*************OrderReportJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
				return false;
			}
			jobMonitorService.updateStatusByJobMonitor("ORDER_REPORT_TOTAL_JOB", "0", "SSP_JOB");
			
			// This map keeps the original month. paramMap's "month" may later be replaced with
			// nextMonth, and the delete must still target the month being rebuilt.
			Map<String,Object> deleteParamMap=new HashMap<String,Object>();
			deleteParamMap.put("month",month);
			
			//京东统计
			Map<String,Object> paramMap = new HashMap<String,Object>();
			// paramMap is reused by all five slices; each block rewrites list, year, month and
			// lastMonth before its own queries.
			List<String> paramList = new ArrayList<String>();
			paramList.add("JD001");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// Only the first row of each result is used; a null or empty list leaves the
			// zero-filled default bean in place.
			List<OrderReportVoBean> detailList= orderReportSynMapper.selectReportDetail(paramMap);
			// In January only the total query uses nextMonth; the detail query above has already
			// run with the original month.
			if(monthInt==1){
				paramMap.put("month", nextMonth);
			}
			List<OrderReportVoBean> totalList= orderReportSynMapper.selectReportTotal(paramMap);
			//JD001--近30天销量
			OrderReportVoBean jD001Detail=getOrderReportVoBean();
			//JD001--年平均
			OrderReportVoBean jD001Total=getOrderReportVoBean();
			
			if(detailList!=null&&detailList.size()>0){
				jD001Detail=detailList.get(0);
			}
			if(totalList!=null&&totalList.size()>0){
				jD001Total=totalList.get(0);
			}
			DecimalFormat df = new DecimalFormat("0.00"); // 格式化小数
			
			
			//JD002--京东轮胎
			paramList = new ArrayList<String>();
			paramList.add("JD002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			// Resetting month is required because the January branch of the previous block left
			// nextMonth in the map, and the detail query must see the original month.
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			detailList= orderReportSynMapper.selectReportDetail(paramMap);
			if(monthInt==1){
				paramMap.put("month", nextMonth);
			}
			totalList= orderReportSynMapper.selectReportTotal(paramMap);
			
			//JD002--轮胎月销量
			OrderReportVoBean jD002Detail=getOrderReportVoBean();
			//JD002--轮胎年平均
			OrderReportVoBean jD002Total=getOrderReportVoBean();
			if(detailList!=null&&detailList.size()>0){
				jD002Detail = detailList.get(0);
			}
			if(totalList!=null&&totalList.size()>0){
				jD002Total = totalList.get(0);
			}
			
			//JD002--旗舰店
			paramList = new ArrayList<String>();
			paramList.add("JD002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// brand narrows the JD002 queries through the ForBrand mapper methods. The next block
			// overwrites this key, and it stays in the map after that.
			paramMap.put("brand", "TYRBFG");
			detailList= orderReportSynMapper.selectReportDetailForBrand(paramMap);
			if(monthInt==1){
				paramMap.put("month", nextMonth);
			}
			totalList= orderReportSynMapper.selectReportTotalForBrand(paramMap);
			
			//JD002--轮胎旗舰店月销量
			OrderReportVoBean jD002DetailBFG=getOrderReportVoBean();
			//JD002--轮胎旗舰店年平均
			OrderReportVoBean jD002TotalBFG=getOrderReportVoBean();
			if(detailList!=null&&detailList.size()>0){
				jD002DetailBFG = detailList.get(0);
			}
			if(totalList!=null&&totalList.size()>0){
				jD002TotalBFG = totalList.get(0);
			}
			
			//JD002--米其林
			paramList = new ArrayList<String>();
			paramList.add("JD002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			paramMap.put("brand", "TYRMICHELIN");
			detailList= orderReportSynMapper.selectReportDetailForBrand(paramMap);
			if(monthInt==1){
				paramMap.put("month", nextMonth);
			}
			totalList= orderReportSynMapper.selectReportTotalForBrand(paramMap);
			
			//JD002--米其林月销量
			OrderReportVoBean jD002DetailMi=getOrderReportVoBean();
			//JD002--米其林年平均
			OrderReportVoBean jD002TotalMi=getOrderReportVoBean();
			if(detailList!=null&&detailList.size()>0){
				jD002DetailMi = detailList.get(0);
			}
			if(totalList!=null&&totalList.size()>0){
				jD002TotalMi = totalList.get(0);
			}
			
			//TM001
			paramList = new ArrayList<String>();
			paramList.add("TM001");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// TM001 goes back to the plain detail and total queries, the same pair used for JD001
			// and JD002.
			detailList= orderReportSynMapper.selectReportDetail(paramMap);
			if(monthInt==1){
				paramMap.put("month", nextMonth);
			}
			totalList= orderReportSynMapper.selectReportTotal(paramMap);
			
			//TM001--月销量
			OrderReportVoBean tM001Detail=getOrderReportVoBean();
			//TM001--年平均
			OrderReportVoBean tM001Total=getOrderReportVoBean();
			if(detailList!=null&&detailList.size()>0){
				 tM001Detail = detailList.get(0);
			}
			if(totalList!=null&&totalList.size()>0){
				tM001Total = totalList.get(0);
			}
			
			
			
			
			//统计
			OrderReportTotalBean orderReportTotalBean=getOrderReportTotalBean(
					jD001Detail.getAmountLuntai()
					,jD001Detail.getNumberLuntai()
					,jD001Detail.getAmountLuntaiMonth()
					,jD001Detail.getNumberLuntaiMonth()
					,new BigDecimal(jD001Total.getAmountLuntai().doubleValue()/cnt)
					//油品
					,jD001Detail.getAmountJiyou()
					,jD001Detail.getNumberJiyou()
					,jD001Detail.getAmountJiyouMonth()
					,jD001Detail.getNumberJiyouMonth()
					,new BigDecimal(jD001Total.getAmountJiyou().doubleValue()/cnt)
					
					,jD002Detail.getAmountLuntai()
					,jD002Detail.getNumberLuntai()
					,jD002Detail.getAmountLuntaiMonth()
					,jD002Detail.getNumberLuntaiMonth()
					,new BigDecimal(jD002Total.getAmountLuntai().doubleValue()/cnt)
					//旗舰店
					,jD002DetailBFG.getAmountLuntai()
					,jD002DetailBFG.getNumberLuntai()
					,jD002DetailBFG.getAmountLuntaiMonth()
					,jD002DetailBFG.getNumberLuntaiMonth()
					,new BigDecimal(jD002TotalBFG.getAmountLuntai().doubleValue()/cnt)
					//米其林
					,jD002DetailMi.getAmountLuntai()
					,jD002DetailMi.getNumberLuntai()
					,jD002DetailMi.getAmountLuntaiMonth()
					,jD002DetailMi.getNumberLuntaiMonth()
					,new BigDecimal(jD002TotalMi.getAmountLuntai().doubleValue()/cnt)
					//油品
					,jD002Detail.getAmountJiyou()
					,jD002Detail.getNumberJiyou()
					,jD002Detail.getAmountJiyouMonth()
					,jD002Detail.getNumberJiyouMonth()
					,new BigDecimal(jD002Total.getAmountJiyou().doubleValue()/cnt)
					
					,tM001Detail.getAmountLuntai()
					,tM001Detail.getNumberLuntai()
					,tM001Detail.getAmountLuntaiMonth()
					,tM001Detail.getNumberLuntaiMonth()
					,new BigDecimal(tM001Total.getAmountLuntai().doubleValue()/cnt)
					//油品
					,tM001Detail.getAmountJiyou()
					,tM001Detail.getNumberJiyou()
					,tM001Detail.getAmountJiyouMonth()
					,tM001Detail.getNumberJiyouMonth()
					,new BigDecimal(tM001Total.getAmountJiyou().doubleValue()/cnt)
					);
			//删除
			orderReportSynMapper.deleteTotal(deleteParamMap);
			// The delete uses deleteParamMap, which still holds the original month, so rerunning
			// the job for a month replaces that month's row rather than adding a second one. Each
			// average above is computed in double and wrapped with new BigDecimal(double). For
			// example, 1000/4 gives exactly 250, but 100/3 stores the full binary expansion of the
			// double. A null total amount throws and ends in the catch.
			orderReportSynMapper.insertOrderReportTotalBean(orderReportTotalBean);
		}catch(Exception e){
			// The run is still reported as true to the caller after this failure entry.
			actionLogService.insertLog("SSP_JOB", "", "报表统计调度","报表统计调度执行失败",
					"2", "SettlementLocalMonthJob", "work", "0", "0", "2");
			jobMonitorService.updateStatusByJobMonitor("ORDER_REPORT_TOTAL_JOB", "1", "SSP_JOB");
		}
		// Runs on both the success and the failure path, so after a caught exception status 1 is
		// written twice. The early return false at the monitor check is the only path that skips
		// it. An exception raised before status 0 was set still ends with status 1 written.
		jobMonitorService.updateStatusByJobMonitor("ORDER_REPORT_TOTAL_JOB", "1", "SSP_JOB");
		return true;
		
	}

	
	//获取当前年月
	public static String getNowTime() {
		// Uses the default time zone and locale through Calendar.getInstance, so the month follows
		// the server clock.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat  dft=new SimpleDateFormat("yyyy-MM");
	    String lastMonth = dft.format(cal.getTime());
	    return lastMonth;
	}
	//获取上月年月
	public static String getLastMonth() {
		Calendar cal = Calendar.getInstance();
	    // Calendar.add rolls the year back when needed, so in January this gives December of the
	    // previous year.
	    cal.add(Calendar.MONTH, -1);
		SimpleDateFormat  dft=new SimpleDateFormat("yyyy-MM");
	    String lastMonth = dft.format(cal.getTime());
	    return lastMonth;
	}
	
	
	/**
	 * The fields are zero-filled so the getters read while building the total never return null
	 * when a query yields no row. The last-month fields are zeroed as well, although the summary
	 * reads only the overall and month fields.
	 */
	OrderReportVoBean getOrderReportVoBean(){
		OrderReportVoBean bean= new OrderReportVoBean();
		bean.setAmountJiyou(new BigDecimal(0));
		bean.setAmountJiyoulastMonth(new BigDecimal(0));
		bean.setAmountJiyouMonth(new BigDecimal(0));
		bean.setAmountLuntai(new BigDecimal(0));
		bean.setAmountLuntaiLastMonth(new BigDecimal(0));
		bean.setAmountLuntaiMonth(new BigDecimal(0));
		bean.setNumberJiyou(0);
		bean.setNumberJiyoulastMonth(0);
		bean.setNumberJiyouMonth(0);
		bean.setNumberLuntai(0);
		bean.setNumberLuntaiLastMonth(0);
		bean.setNumberLuntaiMonth(0);
		return bean;
	}
	
	/**
	 * Copies forty arguments into the bean in the same order: eight groups of five, namely amount,
	 * quantity, month amount, month quantity and average. The arguments are positional and many
	 * share a type, so swapping two in the caller compiles without error.
	 */
	OrderReportTotalBean getOrderReportTotalBean(
			//JD001
			BigDecimal mieshopJdAllSalesamount
			,Integer    mieshopJdQty
			,BigDecimal mieshopJdSalesamountMtd
			,Integer    mieshopJdQtyMtd
			,BigDecimal mieshopJdSalesamountAvg
			
			,BigDecimal mieshopJdOilSalesamount
			,Integer    mieshopJdOilQty
			,BigDecimal mieshopJdOilSalesamountMtd
			,Integer    mieshopJdOilQtyMtd
			,BigDecimal mieshopJdOilSalesamountAvg
			
			//JD002--京东店
			,BigDecimal tpeshopJdTyreSalesamount
			,Integer    tpeshopJdTyreQty
			,BigDecimal tpeshopJdTyreSalesamountMtd
			,Integer    tpeshopJdTyreQtyMtd
			,BigDecimal tpeshopJdTyreSalesamountAvg
			
			//JD002--旗舰店
			,BigDecimal tpeshopJdTyreBfgSalesamount
			,Integer    tpeshopJdTyreBfgQty
			,BigDecimal tpeshopJdTyreBfgSalesamountMtd
			,Integer    tpeshopJdTyreBfgQtyMtd
			,BigDecimal tpeshopJdTyreBfgSalesamountAvg
			
			//JD002--米其林
			,BigDecimal tpeshopJdTyreMiSalesamount
			,Integer    tpeshopJdTyreMiQty
			,BigDecimal tpeshopJdTyreMiSalesamountMtd
			,Integer    tpeshopJdTyreMiQtyMtd
			,BigDecimal tpeshopJdTyreMiSalesamountAvg
			
			//京东油品
			,BigDecimal tpeshopJdOilSalesamount
			,Integer    tpeshopJdOilQty
			,BigDecimal tpeshopJdOilSalesamountMtd
			,Integer    tpeshopJdOilQtyMtd
			,BigDecimal tpeshopJdOilSalesamountAvg
			
			//天猫轮胎
			,BigDecimal tpeshopTmTyreSalesamount
			,Integer    tpeshopTmTyreQty
			,BigDecimal tpeshopTmTyreSalesamountMtd
			,Integer    tpeshopTmTyreQtyMtd
			,BigDecimal tpeshopTmTyreSalesamountAvg
			//天猫油品
			,BigDecimal tpeshopTmOilSalesamount
			,Integer    tpeshopTmOilQty
			,BigDecimal tpeshopTmOilSalesamountMtd
			,Integer    tpeshopTmOilQtyMtd
			,BigDecimal tpeshopTmOilSalesamountAvg
			
			){
		OrderReportTotalBean bean= new OrderReportTotalBean();
		//JD001
		bean.setMieshopJdAllSalesamount(mieshopJdAllSalesamount);
		bean.setMieshopJdQty(mieshopJdQty);
		bean.setMieshopJdSalesamountMtd(mieshopJdSalesamountMtd);
		bean.setMieshopJdQtyMtd(mieshopJdQtyMtd);
		bean.setMieshopJdSalesamountAvg(mieshopJdSalesamountAvg);
		//JD001油品
		bean.setMieshopJdOilSalesamount(mieshopJdOilSalesamount);
		bean.setMieshopJdOilQty(mieshopJdOilQty);
		bean.setMieshopJdOilSalesamountMtd(mieshopJdOilSalesamountMtd);
		bean.setMieshopJdOilQtyMtd(mieshopJdOilQtyMtd);
		bean.setMieshopJdOilSalesamountAvg(mieshopJdOilSalesamountAvg);
		//京东轮胎
		bean.setTpeshopJdTyreSalesamount(tpeshopJdTyreSalesamount);
		bean.setTpeshopJdTyreQty(tpeshopJdTyreQty);
		bean.setTpeshopJdTyreSalesamountMtd(tpeshopJdTyreSalesamountMtd);
		bean.setTpeshopJdTyreQtyMtd(tpeshopJdTyreQtyMtd);
		bean.setTpeshopJdTyreSalesamountAvg(tpeshopJdTyreSalesamountAvg);
		//旗舰店
	    bean.setTpeshopJdTyreBfgSalesamount(tpeshopJdTyreBfgSalesamount);
	    bean.setTpeshopJdTyreBfgQty(tpeshopJdTyreBfgQty);
	    bean.setTpeshopJdTyreBfgSalesamountMtd(tpeshopJdTyreBfgSalesamountMtd);
	    bean.setTpeshopJdTyreBfgQtyMtd(tpeshopJdTyreBfgQtyMtd);
	    bean.setTpeshopJdTyreBfgSalesamountAvg(tpeshopJdTyreBfgSalesamountAvg);
		//米其林
	    bean.setTpeshopJdTyreMiSalesamount(tpeshopJdTyreMiSalesamount);
	    bean.setTpeshopJdTyreMiQty(tpeshopJdTyreMiQty);
	    bean.setTpeshopJdTyreMiSalesamountMtd(tpeshopJdTyreMiSalesamountMtd);
	    bean.setTpeshopJdTyreMiQtyMtd(tpeshopJdTyreMiQtyMtd);
	    bean.setTpeshopJdTyreMiSalesamountAvg(tpeshopJdTyreMiSalesamountAvg);
		//京东油品
		bean.setTpeshopJdOilSalesamount(tpeshopJdOilSalesamount);
		bean.setTpeshopJdOilQty(tpeshopJdOilQty);
		bean.setTpeshopJdOilSalesamountMtd(tpeshopJdOilSalesamountMtd);
		bean.setTpeshopJdOilQtyMtd(tpeshopJdOilQtyMtd);
		bean.setTpeshopJdOilSalesamountAvg(tpeshopJdOilSalesamountAvg);
		//天猫轮胎
		bean.setTpeshopTmTyreSalesamount(tpeshopTmTyreSalesamount);
		bean.setTpeshopTmTyreQty(tpeshopTmTyreQty);
		bean.setTpeshopTmTyreSalesamountMtd(tpeshopTmTyreSalesamountMtd);
		bean.setTpeshopTmTyreQtyMtd(tpeshopTmTyreQtyMtd);
		bean.setTpeshopTmTyreSalesamountAvg(tpeshopTmTyreSalesamountAvg);
		//天猫油品
	    bean.setTpeshopTmOilSalesamount(tpeshopTmOilSalesamount);
	    bean.setTpeshopTmOilQty(tpeshopTmOilQty);
	    bean.setTpeshopTmOilSalesamountMtd(tpeshopTmOilSalesamountMtd);
	    bean.setTpeshopTmOilQtyMtd(tpeshopTmOilQtyMtd);
	    bean.setTpeshopTmOilSalesamountAvg(tpeshopTmOilSalesamountAvg);
		
		return bean;
	}

	/**
	 * Builds a total bean with all forty figures set to zero, using the same setters as
	 * getOrderReportTotalBean in the same group order.
	 */
	OrderReportTotalBean getOrderReportTotalVoBean(){
		OrderReportTotalBean bean= new OrderReportTotalBean();
		bean.setMieshopJdAllSalesamount(new BigDecimal(0));
		bean.setMieshopJdQty(0);
		bean.setMieshopJdSalesamountMtd(new BigDecimal(0));
		bean.setMieshopJdQtyMtd(0);
		bean.setMieshopJdSalesamountAvg(new BigDecimal(0));
		
		bean.setMieshopJdOilSalesamount(new BigDecimal(0));
		bean.setMieshopJdOilQty(0);
		bean.setMieshopJdOilSalesamountMtd(new BigDecimal(0));
		bean.setMieshopJdOilQtyMtd(0);
		bean.setMieshopJdOilSalesamountAvg(new BigDecimal(0));
		
		bean.setTpeshopJdTyreSalesamount(new BigDecimal(0));
		bean.setTpeshopJdTyreQty(0);
		bean.setTpeshopJdTyreSalesamountMtd(new BigDecimal(0));
		bean.setTpeshopJdTyreQtyMtd(0);
		bean.setTpeshopJdTyreSalesamountAvg(new BigDecimal(0));

		bean.setTpeshopJdTyreBfgSalesamount(new BigDecimal(0));
		bean.setTpeshopJdTyreBfgQty(0);
		bean.setTpeshopJdTyreBfgSalesamountMtd(new BigDecimal(0));
		bean.setTpeshopJdTyreBfgQtyMtd(0);
		bean.setTpeshopJdTyreBfgSalesamountAvg(new BigDecimal(0));
		
		bean.setTpeshopJdTyreMiSalesamount(new BigDecimal(0));
		bean.setTpeshopJdTyreMiQty(0);
		bean.setTpeshopJdTyreMiSalesamountMtd(new BigDecimal(0));
		bean.setTpeshopJdTyreMiQtyMtd(0);
		bean.setTpeshopJdTyreMiSalesamountAvg(new BigDecimal(0));
		
		bean.setTpeshopJdOilSalesamount(new BigDecimal(0));
		bean.setTpeshopJdOilQty(0);
		bean.setTpeshopJdOilSalesamountMtd(new BigDecimal(0));
		bean.setTpeshopJdOilQtyMtd(0);
		bean.setTpeshopJdOilSalesamountAvg(new BigDecimal(0));
		
		bean.setTpeshopTmTyreSalesamount(new BigDecimal(0));
		bean.setTpeshopTmTyreQty(0);
		bean.setTpeshopTmTyreSalesamountMtd(new BigDecimal(0));
		bean.setTpeshopTmTyreQtyMtd(0);
		bean.setTpeshopTmTyreSalesamountAvg(new BigDecimal(0));
		
		bean.setTpeshopTmOilSalesamount(new BigDecimal(0));
		bean.setTpeshopTmOilQty(0);
		bean.setTpeshopTmOilSalesamountMtd(new BigDecimal(0));
		bean.setTpeshopTmOilQtyMtd(0);
		bean.setTpeshopTmOilSalesamountAvg(new BigDecimal(0));
		
		return bean;
	}


}
