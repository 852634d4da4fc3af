/*
 * Loads MediaStore images, videos or audio as MediaModel lists. Each public method picks a
 * collection URI; load then runs query on an IO thread and delivers the list to the callback on
 * the main thread. query returns an empty list when the resolver gives no cursor. On any error the
 * stack trace is printed and the callback is never called.
 */
package com.game.asdwe.score.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.game.asdwe.score.entity.MediaModel;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 查询 MediaStore 中的图片、视频、音频：在子线程查询，在主线程回调
 */
public class MediaLoader {

    public interface MediaLoadCallback {
        void onLoaded(ArrayList<MediaModel> medias);
    }

    public static void loadImages(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadVideos(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadAudios(Context context, MediaLoadCallback callback) {
        load(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback);
    }

    private static void load(Context context, Uri uri, MediaLoadCallback callback) {
        // The application context is captured so the background query does not hold the calling
        // activity.
        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> query(appContext, uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onLoaded, Throwable::printStackTrace);
    }

    private static ArrayList<MediaModel> query(Context context, Uri uri) {
        ArrayList<MediaModel> medias = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME};
        // Rows come newest first by DATE_ADDED; try-with-resources closes the cursor even if
        // reading throws.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 0 is _ID and column 1 is DISPLAY_NAME, in projection order; for example,
                // id 42 gives the collection URI with /42 appended.
                long id = cursor.getLong(0);
                medias.add(new MediaModel(ContentUris.withAppendedId(uri, id).toString(), cursor.getString(1)));
            }
        }
        return medias;
    }
}
