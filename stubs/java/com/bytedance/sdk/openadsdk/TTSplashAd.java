// Stand-in for the Pangle ad SDK's TTSplashAd (not the real SDK): a placeholder splash view; once
// a listener is set it reports onAdShow, then onAdTimeOver after the load's timeout.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {

    /** Interaction type reported by the stand-in (opens a page; never 4, the download type). */
    private static final int INTERACTION_TYPE = 2;

    private final View splashView;
    private final int timeoutMs;
    private AdInteractionListener listener;

    TTSplashAd(Context context, int timeoutMs) {
        this.timeoutMs = timeoutMs;
        this.splashView = Placeholders.adView(context, 200);
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        Placeholders.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, INTERACTION_TYPE);
            }
        });
        // The real SDK uses the timeout only to bound the load and ends the splash on its own
        // countdown; here onAdSkip is never called.
        Placeholders.mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, Math.max(0, timeoutMs));
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
