/*
 * Singleton that loads and shows banner, interstitial and full-screen video ads through the SDK's
 * TTAdNative loader. It reads slot IDs, switches and frequency counters from AdConfig's static
 * fields. The shown callers call setActivity before each request, because the dialogs and the ad
 * display use the stored Activity. Full-screen requests go through tryShowFullScreenVideo or
 * tryShowFullScreenVideoWithDialog, which show a cached ad, load and show one, or skip the turn.
 * Skips, failures of loads meant for display, and closes all post AdCloseEvent, and after a close
 * another ad is preloaded into the cache. Interstitial requests post AdDialogCloseEvent whether
 * the ad was disabled, skipped, failed or closed.
 */
package com.game.asdwe.score.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.asdwe.score.App;
import com.game.asdwe.score.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {

    private static final String TAG_AD = "广告TAG";

    // AdManager 实例
    private static AdManager instance;
    // Activity 实例对象
    private Activity activity;
    // 广告加载实例对象
    private TTAdNative adNative;
    // 缓存全屏广告
    private TTFullScreenVideoAd cachedFullScreenAd;

    /**
     * 单例模式获取单例对象
     */
    public static AdManager getInstance() {
        // The instance is created on first use. The constructor calls AdSdkManager.getAdManager,
        // which throws a RuntimeException unless AdSdkManager.initAds has already run.
        if (instance == null)
            instance = new AdManager();

        // Rebuilds the loader whenever the field is null, so every returned instance has a
        // TTAdNative.
        if (instance.adNative == null)
            instance.adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());

        return instance;
    }

    /**
     * 私有化构造函数，阻止外部实例化
     */
    private AdManager() {
        // 初始化广告加载实例对象
        adNative = AdSdkManager.getAdManager().createAdNative(App.getContext());
    }

    /**
     * 设置 Activity 并返回当前实例
     */
    public AdManager setActivity(Activity activity) {
        // The stored Activity stays in use for every later request until the next setActivity call
        // replaces it.
        this.activity = activity;
        return this;
    }

    /* 横幅广告加载及显示
     * 广告加载完毕后添加至传入的 viewGroup 中
     * */
    public void showBannerAd(final ViewGroup viewGroup) {
        // Banner requests stop here with no event posted, unlike the interstitial and full-screen
        // paths. Ads need both adEnabled true and adDisabled false.
        if (!AdConfig.adEnabled || AdConfig.adDisabled) {
            return;
        }

        // 创建广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerId())
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.adChannel != 0 ? 0 : 1)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90.0f)
                .build();
        // 加载横幅广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed banner load is only logged, and the container keeps whatever it already
            // holds.
            @Override
            public void onError(int code, String message) {
                Log.d(TAG_AD, "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The slot asks for three ads but only the first entry is rendered; a null list or
                // a null first entry ends the request.
                if (ads == null || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // 设置轮播间隔时间
                ad.setSlideIntervalTime(15 * 1000);
                // 设置广告交互监听
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Replacing the container's children instead of appending means a repeated
                        // banner load still leaves a single banner.
                        if (viewGroup != null) {
                            viewGroup.removeAllViews();
                            viewGroup.addView(view);
                        }
                    }
                });

                // 设置自定义的弹窗样式
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when the SDK supplies at least one
                // filter word; otherwise no custom dialog is set.
                if (dislikeInfo != null) {
                    List<FilterWord> filterWords = dislikeInfo.getFilterWords();
                    if (filterWords != null && !filterWords.isEmpty()) {
                        // The dialog is built on the Activity stored by setActivity, so that must
                        // be set before showBannerAd runs.
                        final FilterDislikeDialog dislikeDialog = new FilterDislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setFilterListener(new FilterDislikeDialog.FilterSelectListener() {
                            @Override
                            public void onFilterSelected(FilterWord filterWord) {
                                // Any filter choice hides the banner by emptying the container,
                                // and the chosen word itself is not used.
                                viewGroup.removeAllViews();
                            }
                        });
                        dislikeDialog.setPersonalizationCallback(new FilterDislikeDialog.PersonalizationCallback() {
                        });
                        ad.setDislikeDialog(dislikeDialog);
                    }
                }
                // Rendering is started only after the interaction listener and the dislike dialog
                // are attached, so onRenderSuccess reaches the listener set above.
                ad.render();
            }
        });
    }

    /*加载全屏视频*/
    public void loadFullScreenVideoAd(final boolean showAfterLoad) {
        // 创建广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenVideoId())
                .setDownloadType(AdConfig.adChannel == 0 ? 1 : 0)
                .build();
        // 加载全屏广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Only the load result drives this flow; both cache callbacks are left empty.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onError(int code, String message) {
                Log.i(TAG_AD, "全屏视频广告，" + code + " : " + message);
                // When a screen is waiting for this ad, a failure still posts AdCloseEvent so that
                // screen can continue. A failed background preload is only logged and leaves the
                // cache unchanged.
                if (showAfterLoad) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // A preload only stores the ad. Its listener is attached later, when
                // showCachedFullScreenVideo shows it.
                if (!showAfterLoad) {
                    cachedFullScreenAd = ad;
                } else {
                    // 设置全屏广告交互监听器
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d(TAG_AD, "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d(TAG_AD, "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG_AD, "Callback --> FullVideoAd close");
                            // The close event is posted first so the waiting screen continues at
                            // once; the preload that follows refills cachedFullScreenAd for the
                            // next request.
                            postAdCloseEvent();
                            loadFullScreenVideoAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG_AD, "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d(TAG_AD, "Callback --> FullVideoAd skipped");
                        }
                    });
                    // The activity field is read when this callback runs, so it may hold an
                    // Activity set after the load began.
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /*加载插屏广告*/
    public void loadInterstitialAd() {
        // When ads are off, AdDialogCloseEvent is still posted, so subscribers clear
        // interstitialPending.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdDialogCloseEvent();
            return;
        }

        // Frequency gate: the first call after a reset loads an ad and the next interstitialCycle
        // calls are skipped. With interstitialCycle 6, call 1 moves the counter 0→1 and loads.
        // Calls 2 to 6 move it to 2…6, and call 7 moves it to 7, which resets it to 0. Calls 1, 8,
        // 15 and so on load an ad.
        if (AdConfig.interstitialCounter == 0) {
            // The turn is counted before loading, so a failed load still uses it up.
            AdConfig.interstitialCounter++;
        } else {
            AdConfig.interstitialCounter++;
            if (AdConfig.interstitialCounter == AdConfig.interstitialCycle + 1) {
                AdConfig.interstitialCounter = 0;
            }
            // 发送广告弹窗关闭通知
            postAdDialogCloseEvent();
            // A skipped turn posts the same AdDialogCloseEvent as a closed ad, so subscribers
            // cannot tell the two apart.
            return;
        }
        // 创建广告请求参数 AdSlot
        AdSlot adSlot =
                new AdSlot.Builder()
                        .setCodeId(AdConfig.getInterstitialId())
                        .setDownloadType(AdConfig.adChannel == 0 ? 1 : 0)
                        .setExpressViewAcceptedSize(500, 500)
                        .setSupportDeepLink(true)
                        .setOrientation(1)
                        .build();
        // 加载全屏广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onError(int code, String message) {
                // A failure posts AdDialogCloseEvent too, so interstitialPending gets cleared.
                Log.i(TAG_AD, "插屏广告，" + code + " : " + message);
                postAdDialogCloseEvent();
            }

            // The interstitial slot is loaded through the full-screen video API and shown at once,
            // never cached. Its close posts AdDialogCloseEvent.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Only onAdClose posts an event here; the show, click, completion and skip
                // callbacks are left empty.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // 发送广告弹窗关闭通知
                        postAdDialogCloseEvent();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // 显示广告
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    /*尝试显示已缓存的全屏广告*/
    public void tryShowFullScreenVideo() {
        // When ads are off, AdCloseEvent is posted at once, so the waiting screen's onAdClosed
        // still runs.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdCloseEvent();
            return;
        }

        // This is the same gate as for interstitials, driven by maxFullScreenCycle. With 8, calls
        // 1, 10, 19 and so on show an ad. The eight calls between them move the counter 2…8 and
        // then 9→0, and each posts AdCloseEvent straight away.
        if (AdConfig.fullScreenCounter == 0) {
            AdConfig.fullScreenCounter++;
            // Returns without posting. The close event comes later from the ad's onAdClose, or
            // from a failed load in loadFullScreenVideoAd(true).
            showCachedFullScreenVideo();
            return;
        } else {
            AdConfig.fullScreenCounter++;
            if (AdConfig.fullScreenCounter == AdConfig.maxFullScreenCycle + 1) {
                AdConfig.fullScreenCounter = 0;
            }
        }
        // 发送广告关闭通知
        postAdCloseEvent();
    }

    /*尝试显示全屏广告，显示前提示*/
    public void tryShowFullScreenVideoWithDialog() {
        // This method shares fullScreenCounter with tryShowFullScreenVideo, so both entry points
        // advance the same cycle.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adDisabled) {
            postAdCloseEvent();
            return;
        }

        // On a showing turn the user is asked first. The counter advances only on the positive
        // button, so Cancel leaves it at 0 and the next call prompts again.
        if (AdConfig.fullScreenCounter == 0) {
            // AlertDialog.Builder needs the Activity set by setActivity. setCancelable(false)
            // leaves the two buttons as the only way out.
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AdConfig.fullScreenCounter++;
                            showCachedFullScreenVideo();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only closes the dialog; this path posts no AdCloseEvent.
                            dialog.cancel();
                        }
                    })
                    .create()
                    .show();
            return;
        } else {
            AdConfig.fullScreenCounter++;
            if (AdConfig.fullScreenCounter == AdConfig.maxFullScreenCycle + 1) {
                AdConfig.fullScreenCounter = 0;
            }
        }
        // 发送广告关闭通知
        postAdCloseEvent();
    }

    /*展示全屏广告*/
    private void showCachedFullScreenVideo() {
        // With nothing cached, it falls back to loading with showAfterLoad true, which shows the
        // ad as soon as it arrives.
        if (cachedFullScreenAd == null) {
            loadFullScreenVideoAd(true);
        } else {
            // The listener is attached at show time, because the preload in loadFullScreenVideoAd
            // stores the ad without one.
            cachedFullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d(TAG_AD, "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d(TAG_AD, "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG_AD, "Callback --> FullVideoAd close");
                    // The cache is cleared on close, not on show, so the field still holds the ad
                    // while it is on screen. The preload below then fills it again.
                    cachedFullScreenAd = null;
                    // 发送广告关闭通知
                    postAdCloseEvent();
                    // 缓存新的全屏广告
                    loadFullScreenVideoAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d(TAG_AD, "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d(TAG_AD, "Callback --> FullVideoAd skipped");
                }
            });
            cachedFullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /*发送广告关闭通知*/
    private void postAdCloseEvent() {
        // Both events go to EventBus's default bus, where BaseAdActivity and BaseAdFragment
        // register. Their MAIN-mode subscribers receive the events on the main thread.
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /*发送广告弹窗关闭通知*/
    private void postAdDialogCloseEvent() {
        // Consumed by the adDialogClose subscribers, which clear their interstitialPending flag.
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }
}
