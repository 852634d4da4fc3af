// Working replacement for LitePal's LitePalSupport: base class of models; save() inserts or
// updates the model's row, delete() removes it.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

public class LitePalSupport {

    private static final String TAG = "LitePal";

    /** Row id once saved (or loaded by a query), 0 while unsaved. */
    transient long savedId;

    /** Inserts the row (or updates it when this model was already saved); false on a database error. */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensureTable(db);
        ContentValues values = table.toValues(this);
        try {
            if (savedId > 0) {
                if (values.size() == 0) {
                    return true; // nothing but the id to store
                }
                int updated = db.update(ModelTable.quote(table.getTableName()), values,
                        ModelTable.ID_COLUMN + " = ?", new String[]{String.valueOf(savedId)});
                if (updated > 0) {
                    return true;
                }
                // The row is gone (deleted elsewhere): store the model again as a new row.
            }
            long rowId = db.insertOrThrow(ModelTable.quote(table.getTableName()), ModelTable.ID_COLUMN, values);
            table.setRowId(this, rowId);
            return true;
        } catch (SQLException e) {
            Log.w(TAG, "save failed for " + getClass().getName(), e);
            return false;
        }
    }

    /** Deletes this model's row; returns the number of rows removed (0 if it was never saved). */
    public int delete() {
        if (savedId <= 0) {
            return 0;
        }
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensureTable(db);
        int deleted = db.delete(ModelTable.quote(table.getTableName()), ModelTable.ID_COLUMN + " = ?",
                new String[]{String.valueOf(savedId)});
        table.setRowId(this, 0);
        return deleted;
    }
}
