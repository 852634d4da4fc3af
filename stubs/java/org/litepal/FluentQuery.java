// Working replacement for LitePal's FluentQuery: SELECT * FROM <model table> [WHERE ...]
// [ORDER BY ...] with bind values, rows mapped back to new model instances.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;
    private String orderBy;

    FluentQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            where = null;
            args = new String[0];
        } else {
            where = conditions[0];
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
    }

    /** ORDER BY fragment, kept as given (e.g. "id desc"). */
    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        SQLiteDatabase db = LitePal.getDatabase();
        table.ensureTable(db);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ModelTable.quote(table.getTableName()));
        if (where != null && !where.trim().isEmpty()) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null && !orderBy.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        // Values are bound here rather than through rawQuery's String[] so a null value binds as
        // SQL NULL instead of throwing.
        SQLiteDatabase.CursorFactory binder = (database, driver, editTable, query) -> {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else {
                    query.bindString(i + 1, args[i]);
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        };
        try (Cursor cursor = db.rawQueryWithFactory(binder, sql.toString(), null, null)) {
            return table.readAll(cursor, modelClass);
        }
    }
}
