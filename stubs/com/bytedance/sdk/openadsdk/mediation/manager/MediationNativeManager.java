// Stand-in for the CSJ mediation's native ad manager: the stand-in's feed ads are all express.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {
    public MediationNativeManager(String slotId) {
        super(slotId);
    }

    public boolean isExpress() { return true; }
}
