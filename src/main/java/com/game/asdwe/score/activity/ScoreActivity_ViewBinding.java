package com.game.asdwe.score.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.game.asdwe.score.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public class ScoreActivity_ViewBinding implements Unbinder {
  private ScoreActivity target;
  private View view_cl_time;
  private View view_team1_ball;
  private View view_team2_ball;
  private View view_btn1_point1;
  private View view_fanggui1;
  private View view_fanggui2;
  private View view_btn2_point1;
  private View view_btn1_point2;
  private View view_btn1_point3;
  private View view_btn2_point2;
  private View view_btn2_point3;
  private View view_btn_cut;
  private View view_btn_save;
  private View view_tv_name_team1;
  private View view_tv_name_team2;
  private View view_btn_team1_score_plus;
  private View view_btn_team1_score_minus;
  private View view_btn_team2_score_plus;
  private View view_btn_team2_score_minus;
  private View view_btn_refresh1;
  private View view_btn_refresh2;
  private View view_btn_replace;
  private View view_tv_24s;
  private View view_history;

  /**
   * Binds the views of activity_score by id into ScoreActivity's fields and routes every clicked
   * id to onCklick. Each id and type must match that layout.
   */
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);

    target.list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'list'", RecyclerView.class);

    target.ns_cut = Utils.findRequiredViewAsType(source, R.id.ns_cut, "field 'ns_cut'", QMUIWindowInsetLayout2.class);

    target.tv_team1_score = Utils.findRequiredViewAsType(source, R.id.tv_team1_score, "field 'tv_team1_score'", TextView.class);

    target.tv_team2_score = Utils.findRequiredViewAsType(source, R.id.tv_team2_score, "field 'tv_team2_score'", TextView.class);

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

    target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", ImageView.class);

    view = Utils.findRequiredView(source, R.id.tv_name_team1, "field 'tv_name_team1' and method 'onCklick'");
    target.tv_name_team1 = Utils.castView(view, R.id.tv_name_team1, "field 'tv_name_team1'", TextView.class);
    view_tv_name_team1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_name_team2, "field 'tv_name_team2' and method 'onCklick'");
    target.tv_name_team2 = Utils.castView(view, R.id.tv_name_team2, "field 'tv_name_team2'", TextView.class);
    view_tv_name_team2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.team1_ball, "field 'team1_ball' and method 'onCklick'");
    target.team1_ball = Utils.castView(view, R.id.team1_ball, "field 'team1_ball'", QMUIAlphaImageButton.class);
    view_team1_ball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.team2_ball, "field 'team2_ball' and method 'onCklick'");
    target.team2_ball = Utils.castView(view, R.id.team2_ball, "field 'team2_ball'", QMUIAlphaImageButton.class);
    view_team2_ball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn1_point1, "field 'btn_point1' and method 'onCklick'");
    target.btn_point1 = Utils.castView(view, R.id.btn1_point1, "field 'btn_point1'", QMUIAlphaImageButton.class);
    view_btn1_point1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn1_point2, "field 'btn_point2' and method 'onCklick'");
    target.btn_point2 = Utils.castView(view, R.id.btn1_point2, "field 'btn_point2'", QMUIAlphaImageButton.class);
    view_btn1_point2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn1_point3, "field 'btn_point3' and method 'onCklick'");
    target.btn_point3 = Utils.castView(view, R.id.btn1_point3, "field 'btn_point3'", QMUIAlphaImageButton.class);
    view_btn1_point3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn2_point1, "field 'btn2_point1' and method 'onCklick'");
    target.btn2_point1 = Utils.castView(view, R.id.btn2_point1, "field 'btn2_point1'", QMUIAlphaImageButton.class);
    view_btn2_point1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn2_point2, "field 'btn2_point2' and method 'onCklick'");
    target.btn2_point2 = Utils.castView(view, R.id.btn2_point2, "field 'btn2_point2'", QMUIAlphaImageButton.class);
    view_btn2_point2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn2_point3, "field 'btn2_point3' and method 'onCklick'");
    target.btn2_point3 = Utils.castView(view, R.id.btn2_point3, "field 'btn2_point3'", QMUIAlphaImageButton.class);
    view_btn2_point3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.fanggui1, "field 'fanggui1' and method 'onCklick'");
    target.fanggui1 = Utils.castView(view, R.id.fanggui1, "field 'fanggui1'", Button.class);
    view_fanggui1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.fanggui2, "field 'fanggui2' and method 'onCklick'");
    target.fanggui2 = Utils.castView(view, R.id.fanggui2, "field 'fanggui2'", Button.class);
    view_fanggui2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_24s, "field 'tv_24s' and method 'onCklick'");
    target.tv_24s = Utils.castView(view, R.id.tv_24s, "field 'tv_24s'", TextView.class);
    view_tv_24s = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

    view = Utils.findRequiredView(source, R.id.cl_time, "method 'onCklick'");
    view_cl_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_cut, "method 'onCklick'");
    view_btn_cut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onCklick'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_team1_score_plus, "method 'onCklick'");
    view_btn_team1_score_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_team1_score_minus, "method 'onCklick'");
    view_btn_team1_score_minus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_team2_score_plus, "method 'onCklick'");
    view_btn_team2_score_plus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_team2_score_minus, "method 'onCklick'");
    view_btn_team2_score_minus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_refresh1, "method 'onCklick'");
    view_btn_refresh1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_refresh2, "method 'onCklick'");
    view_btn_refresh2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_replace, "method 'onCklick'");
    view_btn_replace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.history, "method 'onCklick'");
    view_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCklick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.ns_cut = null;
    target.tv_team1_score = null;
    target.tv_team2_score = null;
    target.tv_time = null;
    target.btn_play = null;
    target.tv_name_team1 = null;
    target.tv_name_team2 = null;
    target.team1_ball = null;
    target.team2_ball = null;
    target.btn_point1 = null;
    target.btn_point2 = null;
    target.btn_point3 = null;
    target.btn2_point1 = null;
    target.btn2_point2 = null;
    target.btn2_point3 = null;
    target.fanggui1 = null;
    target.fanggui2 = null;
    target.tv_24s = null;
    target.bannerView = null;

    view_cl_time.setOnClickListener(null);
    view_cl_time = null;
    view_team1_ball.setOnClickListener(null);
    view_team1_ball = null;
    view_team2_ball.setOnClickListener(null);
    view_team2_ball = null;
    view_btn1_point1.setOnClickListener(null);
    view_btn1_point1 = null;
    view_fanggui1.setOnClickListener(null);
    view_fanggui1 = null;
    view_fanggui2.setOnClickListener(null);
    view_fanggui2 = null;
    view_btn2_point1.setOnClickListener(null);
    view_btn2_point1 = null;
    view_btn1_point2.setOnClickListener(null);
    view_btn1_point2 = null;
    view_btn1_point3.setOnClickListener(null);
    view_btn1_point3 = null;
    view_btn2_point2.setOnClickListener(null);
    view_btn2_point2 = null;
    view_btn2_point3.setOnClickListener(null);
    view_btn2_point3 = null;
    view_btn_cut.setOnClickListener(null);
    view_btn_cut = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_tv_name_team1.setOnClickListener(null);
    view_tv_name_team1 = null;
    view_tv_name_team2.setOnClickListener(null);
    view_tv_name_team2 = null;
    view_btn_team1_score_plus.setOnClickListener(null);
    view_btn_team1_score_plus = null;
    view_btn_team1_score_minus.setOnClickListener(null);
    view_btn_team1_score_minus = null;
    view_btn_team2_score_plus.setOnClickListener(null);
    view_btn_team2_score_plus = null;
    view_btn_team2_score_minus.setOnClickListener(null);
    view_btn_team2_score_minus = null;
    view_btn_refresh1.setOnClickListener(null);
    view_btn_refresh1 = null;
    view_btn_refresh2.setOnClickListener(null);
    view_btn_refresh2 = null;
    view_btn_replace.setOnClickListener(null);
    view_btn_replace = null;
    view_tv_24s.setOnClickListener(null);
    view_tv_24s = null;
    view_history.setOnClickListener(null);
    view_history = null;
  }
}
