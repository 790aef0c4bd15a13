/*
 * Wraps the ad SDK for the game's Android activity. It initializes and starts the SDK once, then
 * loads and shows splash, banner, feed and rewarded video ads, placing their views into layouts
 * owned by AppActivity. All state is static and shared: the loaded ad objects, per-type show
 * counters that adCounts checks against caps, and the last eCPM strings read on each show. Banner,
 * feed and reward-arrival callbacks pass an eCPM to sendIn, which posts it to the game server on a
 * background thread and then calls back into AppActivity. init must run before start, because
 * start does nothing until sInit is set.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TTAdManagerHolder {

    private static final String TAG = "csjMIAO";
    private static TTAdNative mTTAdNative;
    /**
     * Set by doInit after the first TTAdSdk.init call; it guards against initializing twice and
     * gates start.
     */
    public static boolean sInit;
    /**
     * Set by doStart as soon as the start request is issued, before its callback reports success
     * or failure, so later start calls return early even if that start failed.
     */
    public static boolean sStart;
    private static String appId = "YOUR_APP_ID";
    private static String appName = "饰品爱消消";
    private static String SplashId = "888983928";
    private static String BannerId = "102709325";//横幅
    private static String FeedId = "102709334";//信息流
    private static String RewardVideoId = "102709254";      //激励视频
    static boolean isRewardVideoReady = false; //激励视频加载状况
    /**
     * Holds the most recently loaded rewarded ad until palyRewardVideoAd consumes it; that method
     * nulls it after one attempt whether or not the ad was ready.
     */
    private static TTRewardVideoAd mRewardVideoAd;
    private static TTFeedAd mTTFeedAd;
    /**
     * Matches an optional minus sign followed by one or more digits, e.g. "-150" or "2300".
     */
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";
    public static RelativeLayout mExpressContainer;

    /**广告获取数量*/
    public static Integer Rewardcount=0;
    public static Integer Feedcount=0;
    public static Integer Bannerdcount=0;

    /**广告最大获取数量*/
    public static final Integer MRewardcount=20;
    public static final Integer MFeedcount=40;
    public static final Integer MBannerdcount=30;

    /*ECPM*/
    public static String RewardEcpm;
    public static String FeedEcpm;
    public static String BannerEcpm;
    /**
     * Value of the "data" field from the server's latest reply in sendIn; written from that
     * background thread.
     */
    static String toAllEcpm;

    private static TTAdConfig buildConfig(Context context) {
        //1.设置聚合平台透传参数格式，注意： JSONException 异常处理
        JSONObject customSdkInfo = null;
        try {
            // If this string does not parse as a JSON object, the catch leaves customSdkInfo null
            // and the mediation config is built with a null local config.
            customSdkInfo = new JSONObject("site_config_5454565");
        } catch (JSONException e) {
            // 解析失败时不传透传参数
        }
        return new TTAdConfig.Builder()
                .appId(appId)  //填写您的appid，必填，否则无法初始化sdk
                .useTextureView(true) //使用TextureView
                .appName(appName) //应用名称
                .titleBarTheme(1) //落地页TitleBar的主题样式
                .allowShowNotify(true) // 可设置SDK是否弹出下载通知
                .useMediation(true) // 开启聚合功能
                .setMediationConfig(new MediationConfig.Builder()
                        .setCustomLocalConfig(customSdkInfo)//设置聚合平台的透传参数
                        .build())
                .directDownloadNetworkType(4, 3) //设置进行直接下载的网络类型
                .supportMultiProcess(false) // 不支持多进程
                .build();
    }

    /**
     * Runs TTAdSdk.init at most once for this class's static state; sInit is set only after init
     * returns, so an exception from init leaves it false and a later call retries.
     */
    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * Returns the SDK's shared ad manager; loadRewardVideoAd uses it to create its native loader.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context){
        doInit(context);
    }

    /**
     * 加载开屏广告
     */
    public static void loadAndShowSplashAd() {
        //加载开屏广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SplashId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(AppActivity.activity),UIUtils.getScreenHeightInPx(AppActivity.activity))
                .build();
        // A fresh native loader is created for each request from the current activity.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AppActivity.activity);
        // The listeners must be built before loadSplashAd, because the listener field passed to it
        // is null until initSplashListeners runs; each call rebuilds both splash listeners.
        initSplashListeners();
        adNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500); //超时时间3500ms
    }

    /*开屏广告监听听*/
    private static TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private static CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    static View splashView;
    /**
     * Builds two listeners: the load listener places the rendered splash view, and the interaction
     * listener, attached on render success, removes it on close; splashView is the shared link
     * between them.
     */
    private static void initSplashListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(TAG, "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash render success");
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                splashView=csjSplashAd.getSplashView();

                // Detaching first avoids Android's IllegalStateException when adding a view that
                // already has a parent.
                removeFromParent(splashView);
                AppActivity.activity.mFrameLayout.addView(splashView);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(TAG, "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
            }

        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d(TAG, "splash close");
                // Frees the ad's mediation resources, then removes the stored splashView; load or
                // render failures add no view, so close is the only removal path.
                csjSplashAd.getMediationManager().destroy();
                AppActivity.activity.mFrameLayout.removeView(splashView);
            }

            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash show");
            }

        };
    }

    /**
     * 加载横幅广告
     */
    public static void loadBannerAd() {
        // Requests a template banner as wide as the screen in pixels and 200 high, with the
        // mediation close button allowed.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(BannerId)
                //期望模板广告view的size
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(AppActivity.activity), 200)
                /* 设置透传的Extra */
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setAllowShowCloseBtn(true)
                        .build()).build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AppActivity.activity);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "csjbanner load fail: errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is logged and dropped; only the first ad of a non-empty
                // list is used.
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "banner load success, but list is null");
                    return;
                }
                Log.d(TAG, "banner load success");
                // Stored in the static field, so the listeners below act on whichever banner was
                // loaded last when they fire, not necessarily this one.
                mBannerAd = ads.get(0);
                if (mBannerAd == null) {
                    Log.d(TAG, "请先加载广告或等待广告加载完毕后再展示广告");
                    return;
                }

                //设置广告互动监听回调
                mBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "banner clicked");
                        // A click removes the banner view and destroys the ad, so a new
                        // loadBannerAd call is needed to show a banner again.
                        removeFromParent(mBannerAd.getExpressAdView());
                        mBannerAd.destroy();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Counted on every show, even when no eCPM info is available.
                        Bannerdcount++;
                        Log.d(TAG, "banner showed");
                        MediationBaseManager manager = mBannerAd.getMediationManager();
                        if (manager != null && manager.getShowEcpm() != null) {
                            MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                            String ecpm = showEcpm.getEcpm();
                            BannerEcpm = showEcpm.getEcpm();
                            String slotId = showEcpm.getSlotId();
                            // Worked conversion: an eCPM of "12345.6" becomes "12345" via qupoint,
                            // 12345/1000 is 12 in integer division, and changeFtY turns "12" into
                            // "0.12".
                            Log.i(TAG, "onBannerAdShow:"+ecpm +"--"+ changeFtY("" + Integer.parseInt(qupoint(ecpm)) / 1000) +"--"+ slotId);
                        }

                        Log.d(TAG, "banner showed");
                        // Reports the stored BannerEcpm, which may come from an earlier show or be
                        // null when the manager gave no eCPM this time.
                        sendIn("横幅",BannerEcpm,15);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(TAG, "banner renderFail, errCode" + code + ", errMsg: " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.d(TAG, "banner render success");
                    }
                });

                mBannerAd.setDislikeCallback(AppActivity.activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int which, String reason, boolean enforce) {
                        Log.d(TAG, "banner closed");
                        // Choosing a dislike reason only removes the view; unlike a click, it does
                        // not destroy the ad.
                        removeFromParent(mBannerAd.getExpressAdView());
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                View expressAdView = mBannerAd.getExpressAdView();
                // The view is added only when both it and the activity's frame layout exist;
                // otherwise the loaded ad stays in mBannerAd without being shown.
                if(expressAdView!=null){
                    FrameLayout mFrameLayout= AppActivity.activity.mFrameLayout;
                    if(mFrameLayout!=null){
                        mFrameLayout.addView(expressAdView);
                    }
                }

            }
        });

    }
    public static TTNativeExpressAd mBannerAd;


    //加载激励视频广告
    public static void loadRewardVideoAd() {
        isRewardVideoReady=false;
        // Replaces the shared loader with one bound to the current activity.
        mTTAdNative = get().createAdNative(AppActivity.activity);
        //创建激励视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(RewardVideoId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot
                        .Builder()
                        .setMuted(false)
                        .build())
                .build();
        Log.i(TAG, "loadAD adSlot" + adSlot);
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError：" + code + "----" + message);
            }

            //视频资源缓存完成的回调
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached");
            }

            //视频广告素材加载完毕的回调
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "onRewardVideoCached" + ad);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The loaded ad is only stored here; palyRewardVideoAd shows it later, so the
                // listener set next is in place before any show.
                mRewardVideoAd = ad;
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Counts each show toward the MRewardcount cap checked by adCounts("R").
                        Rewardcount++;
                        MediationBaseManager manager = ad.getMediationManager();
                        if (manager != null && manager.getShowEcpm() != null) {
                            MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                            RewardEcpm = showEcpm.getEcpm();
                            String slotId = showEcpm.getSlotId();
                            // A display value only, logged beside the raw eCPM: "8000" gives
                            // 8000/1000 = 8, then "0.08".
                            String ecpmYuan=changeFtY("" + Integer.parseInt(qupoint(RewardEcpm)) / 1000) ;
                            Log.i(TAG, "onAdShow:" + RewardEcpm +"--"+ ecpmYuan +"--"+ slotId);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "onAdClose");
                        // Starts the next load right away so an ad can be ready once the cooldown
                        // below ends.
                        loadRewardVideoAd();   //重新加载广告
                        //倒计时结束前不可再次观看
                        new CountDownTimer((long) (5000 + (Math.random() * 1000)),1000)
                        {
                            public void onTick(long millisUntilFinished)
                            {
                                // With 5700 ms left this stores 5700/1000 = 5 seconds, the number
                                // shown in palyRewardVideoAd's toast.
                                currentTime= (int) millisUntilFinished/1000;
                            }
                            public void onFinish()
                            {
                                // Resetting to zero is what lets palyRewardVideoAd show an ad
                                // again.
                                currentTime = 0;
                            }
                        }.start();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "onVideoComplete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.i(TAG, "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.i(TAG, "onRewardVerify");
                    }

                    //奖励发放回调
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Log.i(TAG, "onRewardArrived");
                        // Grants the in-game reward first, then reports the rewarded eCPM to the
                        // server with platform source 15.
                        AppActivity.RewardToCocos();
                        sendIn("激励",RewardEcpm,15);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "onSkippedVideo");
                    }

                });
            }
        });
    }

    static View feedView;
    static View expressFeedView;
    private static TTAdNative.FeedAdListener mFeedAdListener;
    /**
     * Rebuilds the feed load listener, the express render listener and a native interaction
     * listener; playFeedAd calls this before each load, so mFeedAdListener is non-null when it is
     * passed to loadFeedAd.
     */
    private static void initFeedListeners() {
        mFeedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "feed load success, but list is null");
                    return;
                }
                Log.d(TAG, "feed load success");
                // Only the first ad is kept, in a static field that the render listener reads when
                // it fires.
                mTTFeedAd = ads.get(0);
                if (mTTFeedAd == null) {
                    Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
                } else {
                    MediationNativeManager manager = mTTFeedAd.getMediationManager();
                    if (manager != null) {
                        // Only express template ads are rendered and shown; a non-express ad is
                        // logged and left undisplayed.
                        if (manager.isExpress()) {
                            mTTFeedAd.setExpressRenderListener(mExpressRenderListener);
                            mTTFeedAd.render();
                        } else {
                            Log.i(TAG, "自渲染feed流广告");
                        }
                    }
                }
            }
        };

        mExpressRenderListener = new  MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                // Counted toward MFeedcount before the eCPM lookup, so shows without eCPM info
                // still count.
                Feedcount++;
                Log.d(TAG, "feed express show");
                MediationBaseManager manager = mTTFeedAd.getMediationManager();
                if (manager != null && manager.getShowEcpm() != null) {
                    MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                    String ecpm = showEcpm.getEcpm();
                    FeedEcpm = showEcpm.getEcpm();
                    String slotId = showEcpm.getSlotId();
                    Log.i(TAG, "onFeedAdShow:"+ecpm +"--"+ changeFtY("" + Integer.parseInt(qupoint(ecpm)) / 1000) +"--"+ slotId);
                }

                Log.d(TAG, "feed express show");
                // Reports FeedEcpm, which keeps its earlier value, or null, when no eCPM was
                // available for this show.
                sendIn("信息流",FeedEcpm,15);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                Log.d(TAG, "feed express render success");
                if (mTTFeedAd != null) {
                    //获取feedView
                    expressFeedView = mTTFeedAd.getAdView();
                    // Detaching lets the view be re-added without Android's already-has-a-parent
                    // exception; clearing layout_feed drops any previous feed ad and its close
                    // button.
                    removeFromParent(expressFeedView);
                    AppActivity.layout_feed.removeAllViews();
                    AppActivity.layout_feed.addView(expressFeedView);
                    //添加关闭按钮
                    Button button =new Button(AppActivity.activity);
                    button.setText("关闭");
                    button.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppActivity.layout_feed.removeAllViews();
                        }
                    });
                    AppActivity.layout_feed.addView(button);
                }
            }
        };

        mAdInteractionListener = new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
            }
        };
    }

    /**
     * 加载feed广告
     */
    public static void playFeedAd() {
        // Asks for one feed ad as wide as the screen and 350 high, with options for other mediated
        // networks passed through as named extras.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(FeedId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(AppActivity.activity), 350)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        //广点通扩展参数，视频控制参数
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                //设置启动播放器静音的能力
                                .setAutoPlayMuted(true)
                                //设置自动播放策略
                                .setAutoPlayPolicy(1)
                                .build())
                        //gdt扩展参数，logo图标大小设置
                        .setExtraObject("key_gdt_native_logo_params", new ViewGroup.LayoutParams(48, 48))
                        //百度扩展参数，仅wifi下缓存视频
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        //广点通扩展参数，设置自渲染视频广告支持的最小视频时长
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        //广点通扩展参数，设置自渲染视频广告支持的最大视频时长
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build()).build();
        // Listener setup must come before loadFeedAd, because it creates the mFeedAdListener
        // instance passed here.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AppActivity.activity);
        initFeedListeners();
        adNative.loadFeedAd(adSlot, mFeedAdListener);
    }

    /**
     * Posts one show record to the game server on a new thread so the network call stays off the
     * caller's thread; every caller here passes 15 as PlatSource. If any step throws, the
     * exception is printed and the thread ends, skipping toAllEcpm and RewardToAddMoney.
     */
    public static void sendIn(String EcpmType, String VEcpm, Integer PlatSource) {
        Log.d(TAG, "AdShow:EcpmType:" + EcpmType + "VEcpm:" + VEcpm);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //定义服务器的URL接口
                    URL url = new URL(System.getProperty("game.server", "http://203.0.113.10:8765") + "/biz/gameuserrecords/add");

                    //获取HttpURLConnection对象，设置请求方法为POST
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");

                    //获取设备ID
                    String DeviceID= AppActivity.activity.DeviceID;


                    //定义要发送的JSON数据
                    JSONObject json = new JSONObject();
                    // The device ID is the user key and extJson carries the ad type label such as
                    // "横幅"; a null ecpm makes JSONObject.put drop that key from the body.
                    json.put("gameUserId", DeviceID);
                    json.put("extJson", EcpmType);
                    json.put("ecpm", VEcpm);
                    json.put("gameName", appName);
                    json.put("platformSource", PlatSource);

                    //将JSON数据转换为字符串
                    String data = json.toString();

                    //将数据写入连接的输出流中
                    OutputStream os = conn.getOutputStream();
                    // Uses the platform default charset, UTF-8 on Android, so the Chinese labels
                    // in extJson and gameName go out as UTF-8.
                    os.write(data.getBytes());
                    os.flush();
                    os.close();

                    //获取服务器的响应
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    String line;
                    String response = "";
                    // Lines are joined without separators; the body must parse as one JSON object
                    // with a "data" field, or the parse throws and the callback below is skipped.
                    while ((line = br.readLine()) != null) {
                        response += line;
                    }
                    br.close();

                    Log.d("servMIAO", "getGameRespone:" + response);

                    JSONObject responseData = new JSONObject(response);
                    toAllEcpm = responseData.getString("data");

                    Log.d("servMIAO", "getEcpm:" + responseData.getString("data"));

                    // Reached only after a successful reply and parse, and runs on this background
                    // thread.
                    AppActivity.RewardToAddMoney();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 分转元
    public static String changeFtY(String value) {
        value.matches(CURRENCY_FEN_REGEX);
        // Divides a whole number of fen by 100 to give yuan as an exact decimal: "12" gives
        // "0.12", and "-250" gives "-2.5"; input such as "1.5" makes Long.parseLong throw
        // NumberFormatException.
        long parsedFtY = Long.parseLong(value);
        BigDecimal tempResult = BigDecimal.valueOf(parsedFtY).divide(new BigDecimal(100));

        return tempResult.toString();
    }

    /**
     * Cuts the string at its first dot: "12345.67" gives "12345" and "800" comes back unchanged; a
     * null value throws NullPointerException.
     */
    public static String qupoint(String value){ //去掉小数点及之后的部分
        int dot = value.indexOf(".");
        if (dot < 0) {
            return value;
        }
        return value.substring(0,dot);
    }


    /**
     * Reports whether another ad of the type is still allowed: "R", "F" and "B" map to the reward,
     * feed and banner counters, and any other code returns true; e.g. Feedcount 39 gives true and
     * 40 gives false.
     */
    public static boolean adCounts(String adType){
        switch (adType){
            case "R": {return !(Rewardcount >= MRewardcount);}
            case "F": {return !(Feedcount >= MFeedcount);}
            case "B": {return !(Bannerdcount >= MBannerdcount);}
        }
        return true;

    }

    /**
     * Seconds left in the cooldown after a rewarded ad closes; written by the CountDownTimer and
     * read below, where zero means no cooldown.
     */
    public static int currentTime;
    public static void palyRewardVideoAd() {
        // During cooldown only a countdown toast is shown, posted to the UI thread.
        if(currentTime!=0){
            AppActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TToast.show(AppActivity.activity,currentTime+"秒后可继续观看广告");
                }
            });
            return;
        }
        else {
            AppActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TToast.show(AppActivity.activity,"广告加载中...请勿频繁点击");
                }
            });
        }
        // The SDK's own rewarded ad is tried first, then the one held by ToponManagerHolder; each
        // reference is cleared after one attempt even when the ad was not ready, so a later call
        // falls through to the next source or a new load.
        if(mRewardVideoAd!=null){
            if(mRewardVideoAd.getMediationManager().isReady()){
                mRewardVideoAd.showRewardVideoAd(AppActivity.activity);
            }
            mRewardVideoAd=null;
        }
        else if (ToponManagerHolder.mRewardVideoAd!=null){
            if(ToponManagerHolder.mRewardVideoAd.isAdReady()){
                ToponManagerHolder.mRewardVideoAd.show(AppActivity.activity);
            }
            ToponManagerHolder.mRewardVideoAd=null;
        }
        else {

            // With no ad held, this starts a load and shows nothing; the user must call again
            // after onRewardVideoAdLoad has stored the ad.
            loadRewardVideoAd();
            return;
        }
    }
    /**
     * Detaches the view from its parent when that parent is a ViewGroup; null views and other
     * parents are ignored.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                parentGroup.removeView(view);
            }
        }
    }

    /**
     * Requires init first and runs TTAdSdk.start at most once; on success the first rewarded ad is
     * preloaded, but only when the context passed in is an Activity.
     */
    private static void doStart(final Context context) {
        if (!sInit) {
            return;
        }
        if (sStart) {
            return;
        }
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                if (! (context instanceof Activity)) {
                    return;
                }
                loadRewardVideoAd();
                Log.i(TAG, "success: " + TTAdSdk.isInitSuccess());
            }

            @Override
            public void fail(int code, String msg) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
        sStart = true;
    }
    /**
     * Public entry that checks sInit itself before delegating.
     */
    public static void start(Context context) {
        if (!sInit) {
            return;
        }

        doStart(context);
    }

    /**
     * Both are created in initFeedListeners; the render listener is attached to each express feed
     * ad before render is called.
     */
    private static TTNativeAd.AdInteractionListener mAdInteractionListener;
    private static MediationExpressRenderListener mExpressRenderListener;
}
