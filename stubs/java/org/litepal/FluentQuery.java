// Working replacement for LitePal's FluentQuery (not the real library): SELECT * FROM <model table>
// WHERE <fragment> ORDER BY <fragment>, the values bound as parameters, rows mapped back to models.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.util.Arrays;
import java.util.List;

public class FluentQuery {

    private final String where;
    private final String[] args;
    private String orderBy;

    FluentQuery(String[] conditions) {
        where = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        // Creates the table on demand here; LitePal builds its tables from the classes listed in
        // litepal.xml.
        String table = LitePalSupport.createTable(LitePal.getDatabase(), modelClass);
        String sql = "SELECT * FROM " + table + " WHERE " + where + (orderBy == null ? "" : " ORDER BY " + orderBy);
        try (Cursor cursor = LitePal.getDatabase().rawQuery(sql, args)) {
            return LitePalSupport.readAll(cursor, modelClass);
        }
    }
}
