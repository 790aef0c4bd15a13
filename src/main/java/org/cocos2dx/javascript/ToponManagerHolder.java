/*
 * Static helpers connect the game activity to the com.anythink ad SDK for native, banner and
 * rewarded-video ads, keeping every loader, view and ad in static fields shared across calls.
 * initTopon starts the first native request for the container found by R.id.mATNativeAdView.
 * loadNativeAd repeats that request and relies on initATNativeAd having set atNative and
 * mATNativeAdView first. showNativeAd takes a ready native ad, queues the next one and renders
 * template ads into the container. Banner and rewarded-video loads build their own objects and
 * listeners, and their impression or reward callbacks bump counters and report eCPM and network id
 * through TTAdManagerHolder.
 */
package org.cocos2dx.javascript;

import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.util.HashMap;
import java.util.Map;

public class ToponManagerHolder {
    private static  String TopOnAppID = "YOUR_TOPON_APP_ID";
    private static  String TopOnAppKey = "YOUR_TOPON_APP_KEY";
    /**
     * Each placement ID picks the ad unit a loader requests; the native one is also the key passed
     * to entryAdScenario.
     */
    private static  String nativeTopOnPlacementID = "YOUR_NATIVE_PLACEMENT_ID";
    private static  String bannerTopOnPlacementID = "YOUR_BANNER_PLACEMENT_ID";
    private static  String splashTopOnPlacementID = "YOUR_SPLASH_PLACEMENT_ID";
    private static  String rewardTopOnPlacementID = "YOUR_REWARD_PLACEMENT_ID";
    private static final String TAG = "toponMIAO";
    public static ATRewardVideoAd mRewardVideoAd;
    /**
     * Built once when the class loads, from AppActivity.activity, so that activity must already be
     * set the first time this class is touched.
     */
    public static  ATBannerView mBannerView = new ATBannerView(AppActivity.activity);
    /**
     * atNative is the native loader, mATNativeAdView the on-screen container, and mNativeAd the ad
     * now shown, kept so it can be destroyed when a newer one replaces it.
     */
    static ATNative atNative;
    static ATNativePrepareInfo nativePrepareInfo;
    static ATNativeAdView mATNativeAdView;
    static NativeAd mNativeAd;
    public static void initATNativeAd() {

        // The loader is created only once; later calls reuse it and its logging listener.
        if (atNative == null) {
            atNative = new ATNative(AppActivity.activity, nativeTopOnPlacementID, new ATNativeNetworkListener() {

                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                }
            });
        }
        mATNativeAdView = AppActivity.activity.findViewById(R.id.mATNativeAdView);

        Map<String, Object> localMap = new HashMap<>();

