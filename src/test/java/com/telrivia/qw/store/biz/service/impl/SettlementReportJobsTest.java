/*
 * Runs the settlement and order report jobs of the root context against rows it inserts itself.
 * start adds nine OMS orders, each with a service order, spread over shops S1 and S2 and over the
 * current month, the previous month and the month before. clean removes everything keyed by P
 * after all tests. The settlement test runs SettlementJob twice and SettlementLocalMonthJob once,
 * then reads sums from ssp_settle, each order's insure_amount and the job monitor. The report test
 * runs the three report jobs for a baseline, adds order goods and reruns them, asserting only the
 * differences so existing data does not matter.
 */
package com.telrivia.qw.store.biz.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;

import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.SettleService;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.common.Pages;

/**
 * The settlement and report jobs as the schedule runs them (beans of the root context): the settlements of the previous
 * and the current month from the finished service orders of two stores, and the order reports.
 */
public class SettlementReportJobsTest {

	/**
	 * P prefixes order sns, shop codes and product codes; every delete in clean matches on it.
	 */
	static final String P = "SR" + System.nanoTime() % 100000;
	static final String S1 = P + "S1", S2 = P + "S2";
	/**
	 * Orders are dated from these months so that the jobs' month windows pick them up.
	 */
	static final YearMonth CUR = YearMonth.now(), PREV = CUR.minusMonths(1);
	static WebApplicationContext root;
	static JdbcTemplate db;

