/*
 * Exercises the scoring screen with ads turned off. Coverage spans the home entry, a countdown
 * match with name dialogs, points, shot clock and save, period ends with extra time, count-up
 * records, the rules-screen round trip, history and screenshots. Helpers start ScoreActivity with
 * title and type extras, click a view and then idle the main looper, and step the clocks one
 * second at a time. Others join TextView texts into one space-separated string and press a button
 * in the latest dialog by its label. Records are read back from LitePal by their type column,
 * which holds the screen title, and rule settings live in the "shezhi" preferences.
 */
package com.game.asdwe.score;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.asdwe.score.activity.HistoryActivity;
import com.game.asdwe.score.activity.ScoreActivity;
import com.game.asdwe.score.activity.SettingBaseketballRuleActivity;
import com.game.asdwe.score.adapter.HistoryAdapter;
import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.entity.ScoreModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/** The 首页 entry, countdown match, count-up scoring, rule settings and history of ScoreActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTest {
    /**
     * These titles travel as the "title" extra and end up in a record's type column, so they keep
     * the countdown and count-up histories apart.
     */
    private static final String M = "篮球比赛", C = "计分";

    @Before
    public void setUp() throws Exception {
        TestEnv.reset();
        // Set after reset so every screen built in these tests runs with ads disabled.
        AdConfig.adDisabled = true;
    }

    /** 首页's 篮球比赛 entry (ads off) opens ScoreActivity with its title and type 0. */
    @Test
    public void homeMatchEntryOpensCountdownScore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's posted setup finish before the entry is clicked.
        TestEnv.idle();
        click(main, R.id.btn_match);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(M, i.getStringExtra("title"));
        assertEquals(0, i.getIntExtra("type", -1));
    }

    /** Names (empty refused), team 1's +1/+2/+3 and team 2's +3, scoring resets the shot clock, save needs both names, then persists and restarts the clock. */
    @Test
    public void countdownMatchSavesRecord() {
        ScoreActivity a = start(M, 0);
        click(a, R.id.tv_name_team1);
        // Confirming an empty name only shows a toast. The next call types into the latest dialog
        // again without clicking the name view.
        dialog("确定", "");
        assertEquals("请填入昵称", ShadowToast.getTextOfLatestToast());
        dialog("确定", "湖人");
        // Tapping the time area starts both clocks. Three one-second ticks take the match clock
        // from 12:00 to 11:57 and the shot clock from 24 to 21.
        click(a, R.id.cl_time);
        run(3);
        assertEquals("11:57 21", show(a, R.id.tv_time, R.id.tv_24s));
        // Team 1 gets 1+2+3 = 6 and team 2 gets 3. The shot clock then reads 24 again, because
        // scoring resets it.
        for (int id : new int[]{R.id.btn1_point1, R.id.btn1_point2, R.id.btn1_point3, R.id.btn2_point3}) click(a, id);
        assertEquals("6 3 24", show(a, R.id.tv_team1_score, R.id.tv_team2_score, R.id.tv_24s));
        ((TextView) a.findViewById(R.id.tv_name_team2)).setText("");
        click(a, R.id.btn_save);
        assertEquals("请输入队名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved(M).size());
        click(a, R.id.tv_name_team2);
        dialog("确定", "勇士");
        click(a, R.id.btn_save);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        List<ScoreModel> s = saved(M);
        assertEquals(1, s.size());
        assertEquals("湖人 6 勇士 3", s.get(0).getTeam1name() + " " + s.get(0).getTeam1score() + " " + s.get(0).getTeam2name() + " " + s.get(0).getTeam2score());
        // After the save the clock has been restarted, so one tick from 12:00 reads 11:59.
        click(a, R.id.cl_time);
        run(1);
        assertEquals("11:59", show(a, R.id.tv_time));
    }

    /** Rules: the foul button is disabled at the `fangui` limit, minus at 0 tips, swap swaps names and scores. */
    @Test
    public void countdownFoulsMinusAndSwap() {
        // With the foul limit set to 2, the first foul leaves the button enabled and the second
        // disables it.
        prefs(12, 24, 2);
        ScoreActivity a = start(M, 0);
        click(a, R.id.fanggui1);
        assertTrue(a.findViewById(R.id.fanggui1).isEnabled());
        click(a, R.id.fanggui1);
        assertFalse(a.findViewById(R.id.fanggui1).isEnabled());
        // Team 1 is still at 0, so minus is refused with a toast instead of going negative.
        click(a, R.id.btn_team1_score_minus);
        assertEquals("比分不能是负数", ShadowToast.getTextOfLatestToast());
        // Team 2 scores 2. After the swap, that name and score appear in the team 1 slots and the
        // other team's 0 in the team 2 slots.
        click(a, R.id.btn2_point2);
        click(a, R.id.btn_replace);
        assertEquals("红队 2 蓝队 0", show(a, R.id.tv_name_team1, R.id.tv_team1_score, R.id.tv_name_team2, R.id.tv_team2_score));
    }

    /** Periods: each end adds a record, periods 2-4 restart at the match time; period 5 asks: 确定 gives 05:00, 取消 ends the match. */
    @Test
    public void periodsAndExtraTime() {
        // Sets 1-minute periods, a 400-second shot clock and a foul limit of 5, so a 61-second run
        // ends a period on the match clock.
        prefs(1, 400, 5);
        ScoreActivity a = periods();
        // After the fourth period the clock stays at 00:00 and the extra-time dialog is showing.
        assertEquals("00:00", show(a, R.id.tv_time));
        dialog("确定", null);
        assertEquals("05:00", show(a, R.id.tv_time));
        // A fresh activity plays four periods again, this time to decline extra time.
        periods();
        dialog("取消", null);
        assertEquals("比赛结束，请保存比赛结果", ShadowToast.getTextOfLatestToast());
    }

    /** Count-up: the top-bar button records and restarts the clock, save persists pending records once and refuses when none; a deleted row is deleted from storage too. */
    @Test
    public void countUpRecordsSavesAndDeletes() {
        // Type 1 counts up. With no pending records, save is refused.
        ScoreActivity a = start(C, 1);
        click(a, R.id.btn_save);
        assertEquals("还没有生成新的比赛记录", ShadowToast.getTextOfLatestToast());
        // Team 1 scores 1 and the clock runs 2 seconds before the top-bar button records that
        // period.
        click(a, R.id.btn_team1_score_plus);
        click(a, R.id.cl_time);
        run(2);
        click(a, R.id.top_bar_right_image);
        click(a, R.id.cl_time);
        run(1);
        // The clock counts up from 00:00 again after a record, so one second reads 00:01.
        assertEquals("00:01", show(a, R.id.tv_time));
        click(a, R.id.top_bar_right_image);
        assertEquals(2, rows(a));
        click(a, R.id.btn_save);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Records are stored in the order they were made: first with team 1 at 1, then with team 1
        // at 0.
        assertEquals("1 0", saved(C).get(0).getTeam1score() + " " + saved(C).get(1).getTeam1score());
        // A second save finds nothing pending, so the storage count stays at 2.
        click(a, R.id.btn_save);
        assertEquals("还没有生成新的比赛记录", ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved(C).size());
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Tapping a row opens a dialog. Its delete action removes the row from the list and its
        // record from LitePal.
        rv.getChildAt(0).performClick();
        dialog("删除", null);
        assertEquals(1, rows(a));
        assertEquals(1, saved(C).size());
        // Recording again adds a new row, bringing the list back to two.
        click(a, R.id.top_bar_right_image);
        assertEquals(2, rows(a));
    }

    /** Settings for request 100, empty field refused, isRefresh 1 restarts the clock (the next period's record can still be deleted), 0 keeps it with the new shot clock. */
    @Test
    public void ruleSettingsRoundTrip() {
        ScoreActivity a = start(M, 0);
        // Empty minutes are refused, so rules returns null and nothing changes.
        assertNull(rules(a, "", "24"));
        click(a, R.id.cl_time);
        run(2);
        // After 2 seconds, saving 1 minute and 90 seconds returns isRefresh 1, and both clocks
        // restart at 01:00 and 90.
        assertEquals(1, rules(a, "1", "90").getIntExtra("isRefresh", -1));
        assertEquals("01:00 90", show(a, R.id.tv_time, R.id.tv_24s));
        click(a, R.id.cl_time);
        // Sixty-one ticks end the 1-minute period, which adds one record.
        run(61);
        assertEquals(1, rows(a));
        ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        dialog("删除", null);
        assertEquals(0, rows(a));
        click(a, R.id.cl_time);
        run(2);
        // With 00:58 left, saving 1 minute and 20 seconds returns isRefresh 0. The match clock
        // keeps 00:58 and only the shot clock takes 20.
        assertEquals(0, rules(a, "1", "20").getIntExtra("isRefresh", -1));
        assertEquals("00:58 20", show(a, R.id.tv_time, R.id.tv_24s));
        // Both settings are persisted under the same keys that prefs writes.
        SharedPreferences p = a.getSharedPreferences("shezhi", 0);
        assertEquals("1 20", p.getInt("bisaitime", 0) + " " + p.getInt("ersi", 0));
    }

    /** The history button passes the title; HistoryActivity lists that title's records newest first, else shows tv_empty. */
    @Test
    public void historyListsRecordsOfTitle() {
        // Two records carry title C and one carries title M, which must not be listed. The history
        // shows the record with long value 3 first, with team 1 score "2".
        new ScoreModel(1, "1", "0", 1L, "A", "B", C).save();
        new ScoreModel(1, "9", "9", 2L, "X", "Y", M).save();
        new ScoreModel(2, "2", "0", 3L, "A", "B", C).save();
        ScoreActivity a = start(C, 1);
        click(a, R.id.history);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), i.getComponent().getClassName());
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, i).setup().get();
        List<ScoreModel> d = ((HistoryAdapter) ((RecyclerView) h.findViewById(R.id.list)).getAdapter()).getData();
        assertEquals(2, d.size());
        assertEquals("2 1", d.get(0).getTeam1score() + " " + d.get(1).getTeam1score());
        assertEquals(View.GONE, h.findViewById(R.id.tv_empty).getVisibility());
        // A title with no records leaves the list empty and shows tv_empty.
        h = Robolectric.buildActivity(HistoryActivity.class, new Intent().putExtra("title", "无")).setup().get();
        assertEquals(View.VISIBLE, h.findViewById(R.id.tv_empty).getVisibility());
    }

    /** Screenshot: with storage access ns_cut is saved as a PNG under getPicturePath(); without, the grant screen opens. */
    @Test
    public void screenshotNeedsStorageAccess() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Gives the shadow environment an external storage directory for the picture path.
        ShadowEnvironment.addExternalDir("sdcard");
        ScoreActivity a = start(M, 0);
        // Access is first denied, so the click opens the grant screen. It is then allowed, so the
        // click saves one file; hence exactly one PNG at the end.
        for (int mode : new int[]{AppOpsManager.MODE_ERRORED, AppOpsManager.MODE_ALLOWED}) {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    app.getApplicationInfo().uid, app.getPackageName(), mode);
            click(a, R.id.btn_cut);
        }
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
        File[] shots = new File(app.getPicturePath()).listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".png") && shots[0].length() > 0);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The title chooses which records are stored and listed. Type 0 is the countdown screen and 1
     * the count-up screen, as these tests use them.
     */
    private static ScoreActivity start(String title, int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class).putExtra("title", title).putExtra("type", type);
        return Robolectric.buildActivity(ScoreActivity.class, i).setup().get();
    }

    /** A countdown ScoreActivity run through four 1-minute periods. */
    private static ScoreActivity periods() {
        ScoreActivity a = start(M, 0);
        for (int n = 1; n <= 4; n++) {
            click(a, R.id.cl_time);
            // Sixty-one ticks let the 1-minute period reach zero. Each period end adds one row,
            // and periods 1 to 3 restart at 01:00.
            run(61);
            assertEquals(n, rows(a));
            if (n < 4) assertEquals("01:00", show(a, R.id.tv_time));
        }
        return a;
    }

    /** Opens the rules screen from a's top bar, saves the given minutes and seconds, and hands the result back to a. */
    private static Intent rules(ScoreActivity a, String minutes, String seconds) {
        // Performs the click without idling, because the started intent is read straight from the
        // shadow.
        a.findViewById(R.id.top_bar_right_image).performClick();
        ShadowActivity.IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, f.requestCode);
        assertEquals(SettingBaseketballRuleActivity.class.getName(), f.intent.getComponent().getClassName());
        // The rules screen is built from the captured intent, since Robolectric does not launch
        // it.
        SettingBaseketballRuleActivity s = Robolectric.buildActivity(SettingBaseketballRuleActivity.class, f.intent).setup().get();
        ((EditText) s.findViewById(R.id.et_match_time)).setText(minutes);
        ((EditText) s.findViewById(R.id.et_shot_clock)).setText(seconds);
        click(s, R.id.btn_save);
        // With empty minutes the screen toasts, stays open and sets no result.
        if (minutes.isEmpty()) {
            assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
            assertFalse(s.isFinishing());
            return null;
        }
        assertTrue(s.isFinishing());
        assertEquals(RESULT_OK, shadowOf(s).getResultCode());
        // Hands the rules result to a as the reply to the captured request, so a's result handling
        // applies the new settings.
        shadowOf(a).receiveResult(f.intent, RESULT_OK, shadowOf(s).getResultIntent());
        return shadowOf(s).getResultIntent();
    }

    /**
     * Writes the settings ScoreActivity reads, so it must run before start. commit writes
     * synchronously.
     */
    private static void prefs(int minutes, int shotSeconds, int fouls) {
        RuntimeEnvironment.getApplication().getSharedPreferences("shezhi", 0).edit()
                .putInt("bisaitime", minutes).putInt("ersi", shotSeconds).putInt("fangui", fouls).commit();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click lets posted work such as toasts, dialogs and list updates settle
        // before anything is asserted.
        TestEnv.idle();
    }

    /** Runs the clocks second by second (they post their next tick from the time they run). */
    private static void run(int seconds) {
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String show(Activity a, int... ids) {
        StringBuilder b = new StringBuilder();
        // Texts are joined with single spaces; for example, the time and shot clock give "11:57
        // 21".
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) a.findViewById(id)).getText());
        return b.toString();
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    private static List<ScoreModel> saved(String title) {
        // The type column holds the title, so this returns only that screen's saved records.
        return LitePal.where("type=?", title).find(ScoreModel.class);
    }

    /** Types input (if any) into the latest dialog's field and taps its action labelled action. */
    private static void dialog(String action, String input) {
        // Reads the dialog that is showing at the moment of the call.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first EditText in the view tree receives the input; null input skips typing.
        if (input != null) ((EditText) find(d, v -> v instanceof EditText)).setText(input);
        // The button is matched by exact label text, and find returns null if no label matches.
        find(d, v -> v instanceof TextView && action.contentEquals(((TextView) v).getText())).performClick();
        TestEnv.idle();
    }

    /**
     * Searches depth-first in child order and returns the first view that satisfies p, or null
     * when none does.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), p);
            if (r != null) return r;
        }
        return null;
    }
}
