/*
 * Hosts the game's activity: onCreate stores itself in a static field, inflates the layout, keeps
 * a per-install device id, then calls TTAdManagerHolder's init, start and splash steps and
 * ToponManagerHolder.initTopon. The static callbacks hand results back to the game's script
 * through the engine's JavaScript bridge, posted to the UI thread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.util.UUID;

public class AppActivity extends Activity {

    /**
     * Set in onCreate; the static callbacks post through it, so they need onCreate to have run
     * first.
     */
    public static AppActivity activity;
    public static LinearLayout layout_feed;
    public FrameLayout mFrameLayout;
    public String DeviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        mFrameLayout = findViewById(R.id.mFrameLayout);
        layout_feed = findViewById(R.id.layout_feed);

        //设备ID：首次启动时生成，之后从SharedPreferences读取
        SharedPreferences sharedPref = getSharedPreferences("MyAndroidID", Context.MODE_PRIVATE);
        DeviceID = sharedPref.getString("DeviceID", null);
        // A null read means first start; apply writes in the background, but the id is already
        // held in memory for this run.
        if (DeviceID == null) {
            DeviceID = UUID.randomUUID().toString();
            sharedPref.edit().putString("DeviceID", DeviceID).apply();
        }

        TTAdManagerHolder.init(this);
        TTAdManagerHolder.start(this);
        TTAdManagerHolder.loadAndShowSplashAd();
        ToponManagerHolder.initTopon();
    }

    /**激励视频奖励发放给游戏*/
    public static void RewardToCocos() {
        evalInGame("RewardToCocos()");
    }

    /**服务器返回的总ECPM交给游戏*/
    public static void RewardToAddMoney() {
        // JSONObject.quote wraps and escapes the total, so 1500.5 reaches the script as
        // RewardToAddMoney("1500.5").
        evalInGame("RewardToAddMoney(" + JSONObject.quote(TTAdManagerHolder.toAllEcpm) + ")");
    }

    private static void evalInGame(final String script) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
