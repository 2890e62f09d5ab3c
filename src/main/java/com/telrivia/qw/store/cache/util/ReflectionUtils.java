/*
 * Calls a public one-argument method chosen by name and argument type, unwrapping what the method
 * throws.
 */
package com.telrivia.qw.store.cache.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 按方法名反射调用
 */
public class ReflectionUtils {

    /**
     * 调用 target 上名为 methodName、只有一个参数且参数类型接受 param 的公有方法，返回其结果。
     * 找不到方法或调用失败时抛出 IllegalStateException，方法自身抛出的异常原样抛出。
     */
    public static Object invoke(Object target, String methodName, Object param) {
        // getMethods includes inherited methods in no fixed order, so when several overloads fit,
        // or param is null, which one runs is not fixed.
        for (Method method : target.getClass().getMethods()) {
            // isInstance is always false for primitive types, so a method taking int never matches
            // a boxed Integer.
            if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
                    && (param == null || method.getParameterTypes()[0].isInstance(param))) {
                try {
                    return method.invoke(target, param);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // Runtime exceptions propagate unchanged; checked exceptions and Errors are
                    // wrapped.
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    throw new IllegalStateException(cause);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no method " + methodName + " on " + target.getClass().getName());
    }
}
