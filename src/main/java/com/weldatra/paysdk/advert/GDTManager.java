/*
 * Wraps the GDT action SDK for registration and purchase attribution. init reads the action-set id
 * and secret key from SdkDomain and starts the SDK only when both are non-empty, recording that in
 * isRecord. Every other method returns at once while isRecord is false, so calls before init or
 * after a failed init do nothing. Successful registrations and purchases go both to the SDK and
 * through ThirdRecordUtil.uploadData, tagged with behavior "1" or "2".
 */
package com.weldatra.paysdk.advert;

import android.app.Activity;
import android.app.Application;

import com.weldatra.paysdk.bean.SdkDomain;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.TextUtils;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.qq.gdt.action.PrivateController;

public class GDTManager {

    private static final String TAG = "GDTManager";
    private static GDTManager gdtManager;
    /**
     * Sent as advertName on every upload from this class.
     */
    private final String advertName = "广点通";
    /**
     * Set by init and sent as the appId field of each upload.
     */
    private String userActionSetId = "";
    private boolean isRecord = false;

    public void init(Application application) {
        userActionSetId = SdkDomain.getInstance().getGdtActionSetId();
        String gdtSecretKey = SdkDomain.getInstance().getGdtSecretKey();
        MCLog.w(TAG, "gdt_userActionSetId:" + userActionSetId);
        // Logs only whether a key exists, never its value.
        MCLog.w(TAG, "gdt_SecretKey set:" + !TextUtils.isEmpty(gdtSecretKey));
        if (!TextUtils.isEmpty(userActionSetId) && !TextUtils.isEmpty(gdtSecretKey)) {
            MCLog.w(TAG, "GDT init");
            isRecord = true;
            GDTAction.init(application, userActionSetId, gdtSecretKey);
        } else {
            // Reset so that calling init again with missing config turns reporting off.
            isRecord = false;
        }
    }

    public void onResume(Activity activity) {
        if (!isRecord) return;
        MCLog.w(TAG, "GDT onResume");
        GDTAction.logAction("START_APP");
    }

    public void openPrivate() {
        if (!isRecord) return;
        MCLog.w(TAG, "GDT openPrivate");
        // The controller tells the SDK that phone-state use is allowed.
        GDTAction.setPrivateController(new PrivateController() {
            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }
        });

    }

    public void register(String type, boolean result) {
        if (!isRecord) return;
        // Failed registrations are not reported anywhere.
        if (result) {
            MCLog.w(TAG, "GDT register");
            ActionUtils.onRegister(type, true);
            ThirdRecordUtil.instance().uploadData(advertName, userActionSetId, "1", "", "", "");
        }
    }

    public void purchase(String name, String payName, int money, boolean isSuccess) {
        if (!isRecord) return;
        if (isSuccess) {
            MCLog.w(TAG, "GDT purchase");
            // Reported as one item of type "gift" with id "001", in CNY, using the already
            // truncated whole amount.
            ActionUtils.onPurchase("gift", name, "001", 1, payName, "CNY", money, true);
            // The amount goes as text, so 30 becomes "30", with buyType "1".
            ThirdRecordUtil.instance().uploadData(advertName, userActionSetId, "2", "" + money, payName, "1");
        }
    }

    public static GDTManager getInstance() {
        if (gdtManager == null) {
            gdtManager = new GDTManager();
        }
        return gdtManager;
    }

    private GDTManager() {
    }
}
