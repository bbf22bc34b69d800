// Stand-in for Tencent GDT's ActionUtils, an ad service not rebuilt here: logs each call.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {

    public static void onRegister(String method, boolean isSuccess) {
        Log.i("ActionUtils", "register " + method + " " + isSuccess);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel,
                                  String currency, int value, boolean isSuccess) {
        Log.i("ActionUtils", "purchase " + type + " " + name + " " + id + " " + num + " " + channel
                + " " + currency + " " + value + " " + isSuccess);
    }
}
