package com.weldatra.paysdk.activity;

import android.app.Activity;

/**
 * 支付页面：实名认证后（isJumpPay）跳转到这里，页面内容不在这些文件里
 */
public class MCHPayActivity extends Activity {
}