        int expressW = 0;
        // Before layout the container reports a width of 0, so the screen width in pixels is used
        // instead.
        if (mATNativeAdView.getWidth() != 0) {
            expressW = mATNativeAdView.getWidth();
        } else {
            DisplayMetrics dm = AppActivity.activity.getResources().getDisplayMetrics();
            expressW = dm.widthPixels;
        }
        // Height keeps a 4:3 width-to-height ratio: a 1080 px width gives 1080 * 3 / 4 = 810 px.
        int expressH = expressW * 3 / 4;
        localMap.put("key_width", expressW);
        localMap.put("key_height", expressH);
        // The size hints are set before the request so that this request carries the current size.
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }
    public static void initTopon() {
        // Only the native ad is requested at startup; banner and rewarded loads start from their
        // own methods.
        initATNativeAd();
    }
    public static void loadBannerAd() {
        mBannerView.setPlacementId(bannerTopOnPlacementID);
        // Full screen width per UIUtils, fixed height of 300 px.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(UIUtils
                .getScreenWidthInPx(AppActivity.activity), 300));
        // The banner is attached to the activity's frame layout before loading, so it shows in
        // place once filled.
        AppActivity.activity.mFrameLayout.addView(mBannerView);
        mBannerView.loadAd();

        mBannerView.setBannerAdListener(new ATBannerListener() {

            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.e(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                // A click takes the banner off the layout.
                AppActivity.activity.mFrameLayout.removeView(mBannerView);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // The eCPM is logged raw and again after TTAdManagerHolder's qupoint, integer
                // division by 1000 and changeFtY; then the banner counter rises and the eCPM and
                // network firm id are reported under the banner label.
                String ecpm = String.valueOf(entity.getEcpm());
                Log.i(TAG, "onBannerShow:"+ecpm+"--"+TTAdManagerHolder.changeFtY(Integer.parseInt(TTAdManagerHolder.qupoint(ecpm))/1000+""));

                Log.i(TAG, "Banner ad onBannerString:\n" + entity.toString());
                Integer networkFirmId = entity.getNetworkFirmId();
                TTAdManagerHolder.Bannerdcount++;
                TTAdManagerHolder.sendIn("横幅",ecpm,networkFirmId);


            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // Only removes the banner while it is still attached, for example not after a
                // click already detached it.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    AppActivity.activity.mFrameLayout.removeView(mBannerView);
                    Log.e(TAG, "ToponBanner Out0");
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.e(TAG, "onBannerAutoRefreshed");
                // Each auto refresh detaches the banner from the layout.
                AppActivity.activity.mFrameLayout.removeView(mBannerView);
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });


    }
    /**
     * Same sizing and request as initATNativeAd but without creating the loader or finding the
     * container, so initATNativeAd must have run first.
     */
    public static void loadNativeAd() {
        Map<String, Object> localMap = new HashMap<>();
        int expressW = 0;
        if (mATNativeAdView.getWidth() != 0) {
            expressW = mATNativeAdView.getWidth();
        } else {
            DisplayMetrics dm = AppActivity.activity.getResources().getDisplayMetrics();
            expressW = dm.widthPixels;
        }
        int expressH = expressW * 3 / 4;
        localMap.put("key_width", expressW);
        localMap.put("key_height", expressH);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }
    public static void loadRewardVideoAd() {

        // Each call builds a new rewarded object, replacing the one held in mRewardVideoAd.
        mRewardVideoAd = new ATRewardVideoAd(AppActivity.activity, rewardTopOnPlacementID);

        mRewardVideoAd.load();

        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //The event that an error occurred during the Rewarded Video Ad loading
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {

                // Closing starts a load through TTAdManagerHolder and a countdown of 5000 to just
                // under 6000 ms that ticks once a second.
                TTAdManagerHolder.loadRewardVideoAd();
                new CountDownTimer((long) (Math.random() * 1000 + 5000), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stores whole seconds left: 5600 ms remaining gives 5.
                        TTAdManagerHolder.currentTime = (int) millisUntilFinished / 1000;
                    }

                    @Override
                    public void onFinish() {
                        // Zero once the countdown has run out.
                        TTAdManagerHolder.currentTime = 0;
                    }
                }.start();

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {//Rewarded Video Ad reward event

                // The game gets the reward first; the eCPM is then logged, the rewarded counter
                // raised, and the report sent under the rewarded label.
                AppActivity.RewardToCocos();
                Log.d(TAG, "ToponRewardToCocos");
                String ecpm = String.valueOf(entity.getEcpm());

                Log.i(TAG, "onRewardShow:"+ecpm+"--"+TTAdManagerHolder.changeFtY(Integer.parseInt(TTAdManagerHolder.qupoint(ecpm))/1000+""));

                Log.i(TAG, "Reward ad onBannerString:\n" + entity.toString());
                Integer networkFirmId = entity.getNetworkFirmId();
                TTAdManagerHolder.Rewardcount++;
                TTAdManagerHolder.sendIn("激励",ecpm,networkFirmId);
            }


        });


    }

    /**
     * Returns true only when a ready native ad was taken and attached to the container; false if
     * nothing was ready or the ad taken is self-rendered.
     */
    public static boolean showNativeAd() {


        // A null loader means initATNativeAd has not run, so there is nothing to show.
        if (atNative == null) {
            return false;
        }

        boolean checkValidAd = atNative.checkAdStatus().isReady();
        if (!checkValidAd) {
            return false;
        }
        // The container is looked up again if it was never set.
        if(mATNativeAdView == null){
            mATNativeAdView = AppActivity.activity.findViewById(R.id.mATNativeAdView);
        }
        // Clears the previous ad's views before anything new is rendered.
        mATNativeAdView.removeAllViews();
        ATNative.entryAdScenario(nativeTopOnPlacementID,"VX");
        // Readiness is checked again after entering the scenario, and nothing is shown if the ad
        // is no longer ready.
        boolean stillReady = atNative.checkAdStatus().isReady();

        if(!stillReady)return false;

        // The cached ad is taken before loadNativeAd starts a new request, so a later call can
        // find the next one ready.
        NativeAd nativeAd = atNative.getNativeAd();
        //Reload Ad
        loadNativeAd();

        if (nativeAd != null) {
            // The earlier ad is destroyed only when a new one takes its place.
            if (mNativeAd != null) {
                mNativeAd.destory();
            }
            mNativeAd = nativeAd;

            mNativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "ToponFeedAdImpressed:\n" + entity.toString());

                    Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
                    String ecpm = String.valueOf(entity.getEcpm());
                    // Same eCPM logging as the banner, then the native counter rises and the
                    // report goes out under the native label.
                    Log.i(TAG, "onAdImpressed:"+ecpm+"--"+TTAdManagerHolder.changeFtY(Integer.parseInt(TTAdManagerHolder.qupoint(ecpm))/1000+""));
                    Integer networkFirmId = entity.getNetworkFirmId();
                    TTAdManagerHolder.Feedcount++;
                    TTAdManagerHolder.sendIn("信息流",ecpm,networkFirmId);
                }
                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
                    // A click empties the container, hiding the ad.
                    mATNativeAdView.removeAllViews();
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Log.i(TAG, "native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Log.i(TAG, "native ad onAdVideoProgress:" + progress);
                }
            });


            //Pick the rendering method per ad: self-rendering or template rendering
            if (!mNativeAd.isNativeExpress()) {
                //native
                Log.i(TAG, "TPNative自渲染");
                // A self-rendered ad has no view here to render into the container: not shown.
                return false;
            } else {    //Template Rendering
                Log.i(TAG, "TPNative模板渲染");
                // Template ads render into the container here.
                mNativeAd.renderAdContainer(mATNativeAdView, null);

            }
            // Reached only for template ads, since the self-rendered branch has already returned
            // false.
            mATNativeAdView.setVisibility(View.VISIBLE);
            // Called after the container is made visible.
            mNativeAd.prepare(mATNativeAdView, null);
            return true;
        }

        return false;
    }
}
