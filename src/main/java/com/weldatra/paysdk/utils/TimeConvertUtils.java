/*
 * Returns the current Unix time in whole seconds as text, dropping milliseconds; for example, 1500
 * ms gives "1".
 */
package com.weldatra.paysdk.utils;

public class TimeConvertUtils {

    /**
     * 当前时间戳（秒）
     */
    public static String getNowTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
