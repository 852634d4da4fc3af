// Working replacement for LitePal's LitePalSupport (not the real library): save() inserts the
// model's fields into a table named after its class (created on first use), or updates the row it
// was saved to; delete() removes that row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LitePalSupport {

    // Row id once saved or read, 0 before.
    private transient long baseObjId;

    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = createTable(db, getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v instanceof String) {
                    values.put(f.getName(), (String) v);
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double) {
                    values.put(f.getName(), (Double) v);
                } else if (v != null) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.putNull(f.getName());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        SQLiteDatabase db = LitePal.getDatabase();
        int deleted = db.delete(createTable(db, getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return deleted;
    }

    /** Creates the model's table if it is missing; returns its name (the class name in lower case). */
    public static String createTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id integer primary key autoincrement");
        for (Field f : columns(modelClass)) {
            Class<?> t = f.getType();
            sql.append(", ").append(f.getName()).append(t == String.class ? " text" : t == double.class ? " real" : " integer");
        }
        db.execSQL(sql.append(")").toString());
        return table;
    }

    /** Maps each row to a new model made with its no-argument constructor. */
    public static <T> List<T> readAll(Cursor cursor, Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : columns(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, cursor.getString(i));
                    } else if (t == int.class) {
                        f.setInt(model, cursor.getInt(i));
                    } else if (t == long.class) {
                        f.setLong(model, cursor.getLong(i));
                    } else if (t == boolean.class) {
                        f.setBoolean(model, cursor.getInt(i) != 0);
                    } else {
                        f.setDouble(model, cursor.getDouble(i));
                    }
                }
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    // The model's own fields of the types kept here: String, int, long, boolean, double.
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Class<?> t = f.getType();
                // Only these five types become columns, and a field named id is skipped and never
                // set. LitePal also maps float, short, char, Date and more, and writes the
                // generated id into an id field.
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.getName().equals("id")
                        && (t == String.class || t == int.class || t == long.class || t == boolean.class || t == double.class)) {
                    f.setAccessible(true);
                    columns.add(f);
                }
            }
        }
        return columns;
    }
}
