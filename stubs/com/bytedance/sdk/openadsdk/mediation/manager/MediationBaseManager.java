// Stand-in for the CSJ mediation's per-ad manager: an ad is ready until it is destroyed or spent.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;
    private boolean ready = true;

    public MediationBaseManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo(slotId);
    }

    public MediationAdEcpmInfo getShowEcpm() { return showEcpm; }
    public boolean isReady() { return ready; }
    public void destroy() { ready = false; }
}
