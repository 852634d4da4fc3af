/*
 * Base activity that fixes the startup order for every screen: content layout, view binding, then
 * initViews and loadData through init. Subclasses supply only the layout id and override the hooks
 * they need. Activity results are forwarded to handleActivityResult, and the binding is released
 * in onDestroy.
 */
package com.game.asdwe.score.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有界面的基类：设置布局，绑定控件，然后执行 init()
 */
public abstract class AppContext extends AppCompatActivity {

    protected AppContext mActivity;
    protected Context mContext;
    // 对话框都以当前界面创建
    protected Context appContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        appContext = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks up the views in the
        // layout just set.
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected void init() {
        // initViews runs first so loadData can use the views it found, as
        // SettingBaseketballRuleActivity does.
        initViews();
        loadData();
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    // 显示简短提示
    public void showTip(View view, String tip) {
        Toast.makeText(view.getContext(), tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode, resultCode, data);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreate; for example, ScoreActivity_ViewBinding.unbind
        // nulls ScoreActivity's view fields.
        unbinder.unbind();
    }
}
