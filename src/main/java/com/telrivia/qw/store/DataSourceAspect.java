/*
 * Around advice on each method of types under the dao package picks a data-source key for that
 * call alone, set before proceeding and cleared after.
 */
package com.telrivia.qw.store;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.stereotype.Component;

/**
 * 根据mapper方法上的@ReadOnly/@Writer选择数据源：读走slaver，写走master，dao.slave的mapper都走slaver；
 * 调用结束后清除，未标注的方法用默认数据源。
 */
@Aspect
@Component
public class DataSourceAspect {

	@Around("execution(* com.telrivia.qw.store.dao..*.*(..))")
	public Object route(ProceedingJoinPoint point) throws Throwable {
		Method method = ((MethodSignature) point.getSignature()).getMethod();
		// ReadOnly wins: a method carrying both annotations, or any slave-package method, gets
		// SLAVER; one with neither sets nothing.
		if (method.isAnnotationPresent(ReadOnly.class) || method.getDeclaringClass().getName().startsWith("com.telrivia.qw.store.dao.slave.")) {
			CustomerContextHolder.setCustomerType(DataSourceMap.SLAVER);
		} else if (method.isAnnotationPresent(Writer.class)) {
			CustomerContextHolder.setCustomerType(DataSourceMap.MASTER);
		}
		try {
			return point.proceed();
		} finally {
			// Runs even when the call throws.
			CustomerContextHolder.clearCustomerType();
		}
	}
}
