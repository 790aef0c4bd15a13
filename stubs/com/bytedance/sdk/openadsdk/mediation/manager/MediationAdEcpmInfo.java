// Stand-in for the CSJ mediation's eCPM of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    /** The eCPM (in fen) that the shows report; set by a run or test. */
    public static String ecpm = "0";
    private final String slotId;

    MediationAdEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    public String getEcpm() { return ecpm; }
    public String getSlotId() { return slotId; }
}
