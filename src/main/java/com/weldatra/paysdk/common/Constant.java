/*
 * Holds one static flag that AntiAddictionModel sets and clears.
 */
package com.weldatra.paysdk.common;

public class Constant {
    /**
     * 本次游戏的防沉迷倒计时是否在进行
     */
    public static boolean userIsOnLine = false;
}
