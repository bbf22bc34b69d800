/*
 * Extracts the birth date from an ID card number as yyyy-MM-dd.
 */
package com.weldatra.paysdk.utils;

public class AppUtils {

    /**
     * 身份证号里的出生日期，yyyy-MM-dd；15位身份证的年份只有两位，属19xx年
     */
    public static String getBirthday(String idcard) {
        // For a 15-digit number, digits 6 to 11, such as "900101", get "19" in front to make
        // "19900101". Any other length reads the eight digits at positions 6 to 13.
        String date = idcard.length() == 15 ? "19" + idcard.substring(6, 12) : idcard.substring(6, 14);
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }
}
