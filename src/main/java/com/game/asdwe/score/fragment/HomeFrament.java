/*
 * Home tab with two entries that open ScoreActivity after an ad. A tap stores the chosen title and
 * mode and calls showAd; onAdClosed later builds the intent from the stored values. Because the
 * intent is built only on close, the last tap before the close wins.
 */
package com.game.asdwe.score.fragment;

import android.content.Intent;
import android.view.View;

import com.game.asdwe.score.R;
import com.game.asdwe.score.activity.ScoreActivity;
import com.game.asdwe.score.ads.BaseAdFragment;

/**
 * 首页：篮球比赛（倒计时）和计分（正计时）两个入口
 */
public class HomeFrament extends BaseAdFragment {

    // 标题同时作为记录的类型保存，历史记录按它筛选
    private static final String TITLE_MATCH = "篮球比赛";
    private static final String TITLE_COUNT = "计分";

    /**
     * If onAdClosed runs before any tap, title is still null and type 0.
     */
    private String title; // 点击的入口标题
    private int type; // 0-倒计时模式; 1-正计时模式

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btn_match).setOnClickListener(v -> openEntry(TITLE_MATCH, 0));
        view.findViewById(R.id.btn_count).setOnClickListener(v -> openEntry(TITLE_COUNT, 1));
    }

    // 记住点击的入口，广告关闭后再跳转
    private void openEntry(String title, int type) {
        this.title = title;
        this.type = type;
        showAd();
    }

    @Override
    protected void onAdClosed() {
        Intent intent = new Intent(getActivity(), ScoreActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
