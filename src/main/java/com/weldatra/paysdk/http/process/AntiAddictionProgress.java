/*
 * Queries anti-addiction state. The caller may set get_talking_code, then posts to
 * /anti_addiction. Code 200 gives what 96 carrying an AntiAddiction; any other code or a failure
 * gives 97 with the server msg or the error text.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.entity.AntiAddiction;
import com.weldatra.paysdk.http.BaseProcess;

import org.json.JSONObject;

/**
 * 查询防沉迷信息：96带AntiAddiction，97失败
 */
public class AntiAddictionProgress extends BaseProcess {

    public void setGet_talking_code(int get_talking_code) {
        params.put("get_talking_code", String.valueOf(get_talking_code));
    }

    public void post(Handler handler) {
        post("/anti_addiction", 97, handler);
    }

    @Override
    protected Message onReply(int code, String msg, JSONObject data) {
        return code == 200 ? Message.obtain(null, 96, new AntiAddiction(data)) : Message.obtain(null, 97, msg);
    }
}
