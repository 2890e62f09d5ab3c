/*
 * Key-value cache operations by plain key, value and lifetime in seconds.
 */
package com.telrivia.qw.store.cache.center;

/**
 * 数据服务器
 */

public interface StorageCenterKeyValueService {
    public void set(String key,String value,int time);
    public String get(String key);
    public void delete(String key);
}
