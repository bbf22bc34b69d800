/*
 * Process-wide SDK object that holds the game's Context and the real-name authentication callback.
 * init must run before any SdkDomain setting is read, because those settings are looked up through
 * this Context. The callback is only stored here and handed back to whoever asks for it.
 */
package com.weldatra.open;

import android.content.Context;

/**
 * SDK对游戏的接口，由MCApiFactory.getMCApi()取得
 */
public class MCApi {

    private Context context;
    private RealNameAuthenticationCallback realNameAuthenticationCallback;

    /**
     * Package-private so that instances come from MCApiFactory, which keeps a single shared one.
     */
    MCApi() {
    }

    /**
     * 游戏启动时调用，context为游戏的Activity
     */
    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        this.realNameAuthenticationCallback = callback;
    }

    public RealNameAuthenticationCallback getRealNameAuthenticationCallback() {
        return realNameAuthenticationCallback;
    }

    /**
     * 实名认证结果的回调
     */
    public interface RealNameAuthenticationCallback {
        void authenticationResult(AuthenticationResult result);
    }
}
