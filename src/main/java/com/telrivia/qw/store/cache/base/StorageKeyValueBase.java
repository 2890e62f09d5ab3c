package com.telrivia.qw.store.cache.base;

/**
 *默认的调用的bean名称，与服务名称只差别Service
 */
public abstract class StorageKeyValueBase extends StorageBase {
}
