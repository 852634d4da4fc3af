/*
 * Payload-free EventBus event that marks the end of an interstitial ad flow.
 */
package com.game.asdwe.score.ads;

/**
 * 广告弹窗关闭回调
 */
public class AdDialogCloseEvent {

    public AdDialogCloseEvent() {
    }

}
