/*
 * Runs a game scoreboard: point buttons and +/- controls edit two score TextViews, a main clock
 * and a shot clock tick together on the UI thread, and snapshots of the board become ScoreModel
 * records that are listed and persisted on save. The intent extra "type" picks the mode once in
 * initTopBar. Mode 0 is a countdown game with periods, shot clock, fouls and possession,
 * configured from the "shezhi" preferences; any other value is a plain count-up clock. The
 * displayed texts are the source of truth for scores and names, and records, addScore and
 * swapTeams all read them back. timerRunnable drives play: each tick it reposts itself and
 * schedules one shotClockRunnable, and in countdown mode a tick at zero advances the period,
 * records the score and stops both clocks.
 */
package com.game.asdwe.score.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.game.asdwe.score.R;
import com.game.asdwe.score.adapter.ScoreListAdapter;
import com.game.asdwe.score.ads.BaseAdActivity;
import com.game.asdwe.score.decoration.SpaceItemDecoration;
import com.game.asdwe.score.entity.ScoreModel;
import com.game.asdwe.score.util.ScreenshotSaver;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import lib.common.core.util.DensityUtil;
import lib.permission.core.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Relies on BaseAdActivity for appContext, showTip and showAds, and overrides its getLayoutId,
 * initViews and handleActivityResult hooks.
 */
