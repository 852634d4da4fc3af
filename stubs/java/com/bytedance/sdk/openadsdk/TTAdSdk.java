// Stand-in for the Pangle ad SDK's TTAdSdk entry point (not the real SDK): init succeeds when the
// config has a non-empty app id; no network is used.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdSdk {

    /** Error code reported to InitCallback.fail when the app id is missing. */
    public static final int INIT_ERROR_NO_APP_ID = 4000;

    private static volatile TTAdConfig config;
    private static volatile boolean initSuccess;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Remembers the config; the callback is posted on the main looper. */
    public static void init(Context context, TTAdConfig adConfig, final InitCallback callback) {
        config = adConfig;
        final boolean ok = adConfig != null && !TextUtils.isEmpty(adConfig.getAppId());
        initSuccess = ok;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(INIT_ERROR_NO_APP_ID, "stand-in TTAdSdk: app id is empty");
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
