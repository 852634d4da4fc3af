// Working replacement for LitePal's entry point (not the real library): keeps the application
// context, opens one SQLite database ("litepal.db") on first use and starts where(...) queries.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LitePal {

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    /** Keeps the application context; a database opened for an earlier one is closed. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        appContext = context.getApplicationContext();
    }

    /** conditions[0] is the WHERE fragment (e.g. "type=?"), the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (helper == null) {
            // The name and version are fixed and onUpgrade is empty, unlike LitePal, which reads
            // both from litepal.xml and upgrades the schema when the version rises.
            helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
