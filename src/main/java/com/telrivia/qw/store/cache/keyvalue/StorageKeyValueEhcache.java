/*
 * Ehcache backend keeping string values in the cache named localCache, reached through the storage
 * dispatcher under the bean name storageKeyValueEhcache.
 */
package com.telrivia.qw.store.cache.keyvalue;

import com.telrivia.qw.store.cache.base.StorageKeyValueBase;
import com.telrivia.qw.store.cache.pojo.BaseStorageResultBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueParamBean;
import com.telrivia.qw.store.cache.pojo.StorageKeyValueResultBean;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("storageKeyValueEhcache")
public class StorageKeyValueEhcache extends StorageKeyValueBase {

    @Autowired
    CacheManager manager;
    public BaseStorageResultBean get(final StorageKeyValueParamBean paramBean) {
        BaseStorageResultBean baseResultBean=new BaseStorageResultBean();
        try{
            Cache localCache=manager.getCache("localCache");
            StorageKeyValueResultBean resultBean=new StorageKeyValueResultBean();
            // A missing key leaves the result bean's value null while isOk is still 1; the cast to
            // String holds for entries written by set.
            Element element=localCache.get(paramBean.getKey());
            if(element!=null) {
                Object result = element.getObjectValue();
                resultBean.setValue((String) result);
            }
            baseResultBean.setResult(resultBean);
            baseResultBean.setIsOk(1);
        }catch(Exception exception){}
        return baseResultBean;
    }

    public BaseStorageResultBean set(final StorageKeyValueParamBean paramBean) {
        BaseStorageResultBean baseResultBean=new BaseStorageResultBean();
        // isOk is set before the put and failures are swallowed below, so it is 1 whatever the put
        // does.
        baseResultBean.setIsOk(1);
        try {
            // The seconds field is not applied, so the element's lifetime comes from the
            // localCache configuration.
            Element cacheElement=new Element(paramBean.getKey(),paramBean.getValue());

            Cache localCache=manager.getCache("localCache");
            localCache.put(cacheElement);
        }catch (Exception exception){

        }
        return baseResultBean;
    }

    public BaseStorageResultBean delete(StorageKeyValueParamBean paramBean) {
        BaseStorageResultBean baseResultBean=new BaseStorageResultBean();
        // Unlike get and set, exceptions here are not caught and reach the caller.
        Cache localCache=manager.getCache("localCache");
        localCache.remove(paramBean.getKey());
        baseResultBean.setIsOk(1);
        return baseResultBean;
    }
}
