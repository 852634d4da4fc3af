/*
 * Shows the saved ScoreModel records whose type matches the "title" extra of the starting intent,
 * newest first, in a vertical list. A text is shown instead when nothing matches, and a banner ad
 * is placed below the list.
 */
package com.game.asdwe.score.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.game.asdwe.score.R;
import com.game.asdwe.score.adapter.HistoryAdapter;
import com.game.asdwe.score.ads.BaseAdActivity;
import com.game.asdwe.score.entity.ScoreModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

//历史记录
@SuppressLint("NonConstantResourceId")
public class HistoryActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void init() {
        topbar.setTitle("历史记录");
        topbar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        // LitePal query for rows whose type equals the intent extra, ordered by id descending so
        // that higher ids come first.
        List<ScoreModel> dataList = LitePal.where("type=?", getIntent().getStringExtra("title")).order("id desc").find(ScoreModel.class);
        HistoryAdapter adapter = new HistoryAdapter();
        // The adapter is attached even when nothing matches, so the list is in place while
        // tv_empty is shown instead.
        if (dataList.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            adapter.setList(dataList);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }

        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);

        showAds(bannerView);
    }

    private void onBackClick(View view) {
        finish();
    }
}
