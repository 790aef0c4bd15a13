// Stand-in for the CSJ ad SDK's configuration; the stand-in contacts no network, so nothing is kept.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder useMediation(boolean use) { return this; }
        public Builder setMediationConfig(MediationConfig config) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        /**
         * Every setting is dropped here; the SDK's built config carries the app id and the other
         * settings.
         */
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
