// Stand-in for the CSJ ad SDK's ad request: keeps the code id and the accepted size.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    String codeId;
    int width = ViewGroup.LayoutParams.MATCH_PARENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setImageAcceptedSize(int width, int height) { slot.width = width; slot.height = height; return this; }
        /**
         * Ignored in this stub; the SDK's builder keeps the mediation slot, orientation and ad
         * count.
         */
        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setAdCount(int count) { return this; }
        public AdSlot build() { return slot; }
    }
}
