/*
 * Singleton over the private "mch_sdk" preferences file that tracks whether the first-launch
 * record has been sent. getSdkRecord reads true until setSdkRecord stores false.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferencesUtils instance;

    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("mch_sdk", Context.MODE_PRIVATE);
    }

    /**
     * 首次打开（还没有记录过）时为true
     */
    public boolean getSdkRecord(Context context) {
        return getPreferences(context).getBoolean("sdk_record", true);
    }

    /**
     * 标记首次打开已记录
     */
    public void setSdkRecord(Context context) {
        // apply updates the in-memory value at once but writes to disk asynchronously. Once this
        // has been called, getSdkRecord returns false.
        getPreferences(context).edit().putBoolean("sdk_record", false).apply();
    }
}
