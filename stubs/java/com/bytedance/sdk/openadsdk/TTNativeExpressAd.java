// Stand-in for the Pangle ad SDK's TTNativeExpressAd banner (not the real SDK): render() posts
// onRenderSuccess with a placeholder view; tapping that view shows the dislike dialog, if set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {

    private static final int INTERACTION_TYPE = 2;

    private final View adView;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        this.adView = Placeholders.adView(context, 50);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, INTERACTION_TYPE);
                }
                // The real ad opens the dislike dialog from its close control; here any tap
                // reports a click and also opens the dialog.
                if (dislikeDialog != null) {
                    dislikeDialog.show();
                }
            }
        });
    }

    public void setSlideIntervalTime(int intervalMs) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering never fails here and onAdShow is never sent, unlike the real SDK, which sends it
     * on exposure.
     */
    public void render() {
        Placeholders.mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(adView, width, height);
                }
            }
        });
    }

    /** A fresh DislikeInfo with a few fixed dislike words, one of them with second-level options. */
    public DislikeInfo getDislikeInfo() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        FilterWord quality = new FilterWord("内容质量差");
        quality.addOption(new FilterWord("内容低俗"));
        quality.addOption(new FilterWord("夸大宣传"));
        words.add(quality);
        FilterWord seen = new FilterWord("重复看到");
        seen.addOption(new FilterWord("看过了"));
        words.add(seen);
        return new DislikeInfo(words);
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        this.dislikeDialog = dialog;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
