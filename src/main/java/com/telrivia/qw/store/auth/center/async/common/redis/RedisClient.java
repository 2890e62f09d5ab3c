/*
 * Wraps a sharded Jedis connection pool behind single-command methods. Each method borrows a
 * connection, runs one command and gives the connection back in finally. When a command throws,
 * the connection is returned as broken and the local variable is set to null, so the finally block
 * passes null instead of returning it a second time. Errors are logged and turned into a fallback
 * value (false, 0, "", null or a supplied default), so callers cannot tell a failure from some
 * genuine results. generatorIndex separately builds a deterministic key from a parameter map.
 */
package com.telrivia.qw.store.auth.center.async.common.redis;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;

import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

@Repository
public class RedisClient {

	@Resource
	private ShardedJedisPool baseShardedJedisPool;

	/**
	 * Every key built by generatorIndex starts with this prefix.
	 */
	private static final String SHARD_PREFIX = "SRM_MANAGER_REDIS";
	private static final Logger logger = Logger.getLogger(RedisClient.class);

	/**
	 * Hosts and ports (comma lists, one entry per server) of the Redis servers as a TLS client
	 * reaches them, and their password (none unless set on this bean).
	 */
	@Value("${redis.host}")
	private String[] ip;
	/**
	 * Injected from configuration as comma lists; each position pairs one host with one port.
	 */
	@Value("${redis.ssl.port}")
	private String[] port;
	private String password;

	public String[] getIp() {
		return ip;
	}

	public String[] getPort() {
		return port;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * generator index
	 * 
	 * @param prefix
	 * @param params
	 * @return
	 */
	public String generatorIndex(String prefix, Map<String, Serializable> params) {
		// A null or empty map yields null instead of a key.
		if (null != params && !params.isEmpty()) {
			if (StringUtils.isBlank(prefix)) {
				prefix = SHARD_PREFIX;
			} else {
				// A prefix "order" becomes "SRM_MANAGER_REDIS_order"; a blank prefix uses the bare
				// constant.
				prefix = new StringBuilder(SHARD_PREFIX).append("_").append(prefix).toString();
			}
			Set<String> keyset = params.keySet();
			String[] a_keys = new String[keyset.size()];
			a_keys = keyset.toArray(a_keys);
			// Keys are sorted so the digest does not depend on the map's iteration order.
			Arrays.sort(a_keys);
			List<String> sortkeys = Arrays.asList(a_keys);// 排序key
			StringBuffer sb = new StringBuffer("_");
			for (String sortkey : sortkeys) {
				// Values are appended through their string form, so a null value contributes
				// "null".
				sb.append(sortkey).append("=").append(params.get(sortkey)).append("&");
			}
			if (null != sb && sb.length() > 0) {
				// Drops the trailing "&". For {b=2, a=1} the text is "_a=1&b=2", and its
				// 32-character MD5 hex is appended to the prefix without a separator.
				sb.deleteCharAt(sb.length() - 1);
			}
			logger.debug("generatorIndex key content [" + sb.toString() + "]");
			return prefix + DigestUtils.md5Hex(sb.toString());
		}
		return null;
	}

	/**
	 * 保存一个key 且自定义key的生命时长
	 * 
	 * @param key
	 * @param seconds
	 * @param value
	 */
	public boolean setKeyInTime(String key, int seconds, String value) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			shardedJedis.setex(key, seconds, value);
			return true;
		} catch (Exception e) {
			// Unlike the other methods, this one prints the stack trace instead of using the
			// logger.
			e.printStackTrace();
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return false;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 * 获取剩余时长
	 * 
	 * @param key
	 * @return
	 */
	public long getRemainingKeyTime(String key) {
		long remainingTime = 0;
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// Redis reports negative TTLs for a missing key or a key without expiry. An error
			// gives 0, which looks like a key that has just expired.
			remainingTime = shardedJedis.ttl(key);
		} catch (Exception e) {
			e.printStackTrace();
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return remainingTime;
		} finally {
			returnResource(shardedJedis);
		}
		return remainingTime;
	}

