/*
 * Payload-free EventBus event that marks the end of a full-screen ad flow.
 */
package com.game.asdwe.score.ads;

/**
 * 广告关闭回调
 */
public class AdCloseEvent {

    public AdCloseEvent() {
    }

}
