/*
 * Finds resource ids by name in the running app's own package rather than through generated R
 * constants.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class MCHInflaterUtils {

    /**
     * 按名字取游戏包里的资源id，type如layout、id、style、string；没有时为0
     */
    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when nothing matches, which callers such as SdkDomain check for.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
