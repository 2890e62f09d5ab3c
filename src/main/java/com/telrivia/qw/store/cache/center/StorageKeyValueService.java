/*
 * Storage-level key-value operations taking a parameter bean that carries the storage type; each
 * returns a BaseStorageResultBean with status and result.
 */
package com.telrivia.qw.store.cache.center;

import com.telrivia.qw.store.cache.pojo.BaseStorageResultBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueParamBean;

/**
 * 存储服务器
 */

public interface StorageKeyValueService {

    public BaseStorageResultBean get(StorageKeyValueParamBean keyValueBean);
    public BaseStorageResultBean set(StorageKeyValueParamBean keyValueBean);
    public BaseStorageResultBean delete(StorageKeyValueParamBean keyValueBean);

}
