// Stand-in for JuLiang's (Ocean Engine) AppLog SDK, an ad service not rebuilt here: logs each call.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {

    public static void setEncryptAndCompress(boolean enable) {
        Log.i("AppLog", "setEncryptAndCompress " + enable);
    }

    public static void init(Context context, InitConfig config, Context activity) {
        Log.i("AppLog", "init " + config.appId + " " + activity);
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause " + context);
    }
}
