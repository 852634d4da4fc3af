/*
 * Wires ScoreActivity to its layout for ButterKnife. The constructor looks up each required view
 * by id and stores it in the activity's package-visible fields. It also attaches one shared click
 * listener that forwards every listed view to ScoreActivity.onClick. unbind reverses all of this
 * by nulling the fields and detaching the listeners, and it may run only once per binding.
 * ButterKnife.bind in AppContext.onCreate creates this object after setContentView, and
 * AppContext.onDestroy calls unbind, so the fields are usable only between those two points.
 */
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
  // The ids of ScoreActivity's @OnClick list; each click goes to onClick.
  private static final int[] CLICK_IDS = {R.id.cl_time, R.id.team1_ball, R.id.team2_ball, R.id.btn1_point1, R.id.fanggui1, R.id.fanggui2, R.id.btn2_point1, R.id.btn1_point2, R.id.btn1_point3, R.id.btn2_point2, R.id.btn2_point3, R.id.btn_cut, R.id.btn_save, R.id.tv_name_team1, R.id.tv_name_team2, R.id.btn_team1_score_plus, R.id.btn_team1_score_minus, R.id.btn_team2_score_plus, R.id.btn_team2_score_minus, R.id.btn_refresh1, R.id.btn_refresh2, R.id.btn_replace, R.id.tv_24s, R.id.history};

  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ScoreActivity target;

  /**
   * Holds the view found for each entry of CLICK_IDS at the same index, kept so unbind can remove
   * the listeners it set.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Binds the views of activity_score by id into ScoreActivity's fields. Each id and type must
   * match that layout.
   */
  public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type, so a layout change shows up at bind time rather than at first use.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'list'", RecyclerView.class);
    target.ns_cut = Utils.findRequiredViewAsType(source, R.id.ns_cut, "field 'ns_cut'", QMUIWindowInsetLayout2.class);
    target.tv_team1_score = Utils.findRequiredViewAsType(source, R.id.tv_team1_score, "field 'tv_team1_score'", TextView.class);
    target.tv_team2_score = Utils.findRequiredViewAsType(source, R.id.tv_team2_score, "field 'tv_team2_score'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", ImageView.class);
    target.tv_name_team1 = Utils.findRequiredViewAsType(source, R.id.tv_name_team1, "field 'tv_name_team1'", TextView.class);
    target.tv_name_team2 = Utils.findRequiredViewAsType(source, R.id.tv_name_team2, "field 'tv_name_team2'", TextView.class);
    target.team1_ball = Utils.findRequiredViewAsType(source, R.id.team1_ball, "field 'team1_ball'", QMUIAlphaImageButton.class);
    target.team2_ball = Utils.findRequiredViewAsType(source, R.id.team2_ball, "field 'team2_ball'", QMUIAlphaImageButton.class);
    // The field btn_point1 is bound to id btn1_point1, and likewise for btn_point2 and btn_point3;
    // field and id names differ here, so rename them together.
    target.btn_point1 = Utils.findRequiredViewAsType(source, R.id.btn1_point1, "field 'btn_point1'", QMUIAlphaImageButton.class);
    target.btn_point2 = Utils.findRequiredViewAsType(source, R.id.btn1_point2, "field 'btn_point2'", QMUIAlphaImageButton.class);
    target.btn_point3 = Utils.findRequiredViewAsType(source, R.id.btn1_point3, "field 'btn_point3'", QMUIAlphaImageButton.class);
    target.btn2_point1 = Utils.findRequiredViewAsType(source, R.id.btn2_point1, "field 'btn2_point1'", QMUIAlphaImageButton.class);
    target.btn2_point2 = Utils.findRequiredViewAsType(source, R.id.btn2_point2, "field 'btn2_point2'", QMUIAlphaImageButton.class);
    target.btn2_point3 = Utils.findRequiredViewAsType(source, R.id.btn2_point3, "field 'btn2_point3'", QMUIAlphaImageButton.class);
    target.fanggui1 = Utils.findRequiredViewAsType(source, R.id.fanggui1, "field 'fanggui1'", Button.class);
    target.fanggui2 = Utils.findRequiredViewAsType(source, R.id.fanggui2, "field 'fanggui2'", Button.class);
    target.tv_24s = Utils.findRequiredViewAsType(source, R.id.tv_24s, "field 'tv_24s'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);

    // A single listener instance serves every clickable view; doClick passes the tapped view on,
    // so onClick must branch on its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    };
    // Views such as team1_ball, btn1_point1 and tv_name_team1 are both fields and click targets,
    // so they are looked up a second time here by the same id.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    ScoreActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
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

    // The listener captures target, so detaching it stops the views from keeping the activity
    // reachable.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
