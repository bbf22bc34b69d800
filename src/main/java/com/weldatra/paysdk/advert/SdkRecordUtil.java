/*
 * Posts SDK action records through SdkRecordRequest, tagging each one with a timestamp captured
 * once when the single instance is built. Reporting is enabled only when the preference read in
 * the constructor is true. The constructor then writes that preference, so whether later runs
 * record depends on what setSdkRecord stores. The one-argument uploadData also lets the resume
 * action through at most once per instance.
 */
package com.weldatra.paysdk.advert;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.http.record.SdkRecordRequest;
import com.weldatra.paysdk.utils.MCLog;
import com.weldatra.paysdk.utils.SharedPreferencesUtils;
import com.weldatra.paysdk.utils.TimeConvertUtils;

public class SdkRecordUtil {

    private static SdkRecordUtil recordUtil;
    private static String TAG = "SdkRecordUtil";

    /**
     * Action codes sent as the record's action string; uploadData compares its argument with
     * Action_onResume by value.
     */
    public String Action_Init = "1";
    public String Action_Login = "3";
    public String Action_Exchange = "4";
    public String Action_Private = "5";
    public String Action_Private_2 = "6";
    public String Action_Role = "7";
    public String Action_onResume = "8";
    private Boolean isRecord = false;
    private String timeStamp = "";
    private boolean onResumeIsRecord = false;

    private SdkRecordUtil() {
        // Set only here, so every record from this instance carries the same timestamp.
        timeStamp = TimeConvertUtils.getNowTime();
        // The flag is read before the set call below; swapping the two lines would make this read
        // the value that was just written.
        isRecord = SharedPreferencesUtils.getInstance().getSdkRecord(MCApiFactory.getMCApi().getContext());
        SharedPreferencesUtils.getInstance().setSdkRecord(MCApiFactory.getMCApi().getContext());
    }

    public void uploadData(String action) {
        if (!isRecord) {
            MCLog.i(TAG, "not first open app");
            return;
        }
        if (Action_onResume.equals(action)) {
            if (onResumeIsRecord) return;
            onResumeIsRecord = true;
        }
        uploadData(action, "");
    }

    /**
     * Skips the once-only resume guard, so calling this directly with Action_onResume posts every
     * time.
     */
    public void uploadData(String action, String result) {
        if (!isRecord) return;
        SdkRecordRequest record = new SdkRecordRequest(null);
        record.action = action;
        record.timeStamp = timeStamp;
        record.callResult = result;
        record.post();
    }

    public static SdkRecordUtil instance() {
        if (recordUtil == null) {
            recordUtil = new SdkRecordUtil();
        }
        return recordUtil;
    }


}
