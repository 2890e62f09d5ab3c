package com.telrivia.qw.store.po.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * Parses text in the given SimpleDateFormat pattern, e.g. ("2019-05-01 08:30:00",
     * "yyyy-MM-dd HH:mm:ss"). Null or blank text, and text that does not match the pattern, give
     * null.
     */
    public static Date string2Date(String dateStr, String pattern) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(dateStr.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
