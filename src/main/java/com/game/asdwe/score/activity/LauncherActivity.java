/*
 * Splash screen that decides whether ads run and then moves to MainActivity. init picks one of two
 * remote config requests. Each request writes AdConfig's ad switch, channel and display cycles,
 * retries up to twice on error, and then calls scheduleNext. After one second, scheduleNext calls
 * checkAdAndStart, which either opens the main screen at once or initialises analytics and the ad
 * SDK and shows a splash ad. The ad error, timeout, skip and time-over callbacks and an SDK init
 * failure all end in startMainActivity, which finishes this activity.
 */
package com.game.asdwe.score.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.game.asdwe.score.MainActivity;
import com.game.asdwe.score.R;
import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.ads.AdSdkManager;
import com.game.asdwe.score.ads.ScreenUtil;
import com.game.asdwe.score.base.AppContext;
import com.game.asdwe.score.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DefaultObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

/**
 * 启动页
 */
public class LauncherActivity extends AppContext {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Holds the ad loader created by the last loadSplashAd call.
     */
    private TTAdNative adNative;
    /**
     * Starts at 1 and is shared by both config requests. Errors while it is 1 or 2 raise it and
     * retry; the next error finds 3 > 2 and continues without retrying. So at most three attempts
     * are made.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd asks for four fifths of the screen height instead of the full
     * height.
     */
    private boolean shrinkAdSize = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // 防止从桌面图标重复启动Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The ad display counters start again from zero on every launch through this screen.
        AdConfig.fullScreenCounter = 0;
        AdConfig.interstitialCounter = 0;

