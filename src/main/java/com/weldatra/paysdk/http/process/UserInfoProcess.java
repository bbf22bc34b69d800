/*
 * Fetches user info with an empty form. Code 200 yields what 67 carrying a ChannelAndGameinfo
 * built from data; any other code or a failed request yields 38 with a message string.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.entity.ChannelAndGameinfo;
import com.weldatra.paysdk.http.BaseProcess;

import org.json.JSONObject;

/**
 * 查询用户信息：67带ChannelAndGameinfo，38失败
 */
public class UserInfoProcess extends BaseProcess {

    public void post(Handler handler) {
        post("/user_info", 38, handler);
    }

    @Override
    protected Message onReply(int code, String msg, JSONObject data) {
        return code == 200 ? Message.obtain(null, 67, new ChannelAndGameinfo(data)) : Message.obtain(null, 38, msg);
    }
}
