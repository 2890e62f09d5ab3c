/*
 * Holds a per-thread data source key: callers set it before database work, DynamicDataSource reads
 * it to route, and clearing it ends the choice.
 */
package com.telrivia.qw.store;

public class CustomerContextHolder {
	private static final ThreadLocal<String> CONTEXT_HOLD = new ThreadLocal<>();
	
    /**
     * 设置数据源类型
     */
    public static void setCustomerType(String customerType) {
       CONTEXT_HOLD.set(customerType);
    }

   /**
     * 获取数据源类型
     */
	public static String getCustomerType() {
		System.out.println(CONTEXT_HOLD.get());
		return CONTEXT_HOLD.get();
	}
	
	/**
     * 清除上下文数据
     */
    public static void clearCustomerType() {
    	// Removing the entry leaves a reused thread with no key, instead of one left over from
    	// earlier work.
    	CONTEXT_HOLD.remove();
    }
}
