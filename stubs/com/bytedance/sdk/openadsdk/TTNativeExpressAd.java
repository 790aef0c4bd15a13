// Stand-in for the CSJ ad SDK's express (banner) ad: its impression comes once its view is on
// screen, a click on the view reports a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {
    private final View view;
    private final MediationBaseManager manager;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        view = TTAdSdk.solidView(context, Color.rgb(33, 150, 243), adSlot);
        manager = new MediationBaseManager(adSlot.codeId);
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        view.post(() -> listener.onAdShow(view, 1));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) { this.listener = listener; }
    /**
     * This stub drops the callback, so no dislike is ever reported, unlike the SDK, which calls it
     * when the user closes the ad through its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { }
    public View getExpressAdView() { return view; }
    public MediationBaseManager getMediationManager() { return manager; }

    public void destroy() { manager.destroy(); }
}
