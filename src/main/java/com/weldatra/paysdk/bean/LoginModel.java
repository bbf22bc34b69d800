/*
 * Process-wide singleton that remembers the last login success result. It also records whether
 * notifying the game of that result should wait until real-name authentication succeeds.
 */
package com.weldatra.paysdk.bean;

public class LoginModel {

    private static LoginModel loginModel;
    private String loginSuccessResult;
    /**
     * Stays false until setLoginSuccessResult is called. Each call overwrites both the result and
     * this flag together.
     */
    private boolean delayNotifyLogin = false;

    public static LoginModel instance() {
        if (loginModel == null) {
            loginModel = new LoginModel();
        }
        return loginModel;
    }

    /**
     * 登录成功时由登录流程调用；delayNotifyLogin为true时等实名认证成功以后再通知游戏
     */
    public void setLoginSuccessResult(String result, boolean delayNotifyLogin) {
        this.loginSuccessResult = result;
        this.delayNotifyLogin = delayNotifyLogin;
    }

    public String getLoginSuccessResult() {
        return loginSuccessResult;
    }

    public boolean isDelayNotifyLogin() {
        return delayNotifyLogin;
    }
}
