/*
 * Runs each service-order job bean once against orders built by a single shared
 * ServiceOrderFixture with prefix T13J, then checks service-order columns and counts of action-log
 * lines. Each test uses its own order suffixes (A1, B1, C1 and so on), so rows from different
 * tests never meet. The fixture's constructor clears earlier leftovers, and clean removes
 * everything with the prefix after the last test.
 */
package com.telrivia.qw.store.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.web.context.WebApplicationContext;

import com.telrivia.qw.store.WebApp;
import com.telrivia.qw.store.biz.service.impl.ActionLogJob;
import com.telrivia.qw.store.biz.service.impl.EsbServiceImpl;
import com.telrivia.qw.store.biz.service.impl.NotifyServiceTimeJob;
import com.telrivia.qw.store.biz.service.impl.OrderDeliveryHomeJob;
import com.telrivia.qw.store.biz.service.impl.OrderInstallationConfirmJob;
import com.telrivia.qw.store.biz.service.impl.OrderLogisticsInfoJob;
import com.telrivia.qw.store.biz.service.impl.OrderMarsConfirmJob;
import com.telrivia.qw.store.biz.service.impl.OrderMarsJob;
import com.telrivia.qw.store.biz.service.impl.OrderStoreConfirmJob;

/**
 * The service-order jobs: each job bean of the root context runs once on service orders in the order job's shape and
 * talks to the stand-ins (stubs/Stubs.java); the outcome is read in the rows and the action log.
 */
public class ServiceOrderJobsTest {

	static WebApplicationContext root;
	static ServiceOrderFixture f;

	@BeforeClass
	public static void start() throws Exception {
		root = WebApp.admin().root;
		f = new ServiceOrderFixture("T13J");
	}

	@AfterClass
	public static void clean() {
		f.clean();
	}

	/**
	 * Counts log lines for an order that have exactly this description. Tests use it to expect one
	 * line, two lines or none.
	 */
	int logs(String sn, String desc) {
		return f.db.queryForObject("select count(*) from ssp_action_log where master_order_sn = ? and action_desc = ?", Integer.class, sn, desc);
	}

	/**
	 * Reads one integer column of the order's service order, matched by oms_order_sn. Reservations
	 * use their own number there, so this works for them too.
	 */
	int column(String sn, String column) {
		return f.db.queryForObject("select " + column + " from ssp_service_order where oms_order_sn = ?", Integer.class, sn);
	}

	@Test
	public void sendsTheStoreOfUnconfirmedOrdersButNotOfJdOnes() {
		// The store number (TM001, JD003) selects the channel, and both orders start at allot
		// status 2.
		String tm = f.order("A1", "TM001", 2, 2), jd = f.order("A2", "JD003", 2, 1);
		root.getBean(OrderStoreConfirmJob.class).work();
		assertEquals(1, f.db.queryForObject("select count(*) from ssp_action_log where master_order_sn = ? and action_desc = '门店信息回传OMS成功'"
				+ " and method = 'order.retail.store.confirm'", Integer.class, tm).intValue());
		assertEquals(0, logs(jd, "门店信息回传OMS成功"));
	}

	@Test
	public void confirmsInstalledOrdersOnceThroughTheirChannel() {
		String tm = f.order("B1", "TM001", 4, 2), jd = f.order("B2", "JD003", 7, 1);
		OrderInstallationConfirmJob job = root.getBean(OrderInstallationConfirmJob.class);
		job.work();
		// one line from the call, one from the job
		assertEquals(2, logs(tm, "经销商校验安装码成功"));
		assertEquals(1, logs(jd, "经销商校验京东自营安装码成功"));
		// A second run must add no new line, so each installed order is confirmed only once.
		job.work();
		assertEquals(2, logs(tm, "经销商校验安装码成功"));
	}

