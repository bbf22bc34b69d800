/*
 * Drives AdvertManager through its public calls and checks the requests that reach SdkServer,
 * whose records list holds one map per request in arrival order. The first test expects each
 * successful register or purchase to give one /behavior_record per ad platform, in a fixed
 * platform order. It also expects one Umeng game_price event across the two purchase calls. The
 * second test expects the device identifiers to stay empty until consent is set, READ_PHONE_STATE
 * is granted and the identifier lookup has run.
 */
package com.weldatra.paysdk.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.weldatra.paysdk.SdkTestBase;
import com.weldatra.paysdk.bean.privacy.PrivacyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import sdkserver.SdkServer;

public class AdvertManagerTest extends SdkTestBase {

    private final AdvertManager advert = AdvertManager.getInstance();

    /**
     * The requests answer off the main thread, so this waits until index i exists.
     */
    private Map<String, String> record(int i) throws InterruptedException {
        await(() -> SdkServer.records.size() > i);
        return SdkServer.records.get(i);
    }

    @Test
    public void registerAndPurchaseReachTheSdksAndTheServer() throws Exception {
        advert.init(activity.getApplication());
        advert.config();
        advert.onCreate(activity);
        advert.onResume(activity);
        // Made before register and with false; the checks below expect no record from this call,
        // because the first three records come from register.
        advert.purchase("钻石", "支付宝", 6, false);
        advert.register("phone", true);
        advert.purchase("钻石", "支付宝", 6, true);

        String[] names = {"巨量", "广点通", "快手"};
        String[] appIds = {"200001", "1110000001", "300001"};
        // The test expects the third platform's amount formatted as 6.0 and the others as 6.
        String[] amounts = {"6", "6", "6.0"};
        // Records 0–2 come from register (behavior 1, empty amount and pay_type) and records 3–5
        // from the second purchase (behavior 2); i % 3 picks the platform, so record 4 is 广点通 with
        // appid 1110000001.
        for (int i = 0; i < 6; i++) {
            Map<String, String> record = record(i);
            assertEquals("/behavior_record", record.get("path"));
            assertEquals(names[i % 3], record.get("advert_name"));
            assertEquals(appIds[i % 3], record.get("appid"));
            assertEquals(i < 3 ? "1" : "2", record.get("behavior"));
            assertEquals(i < 3 ? "" : amounts[i % 3], record.get("amount"));
            assertEquals(i < 3 ? "" : "支付宝", record.get("pay_type"));
        }
        // Two purchase calls are made, but only one game_price line is expected in the
        // MobclickAgent log.
        assertEquals(1, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(log -> log.msg.contains("game_price")).count());
    }

    @Test
    public void deviceIdsNeedConsentPermissionAndTheOaidSdk() throws Exception {
        // a device answers Settings.System's android_id from Settings.Secure; Robolectric keeps the two apart
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        advert.init(activity.getApplication());
        advert.config();
        advert.register("phone", true);
        // Before consent, all three identifiers are still sent, as empty strings.
        Map<String, String> before = record(0);
        assertEquals("", before.get("android_id"));
        assertEquals("", before.get("oaid"));
        assertEquals("", before.get("imei"));

        PrivacyManager.getInstance().authorizeStatus = true;
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Runs the identifier lookup after consent and permission, so the next register can carry
        // the OAID.
        ThirdRecordUtil.instance().CallFromReflect(activity);
        advert.register("phone", true);
        // Index 3 is the first record of the second register, because the first register gave
        // records 0–2.
        Map<String, String> after = record(3);
        assertEquals("a1b2c3d4", after.get("android_id"));
        // Any lowercase UUID-shaped value of 36 characters passes.
        assertTrue(after.get("oaid").matches("[0-9a-f-]{36}"));
        assertEquals("860000000000001", after.get("imei"));
    }
}
