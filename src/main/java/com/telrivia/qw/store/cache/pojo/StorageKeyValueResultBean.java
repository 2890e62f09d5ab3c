/*
 * Result carrier that reuses the parameter bean's fields, so callers read the value through
 * getValue.
 */
package com.telrivia.qw.store.cache.pojo;

import java.io.Serializable;

/**
 * 响应参数
 */
public class StorageKeyValueResultBean extends StorageKeyValueParamBean implements Serializable {
	private static final long serialVersionUID = 800940220014254286L;

}
