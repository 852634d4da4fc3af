/*
 * Checks how the launcher turns the config server's JSON into the static AdConfig fields. Each
 * case writes one config under a key through TestEnv, launches LauncherActivity, waits for
 * MainActivity to be started, and compares four AdConfig values joined by commas. Cases within a
 * test run in order on the same static AdConfig state. A case that does not fully apply its
 * response therefore keeps values left by the case before it.
 */
package com.game.asdwe.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.asdwe.score.activity.LauncherActivity;
import com.game.asdwe.score.ads.AdConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

import rxhttp.wrapper.param.RxHttp;

@RunWith(RobolectricTestRunner.class)
public class LauncherRulesTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        TestEnv.startConfigServer();
    }

    // Launches, waits for MainActivity, returns "adDisabled,adChannel,fullScreenCycle,interstitialCycle".
    private static String launch() throws Exception {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        assertTrue(TestEnv.idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The result reads as ad switch, channel, full-screen cycle, interstitial cycle, for
        // example "false,0,10,8".
        return AdConfig.adDisabled + "," + AdConfig.adChannel + "," + AdConfig.maxFullScreenCycle + "," + AdConfig.interstitialCycle;
    }

    private static void check(String key, String obj, int code, int closeAd, int vacation, String expected) throws Exception {
        // A key starting with "com" selects the package-name config, and the full-screen id is
        // cleared before that path runs.
        if (key.startsWith("com")) AdConfig.setFullScreenVideoId("");
        // Written with single quotes and converted to double quotes before storing. For example,
        // code 200, obj 'status':'0', closeAd 0 and vacation 2 become
        // {"code":200,"obj":{"status":"0"},"closeAd":0,"vacation":2}. The unconverted json also
        // serves as the assertion message.
        String json = "{'code':" + code + ",'obj':{" + obj + "},'closeAd':" + closeAd + ",'vacation':" + vacation + "}";
        TestEnv.writeConfig(key, json.replace('\'', '"'));
        assertEquals(json, expected, launch());
    }

    @Test // app-id config (channel huawei): status "0", closeAd rule and its -1 fall-back, presets 0/1/2, overrides, non-200 code
    public void appConfigRules() throws Exception {
        String k = "YOUR_AD_APP_ID";
        check(k, "'status':'0'", 200, 0, 2, "false,0,10,8");
        check(k, "'status':'0','huawei':'1.2'", 200, 0, 1, "true,0,10,8");
        check(k, "'status':'1'", 200, 1, 1, "true,1,3,3");
        // With closeAd -1 and vacation 2, the case expects ads off, channel 2 and both cycles at
        // 1.
        check(k, "'status':'1','huawei':'1.2'", 200, -1, 2, "true,2,1,1");
        // The two extra obj entries replace the preset's cycles: '5' becomes the full-screen cycle
        // and '7' the interstitial cycle.
        check(k, "'status':'1','huawei':'1.2','meizu':'5','baidu':'7'", 200, 0, 2, "false,2,5,7");
        // A 500 response turns ads off, but channel and cycles stay at the previous case's 2, 5
        // and 7.
        check(k, "'status':'0'", 500, 1, 0, "true,2,5,7");
        // Non-numeric overrides are expected to be ignored, leaving preset 1's cycles of 3 and 3.
        check(k, "'status':'1','meizu':'x','baidu':'y'", 200, 0, 1, "false,1,3,3");
        check(k, "'status':'1','huawei':'1.0'", 200, 0, 0, "false,0,10,8"); // the shipped config, left for later tests
    }

    @Test // channel path: no "vivo" id turns ads off; ids from the package-name config, its preset 1 is 4/3
    public void channelConfig() throws Exception {
        String k = "com.game.asdwe.score";
        check(k, "'status':'1','appName':'A'", 200, 0, 0, "true,0,10,8");
        check(k, "'status':'1','appName':'A','huawei':'S','vivo':'V','xiaomi':'I','oppo':'B'", 200, 0, 1, "false,1,4,3");
        assertEquals("ASVIB", AdConfig.getAppId() + AdConfig.getSplashId() + AdConfig.getFullScreenVideoId() + AdConfig.getInterstitialId() + AdConfig.getBannerId());
    }

    @Test // three failed requests, then start-up goes on
    public void failedRequestsRetryThreeTimes() throws Exception {
        // The counter lives in an array so the handler lambda can increment it.
        int[] n = {0};
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer s = HttpServer.create(new InetSocketAddress(0), 0);
        // Every request is counted and answered with 404 and no body, where -1 means no response
        // length.
        s.createContext("/", x -> { n[0]++; x.sendResponseHeaders(404, -1); x.close(); });
        s.start();
        // Points RxHttp at this server instead of the config server that setUp started.
        RxHttp.setBaseUrl("http://localhost:" + s.getAddress().getPort() + "/");
        try {
            // Even after every request fails, start-up still reaches MainActivity with ads on,
            // channel 0 and cycles 8 and 6.
            assertEquals("false,0,8,6", launch());
            assertEquals(3, n[0]);
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            s.stop(0);
        }
    }
}
