/*
 * Keeps one process-wide login callback in a static field. Each set replaces the previous one, and
 * get returns null until something is set.
 */
package com.weldatra.open;

public class ApiCallback {

    private static LoginCallback loginCallback;

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public static LoginCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * 登录结果的回调
     */
    public interface LoginCallback {
        void onFinish(String result);
    }
}
