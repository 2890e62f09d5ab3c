/*
 * Checks that the root context from WebApp.admin() wires the ActionLog mappers, the master/slaver
 * data sources and Redis correctly. start takes the shared context and mapper once. Each test
 * writes rows whose master_order_sn begins with PREFIX, so stop can delete exactly those rows from
 * ssp_action_log and ssp_action_log_history. One test compares Druid connect counts before and
 * after a read and a write to check routing. The others page generated example criteria and copy
 * rows into the history table.
 */
package com.telrivia.qw.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.druid.pool.DruidDataSource;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanMapper;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ActionLogHistorySynMapper;
import com.telrivia.qw.store.po.ActionLogHistory;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.ActionLogBeanExample;

import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

/** The root context, as web.xml loads it (shared with the admin application's tests), against the local MariaDB and Redis. */
public class RootContextTest {

	static WebApplicationContext context;
	static ActionLogBeanMapper actionLogBeanMapper;
	/**
	 * nanoTime modulo 100000 gives 0..99999, so the prefix looks like RCT_4217_. It is the only
	 * key stop deletes by.
	 */
	static final String PREFIX = "RCT_" + System.nanoTime() % 100000 + "_";

	@BeforeClass
	public static void start() throws Exception {
		// admin() returns one instance shared by every test class, so this context is neither
		// created nor closed here.
		context = WebApp.admin().root;
		actionLogBeanMapper = context.getBean(ActionLogBeanMapper.class);
	}

	@AfterClass
	public static void stop() {
		// Deletes go through masterDataSource because writes are routed there. Rows left by failed
		// tests are removed too, since this runs after all tests.
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("masterDataSource", DruidDataSource.class));
		jdbc.update("delete from ssp_action_log where master_order_sn like ?", PREFIX + "%");
		jdbc.update("delete from ssp_action_log_history where master_order_sn like ?", PREFIX + "%");
	}

	/**
	 * Builds an unsaved bean. The round-trip test expects status 1 to come back from the database.
	 */
	static ActionLogBean log(String sn, String name) {
		ActionLogBean log = new ActionLogBean();
		log.setMasterOrderSn(PREFIX + sn);
		log.setActionName(name);
		log.setStatus((byte) 1);
		return log;
	}

	@Test
	public void readOnlyMapperCallsGoToSlaverAndWritersToMaster() throws Exception {
		DruidDataSource master = context.getBean("masterDataSource", DruidDataSource.class);
		DruidDataSource slaver = context.getBean("slaverDataSource", DruidDataSource.class);
		// The connect counts only grow as connections are borrowed, so the deltas below show which
		// pool served each mapper call.
		long masterBefore = master.getConnectCount(), slaverBefore = slaver.getConnectCount();
		actionLogBeanMapper.countByExample(new ActionLogBeanExample());
		// A count by example must borrow exactly one slaver connection and none from master.
		assertEquals(slaverBefore + 1, slaver.getConnectCount());
		assertEquals(masterBefore, master.getConnectCount());
		// The insert must borrow from master only, leaving the slaver count where the read left
		// it.
		actionLogBeanMapper.insertSelective(log("ROUTE", "routing"));
		assertEquals(masterBefore + 1, master.getConnectCount());
		assertEquals(slaverBefore + 1, slaver.getConnectCount());

		// try-with-resources closes the ShardedJedis, which hands it back to the pool.
		try (ShardedJedis jedis = context.getBean("baseShardedJedisPool", ShardedJedisPool.class).getResource()) {
			assertNotNull(jedis.set("rootContextTest", "1"));
		}
	}

	@Test
	public void generatorRoundTripWithCriteriaOrderAndLimit() {
		for (String sn : new String[] { "A", "B", "C" }) {
			actionLogBeanMapper.insertSelective(log(sn, "roundTrip"));
		}
		actionLogBeanMapper.insertSelective(log("D", "other"));
		ActionLogBeanExample example = new ActionLogBeanExample();
		// D is excluded by its action name, which leaves A, B and C.
		example.createCriteria().andMasterOrderSnLike(PREFIX + "%").andActionNameEqualTo("roundTrip");
		example.setOrderByClause("master_order_sn desc");
		// Ordered descending this is C, B, A; skipping 1 and taking 2 leaves B then A, as asserted
		// below.
		example.limit(1, 2);
		List<ActionLogBean> page = actionLogBeanMapper.selectByExample(example);
		assertEquals(2, page.size());
		assertEquals(PREFIX + "B", page.get(0).getMasterOrderSn());
		assertEquals(PREFIX + "A", page.get(1).getMasterOrderSn());
		assertEquals(Byte.valueOf((byte) 1), page.get(0).getStatus());

		ActionLogBeanExample all = new ActionLogBeanExample();
		all.createCriteria().andMasterOrderSnLike(PREFIX + "%").andActionNameEqualTo("roundTrip");
		// A count ignores order and limit, so all three roundTrip rows are counted.
		assertEquals(3, actionLogBeanMapper.countByExample(all));
	}

	@Test
	public void archiveBatchThenHistoryListAndCountAgree() {
		for (int i = 0; i < 3; i++) {
			actionLogBeanMapper.insertSelective(log("H", "archive"));
		}
		ActionLogBeanExample example = new ActionLogBeanExample();
		// The pattern has no wildcard, so it matches only PREFIX+"H": the three rows just
		// inserted.
		example.createCriteria().andMasterOrderSnLike(PREFIX + "H");
		context.getBean(ActionLogBeanSynMapper.class).insertByList(actionLogBeanMapper.selectByExample(example));

		ActionLogHistorySynMapper history = context.getBean(ActionLogHistorySynMapper.class);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("masterOrderSn", PREFIX + "H");
		// The history count by masterOrderSn must see the three copied rows.
		assertEquals(3, history.selectForStoreParamsResult(params));
		// With three rows, pageStart 2 and pageSize 2 leave exactly one row, the last.
		params.put("pageStart", 2);
		params.put("pageSize", 2);
		List<ActionLogHistory> lastPage = history.selectForStoreByParams(params);
		assertEquals(1, lastPage.size());
		assertEquals("archive", lastPage.get(0).getActionName());
	}
}
