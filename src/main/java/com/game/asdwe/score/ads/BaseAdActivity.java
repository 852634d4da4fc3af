/*
 * Base Activity that adds ad requests and ad-event handling to AppContext. It is registered with
 * EventBus from onCreate to onDestroy and reacts to the AdCloseEvent and AdDialogCloseEvent that
 * AdManager posts. showAds requests an interstitial, only on non-zero ad channels, and then a
 * banner for the given container. The static pendingAdTarget names the screen whose onAdClosed
 * should run on the next AdCloseEvent.
 */
package com.game.asdwe.score.ads;

import android.os.Bundle;
import android.view.ViewGroup;

import com.game.asdwe.score.base.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告 Activity
 *
 */
public abstract class BaseAdActivity extends AppContext {
    /**
     * 是否已请求插屏广告
     */
    protected boolean interstitialPending = false;
    /**
     * Shared with BaseAdFragment, which sets it. The first subscriber whose class name matches
     * clears it, so one setting triggers at most one onAdClosed.
     */
    public static String pendingAdTarget; // 存放待跳转界面的类名

    /**
     * @param viewGroup
     *         广告容器
     */
    private void showBannerAd(ViewGroup viewGroup) {
        // Only adDisabled is checked here; AdManager.showBannerAd also checks adEnabled.
        if (AdConfig.adDisabled) {
            return;
        }

        AdManager adManager = AdManager.getInstance();
        // 助手类设置 Activity
        adManager.setActivity(this);
        // 加载 Banner 广告
        adManager.showBannerAd(viewGroup);
    }

    /**
     * 广告关闭后执行的操作，由子类重写
     */
    protected void onAdClosed() {
    }

    /**
     * 显示插屏广告
     */
    protected void showInterstitialAd() {

        if (AdConfig.adDisabled) {
            return;
        }

        // The flag is set before loading and cleared by AdDialogCloseEvent, which every outcome of
        // loadInterstitialAd posts.
        if (AdConfig.adChannel != 0) {
            interstitialPending = true;
            AdManager adManager = AdManager.getInstance();
            // 助手类设置 Activity
            adManager.setActivity(this);
            // 加载插屏广告
            adManager.loadInterstitialAd();
        }
    }

    /**
     * 加载广告
     *
     * @param viewGroup
     *         广告容器
     */
    protected void showAds(ViewGroup viewGroup) {
        showInterstitialAd();
        // 展示横幅广告
        showBannerAd(viewGroup);

    }

    /**
     * 广告关闭回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Matching is by class name, so an instance of any class with that name can take the
        // event.
        if (getClass().getName().equals(pendingAdTarget)) {
            // 广告关闭回调
            pendingAdTarget = null;
            onAdClosed();
        }
    }

    /**
     * 广告弹窗关闭回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        // 广告弹窗关闭回调
        if (interstitialPending) {
            // 关闭了当前弹窗
            interstitialPending = false;
        }
    }

    /**
     * Registration lasts from onCreate to onDestroy, so events also arrive while the Activity is
     * stopped. Without the unregister in onDestroy, the bus would keep the destroyed Activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册订阅者
        EventBus.getDefault().unregister(this);
    }
}
