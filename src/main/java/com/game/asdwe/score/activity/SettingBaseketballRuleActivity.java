/*
 * Lets the user edit four numeric rules kept in the SharedPreferences file "shezhi" and returns to
 * the caller with a result. AppContext runs initViews before loadData, so the EditText fields
 * exist when loadData fills them from the stored values or their defaults (12, 24, 5, 5).
 * saveRules writes all four keys at once. It reports through the result extra "isRefresh" whether
 * the value under "bisaitime" changed.
 */
package com.game.asdwe.score.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.game.asdwe.score.R;
import com.game.asdwe.score.base.AppContext;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 规则设置：比赛时间、进攻时间、犯规次数、加时时间
 */
public class SettingBaseketballRuleActivity extends AppContext {

    /**
     * Set in loadData; saveRules also reads it to compare against the old "bisaitime" value.
     */
    private SharedPreferences prefs;
    private EditText et_match_time; // 比赛时间（分钟）
    private EditText et_shot_clock; // 进攻时间（秒）
    private EditText et_foul; // 犯规次数上限
    private EditText et_add_time; // 加时时间（分钟）

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_basketball_rule;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("规则设置");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        et_match_time = findViewById(R.id.et_match_time);
        et_shot_clock = findViewById(R.id.et_shot_clock);
        et_foul = findViewById(R.id.et_foul);
        et_add_time = findViewById(R.id.et_add_time);
        findViewById(R.id.btn_save).setOnClickListener(this::saveRules);
    }

    @Override
    protected void loadData() {
        prefs = getSharedPreferences("shezhi", MODE_PRIVATE);
        et_match_time.setText(String.valueOf(prefs.getInt("bisaitime", 12)));
        et_shot_clock.setText(String.valueOf(prefs.getInt("ersi", 24)));
        et_foul.setText(String.valueOf(prefs.getInt("fangui", 5)));
        et_add_time.setText(String.valueOf(prefs.getInt("addTime", 5)));
    }

    // 保存规则，比赛时间改变时通知比赛页面刷新
    private void saveRules(View view) {
        String matchTime = et_match_time.getText().toString();
        String shotClock = et_shot_clock.getText().toString();
        String foul = et_foul.getText().toString();
        String addTime = et_add_time.getText().toString();
        // An empty field stops the save: nothing is written and the screen stays open.
        if (matchTime.isEmpty() || shotClock.isEmpty() || foul.isEmpty() || addTime.isEmpty()) {
            showTip(view, "请填写完整");
            return;
        }
        int newMatchTime = Integer.parseInt(matchTime);
        // Example: with 12 stored, entering 10 gives isRefresh 1 and entering 12 gives 0. With
        // nothing stored, the default 12 is compared, so entering 12 also gives 0. The old value
        // is read before apply writes the new one.
        int isRefresh = newMatchTime != prefs.getInt("bisaitime", 12) ? 1 : 0;
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // a screen reading them after this finish sees the new values.
        prefs.edit()
                .putInt("bisaitime", newMatchTime)
                .putInt("ersi", Integer.parseInt(shotClock))
                .putInt("fangui", Integer.parseInt(foul))
                .putInt("addTime", Integer.parseInt(addTime))
                .apply();

        // RESULT_OK is returned on every successful save, whether isRefresh is 1 or 0.
        Intent intent = new Intent();
        intent.putExtra("isRefresh", isRefresh);
        setResult(RESULT_OK, intent);
        finish();
    }
}