@SuppressLint("all")
public class ScoreActivity extends BaseAdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_list)
    RecyclerView list;
    @BindView(R.id.ns_cut)
    QMUIWindowInsetLayout2 ns_cut; //截图用的
    @BindView(R.id.tv_team1_score)
    TextView tv_team1_score;
    @BindView(R.id.tv_team2_score)
    TextView tv_team2_score;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_play)
    ImageView btn_play;
    @BindView(R.id.tv_name_team1)
    TextView tv_name_team1;
    @BindView(R.id.tv_name_team2)
    TextView tv_name_team2;
    @BindView(R.id.team1_ball)
    QMUIAlphaImageButton team1_ball;
    @BindView(R.id.team2_ball)
    QMUIAlphaImageButton team2_ball;
    @BindView(R.id.btn1_point1)
    QMUIAlphaImageButton btn_point1;
    @BindView(R.id.btn1_point2)
    QMUIAlphaImageButton btn_point2;
    @BindView(R.id.btn1_point3)
    QMUIAlphaImageButton btn_point3;
    @BindView(R.id.btn2_point1)
    QMUIAlphaImageButton btn2_point1;
    @BindView(R.id.btn2_point2)
    QMUIAlphaImageButton btn2_point2;
    @BindView(R.id.btn2_point3)
    QMUIAlphaImageButton btn2_point3;
    /**
     * Foul counter buttons: their text shows the running count, and each is disabled once its
     * count equals foulLimit.
     */
    @BindView(R.id.fanggui1)
    Button fanggui1;
    @BindView(R.id.fanggui2)
    Button fanggui2;
    /**
     * Shows the shot clock; tapping it sets shotClock back to shotClockLimit without changing
     * whether the clocks are scheduled.
     */
    @BindView(R.id.tv_24s)
    TextView tv_24s;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private SharedPreferences prefs;

    /**
     * Scratch values shared by addScore and decrementScore; they hold only the last parsed score
     * and carry nothing between calls.
     */
    private String scoreText;
    private int score;
    private ScoreListAdapter scoreAdapter;//记录列表适配器

    /**
     * Set to 1 when a match ends and cleared by toggleTimer; handleActivityResult also overwrites
     * it with the settings screen's "isRefresh" extra.
     */
    private int matchEnded; //是否结束比赛

    /**
     * Period length in seconds: the stored minutes times 60, so 12 gives 720.
     */
    private int matchTime; // 比赛时间

    private String timeText;
    private int shotClockLimit; // 进攻时间上限
    private int shotClock; // 剩余进攻时间

    private int foulLimit; // 允许的最大犯规数
    private int extraTime; // 加时比赛时间
    private int foulCount1 = 0; //球队1当前犯规次数
    private int foulCount2 = 0; //球队2当前犯规次数
    /**
     * Counts down in mode 0 and up in count-up mode; a countdown tick that finds it already at 0
     * ends the period.
     */
    private int remainingTime; // 剩余比赛时间
    private int mode; // 0-倒计时模式; 其他-正计时模式
    private String title; // 比赛类型标题
    /**
     * Both handlers are created with the thread that constructs the activity, so the runnables run
     * on the UI thread and touch views directly.
     */
    private final Handler timerHandler = new Handler();
    private final Handler shotClockHandler = new Handler();

    private int recordIndex = 0; // 比赛记录计数器
    /**
     * records keeps every record made on this screen and feeds the list; pendingRecords holds the
     * same objects until they are persisted, and count-up saving then replaces it with a fresh
     * list.
     */
    private final List<ScoreModel> records = new ArrayList<>(); // 比赛记录集合(新存入的数据)
    private List<ScoreModel> pendingRecords = new ArrayList<>(); // 待保存的比赛记录集合
    private boolean hasUnsavedRecord = false; // 是否有未保存的记录
    /**
     * Assigned by the click handler just before a dialog or score helper that branches on it; any
     * value other than "team1" is treated as team 2.
     */
    private String selectedTeam; // 标识被选中的球队（team1 或 team2）
    /**
     * After a possession tap exactly one of these flags is 1; resetFouls clears both.
     */
    private int possession1 = 0; // 当前控球队是否为球队1（0为否，1为是）
    private int possession2 = 0; // 当前控球队是否为球队2（0为否，1为是）

    /**
     * Values 1 to 4 are regulation periods; 5 means the extra-time question has been asked;
     * reaching 6 ends the match and sets it back to 1.
     */
    private int period = 1; // 当前比赛节数

    // 24 秒计时器逻辑
    private final Runnable shotClockRunnable = new Runnable() {
        @Override
        public void run() {
            // This runnable never reposts itself: each main-clock tick schedules one run, so the
            // shot clock only advances while the main clock runs.
            if (shotClock > 1) {
                shotClock--;
                // 比赛时间归零时，进攻计时自动重置
                if (remainingTime == 0) {
                    shotClock = shotClockLimit;
                    shotClockHandler.removeCallbacks(shotClockRunnable);
                }
                Log.d("TAG", "24秒: " + shotClock);
                tv_24s.setText("" + shotClock);
            } else if (shotClock == 1) {
                // The last second pauses the whole game: the main clock stops and 0 is shown, but
                // shotClock is reloaded with the limit so the next start counts from the full
                // value. With a limit of 24, the 23rd tick shows 1 and the 24th shows 0 and
                // pauses.
                timerHandler.removeCallbacks(timerRunnable);
                btn_play.setImageResource(R.mipmap.play_icon);
                isRunning = false;
                shotClock = 0;
                tv_24s.setText("" + shotClock);
                shotClockHandler.removeCallbacks(shotClockRunnable);
                // 重置进攻计时
                shotClock = shotClockLimit;
            }
        }
    };

    // 时间计时器逻辑
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // In countdown mode the value is decremented and shown before any check, so 00:00
            // stays on screen for one second; the following tick, finding 0, closes the period.
            if (mode == 0) {
                if (remainingTime > 0) {
                    remainingTime--;
                    timeText = formatTime(remainingTime);
                    tv_time.setText(timeText);
                    // Rescheduling both runnables here is what keeps the clocks going; stopping
                    // only needs both callbacks removed.
                    timerHandler.postDelayed(timerRunnable, 1000);
                    shotClockHandler.postDelayed(shotClockRunnable, 1000);
                    Log.d("TAG", "mTime: " + remainingTime);
                } else if (remainingTime == 0) {
                    // With the default 720 seconds, periods 1 to 4 each restart at 720. The fourth
                    // expiry makes period 5 and opens the extra-time dialog while remainingTime
                    // stays 0 until the user answers. When extra time runs out, period becomes 6
                    // and the match ends.
                    period++; // 增加比赛阶段
                    if (period < 5) { // 比赛时间结束但不到4节，重置时间继续下一节比赛
                        remainingTime = matchTime; // 重置时间（例如 720 秒）
                    } else if (period == 5) {
                        // The dialog does not block: the steps below still run at once, stopping
                        // both clocks, adding a record and resetting fouls before the user
                        // chooses.
                        showExtraTimeDialog();
                    } else if (period == 6) {
                        remainingTime = matchTime;
                        matchEnded = 1; // 比赛已结束
                        period = 1; // 重置节数
                        Toast.makeText(appContext, "比赛结束，请保存比赛结果", Toast.LENGTH_SHORT).show();
                    }
                    tv_time.setText(formatTime(remainingTime)); // 更新显示时间
                    shotClockHandler.removeCallbacks(shotClockRunnable); // 停止进攻计时
                    timerHandler.removeCallbacks(timerRunnable); // 停止主计时器
                    // Each period end snapshots the current scores into a record; fouls and
                    // possession start over, while the scores carry on into the next period.
                    addRecord();
                    resetFouls();
                    team1_ball.setImageResource(R.mipmap.black_ball_icon);
                    team2_ball.setImageResource(R.mipmap.black_ball_icon);
                    btn_play.setImageResource(R.mipmap.play_icon); // 更新按钮为播放图标
                    isRunning = false; // 停止计时
                }
            } else {
                // Count-up mode has no limit and no period end, but the shot clock still ticks and
                // can pause the game at its last second.
                remainingTime++;
                timeText = formatTime(remainingTime);
                tv_time.setText(timeText);
                timerHandler.postDelayed(timerRunnable, 1000);
                shotClockHandler.postDelayed(shotClockRunnable, 1000);
            }
        }
    };

    /**
     * Top-bar action in count-up mode: queues the current score as a pending record and resets the
     * board; btn_save persists the queue later.
     */
    private void onTopBarSaveClick(View v) {
        saveRecord();
    }

    /**
     * position indexes the adapter's current data. The model's own delete() runs before its row is
     * removed, and then the whole list is redrawn.
     */
    private void deleteRecord(int position, QMUIDialog dialog, int index) {
        scoreAdapter.getItem(position).delete();
        scoreAdapter.removeItem(position);
        scoreAdapter.notifyDataSetChanged();
        Toast.makeText(appContext, "删除成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Empty input keeps the dialog open and shows a hint; otherwise selectedTeam decides which
     * name view receives the text.
     */
    private void applyTeamName(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int index) {
        CharSequence text = builder.getEditText().getText();
        if (text != null && text.length() > 0) {
            if (selectedTeam.equals("team1")) {
                tv_name_team1.setText(text);
                Toast.makeText(appContext, "蓝队队名: " + text, Toast.LENGTH_SHORT).show();
            } else {
                tv_name_team2.setText(text);
                Toast.makeText(appContext, "红队: " + text, Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        } else {
            Toast.makeText(appContext, "请填入昵称", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the chosen team's displayed score is zeroed; records already made keep their values.
     */
    private void resetScore(QMUIDialog dialog, int index) {
        if (selectedTeam.equals("team1")) {
            tv_team1_score.setText("0");
        } else {
            tv_team2_score.setText("0");
        }
        dialog.dismiss();
    }

    /**
     * Cancel path of the extra-time dialog: marks the match over and restarts the period count.
     * The clocks were already stopped by timerRunnable.
     */
    private void endMatch(QMUIDialog dialog, int index) {
        matchEnded = 1; // 比赛已结束
        period = 1; // 重置节数
        Toast.makeText(appContext, "比赛结束，请保存比赛结果", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Confirm path: the next start counts down from extraTime (default 300 seconds, shown as
     * 05:00) while period stays 5, so the next expiry ends the match.
     */
    private void applyExtraTime(QMUIDialog dialog, int index) {
        // 追加时间逻辑
        remainingTime = extraTime;
        timeText = formatTime(remainingTime);
        tv_time.setText(timeText);
        dialog.dismiss();
    }

    /**
     * Tracks whether the clocks are scheduled; toggleTimer branches on it, and the paths that stop
     * the clocks set it false so the next toggle starts them again.
     */
    private boolean isRunning; // 是否正在计时

    /**
     * Full reset for countdown mode. It reads minutes and seconds from preferences (bisaitime 10
     * gives 600), stops both clocks, and zeroes scores, fouls and possession. It also installs a
     * fresh empty adapter and pendingRecords. records and recordIndex are kept, so the next
     * setData call shows the earlier records again.
     */
    private void loadSettings() {
        prefs = getSharedPreferences("shezhi", MODE_PRIVATE);
        if (prefs != null) {
            matchTime = prefs.getInt("bisaitime", 12); // 默认12
            matchTime *= 60; // 默认720
            shotClockLimit = prefs.getInt("ersi", 24);  // 默认24秒
            foulLimit = prefs.getInt("fangui", 5); // 默认犯规次数
            extraTime = prefs.getInt("addTime", 5); // 默认追加时间
            extraTime *= 60;
        } else {
            matchTime = 12 * 60; // 默认比赛时间12分钟，加时时间五分钟
            shotClockLimit = 24; // 默认24秒
            foulLimit = 5; // 默认犯规次数（即第五次犯规时按钮禁用）
            extraTime = 5 * 60; // 默认追加时间300秒
        }
        // Removing both callbacks means a reset during play leaves nothing scheduled, and
        // isRunning is cleared below to match.
        remainingTime = matchTime; // 剩余时间设为比赛时间
        shotClock = shotClockLimit;
        tv_24s.setText("" + shotClock);
        tv_time.setText(formatTime(remainingTime));
        shotClockHandler.removeCallbacks(shotClockRunnable);
        timerHandler.removeCallbacks(timerRunnable);
        tv_team1_score.setText("0");
        tv_team2_score.setText("0");
        isRunning = false;
        resetFouls(); // 重置犯规状态和控球状态
        btn_play.setImageResource(R.mipmap.play_icon); // 初始状态
        pendingRecords = new ArrayList<>();
        scoreAdapter = new ScoreListAdapter();
        // The new adapter needs its own listener and has to be attached to the list, because the
        // previous adapter is discarded.
        scoreAdapter.setOnItemClickListener(this::showDeleteDialog);
        list.setAdapter(scoreAdapter);
    }

    // 重置所有犯规和控球状态
    private void resetFouls() {
        // Also clears possession, so neither team shows the ball afterwards. Foul buttons are
        // re-enabled even if they were locked at foulLimit.
        team1_ball.setImageResource(R.mipmap.black_ball_icon);
        team2_ball.setImageResource(R.mipmap.black_ball_icon);
        fanggui1.setBackgroundResource(R.mipmap.foul1_bg);
        fanggui2.setBackgroundResource(R.mipmap.foul1_bg);
        fanggui1.setEnabled(true);
        fanggui2.setEnabled(true);

        possession1 = 0;
        possession2 = 0;
        foulCount1 = 0;
        foulCount2 = 0;
        fanggui1.setText("犯规" + foulCount1);
        fanggui2.setText("犯规" + foulCount2);

    }

    // 队名和比分互换
    private void swapTeams() {
        // Only the displayed names and scores trade places; foul counts, possession and foul
        // buttons stay with their side of the screen.
        String team1Name = tv_name_team1.getText().toString();
        String team1Score = tv_team1_score.getText().toString();
        String team2Name = tv_name_team2.getText().toString();
        String team2Score = tv_team2_score.getText().toString();
        tv_name_team1.setText(team2Name);
        tv_name_team2.setText(team1Name);
        tv_team1_score.setText(team2Score);
        tv_team2_score.setText(team1Score);
    }

    // 每节结束时自动添加记录
    private void addRecord() {
        // Builds the record from whatever the views show at that moment, including empty team
        // names, and gives it the next recordIndex. The same object goes into records and
        // pendingRecords, so both lists see any later change to it.
        recordIndex++;
        hasUnsavedRecord = true;
        long now = System.currentTimeMillis();
        records.add(new ScoreModel(recordIndex, tv_team1_score.getText().toString(), tv_team2_score.getText().toString(), now, tv_name_team1.getText().toString(), tv_name_team2.getText().toString(), title));
        pendingRecords.add(records.get(records.size() - 1));
        scoreAdapter.setData(records);
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * In countdown mode only the newest pending record is persisted, which is the one saveRecord
     * has just appended, so the list must not be empty here. Each field is written back with its
     * own value, and type takes the current title before save().
     */
    private void saveRecords() {
        if (mode == 0) {
            ScoreModel s = pendingRecords.get(pendingRecords.size() - 1);
            if (s != null) {
                s.setTime(s.getTime());
                s.setTeam2name(s.getTeam2name());
                s.setTeam1score(s.getTeam1score());
                s.setTeam1name(s.getTeam1name());
                s.setTeam2score(s.getTeam2score());
                s.setType(title);
                s.save();
            }
        } else {
            // Count-up mode saves every pending record, the same model the list shows. The caller
            // then empties pendingRecords so the next save does not repeat them.
            if (pendingRecords != null) {
                for (ScoreModel s : pendingRecords) {
                    s.setTime(s.getTime());
                    s.setTeam2name(s.getTeam2name());
                    s.setTeam1score(s.getTeam1score());
                    s.setTeam1name(s.getTeam1name());
                    s.setTeam2score(s.getTeam2score());
                    s.setType(title);
                    s.save();
                }
            }
        }
    }

    // 保存记录并更新列表
    private boolean saveRecord() {
        // Refuses when either team name is empty. Otherwise it appends a record in the same way as
        // addRecord, zeroes both scores and stops the clocks; shot clock, fouls and period stay as
        // they are. In countdown mode the list is not refreshed here.
        if (!tv_name_team1.getText().toString().isEmpty() && !tv_name_team2.getText().toString().isEmpty()) {
            recordIndex++;
            hasUnsavedRecord = true;
            long now = System.currentTimeMillis();
            records.add(new ScoreModel(recordIndex, tv_team1_score.getText().toString(), tv_team2_score.getText().toString(), now, tv_name_team1.getText().toString(), tv_name_team2.getText().toString(), title));
            pendingRecords.add(records.get(records.size() - 1));
            if (mode != 0) {
                scoreAdapter.setData(records);
                scoreAdapter.notifyDataSetChanged();
            }
            // With 12-minute periods the countdown display returns to 12:00; count-up returns to
            // 00:00.
            remainingTime = mode == 0 ? matchTime : 0; // 重置时间
            tv_time.setText(formatTime(remainingTime));
            tv_team1_score.setText("0"); // 重置比分
            tv_team2_score.setText("0");
            if (timerHandler != null) {
                timerHandler.removeCallbacks(timerRunnable);
            }
            if (shotClockHandler != null) {
                shotClockHandler.removeCallbacks(shotClockRunnable);
            }
            btn_play.setImageResource(R.mipmap.play_icon);
            isRunning = false;
            return true;
        } else {
            showTip(topbar, "请输入队名");
            return false;
        }
    }

    // 减少分数
    private void decrementScore() {
        // Unlike addScore, this does not reset the shot clock. A score of 0 stays 0 and a tip is
        // shown instead.
        if (selectedTeam.equals("team1")) {
            scoreText = tv_team1_score.getText().toString();
            score = Integer.parseInt(scoreText);
            score--;
            if (score >= 0) {
                tv_team1_score.setText(score + "");
            } else {
                showTip(topbar, "比分不能是负数");
            }
        } else {
            scoreText = tv_team2_score.getText().toString();
            score = Integer.parseInt(scoreText);
            score--;
            if (score >= 0) {
                tv_team2_score.setText(score + "");
            } else {
                showTip(topbar, "比分不能是负数");
            }
        }
    }

    // 增加分数
    private void incrementScore() {
        // Goes through addScore, so a +1 here also restarts the shot clock.
        TextView scoreView = selectedTeam.equals("team1") ? tv_team1_score : tv_team2_score;
        addScore(scoreView, 1);
    }


    // 显示其他显示内容
    private void showViews() {
        // Called only in countdown mode from initTopBar; it makes the possession, foul, point and
        // shot clock controls visible.
        team1_ball.setVisibility(View.VISIBLE);
        fanggui1.setVisibility(View.VISIBLE);
        btn_point1.setVisibility(View.VISIBLE);
        btn_point2.setVisibility(View.VISIBLE);
        btn_point3.setVisibility(View.VISIBLE);

        team2_ball.setVisibility(View.VISIBLE);
        fanggui2.setVisibility(View.VISIBLE);
        btn2_point1.setVisibility(View.VISIBLE);
        btn2_point2.setVisibility(View.VISIBLE);
        btn2_point3.setVisibility(View.VISIBLE);
        tv_24s.setVisibility(View.VISIBLE);
    }

    // 显示队名输入对话框
    private void showTeamNameDialog() {
        // The answer is handled later in applyTeamName, which reads selectedTeam at that moment.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(appContext);
        builder.setTitle("提示信息");
        builder.setPlaceholder("请输入队名");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> applyTeamName(builder, dialog, index));
        builder.show();
    }

    // 显示重置分数的确认对话框
    private void showResetScoreDialog() {
        // Confirmation leads to resetScore, which zeroes only the team in selectedTeam.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(appContext);
        builder.setTitle("提示信息");
        builder.setMessage("确定重置分数吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction("确定", (dialog, index) -> resetScore(dialog, index));
        builder.show();
    }

    // 显示加时确认对话框，取消则结束比赛
    private void showExtraTimeDialog() {
        // Shown from timerRunnable when period reaches 5. Neither button restarts the clock, so
        // the user must press play afterwards.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(appContext);
        builder.setTitle("标题");
        builder.setMessage("确定比赛要加时");
        builder.addAction("取消", (dialog, index) -> endMatch(dialog, index));
        builder.addAction("确定", (dialog, index) -> applyExtraTime(dialog, index));
        builder.show();
    }

    // 切换时间计时器状态（开始或暂停）
    private void toggleTimer() {
        // Starting schedules the first tick one second later, so the display does not change at
        // once; starting also clears matchEnded. Pausing removes pending callbacks and leaves
        // remainingTime and shotClock where they are.
        if (isRunning == false) {
            // 启动计时器
            timerHandler.postDelayed(timerRunnable, 1000);
            shotClockHandler.postDelayed(shotClockRunnable, 1000);
            btn_play.setImageResource(R.mipmap.pause_icon);
            isRunning = true;
            matchEnded = 0;
        } else {
            // 停止计时器
            shotClockHandler.removeCallbacks(shotClockRunnable);
            timerHandler.removeCallbacks(timerRunnable);
            btn_play.setImageResource(R.mipmap.play_icon);
            isRunning = false;
        }
    }

    /**
     * Only asks for the storage permission through PermissionHelper; the bitmap is drawn in
     * saveScreenshot, reached through exportScreenshot with a permission result.
     */
    private void captureScreenshot() {
        PermissionHelper instance = PermissionHelper.with(appContext);
        instance.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        instance.setCallback(new PermissionCallback(this));
    }

    // 增加指定分数到对应球队的分数显示
    private void addScore(TextView view, int points) {
        // Parses the displayed score, adds points and writes it back. Any score resets the shot
        // clock: a 3-pointer with the clock at 7 turns 45 into 48 and shows 24 again under the
        // default limit.
        scoreText = view.getText().toString();
        score = Integer.parseInt(scoreText);
        score += points;
        view.setText(score + "");
        shotClock = shotClockLimit;
        tv_24s.setText("" + shotClock);
    }

    /**
     * Mode is read once here. The right top-bar button differs by mode: countdown opens rule
     * settings, count-up queues the current score.
     */
    private void initTopBar() {
        mode = getIntent().getIntExtra("type", 0); // 0-倒计时模式; 其他-正计时模式
        if (mode == 0) {
            loadSettings();
            topbar.addRightImageButton(R.mipmap.basketball_setting_icon, R.id.top_bar_right_image).setOnClickListener(this::openSettings);
            showViews(); // 显示待使用的控件
        } else { // 右上角按钮用于记录当前比分
            topbar.addRightImageButton(R.mipmap.showscore_icon, R.id.top_bar_right_image).setOnClickListener(this::onTopBarSaveClick);
        }
    }

    /**
     * Does nothing unless every permission was granted. Draws ns_cut as it is now into a bitmap of
     * its size; Bitmap.createBitmap throws if the view has zero width or height.
     */
    private void saveScreenshot(List permissions, boolean isAllGranted) {
        if (isAllGranted) {
            Bitmap bitmap = Bitmap.createBitmap(ns_cut.getWidth(), ns_cut.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ns_cut.draw(canvas);
            ScreenshotSaver.save(appContext, bitmap);
            Toast.makeText(appContext, "保存成功！", Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The delete action is styled as negative; confirming removes the row at position through
     * deleteRecord.
     */
    private void showDeleteDialog(BaseQuickAdapter adapter, View view, int position) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(appContext);
        builder.setTitle("提示信息");
        builder.setMessage("确定要删除吗？");
        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> deleteRecord(position, dialog, index));
        builder.show();
    }

    /**
     * Request code 100 is the one handleActivityResult matches.
     */
    private void openSettings(View view) {
        Intent intent = new Intent(appContext, SettingBaseketballRuleActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * An isRefresh value of 1 triggers a full reset through loadSettings. Otherwise only the shot
     * clock limit, foul limit and extra time are read again: the period length is kept, and the
     * shot clock restarts at its new limit. data is read without a null check, so a RESULT_OK
     * reply must carry an intent.
     */
    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // 100 为规则设置页面的请求码
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                matchEnded = data.getIntExtra("isRefresh", 0);
                if (matchEnded == 1) {
                    loadSettings();
                } else {
                    prefs = getSharedPreferences("shezhi", MODE_PRIVATE);
                    shotClockLimit = prefs.getInt("ersi", 24);
                    shotClock = shotClockLimit;
                    tv_24s.setText("" + shotClock);
                    foulLimit = prefs.getInt("fangui", 5);
                    extraTime = prefs.getInt("addTime", 5) * 60;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score;
    }

    /**
     * Order matters: title is set before initTopBar, because records copy it. In countdown mode
     * loadSettings inside initTopBar replaces scoreAdapter, so the setAdapter and listener calls
     * below act on that newer adapter.
     */
    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        scoreAdapter = new ScoreListAdapter();
        topbar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });
        initTopBar();
        list.setLayoutManager(new GridLayoutManager(appContext, 1));
        list.addItemDecoration(new SpaceItemDecoration(1, DensityUtil.dpToPx(appContext, 10), DensityUtil.dpToPx(appContext, 12)));
        list.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            showDeleteDialog(adapter, view, position);
        });
        showAds(bannerView);
    }

    /**
     * selectedTeam is assigned before each helper or dialog that reads it.
     */
    @OnClick({R.id.cl_time, R.id.team1_ball, R.id.team2_ball, R.id.btn1_point1, R.id.fanggui1, R.id.fanggui2, R.id.btn2_point1, R.id.btn1_point2, R.id.btn1_point3, R.id.btn2_point2, R.id.btn2_point3, R.id.btn_cut, R.id.btn_save, R.id.tv_name_team1, R.id.tv_name_team2, R.id.btn_team1_score_plus, R.id.btn_team1_score_minus, R.id.btn_team2_score_plus, R.id.btn_team2_score_minus, R.id.btn_refresh1, R.id.btn_refresh2, R.id.btn_replace, R.id.tv_24s, R.id.history,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_time:
                toggleTimer();
                break;
            case R.id.team1_ball:
                // Tapping the team that already has possession changes nothing; otherwise
                // possession and the ball icons move to the tapped team.
                if (possession1 == 0) {
                    team1_ball.setImageResource(R.mipmap.red_ball_icon);
                    team2_ball.setImageResource(R.mipmap.black_ball_icon);
                    possession2 = 0;
                    possession1 = 1;
                }
                fanggui1.setText("犯规" + foulCount1);
                break;
            case R.id.team2_ball:
                if (possession2 == 0) {
                    team2_ball.setImageResource(R.mipmap.red_ball_icon);
                    team1_ball.setImageResource(R.mipmap.black_ball_icon);
                    possession2 = 1;
                    possession1 = 0;
                }
                break;
            case R.id.btn1_point1:
                addScore(tv_team1_score, 1);
                break;
            case R.id.fanggui1:
                // The count rises until it equals foulLimit and then the button locks; with the
                // default 5, the fifth foul disables it. resetFouls unlocks it when a period ends.
                foulCount1++;
                fanggui1.setText("犯规" + foulCount1);
                if (foulCount1 == foulLimit) {
                    fanggui1.setEnabled(false);
                    fanggui1.setBackgroundResource(R.mipmap.foul2_bg);
                }
                break;
            case R.id.fanggui2:
                foulCount2++;
                fanggui2.setText("犯规" + foulCount2);
                if (foulCount2 == foulLimit) {
                    fanggui2.setBackgroundResource(R.mipmap.foul2_bg);
                    fanggui2.setEnabled(false);
                }
                break;
            case R.id.btn2_point1:
                addScore(tv_team2_score, 1);
                break;
            case R.id.btn1_point2:
                addScore(tv_team1_score, 2);
                break;
            case R.id.btn1_point3:
                addScore(tv_team1_score, 3);
                break;
            case R.id.btn2_point2:
                addScore(tv_team2_score, 2);
                break;
            case R.id.btn2_point3:
                addScore(tv_team2_score, 3);
                break;
            case R.id.btn_cut:
                captureScreenshot();
                break;
            case R.id.btn_save:
                // Countdown: saveRecord snapshots and resets the board, then saveRecords persists
                // that one record; a missing team name returns without the toast. Count-up: every
                // record already queued by the top-bar button is persisted, and the queue is
                // emptied.
                if (mode == 0) {
                    boolean isOk = saveRecord();
                    if (isOk) {
                        saveRecords();
                    } else {
                        return;
                    }
                } else {
                    if (!hasUnsavedRecord) {
                        showTip(topbar, "还没有生成新的比赛记录");
                        return;
                    }
                    saveRecords();
                    hasUnsavedRecord = false;
                    pendingRecords = new ArrayList<>();
                }
                Toast.makeText(appContext, "保存成功！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_name_team1:
                selectedTeam = "team1";
                showTeamNameDialog();
                break;
            case R.id.tv_name_team2:
                selectedTeam = "team2";
                showTeamNameDialog();
                break;
            case R.id.btn_team1_score_plus:
                selectedTeam = "team1";
                incrementScore();
                break;
            case R.id.btn_team1_score_minus:
                selectedTeam = "team1";
                decrementScore();
                break;
            case R.id.btn_team2_score_plus:
                selectedTeam = "team2";
                incrementScore();
                break;
            case R.id.btn_team2_score_minus:
                selectedTeam = "team2";
                decrementScore();
                break;
            case R.id.btn_refresh1:
                selectedTeam = "team1";
                showResetScoreDialog();
                break;
            case R.id.btn_refresh2:
                selectedTeam = "team2";
                showResetScoreDialog();
                break;
            case R.id.btn_replace:
                swapTeams();
                break;
            case R.id.tv_24s:
                shotClock = shotClockLimit;
                tv_24s.setText("" + shotClock);
                break;
            case R.id.history:
                // History is opened for the same title, the value records are stored under as
                // their type.
                Intent intent = new Intent(this, HistoryActivity.class);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks keeps pending ticks from touching the views of a destroyed
        // activity.
        super.onDestroy();
        timerHandler.removeCallbacks(timerRunnable); // 清理计时器
        shotClockHandler.removeCallbacks(shotClockRunnable);
    }

    /**
     * Seconds are formatted as epoch milliseconds, so 754 gives "12:34". From 3600 up the hour
     * field is included, and 8 hours are taken off before formatting in GMT+8.
     */
    public String formatTime(int seconds) {
        // New formatters are built on each call. Below 3600 the whole-hour zone offset leaves
        // minutes and seconds intact. From 3600 up, 3725 becomes 3725000 - 28800000 ms, which
        // GMT+8 shifts back to 01:02:05. HH wraps after 24 hours.
        SimpleDateFormat minuteFormat = new SimpleDateFormat("mm:ss");
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
        minuteFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String str = null;

        if (seconds < 60 * 60) {
            str = minuteFormat.format(seconds * 1000);
        } else if (seconds >= 60 * 60) {
            // 减去8小时的时区偏移
            str = hourFormat.format(seconds * 1000 - (1000 * 3600 * 8));
        }
        Log.d("TAG", "formatTime: " + str);

        return str;
    }

    /**
     * Public entry for a permission result; it only forwards to saveScreenshot.
     */
    public void exportScreenshot(List permissions, boolean isAllGranted) {
        saveScreenshot(permissions, isAllGranted);
    }
}
