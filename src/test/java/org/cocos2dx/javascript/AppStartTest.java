package org.cocos2dx.javascript;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startKeepsTheDeviceIdShowsTheSplashAndPreloadsAds() {
        AppActivity app = Game.launch();
        assertSame(app, AppActivity.activity);
        assertNotNull(app.DeviceID);
        assertEquals(app.DeviceID, app.getSharedPreferences("MyAndroidID", MODE_PRIVATE).getString("DeviceID", null));
        assertNotNull(AppActivity.layout_feed);
        assertNotNull(app.findViewById(R.id.mATNativeAdView));

        Game.run();
        View splash = TTAdManagerHolder.splashView;
        assertSame(app.mFrameLayout, splash.getParent());
        assertEquals(1, Game.logged("csjMIAO", "success: true"));
        assertEquals(1, Game.logged("csjMIAO", "onRewardVideoCached"));
        assertTrue(ToponManagerHolder.atNative.checkAdStatus().isReady());

        Game.runFor(CSJSplashAd.DISPLAY_MS);
        assertNull(splash.getParent());

        // A new activity reads the id the first one saved, so the two must match.
        assertEquals(app.DeviceID, Game.launch().DeviceID);
    }

    @Test
    public void adCapsStopEachKindAtItsMaximum() {
        // Per these asserts the caps are 20 rewarded, 40 feed and 30 banner; a count one below
        // passes, the cap itself fails, and an unknown kind such as X passes.
        TTAdManagerHolder.Rewardcount = 19;
        TTAdManagerHolder.Feedcount = 39;
        TTAdManagerHolder.Bannerdcount = 29;
        assertTrue(TTAdManagerHolder.adCounts("R"));
        assertTrue(TTAdManagerHolder.adCounts("F"));
        assertTrue(TTAdManagerHolder.adCounts("B"));

        TTAdManagerHolder.Rewardcount = 20;
        TTAdManagerHolder.Feedcount = 40;
        TTAdManagerHolder.Bannerdcount = 30;
        assertFalse(TTAdManagerHolder.adCounts("R"));
        assertFalse(TTAdManagerHolder.adCounts("F"));
        assertFalse(TTAdManagerHolder.adCounts("B"));
        assertTrue(TTAdManagerHolder.adCounts("X"));
    }

    @Test
    public void ecpmLosesItsDecimalsAndTurnsFromFenIntoYuan() {
        // qupoint drops everything from the decimal point on; changeFtY divides fen by 100 into
        // yuan, so 150 gives 1.5 and 1 gives 0.01.
        assertEquals("1234", TTAdManagerHolder.qupoint("1234.56"));
        assertEquals("1234", TTAdManagerHolder.qupoint("1234"));
        assertEquals("1.5", TTAdManagerHolder.changeFtY("150"));
        assertEquals("0.01", TTAdManagerHolder.changeFtY("1"));
    }
}
