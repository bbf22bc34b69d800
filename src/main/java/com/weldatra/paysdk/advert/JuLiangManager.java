/*
 * Forwards app lifecycle, registration and purchase events to the ByteDance AppLog SDK, and copies
 * successful registrations and purchases to ThirdRecordUtil. initJL must run first, because it
 * loads the id from SdkDomain, and every other method returns without doing anything while that id
 * is empty. One shared instance is obtained through getInstance.
 */
package com.weldatra.paysdk.advert;

import android.app.Application;
import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.SdkDomain;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.TextUtils;

public class JuLiangManager {
    private final String TAG = "JuLiangManager";
    private final String advertName = "巨量";
    private static JuLiangManager juLiangManager;
    /**
     * Starts empty, so lifecycle and report calls made before initJL, or after initJL found no
     * configured id, are skipped.
     */
    private String jlId = "";

    /**
     * 初始化巨量SDK
     */
    public void initJL(Application application) {
        jlId = SdkDomain.getInstance().getJuliangId();
        MCLog.w(TAG, "jlId:" + jlId);
        // With no id the SDK is never initialised, which is why every other method checks this
        // same field again.
        if (TextUtils.isEmpty(jlId)) {
            return;
        }
        InitConfig config = new InitConfig(jlId, "default");
        config.setUriConfig(0);
        config.setImeiEnable(false);
        config.setAutoTrackEnabled(true);
        config.setLogEnable(true);
        config.setEnablePlay(true);
        AppLog.setEncryptAndCompress(false);
        AppLog.init(application.getApplicationContext(), config, MCApiFactory.getMCApi().getContext());
    }

    public void onResume(Context activity) {
        if (TextUtils.isEmpty(jlId)) {
            return;
        }
        AppLog.onResume(activity);
    }

    public void onPause(Context activity) {
        if (TextUtils.isEmpty(jlId)) {
            return;
        }
        AppLog.onPause(activity);
    }

    public void register(String type, boolean result) {
        if (TextUtils.isEmpty(jlId)) {
            return;
        }
        // A false result is dropped; only a successful registration reaches GameReportHelper and
        // the upload, which carries code "1" and empty remaining fields.
        if (result) {
            GameReportHelper.onEventRegister(type, true);
            ThirdRecordUtil.instance().uploadData(advertName, jlId, "1", "", "", "");
        }
    }

    public void purchase(String name, String payName, int money, boolean isSuccess) {
        MCLog.w(TAG, "jlId: " + jlId);
        if (TextUtils.isEmpty(jlId)) {
            return;
        }
        MCLog.w(TAG, "name: " + name + ", payName: " + payName + ", money: " + money + ", isSuccess: " + isSuccess);
        if (isSuccess) {
            // The quantity is fixed at 1 and money is passed unchanged as the last argument; the
            // upload turns money into a string, so 600 becomes "600".
            GameReportHelper.onEventPurchase("gift", name, "001", 1, payName, "¥", true, money);
            ThirdRecordUtil.instance().uploadData(advertName, jlId, "2", "" + money, payName, "1");
        }
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static JuLiangManager getInstance() {
        if (juLiangManager == null) {
            juLiangManager = new JuLiangManager();
        }
        return juLiangManager;
    }

    private JuLiangManager() {
    }

}
