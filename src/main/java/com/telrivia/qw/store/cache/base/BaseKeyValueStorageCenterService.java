/*
 * Front door for key-value caching. Each call packs the key, value and lifetime into a
 * StorageKeyValueParamBean and stamps it with the storage type from CommonConfig. It then hands
 * the bean to the storageKeyValueService bean, which picks the backend by that type.
 */
package com.telrivia.qw.store.cache.base;

import com.telrivia.qw.store.cache.center.StorageKeyValueService;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueParamBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueResultBean;
import com.telrivia.qw.store.po.common.CommonConfig;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 缓存服务器调用基类
 */
@Service("baseKeyValueStorageCenterService")
public class BaseKeyValueStorageCenterService{
    @Autowired
    private CommonConfig config;
    @Resource
    StorageKeyValueService storageKeyValueService;
    public void set(String key,String value,int seconds){
        StorageKeyValueParamBean paramBean=new StorageKeyValueParamBean();
        paramBean.setKey(key);
        paramBean.setValue(value);
        paramBean.setSeconds(seconds);
        // The storage type is read from config on each call, not cached in this class.
        paramBean.setStorageType(config.getCacheType());
        storageKeyValueService.set(paramBean);

    }
    public String get(String key){
        StorageKeyValueParamBean paramBean=new StorageKeyValueParamBean();
        paramBean.setKey(key);
        paramBean.setStorageType(config.getCacheType());
        // Both backends shown put a StorageKeyValueResultBean here when they succeed, with a null
        // value when the key is absent.
        StorageKeyValueResultBean keyValueResult=(StorageKeyValueResultBean) storageKeyValueService.get(paramBean).getResult();
        String userJson=keyValueResult.getValue();
        return userJson;
    }
    public void delete(String key){
        StorageKeyValueParamBean paramBean=new StorageKeyValueParamBean();
        paramBean.setKey(key);
        paramBean.setStorageType(config.getCacheType());
        storageKeyValueService.delete(paramBean);
    }
}
