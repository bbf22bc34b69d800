/*
 * Reads SDK settings from string resources, looked up by name in the game package through the
 * Context stored in MCApi. Each getter maps to one fixed resource name and reads it again on every
 * call, with no caching. MCApi.init must therefore have run before any getter is used.
 */
package com.weldatra.paysdk.bean;

import android.content.Context;

import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.utils.MCHInflaterUtils;

/**
 * SDK的设置，读自res/values/mch_settings.xml里的字符串（游戏可以用同名字符串覆盖）
 */
public class SdkDomain {

    private static SdkDomain sdkDomain;

    public static SdkDomain getInstance() {
        if (sdkDomain == null) {
            sdkDomain = new SdkDomain();
        }
        return sdkDomain;
    }

    /**
     * Returns an empty string when getIdByName reports 0 for a name the package lacks. For
     * example, an absent mch_channel_id gives "" instead of throwing.
     */
    private String get(String name) {
        Context context = MCApiFactory.getMCApi().getContext();
        int id = MCHInflaterUtils.getIdByName(context, "string", name);
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * SDK服务器的地址
     */
    public String getSdkServer() {
        // BaseProcess.post joins this value directly with paths that begin with "/", adding no
        // separator, so the value is used exactly as stored.
        return get("mch_sdk_server");
    }

    public String getChannelId() {
        return get("mch_channel_id");
    }

    public String getChannelName() {
        return get("mch_channel_name");
    }

    public String getGdtActionSetId() {
        return get("mch_gdt_action_set_id");
    }

    public String getGdtSecretKey() {
        return get("mch_gdt_secret_key");
    }

    public String getJuliangId() {
        return get("mch_juliang_id");
    }

    public String getKsAppId() {
        return get("mch_ks_app_id");
    }

    public String getKsAppName() {
        return get("mch_ks_app_name");
    }

    public String getUmengKey() {
        return get("mch_umeng_key");
    }
}