        // loadChannelConfig is the only path that writes the ad unit ids, which it reads from the
        // config keyed by the package string. loadAdConfig is keyed by the current app id and
        // changes only the switch, channel and cycles.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getFullScreenVideoId())) {
            // 直接加载渠道配置
            loadChannelConfig();
        } else {
            // 先加载广告配置
            loadAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations apply to every finish, including the early exit for a duplicate launch,
        // so this screen leaves without a visible transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 启动首页
     */
    private void startMainActivity() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        startActivity(intent);
        // Finishing after the start keeps the splash out of the back stack, so pressing back on
        // the main screen does not return here.
        finish();
    }

    /**
     * 加载广告配置
     */
    private void loadAdConfig() {
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", AdConfig.getAppId());
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                    Map<String, String> data = response.getObj();
                    if (data != null) {
                        String status = data.get("status");
                        // 1.状态为"0"且当前渠道的值为"1.2"时关闭广告
                        if ("0".equals(status) && "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)))) {
                            AdConfig.adDisabled = true;
                        } else {
                            // 2. 华为、vivo 渠道由 closeAd 决定
                            String curChannel = getString(R.string.channel);
                            // For either of the two named channels, when closeAd is set (not -1),
                            // closeAd decides: 1 disables ads. Otherwise ads are off when this
                            // channel's map entry equals "1.2", ignoring case. Example: status
                            // "1", closeAd -1 and entry "1.2" give disabled.
                            AdConfig.adDisabled = response.getCloseAd() != -1 && ("huawei".equals(curChannel) || "vivo".equals(curChannel)) ? response.getCloseAd() == 1 : "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)));
                        }

                        // The response's vacation value chooses the cycle preset below; a status
                        // of "0" overrides it to 0.
                        AdConfig.adChannel = response.getVacation();

                        if ("0".equals(status)) {
                            // 状态为"0"时使用默认周期
                            AdConfig.adChannel = 0;
                            AdConfig.maxFullScreenCycle = 10;
                            AdConfig.interstitialCycle = 8;
                        } else {
                            // Presets by channel value: 0 gives 10 and 8, 1 gives 3 and 3, and 2
                            // gives 1 and 1. Any other value keeps the cycles AdConfig already
                            // holds.
                            switch (AdConfig.adChannel) {
                                case 0:
                                    AdConfig.maxFullScreenCycle = 10;
                                    AdConfig.interstitialCycle = 8;
                                    break;
                                case 1:
                                    AdConfig.maxFullScreenCycle = 3;
                                    AdConfig.interstitialCycle = 3;
                                    break;
                                case 2:
                                    AdConfig.maxFullScreenCycle = 1;
                                    AdConfig.interstitialCycle = 1;
                                    break;
                            }
                        }

                        // A non-empty numeric entry under this key overrides the preset
                        // full-screen cycle; for example, "5" sets it to 5. A non-numeric entry is
                        // logged and the preset stays.
                        String fullScreenCycle = data.get("meizu");
                        if (!TextUtils.isEmpty(fullScreenCycle)) {
                            try {
                                AdConfig.maxFullScreenCycle = Integer.parseInt(fullScreenCycle);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // The interstitial cycle is overridden in the same way from its own key.
                        String interstitialCycle = data.get("baidu");
                        if (!TextUtils.isEmpty(interstitialCycle)) {
                            try {
                                AdConfig.interstitialCycle = Integer.parseInt(interstitialCycle);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adDisabled = (response.getCloseAd() == 1);
                    }
                } else {
                    // With a code other than 200, or with a null data map, only closeAd decides:
                    // ads are off exactly when it is 1.
                    AdConfig.adDisabled = (response.getCloseAd() == 1);
                }

                // Reached on every successful response, whatever it contains, so startup always
                // continues after onNext.
                scheduleNext();
            }

            @Override
            public void onError(Throwable e) {
                // Once the retry limit is reached, startup still continues with whatever AdConfig
                // values are already set.
                if (retryCount > 2) {
                    scheduleNext();
                } else {
                    retryCount++;
                    loadAdConfig();
                }
            }
        });
    }

    /**
     * Full Umeng initialisation after the preInit in App. It is called only on the ad-enabled
     * path, so analytics stay at pre-init when ads are off.
     */
    private void initUmengAnalytics() {
        //普通统计SDK
        UMConfigure.init(this, AdConfig.appId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        //页面统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 广告开关检查，是否需要进入首页
     */
    private void checkAdAndStart() {
        // Read after the config request, so it reflects the remote switch or an empty video id.
        if (AdConfig.adDisabled) {
            startMainActivity();
        } else {
            initUmengAnalytics();
            Log.i("广告TAG", "开始初始化");
            // An SDK already initialised in this process is reused. Otherwise the SDK is
            // initialised, and the splash ad loads only on success.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                AdSdkManager.initAds(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failure turns ads off for the rest of the process, so MainActivity
                        // also skips its banner and video ads.
                        AdConfig.adDisabled = true;
                        startMainActivity();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        }
    }

    /**
     * 开屏广告
     */
    private void loadSplashAd() {
        float expressViewWidth = ScreenUtil.getScreenWidthDp(this);
        int imgAcceptedWidth = ScreenUtil.getScreenWidth(this);
        int imgAcceptedHeight = ScreenUtil.getScreenHeight(this);
        // The template size uses the screen width in dp and the pixel height converted to dp. The
        // image size uses pixel width and height.
        float expressViewHeight = ScreenUtil.px2dp(this, imgAcceptedHeight);
        if (shrinkAdSize) {
            // Keeps four fifths of both heights; for example, 800 dp becomes 640 dp and 2400 px
            // becomes 1920 px.
            expressViewHeight = expressViewHeight * 4f / 5f;
            imgAcceptedHeight = (int) (imgAcceptedHeight * 4 / 5f);
        }

        //创建TTAdNative对象
        adNative = AdSdkManager.getAdManager().createAdNative(this);
        // The download type is 1 only when adChannel is 0, and 0 for every other channel value.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(AdConfig.getFullScreenVideoId())
                //模板广告尺寸（宽，高）
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                //图片尺寸
                .setImageAcceptedSize(imgAcceptedWidth, imgAcceptedHeight)
                //下载类型
                .setDownloadType(AdConfig.adChannel == 0 ? 1 : 0)
                .build();

        //展示开屏广告，超时时间3000ms
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                startMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView  这里是一个View 我们可以加到布局内部
                View view = ad.getSplashView();
                //把SplashView 添加到 ViewGroup中
                if (view != null && !isFinishing() && mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // 广告关闭时禁用广告的点击
                    if (AdConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    startMainActivity();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        startMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        startMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {

                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean activeReported = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!activeReported) {
                                activeReported = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

            @Override
            public void onTimeout() {
                startMainActivity();
            }
        }, 3000);
    }

    /**
     * 加载渠道配置，以包名为 key
     */
    private void loadChannelConfig() {
        // Keyed by the fixed package string rather than AdConfig's app id. This is the only
        // request that writes the ad unit ids.
        RxHttpNoBodyParam request = RxHttp.get("api/queryConfigByKey");
        request.add("key", "com.game.asdwe.score");
        request.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel response) {
                if (response.getCode() == 200) {
                    Map<String, String> data = response.getObj();
                    if (data != null) {
                        // Each id is read from a fixed map key; a missing key passes null to its
                        // setter.
                        AdConfig.setAppId(data.get("appName"));
                        AdConfig.setSplashId(data.get("huawei"));
                        AdConfig.setFullScreenVideoId(data.get("vivo"));
                        AdConfig.setInterstitialId(data.get("xiaomi"));
                        AdConfig.setBannerId(data.get("oppo"));
                        AdConfig.setPlaceholderId(data.get("three"));

                        // 华为、vivo 渠道由 closeAd 决定
                        String curChannel = getString(R.string.channel);
                        // Unlike loadAdConfig, there is no status-"0" branch first. So for the two
                        // named channels with closeAd set, closeAd alone decides, even when their
                        // entry is "1.2".
                        AdConfig.adDisabled = response.getCloseAd() != -1 && ("huawei".equals(curChannel) || "vivo".equals(curChannel)) ? response.getCloseAd() == 1 : "1.2".equalsIgnoreCase(data.get(getString(R.string.channel)));

                        AdConfig.adChannel = response.getVacation();

                        if ("0".equals(data.get("status"))) {
                            // 状态为"0"时使用默认周期
                            AdConfig.adChannel = 0;
                            AdConfig.maxFullScreenCycle = 10;
                            AdConfig.interstitialCycle = 8;
                        } else {
                            // Same presets as loadAdConfig, except that channel 1 uses a
                            // full-screen cycle of 4 instead of 3.
                            switch (AdConfig.adChannel) {
                                case 0:
                                    AdConfig.maxFullScreenCycle = 10;
                                    AdConfig.interstitialCycle = 8;
                                    break;
                                case 1:
                                    AdConfig.maxFullScreenCycle = 4;
                                    AdConfig.interstitialCycle = 3;
                                    break;
                                case 2:
                                    AdConfig.maxFullScreenCycle = 1;
                                    AdConfig.interstitialCycle = 1;
                                    break;
                            }
                        }

                        String fullScreenCycle = data.get("meizu");
                        if (!TextUtils.isEmpty(fullScreenCycle)) {
                            try {
                                AdConfig.maxFullScreenCycle = Integer.parseInt(fullScreenCycle);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        String interstitialCycle = data.get("baidu");
                        if (!TextUtils.isEmpty(interstitialCycle)) {
                            try {
                                AdConfig.interstitialCycle = Integer.parseInt(interstitialCycle);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AdConfig.adDisabled = (response.getCloseAd() == 1);
                    }
                } else {
                    AdConfig.adDisabled = (response.getCloseAd() == 1);
                }

                // Every successful response continues startup here, as in loadAdConfig.
                scheduleNext();
            }

            @Override
            public void onError(Throwable e) {
                // Shares retryCount with loadAdConfig. Only one of the two runs per launch, so the
                // same three-attempt limit applies.
                if (retryCount > 2) {
                    scheduleNext();
                } else {
                    retryCount++;
                    loadChannelConfig();
                }
            }
        });
    }

    private void scheduleNext() {
        // An empty full-screen video id forces ads off whatever the config said, because that id
        // is the code id of the splash request.
        if (TextUtils.isEmpty(AdConfig.getFullScreenVideoId())) {
            AdConfig.adDisabled = true;
        }

        // 延时后检查广告并跳转
        new Handler().postDelayed(() -> {
            if (!isFinishing() && !isDestroyed()) {
                checkAdAndStart();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removing the splash view releases the ad view before the activity is destroyed. The null
        // check allows for the field not being set.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
