/*
 * Collects device identifiers and posts behavior records for the ad trackers. uploadData builds a
 * BehaviorRecordProcess from the IMEI, the cached OAID, the Android ID and the pending orderNo,
 * posts it, then clears orderNo. The OAID arrives asynchronously: CallFromReflect sets up the Mdid
 * SDK with a certificate from assets and registers this object as listener, and onSupport stores
 * the value when it comes. Until then, uploads carry an empty oaid.
 */
package com.weldatra.paysdk.advert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.privacy.PrivacyManager;
import com.weldatra.paysdk.http.record.BehaviorRecordProcess;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ThirdRecordUtil implements IIdentifierListener {

    private static final String TAG = "ThirdRecordUtil";
    private static ThirdRecordUtil recordUtil;
    /**
     * Set only when InitCert succeeds, so later calls skip the certificate while failures retry it
     * next time.
     */
    private boolean isCertInit = false;

    /**
     * Written by onSupport and read by every upload; it stays "" until an ID is delivered.
     */
    public String oaid = "";
    public String androidId = "";
    /**
     * Attached to the next upload only and then cleared, so one order number goes with exactly one
     * record.
     */
    public String orderNo = "";


    private ThirdRecordUtil() {
    }

    public static ThirdRecordUtil instance() {
        if (recordUtil == null) {
            recordUtil = new ThirdRecordUtil();
        }
        return recordUtil;
    }

    public void uploadData(String advertName, String appId, String behavior, String amount, String payType, String buyType) {
        BehaviorRecordProcess recordProcess = new BehaviorRecordProcess();
        // Returns "" unless READ_PHONE_STATE is granted.
        recordProcess.imei = getDeviceNo();
        recordProcess.oaid = oaid;
        recordProcess.androidId = androidId();
        recordProcess.appid = appId;
        recordProcess.behavior = behavior;
        recordProcess.amount = amount;
        recordProcess.orderNumber = orderNo;
        recordProcess.payType = payType;
        recordProcess.buyType = buyType;
        recordProcess.advertName = advertName;
        recordProcess.post(null);
        // Cleared after posting so a stale order number never rides on a later record.
        orderNo = "";
    }

    /**
     * 获取androidID
     */
    @SuppressLint("HardwareIds")
    public String androidId() {
        // Read once and cached; before privacy authorization it is not read and "" is returned.
        if (TextUtils.isEmpty(androidId) && PrivacyManager.getInstance().authorizeStatus) {
            androidId = Settings.System.getString(MCApiFactory.getMCApi().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * Reads an asset as text, adding '\n' after every line, so the result always ends in a
     * newline; any IOException yields "".
     */
    public static String loadPemFromAssetFile(Context cxt, String path) {
        Log.i(TAG, "loadPemFromAssetFile " + path);
        try {
            InputStream is = cxt.getAssets().open(path);

            BufferedReader in =
                    new BufferedReader(new InputStreamReader(is));

            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * Order matters: certificate first, then a 5000 ms global timeout, then InitSdk with this
     * object as the listener that receives the OAID.
     */
    public void CallFromReflect(Context cxt) {
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, cxt.getPackageName() + ".cert.pem"));
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                MCLog.e(TAG, "getDeviceIds: cert init failed");
            }
        }

        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Stays 0 if InitSdk throws, which falls through to the unknown-code log.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(cxt, true, true, false, false, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        // Each branch only logs; no code path retries or changes state, and with the async result
        // the OAID comes later through onSupport.
        if (errCode == 1008616) {
            MCLog.e(TAG, "cert not init or check not pass");
        } else if (errCode == 1008612) {
            MCLog.e(TAG, "device not supported");
        } else if (errCode == 1008613) {
            MCLog.e(TAG, "failed to load config file");
        } else if (errCode == 1008611) {
            MCLog.e(TAG, "manufacturer not supported");
        } else if (errCode == 1008615) {
            MCLog.e(TAG, "sdk call error");
        } else if (errCode == 1008614) {
            MCLog.e(TAG, "result delay (async)");
        } else if (errCode == 1008610) {
            MCLog.e(TAG, "result ok (sync)");
        } else {
            MCLog.e(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }

    @Override
    public void onSupport(IdSupplier supplier) {
        // A null supplier keeps whatever OAID was stored before.
        if (supplier == null) {
            MCLog.e(TAG, "onSupport: supplier is null");
            return;
        }

        oaid = supplier.getOAID();
        MCLog.i(TAG, "oaid:" + oaid);
    }

    /**
     * 获取设备IMEI号，部分设备可能出现读取不到的情况，这属于正常现象
     */
    public String getDeviceNo() {
        // Without permission, TelephonyManager is never touched.
        if (!checkReadPhoneStatePermission()) {
            return "";
        }
        TelephonyManager telephonyMgr = (TelephonyManager) MCApiFactory.getMCApi().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = "";
        try {
            szImei = telephonyMgr.getDeviceId();
        } catch (Exception e) {
            MCLog.e(TAG, e.toString());
        }
        // A null from getDeviceId becomes "", so callers never receive null.
        if (TextUtils.isEmpty(szImei)) {
            szImei = "";
            MCLog.e(TAG, "设备号IMEI is null");
        }
        MCLog.w(TAG, "设备号IMEI: " + szImei);
        return szImei;
    }

    public boolean checkReadPhoneStatePermission() {
        try {
            return ContextCompat.checkSelfPermission(MCApiFactory.getMCApi().getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
