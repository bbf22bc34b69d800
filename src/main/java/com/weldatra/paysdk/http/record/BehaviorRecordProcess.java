/*
 * Reports an ad-related behavior. Callers assign the public fields, and post copies them into
 * params under snake_case keys before sending them to /behavior_record.
 */
package com.weldatra.paysdk.http.record;

import android.os.Handler;

import com.weldatra.paysdk.http.BaseProcess;

/**
 * 广告行为记录（behavior 1注册，2购买）；handler收到服务器的code和msg，请求失败时为-1
 */
public class BehaviorRecordProcess extends BaseProcess {

    public String imei, oaid, androidId, appid, behavior, amount, orderNumber, payType, buyType, advertName;

    public void post(Handler handler) {
        params.put("advert_name", advertName);
        params.put("appid", appid);
        params.put("behavior", behavior);
        params.put("amount", amount);
        params.put("order_number", orderNumber);
        params.put("pay_type", payType);
        params.put("buy_type", buyType);
        params.put("imei", imei);
        params.put("oaid", oaid);
        params.put("android_id", androidId);
        // A failed request uses what -1. Otherwise the default onReply keeps the server code as
        // what.
        post("/behavior_record", -1, handler);
    }
}
