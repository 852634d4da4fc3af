/*
 * Base Fragment that runs the full-screen ad flow and calls onAdClosed when it ends. showAd
 * records this fragment's class name in BaseAdActivity.pendingAdTarget, then asks AdManager for a
 * full-screen video. Channel 0 shows a prompt dialog first; other channels do not. The
 * AdCloseEvent that AdManager posts on a skip, failure or close is matched against that name. The
 * fragment listens on EventBus between onCreate and onDestroy.
 */
package com.game.asdwe.score.ads;

import android.os.Bundle;

import com.game.asdwe.score.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告 Fragment
 *
 */
public abstract class BaseAdFragment extends BaseFragment {
    /**
     * 是否已请求插屏广告
     */
    private boolean interstitialPending = false;

    /**
     * 广告关闭后执行的操作，由子类重写
     */
    protected void onAdClosed() {
    }

    /**
     * 加载全屏广告
     */
    protected void showAd() {
        showInterstitialAd();
    }


    protected void showInterstitialAd() {
        // 广告已关闭时直接回调
        if (AdConfig.adDisabled) {
            onAdClosed();
            return;
        }
        // 存放待显示广告的 Fragment
        BaseAdActivity.pendingAdTarget = getClass().getName();
        // The target is set above, before either request, because a skipped turn posts
        // AdCloseEvent inside the call. EventBus delivers a main-thread post to MAIN subscribers
        // immediately, so the name must already be in place.
        if (AdConfig.adChannel != 0) {
            // 初始化广告助手类
            AdManager adManager = AdManager.getInstance();
            // 设置助手类中的 Activity
            adManager.setActivity(getActivity());
            // 加载全屏视频广告
            adManager.tryShowFullScreenVideo();
        } else {
            // 初始化广告助手类
            AdManager adManager = AdManager.getInstance();
            // 设置助手类中的 Activity
            adManager.setActivity(getActivity());
            // 提示后加载全屏视频广告
            adManager.tryShowFullScreenVideoWithDialog();
        }
    }

    /**
     * 广告关闭回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // The first matching subscriber clears the target, so a second registered instance of the
        // same class sees no match for this event.
        if (getClass().getName().equals(BaseAdActivity.pendingAdTarget)) {
            // 广告关闭回调
            BaseAdActivity.pendingAdTarget = null;
            onAdClosed();
        }
    }

    /**
     * 广告弹窗关闭回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (interstitialPending) {
            // 用户关闭了弹窗
            interstitialPending = false;
        }
    }

    /**
     * Registers in onCreate, before showAd can run, so the close event for a skipped turn is not
     * missed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册订阅者
        EventBus.getDefault().unregister(this);
    }
}
