/*
 * Runs the product, daily product, dealer, SKU cost, store-close and mobile-encryption jobs once
 * each, then reads the tables they wrote to check the results. start builds one JdbcTemplate that
 * every test and the cleanup share. Tests either record product or store codes that were absent
 * before a pull (remember), or insert their own rows whose keys start with P. clean deletes both
 * kinds once, after all tests have run.
 */
package com.telrivia.qw.store.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;

import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.impl.ProductDailyJob;
import com.telrivia.qw.store.biz.service.impl.ProductJob;
import com.telrivia.qw.store.biz.service.impl.SkuJob;
import com.telrivia.qw.store.biz.service.impl.StoreCloseJob;
import com.telrivia.qw.store.biz.service.impl.StoreJob;
import com.telrivia.qw.store.biz.service.impl.StoreMobileEncryptionJob;
import com.telrivia.qw.store.pojo.util.DES;
import com.telrivia.qw.store.pojo.common.Product;

/**
 * The product, dealer, cost and encryption jobs as the schedule runs them: the job beans of the admin application's root
 * context, the product and dealer pulls answered by the gateway stand-in from its data file.
 */
public class ProductStoreCostJobsTest {

	/**
	 * "JT" plus up to five digits of nanoTime: for example, 123456789 gives "JT56789". Every row a
	 * test inserts starts with it, so cleanup can delete by "P%".
	 */
	static final String P = "JT" + System.nanoTime() % 100000;
	static WebApplicationContext root;
	static JdbcTemplate db;
	/** stub items this test pulled in (absent before): removed afterwards */
	static final List<String> pulledGoods = new ArrayList<>(), pulledStores = new ArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		root = WebApp.admin().root;
		// Assertions and cleanup go through the bean named masterDataSource.
		db = new JdbcTemplate(root.getBean("masterDataSource", javax.sql.DataSource.class));
	}

	@AfterClass
	public static void clean() {
		// The prefix pattern is added after the recorded codes, so the same loop also removes
		// goods rows the tests inserted themselves. A recorded code has no wildcard, so like
		// matches only that code.
		pulledGoods.add(P + "%");
		for (String code : pulledGoods) {
			for (String table : new String[] { "product_seller_goods", "product_seller_goods_barcode", "product_seller_goods_attr" }) {
				db.update("delete from " + table + " where product_sys_code like ?", code);
			}
		}
		db.update("delete from product_lib_brand where brand_name like ?", P + "%");
		db.update("delete from ssp_service_cost where sku like ?", P + "%");
		// Cost rules match either by sku (the rule for P_3) or by beand, which holds the brand
		// name P+"品牌" in the brand rule.
		db.update("delete from ssp_service_cost_job where sku like ? or beand like ?", P + "%", P + "%");
		db.update("delete from ssp_store_close where store_code like ?", P + "%");
		// The recorded dealer codes plus the prefix pattern, which covers the stores P+"C" and
		// P+"M".
		pulledStores.add(P + "%");
		for (String code : pulledStores) {
			db.update("delete from ssp_store where store_code like ?", code);
		}
	}

	/**
	 * Returns the single integer of a one-row, one-column query, so it also reads a status, id or
	 * program type. Spring's queryForObject throws when there is no row instead of returning 0.
	 */
	static int count(String sql, Object... args) {
		return db.queryForObject(sql, Integer.class, args);
	}

	/**
	 * Records only codes that are missing before the job runs, so cleanup deletes what the pull
	 * added and keeps rows that already existed. Table and column are concatenated into the SQL
	 * and must be literals.
	 */
	static void remember(List<String> pulled, String table, String column, String... codes) {
		for (String code : codes) {
			if (count("select count(*) from " + table + " where " + column + " = ?", code) == 0) {
				pulled.add(code);
			}
		}
	}

	/**
	 * Resolves the attribute key code to its id through product_lib_attr_key and returns the
	 * stored value. It fails when the product lacks that attribute.
	 */
	static String attr(String product, String key) {
		return db.queryForObject("select a.value from product_seller_goods_attr a join product_lib_attr_key k on k.attr_key_id = a.attr_key_id"
				+ " where a.product_sys_code = ? and k.attr_key_code = ?", String.class, product, key);
	}

	@Test
	public void productPullFillsBrandsGoodsBarcodesAndAttributes() throws Exception {
		// This must run before work(), or the pulled codes would already exist and never be
		// recorded for cleanup.
		remember(pulledGoods, "product_seller_goods", "product_sys_code", "725470", "725472", "S000000/999990");
		root.getBean(ProductJob.class).work();

		// The join to product_lib_brand proves the pulled product is linked to a brand row with
		// the expected code.
		Map<String, Object> goods = db.queryForMap("select g.product_name, b.brand_code from product_seller_goods g"
				+ " join product_lib_brand b on b.brand_id = g.brand_id where g.product_sys_code = '725470'");
		assertEquals("米其林 205/55R16 91V 浩悦4", goods.get("product_name"));
		assertEquals("MIQILIN", goods.get("brand_code"));
		assertEquals(1, count("select count(*) from product_seller_goods_barcode where barcode_sys_code = '725472'"));
		assertEquals("225/50R18", attr("725472", "size"));
		assertEquals("18", attr("725472", "attrDimDiameter"));
		assertEquals("Y", attr("725472", "attrRft"));
		assertEquals("physical", attr("725472", "ServiceType"));
		assertEquals("service", attr("S000000/999990", "ServiceType"));
		// count reads the status here: the single PRODUCT_JOB monitor row must hold 1 after the
		// run.
		assertEquals(1, count("select status from ssp_job_monitor where job_code = 'PRODUCT_JOB'"));

		// a product without MfgrCode is skipped
		Product blank = new Product();
		blank.setNameCn(P + " 无编码");
		blank.setBrandNameCN(P + "无编码");
		// A product with no MfgrCode is rejected. The next check shows its brand name is not
		// inserted either.
		assertFalse(root.getBean(ProductJob.class).insertProductInfo(blank));
		assertEquals(0, count("select count(*) from product_lib_brand where brand_name = ?", P + "无编码"));
	}

	@Test
	public void dailyProductPullAsksForYesterdayAndReleasesItsLock() throws Exception {
		// Yesterday, formatted yyyy-MM-dd with 00:00:00 appended, becomes a LIKE pattern for the
		// JSON field modifiedStarttime in the action note.
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		String window = "%\"modifiedStarttime\":\"" + new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()) + " 00:00:00\"%";
		String failed = "select count(*) from ssp_action_log where action_name = '拉取商品调度' and action_note like ?";
		// Counted before the run because earlier runs may have left rows for the same day. The
		// assertion treats any new row as a failed pull.
		int before = count(failed, window);
		root.getBean(ProductDailyJob.class).work();
		assertEquals("the daily pull failed", before, count(failed, window));
		assertEquals(1, count("select status from ssp_job_monitor where job_code = 'PRODUCT_DAILY_JOB'"));
	}

	@Test
	public void dealerPullFillsStoresWithEncryptedPhones() throws Exception {
		remember(pulledStores, "ssp_store", "store_code", "D10001", "D10002", "D20001", "D30001");
		root.getBean(StoreJob.class).work();

		Map<String, Object> store = db.queryForMap("select * from ssp_store where store_code = 'D10001'");
		assertEquals("驰加上海虹口店", store.get("corporation"));
		// Phones are stored DES-encrypted, so the expected value is the encryption of the plain
		// number. This only works because encryptIt gives the same output for the same input.
		assertEquals(DES.encryptIt("13800000001"), store.get("mobile"));
		assertEquals(DES.encryptIt("13900000002"), store.get("lawperson_mobile"));
		assertEquals("310109", store.get("district"));
		assertEquals(java.sql.Timestamp.valueOf("2023-02-01 00:00:00"), store.get("franchise_begin_date"));
		assertEquals(1, ((Number) store.get("status")).intValue());
		assertEquals(2, ((Number) store.get("program_type")).intValue());
		// D20001 gets program type 1, while D10001 gets 2.
		assertEquals(1, count("select program_type from ssp_store where store_code = 'D20001'"));
		assertEquals("dormant", 2, count("select status from ssp_store where store_code = 'D30001'"));
	}

	@Test
	public void skuJobPricesGoodsFromTheRateSheet() throws Exception {
		db.update("insert into product_lib_brand (site_code, brand_code, brand_name, status) values ('tyreplus', ?, ?, 1)", P, P + "品牌");
		// The new brand's id is read back through count and used as the goods' brand_id.
		int brand = count("select brand_id from product_lib_brand where brand_code = ?", P);
		// Two goods of the same size and diameter, differing only in attrRft: P_1 is run-flat, P_2
		// is not.
		for (String[] g : new String[][] { { "_1", "Y" }, { "_2", "N" } }) {
			String code = P + g[0];
			db.update("insert into product_seller_goods (site_code, product_sys_code, product_code, product_name, brand_id, status)"
					+ " values ('tyreplus', ?, ?, ?, ?, 1)", code, code, "轮胎" + code, brand);
			db.update("insert into product_seller_goods_barcode (site_code, product_sys_code, barcode_sys_code, barcode_code, status)"
					+ " values ('tyreplus', ?, ?, ?, 1)", code, code, code);
			String[][] attrs = { { "size", "245/40R19" }, { "attrDimDiameter", "19" }, { "attrRft", g[1] } };
			for (String[] a : attrs) {
				// The key id is looked up by attr_key_code. If that key is missing, no attribute
				// row is inserted.
				db.update("insert into product_seller_goods_attr (site_code, attr_key_id, product_sys_code, value, sort)"
						+ " select 'tyreplus', attr_key_id, ?, ?, 1 from product_lib_attr_key where attr_key_code = ?", code, a[1], a[0]);
			}
		}
		// by brand and size: basic 10 or run-flat 20, rate 150 %; by sku: basic 7, rate 2
		db.update("insert into ssp_service_cost_job (program_type, beand, category, basic, specific_proof, level, city_level, weight, calculation_type, is_del)"
				+ " values (2, ?, '19', 10, 20, 3, 1, '1.5', 1, 0)", P + "品牌");
		// P_3 has no goods, brand or attribute rows, so only this sku rule can price it.
		db.update("insert into ssp_service_cost_job (program_type, sku, basic, specific_proof, level, city_level, weight, calculation_type, is_del)"
				+ " values (2, ?, 7, 0, 3, 1, '2', 1, 0)", P + "_3");

		assertTrue(root.getBean(SkuJob.class).work());

		String cost = "select cost from ssp_service_cost where sku = ? and level = 3 and city_level = 1 and program_type = 2";
		// The expected costs are rate times base. P_1 is run-flat, so 20 × 1.5 = 30. P_2 gives 10
		// × 1.5 = 15, and P_3 gives 7 × 2 = 14.
		assertEquals(30, db.queryForObject(cost, Double.class, P + "_1"), 0.001);
		assertEquals(15, db.queryForObject(cost, Double.class, P + "_2"), 0.001);
		assertEquals(14, db.queryForObject(cost, Double.class, P + "_3"), 0.001);

		// a second run updates, it does not add rows
		db.update("update ssp_service_cost_job set basic = 12 where beand = ?", P + "品牌");
		root.getBean(SkuJob.class).work();
		// With the basic rate raised to 12, P_2 becomes 12 × 1.5 = 18.
		assertEquals(18, db.queryForObject(cost, Double.class, P + "_2"), 0.001);
		// Still three rows for the prefix, so the second run updated them in place.
		assertEquals(3, count("select count(*) from ssp_service_cost where sku like ?", P + "%"));
	}

	@Test
	public void storeCloseJobExportsTheClosedDaySql() throws Exception {
		db.update("insert into ssp_store (store_code, store_name, status) values (?, ?, 1)", P + "C", P);
		// A path relative to the working directory, so the test must run from the project root.
		File dir = new File("src/main/webapp/retailReturnTemp");
		// Truncated to whole seconds, for example 12345678 ms becomes 12345000. A file written in
		// the same second still passes where modification times are kept in seconds.
		long started = System.currentTimeMillis() / 1000 * 1000;
		root.getBean(StoreCloseJob.class).work();

		// listFiles returns null when the directory does not exist, which the next assertion
		// catches.
		File[] files = dir.listFiles((d, name) -> name.startsWith("不可接单日_") && new File(d, name).lastModified() >= started);
		assertNotNull(files);
		assertEquals(1, files.length);
		List<String> sql = new ArrayList<>();
		try (Workbook book = WorkbookFactory.create(files[0])) {
			for (Row row : book.getSheetAt(0)) {
				// The second column of each row holds one SQL statement, read as the sheet
				// displays it.
				sql.add(new DataFormatter().formatCellValue(row.getCell(1)));
			}
		} finally {
			// Runs even when reading fails. dir.delete succeeds only if the directory is then
			// empty.
			files[0].delete();
			dir.delete();
		}
		assertTrue(sql.contains("insert into ssp_store_close(store_code,close_date,status) values('" + P + "C','2020-02-03','1');"));
		String last = "insert into ssp_store_close(store_code,close_date,status) values('" + P + "C','2020-02-09','1');";
		assertTrue(sql.contains(last));
		// the exported statements run as they are
		db.execute(last);
		assertEquals(1, count("select count(*) from ssp_store_close where store_code = ? and close_date = '2020-02-09'", P + "C"));
		assertEquals(1, count("select status from ssp_job_monitor where job_code = 'STORE_CLOSE_JOB'"));
	}

	@Test
	public void storeMobileJobEncryptsPlainPhonesOnce() throws Exception {
		String encrypted = DES.encryptIt("13900000009");
		// phone and mobile are plain, while consultant_mobile is already encrypted.
		db.update("insert into ssp_store (store_code, store_name, status, phone, mobile, consultant_mobile) values (?, ?, 1, ?, ?, ?)",
				P + "M", P, "021-61234567", "13700000001", encrypted);
		root.getBean(StoreMobileEncryptionJob.class).work();

		Map<String, Object> store = db.queryForMap("select * from ssp_store where store_code = ?", P + "M");
		assertEquals(DES.encryptIt("021-61234567"), store.get("phone"));
		assertEquals(DES.encryptIt("13700000001"), store.get("mobile"));
		// The already-encrypted value stays unchanged, so it is not encrypted a second time.
		assertEquals(encrypted, store.get("consultant_mobile"));
		assertEquals("13700000001", DES.decryptIt((String) store.get("mobile")));
	}
}
