// Stand-in for the CSJ ad SDK's express feed ad: render() answers on the main looper, the
// impression comes once its view is on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {
    private final View view;
    private final MediationNativeManager manager;
    private MediationExpressRenderListener listener;

    TTFeedAd(Context context, AdSlot adSlot) {
        view = TTAdSdk.solidView(context, Color.rgb(76, 175, 80), adSlot);
        manager = new MediationNativeManager(adSlot.codeId);
    }

    public MediationNativeManager getMediationManager() { return manager; }
    public void setExpressRenderListener(MediationExpressRenderListener listener) { this.listener = listener; }
    public View getAdView() { return view; }

    public void render() {
        view.post(() -> listener.onAdShow());
        TTAdSdk.post(() -> listener.onRenderSuccess(view, view.getLayoutParams().width, view.getLayoutParams().height, true));
    }
}
