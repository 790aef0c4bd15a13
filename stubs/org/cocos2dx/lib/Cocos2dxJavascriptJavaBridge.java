// Stand-in for the Cocos engine's script bridge: the game's script is not part of this project,
// so the script it is given is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        // This stub only logs the script, while Cocos runs it in the game's JavaScript engine.
        Log.d(TAG, script);
    }
}
