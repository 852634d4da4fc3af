/*
 * Initialises the ad SDK at most once and hands out its TTAdManager. initAds must run before
 * getAdManager, which throws otherwise, and AdManager's constructor depends on this. The app ID is
 * read from AdConfig when init runs, so AdConfig.setAppId only takes effect if called before
 * initAds.
 */
package com.game.asdwe.score.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.game.asdwe.score.App;

public class AdSdkManager {

    //是否初始化
    private static boolean initialized;

    private static TTAdConfig buildAdConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .directDownloadNetworkType(4, 1)
                .useTextureView(true) //使用TextureView控件播放视频
                .allowShowNotify(true) //允许sdk展示通知栏提示
                .debug(false)
                .supportMultiProcess(false)   //不支持多进程
                .needClearTaskReset()
                .build();
    }

    /*初始化广告 SDK*/
    private static void initSdk(TTAdSdk.InitCallback initCallback) {
        if (!initialized) {
            TTAdSdk.init(App.getContext(), buildAdConfig(), initCallback);
            // The flag is set right after TTAdSdk.init is called, without waiting for
            // initCallback. From then on getAdManager stops throwing, and later initAds calls drop
            // their callback.
            initialized = true;
        }
    }

    /*获取 AdManager*/
    public static TTAdManager getAdManager() {
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /*初始化广告*/
    public static void initAds(TTAdSdk.InitCallback initCallback) {
        initSdk(initCallback);
    }

}
