/*
 * Implements a cross-process lock in Redis. acquireLock writes a random token under "LOCK_" plus
 * the name with SET NX EX, so only one caller can create the key, and it keeps that token in a
 * per-instance map. releaseLock finds the token by the calling thread's id and the lock name. A
 * Lua script then deletes the key only if it still holds that token. The two calls must run on the
 * same thread.
 */
package com.telrivia.qw.store.auth.center.async.common.redis;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

/**
 * 基于 Redis SET key value NX EX 的分布式锁
 */
@Repository("locker")
public class DistributedLock {

	private static final Logger logger = Logger.getLogger(DistributedLock.class);

	private static final String LOCK_PREFIX = "LOCK_";

	/** 锁的自动过期时间（秒），持有者异常退出时锁也会释放 */
	private static final int LOCK_EXPIRE_SECONDS = 10;

	/** 获取锁时最多等待的毫秒数 */
	private static final long ACQUIRE_TIMEOUT_MILLIS = 3000;

	/**
	 * With a 3000 ms wait and a 100 ms pause, a caller gets roughly 30 to 31 SET attempts before
	 * giving up.
	 */
	private static final long RETRY_INTERVAL_MILLIS = 100;

	/** 只有值仍是自己的令牌时才删除，避免删掉过期后被他人重新获取的锁 */
	private static final String RELEASE_SCRIPT = "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";

	@Resource
	private ShardedJedisPool baseShardedJedisPool;

	/** 本实例持有的锁：线程号:锁名 -> 令牌（由获取锁的线程释放） */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	/**
	 * 获取锁，成功返回令牌，等待超时或出错返回null
	 */
	public String acquireLock(String lockName) {
		String key = LOCK_PREFIX + lockName;
		String token = UUID.randomUUID().toString();
		// The deadline is checked only after a failed attempt, so at least one SET is always
		// tried. A Redis error ends the loop at once, logs it and returns null without retrying.
		long end = System.currentTimeMillis() + ACQUIRE_TIMEOUT_MILLIS;
		try {
			while (true) {
				try (ShardedJedis jedis = baseShardedJedisPool.getResource()) {
					if ("OK".equals(jedis.set(key, token, "NX", "EX", LOCK_EXPIRE_SECONDS))) {
						// The key joins thread id and lock name, so releaseLock finds the token
						// only when it is called from the acquiring thread.
						tokens.put(Thread.currentThread().getId() + ":" + lockName, token);
						return token;
					}
				}
				if (System.currentTimeMillis() >= end) {
					return null;
				}
				Thread.sleep(RETRY_INTERVAL_MILLIS);
			}
		} catch (InterruptedException e) {
			// Re-setting the interrupt flag keeps the interruption visible to the caller, which
			// then gets null.
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			logger.error("acquireLock error.", e);
		}
		return null;
	}

	/**
	 * 释放当前线程持有的锁
	 */
	public void releaseLock(String lockName) {
		// Removing the entry before calling Redis means a second release of the same lock returns
		// here without touching Redis.
		String token = tokens.remove(Thread.currentThread().getId() + ":" + lockName);
		if (token == null) {
			return;
		}
		String key = LOCK_PREFIX + lockName;
		try (ShardedJedis jedis = baseShardedJedisPool.getResource()) {
			// The script runs on the shard chosen for the same key that acquireLock's set wrote
			// to.
			jedis.getShard(key).eval(RELEASE_SCRIPT, Collections.singletonList(key), Collections.singletonList(token));
		} catch (Exception e) {
			logger.error("releaseLock error.", e);
		}
	}
}
