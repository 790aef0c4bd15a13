/*
 * Exercises ToponManagerHolder with TTAdNative.noFill set before launch, so CSJ rewarded videos
 * find no ad. The setup also fixes the TopOn impression eCPM at 2500.0 and the firm id at 8; the
 * AdShow log lines are checked against these values. Tests cover the native ad in its container
 * and the banner in the frame. They also cover a TopOn rewarded video standing in for CSJ until
 * the cooldown ends.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToponAdsTest {
    private AppActivity app;

    @Before
    public void launchWithoutCsjRewardedVideos() {
        // Set before launch so the rewarded video load made at start already fails.
        TTAdNative.noFill = true;
        app = Game.launch();
        Game.run();
        ATAdInfo.ecpm = 2500.0;
        ATAdInfo.networkFirmId = 8;
    }

    @Test
    public void nativeAdShowsOnlyWhenReadyRequestsTheNextAndGoesOnClick() {
        ATNativeAdView container = app.findViewById(R.id.mATNativeAdView);
        int shown = TTAdManagerHolder.Feedcount;

        // The first call uses the ad preloaded at start and returns true. The second finds nothing
        // ready, because getNativeAd spent that ad and the next request is still pending on the
        // looper.
        assertTrue(ToponManagerHolder.showNativeAd());
        assertFalse(ToponManagerHolder.showNativeAd());
        Game.run();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        int width = UIUtils.getScreenWidthInPx(app);
        assertEquals(width, ad.getLayoutParams().width);
        assertEquals(width * 3 / 4, ad.getLayoutParams().height);
        assertEquals(shown + 1, (int) TTAdManagerHolder.Feedcount);
        assertEquals(1, Game.logged("csjMIAO", "AdShow:EcpmType:信息流VEcpm:2500.0"));
        // Running the looper completed the follow-up request, so an ad is ready again.
        assertTrue(ToponManagerHolder.atNative.checkAdStatus().isReady());

        // A click removes the ad from the container.
        ad.performClick();
        assertEquals(0, container.getChildCount());

        // A self-rendered ad is not shown: the call returns false, the container stays empty and
        // the feed count is unchanged.
        NativeAd.nativeExpress = false;
        assertFalse(ToponManagerHolder.showNativeAd());
        Game.run();
        assertEquals(0, container.getChildCount());
        assertEquals(shown + 1, (int) TTAdManagerHolder.Feedcount);
    }

    @Test
    public void bannerShowsAtFullWidthAnd300PxAndGoesOnClose() {
        int shown = TTAdManagerHolder.Bannerdcount;

        ToponManagerHolder.loadBannerAd();
        Game.run();
        ATBannerView banner = ToponManagerHolder.mBannerView;
        assertSame(app.mFrameLayout, banner.getParent());
        // The banner spans the screen width and has a fixed height of 300 px.
        assertEquals(UIUtils.getScreenWidthInPx(app), banner.getLayoutParams().width);
        assertEquals(300, banner.getLayoutParams().height);
        assertEquals(shown + 1, (int) TTAdManagerHolder.Bannerdcount);
        assertEquals(1, Game.logged("csjMIAO", "AdShow:EcpmType:横幅VEcpm:2500.0"));

        banner.getChildAt(1).performClick();
        assertNull(banner.getParent());
    }

    @Test
    public void rewardedVideoStandsInForCsjThenCsjReloadsAfterTheCooldown() {
        int shown = TTAdManagerHolder.Rewardcount;
        // Load log lines are counted first because launch has already logged one.
        long loads = Game.logged("csjMIAO", "loadAD adSlot");

        // With no CSJ fill and no TopOn ad loaded yet, this play only starts another CSJ load and
        // rewards nothing.
        TTAdManagerHolder.palyRewardVideoAd();
        Game.run();
        assertEquals(loads + 1, Game.logged("csjMIAO", "loadAD adSlot"));
        assertEquals(shown, (int) TTAdManagerHolder.Rewardcount);

        // With a TopOn ad ready, the next play shows it; the 2500.0 in the log proves it was
        // TopOn's, and the holder then drops the spent ad.
        ToponManagerHolder.loadRewardVideoAd();
        Game.run();
        // From here on CSJ fills, so later loads can give a CSJ ad.
        TTAdNative.noFill = false;
        TTAdManagerHolder.palyRewardVideoAd();
        Game.run();
        assertTrue(Game.gameGot("RewardToCocos()"));
        assertEquals(shown + 1, (int) TTAdManagerHolder.Rewardcount);
        assertEquals(1, Game.logged("csjMIAO", "AdShow:EcpmType:激励VEcpm:2500.0"));
        assertNull(ToponManagerHolder.mRewardVideoAd);
        assertTrue(TTAdManagerHolder.currentTime > 0);

        // After the cooldown the third play counts again.
        Game.runFor(6000);
        TTAdManagerHolder.palyRewardVideoAd();
        Game.run();
        assertEquals(shown + 2, (int) TTAdManagerHolder.Rewardcount);
    }
}
