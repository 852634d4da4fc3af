/*
 * Covers the main screen's tabs and pager, the feedback screen and the media picker with ads off.
 * main builds MainActivity and selects a tab. picker sets the all-files-access app-op and
 * registers a test provider under the "media" authority, then starts PickerMediaActivity. That
 * provider records every queried URI in queried and answers n rows. Tests follow the intents the
 * shadows capture and feed results back by hand, because Robolectric starts no activity on its
 * own.
 */
package com.game.asdwe.score;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game.asdwe.score.activity.FeedbackActivity;
import com.game.asdwe.score.activity.PickerMediaActivity;
import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Tabs/pager, feedback, media picker (ads off). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * An instance field, so each test starts with an empty list; the provider registered in picker
     * appends to it.
     */
    private final List<Uri> queried = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        AdConfig.adDisabled = true;
    }

    private MainActivity main(int tab) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) a.findViewById(R.id.tabs)).selectTab(tab);
        TestEnv.idle();
        return a;
    }

    /** Starts the picker with storage access set and a "media" provider returning n rows. */
    private ActivityController<PickerMediaActivity> picker(boolean granted, int n, Intent in) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        // Every query returns n rows shaped to the requested projection. Each row holds index i
        // and name "m" + i, so n = 3 gives (0, m0), (1, m1), (2, m2). Only two values are filled
        // per row, so the projection must have two columns.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                queried.add(u);
                MatrixCursor c = new MatrixCursor(p);
                for (int i = 0; i < n; i++) c.addRow(new Object[]{i, "m" + i});
                return c;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        // setClass retargets the caller's intent at the picker while keeping its extras.
        return Robolectric.buildActivity(PickerMediaActivity.class, in.setClass(app, PickerMediaActivity.class)).setup();
    }

    // Three tabs over a pager that ignores swipes; each tab shows its own page.
    @Test
    public void mainTabsSwitchUnswipeablePager() {
        MainActivity a = main(0);
        QMUITabSegment tabs = a.findViewById(R.id.tabs);
        QMUIViewPager pager = a.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        assertEquals("首页分类我的", "" + tabs.getTab(0).getText() + tabs.getTab(1).getText() + tabs.getTab(2).getText());
        // The pager does not consume a touch-down, which is how it ignores swipes.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        String[] pages = {"HomeFrament", "Tab2Fragment", "SettingFragment"};
        // Visiting tabs in the order 2, 1, 0 ensures each selection really changes the page.
        for (int i : new int[]{2, 1, 0}) {
            tabs.selectTab(i);
            TestEnv.idle();
            assertEquals(i, pager.getCurrentItem());
            // The page is identified by the class of the one fragment that is resumed.
            assertEquals(pages[i], a.getSupportFragmentManager().getFragments().stream()
                    .filter(Fragment::isResumed).findFirst().get().getClass().getSimpleName());
        }
    }

    // 我的 -> feedback (its top bar blue, so the white back arrow shows); submit shows 提交成功, clears the text and closes.
    @Test
    public void feedbackSubmitTipsClearsAndCloses() {
        MainActivity a = main(2);
        a.findViewById(R.id.btn_feedback).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), i.getComponent().getClassName());
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class, i).setup().get();
        assertEquals(f.getColor(R.color.qmui_config_color_blue),
                ((ColorDrawable) f.findViewById(R.id.topbar).getBackground()).getColor());
        EditText et = f.findViewById(R.id.etContent);
        et.setText("no sound");
        f.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The text field is empty after submit, and the screen is finishing.
        assertEquals("", et.getText().toString());
        assertTrue(f.isFinishing());
    }

    // 分类 buttons open the picker for types 1/2/3; only a RESULT_OK list is counted in a toast.
    @Test
    public void categoryOpensPickerAndToastsResult() {
        MainActivity a = main(1);
        int[] ids = {R.id.btn_image, R.id.btn_video, R.id.btn_audio};
        ShadowActivity.IntentForResult r = null;
        // Each button starts the picker for a result with type 1, 2 and 3 in turn; r keeps the
        // last request.
        for (int t = 1; t <= 3; t++) {
            a.findViewById(ids[t - 1]).performClick();
            r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(PickerMediaActivity.class.getName(), r.intent.getComponent().getClassName());
            assertEquals(t, r.intent.getIntExtra("type", 0));
        }
        ArrayList<MediaModel> two = new ArrayList<>(List.of(new MediaModel("u1", "a"), new MediaModel("u2", "b")));
        Intent data = new Intent().putExtra("pickerMedia", two);
        // A cancelled result shows no toast even though a list is attached.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, data);
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        // An OK result shows the size of the list, here 2.
        assertEquals("已选择2项", ShadowToast.getTextOfLatestToast());
    }

    // Images in a 4-column grid; toggled selection up to max, confirm needs one and min, returns the list in order.
    @Test
    public void pickerSelectsWithinLimitsAndReturnsSelection() throws Exception {
        PickerMediaActivity p = picker(true, 3, new Intent().putExtra("type", 1).putExtra("max", 2).putExtra("min", 2)).get();
        RecyclerView rv = p.findViewById(R.id.recycler_picker_media);
        // Waits until the three provider rows are bound as three child views.
        assertTrue(TestEnv.idleUntil(() -> rv.getChildCount() == 3));
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, queried.get(0));
        View confirm = p.findViewById(R.id.top_bar_right_text);
        confirm.performClick();
        // Confirming with nothing selected is refused.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        rv.getChildAt(0).performClick();
        confirm.performClick();
        // One selection is below min 2, so confirm is refused again.
        assertEquals("最少2张图片", ShadowToast.getTextOfLatestToast());
        // Selecting row 2 reaches max 2. Selecting row 1 would make a third selection, so it is
        // refused with the max toast.
        rv.getChildAt(2).performClick();
        rv.getChildAt(1).performClick();
        assertEquals("最多2张图片", ShadowToast.getTextOfLatestToast());
        // Row 0 is deselected and row 1 selected, leaving rows 2 and 1 in that order.
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        confirm.performClick();
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        List<MediaModel> got = (List<MediaModel>) shadowOf(p).getResultIntent().getSerializableExtra("pickerMedia");
        // The returned list keeps selection order. Each uri is the images content URI plus the
        // row's id; for example, m2 gets "/2".
        assertEquals("m2 m1", got.get(0).getName() + " " + got.get(1).getName());
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2", got.get(0).getUri());
    }

    // Without storage access the empty view asks for it and 去授权 opens all-files-access settings.
    @Test
    public void pickerWithoutAccessPromptsAndOpensSettings() {
        PickerMediaActivity p = picker(false, 3, new Intent().putExtra("type", 1)).get();
        TestEnv.idle();
        // Without access the provider is never queried.
        assertTrue(queried.isEmpty());
        assertEquals("未授予访问存储权限，无法访问本地图片！", ((TextView) p.findViewById(R.id.empty_view_title)).getText().toString());
        TextView go = p.findViewById(R.id.empty_view_button);
        assertEquals("去授权", go.getText().toString());
        go.performClick();
        Intent i = shadowOf(p).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, i.getAction());
        // The settings intent names this app through a "package:" URI.
        assertEquals("package:" + p.getPackageName(), i.getDataString());
    }
}
