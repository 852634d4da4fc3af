/*
 * Feedback screen with a back button and a text field. Its submit handler only shows a success
 * tip, clears the field and finishes the screen.
 */
package com.game.asdwe.score.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.game.asdwe.score.R;
import com.game.asdwe.score.ads.BaseAdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

//反馈界面
public class FeedbackActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topbar.setTitle("问题反馈");

        // 对TopBarLayout设置内部View的点击事件监听
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    @OnClick(value = {R.id.btnSubmit})
    public void onViewClick(View view) {
        // The id check leaves room for more views sharing this handler; only btnSubmit is bound to
        // it here.
        if (view.getId() == R.id.btnSubmit) {
            showTip(etContent, "提交成功");
            etContent.setText("");
            finish();
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
