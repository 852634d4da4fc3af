/*
 * Application subclass that keeps a static reference to itself, turns on multidex before anything
 * else loads, and in onCreate sets up the permission helper, swipe-back manager, app initializer,
 * LitePal database and Umeng pre-initialisation. getContext returns null until onCreate has run.
 * getPicturePath builds a folder path under the public Pictures directory, named after the app.
 */
package com.game.asdwe.score;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.game.asdwe.score.ads.AdConfig;
import com.game.asdwe.score.util.LogUtil;
import com.game.asdwe.score.util.AppInitializer;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import lib.permission.core.PermissionHelper;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    public static App getContext() {
        return instance;
    }

    //获取照片路径
    public String getPicturePath() {
        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(LogUtil.format(savePath));
        return savePath;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that secondary dex files are available before onCreate or
        // any other component code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PermissionHelper.setCheckMode(true);
        QMUISwipeBackActivityManager.init(this);
        AppInitializer.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AdConfig.appId, getString(R.string.channel));
    }
}
