package org.cocos2dx.javascript;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host (see README): launches AppActivity under Robolectric with its log
 * printed, lets 5 s pass, then makes the game script's calls given as -Dcalls=Class.method,...
 * ("wait" lets 6 s pass), printing each result and toast. The stand-in networks report the eCPM
 * -Dcsj.ecpm (fen), -Dtopon.ecpm and the firm id -Dtopon.firm.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Set before launch, so the ads preloaded at start already report these values.
        MediationAdEcpmInfo.ecpm = System.getProperty("csj.ecpm", "1500");
        ATAdInfo.ecpm = Double.parseDouble(System.getProperty("topon.ecpm", "2500"));
        ATAdInfo.networkFirmId = Integer.getInteger("topon.firm", 8);
        Game.launch();
        Game.runFor(5000);
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.equals("wait")) {
                Game.runFor(6000);
            } else if (!call.isEmpty()) {
                String[] method = call.split("\\.");
                // Only no-argument public static methods of this package work; a name without a
                // dot throws ArrayIndexOutOfBoundsException.
                Object result = Class.forName("org.cocos2dx.javascript." + method[0]).getMethod(method[1]).invoke(null);
                // Run the looper, wait for work on other threads such as a server request, then
                // run again so results they post land before the toast is read.
                Game.run();
                Thread.sleep(500);
                Game.run();
                System.out.println(call + " -> " + result + ", toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
