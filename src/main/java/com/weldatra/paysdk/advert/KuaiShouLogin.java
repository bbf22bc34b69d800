/*
 * Wraps the Kuaishou TurboAgent SDK for activation, page, registration and payment reporting.
 * initApplication reads the app id and name from SdkDomain and starts the SDK only when both are
 * non-empty, setting isRecord. Every other method returns immediately unless isRecord is true.
 * Successful registrations and payments are also posted through ThirdRecordUtil.uploadData with
 * behavior "1" or "2".
 */
package com.weldatra.paysdk.advert;

import android.app.Activity;
import android.app.Application;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.weldatra.paysdk.bean.SdkDomain;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.TextUtils;

public class KuaiShouLogin {
    private static final String TAG = "KuaiShouLogin";
    private static KuaiShouLogin kuaiShouLogin;
    /**
     * Kept after init so that each upload carries it as the appId.
     */
    private String appId;
    private final String advertName = "快手";
    private boolean isRecord = false;

    private KuaiShouLogin() {
    }

    public static KuaiShouLogin instance() {
        if (kuaiShouLogin == null) {
            kuaiShouLogin = new KuaiShouLogin();
        }
        return kuaiShouLogin;
    }

    public void initApplication(Application application) {
        appId = SdkDomain.getInstance().getKsAppId();
        String appName = SdkDomain.getInstance().getKsAppName();
        MCLog.e(TAG, "appId:" + appId + ", appName:" + appName);
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appName)) {
            isRecord = true;
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(application.getApplicationContext())
                    .setAppId(appId)
                    .setAppName(appName)
                    .setAppChannel(SdkDomain.getInstance().getChannelId() + "||" + SdkDomain.getInstance().getChannelName())
                    .setEnableDebug(true)
                    .build());
            // Reports activation right after setup, so each call with valid config logs one
            // activation.
            TurboAgent.onAppActive();
        } else {
            isRecord = false;
        }
    }

    public void onRegister(boolean result) {
        if (!isRecord) return;
        if (result) {
            ThirdRecordUtil.instance().uploadData(advertName, appId, "1", "", "", "");
            TurboAgent.onRegister();
        }
    }

    /**
     * The amount stays a double, and the uploaded text shows the widened value: 9.99f from
     * AdvertManager becomes "9.989999771118164".
     */
    public void onGamePay(double purchaseAmount, String payName, boolean isSuccess) {
        if (!isRecord) return;
        if (isSuccess) {
            TurboAgent.onPay(purchaseAmount);
            ThirdRecordUtil.instance().uploadData(advertName, appId, "2", "" + purchaseAmount, payName, "1");
        }
    }

    /**
     * Paired with onPause for page-duration tracking; both are skipped while the SDK is not set
     * up.
     */
    public void onResume(Activity context) {
        if (!isRecord) return;
        TurboAgent.onPageResume(context);
    }

    public void onPause(Activity context) {
        if (!isRecord) return;
        TurboAgent.onPagePause(context);
    }


}
