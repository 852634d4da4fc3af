/*
 * Sets RxHttp's base URL from the config_server string resource; it must run before any request
 * that relies on the base URL.
 */
package com.game.asdwe.score.util;

import android.content.Context;

import com.game.asdwe.score.R;

import rxhttp.wrapper.param.RxHttp;

/**
 * 网络请求初始化：配置服务器的地址来自字符串资源 config_server
 */
public class AppInitializer {

    public static void init(Context context) {
        RxHttp.setBaseUrl(context.getString(R.string.config_server));
    }
}
