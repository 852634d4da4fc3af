/*
 * Settings tab whose only action opens FeedbackActivity from the feedback button.
 */
package com.game.asdwe.score.fragment;

import android.content.Intent;
import android.view.View;

import com.game.asdwe.score.R;
import com.game.asdwe.score.activity.FeedbackActivity;
import com.game.asdwe.score.base.BaseFragment;

/**
 * 我的：问题反馈入口
 */
public class SettingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btn_feedback).setOnClickListener(v -> openFeedback());
    }

    // 打开问题反馈界面
    private void openFeedback() {
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
    }
}
