/*
 * Rebuilds one month's order-report statistics: it reads detail and running-total figures for
 * JD001, JD002 (overall plus the TYRBFG and TYRMICHELIN brands), TM001 and TM002 through the slave
 * mapper, turns them into name/value rows, and replaces that month's rows in the statistics table.
 * work supplies the current and previous month in yyyy-MM form and hands them to workByParam. A
 * job_monitor row with code ORDER_STATISTICS_JOB acts as a lock: status "0" while a run is in
 * progress, "1" otherwise, so a call that finds "0" returns false without querying. Missing query
 * rows fall back to zero-filled beans, and getOrderReportTotalBean gathers the values before they
 * are formatted as strings.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.slave.OrderReportStatisticsSlaveMapper;
import com.telrivia.qw.store.dao.ssp.OrderReportStatisticsMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OrderReportStatisticsBean;
import com.telrivia.qw.store.po.OrderReportTotalBean;
import com.telrivia.qw.store.po.OrderReportVoBean;
import com.telrivia.qw.store.po.common.CommonConfig;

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

/**
 * 订单统计定时器
 *
 */
@Service("orderStatisticsJob")
public class OrderStatisticsJob {

	/**
	 * Records entry to workByParam and the lock status when a run is refused; failures are logged
	 * with their stack trace from the catch block.
	 */
	Logger log = LoggerFactory.getLogger(OrderStatisticsJob.class);
	/**
	 * Used only for writing: the month's delete and the batch insert at the end of workByParam;
	 * every read goes through the slave mapper below.
	 */
	@Autowired
	OrderReportStatisticsMapper orderReportStatisticsMapper;
	/**
	 * Serves all eight detail/total query pairs (plain and brand variants); each returned list is
	 * read only at index 0.
	 */
	@Autowired
	OrderReportStatisticsSlaveMapper orderReportStatisticsSlaveMapper;
	/**
	 * Used only in the catch block of workByParam to record a failed run.
	 */
	@Autowired
	ActionLogService actionLogService;
	@Autowired
	CommonConfig config;
	/**
	 * Reads and flips the ORDER_STATISTICS_JOB status that serves as the lock around each run.
	 */
	@Autowired
	JobMonitorService jobMonitorService;

	/**
	 * 订单报表
	 */
	public boolean work() {
		//本月
        String currentMonth = getNowTime();   
        //上月
        String lastMonth = getLastMonth();
        // The boolean from workByParam is dropped, so work returns true even when the run was
        // refused by the lock or failed.
        workByParam(currentMonth,lastMonth) ;
		return true;
	}

