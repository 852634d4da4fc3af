/*
 * Prepares the world outside the app for tests. It starts a config server once per JVM over a
 * temporary directory, writes config files into that directory by key, and puts back the static
 * fields that the app and its libraries keep between tests. writeConfig starts the server itself,
 * so a test may call it first. initAds, idle and idleUntil drive the Robolectric main looper,
 * where callbacks are posted, so nothing posted there runs until one of them is called.
 */
package com.game.asdwe.score;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.ads.AdManager;
import com.game.asdwe.score.ads.AdSdkManager;
import com.game.asdwe.score.ads.BaseAdActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared test set-up: the stub config server, and the app's static state reset between tests. */
public final class TestEnv {
    private static File configDir;

    /** Starts stubs/server/ConfigServer once, on the port of R.string.config_server, serving a temp copy of stubs/server/config. */
    public static synchronized void startConfigServer() throws Exception {
        // configDir doubles as the started flag: once it is set, later calls return at once, and
        // synchronized keeps two callers from both starting the server.
        if (configDir != null) return;
        configDir = Files.createTempDirectory("config").toFile();
        // listFiles gives null when stubs/server/config is not found from the working directory,
        // and the loop then throws a NullPointerException.
        for (File f : new File("stubs/server/config").listFiles()) Files.copy(f.toPath(), new File(configDir, f.getName()).toPath());
        // ConfigServer's static start(int, File) is found by reflection in the default package; it
        // is handed the copies, so writeConfig can overwrite them without touching the source
        // folder.
        Class.forName("ConfigServer").getMethod("start", int.class, File.class).invoke(null, 18766, configDir);
    }

    public static void writeConfig(String key, String json) throws Exception {
        startConfigServer();
        // Writes or replaces the file named after the key: for example, writeConfig("ads", "{}")
        // leaves ads.json in configDir holding {}.
        Files.write(new File(configDir, key + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Puts the statics the app keeps in memory back to a fresh process's values. */
    public static void reset() throws Exception {
        AdConfig.setAppId("YOUR_AD_APP_ID");
        AdConfig.setSplashId("YOUR_SPLASH_SLOT_ID");
        AdConfig.setFullScreenVideoId("YOUR_FULL_SCREEN_VIDEO_SLOT_ID");
        AdConfig.setInterstitialId("YOUR_INTERSTITIAL_SLOT_ID");
        AdConfig.setBannerId("YOUR_BANNER_SLOT_ID");
        AdConfig.adEnabled = true;
        AdConfig.adDisabled = false;
        AdConfig.adChannel = 0;
        AdConfig.fullScreenCounter = 0;
        AdConfig.maxFullScreenCycle = 8;
        AdConfig.interstitialCounter = 0;
        AdConfig.interstitialCycle = 6;
        BaseAdActivity.pendingAdTarget = null;
        // A renamed field makes getDeclaredField throw NoSuchFieldException, so reset fails rather
        // than skipping that field.
        setStatic(AdSdkManager.class, "initialized", false);
        setStatic(com.bytedance.sdk.openadsdk.TTAdSdk.class, "initSuccess", false);
        setStatic(AdManager.class, "instance", null);
        // With the default instance null, the next EventBus.getDefault() builds a fresh bus that
        // has none of an earlier test's subscribers.
        setStatic(EventBus.class, "defaultInstance", null);
        // a click's re-enable post is dropped when a test ends: ButterKnife would ignore every later click
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Ads on: the SDK initialised as the launcher does it. */
    public static void initAds() {
        // Both callbacks do nothing; idle() then runs what init posted to the main looper before
        // initAds returns.
        AdSdkManager.initAds(new com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback() {
            public void success() {}
            public void fail(int code, String msg) {}
        });
        idle();
    }

    public static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // set(null, value) works only on a static field; on a static final field it throws even
        // after setAccessible.
        f.set(null, value);
    }

    public static void idle() {
        // Runs only the tasks already due on the main looper; work posted with a delay stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, 100 ms of its clock at a time, until cond holds (real time for I/O between steps). */
    public static boolean idleUntil(BooleanSupplier cond) throws InterruptedException {
        // At most 300 rounds, which is 30 s of looper clock and about 3 s of sleep. cond is
        // checked before each step, so a cond that already holds returns true without idling.
        for (int i = 0; i < 300; i++) {
            if (cond.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The sleep gives background threads, such as the server's, real time, which advancing
            // the looper clock does not.
            Thread.sleep(10);
        }
        return false;
    }
}
