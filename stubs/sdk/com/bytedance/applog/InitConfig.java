// Stand-in for JuLiang's AppLog InitConfig, an ad service not rebuilt here: logs each setting.
package com.bytedance.applog;

import android.util.Log;

public class InitConfig {

    final String appId;

    /**
     * Only appId is kept; AppLog's real InitConfig also stores channel and each setting.
     */
    public InitConfig(String appId, String channel) {
        this.appId = appId;
        Log.i("InitConfig", appId + " " + channel);
    }

    public void setUriConfig(int uriConfig) {
        Log.i("InitConfig", "setUriConfig " + uriConfig);
    }

    public void setImeiEnable(boolean enable) {
        Log.i("InitConfig", "setImeiEnable " + enable);
    }

    public void setAutoTrackEnabled(boolean enable) {
        Log.i("InitConfig", "setAutoTrackEnabled " + enable);
    }

    public void setLogEnable(boolean enable) {
        Log.i("InitConfig", "setLogEnable " + enable);
    }

    public void setEnablePlay(boolean enable) {
        Log.i("InitConfig", "setEnablePlay " + enable);
    }
}
