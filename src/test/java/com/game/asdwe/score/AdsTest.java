/*
 * Robolectric tests of the ad flow, driven through EventBus events and the main looper. The test
 * object subscribes to AdDialogCloseEvent and AdCloseEvent and counts them, so each test reads ad
 * outcomes from those counters and from AdConfig's cycle counters. step and watch turn a call into
 * a short string of flags and counts, which keeps the expected behavior of each call in one
 * assertion. TestEnv.reset runs before each test, before this object registers for events.
 */
package com.game.asdwe.score;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.game.asdwe.score.activity.ScoreActivity;
import com.game.asdwe.score.ads.AdCloseEvent;
import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.ads.AdDialogCloseEvent;
import com.game.asdwe.score.ads.AdManager;
import com.game.asdwe.score.ads.BaseAdActivity;
import com.game.asdwe.score.ads.FilterDislikeDialog;
import com.game.asdwe.score.fragment.HomeFrament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Counts of events received by this object's subscriber methods; step and watch read their
     * differences.
     */
    private int dialogEvents, closeEvents;

    @Subscribe
    public void on(AdDialogCloseEvent e) { dialogEvents++; }

    @Subscribe
    public void on(AdCloseEvent e) { closeEvents++; }

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        EventBus.getDefault().register(this);
    }

    /**
     * Ads are initialised before the activity is built, and idle then runs the work its startup
     * posted.
     */
    private MainActivity main() {
        TestEnv.initAds();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle();
        return m;
    }

    private AdManager ads() {
        // The AdManager singleton is bound to the newly built MainActivity before each test uses
        // it.
        MainActivity a = main();
        return AdManager.getInstance().setActivity(a);
    }

    // Runs a call, then the looper; returns "requested?,events at once,events after idle,counter".
    private String step(Runnable call, boolean interstitial) {
        int before = dialogEvents + closeEvents;
        call.run();
        // Anything left queued on the main looper right after the call counts as a request in
        // flight; events that arrive only after idle came from that queued work.
        boolean requested = !shadowOf(Looper.getMainLooper()).isIdle();
        int atOnce = dialogEvents + closeEvents - before;
        TestEnv.idle();
        return requested + "," + atOnce + "," + (dialogEvents + closeEvents - before) + "," + (interstitial ? AdConfig.interstitialCounter : AdConfig.fullScreenCounter);
    }

    // Shows the watch-an-ad dialog, taps the button, runs only its click; returns "counter,AdCloseEvents".
    private String watch(AdManager m, int which, String text) {
        m.tryShowFullScreenVideoWithDialog();
        TestEnv.idle();
        android.widget.Button b = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        assertEquals(text, b.getText().toString());
        b.performClick();
        // Only the click's queued task runs, so an event the ad posts later is not yet counted in
        // the returned string.
        shadowOf(Looper.getMainLooper()).runOneTask();
        return AdConfig.fullScreenCounter + "," + closeEvents;
    }

    @Test // interstitial cycle 2: calls 1 and 4 request an ad whose close (or load error) posts AdDialogCloseEvent, 2 and 3 post it at once, the counter resets after 3
    public void interstitialCycle() {
        AdManager m = ads();
        AdConfig.interstitialCycle = 2;
        String s = "";
        for (int i = 0; i < 4; i++) s += step(m::loadInterstitialAd, true) + "|";
        // With cycle 2 and the counter at 0: call 1 requests (counter 1), call 2 answers at once
        // (2), call 3 answers at once and wraps to 0, and call 4 requests again (1). Each call
        // yields exactly one event in total.
        assertEquals("true,0,1,1|false,1,1,2|false,1,1,0|true,0,1,1|", s);
        // With an empty interstitial id the call still queues work and ends in one event; no call
        // in this test posts AdCloseEvent.
        AdConfig.setInterstitialId("");
        AdConfig.interstitialCounter = 0;
        assertEquals("true,0,1,1", step(m::loadInterstitialAd, true));
        assertEquals(0, closeEvents);
    }

    @Test // watch-an-ad dialog (cancel / 观看广告), then the full-screen cycle of tryShowFullScreenVideo
    public void fullScreenCycleAndWatchDialog() {
        AdManager m = ads();
        AdConfig.maxFullScreenCycle = 2;
        assertEquals("0,0", watch(m, AlertDialog.BUTTON_NEGATIVE, "取消"));
        // Cancel leaves the counter and events at 0; watching advances the counter to 1, and its
        // AdCloseEvent arrives only after the next idle.
        assertEquals("1,0", watch(m, AlertDialog.BUTTON_POSITIVE, "观看广告"));
        TestEnv.idle();
        assertEquals(1, closeEvents);
        String s = "";
        for (int i = 0; i < 3; i++) s += step(m::tryShowFullScreenVideo, false) + "|";
        // Starting from counter 1 with cycle 2: the first call answers at once (2), the second
        // answers at once and wraps to 0, and the third requests (1). This path never posts
        // AdDialogCloseEvent.
        assertEquals("false,1,1,2|false,1,1,0|true,0,1,1|", s);
        assertEquals(0, dialogEvents);
    }

    @Test // AdCloseEvent runs onAdClosed only on the subscriber named by pendingAdTarget
    public void closeRoutedToPendingTarget() {
        // With ads disabled, MainActivity is built here without TestEnv.initAds.
        AdConfig.adDisabled = true;
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.idle();
        BaseAdActivity.pendingAdTarget = MainActivity.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        // With MainActivity as the pending target, the close clears pendingAdTarget and starts
        // nothing.
        assertNull(BaseAdActivity.pendingAdTarget);
        assertNull(shadowOf(m).getNextStartedActivity());
        BaseAdActivity.pendingAdTarget = HomeFrament.class.getName();
        EventBus.getDefault().post(new AdCloseEvent());
        // Two posts start exactly one activity, the ScoreActivity that HomeFrament.onAdClosed
        // launches; the final assertNull checks that there is no second one.
        EventBus.getDefault().post(new AdCloseEvent());
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(m).getNextStartedActivity());
    }

    @Test // the banner's dislike dialog lists only leaf words; a choice removes the banner
    public void dislikeDialogRemovesBanner() throws Exception {
        FrameLayout banner = main().findViewById(R.id.bannerView);
        // Waits for the banner ad view to be added before tapping it.
        assertTrue(TestEnv.idleUntil(() -> banner.getChildCount() == 1));
        banner.getChildAt(0).performClick();
        FilterDislikeDialog d = (FilterDislikeDialog) ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.lv_dislike_custom);
        assertEquals(4, list.getAdapter().getCount());
        // Of the four listed entries, choosing index 1 must both close the dialog and empty the
        // banner container.
        list.performItemClick(null, 1, 1);
        assertFalse(d.isShowing());
        assertEquals(0, banner.getChildCount());
    }

    @Test // getPicturePath, collectDependencies and ResourceIds
    public void appAndPublicCalls() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The picture path is the public Pictures directory plus the app name, the same directory
        // ScreenshotSaver writes into.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + app.getString(R.string.app_name), app.getPicturePath());
        // Compares the mapper classes as an ordered list, so their order matters as well as their
        // presence.
        assertEquals("[class androidx.databinding.library.baseAdapters.DataBinderMapperImpl, class com.chad.library.DataBinderMapperImpl]",
                new DataBinderMapperImpl().collectDependencies().stream().map(Object::getClass).collect(java.util.stream.Collectors.toList()).toString());
        // Each ResourceIds field must equal the R.id value of the same name.
        assertArrayEquals(new int[]{R.id.app_bar_layout_space, R.id.layout_header, R.id.swipe_refresh_layout_name_score, R.id.top_bar, R.id.recycler_picker_media, R.id.empty_view},
                new int[]{ResourceIds.app_bar_layout_space, ResourceIds.layout_header, ResourceIds.swipe_refresh_layout_name_score, ResourceIds.top_bar, ResourceIds.recycler_picker_media, ResourceIds.empty_view});
    }
}
