// Stand-in for TopOn's banner view: a load answers on the main looper with a solid block (a click
// on it reports a click) and a close button; the impression comes once the banner is on screen.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) { }
    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    public void loadAd() {
        post(() -> {
            removeAllViews();
            View creative = new View(getContext());
            creative.setBackgroundColor(Color.rgb(0, 150, 136));
            creative.setOnClickListener(v -> listener.onBannerClicked(new ATAdInfo()));
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView close = new TextView(getContext());
            close.setText("×");
            close.setTextColor(Color.WHITE);
            close.setOnClickListener(v -> listener.onBannerClose(new ATAdInfo()));
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo());
        });
    }
}
