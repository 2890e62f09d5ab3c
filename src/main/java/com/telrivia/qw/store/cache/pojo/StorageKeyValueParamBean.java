/*
 * Serializable request for a key-value write: the key, its string value, an expiry in seconds and
 * the name of the storage backend.
 */
package com.telrivia.qw.store.cache.pojo;

import java.io.Serializable;

/**
 * 键值存储请求参数：storageType 选择存储实现（redis / ehcache），seconds 大于0时为过期秒数
 */
public class StorageKeyValueParamBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;

    private String value;

    /**
     * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int seconds;

    private String storageType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }
}