	/**
	 *
	 * the function for get score in ZSet
	 */
	public Double getScore(String key, String member) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// Null both when the member is absent and when the command fails.
			return shardedJedis.zscore(key, member);
		} catch (Exception ex) {
			logger.error("getSoredSet error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return null;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for exists(String key)
	 */
	public boolean exists(String key) {
		boolean exists = false;
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			exists = shardedJedis.exists(key);
		} catch (Exception ex) {
			logger.error("set error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return exists;
		} finally {
			returnResource(shardedJedis);
		}
		return exists;
	}

	/**
	 *
	 * the function for set(String key, String value, int second)
	 */
	public boolean set(String key, String value, int second) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// Redis rejects an expiry of zero or less, and that error comes back here as false.
			shardedJedis.setex(key, second, value);
			return true;
		} catch (Exception ex) {
			logger.error("set error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return false;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for set(String key, String value)
	 */
	public boolean set(String key, String value) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			shardedJedis.set(key, value);
			return true;
		} catch (Exception ex) {
			logger.error("set error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return false;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for set(String key, byte[] value)
	 */
	public boolean set(String key, byte[] value) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// String.getBytes() uses the platform default charset, so a non-ASCII key stored here
			// may differ from the same key passed to the String-based methods.
			shardedJedis.set(key.getBytes(), value);
			return true;
		} catch (Exception ex) {
			logger.error("set error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return false;
		} finally {
			returnResource(shardedJedis);
		}
	}
	
	/**
	 *
	 * the function for setex(String key, int seconds, byte[] value)
	 */
	public boolean setex(String key,final int seconds,byte[] value) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			shardedJedis.setex(key.getBytes(),seconds,value);
			return true;
		} catch (Exception ex) {
			logger.error("set error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return false;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for get(String key,String defaultValue)
	 */
	public String get(String key, String defaultValue) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// The default covers both a missing key and a failed command.
			return shardedJedis.get(key) == null ? defaultValue : shardedJedis.get(key);
		} catch (Exception ex) {
			logger.error("get error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return defaultValue;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 * A missing key gives null, while a failure gives an empty array.
	 */
	public byte[] get(byte[] buffer) {
		byte[] defaultValue = new byte[0];
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			return shardedJedis.get(buffer);
		} catch (Exception ex) {
			logger.error("get error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return defaultValue;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for get(String key)
	 */
	public String get(String key) {
		// A missing key and a failure both give "", which is why callers test with isNotBlank
		// instead of null.
		String defaultValue = "";
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			String value = shardedJedis.get(key);
			return value == null ? defaultValue : value;
		} catch (Exception ex) {
			logger.error("get error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return defaultValue;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for del(String key)
	 */
	public boolean del(String key) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// Reports true whether or not the key existed; false only means the command failed.
			shardedJedis.del(key);
			return true;
		} catch (Exception ex) {
			logger.error("del error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return false;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for incr(String key)
	 */
	public long incr(String key) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			return shardedJedis.incr(key);
		} catch (Exception ex) {
			logger.error("incr error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			// 0 on failure, which is indistinguishable from a counter that really reached 0.
			return 0;
		} finally {
			returnResource(shardedJedis);
		}
	}

	public String rpop(String key) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			// Null when the list is empty or missing, "" when the command fails.
			return shardedJedis.rpop(key);
		} catch (Exception ex) {
			logger.error("incr error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return "";
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function for decr(String key)
	 */
	public long decr(String key) {
		ShardedJedis shardedJedis = null;
		try {
			shardedJedis = baseShardedJedisPool.getResource();
			return shardedJedis.decr(key);
		} catch (Exception ex) {
			logger.error("incr error.", ex);
			returnBrokenResource(shardedJedis);
			shardedJedis = null;
			return 0;
		} finally {
			returnResource(shardedJedis);
		}
	}

	/**
	 *
	 * the function of returnBrokenResource
	 * 
	 * @param shardedJedis
	 */
	private void returnBrokenResource(ShardedJedis shardedJedis) {
		// Errors during cleanup are only logged, so they cannot replace the value the command
		// method is returning.
		try {
			baseShardedJedisPool.returnBrokenResource(shardedJedis);
		} catch (Exception e) {
			logger.error("returnBrokenResource error.", e);
		}
	}

	/**
	 *
	 * the function of returnResource
	 * 
	 * @param shardedJedis
	 */
	private void returnResource(ShardedJedis shardedJedis) {
		// Called from every finally block, after a failure with null.
		try {
			baseShardedJedisPool.returnResource(shardedJedis);
		} catch (Exception e) {
			logger.error("returnResource error.", e);
		}
	}

}
