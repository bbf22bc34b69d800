/*
 * Immutable view of the anti-addiction data object, read once in the constructor.
 */
package com.weldatra.paysdk.entity;

import org.json.JSONObject;

/**
 * 防沉迷信息：age_status 2已成年，1未成年，0未认证；play_time为今天还能玩的秒数
 */
public class AntiAddiction {

    private final int age_status;
    private final long play_time;

    public AntiAddiction(JSONObject data) {
        // optInt and optLong give 0 for a missing or non-numeric field. So an absent age_status
        // reads as unauthenticated, and an absent play_time reads as zero seconds left.
        age_status = data.optInt("age_status");
        play_time = data.optLong("play_time");
    }

    public int getAge_status() {
        return age_status;
    }

    public long getPlay_time() {
        return play_time;
    }
}
