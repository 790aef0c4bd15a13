// Stand-in for the CSJ ad SDK's splash ad: shown once its view is on screen, it closes by itself
// after DISPLAY_MS.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    public static final long DISPLAY_MS = 3000;
    private final View view;
    private final MediationBaseManager manager;
    private SplashAdListener listener;

    CSJSplashAd(Context context, AdSlot adSlot) {
        view = TTAdSdk.solidView(context, Color.rgb(255, 152, 0), adSlot);
        manager = new MediationBaseManager(adSlot.codeId);
        view.post(() -> {
            listener.onSplashAdShow(this);
            // In this stub the splash always closes on a fixed timer with close type 2. The SDK
            // reports whichever close actually ended it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onSplashAdClose(this, 2), DISPLAY_MS);
        });
    }

    public interface SplashAdListener {
        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);

        void onSplashAdShow(CSJSplashAd ad);
    }

    public void setSplashAdListener(SplashAdListener listener) { this.listener = listener; }
    public View getSplashView() { return view; }
    public MediationBaseManager getMediationManager() { return manager; }
}
