/*
 * Plain holder passed to the real-name authentication callback. Its public fields are neither
 * checked nor validated.
 */
package com.weldatra.open;

/**
 * 实名认证结果：AgeStatus 2已成年，1未成年，3认证中；未成年时UserBirthday为出生日期
 */
public class AuthenticationResult {
    public int AgeStatus;
    public String UserBirthday;
}
