/*
 * Immutable snapshot of the user info data object, keeping age_status as a string rather than an
 * int.
 */
package com.weldatra.paysdk.entity;

import org.json.JSONObject;

/**
 * 用户信息：age_status 0未认证，1未成年，2已成年，3认证中
 */
public class ChannelAndGameinfo {

    private final String age_status;
    private final String idcard;

    public ChannelAndGameinfo(JSONObject data) {
        // A missing age_status defaults to "0" (unauthenticated), and a missing idcard becomes
        // optString's empty default.
        age_status = data.optString("age_status", "0");
        idcard = data.optString("idcard");
    }

    public String getAge_status() {
        return age_status;
    }

    public String getIdcard() {
        return idcard;
    }
}
