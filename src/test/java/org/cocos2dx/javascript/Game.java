package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Runs the app as the game does: launch AppActivity, call a public static method, let the main looper run. */
final class Game {

    static AppActivity launch() {
        // setup drives create, start, resume and visible before the activity is returned.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    static void run() {
        // idle runs only tasks due now; delayed ones need runFor, which moves the looper clock
        // forward.
        shadowOf(getMainLooper()).idle();
    }

    static void runFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static long logged(String tag, String msgStart) {
        // Counts entries under the tag whose message begins with the prefix, so anything after it
        // is ignored.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(msgStart)).count();
    }

    /** Whether the game's script was handed this script through the engine's bridge. */
    static boolean gameGot(String script) {
        // Counts as handed over only if the bridge logged the script under its TAG.
        return logged(Cocos2dxJavascriptJavaBridge.TAG, script) > 0;
    }
}
