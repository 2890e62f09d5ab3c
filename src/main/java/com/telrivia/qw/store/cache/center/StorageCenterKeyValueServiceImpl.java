package com.telrivia.qw.store.cache.center;

import com.telrivia.qw.store.cache.base.BaseKeyValueStorageCenterService;

import org.springframework.stereotype.Service;

/**
 * 数据服务器
 */
@Service("storageCenterKeyValueService")
public class StorageCenterKeyValueServiceImpl extends BaseKeyValueStorageCenterService implements StorageCenterKeyValueService {
}
