/*
 * Home screen with three bottom tabs over a pager that cannot be swiped, plus a banner ad slot.
 * init runs in a fixed order. First the tabs are built, then the pager is filled with its
 * fragments and linked to the tab segment. Last, the banner and a full-screen video ad are
 * prepared unless ads are disabled. Tab index i pairs with fragment index i, so the two lists must
 * keep the same order.
 */
package com.game.asdwe.score;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.game.asdwe.score.adapter.FragmentAdapter;
import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.ads.AdManager;
import com.game.asdwe.score.ads.BaseAdActivity;
import com.game.asdwe.score.base.BaseFragment;
import com.game.asdwe.score.fragment.HomeFrament;
import com.game.asdwe.score.fragment.SettingFragment;
import com.game.asdwe.score.fragment.Tab2Fragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Replaces the default activity-open animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        initTabs();

        initViewPager();

        initBanner();
    }

    /**
     * 初始化广告
     */
    private void initBanner() {
        // AdConfig.adDisabled is written by LauncherActivity from the remote config. When it is
        // true, neither the video ad nor the banner is loaded.
        if (AdConfig.adDisabled) {
            return;
        }
        AdManager adManager = AdManager.getInstance();
        // The shared AdManager instance is given this activity as its host before a full-screen
        // video ad is preloaded.
        adManager.setActivity(this);
        adManager.loadFullScreenVideoAd(false);

        showAds(bannerView);
    }

    /**
     * 初始化主页，分类，我的页面
     */
    private void initViewPager() {
        // Positions 0 to 2 must line up with tab0 to tab2 built in initTabs, because the tab
        // segment selects pages by index.
        List<BaseFragment> list = new ArrayList<>();
        list.add(new HomeFrament());
        list.add(new Tab2Fragment());
        list.add(new SettingFragment());
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(mAdapter);
        // With swiping off, pages change only through tab taps.
        viewPager.setSwipeable(false);

        // Passing false keeps the custom tabs added in initTabs instead of rebuilding them from
        // the adapter's page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * 初始化底部tab
     */
    private void initTabs() {
        // One builder is reused for all three tabs. Settings that are not changed between build
        // calls, such as font, text size and icon-colour options, carry over to the later tabs;
        // only the drawables and text are swapped.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1f);
        // The same size is used for the normal and selected states, so the label does not change
        // size when its tab is selected. 13sp is converted to pixels for the current screen
        // density.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab0 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("分类");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        tabSegment.addTab(tab0);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        // Tabs added with addTab are only shown after notifyDataChanged is called.
        tabSegment.notifyDataChanged();
    }

}
