/*
 * Reports analytics to Umeng: init pre-initialises it with the key from SdkDomain, and initConfig
 * completes initialisation with an activity. After that, login, logout and purchase report profile
 * and payment events. isRecord is set only in init, so every other method does nothing until init
 * has found a non-empty key. purchase sends its event with the activity stored by initConfig.
 */
package com.weldatra.paysdk.advert;

import android.app.Activity;
import android.app.Application;

import com.weldatra.paysdk.bean.SdkDomain;
import com.weldatra.paysdk.utils.TextUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UMengManager {

    private static UMengManager umengManager;
    private String umengKey = "";
    /**
     * Fixed channel name passed to both preInit and init.
     */
    private String umengChannel = "Umeng";
    private boolean isRecord = false;
    /**
     * Set only by initConfig, so a purchase reported before initConfig passes null as the event
     * context.
     */
    private Activity mActivity;

    public void init(Application application){
        umengKey = SdkDomain.getInstance().getUmengKey();
        if (TextUtils.isEmpty(umengKey)) {
            // Reset to false so that a later init call with an empty key turns reporting off
            // again.
            isRecord = false;
            return;
        }
        isRecord = true;
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(application.getApplicationContext(), umengKey, umengChannel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void initConfig(Activity activity){
        if (!isRecord) return;
        mActivity = activity;
        UMConfigure.init(activity, umengKey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void login(String type, String userID, boolean result){
        if (!isRecord) return;
        // Only successful logins sign a profile in, under the given type and user id.
        if (!result) return;
        MobclickAgent.onProfileSignIn(type,userID);
    }

    public void logout(){
        if (!isRecord) return;
        MobclickAgent.onProfileSignOff();
    }

    public void purchase(String name, String payName, int money, boolean isSuccess){
        if (!isRecord) return;
        if (!isSuccess) return;
        // Event attributes are goods_name, pay_type and goods_price, and the price stays an
        // Integer, so 600 is sent as the number 600, not the string "600".
        Map<String, Object> price = new HashMap<>();
        price.put("goods_name",name);
        price.put("pay_type",payName);
        price.put("goods_price",money);
        MobclickAgent.onEventObject(mActivity, "game_price", price);
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UMengManager instance() {
        if (umengManager == null) {
            umengManager = new UMengManager();
        }
        return umengManager;
    }
}
