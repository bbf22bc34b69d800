/*
 * Click listener that forwards a click to onMultiClick only if at least one second has passed
 * since the last accepted click.
 */
package com.weldatra.paysdk.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击：距上一次点击不到MIN_CLICK_DELAY_TIME的点击被忽略
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the first click through even when uptimeMillis is still
     * below 1000. For example, now=300 gives 300-(-1000)=1300, which is at least 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public abstract void onMultiClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // Ignored clicks leave lastClickTime unchanged, so the window is always measured from the
        // last accepted click.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(view);
        }
    }
}
