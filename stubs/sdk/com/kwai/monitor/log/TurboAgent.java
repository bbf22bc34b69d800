// Stand-in for Kuaishou's Turbo ad monitor SDK, an ad service not rebuilt here: logs each call.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {

    public static void init(TurboConfig config) {
        Log.i("TurboAgent", "init " + config);
    }

    public static void onAppActive() {
        Log.i("TurboAgent", "onAppActive");
    }

    public static void onRegister() {
        Log.i("TurboAgent", "onRegister");
    }

    public static void onPay(double amount) {
        Log.i("TurboAgent", "onPay " + amount);
    }

    public static void onPageResume(Activity activity) {
        Log.i("TurboAgent", "onPageResume " + activity);
    }

    public static void onPagePause(Activity activity) {
        Log.i("TurboAgent", "onPagePause " + activity);
    }
}