	@BeforeClass
	public static void start() throws Exception {
		root = WebApp.admin().root;
		// Setup, checks and cleanup all read and write through the master data source.
		db = new JdbcTemplate(root.getBean("masterDataSource", DataSource.class));
		// sn, store_no, qty, shop, allot status, cancel status, installation day, service amount
		Object[][] orders = { { "A", "TM001", 4, S1, 4, 0, PREV.atDay(10), 80 }, { "B", "JD002", 2, S1, 6, 0, PREV.atDay(20), 50 },
				{ "C", "TM001", 4, S1, 4, 1, PREV.atDay(15), 999 }, { "D", "TM001", 4, S1, 3, 0, PREV.atDay(16), 777 },
				{ "E", "TM001", 2, S2, 5, 0, PREV.atDay(5), 40 }, { "F", "TM001", 4, S1, 4, 0, CUR.atDay(1), 60 },
				{ "G", "JD001", 1, S1, 4, 0, CUR.atDay(1), 30 }, { "H", "TM001", 2, S2, 6, 0, CUR.atDay(1), 20 },
				{ "I", "TM001", 2, S2, 4, 0, PREV.minusMonths(1).atDay(28), 500 } };
		// Order A, for example, gives S1 a TM001 order of qty 4, allot status 4, not cancelled,
		// installed on day 10 of the previous month, with amount 80.
		for (Object[] o : orders) {
			// o[6] is a LocalDate, so concatenation gives text in the form yyyy-MM-dd 09:00.
			db.update("insert into ssp_oms_order (oms_order_sn, store_no, qty, shop_code, add_time) values (?, ?, ?, ?, ?)", P + o[0], o[1], o[2], o[3], o[6] + " 09:00");
			// The service order sn is "SW" plus the OMS sn. Installation time is one hour after
			// the order time, on the same day.
			db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, allot_status, cancel_status, installation_time, service_amount) values (?, ?, ?, ?, ?, ?, ?)",
					"SW" + P + o[0], P + o[0], o[3], o[4], o[5], o[6] + " 10:00", o[7]);
		}
	}

	@AfterClass
	public static void clean() {
		db.update("delete from ssp_settle where shop_code like ?", P + "%");
		db.update("delete from ssp_service_order where oms_order_sn like ?", P + "%");
		// Goods and product rows come only from the report test, but deleting them here when they
		// are absent does no harm.
		db.update("delete from ssp_oms_order_goods where oms_order_sn like ?", P + "%");
		db.update("delete from ssp_oms_order where oms_order_sn like ?", P + "%");
		db.update("delete from product_seller_goods_attr where product_sys_code like ?", P + "%");
		db.update("delete from product_seller_goods where product_sys_code like ?", P + "%");
	}

	/**
	 * Returns "count tp jd settle insure" for one shop and month; settlement_date is stored as the
	 * month's first day.
	 */
	static String settle(String shop, YearMonth month) {
		return db.queryForObject("select concat(count(*), ' ', sum(service_amount_tp), ' ', sum(service_amount_jd), ' ', sum(settle_price), ' ', sum(insure_amount)) from ssp_settle where shop_code = ? and settlement_date = ?",
				String.class, shop, month.atDay(1).toString());
	}

	static BigDecimal insure(String sn) {
		return db.queryForObject("select insure_amount from ssp_service_order where oms_order_sn = ?", BigDecimal.class, P + sn);
	}

	@Test
	public void settleTheFinishedOrdersOfTheMonthPerStore() throws Exception {
		SettlementJob previous = root.getBean(SettlementJob.class);
		// The second run must not add rows: the counts of 1 below prove the job does not duplicate
		// settlements.
		assertTrue(previous.work());
		assertTrue(previous.work());
		// finished (4, 5, 6), not cancelled, installed in the previous month; insurance 0.5 an order
		assertEquals("1 80.00 50.00 130.00 1.00", settle(S1, PREV));
		assertEquals("1 40.00 0.00 40.00 0.50", settle(S2, PREV));
		assertEquals(new BigDecimal("0.50"), insure("A"));
		assertEquals(new BigDecimal("0.00"), insure("C"));
		// Orders left out of settlement keep an insure_amount of 0.00.
		assertEquals(new BigDecimal("0.00"), insure("D"));
		// Order I, two months back, produces no S2 row before the previous month.
		assertEquals(0, db.queryForObject("select count(*) from ssp_settle where shop_code = ? and settlement_date < ?", Integer.class, S2, PREV.atDay(1).toString()).intValue());

		assertTrue(root.getBean(SettlementLocalMonthJob.class).work());
		// the current month; insurance 0.5 a piece of the order's quantity
		assertEquals("1 60.00 30.00 90.00 2.50", settle(S1, CUR));
		assertEquals("1 20.00 0.00 20.00 1.00", settle(S2, CUR));
		// F is insured at 4 × 0.5 = 2.00.
		assertEquals(new BigDecimal("2.00"), insure("F"));
		// Each of the two jobs' monitor rows must be released with status 1.
		assertEquals(2, db.queryForObject("select count(*) from ssp_job_monitor where job_code in ('SETTLE_JOB', 'SETTLE_DAILY_JOB') and status = 1", Integer.class).intValue());

		// the store staff's statements list these rows
		Map<String, Object> filter = new HashMap<String, Object>();
		// shopCode is passed as a list of shop codes.
		filter.put("shopCode", Arrays.asList(S1));
		Pages<SettleBean> statements = root.getBean(SettleService.class).getSettleByPara(new SettleBean(), filter);
		// S1 has the previous-month and current-month rows; the newest month comes first, with
		// settle price 90.00.
		assertEquals(2, statements.getList().size());
		assertEquals(S1, statements.getList().get(0).getShopCode());
		assertEquals(CUR.toString(), statements.getList().get(0).getSettlementDateStr());
		assertEquals(new BigDecimal("90.00"), statements.getList().get(0).getSettlePrice());
	}

	/**
	 * Also asserts there is exactly one totals row for the current month.
	 */
	static Map<String, Object> total() {
		List<Map<String, Object>> rows = db.queryForList("select * from ssp_order_report_total where report_month = ?", CUR.toString());
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	/**
	 * Maps column_name to column_value; a repeated name keeps the last row's value.
	 */
	static Map<String, String> statistics() {
		Map<String, String> values = new HashMap<String, String>();
		for (Map<String, Object> row : db.queryForList("select column_name, column_value from ssp_order_report_statistics where month = ?", CUR.toString())) {
			values.put((String) row.get("column_name"), (String) row.get("column_value"));
		}
		return values;
	}

	/**
	 * Going through toString lets numeric and string columns be compared alike; a null argument
	 * throws.
	 */
	static double diff(Object after, Object before) {
		return new BigDecimal(after.toString()).subtract(new BigDecimal(before.toString())).doubleValue();
	}

	/**
	 * Inserts one OMS order with a single goods line whose custom_code is the P-prefixed product
	 * code.
	 */
	static void goods(String sn, String storeNo, String day, int cancel, String product, int number, int amount) {
		db.update("insert into ssp_oms_order (oms_order_sn, store_no, add_time, cancel_status) values (?, ?, ?, ?)", P + sn, storeNo, day, cancel);
		db.update("insert into ssp_oms_order_goods (oms_order_sn, custom_code, goods_number, transaction_price) values (?, ?, ?, ?)", P + sn, P + product, number, amount);
	}

	/**
	 * Returns "count total_amount total_qty month_amount month_qty" for a store, month and product
	 * type.
	 */
	static String report(String storeNo, String month, int productType) {
		return db.queryForObject("select concat(count(*), ' ', sum(total_amount), ' ', sum(total_qty), ' ', sum(month_amount), ' ', sum(month_qty)) from ssp_order_report where store_no = ? and report_date = ? and product_type = ?",
				String.class, storeNo, month, productType);
	}

	/**
	 * Field 1 is total_amount.
	 */
	static double number(String value) {
		return Double.parseDouble(value.split(" ")[1]);
	}

	@Test
	public void reportTheMonthsSalesPerChannelAndKind() throws Exception {
		OrderReportJob backfill = root.getBean(OrderReportJob.class);
		OrderReportJobTotal totals = root.getBean(OrderReportJobTotal.class);
		OrderStatisticsJob statisticsJob = root.getBean(OrderStatisticsJob.class);
		// The baseline run lets the later asserts measure only what the new orders add.
		backfill.work();
		totals.work();
		statisticsJob.work();
		String tm06 = report("TM001", "2018-06", 1), tm07 = report("TM001", "2018-07", 1), jd07 = report("JD002", "2018-07", 2);
		Map<String, Object> totalBefore = total();
		Map<String, String> statisticsBefore = statistics();

		db.update("insert into product_seller_goods (product_sys_code) values (?), (?)", P + "TYRE", P + "OIL");
		// TYRE gets a Size attribute from the library's key and OIL gets none; the asserts expect
		// TYRE counted as tyre and OIL as oil.
		db.update("insert into product_seller_goods_attr (product_sys_code, attr_key_id, value) select ?, attr_key_id, '205/55R16' from product_lib_attr_key where attr_key_code = 'Size'", P + "TYRE");
		String day = CUR.atDay(1) + " 08:00";
		goods("T1", "TM001", day, 0, "TYRE", 4, 2000);
		goods("T2", "TM001", day, 0, "OIL", 2, 300);
		// T3 is cancelled, and its 9000 must stay out of every total.
		goods("T3", "TM001", day, 1, "TYRE", 8, 9000);
		goods("T4", "JD001", day, 0, "TYRE", 1, 500);
		// R1 (June 2018) and R2 (July 2018) fall in the back-filled months.
		goods("R1", "TM001", "2018-06-15 10:00", 0, "TYRE", 4, 2400);
		goods("R2", "JD002", "2018-07-10 10:00", 0, "OIL", 3, 450);

		backfill.work();
		totals.work();
		statisticsJob.work();
		// the report back-fill: 2018-06..10, the month and the year to date; run twice, one set of rows a month, its flag released
		assertEquals(5, db.queryForObject("select count(*) from ssp_order_report where report_date = '2018-06'", Integer.class).intValue());
		// R1's 2400 adds to June's total and also to July's total, which runs to the year's date.
		assertEquals(2400, number(report("TM001", "2018-06", 1)) - number(tm06), 0.001);
		assertEquals(2400, number(report("TM001", "2018-07", 1)) - number(tm07), 0.001);
		// July's month_amount (field 3) stays unchanged, because R1 belongs to June.
		assertEquals(report("TM001", "2018-07", 1).split(" ")[3], tm07.split(" ")[3]);
		// R2 adds its 450 to JD002's July total.
		assertEquals(450, number(report("JD002", "2018-07", 2)) - number(jd07), 0.001);
		assertEquals(1, db.queryForObject("select status from ssp_job_monitor where job_code = 'ORDER_REPORT_JOB'", Integer.class).intValue());

		// the month's totals: one row for the month, the cancelled order left out
		Map<String, Object> totalAfter = total();
		// T1 adds 2000 and qty 4; T3's 9000 is excluded.
		assertEquals(2000, diff(totalAfter.get("tpeshop_tm_tyre_salesamount_mtd"), totalBefore.get("tpeshop_tm_tyre_salesamount_mtd")), 0.001);
		assertEquals(4, diff(totalAfter.get("tpeshop_tm_tyre_qty_mtd"), totalBefore.get("tpeshop_tm_tyre_qty_mtd")), 0.001);
		assertEquals(300, diff(totalAfter.get("tpeshop_tm_oil_salesamount_mtd"), totalBefore.get("tpeshop_tm_oil_salesamount_mtd")), 0.001);
		// T4 adds 500 under the JD001 store.
		assertEquals(500, diff(totalAfter.get("mieshop_jd_salesamount_mtd"), totalBefore.get("mieshop_jd_salesamount_mtd")), 0.001);

		// the statistics: the same figures as name/value rows, one set for the month
		Map<String, String> statisticsAfter = statistics();
		// Equal sizes mean the rerun updated the month's names rather than adding new ones.
		assertEquals(statisticsBefore.size(), statisticsAfter.size());
		assertEquals(2000, diff(statisticsAfter.get("TPESHOP_TM_Tyre_SalesAmount_MTD"), statisticsBefore.get("TPESHOP_TM_Tyre_SalesAmount_MTD")), 0.001);
		// T2 adds qty 2 of oil and T4 adds qty 1 on JD.
		assertEquals(2, diff(statisticsAfter.get("TPESHOP_TM_Oil_QTY_MTD"), statisticsBefore.get("TPESHOP_TM_Oil_QTY_MTD")), 0.001);
		assertEquals(1, diff(statisticsAfter.get("MIESHOP_JD_QTY_MTD"), statisticsBefore.get("MIESHOP_JD_QTY_MTD")), 0.001);
	}
}