	@Test
	public void pushesReceivedAndReservedAndApprovesOnlyWhatMarsKnows() {
		// Allot status 2 stands for received, 3 for reserved and 7 for the JD order. The TAP
		// reservation is booked three days ahead.
		String received = f.order("C1", "TM001", 2, 2), reserved = f.order("C2", "TM001", 3, 2), unknown = f.order("C3", "JD003", 7, 1),
				reservation = f.reservation("R3", 3);
		// A booked hour after noon shows whether the note keeps 15 rather than 3. The note's date
		// has no leading zeros.
		f.db.update("update ssp_service_order set install_time = '2031-01-02 15:30:00' where oms_order_sn = ?", reserved);
		root.getBean(OrderMarsJob.class).work();
		assertEquals(1, logs(received, "经销商确认收货传给MS成功"));
		assertEquals(1, logs(reserved, "经销商预约传给MS成功"));
		// the booked time goes on the 24-hour clock
		assertTrue(f.db.queryForObject("select action_note from ssp_action_log where master_order_sn = ? and action_desc = '经销商预约传给MS成功'", String.class, reserved)
				.contains("2031/1/2 15:30:00"));
		// a TAP reservation has no OMS order: it goes through the ESB, not here
		assertEquals(0, logs(reservation, "批量报文推送给MS失败"));

		// Moving the received order to allot status 7 makes it a candidate for the confirmation
		// job.
		f.db.update("update ssp_service_order set allot_status = 7 where oms_order_sn = ?", received);
		root.getBean(OrderMarsConfirmJob.class).work();
		assertEquals(2, logs(received, "核销成功回传给MARS成功"));
		// times stays 0 for the order MARS approved and counts up for the refused one, as the next
		// run shows by reaching 2.
		assertEquals(0, column(received, "times"));
		assertEquals(1, column(unknown, "times"));
		// again: what MARS approved is not sent twice, what it refused is retried
		root.getBean(OrderMarsConfirmJob.class).work();
		assertEquals(0, column(received, "times"));
		assertEquals(2, column(unknown, "times"));
		// nor once the log job has moved its success log into the history
		f.db.update("update ssp_action_log set create_time = create_time - interval 1 month where master_order_sn = ?", received);
		root.getBean(ActionLogJob.class).work();
		root.getBean(OrderMarsConfirmJob.class).work();
		assertEquals(0, column(received, "times"));
	}

	@Test
	public void sendsReservationsToTheEsbAndCancelsTheOverdueOnes() {
		// One reservation is due in two days, the other was due a day ago.
		String future = f.reservation("R1", 2), overdue = f.reservation("R2", -1);
		EsbServiceImpl esb = root.getBean(EsbServiceImpl.class);
		esb.sendOrder();
		// Both reservations are sent, whatever their date.
		assertEquals(1, column(future, "reverse_send_status"));
		assertEquals(1, column(overdue, "reverse_send_status"));
		// Only the overdue reservation is cancelled, and its cancellation is marked as sent.
		esb.cancelOrder();
		assertEquals(0, column(future, "cancel_status"));
		assertEquals(1, column(overdue, "cancel_status"));
		assertEquals(1, column(overdue, "cancel_send_status"));
	}

	@Test
	public void remindsTomorrowsCustomersThatHaveACode() throws Exception {
		String tm = f.order("N1", "TM001", 3, 2), jd = f.order("N2", "JD003", 3, 1), noCode = f.order("N3", "JD003", 3, 1), jdShop = f.order("N4", "JD001", 3, 1);
		// All four are booked for tomorrow at 10:00.
		f.db.update("update ssp_service_order set install_status = 1, install_time = curdate() + interval 1 day + interval 10 hour where oms_order_sn in (?, ?, ?, ?)", tm, jd, noCode, jdShop);
		// Only the JD003 order gets a code. The TM order is reminded without one, while the
		// codeless JD003 and the JD001 orders are not.
		f.db.update("update ssp_oms_order set verification_code = '5301' where oms_order_sn = ?", jd);
		root.getBean(NotifyServiceTimeJob.class).work();
		assertEquals(1, logs(tm, "预约前一天发送提醒短信成功"));
		assertEquals(1, logs(jd, "预约前一天发送提醒短信成功"));
		assertEquals(0, logs(noCode, "预约前一天发送提醒短信成功"));
		assertEquals(0, logs(jdShop, "预约前一天发送提醒短信成功"));
	}

	@Test
	public void receivesSignedDeliveriesThatHaveShipped() throws Exception {
		String jd = f.order("E1", "JD003", 2, 1), notShipped = f.order("E2", "TM001", 2, 2);
		// Both deliveries are signed 100 hours ago. Only the JD order moves to wms_status 5.
		f.signed(jd, 100);
		f.signed(notShipped, 100);
		root.getBean(OrderLogisticsInfoJob.class).work();
		assertEquals(5, column(jd, "wms_status"));
		assertEquals(1, logs(jd, "确认收货成功"));
		// the booking-time SMS of a program-type-2 store, for an order without a code, has no empty label
		String sms = ServiceOrderFixture.sms(jd);
		// The text runs straight from the order number to the store label, name and address.
		assertTrue(sms, sms.contains(jd + "，服务门店" + f.prefix + "门店（测试路1号"));
		assertEquals(0, column(notShipped, "wms_status"));
	}

	@Test
	public void completesDeliveriesToHomeAfterTheSetDays() {
		String old = f.order("H1", "TM001", 2, 2), recent = f.order("H2", "TM001", 2, 2);
		// Both OMS orders get shop_code 000000.
		f.db.update("update ssp_oms_order set shop_code = '000000' where oms_order_sn in (?, ?)", old, recent);
		// One delivery was signed 192 hours ago and the other 24. Only the older one moves from
		// allot status 2 to 6.
		f.signed(old, 8 * 24);
		f.signed(recent, 24);
		root.getBean(OrderDeliveryHomeJob.class).work();
		assertEquals(6, column(old, "allot_status"));
		assertEquals(2, column(recent, "allot_status"));
	}
}
