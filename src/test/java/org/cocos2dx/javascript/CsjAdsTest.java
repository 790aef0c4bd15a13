package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    private AppActivity app;

    @Before
    public void launch() {
        app = Game.launch();
        // Without this the loads started in onCreate would still be pending.
        Game.run();
    }

    @Test
    public void bannerShowsCountsReportsItsEcpmAndGoesOnClick() {
        MediationAdEcpmInfo.ecpm = "1500.7";
        int shown = TTAdManagerHolder.Bannerdcount;

        TTAdManagerHolder.loadBannerAd();
        Game.run();
        View banner = TTAdManagerHolder.mBannerAd.getExpressAdView();
        assertSame(app.mFrameLayout, banner.getParent());
        assertEquals(shown + 1, (int) TTAdManagerHolder.Bannerdcount);
        assertEquals("1500.7", TTAdManagerHolder.BannerEcpm);
        assertEquals(1, Game.logged("csjMIAO", "AdShow:EcpmType:横幅VEcpm:1500.7"));

        // Per the assert, a click detaches the banner from the frame.
        banner.performClick();
        assertNull(banner.getParent());
    }

    @Test
    public void feedShowsWithACloseButtonThatEmptiesIt() {
        MediationAdEcpmInfo.ecpm = "800";
        int shown = TTAdManagerHolder.Feedcount;

        TTAdManagerHolder.playFeedAd();
        Game.run();
        // The feed area holds the ad view and then a close button, in that order.
        assertEquals(2, AppActivity.layout_feed.getChildCount());
        assertSame(TTAdManagerHolder.expressFeedView, AppActivity.layout_feed.getChildAt(0));
        Button close = (Button) AppActivity.layout_feed.getChildAt(1);
        assertEquals("关闭", close.getText().toString());
        assertEquals(shown + 1, (int) TTAdManagerHolder.Feedcount);
        assertEquals(1, Game.logged("csjMIAO", "AdShow:EcpmType:信息流VEcpm:800"));

        // The close button empties the whole feed area, ad and button alike.
        close.performClick();
        assertEquals(0, AppActivity.layout_feed.getChildCount());
    }

    @Test
    public void rewardedVideoRewardsTheGameThenCoolsDownThenPlaysTheReloadedAd() {
        MediationAdEcpmInfo.ecpm = "3000";
        int shown = TTAdManagerHolder.Rewardcount;

        TTAdManagerHolder.palyRewardVideoAd();
        Game.run();
        // gameGot finds the bridge's log of the evaluated script, proving the reward reached the
        // game.
        assertTrue(Game.gameGot("RewardToCocos()"));
        assertEquals(shown + 1, (int) TTAdManagerHolder.Rewardcount);
        assertEquals(1, Game.logged("csjMIAO", "AdShow:EcpmType:激励VEcpm:3000"));
        // A positive currentTime marks the cooldown; a play within it only toasts the remaining
        // seconds and does not count.
        assertTrue(TTAdManagerHolder.currentTime > 0);

        TTAdManagerHolder.palyRewardVideoAd();
        Game.run();
        assertEquals(TTAdManagerHolder.currentTime + "秒后可继续观看广告", ShadowToast.getTextOfLatestToast());
        assertEquals(shown + 1, (int) TTAdManagerHolder.Rewardcount);

        // Six seconds outlasts the cooldown, so this third play counts again.
        Game.runFor(6000);
        TTAdManagerHolder.palyRewardVideoAd();
        Game.run();
        assertEquals(shown + 2, (int) TTAdManagerHolder.Rewardcount);
    }
}
