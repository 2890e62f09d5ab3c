/*
 * Pulls products modified since the start of yesterday from a remote HTTP endpoint, page by page,
 * and hands each product to the product job service for insertion. A row in the job monitor keyed
 * PRODUCT_DAILY_JOB acts as a run flag. A run that finds status "0" exits at once. Otherwise it
 * sets "0" before any remote call and sets "1" again on every exit after that point. The first
 * request only learns the record count, from which the page count is derived. Each page is then
 * fetched and stored in turn.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.ProductJobService;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.common.CommonConstants;
import com.telrivia.qw.store.pojo.common.Product;
import com.telrivia.qw.store.pojo.common.ProductSearchParam;
import com.telrivia.qw.store.pojo.common.ProductSearchResult;

import java.text.SimpleDateFormat;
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

@Service("productDailyJob")
public class ProductDailyJob {

	private Logger log = LoggerFactory.getLogger(ProductDailyJob.class);

	@Autowired
	private ActionLogService actionLogService;

	@Autowired
	private JobMonitorService jobMonitorService;

	@Autowired
	private ProductJobService productJob;

	@Autowired
	CommonConfig config;

	/**
	 * The start log entry is written before the status check, so runs that are skipped also record
	 * it.
	 */
	public void work() {
		try {
			// A random delay before starting; an interrupt keeps its flag and ends the run.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}
		log.info("******ProductDailyJob->begin:");

		// This fallback and the three below fetch beans by name from the current web application
		// context when injection left a field null. They work only while such a context is
		// current.
		if (jobMonitorService == null) {
			jobMonitorService = (JobMonitorService) ContextLoader
					.getCurrentWebApplicationContext().getBean(
							"jobMonitorService" );
		}

		if (productJob == null) {
			productJob = (ProductJobService) ContextLoader.getCurrentWebApplicationContext().getBean( "productJob" );
		}

		if (actionLogService == null) {
			actionLogService = (ActionLogService) ContextLoader
					.getCurrentWebApplicationContext().getBean(
							"actionLogService" );
		}

		if (config == null) {
			config = (CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
		}

		actionLogService
				.insertLog("SSP_JOB", "PRODUCT_DAILY_JOB",
						"增量拉取商品信息", "增量拉取商品信息成功", "1", "", "",
						"1", "0", "0");

		JobMonitor jobMonitor = jobMonitorService
				.selectJobMonitorStatusByCode("PRODUCT_DAILY_JOB");
		// String.valueOf accepts the status whatever its type. A null status becomes "null", does
		// not match, and the run goes ahead.
		if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
			log.info("*************ProductDailyJob->work**********jobMonitor.getStatus():"
					+ jobMonitor.getStatus());
			return;
		}

		// Setting "0" here makes any run that overlaps this one stop at the check above.
		jobMonitorService.updateStatusByJobMonitor("PRODUCT_DAILY_JOB", "0",
				"SSP_JOB");

		String v = "1.0";
		String sign = "";
		String method = config.getMethod();
		String url = config.getUrl();
		
		String message = "";
		try {
			int pageSize = 500;

			Date now = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			// The window starts at midnight yesterday with an explicit time. The end is today's
			// date string alone, with no time part.
			c.add(Calendar.DATE, -1);

			String dateBegin = sdf.format(c.getTime()) + " 00:00:00";
			String dateStr = sdf.format(now);
			String dateEnd = dateStr;

			ProductSearchParam dailyParam = new ProductSearchParam();
			dailyParam.setModifiedStarttime(dateBegin);
			dailyParam.setModifiedEndtime(dateEnd);
			dailyParam.setPagenum(1);
			dailyParam.setPagesize(pageSize);
			message = JSON.toJSONString(dailyParam);

			Map<String, String> map = new HashMap<String, String>();
			map.put("message", message);
			map.put("sign", "");
			map.put("v", "1.0");
			// 取总页数
			String msg1 = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");

			msg1 = getJsonStr(msg1);

			ProductSearchResult result = (ProductSearchResult) JSON
					.parseObject(msg1, ProductSearchResult.class);
			if (result == null || !result.isResult()
					|| result.getMessage() == null) {
				actionLogService.insertLog("SSP_JOB", "",
						"拉取商品调度", "拉取商品调度执行失败", "2",
						method, message, "0", "0", "1");
				this.jobMonitorService.updateStatusByJobMonitor(
						"PRODUCT_DAILY_JOB", "1", "SSP_JOB");
				return;
			}
			int pageNum = 1;
			int total = result.getMessage().getRecordCount();
			log.info("*********ProductDailyJob->total:" + total);
			// This is ceiling division. For example, 1200 records at 500 per page give 2 remainder
			// 200, so 3 pages, and 1000 records give exactly 2. A total of 500 or less, including
			// 0, leaves one page, which the loop still requests.
			if (total > pageSize) {
				if (total % pageSize == 0) {
					pageNum = total / pageSize;
				} else {
					pageNum = total / pageSize + 1;
				}
			}
			int i = 1;
			while (i <= pageNum) {

				dailyParam = new ProductSearchParam();
				dailyParam.setModifiedStarttime(dateBegin);
				dailyParam.setModifiedEndtime(dateEnd);
				dailyParam.setPagenum(i);
				dailyParam.setPagesize(pageSize);
				message = JSON.toJSONString(dailyParam);

				Map<String, String> map2 = new HashMap<String, String>();
				map2.put("v", "1.0");
				map2.put("sign", "");
				map2.put("message", message);
				String msg2 = HttpsUtil.doPost(config.getHttpFlag() + url + method, map2, "utf-8");

				msg2 = getJsonStr(msg2);

				ProductSearchResult result2 = (ProductSearchResult) JSON
						.parseObject(msg2, ProductSearchResult.class);
				if (result2 == null || !result2.isResult()
						|| result2.getMessage() == null) {
					actionLogService.insertLog("SSP_JOB", "",
							"拉取商品调度", "拉取商品调度执行失败",
							"2", method, message, "0", "0", "1");
					this.jobMonitorService.updateStatusByJobMonitor(
							"PRODUCT_DAILY_JOB", "1", "SSP_JOB");
					return;
				}
				List<Product> dataList = result2.getMessage()
						.getData();

				// An empty page ends the whole run, including any later pages, and releases the
				// flag.
				if (dataList == null || dataList.size() <= 0) {
					this.jobMonitorService.updateStatusByJobMonitor(
							"PRODUCT_DAILY_JOB", "1", "SSP_JOB");
					return;
				}

				for (Product product : dataList) {
					// An exception from any insert jumps to the catch and skips the remaining
					// products and pages.
					this.productJob.insertProductInfo(product);
				}
				i++;
			}
		} catch (Exception e) {
			// The last argument "2" marks a failure by exception, while "1" marks the
			// response-level failures above.
			actionLogService.insertLog("SSP_JOB", "", "拉取商品调度",
					"拉取商品调度执行失败", "2", method,
					message, "0", "0", "2");
			this.jobMonitorService.updateStatusByJobMonitor(
					"PRODUCT_DAILY_JOB", "1", "SSP_JOB");
			log.error("****************ProductDailyJob failed", e);
		}

		// This is reached on normal completion and also after the catch, which has already set
		// "1", so the flag is then written twice.
		this.jobMonitorService.updateStatusByJobMonitor("PRODUCT_DAILY_JOB",
				"1", "SSP_JOB");

	}

	public String getJsonStr(String msg) {
		// Keys are renamed to lower-camel for the bean mapping, as the full product pull does;
		// values stay as they are. A null response throws here, which the caller's catch treats
		// as a failed run.
		return JsonUtil.renameKeys(msg, ProductJob::renameKey);
	}

	/**
	 * Prints the time one day back with both date and time, using the same Calendar step as
	 * work().
	 */
	public static void main(String[] args) throws Exception {

		Date now = new Date();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();

		c.add(Calendar.DATE, -1);

		String dateBegin = sdf.format(c.getTime());

		System.out.println(dateBegin);

	}

}
