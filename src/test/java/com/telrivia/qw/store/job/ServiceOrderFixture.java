package com.telrivia.qw.store.job;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.pojo.util.DES;

/**
 * Service orders in the shape the order job (OmsJob) makes them: the OMS order, its goods and delivery order,
 * the service order and its goods, and the store it is assigned to. Every row carries the
 * prefix given, and {@link #clean()} removes them.
 */
public class ServiceOrderFixture {

	public final JdbcTemplate db;
	public final String prefix;
	/**
	 * Part of every order number: the stand-ins remember orders, so each run uses new ones. With a
	 * numeric prefix it keeps the number an int, as the pages that take an order number by id need.
	 */
	public final String run;
	/** The store the orders are assigned to: a dealer the gateway stand-in knows (stubs/stub-data.json). */
	public static final String STORE = "D10002";
	/** The customer's mobile, DES-encrypted as the order push stores it. */
	public final String mobile;

	public ServiceOrderFixture(String prefix) throws Exception {
		this.db = new JdbcTemplate(WebApp.admin().root.getBean("dataSource", DataSource.class));
		this.prefix = prefix;
		this.run = String.valueOf(System.currentTimeMillis() / 1000 % (prefix.matches("\\d+") ? 10000 : 100000000));
		this.mobile = DES.encryptIt("13800000013");
		clean();
		db.update("insert into ssp_store (store_code, store_name, address, person, phone, mobile, province_name, city_name, district_name, status, quantity, program_type, create_time)"
				+ " values (?, ?, '测试路1号', '张三', '021-5555', '13900000013', '上海', '上海市', '浦东新区', 1, 2, 2, now())", STORE, prefix + "门店");
		db.update("insert into product_seller_goods (product_sys_code, product_name, status) values (?, '测试轮胎 205/55R16', 1)", prefix + "SKU");
		db.update("insert into product_seller_goods_attr (attr_key_id, product_sys_code, value) select attr_key_id, ?, 'tyre' from product_lib_attr_key where attr_key_code = 'ServiceType'", prefix + "SKU");
	}

	/** An OMS order with one goods line of qty tyres and its service order at allotStatus (the store no is the channel). */
	public String order(String n, String storeNo, int allotStatus, int qty) {
		String sn = prefix + run + n;
		db.update("insert into ssp_oms_order (oms_order_sn, relating_service_sn, order_from, order_type, channel_code, add_time, clear_time, store_name, store_no,"
				+ " user_id, user_name, consignee, mobile, qty, platform_qty, province, city, zone, address, shop_code, shop_name, allot_status, is_delivery_to_store, create_time)"
				+ " values (?, ?, 'TM', '1', 'TM', now(), now(), '天猫', ?, 'u1', '李四', '李四', ?, ?, ?, '上海', '上海市', '浦东新区', '测试路2号', ?, ?, 1, 1, now())",
				sn, "SW" + sn, storeNo, mobile, qty, qty, STORE, prefix + "门店");
		db.update("insert into ssp_oms_order_goods (oms_order_sn, order_no, custom_code, goods_name, goods_number, goods_price, market_price, transaction_price)"
				+ " values (?, ?, ?, '轮胎', ?, 500, 500, 500)", sn, "D" + sn, prefix + "SKU", qty);
		db.update("insert into ssp_delivery_order (order_no, oms_order_sn, warehouse_code, order_amount, actually_paid, type, order_status, create_time)"
				+ " values (?, ?, 'W1', 500, 500, 0, 0, now())", "D" + sn, sn);
		db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, shop_name, allot_status, wms_status, cancel_status, finance_status, install_code,"
				+ " service_amount, qty, store_no, assign_time, add_time, create_time, create_name) values (?, ?, ?, ?, ?, 0, 0, 0, ?, 80, ?, ?, now(), now(), now(), 'SSP_JOB')",
				"SW" + sn, sn, STORE, prefix + "门店", allotStatus, "9" + n, qty, storeNo);
		db.update("insert into ssp_service_order_goods (service_order_sn, oms_order_sn, order_no, custom_code, goods_name, goods_number, goods_price, service_price, create_time)"
				+ " values (?, ?, ?, ?, '轮胎', ?, 500, 40, now())", "SW" + sn, sn, "D" + sn, prefix + "SKU", qty);
		return sn;
	}

	/** The delivery of order sn signed hours ago (the express tracing row). */
	public void signed(String sn, int hours) {
		db.update("insert into ssp_oms_order_express_tracing (order_sn, order_no, store_type, express_status, express_time_sign)"
				+ " values (?, ?, 1, 4, date_sub(now(), interval ? hour))", sn, "D" + sn, hours);
	}

	/** A TAP reservation (OrderReserveServiceImpl's shape) for the store, booked days from today. */
	public String reservation(String n, int days) {
		String sn = "TAP" + prefix + run + n;
		db.update("insert into ssp_service_order (service_order_sn, oms_order_sn, shop_code, allot_status, wms_status, cancel_status, install_status, install_time,"
				+ " finance_status, plate_number, mobile, user_id, consignee, channel_name, item_description, event, create_time, last_update_time, create_name, last_update_name)"
				+ " values (?, ?, ?, 3, 5, 0, 1, date_add(now(), interval ? day), 0, '沪A13013', '13800000013', 'u1', '李四', 'TAP', '大众 朗逸', '保养', now(), now(), 'TAP', 'TAP')",
				sn, sn, STORE, days);
		return sn;
	}

	/** The text of the newest SMS naming the order that the gateway stand-in recorded (stubs/data/received.log). */
	public static String sms(String sn) throws Exception {
		String text = null;
		for (String line : Files.readAllLines(Paths.get("stubs/data/received.log"))) {
			JSONObject call = JSON.parseObject(line);
			if ("sms".equals(call.getString("call")) && String.valueOf(call.get("text")).contains(sn)) {
				text = call.getString("text");
			}
		}
		return text;
	}

	public void clean() {
		String like = prefix + "%";
		db.update("delete from ssp_store where store_name like ?", like);
		db.update("delete from product_seller_goods where product_sys_code like ?", like);
		db.update("delete from product_seller_goods_attr where product_sys_code like ?", like);
		db.update("delete from ssp_oms_order where oms_order_sn like ?", like);
		db.update("delete from ssp_oms_order_goods where oms_order_sn like ?", like);
		db.update("delete from ssp_delivery_order where oms_order_sn like ?", like);
		db.update("delete from ssp_service_order where oms_order_sn like ? or oms_order_sn like ?", like, "TAP" + like);
		db.update("delete from ssp_service_order_goods where oms_order_sn like ?", like);
		db.update("delete from ssp_oms_order_express_tracing where order_sn like ?", like);
		db.update("delete from ssp_action_log where master_order_sn like ? or master_order_sn like ?", like, "TAP" + like);
		db.update("delete from ssp_action_log_history where master_order_sn like ?", like);
	}
}
