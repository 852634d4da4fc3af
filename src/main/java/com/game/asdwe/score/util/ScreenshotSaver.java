/*
 * Writes a bitmap as a PNG named score_ plus the current epoch milliseconds into the app's picture
 * directory, creating the directory first.
 */
package com.game.asdwe.score.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.game.asdwe.score.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把截图保存为 App.getPicturePath() 下的 PNG 文件
 */
public class ScreenshotSaver {

    public static void save(Context context, Bitmap bitmap) {
        File dir = new File(((App) context.getApplicationContext()).getPicturePath());
        dir.mkdirs();
        File file = new File(dir, "score_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect; write errors are only
            // printed, and the caller gets no result either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
