/*
 * Builds monthly sales summary rows per store code and product type and writes them through
 * OrderReportSynMapper. work replays workByParam over a fixed run of month pairs. workByParam does
 * nothing while the SETTLE_DAILY_JOB monitor row has status "0", and marks ORDER_REPORT_JOB "0"
 * while it works. It then deletes that month's rows and queries detail and total aggregates for
 * JD001, JD002 and TM001, inserting five rows in all. Finally it sets ORDER_REPORT_JOB back to
 * "1".
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.OrderReportSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OrderReportBean;
import com.telrivia.qw.store.po.OrderReportVoBean;
import com.telrivia.qw.store.po.common.CommonConfig;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

/**
 * 报表统计调度
 */
@Service("orderReportJob")
public class OrderReportJob {

	
	private Logger log = LoggerFactory.getLogger(OrderReportJob.class);
	
	@Autowired
	OrderReportSynMapper orderReportSynMapper;
	
	@Autowired
	ActionLogService actionLogService;
	@Autowired
	CommonConfig config;
	
    @Autowired
    private JobMonitorService jobMonitorService;
    
	/**
	 * Runs workByParam for five fixed pairs in order, each a report month and the month before it,
	 * from "2018-06" to "2018-10". The per-call results are discarded and true is returned.
	 */
	public boolean work(){
		
		String month=getNowTime();
		String lastMonth=getLastMonth();
		workByParam("2018-06","2018-05");
		workByParam("2018-07","2018-06");
		workByParam("2018-08","2018-07");
		workByParam("2018-09","2018-08");
		workByParam("2018-10","2018-09");
		
		return true;
	}
	/**
	 * month must be "yyyy-MM" with the month at index 5 to 7. A shorter string throws inside the
	 * try and is handled by the catch block. Returns false only when the settlement job is
	 * running.
	 */
	public boolean workByParam(String month,String  lastMonth){
		
		log.info("***OrderReportJob->work");
		try {
			
				// Falls back to looking the bean up in the current web application context when
				// injection left the field null; this needs a running web context.
				if(jobMonitorService==null){
					jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");  
				}
				
				if(orderReportSynMapper==null){
					orderReportSynMapper = (OrderReportSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("orderReportSynMapper");  
				}
				// cnt is the divisor for the monthly average. In 2018, June gives 1 and later
				// months give monthInt-6, so "2018-09" gives 3. In other years January gives 1 and
				// later months give monthInt-1, so "2019-04" gives 3.
				int cnt=1;
				String year=month.substring(0,4);
				String monthStr="";
				monthStr=month.substring(5,7);
				int monthInt=Integer.parseInt(month.substring(5,7));
				if("2018".equals(year)&&"06".equals(monthStr)){
					cnt=1;
				}else if("2018".equals(year)){
					cnt=monthInt-5-1;
				}else if(monthInt==1){
					cnt=1;
				}else{
					cnt=monthInt-1;
				}
				//1、判断，如果日结在执行，则退出；否则，标志为执行，执行后再标志为不执行。
				JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SETTLE_DAILY_JOB");
				
				// String.valueOf lets a non-String status compare against "0". A null jobMonitor
				// throws here and goes to the catch block.
				if("0".equals(String.valueOf(jobMonitor.getStatus()))) {
					log.info("*************OrderReportJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
					return false;
				}
				// Set before the delete, so the monitor row shows this job as running for the
				// whole rebuild.
				jobMonitorService.updateStatusByJobMonitor("ORDER_REPORT_JOB", "0", "SSP_JOB");
				
				
				Map<String,Object> deleteParamMap = new HashMap<String,Object>();
				// The delete is keyed only by month, so rerunning a month replaces its rows
				// instead of duplicating them.
				deleteParamMap.put("month", month);
				//删除历史数据
				orderReportSynMapper.delete(deleteParamMap);
				
					
				// paramMap is reused for every store. Only "list" changes between stores; year,
				// month and lastMonth are re-put with the same values.
				Map<String,Object> paramMap = new HashMap<String,Object>();
				List<String> paramList = new ArrayList<String>();
				paramList.add("JD001");
				paramMap.put("list", paramList);
				paramMap.put("year", year);
				paramMap.put("month", month);
				paramMap.put("lastMonth", lastMonth);
				
				//根据店铺获取成交明细系列
				List<OrderReportVoBean> detailList = orderReportSynMapper.selectReportDetail(paramMap);
					List<OrderReportVoBean> totalList = orderReportSynMapper.selectReportTotal(paramMap);
					// Zero-filled defaults stand in when a query returns no rows, so the getters
					// below read zeros instead of null.
					OrderReportVoBean detail=getOrderReportVoBean();
					OrderReportVoBean total=getOrderReportVoBean();
					if(detailList!=null && detailList.size()>0){
						detail=detailList.get(0);
					}
					if(totalList!=null && totalList.size()>0){
						total=totalList.get(0);
					}
					// The monthly average is the cumulative quantity divided by cnt as a float,
					// rounded to two decimals: 7 over a cnt of 2 gives 3.50. For JD001 it is 0 when
					// the detail row has a null quantity.
					DecimalFormat df = new DecimalFormat("0.00");

					//记录防损轮胎信息
					OrderReportBean result = 
					getOrderReportBean("JD001", 
							//累计轮胎成交额
							detail.getAmountLuntai(), 
							//累计轮胎成交量
							detail.getNumberLuntai(), 
							//报表类型(01-成交明细，02-成交汇总)
							Byte.valueOf("2"), 
							//产品类型：1轮胎，2机油
							Byte.valueOf("1"), 
							//本月轮胎成交额(上月同期)
							detail.getAmountLuntaiMonth(), 
							//本月轮胎成交量(上月同期)
							detail.getNumberLuntaiMonth(), 
							//统计月均成交量
							detail.getNumberLuntai()==null?new BigDecimal(0):new BigDecimal(df.format((float)detail.getNumberLuntai()/cnt)), 
							month);
					// JD001 yields only a tyre row (product type 1). JD002 and TM001 below also
					// get an oil row.
					orderReportSynMapper.insertOrderReportBean(result);
					
					//记录防损002信息
					paramList = new ArrayList<String>();
					// A fresh single-element list replaces the previous store code under the same
					// "list" key.
					paramList.add("JD002");
					paramMap.put("list", paramList);
					paramMap.put("year", year);
					paramMap.put("month", month);
					paramMap.put("lastMonth", lastMonth);
					// Reset before querying so an empty result for this store does not reuse
					// JD001's row.
					detail=getOrderReportVoBean();
					total=getOrderReportVoBean();
					detailList = orderReportSynMapper.selectReportDetail(paramMap);
					totalList = orderReportSynMapper.selectReportTotal(paramMap);
					if(detailList!=null && detailList.size()>0){
						detail=detailList.get(0);
					}
					if(totalList!=null && totalList.size()>0){
						total=totalList.get(0);
					}
					
					//防损002轮胎
					result = 
					getOrderReportBean("JD002", 
							//累计轮胎成交额
							detail.getAmountLuntai(), 
							//累计轮胎成交量
							detail.getNumberLuntai(), 
							//报表类型(01-成交明细，02-成交汇总)
							Byte.valueOf("2"), 
							//产品类型：1轮胎，2机油
							Byte.valueOf("1"), 
							//本月轮胎成交额(上月同期)
							detail.getAmountLuntaiMonth(), 
							//本月轮胎成交量(上月同期)
							detail.getNumberLuntaiMonth(), 
							//统计月均成交量
							total.getNumberLuntai()==null?new BigDecimal(0):new BigDecimal(df.format((float)detail.getNumberLuntai()/cnt)), 
							month);
					// The oil row that follows is built from this same detail row, so one query
					// feeds both product types.
					orderReportSynMapper.insertOrderReportBean(result);
					
					//防损002机油
					result = 
					getOrderReportBean("JD002", 
							//累计机油成交额
							detail.getAmountJiyou(), 
							//累计机油成交量
							detail.getNumberJiyou(), 
							//报表类型(01-成交明细，02-成交汇总)
							Byte.valueOf("2"), 
							//产品类型：1轮胎，2机油
							Byte.valueOf("2"), 
							//本月机油成交额(上月同期)
							detail.getAmountJiyouMonth(), 
							//本月机油成交量(上月同期)
							detail.getNumberJiyouMonth(), 
							//统计月均成交量
							total.getNumberJiyou()==null?new BigDecimal(0):new BigDecimal(df.format((float)detail.getNumberJiyou()/cnt)), 
							month);
					orderReportSynMapper.insertOrderReportBean(result);
					
					
					
					
					//记录TM001信息
					paramList = new ArrayList<String>();
					// Same query sequence as JD002, with TM001 as the only store code.
					paramList.add("TM001");
					paramMap.put("list", paramList);
					paramMap.put("year", year);
					paramMap.put("month", month);
					paramMap.put("lastMonth", lastMonth);
					// Reset so an empty TM001 result does not carry over JD002's figures.
					detail=getOrderReportVoBean();
					total=getOrderReportVoBean();
					detailList = orderReportSynMapper.selectReportDetail(paramMap);
					totalList = orderReportSynMapper.selectReportTotal(paramMap);
					if(detailList!=null && detailList.size()>0){
						detail=detailList.get(0);
					}
					if(totalList!=null && totalList.size()>0){
						total=totalList.get(0);
					}

					//TM001轮胎
					result = 
					getOrderReportBean("TM001", 
							//累计轮胎成交额
							detail.getAmountLuntai(), 
							//累计轮胎成交量
							detail.getNumberLuntai(), 
							//报表类型(01-成交明细，02-成交汇总)
							Byte.valueOf("2"), 
							//产品类型：1轮胎，2机油
							Byte.valueOf("1"), 
							//本月轮胎成交额(上月同期)
							detail.getAmountLuntaiMonth(), 
							//本月轮胎成交量(上月同期)
							detail.getNumberLuntaiMonth(), 
							//统计月均成交量
							total.getNumberLuntai()==null?new BigDecimal(0):new BigDecimal(df.format((float)detail.getNumberLuntai()/cnt)), 
							month);
					orderReportSynMapper.insertOrderReportBean(result);
					//TM001机油
					result = 
					getOrderReportBean("TM001", 
							//累计机油成交额
							detail.getAmountJiyou(), 
							//累计机油成交量
							detail.getNumberJiyou(), 
							//报表类型(01-成交明细，02-成交汇总)
							Byte.valueOf("2"), 
							//产品类型：1轮胎，2机油
							Byte.valueOf("2"), 
							//本月机油成交额(上月同期)
							detail.getAmountJiyouMonth(), 
							//本月机油成交量(上月同期)
							detail.getNumberJiyouMonth(), 
							//统计月均成交量
							total.getNumberJiyou()==null?new BigDecimal(0):new BigDecimal(df.format((float)detail.getNumberJiyou()/cnt)), 
							month);
					// Fifth and last insert. Each insert is separate, so a failure partway keeps
					// the rows already written for this month after the delete.
					orderReportSynMapper.insertOrderReportBean(result);
			
			} catch (Exception e) {
					
				// Any exception from the first substring through the last insert ends here. The
				// log row is written, the status is reset, and execution falls through to the
				// reset below.
				actionLogService.insertLog("SSP_JOB", "", "报表统计调度", "报表统计调度执行失败", "2", "SettlementLocalMonthJob", "work", "0", "0", "2");
				jobMonitorService.updateStatusByJobMonitor("ORDER_REPORT_JOB", "1", "SSP_JOB");
			}
		
			// On every path past the running check, ORDER_REPORT_JOB is set back to "1".
			jobMonitorService.updateStatusByJobMonitor("ORDER_REPORT_JOB", "1", "SSP_JOB");
		
		// Also returned after a caught failure; callers can tell the cases apart only through the
		// action log.
		return true;
	}
	
	//获取当前月(yyyy-MM)  
    public static String getNowTime() {  
        // Uses the JVM's default time zone and locale, so the month can differ near a month
        // boundary between hosts.
        Calendar cal = Calendar.getInstance();  
        // 获取当前年月  
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");  
        String lastMonth = dft.format(cal.getTime());  
        return lastMonth;
    }

	/**
	 * 取得上一个月
	 * 
	 * @return String 返回类型
	 */
	public static String getLastMonth() {
		/************************** 获取上一个月 **************************/

		// 获取当前日期
		Calendar cal = Calendar.getInstance();
		// 获取上一月
		cal.add(Calendar.MONTH, -1);

		// 格式化
		SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM");

		// Calendar.add rolls the year, so a January date gives December of the previous year, e.g.
		// "2019-01" gives "2018-12".
		String lastMonth = dft.format(cal.getTime());
		return lastMonth;
	}
	
	/**
	 * Copies its arguments onto a new bean and stamps "admin" as creator and updater. The callers
	 * pass the average quantity in the monthAvgAmount position.
	 */
	private OrderReportBean getOrderReportBean(String storeNo,BigDecimal totalAmount,Integer totalQty,Byte reportType,Byte productType,BigDecimal monthAmount,Integer monthQty,BigDecimal monthAvgAmount,String month){

		OrderReportBean orderReportBean=new OrderReportBean();
		orderReportBean.setStoreNo(storeNo);
		//累计轮胎成交额
		orderReportBean.setTotalAmount(totalAmount);
		//累计轮胎成交量
		orderReportBean.setTotalQty(totalQty);
		//报表类型(01-成交明细，02-成交汇总)
		orderReportBean.setReportType(reportType);
		//产品类型：1轮胎，2机油
		orderReportBean.setProductType(productType);
		//本月轮胎成交额(上月同期)
		orderReportBean.setMonthAmount(monthAmount);
		//本月轮胎成交量(上月同期)
		orderReportBean.setMonthQty(monthQty);
		//月均轮胎成交额(整体平均)
		orderReportBean.setMonthAvgAmount(monthAvgAmount);
		//报表月份
		orderReportBean.setReportDate(month);
		orderReportBean.setCreateName("admin");
		orderReportBean.setLastUpdateName("admin");
		// Two separate Date objects, so the create and update times can differ by a millisecond.
		orderReportBean.setCreateTime(new Date());
		orderReportBean.setLastUpdateTime(new Date());
		
		return orderReportBean;
	}
	
	/**
	 * Every amount and count is set to zero, so the getters read by workByParam return non-null
	 * when no query row replaces this bean.
	 */
	OrderReportVoBean getOrderReportVoBean(){
		OrderReportVoBean bean = new OrderReportVoBean(); 
		bean.setAmountJiyou(new BigDecimal(0));//累计机油成交额
		bean.setAmountJiyoulastMonth(new BigDecimal(0));//上月同期机油成交额
		bean.setAmountJiyouMonth(new BigDecimal(0));//本月机油成交额
		bean.setAmountLuntai(new BigDecimal(0));//累计轮胎成交额
		bean.setAmountLuntaiLastMonth(new BigDecimal(0));//上月同期轮胎成交额
		bean.setAmountLuntaiMonth(new BigDecimal(0));//本月轮胎成交额
		bean.setNumberJiyou(0);//累计机油成交量
		bean.setNumberJiyoulastMonth(0);//上月同期机油成交量
		bean.setNumberJiyouMonth(0);//本月机油成交量
		bean.setNumberLuntai(0);//累计轮胎成交量
		bean.setNumberLuntaiLastMonth(0);//上月同期轮胎成交量
		bean.setNumberLuntaiMonth(0);//本月轮胎成交量
		
		return bean;
	}
	
	
	
}
