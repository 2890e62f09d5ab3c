package com.telrivia.qw.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.sql.DataSource;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

import com.alibaba.druid.pool.DruidDataSource;

import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

/** The root context, as web.xml loads it, against the local MariaDB and Redis. */
public class RootContextTest {

	static ContextLoader loader;
	static WebApplicationContext context;

	@BeforeClass
	public static void start() {
		System.setProperty("environment", "local");
		MockServletContext servletContext = new MockServletContext();
		servletContext.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM, "classpath:applicationContext.xml");
		loader = new ContextLoader();
		context = loader.initWebApplicationContext(servletContext);
	}

	@AfterClass
	public static void stop() {
		loader.closeWebApplicationContext(context.getServletContext());
	}

	@Test
	public void routesByContextHolderAndReachesRedis() throws Exception {
		DruidDataSource master = context.getBean("masterDataSource", DruidDataSource.class);
		DruidDataSource slaver = context.getBean("slaverDataSource", DruidDataSource.class);
		DataSource routing = context.getBean("dataSource", DataSource.class);
		long masterBefore = master.getConnectCount(), slaverBefore = slaver.getConnectCount();
		CustomerContextHolder.setCustomerType(DataSourceMap.SLAVER);
		routing.getConnection().close();
		CustomerContextHolder.clearCustomerType();
		assertEquals(slaverBefore + 1, slaver.getConnectCount());
		assertEquals(masterBefore, master.getConnectCount());
		routing.getConnection().close();
		assertEquals(masterBefore + 1, master.getConnectCount());

		try (ShardedJedis jedis = context.getBean("baseShardedJedisPool", ShardedJedisPool.class).getResource()) {
			assertNotNull(jedis.set("rootContextTest", "1"));
		}
	}
}
