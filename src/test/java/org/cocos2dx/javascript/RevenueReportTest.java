/*
 * Starts a local GameServer on a free port and points the app at it through the game.server
 * property before launch. Each sendIn reports one eCPM record. The test polls until the server's
 * running total reaches the game through RewardToAddMoney, then checks the recorded fields.
 * Finally it stops the server and checks that a failed report leaves the total and the activity
 * unchanged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevenueReportTest {

    @Test
    public void reportsReachTheServerAndItsTotalReachesTheGame() throws Exception {
        // Port 0 lets the system pick a free port, which port() reads back.
        GameServer server = new GameServer(0);
        System.setProperty("game.server", "http://127.0.0.1:" + server.port());
        AppActivity app = Game.launch();

        TTAdManagerHolder.sendIn("横幅", "1200.5", 15);
        awaitGame("RewardToAddMoney(\"1200.5\")");
        TTAdManagerHolder.sendIn("激励", "300", 15);
        // The total sums the reports: 1200.5 plus 300 gives 1500.5.
        awaitGame("RewardToAddMoney(\"1500.5\")");
        assertEquals("1500.5", TTAdManagerHolder.toAllEcpm);
        assertEquals(2, server.records.size());
        JSONObject first = server.records.get(0);
        assertEquals(app.DeviceID, first.getString("gameUserId"));
        assertEquals("横幅", first.getString("extJson"));
        assertEquals("1200.5", first.getString("ecpm"));
        assertEquals("饰品爱消消", first.getString("gameName"));
        assertEquals(15, first.getInt("platformSource"));
        assertEquals("激励", server.records.get(1).getString("extJson"));

        server.stop();
        TTAdManagerHolder.sendIn("横幅", "99", 15);
        // Gives the failing report time to end before the looper runs and the checks follow.
        Thread.sleep(1000);
        Game.run();
        assertEquals("1500.5", TTAdManagerHolder.toAllEcpm);
        assertTrue(app == AppActivity.activity && !app.isFinishing());
    }

    private static void awaitGame(String script) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 s, running the looper each time so the posted
        // bridge call executes.
        for (int i = 0; i < 250 && !Game.gameGot(script); i++) {
            Thread.sleep(20);
            Game.run();
        }
        assertTrue(script, Game.gameGot(script));
    }
}
