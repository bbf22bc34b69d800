/*
 * Reports one SDK action, with its timestamp and result, to /sdk_record. The Handler is fixed at
 * construction, and the fields are copied into params only when post runs.
 */
package com.weldatra.paysdk.http.record;

import android.os.Handler;

import com.weldatra.paysdk.http.BaseProcess;

/**
 * SDK的操作记录；handler收到服务器的code和msg，请求失败时为-1
 */
public class SdkRecordRequest extends BaseProcess {

    public String action, timeStamp, callResult;
    private final Handler handler;

    public SdkRecordRequest(Handler handler) {
        this.handler = handler;
    }

    public void post() {
        params.put("action", action);
        params.put("time_stamp", timeStamp);
        params.put("call_result", callResult);
        post("/sdk_record", -1, handler);
    }
}