	/**
	 * Rebuilds the statistics rows for month, which must be in yyyy-MM form. Characters 0 to 3 are
	 * read as the year and 5 to 6 as the month number. lastMonth is only passed on to the detail
	 * and total queries. Returns false when job_monitor already shows the job as running or when
	 * an exception is caught; on success it returns true.
	 */
	public boolean workByParam(String month,String lastMonth) {
		// The three null checks below look beans up in the current web application context when
		// the fields were not injected; if no such context exists the lookup fails and the catch
		// block handles it.
		log.info("***OrderReportJob->work");
		try {
			if (jobMonitorService == null) {
				jobMonitorService = (JobMonitorService) ContextLoader
						.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if (orderReportStatisticsMapper == null) {
				orderReportStatisticsMapper = (OrderReportStatisticsMapper) ContextLoader.getCurrentWebApplicationContext()
				.getBean("orderReportStatisticsMapper");
			}
			if (orderReportStatisticsSlaveMapper == null) {
				orderReportStatisticsSlaveMapper = (OrderReportStatisticsSlaveMapper) ContextLoader.getCurrentWebApplicationContext()
				.getBean("orderReportStatisticsSlaveMapper");
			}
			// cnt is the divisor for every _AVG value: monthInt - 1, except that January uses 1 so
			// nothing is divided by zero. For month "yyyy-05", monthInt is 5 and cnt is 4; for
			// "yyyy-01", cnt is 1.
			int cnt = 1;
			String year = month.substring(0, 4);
			String monthStr= "";
			monthStr = month.substring(5, 7);
			// "05" parses to 5; a month part that is not digits throws NumberFormatException,
			// which also lands in the catch block.
			int monthInt = Integer.parseInt(month.substring(5, 7));
			// nextMonth is the month after the given one. It is used only when monthInt is 1, so it
			// is February of the given year. It replaces "month" in paramMap for the total
			// queries only, and only when monthInt is 1.
			String nextMonth = year + "-02";
			if(monthInt ==1){
				cnt = 1;
			}else{
				cnt = monthInt - 1;
			}
			//更新job_monitor状态为无效，对job加锁
			JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_STATISTICS_JOB");
			// Status "0" means a run is already in progress, so this call leaves the row untouched
			// and returns false. If getStatus returns null, String.valueOf yields "null", which
			// counts as not running; a null jobMonitor throws inside the try and still reaches the
			// catch block, which writes "1".
			if("0".equals(String.valueOf(jobMonitor.getStatus()))){
				log.info("*************OrderReportJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
				return false;
			}else{
				// Takes the lock before any query runs, so an overlapping call sees "0" above.
				// After this point execution ends either in the catch block or at the success
				// update after it, and both write "1" back.
				jobMonitorService.updateStatusByJobMonitor("ORDER_STATISTICS_JOB", "0","SSP_JOB");
			}
			
			//JD001 业绩明细(本月 累计)
			Map<String, Object> paramMap = new HashMap<String, Object>();
			// paramMap is shared by every block below. Each block puts year, month and lastMonth
			// again because the January branch overwrites month with nextMonth after its detail
			// query.
			List<String> paramList = new ArrayList<String>();
			// JD001 supplies two of the output groups: its tyre fields become the MIESHOP_JD_*
			// values and its oil fields the MIESHOP_JD_Oil_* values.
			paramList.add("JD001");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// Detail rows feed the SalesAmount, QTY and the two _MTD values of each group; total
			// rows feed only the _AVG values after division by cnt.
			List<OrderReportVoBean> detailList = orderReportStatisticsSlaveMapper.selectReportDetail(paramMap);
			// The detail query above already ran with the requested month; only the total query
			// sees nextMonth.
			if(monthInt ==1){
				paramMap.put("month", nextMonth);
			}
			// Only index 0 of the result is used; extra rows are ignored.
			List<OrderReportVoBean> totalList = orderReportStatisticsSlaveMapper.selectReportTotal(paramMap);
			//默认值填充
			OrderReportVoBean jD001Detail = getOrderReportVoBean();
			OrderReportVoBean jD001Total = getOrderReportVoBean();
			// When a list has rows, the default is replaced by the query's own bean, not merged
			// with it.
			if (detailList != null && detailList.size() > 0) {
				jD001Detail = detailList.get(0);
			}
			if (totalList != null && totalList.size() > 0) {
				jD001Total = totalList.get(0);
			}
			DecimalFormat rate = new DecimalFormat("0.00");


			//JD002 轮胎、油品、养车业绩
			paramList = new ArrayList<String>();
			paramList.add("JD002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// This unbranded JD002 detail row is used three times: tyre fields for
			// TPESHOP_JD_Tyre, oil fields for TPESHOP_JD_Oil and service fields for
			// TPESHOP_JD_SERVICE.
			detailList = orderReportStatisticsSlaveMapper.selectReportDetail(paramMap);
			if(monthInt ==1){
				paramMap.put("month", nextMonth);
			}
			totalList = orderReportStatisticsSlaveMapper.selectReportTotal(paramMap);
			OrderReportVoBean jD002Detail = getOrderReportVoBean();
			OrderReportVoBean jD002Total = getOrderReportVoBean();
			if (detailList != null && detailList.size() > 0) {
				jD002Detail = detailList.get(0);
			}
			if (totalList != null && totalList.size() > 0) {
				jD002Total = totalList.get(0);
			}
			
			//JD002 轮胎业绩(百路驰)
			paramList = new ArrayList<String>();
			paramList.add("JD002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// The brand key is added to the shared paramMap and never removed, so it is still
			// present for every later query, including the TM001 and TM002 ones.
			paramMap.put("brand", "TYRBFG");
			// Only the tyre fields of the brand rows are read; they become the
			// TPESHOP_JD_Tyre_BFG_* values.
			detailList = orderReportStatisticsSlaveMapper.selectReportDetailForBrand(paramMap);
			if(monthInt ==1){
				paramMap.put("month", nextMonth);
			}
			totalList = orderReportStatisticsSlaveMapper.selectReportTotalForBrand(paramMap);
			OrderReportVoBean jD002DetailBFG = getOrderReportVoBean();
			OrderReportVoBean jD002TotalBFG = getOrderReportVoBean();
			if (detailList != null && detailList.size() > 0) {
				jD002DetailBFG = detailList.get(0);
			}
			if (totalList != null && totalList.size() > 0) {
				jD002TotalBFG = totalList.get(0);
			}
			//JD002 轮胎业绩(米其林)
			paramList = new ArrayList<String>();
			paramList.add("JD002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// Overwrites the brand put above; the TM001 and TM002 blocks that follow run with
			// "TYRMICHELIN" still in paramMap.
			paramMap.put("brand", "TYRMICHELIN");
			// The Michelin brand rows feed only the TPESHOP_JD_Tyre_MI_* values, again from their
			// tyre fields.
			detailList = orderReportStatisticsSlaveMapper.selectReportDetailForBrand(paramMap);
			if(monthInt ==1){
				paramMap.put("month", nextMonth);
			}
			totalList = orderReportStatisticsSlaveMapper.selectReportTotalForBrand(paramMap);
			OrderReportVoBean jD002DetailMi = getOrderReportVoBean();
			OrderReportVoBean jD002TotalMi = getOrderReportVoBean();
			if (detailList != null && detailList.size() > 0) {
				jD002DetailMi = detailList.get(0);
			}
			if (totalList != null && totalList.size() > 0) {
				jD002TotalMi = totalList.get(0);
			}


			//TM001 业绩(本月 累计)
			paramList = new ArrayList<String>();
			// TM001 feeds the TPESHOP_TM_Tyre_* and TPESHOP_TM_Oil_* groups.
			paramList.add("TM001");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			detailList = orderReportStatisticsSlaveMapper.selectReportDetail(paramMap);
			if(monthInt ==1){
				paramMap.put("month", nextMonth);
			}
			totalList = orderReportStatisticsSlaveMapper.selectReportTotal(paramMap);
			OrderReportVoBean tM001Detail = getOrderReportVoBean();
			OrderReportVoBean tM001Total = getOrderReportVoBean();
			if (detailList != null && detailList.size() > 0) {
				tM001Detail = detailList.get(0);
			}
			if (totalList != null && totalList.size() > 0) {
				tM001Total = totalList.get(0);
			}
			
			//TM002 业绩(本月 累计)
			paramList = new ArrayList<String>();
			// TM002 feeds the MIESHOP_TM_Tyre_* and MIESHOP_TM_Oil_* groups.
			paramList.add("TM002");
			paramMap.put("list", paramList);
			paramMap.put("year", year);
			paramMap.put("month", month);
			paramMap.put("lastMonth", lastMonth);
			// As with every block, month holds the requested month for the detail query and is
			// switched to nextMonth only for the total query when monthInt is 1.
			detailList = orderReportStatisticsSlaveMapper.selectReportDetail(paramMap);
			if(monthInt ==1){
				paramMap.put("month", nextMonth);
			}
			totalList = orderReportStatisticsSlaveMapper.selectReportTotal(paramMap);
			OrderReportVoBean tM002Detail = getOrderReportVoBean();
			OrderReportVoBean tM002Total = getOrderReportVoBean();
			if (detailList != null && detailList.size() > 0) {
				tM002Detail = detailList.get(0);
			}
			if (totalList != null && totalList.size() > 0) {
				tM002Total = totalList.get(0);
			}
			
			// 插入统计表
			// 构造插入数据，封装为OrderReportTotalBean
			OrderReportTotalBean orderReportTotalBean = getOrderReportTotalBean(

					// JD轮胎销售额
					// MIESHOP_JD_All
					jD001Detail.getAmountLuntai(),
					jD001Detail.getNumberLuntai(),
					jD001Detail.getAmountLuntaiMonth(),
					jD001Detail.getNumberLuntaiMonth(),
					new BigDecimal(jD001Total.getAmountLuntai().doubleValue()
							/ cnt),

					// JD机油销售额
					// MIESHOP_JD_Oil
					jD001Detail.getAmountJiyou(), jD001Detail.getNumberJiyou(),
					jD001Detail.getAmountJiyouMonth(),
					jD001Detail.getNumberJiyouMonth(),
					new BigDecimal(jD001Total.getAmountJiyou().doubleValue()
							/ cnt),

					// JD总量（TPE） TYRE
					jD002Detail.getAmountLuntai(), jD002Detail.getNumberLuntai(),
					jD002Detail.getAmountLuntaiMonth(),
					jD002Detail.getNumberLuntaiMonth(),
					new BigDecimal(jD002Total.getAmountLuntai().doubleValue()
							/ cnt),

					// JD百路驰 TYRE_BFG
					jD002DetailBFG.getAmountLuntai(),
					jD002DetailBFG.getNumberLuntai(),
					jD002DetailBFG.getAmountLuntaiMonth(),
					jD002DetailBFG.getNumberLuntaiMonth(),
					new BigDecimal(jD002TotalBFG.getAmountLuntai().doubleValue()
							/ cnt),

					// JD米其林 TYRE_MI
					jD002DetailMi.getAmountLuntai(),
					jD002DetailMi.getNumberLuntai(),
					jD002DetailMi.getAmountLuntaiMonth(),
					jD002DetailMi.getNumberLuntaiMonth(),
					new BigDecimal(jD002TotalMi.getAmountLuntai().doubleValue()
							/ cnt),

					// JD油品（TPE）
					// TPESHOP_JD_Oil
					jD002Detail.getAmountJiyou(), jD002Detail.getNumberJiyou(),
					jD002Detail.getAmountJiyouMonth(),
					jD002Detail.getNumberJiyouMonth(),
					new BigDecimal(jD002Total.getAmountJiyou().doubleValue()
							/ cnt),
					
					
					// TM001轮胎销售额
					// TPESHOP_TM_Tyre
					tM001Detail.getAmountLuntai(),
					tM001Detail.getNumberLuntai(),
					tM001Detail.getAmountLuntaiMonth(),
					tM001Detail.getNumberLuntaiMonth(),
					new BigDecimal(tM001Total.getAmountLuntai().doubleValue()
							/ cnt),
					
					// TM001油品销售额
					// TPESHOP_TM_Oil
					tM001Detail.getAmountJiyou(), tM001Detail.getNumberJiyou(),
					tM001Detail.getAmountJiyouMonth(),
					tM001Detail.getNumberJiyouMonth(),
					new BigDecimal(tM001Total.getAmountJiyou().doubleValue()
							/ cnt),

					// TM002轮胎销售额
					// MIESHOP_TM_Tyre
					tM002Detail.getAmountLuntai(),tM002Detail.getNumberLuntai(),
					tM002Detail.getAmountLuntaiMonth(),
					tM002Detail.getNumberLuntaiMonth(), new BigDecimal(
							tM002Total.getAmountLuntai().doubleValue() / cnt),

					// TM002油品销售额
					// MIESHOP_TM_Oil
					tM002Detail.getAmountJiyou(), tM002Detail.getNumberJiyou(),
					tM002Detail.getAmountJiyouMonth(),
					tM002Detail.getNumberJiyouMonth(),
					new BigDecimal(tM002Total.getAmountJiyou().doubleValue()
							/ cnt),

					// JD养车
					// TPESHOP_JD_SERVICE
					jD002Detail.getAmountService(), jD002Detail.getNumberService(),
					jD002Detail.getAmountServiceMonth(),
					jD002Detail.getNumberServiceMonth(), new BigDecimal(
							jD002Total.getAmountService().doubleValue() / cnt));

			// 格式化为string
			DecimalFormat dft = new DecimalFormat("0.00");
			// Maps output column name to its text value. The _AVG amounts were computed in the
			// call above as total / cnt in double arithmetic: a total of 1000 with month "yyyy-04"
			// gives cnt 3 and 333.333..., which the "0.00" pattern (HALF_EVEN rounding,
			// default-locale symbols) renders as "333.33".
			Map<String, String> map = new HashMap<String,String>();
			// Each group yields five keys in a fixed pattern: SalesAmount and QTY from the detail
			// totals, _MTD amount and quantity from the detail Month fields, and _AVG from total /
			// cnt. The first group's keys differ from the rest: "All" appears only on the amount
			// key, and its QTY key has no "All".
			map.put("MIESHOP_JD_All_SalesAmount", dft.format(orderReportTotalBean
					.getMieshopJdAllSalesamount().doubleValue()));
			// Quantities are written with Integer.toString and no decimals; a null count from a
			// query row throws here and ends in the catch block.
			map.put("MIESHOP_JD_QTY", orderReportTotalBean.getMieshopJdQty()
					.toString());
			map.put("MIESHOP_JD_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getMieshopJdSalesamountMtd()
							.doubleValue()));
			// The _MTD quantity comes from the detail row's NumberLuntaiMonth field, not from the
			// total row.
			map.put("MIESHOP_JD_QTY_MTD", orderReportTotalBean.getMieshopJdQtyMtd()
					.toString());
			// Each _AVG key reads a value already divided by cnt; only the amount is averaged, and
			// no quantity average is produced.
			map.put("MIESHOP_JD_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getMieshopJdSalesamountAvg()
							.doubleValue()));
			map.put("MIESHOP_JD_Oil_SalesAmount", dft
					.format(orderReportTotalBean.getMieshopJdOilSalesamount()
							.doubleValue()));
			map.put("MIESHOP_JD_Oil_QTY", orderReportTotalBean
					.getMieshopJdOilQty().toString());
			map.put("MIESHOP_JD_Oil_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getMieshopJdOilSalesamountMtd()
							.doubleValue()));
			map.put("MIESHOP_JD_Oil_QTY_MTD", orderReportTotalBean
					.getMieshopJdOilQtyMtd().toString());
			map.put("MIESHOP_JD_Oil_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getMieshopJdOilSalesamountAvg()
							.doubleValue()));
			map.put("TPESHOP_JD_Tyre_SalesAmount", dft
					.format(orderReportTotalBean.getTpeshopJdTyreSalesamount()
							.doubleValue()));
			map.put("TPESHOP_JD_Tyre_QTY", orderReportTotalBean
					.getTpeshopJdTyreQty().toString());
			map.put("TPESHOP_JD_Tyre_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getTpeshopJdTyreSalesamountMtd()
							.doubleValue()));
			map.put("TPESHOP_JD_Tyre_QTY_MTD", orderReportTotalBean
					.getTpeshopJdTyreQtyMtd().toString());
			map.put("TPESHOP_JD_Tyre_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getTpeshopJdTyreSalesamountAvg()
							.doubleValue()));
			map.put("TPESHOP_JD_Tyre_BFG_SalesAmount", dft
					.format(orderReportTotalBean
							.getTpeshopJdTyreBfgSalesamount().doubleValue()));
			map.put("TPESHOP_JD_Tyre_BFG_QTY", orderReportTotalBean
					.getTpeshopJdTyreBfgQty().toString());
			map.put("TPESHOP_JD_Tyre_BFG_SalesAmount_MTD", dft
					.format(orderReportTotalBean
							.getTpeshopJdTyreBfgSalesamountMtd().doubleValue()));
			map.put("TPESHOP_JD_Tyre_BFG_QTY_MTD", orderReportTotalBean
					.getTpeshopJdTyreBfgQtyMtd().toString());
			map.put("TPESHOP_JD_Tyre_BFG_SalesAmount_AVG", dft
					.format(orderReportTotalBean
							.getTpeshopJdTyreBfgSalesamountAvg().doubleValue()));
			map.put("TPESHOP_JD_Tyre_MI_SalesAmount", dft
					.format(orderReportTotalBean.getTpeshopJdTyreMiSalesamount()
							.doubleValue()));
			map.put("TPESHOP_JD_Tyre_MI_QTY", orderReportTotalBean
					.getTpeshopJdTyreMiQty().toString());
			map.put("TPESHOP_JD_Tyre_MI_SalesAmount_MTD", dft
					.format(orderReportTotalBean
							.getTpeshopJdTyreMiSalesamountMtd().doubleValue()));
			map.put("TPESHOP_JD_Tyre_MI_QTY_MTD", orderReportTotalBean
					.getTpeshopJdTyreMiQtyMtd().toString());
			map.put("TPESHOP_JD_Tyre_MI_SalesAmount_AVG", dft
					.format(orderReportTotalBean
							.getTpeshopJdTyreMiSalesamountAvg().doubleValue()));
			map.put("TPESHOP_JD_Oil_SalesAmount", dft
					.format(orderReportTotalBean.getTpeshopJdOilSalesamount()
							.doubleValue()));
			map.put("TPESHOP_JD_Oil_QTY", orderReportTotalBean.getTpeshopJdOilQty()
					.toString());
			map.put("TPESHOP_JD_Oil_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getTpeshopJdOilSalesamountMtd()
							.doubleValue()));
			map.put("TPESHOP_JD_Oil_QTY_MTD", orderReportTotalBean
					.getTpeshopJdOilQtyMtd().toString());
			map.put("TPESHOP_JD_Oil_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getTpeshopJdOilSalesamountAvg()
							.doubleValue()));
			map.put("TPESHOP_TM_Tyre_SalesAmount", dft
					.format(orderReportTotalBean.getTpeshopTmTyreSalesamount()
							.doubleValue()));
			map.put("TPESHOP_TM_Tyre_QTY", orderReportTotalBean
					.getTpeshopTmTyreQty().toString());
			map.put("TPESHOP_TM_Tyre_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getTpeshopTmTyreSalesamountMtd()
							.doubleValue()));
			map.put("TPESHOP_TM_Tyre_QTY_MTD", orderReportTotalBean
					.getTpeshopTmTyreQtyMtd().toString());
			map.put("TPESHOP_TM_Tyre_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getTpeshopTmTyreSalesamountAvg()
							.doubleValue()));
			map.put("TPESHOP_TM_Oil_SalesAmount", dft
					.format(orderReportTotalBean.getTpeshopTmOilSalesamount()
							.doubleValue()));
			map.put("TPESHOP_TM_Oil_QTY", orderReportTotalBean.getTpeshopTmOilQty()
					.toString());
			map.put("TPESHOP_TM_Oil_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getTpeshopTmOilSalesamountMtd()
							.doubleValue()));
			map.put("TPESHOP_TM_Oil_QTY_MTD", orderReportTotalBean
					.getTpeshopTmOilQtyMtd().toString());
			map.put("TPESHOP_TM_Oil_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getTpeshopTmOilSalesamountAvg()
							.doubleValue()));
			map.put("MIESHOP_TM_Tyre_SalesAmount", dft
					.format(orderReportTotalBean.getMieshopTmTyreSalesamount()
							.doubleValue()));
			map.put("MIESHOP_TM_Tyre_QTY", orderReportTotalBean
					.getMieshopTmTyreQty().toString());
			map.put("MIESHOP_TM_Tyre_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getMieshopTmTyreSalesamountMtd()
							.doubleValue()));
			map.put("MIESHOP_TM_Tyre_QTY_MTD", orderReportTotalBean
					.getMieshopTmTyreQtyMtd().toString());
			map.put("MIESHOP_TM_Tyre_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getMieshopTmTyreSalesamountAvg()
							.doubleValue()));
			map.put("MIESHOP_TM_Oil_SalesAmount", dft
					.format(orderReportTotalBean.getMieshopTmOilSalesamount()
							.doubleValue()));
			map.put("MIESHOP_TM_Oil_QTY", orderReportTotalBean.getMieshopTmOilQty()
					.toString());
			map.put("MIESHOP_TM_Oil_SalesAmount_MTD", dft
					.format(orderReportTotalBean.getMieshopTmOilSalesamountMtd()
							.doubleValue()));
			map.put("MIESHOP_TM_Oil_QTY_MTD", orderReportTotalBean
					.getMieshopTmOilQtyMtd().toString());
			map.put("MIESHOP_TM_Oil_SalesAmount_AVG", dft
					.format(orderReportTotalBean.getMieshopTmOilSalesamountAvg()
							.doubleValue()));
			// The service group exists only for JD002; its values come from the service fields of
			// the unbranded JD002 rows.
			map.put("TPESHOP_JD_SERVICE_SalesAmount", dft
					.format(orderReportTotalBean
							.getTpeshopJdServiceSalesamount().doubleValue()));
			map.put("TPESHOP_JD_SERVICE_QTY", orderReportTotalBean
					.getTpeshopJdServiceQty().toString());
			map.put("TPESHOP_JD_SERVICE_SalesAmount_MTD", dft
					.format(orderReportTotalBean
							.getTpeshopJdServiceSalesamountMtd().doubleValue()));
			map.put("TPESHOP_JD_SERVICE_QTY_MTD", orderReportTotalBean
					.getTpeshopJdServiceQtyMtd().toString());
			map.put("TPESHOP_JD_SERVICE_SalesAmount_AVG", dft
					.format(orderReportTotalBean
							.getTpeshopJdServiceSalesamountAvg().doubleValue()));

			// Each map entry becomes one bean carrying only a column name and value; HashMap
			// iteration order is unspecified, so row order in the batch can differ between runs.
			List<OrderReportStatisticsBean> details = new ArrayList<OrderReportStatisticsBean>();
			OrderReportStatisticsBean orderReportStatisticsBean = null;
			// Rows are built only from the map, so a key added above automatically becomes a new
			// row, and renaming a key changes the stored column name.
			for (Map.Entry<String, String> entry : map.entrySet()) {

				String key = entry.getKey();
				String value = entry.getValue();
				orderReportStatisticsBean = new OrderReportStatisticsBean();
				orderReportStatisticsBean.setColumnName(key);
				orderReportStatisticsBean.setColumnValue(value);
				details.add(orderReportStatisticsBean);
			}
			//删除当月统计数据
			Map<String, Object> deleteParamMap = new HashMap<String, Object>();
			// Deletion is keyed on the requested month, not on nextMonth, even when January
			// changed the shared paramMap.
			deleteParamMap.put("month", month);
			// The delete runs before the insert, so a rerun for the same month replaces its rows
			// instead of adding duplicates.
			orderReportStatisticsMapper.deleteTotal(deleteParamMap);
			// One batch holds all 55 rows. It is written only after every value has been built, so
			// a failure while building leaves the month's existing rows in place.
			orderReportStatisticsMapper.insertStatisticsBatch(details);

		} catch (Exception e) {
			// Any exception after the lock is taken ends here, including a month string shorter
			// than seven characters and null amounts or counts in a query row. The status is reset
			// to 1 here and the method returns false.
			log.error("*************OrderReportJob->work failed", e);
			// Records the failure in the action log before the lock is released.
			actionLogService.insertLog("SSP_JOB", "", "STATISTICS调度",
					"STATISTICS调度执行失败", "2", "SettlementLocalMonthJob", "work",
					"0", "0", "2");
			// Writing "1" here lets the next run proceed; the catch also runs for failures before
			// the lock was taken, such as a non-numeric month or a missing job_monitor row, and
			// writes "1" in those cases too.
			jobMonitorService.updateStatusByJobMonitor("ORDER_STATISTICS_JOB", "1","SSP_JOB");
			return false;
		}
	
		//更新job_monitor状态为有效
		jobMonitorService.updateStatusByJobMonitor("ORDER_STATISTICS_JOB", "1","SSP_JOB");
		// Reached only after the lock has been released.
		return true;
	}
    
    /**
     * Current month in the default time zone as "yyyy-MM", the format whose fixed positions
     * workByParam reads. A new SimpleDateFormat is created on each call because instances of that
     * class are not safe to share between threads.
     */
    public static String getNowTime() {
        Calendar cal = Calendar.getInstance(); 
        // "MM" gives a two-digit month, so characters 5 to 6 of the result are always the month
        // number.
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        String lastMonth = dft.format(cal.getTime());
        return lastMonth;
    }
    
    /**
     * The month before the current one, in the same "yyyy-MM" form and default time zone.
     */
    public static String getLastMonth() {
        Calendar cal = Calendar.getInstance(); 
        // Calendar.add carries across the year, so in January this yields December of the previous
        // year; the day of month does not matter because only year and month are printed.
        cal.add(Calendar.MONTH, -1);   
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");
        String lastMonth = dft.format(cal.getTime());
        return lastMonth;
    }
    /**
     * Returns a bean with all eighteen amount and count fields set to zero (jiyou, luntai and
     * service, each for total, month and last month). workByParam starts every detail and total
     * slot with one, so a missing query row yields zeros instead of a NullPointerException.
     */
    OrderReportVoBean getOrderReportVoBean(){
    	OrderReportVoBean bean = new OrderReportVoBean();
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
    	bean.setAmountService(new BigDecimal(0));
    	bean.setAmountServiceMonth(new BigDecimal(0));
    	bean.setAmountServiceiLastMonth(new BigDecimal(0));
    	bean.setNumberService(0);
    	bean.setNumberServiceMonth(0);
    	bean.setNumberServiceLastMonth(0);
    	
    	return bean;
    }
    
    
    /**
     * Copies its arguments, by position only, into a new OrderReportTotalBean. Each group takes
     * five arguments in the order amount, quantity, month amount, month quantity, average, and the
     * groups follow the order of the call in workByParam; swapping two arguments of the same type
     * still compiles and silently moves values between output columns.
     */
    OrderReportTotalBean getOrderReportTotalBean(
    		BigDecimal mieshopJdAllSalesamount, 
    		Integer mieshopJdQty, 
    		BigDecimal mieshopJdSalesamountMtd, 
    		Integer mieshopJdQtyMtd, 
    		BigDecimal mieshopJdSalesamountAvg, 
    		BigDecimal mieshopJdOilSalesamount, 
    		Integer mieshopJdOilQty, 
    		BigDecimal mieshopJdOilSalesamountMtd, 
    		Integer mieshopJdOilQtyMtd, 
    		BigDecimal mieshopJdOilSalesamountAvg, 
    		BigDecimal tpeshopJdTyreSalesamount, 
    		Integer tpeshopJdTyreQty, 
    		BigDecimal tpeshopJdTyreSalesamountMtd, 
    		Integer tpeshopJdTyreQtyMtd,
    		BigDecimal tpeshopJdTyreSalesamountAvg, 
    		BigDecimal tpeshopJdTyreBfgSalesamount, 
    		Integer tpeshopJdTyreBfgQty, 
    		BigDecimal tpeshopJdTyreBfgSalesamountMtd, 
    		Integer tpeshopJdTyreBfgQtyMtd,
    		BigDecimal tpeshopJdTyreBfgSalesamountAvg, 
    		BigDecimal tpeshopJdTyreMiSalesamount,
    		Integer tpeshopJdTyreMiQty, 
    		BigDecimal tpeshopJdTyreMiSalesamountMtd, 
    		Integer tpeshopJdTyreMiQtyMtd,
    		BigDecimal tpeshopJdTyreMiSalesamountAvg, 
    		BigDecimal tpeshopJdOilSalesamount, 
    		Integer tpeshopJdOilQty, 
    		BigDecimal tpeshopJdOilSalesamountMtd, 
    		Integer tpeshopJdOilQtyMtd,
    		BigDecimal tpeshopJdOilSalesamountAvg, 
    		BigDecimal tpeshopTmTyreSalesamount, 
    		Integer tpeshopTmTyreQty, 
    		BigDecimal tpeshopTmTyreSalesamountMtd, 
    		Integer tpeshopTmTyreQtyMtd,
    		BigDecimal tpeshopTmTyreSalesamountAvg, 
    		BigDecimal tpeshopTmOilSalesamount, 
    		Integer tpeshopTmOilQty, 
    		BigDecimal tpeshopTmOilSalesamountMtd, 
    		Integer tpeshopTmOilQtyMtd,
    		BigDecimal tpeshopTmOilSalesamountAvg, 
    		BigDecimal mieshopTmTyreSalesamount, 
    		Integer mieshopTmTyreQty, 
    		BigDecimal mieshopTmTyreSalesamountMtd, 
    		Integer mieshopTmTyreQtyMtd,
    		BigDecimal mieshopTmTyreSalesamountAvg, 
    		BigDecimal mieshopTmOilSalesamount, 
    		Integer mieshopTmOilQty, 
    		BigDecimal mieshopTmOilSalesamountMtd, 
    		Integer mieshopTmOilQtyMtd,
    		BigDecimal mieshopTmOilSalesamountAvg, 
    		BigDecimal tpeshopJdServiceSalesamount, 
    		Integer tpeshopJdServiceQty, 
    		BigDecimal tpeshopJdServiceSalesamountMtd, 
    		Integer tpeshopJdServiceQtyMtd,
    		BigDecimal tpeshopJdServiceSalesamountAvg){
    	// No argument is checked or defaulted; a null passed in stays null and fails later when
    	// workByParam formats that field.
    	OrderReportTotalBean bean = new OrderReportTotalBean();
    	bean.setMieshopJdAllSalesamount(mieshopJdAllSalesamount);
    	bean.setMieshopJdQty(mieshopJdQty);
    	bean.setMieshopJdSalesamountMtd(mieshopJdSalesamountMtd);
    	bean.setMieshopJdQtyMtd(mieshopJdQtyMtd);
    	bean.setMieshopJdSalesamountAvg(mieshopJdSalesamountAvg);
    	bean.setMieshopJdOilSalesamount(mieshopJdOilSalesamount);
    	bean.setMieshopJdOilQty(mieshopJdOilQty);
    	bean.setMieshopJdOilSalesamountMtd(mieshopJdOilSalesamountMtd);
    	bean.setMieshopJdOilQtyMtd(mieshopJdOilQtyMtd);
    	bean.setMieshopJdOilSalesamountAvg(mieshopJdOilSalesamountAvg);
    	bean.setTpeshopJdTyreSalesamount(tpeshopJdTyreSalesamount);
    	bean.setTpeshopJdTyreQty(tpeshopJdTyreQty);
    	bean.setTpeshopJdTyreSalesamountMtd(tpeshopJdTyreSalesamountMtd);
    	bean.setTpeshopJdTyreQtyMtd(tpeshopJdTyreQtyMtd);
    	bean.setTpeshopJdTyreSalesamountAvg(tpeshopJdTyreSalesamountAvg);
    	bean.setTpeshopJdTyreBfgSalesamount(tpeshopJdTyreBfgSalesamount);
    	bean.setTpeshopJdTyreBfgQty(tpeshopJdTyreBfgQty);
    	bean.setTpeshopJdTyreBfgSalesamountMtd(tpeshopJdTyreBfgSalesamountMtd);
    	bean.setTpeshopJdTyreBfgQtyMtd(tpeshopJdTyreBfgQtyMtd);
    	bean.setTpeshopJdTyreBfgSalesamountAvg(tpeshopJdTyreBfgSalesamountAvg);
    	bean.setTpeshopJdTyreMiSalesamount(tpeshopJdTyreMiSalesamount);
    	bean.setTpeshopJdTyreMiQty(tpeshopJdTyreMiQty);
    	bean.setTpeshopJdTyreMiSalesamountMtd(tpeshopJdTyreMiSalesamountMtd);
    	bean.setTpeshopJdTyreMiQtyMtd(tpeshopJdTyreMiQtyMtd);
    	bean.setTpeshopJdTyreMiSalesamountAvg(tpeshopJdTyreMiSalesamountAvg);
    	bean.setTpeshopJdOilSalesamount(tpeshopJdOilSalesamount);
    	bean.setTpeshopJdOilQty(tpeshopJdOilQty);
    	bean.setTpeshopJdOilSalesamountMtd(tpeshopJdOilSalesamountMtd);
    	bean.setTpeshopJdOilQtyMtd(tpeshopJdOilQtyMtd);
    	bean.setTpeshopJdOilSalesamountAvg(tpeshopJdOilSalesamountAvg);
    	bean.setTpeshopTmTyreSalesamount(tpeshopTmTyreSalesamount);
    	bean.setTpeshopTmTyreQty(tpeshopTmTyreQty);
    	bean.setTpeshopTmTyreSalesamountMtd(tpeshopTmTyreSalesamountMtd);
    	bean.setTpeshopTmTyreQtyMtd(tpeshopTmTyreQtyMtd);
    	bean.setTpeshopTmTyreSalesamountAvg(tpeshopTmTyreSalesamountAvg);
    	bean.setTpeshopTmOilSalesamount(tpeshopTmOilSalesamount);
    	bean.setTpeshopTmOilQty(tpeshopTmOilQty);
    	bean.setTpeshopTmOilSalesamountMtd(tpeshopTmOilSalesamountMtd);
    	bean.setTpeshopTmOilQtyMtd(tpeshopTmOilQtyMtd);
    	bean.setTpeshopTmOilSalesamountAvg(tpeshopTmOilSalesamountAvg);
    	bean.setMieshopTmTyreSalesamount(mieshopTmTyreSalesamount);
    	bean.setMieshopTmTyreQty(mieshopTmTyreQty);
    	bean.setMieshopTmTyreSalesamountMtd(mieshopTmTyreSalesamountMtd);
    	bean.setMieshopTmTyreQtyMtd(mieshopTmTyreQtyMtd);
    	bean.setMieshopTmTyreSalesamountAvg(mieshopTmTyreSalesamountAvg);
    	bean.setMieshopTmOilSalesamount(mieshopTmOilSalesamount);
    	bean.setMieshopTmOilQty(mieshopTmOilQty);
    	bean.setMieshopTmOilSalesamountMtd(mieshopTmOilSalesamountMtd);
    	bean.setMieshopTmOilQtyMtd(mieshopTmOilQtyMtd);
    	bean.setMieshopTmOilSalesamountAvg(mieshopTmOilSalesamountAvg);
    	bean.setTpeshopJdServiceSalesamount(tpeshopJdServiceSalesamount);
    	bean.setTpeshopJdServiceQty(tpeshopJdServiceQty);
    	bean.setTpeshopJdServiceSalesamountMtd(tpeshopJdServiceSalesamountMtd);
    	bean.setTpeshopJdServiceQtyMtd(tpeshopJdServiceQtyMtd);
    	bean.setTpeshopJdServiceSalesamountAvg(tpeshopJdServiceSalesamountAvg);
    	
    	return bean;
    }
    
    /**
     * Builds an OrderReportTotalBean with zeros in its first forty fields (the JD groups and the
     * TPESHOP_TM groups). The MIESHOP_TM tyre and oil fields and the JD service fields are not
     * set.
     */
    OrderReportTotalBean getOrderReportTotalVoBean(){
    	OrderReportTotalBean bean = new OrderReportTotalBean();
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
