/*
 * Holds the one process-wide consent flag, authorizeStatus, on a lazily created single instance
 * that callers set directly.
 */
package com.weldatra.paysdk.bean.privacy;

public class PrivacyManager {

    private static PrivacyManager privacyManager;
    /**
     * 玩家是否已同意隐私政策
     */
    public boolean authorizeStatus = false;

    public static PrivacyManager getInstance() {
        if (privacyManager == null) {
            privacyManager = new PrivacyManager();
        }
        return privacyManager;
    }
}
