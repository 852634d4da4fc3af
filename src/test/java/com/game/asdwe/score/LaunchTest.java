/*
 * Drives start-up end to end. LauncherActivity runs against the config server that TestEnv starts.
 * The main looper is idled until the launcher starts its next activity, and that intent is then
 * replayed into MainActivity to check that the banner container gets its child.
 */
package com.game.asdwe.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.game.asdwe.score.activity.LauncherActivity;
import com.game.asdwe.score.ads.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher asks the stub config server, inits the ad SDK, shows the splash, then MainActivity with its banner. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        TestEnv.startConfigServer();
    }

    @Test
    public void launcherOpensMainActivityWithBanner() throws Exception {
        // Sends Robolectric's captured log output to the console so the launcher's log lines
        // appear in the test output.
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so the lambda keeps it in the
        // one-element array; asking again afterwards would give null.
        assertTrue(TestEnv.idleUntil(() -> (next[0] = shadowOf(launcher.get()).getNextStartedActivity()) != null));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        assertEquals(false, AdConfig.adDisabled);

        // Robolectric never starts the next activity on its own, so the captured intent is fed
        // into a new controller.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        FrameLayout banner = main.findViewById(R.id.bannerView);
        // The banner is filled later on the looper, so this idles until exactly one child view is
        // present.
        assertTrue(TestEnv.idleUntil(() -> banner.getChildCount() == 1));
        System.out.println("MainActivity shown, banner placeholder in bannerView");
    }
}
