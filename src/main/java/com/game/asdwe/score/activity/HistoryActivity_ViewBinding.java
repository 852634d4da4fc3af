package com.game.asdwe.score.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.game.asdwe.score.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Binds four views of activity_history by id into HistoryActivity's fields. Each id and type
   * must match that layout.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target, android.view.View source) {
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);

    target.tv_empty = c.c(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);

    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}
