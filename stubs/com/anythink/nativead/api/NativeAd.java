// Stand-in for TopOn's native ad: a template (express) ad whose creative is a solid block, or a
// self-rendered one while nativeExpress is false;
// after prepare, its impression comes once the block is on screen and a click on it reports a click.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final View view;
    private ATNativeEventListener listener;
    public static boolean nativeExpress = true;

    NativeAd(Context context, int width, int height) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(156, 39, 176));
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setNativeEventListener(ATNativeEventListener listener) { this.listener = listener; }
    public boolean isNativeExpress() { return nativeExpress; }
    public void renderAdContainer(ATNativeAdView container, View selfRenderView) { container.addView(view); }

    public void prepare(ATNativeAdView container, ATNativePrepareInfo prepareInfo) {
        view.setOnClickListener(v -> listener.onAdClicked(container, new ATAdInfo()));
        view.post(() -> listener.onAdImpressed(container, new ATAdInfo()));
    }

    /** The stand-in holds nothing to release. */
    public void destory() { }
}
