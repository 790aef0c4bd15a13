// Stand-in for TopOn's native ad loader: a request answers on the main looper with one ad of the
// size given in the local extra ("key_width", "key_height").
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) { this.localExtra = localExtra; }
    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(loaded != null); }
    public static void entryAdScenario(String placementId, String scenarioId) { }

    public void makeAdRequest() {
        int width = (Integer) localExtra.get("key_width");
        int height = (Integer) localExtra.get("key_height");
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = new NativeAd(context, width, height);
            listener.onNativeAdLoaded();
        });
    }

    /** Hands over the loaded ad; the next one needs a new request. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
