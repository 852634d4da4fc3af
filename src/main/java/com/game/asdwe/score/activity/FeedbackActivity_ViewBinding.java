package com.game.asdwe.score.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.game.asdwe.score.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, android.view.View source) {
    // Field ids and types must match activity_feedback.
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

    target.etContent = c.c(source, R.id.etContent, "field 'etContent'", EditText.class);

    View view;
    // btnSubmit is not kept in a field. Only its click listener is set, and it passes the clicked
    // view to onViewClick.
    view = c.b(source, R.id.btnSubmit, "method 'onViewClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(android.view.View p0) {
          target.onViewClick(p0);
      }
    });
  }
}
