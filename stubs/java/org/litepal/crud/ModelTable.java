// Part of the working LitePal replacement: how a model class maps to its table (name = simple
// class name in lower case, one column per supported instance field, "id" = row id).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelTable {

    static final String ID_COLUMN = "id";

    private static final Map<Class<?>, ModelTable> TABLES = new ConcurrentHashMap<>();
    // Tables already created/checked in preparedDb; reset when a different database is used.
    private static SQLiteDatabase preparedDb;
    private static final Set<String> preparedTables = new HashSet<>();

    private final String tableName;
    private final List<Field> columns;
    private final Field idField;

    private ModelTable(Class<?> modelClass) {
        tableName = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        List<Field> cols = new ArrayList<>();
        Field id = null;
        for (Class<?> c = modelClass; c != null && c != Object.class && c != LitePalSupport.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                if (ID_COLUMN.equalsIgnoreCase(f.getName())) {
                    Class<?> t = f.getType();
                    if (id == null && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                        f.setAccessible(true);
                        id = f;
                    }
                    continue;
                }
                if (sqlType(f.getType()) != null) {
                    f.setAccessible(true);
                    own.add(f);
                }
            }
            cols.addAll(0, own); // superclass columns first
        }
        columns = Collections.unmodifiableList(cols);
        idField = id;
    }

    public static ModelTable of(Class<?> modelClass) {
        return TABLES.computeIfAbsent(modelClass, ModelTable::new);
    }

    public static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    public String getTableName() {
        return tableName;
    }

    /** Creates the table if missing and adds columns for fields the table does not have yet. */
    public void ensureTable(SQLiteDatabase db) {
        synchronized (ModelTable.class) {
            if (preparedDb != db) {
                preparedDb = db;
                preparedTables.clear();
            }
            if (preparedTables.contains(tableName)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                    .append(" (").append(ID_COLUMN).append(" integer primary key autoincrement");
            for (Field f : columns) {
                sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            sql.append(')');
            db.execSQL(sql.toString());

            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null)) {
                int nameIndex = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            }
            for (Field f : columns) {
                if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN "
                            + quote(f.getName()) + ' ' + sqlType(f.getType()));
                }
            }
            preparedTables.add(tableName);
        }
    }

    ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns) {
                Object v = f.get(model);
                String name = quote(f.getName());
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Integer) {
                    values.put(name, (Integer) v);
                } else if (v instanceof Long) {
                    values.put(name, (Long) v);
                } else if (v instanceof Boolean) {
                    values.put(name, ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Float) {
                    values.put(name, (Float) v);
                } else if (v instanceof Double) {
                    values.put(name, (Double) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot read fields of " + model.getClass().getName(), e);
        }
        return values;
    }

    /** Records the row id on the model (and in its own "id" field, if it has one); 0 = unsaved. */
    void setRowId(Object model, long rowId) {
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).savedId = rowId;
        }
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class) {
                idField.setInt(model, (int) rowId);
            } else if (t == long.class) {
                idField.setLong(model, rowId);
            } else if (t == Integer.class) {
                idField.set(model, rowId == 0 ? null : Integer.valueOf((int) rowId));
            } else {
                idField.set(model, rowId == 0 ? null : Long.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot set id of " + model.getClass().getName(), e);
        }
    }

    /** Maps every row of the cursor to a new instance made with the no-arg constructor. */
    public <T> List<T> readAll(Cursor cursor, Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        try {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            int idIndex = cursor.getColumnIndex(ID_COLUMN);
            while (cursor.moveToNext()) {
                T model = ctor.newInstance();
                for (Field f : columns) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        readField(cursor, i, f, model);
                    }
                }
                if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                    setRowId(model, cursor.getLong(idIndex));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot build " + modelClass.getName()
                    + " (it needs a no-arg constructor)", e);
        }
        return result;
    }

    private static void readField(Cursor c, int i, Field f, Object model) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(model, null);
            }
            return;
        }
        if (t == String.class) {
            f.set(model, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(model, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(model, c.getLong(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(model, c.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(model, c.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(model, c.getDouble(i));
        }
    }
}
