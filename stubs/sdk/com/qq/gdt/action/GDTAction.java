// Stand-in for Tencent GDT's user action SDK, an ad service not rebuilt here: logs each call.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {

    public static void init(Context context, String userActionSetId, String secretKey) {
        Log.i("GDTAction", "init " + userActionSetId);
    }

    public static void logAction(String action) {
        Log.i("GDTAction", "logAction " + action);
    }

    public static void setPrivateController(PrivateController controller) {
        Log.i("GDTAction", "setPrivateController canUsePhoneState=" + controller.isCanUsePhoneState());
    }
}
