/*
 * Reads screen size in pixels from the display metrics and converts pixels to dp by dividing by
 * density.
 */
package com.game.asdwe.score.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸（像素与 dp）
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    /**
     * Example: 1080 px at density 2.75 gives about 392.7 dp.
     */
    public static float px2dp(Context context, float px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return px / dm.density;
    }
}
