/*
 * Case helpers that change only the first character and return null or empty input unchanged.
 */
package com.telrivia.qw.store.cache.util;

/**
 * bean 名称拼接用的字符串工具
 */
public class StringUtil {

    /**
     * 首字母小写，如 StorageKeyValue 得到 storageKeyValue
     */
    public static String getFirstLowerString(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        // Character.toLowerCase(char) ignores the default locale, so results do not vary with it.
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * 首字母大写，如 redis 得到 Redis
     */
    public static String getFirstUpperString(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }
}
