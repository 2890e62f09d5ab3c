/*
 * Routes a call to a backend bean chosen by naming convention: the subclass's simple name up to
 * "Service", first letter lowered, followed by the storage type with its first letter raised.
 */
package com.telrivia.qw.store.cache.base;

import com.telrivia.qw.store.cache.util.BeanUtil;
import com.telrivia.qw.store.cache.util.ReflectionUtils;
import com.telrivia.qw.store.cache.util.StringUtil;

import org.springframework.web.context.ContextLoader;

/**
 * 存储服务器基类
 */
public abstract class StorageBase {

    /**
     * 根据服务名称，剔除Service，获取首字母小写的bean名称
     */
    public String getClassName(){
        return StringUtil.getFirstLowerString(BeanUtil.getBeanNameByService(this.getClass(),""));
    }

    /**
     * 按存储类型拼出bean名称，并反射调用其方法
     */
    public Object invoke(String storageType,String methodName,Object param) {
        String serviceName = getClassName() + StringUtil.getFirstUpperString(storageType);
        // The bean is fetched by name from the root web application context held by ContextLoader,
        // so a storage type with no matching bean fails here.
        return ReflectionUtils.invoke(ContextLoader.getCurrentWebApplicationContext().getBean(serviceName), methodName, param);
    }
}
