/*
 * Cuts the simple class name at its first "Service" and appends the type.
 */
package com.telrivia.qw.store.cache.util;

public class BeanUtil {

    public static String getBeanNameByService(Class<?> classObject,String type){
        return classObject.getSimpleName().split("Service")[0]+type;
    }
}
