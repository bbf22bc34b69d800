// Stand-in for Kuaishou's Turbo config, an ad service not rebuilt here: holds the settings TurboAgent.init logs.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {

    private String settings = "";

    @Override
    public String toString() {
        return settings;
    }

    public static class TurboConfigBuilder {
        private final TurboConfig config = new TurboConfig();

        /**
         * The context is dropped here; Kuaishou's real builder keeps it, since TurboAgent.init
         * gets no other context.
         */
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        private TurboConfigBuilder set(String name, Object value) {
            config.settings += " " + name + "=" + value;
            return this;
        }

        public TurboConfigBuilder setAppId(String appId) {
            return set("appId", appId);
        }

        public TurboConfigBuilder setAppName(String appName) {
            return set("appName", appName);
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            return set("channel", appChannel);
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            return set("debug", enableDebug);
        }

        public TurboConfig build() {
            return config;
        }
    }
}
