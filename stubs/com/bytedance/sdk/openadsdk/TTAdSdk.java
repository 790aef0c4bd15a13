// Stand-in for the CSJ (Pangle) ad SDK's entry point: no network is reached; loads answer on the
// main looper with one ad whose view is a plain solid-coloured View.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTAdSdk {
    private static TTAdManager adManager;
    private static boolean initSuccess;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The config is ignored here, while the real SDK reads the app id and its other settings from
     * it.
     */
    public static void init(Context context, TTAdConfig config) {
        adManager = new TTAdManager();
    }

    public static void start(Callback callback) {
        post(() -> {
            initSuccess = adManager != null;
            if (initSuccess) {
                callback.success();
            } else {
                callback.fail(4000, "init first");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The stand-in's creative: a solid block of the slot's accepted size. */
    static View solidView(Context context, int color, AdSlot slot) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.width, slot.height));
        return view;
    }
}
