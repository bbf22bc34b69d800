/*
 * Submits a real name and ID card number to /certificate. Code 200 maps to what 88 and any other
 * server code to 1409 with the server's msg. A failed request or unparsable reply gives 89.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.http.BaseProcess;

import org.json.JSONObject;

/**
 * 实名认证：88成功，1409服务器拒绝（带服务器的提示），89请求失败
 */
public class CertificateProcess extends BaseProcess {

    public void setReal_name(String real_name) {
        params.put("real_name", real_name);
    }

    public void setIdcard(String idcard) {
        params.put("idcard", idcard);
    }

    public void post(Handler handler) {
        post("/certificate", 89, handler);
    }

    @Override
    protected Message onReply(int code, String msg, JSONObject data) {
        return Message.obtain(null, code == 200 ? 88 : 1409, msg);
    }
}
