package com.telrivia.qw.store.cache.pojo;

/**
 * 请求参数
 */
public class StorageKeyValueApiBean {

}
