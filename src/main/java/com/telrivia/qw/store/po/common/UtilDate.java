package com.telrivia.qw.store.po.common;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class UtilDate {

    /** 当前时间 */
    public static Date getDate() {
        return new Date();
    }

    /**
     * Seconds left from now until midnight that ends today (at least 1), used as the time to
     * live of per-day Redis keys such as LOGIN_ERROR_<user>, so that count starts again each day.
     */
    public static int getTayDownTimeMin() {
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long seconds = (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
        return (int) Math.max(1, seconds);
    }
}
