// Stand-in for the Pangle ad SDK's TTAdNative ad loader (not the real SDK): every load answers on
// the main looper with placeholder ads, or onError when the AdSlot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Unlike the real SDK, no load here ever ends in onTimeout; timeoutMs only sets how long the
     * splash stays before onAdTimeOver.
     */
    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener, final int timeoutMs) {
        answer(adSlot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context, timeoutMs)));
    }

    public void loadBannerExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        answer(adSlot, listener, () -> {
            int count = Math.max(1, adSlot.getAdCount());
            List<TTNativeExpressAd> ads = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, adSlot.expressWidth, adSlot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        answer(adSlot, listener, () -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    // Every load answers on the main looper: onError without a code id, else the placeholder ad.
    private static void answer(AdSlot adSlot, ErrorListener listener, Runnable load) {
        Placeholders.mainHandler().post(() -> {
            if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
                listener.onError(Placeholders.ERROR_NO_CODE_ID, "stand-in TTAdNative: code id is empty");
            } else {
                load.run();
            }
        });
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
