/*
 * Base for requests to the SDK server. A subclass fills params, calls post with a path and its own
 * failure code, and may override onReply to turn the server's code, msg and data into a Message.
 * post builds the URL from SdkDomain, then on a shared background thread sends params as a UTF-8
 * form body and parses the JSON reply. The resulting Message is sent to the given Handler, if
 * there is one.
 */
package com.weldatra.paysdk.http;

import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.bean.SdkDomain;
import com.weldatra.paysdk.utils.MCLog;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 向SDK服务器发请求：在后台线程POST表单参数，把服务器回复的JSON（code、msg、data）变成消息，
 * 交给调用者在主线程的Handler；handler为null时没有人等回复
 */
public abstract class BaseProcess {

    private static final String TAG = "BaseProcess";
    /**
     * A single thread serves all subclasses, so requests run one at a time in the order they were
     * submitted.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * LinkedHashMap keeps insertion order, so the form body lists fields in the order the subclass
     * put them.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    /**
     * 服务器的回复变成给Handler的消息，code为200时成功
     */
    protected Message onReply(int code, String msg, JSONObject data) {
        // By default the message's what is the server code itself and its obj is msg. For example,
        // code 200 becomes what 200, and data is ignored.
        return Message.obtain(null, code, msg);
    }

    protected void post(String path, final int failWhat, final Handler handler) {
        final String url = SdkDomain.getInstance().getSdkServer() + path;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message message;
                try {
                    JSONObject reply = new JSONObject(request(url));
                    // getInt throws when code is absent. Because the subclass's onReply also runs
                    // inside this try, an exception while building its entity becomes a failWhat
                    // message too.
                    message = onReply(reply.getInt("code"), reply.optString("msg"), reply.optJSONObject("data"));
                } catch (Exception e) {
                    MCLog.e(TAG, url + " 请求失败：" + e);
                    // failWhat lets each subclass choose its own failure code, such as 97 for the
                    // anti-addiction query or -1 for the record requests.
                    message = Message.obtain(null, failWhat, "网络请求失败：" + e.getMessage());
                }
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });
    }

    private String request(String url) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Null values are sent as empty fields. For example, {a=x, b=null} becomes a=x&b=.
            body.append(body.length() == 0 ? "" : "&").append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response body as a single token.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
