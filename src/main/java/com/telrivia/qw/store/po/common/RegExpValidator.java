package com.telrivia.qw.store.po.common;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegExpValidator {

    private static final Pattern INT_NUMBER = Pattern.compile("^\\+?[0-9]{1,10}$");

    /**
     * True for a non-negative whole number that fits in an int ("12", "+12", "007"), as the
     * callers then pass it to Integer.valueOf. Null, blank, signs other than +, decimals and
     * values above Integer.MAX_VALUE give false.
     */
    public static boolean IsIntNumber(String str) {
        return str != null && INT_NUMBER.matcher(str).matches()
                && Long.parseLong(str) <= Integer.MAX_VALUE;
    }
}
