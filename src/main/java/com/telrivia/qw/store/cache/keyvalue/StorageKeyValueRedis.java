/*
 * Redis backend for the key-value dispatcher, selected as bean storageKeyValueRedis. Each
 * operation calls the injected redisClient and reports isOk 1, with client exceptions passing
 * straight to the caller.
 */
package com.telrivia.qw.store.cache.keyvalue;

import com.telrivia.qw.store.auth.center.async.common.redis.RedisClient;
import com.telrivia.qw.store.cache.base.StorageKeyValueBase;
import com.telrivia.qw.store.cache.pojo.BaseStorageResultBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueParamBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueResultBean;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Redis键值存储
 */
@Service("storageKeyValueRedis")
public class StorageKeyValueRedis extends StorageKeyValueBase {
    @Resource(name = "redisClient")
    private RedisClient redisClient;


    public BaseStorageResultBean get(final StorageKeyValueParamBean paramBean) {
        BaseStorageResultBean baseResultBean=new BaseStorageResultBean();
        String value=redisClient.get(paramBean.getKey());
        StorageKeyValueResultBean resultBean=new StorageKeyValueResultBean();
        resultBean.setValue(value);
        baseResultBean.setResult(resultBean);
        baseResultBean.setIsOk(1);
        return baseResultBean;
    }

    public BaseStorageResultBean set(final StorageKeyValueParamBean paramBean) {
        BaseStorageResultBean baseResultBean=new BaseStorageResultBean();
        // isOk is set before the write and nothing checks the outcome, so the result does not show
        // whether the write took effect.
        baseResultBean.setIsOk(1);
        // A positive lifetime, e.g. 300, goes through setKeyInTime with those seconds; 0 or a
        // negative value takes the plain set branch with no lifetime passed.
        if(paramBean.getSeconds()>0) {
            redisClient.setKeyInTime(paramBean.getKey(), paramBean.getSeconds(), paramBean.getValue());
        }else{
            redisClient.set(paramBean.getKey(), paramBean.getValue());
        }
        return baseResultBean;
    }

    public BaseStorageResultBean delete(StorageKeyValueParamBean paramBean) {
        BaseStorageResultBean baseResultBean=new BaseStorageResultBean();
        redisClient.del(paramBean.getKey());
        baseResultBean.setIsOk(1);
        return baseResultBean;
    }

}
