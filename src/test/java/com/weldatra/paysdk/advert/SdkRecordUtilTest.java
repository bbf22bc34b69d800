/*
 * Checks SdkRecordUtil's /sdk_record uploads on a first open. Init, two onResume calls and login
 * should give three records in order, with onResume sent once, all sharing the first record's
 * time_stamp, and the login carrying its call_result. The second test first stores the SdkRecord
 * preference. It then expects the first request to arrive to be ThirdRecordUtil's
 * /behavior_record, which shows that SdkRecordUtil sent nothing.
 */
package com.weldatra.paysdk.advert;

import static org.junit.Assert.assertEquals;

import com.weldatra.paysdk.SdkTestBase;
import com.weldatra.paysdk.utils.SharedPreferencesUtils;

import org.junit.Test;

import sdkserver.SdkServer;

public class SdkRecordUtilTest extends SdkTestBase {

    @Test
    public void firstOpenRecordsEachActionAndOnResumeOnce() throws Exception {
        SdkRecordUtil recordUtil = SdkRecordUtil.instance();
        recordUtil.uploadData(recordUtil.Action_Init);
        recordUtil.uploadData(recordUtil.Action_onResume);
        recordUtil.uploadData(recordUtil.Action_onResume);
        recordUtil.uploadData(recordUtil.Action_Login, "success");
        await(() -> SdkServer.records.size() >= 3);
        // Expected action codes, in order: init 1, onResume 8, login 3.
        String[] actions = {"1", "8", "3"};
        for (int i = 0; i < 3; i++) {
            assertEquals("/sdk_record", SdkServer.records.get(i).get("path"));
            assertEquals(actions[i], SdkServer.records.get(i).get("action"));
            // Every record must carry the same time_stamp as the first, so the stamp is fixed once
            // per open and not taken per call.
            assertEquals(SdkServer.records.get(0).get("time_stamp"), SdkServer.records.get(i).get("time_stamp"));
        }
        assertEquals("success", SdkServer.records.get(2).get("call_result"));
    }

    @Test
    public void laterOpenSendsNothing() throws Exception {
        // Stored before any upload, as after an earlier open.
        SharedPreferencesUtils.getInstance().setSdkRecord(activity);
        SdkRecordUtil recordUtil = SdkRecordUtil.instance();
        recordUtil.uploadData(recordUtil.Action_Init);
        recordUtil.uploadData(recordUtil.Action_Login, "success");
        ThirdRecordUtil.instance().uploadData("快手", "300001", "1", "", "", "");
        await(() -> SdkServer.records.size() >= 1);
        assertEquals("/behavior_record", SdkServer.records.get(0).get("path"));
    }
}
