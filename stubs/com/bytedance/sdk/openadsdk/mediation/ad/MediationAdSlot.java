// Stand-in for the CSJ mediation's request extras; the stand-in has no other networks, so nothing is kept.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public static class Builder {
        public Builder setAllowShowCloseBtn(boolean allow) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setExtraObject(String key, Object value) { return this; }
        public MediationAdSlot build() { return new MediationAdSlot(); }
    }
}
