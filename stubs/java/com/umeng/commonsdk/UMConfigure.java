// Stand-in for UMeng's UMConfigure (not the real analytics SDK): sends nothing, only remembers
// what preInit and init were given, in static fields.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile Context context;
    public static volatile String appKey;
    public static volatile String channel;
    public static volatile int deviceType;
    public static volatile String pushSecret;
    public static volatile boolean preInitCalled;
    public static volatile boolean initCalled;

    private UMConfigure() {
    }

    public static void preInit(Context ctx, String key, String chan) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        channel = chan;
        preInitCalled = true;
    }

    public static void init(Context ctx, String key, String chan, int type, String secret) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appKey = key;
        channel = chan;
        deviceType = type;
        pushSecret = secret;
        initCalled = true;
    }
}
