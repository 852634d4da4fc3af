package com.game.asdwe.score.ads;

/**
 * All fields are static and live in memory only. Switches and counters are shared by every screen
 * and start over when the process restarts. AdManager shows ads only while adEnabled is true and
 * adDisabled is false; the base screens check only adDisabled. With the defaults, one interstitial
 * is shown per 7 requests and one full-screen video per 9.
 */
public class AdConfig {
    public static String appId = "YOUR_APP_KEY";

    /**
     * 广告 ID
     */
    // 应用 ID
    private static String appIdValue = "YOUR_AD_APP_ID";
    // 开屏 广告 位 ID
    private static String splashId = "YOUR_SPLASH_SLOT_ID";
    // 全屏视频 广告 位 ID
    private static String fullScreenVideoId = "YOUR_FULL_SCREEN_VIDEO_SLOT_ID";
    // 插屏视频 广告 位 ID
    private static String interstitialId = "YOUR_INTERSTITIAL_SLOT_ID";
    // Banner 广告 位 ID
    private static String bannerId = "YOUR_BANNER_SLOT_ID";

    /**
     * 广告开关
     */
    // 是否开启广告
    public static boolean adEnabled = true; // 开启
    // 是否关闭广告
    public static boolean adDisabled = false;

    /**
     * 广告相关配置
     */

    // 广告渠道
    public static int adChannel = 0;

    // FullScreenVideo 显示次数
    public static int fullScreenCounter = 0;
    // FullScreenVideo 频率控制
    public static int maxFullScreenCycle = 8;

    // Intersitial 显示次数
    public static int interstitialCounter = 0;
    // Intersitial 频率控制
    public static int interstitialCycle = 6;


    /**
     * 获取 应用 ID
     */
    public static String getAppId() {
        return appIdValue;
    }

    /**
     * 获取 Banner 广告 位 ID
     */
    public static String getBannerId() {
        return bannerId;
    }

    /**
     * 获取 开屏广告 位 ID
     */
    public static String getSplashId() {
        return splashId;
    }

    /**
     * 获取 全屏视频广告 位 ID
     */
    public static String getFullScreenVideoId() {
        return fullScreenVideoId;
    }

    /**
     * 获取 插屏广告 位 ID
     */
    public static String getInterstitialId() {
        return interstitialId;
    }

    /*应用 ID*/
    public static void setAppId(String appId) {
        appIdValue = appId;
    }

    /*Banner 广告 位 ID*/
    public static void setBannerId(String bannerId) {
        AdConfig.bannerId = bannerId;
    }

    /*忽略传入的广告 位 ID*/
    public static void setPlaceholderId(String placeholderId) {
    }

    /*Interstitial 广告 位 ID*/
    public static void setInterstitialId(String interstitialId) {
        AdConfig.interstitialId = interstitialId;
    }

    /*Splash 广告 位 ID*/
    public static void setSplashId(String splashId) {
        AdConfig.splashId = splashId;
    }

    /*FullScreenVideo 广告 位 ID*/
    public static void setFullScreenVideoId(String fullScreenVideoId) {
        AdConfig.fullScreenVideoId = fullScreenVideoId;
    }
}
