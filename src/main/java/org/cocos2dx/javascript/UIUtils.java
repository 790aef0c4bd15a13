/*
 * Reads the current screen width and height in pixels from the context's resource display metrics,
 * with nothing cached between calls.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
