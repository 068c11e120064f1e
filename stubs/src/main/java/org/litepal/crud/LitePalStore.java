// Part of the replacement for LitePal (not served here): the SQLite storage behind LitePal and
// LitePalSupport. One table per model class, named after the class's simple name, with an
// "id INTEGER PRIMARY KEY AUTOINCREMENT" column plus one column per declared non-static,
// non-transient field of a supported type (String, int/Integer, long/Long, short/Short,
// boolean/Boolean, float/Float, double/Double). Tables are created on first use and missing
// columns are added. A field named "id" (numeric) is treated as the row id, like baseObjId.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps model objects to SQLite tables by reflection, as the storage layer behind the LitePal and
 * LitePalSupport classes. initialize must run first. database() then opens a single helper lazily,
 * and databaseFor creates or widens a class's table once per table name, remembering it in
 * readyTables until a different context is passed to initialize. Each class's stored fields and id
 * field are looked up once and cached. find, delete and count turn a LitePal-style condition array
 * into a selection and its arguments. save writes the fields through ContentValues, and readRow
 * rebuilds objects through a no-argument constructor.
 */
public final class LitePalStore {

    /** The app ships no litepal.xml, so the database gets this fixed name. */
    public static final String DATABASE_NAME = "xnovel.db";

    private static final String ID = "id";

    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> columnCache = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Optional<Field>> idFieldCache = new ConcurrentHashMap<>();

    private LitePalStore() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        Context target = app != null ? app : context;
        if (appContext != target) {
            if (helper != null) {
                helper.close();
            }
            appContext = target;
            helper = null;
            readyTables.clear();
        }
    }

    private static synchronized SQLiteDatabase database() {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        if (helper == null) {
            helper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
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

    /** Opens the database and makes sure the model's table exists with all its columns. */
    private static synchronized SQLiteDatabase databaseFor(Class<?> modelClass) {
        SQLiteDatabase db = database();
        String table = tableName(modelClass);
        if (readyTables.contains(table)) {
            return db;
        }
        List<Field> fields = columns(modelClass);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(table)).append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields) {
            create.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        create.append(')');
        db.execSQL(create.toString());

        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            int nameIndex = c.getColumnIndexOrThrow("name");
            while (c.moveToNext()) {
                existing.add(c.getString(nameIndex).toLowerCase());
            }
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN "
                        + quote(f.getName()) + ' ' + sqlType(f.getType()));
            }
        }
        readyTables.add(table);
        return db;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    // ---- public operations used by LitePal, FluentQuery and LitePalSupport ----

    /**
     * Rows of the model's table matching the LitePal-style conditions (first element the SQL
     * condition with ? placeholders, the rest its arguments), in the given order, up to limit.
     */
    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        SQLiteDatabase db = databaseFor(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = db.query(quote(tableName(modelClass)), null, selection(conditions),
                selectionArgs(conditions), null, null, emptyToNull(orderBy), limit)) {
            while (c.moveToNext()) {
                result.add(readRow(modelClass, c));
            }
        }
        return result;
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = databaseFor(modelClass);
        String where = selection(conditions);
        // A null where clause deletes everything but reports 0 rows; "1" makes SQLite count them.
        return db.delete(quote(tableName(modelClass)), where == null ? "1" : where, selectionArgs(conditions));
    }

    public static int count(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = databaseFor(modelClass);
        return (int) DatabaseUtils.queryNumEntries(db, quote(tableName(modelClass)),
                selection(conditions), selectionArgs(conditions));
    }

    /**
     * Writes the object's fields: an update of row {@code knownId} (or of the id held in an "id"
     * field) when there is one, else an insert. Returns the row id and also stores it in the
     * object's "id" field if it has one.
     */
    public static long save(Object model, long knownId) {
        Class<?> modelClass = model.getClass();
        SQLiteDatabase db = databaseFor(modelClass);
        String table = quote(tableName(modelClass));
        ContentValues values = new ContentValues();
        for (Field f : columns(modelClass)) {
            putValue(values, quote(f.getName()), get(f, model));
        }
        Field idField = idField(modelClass);
        long id = knownId;
        if (id <= 0 && idField != null) {
            Object v = get(idField, model);
            id = v instanceof Number ? ((Number) v).longValue() : 0;
        }
        if (id > 0) {
            int updated = db.update(table, values, ID + " = ?", new String[]{String.valueOf(id)});
            if (updated == 0) {
                values.put(quote(ID), id);
                db.insertOrThrow(table, null, values);
            }
        } else {
            id = db.insertOrThrow(table, null, values);
        }
        if (idField != null) {
            setId(idField, model, id);
        }
        return id;
    }

    // ---- helpers ----

    private static String selection(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return null;
        }
        return emptyToNull(conditions[0]);
    }

    private static String[] selectionArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String emptyToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    /** Declared fields of supported types, from the model class up to (not including) LitePalSupport. */
    static List<Field> columns(Class<?> modelClass) {
        List<Field> cached = columnCache.get(modelClass);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Class<?> c = modelClass; c != null && c != Object.class && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                // Fields of any other type, such as java.util.Date, are skipped here, so they are
                // never stored or loaded. LitePal, by contrast, maps Date fields to a column.
                if (f.getName().equalsIgnoreCase(ID) || sqlType(f.getType()) == null) {
                    continue;
                }
                if (names.add(f.getName().toLowerCase())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        columnCache.put(modelClass, fields);
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        Optional<Field> cached = idFieldCache.get(modelClass);
        if (cached == null) {
            cached = Optional.empty();
            outer:
            for (Class<?> c = modelClass; c != null && c != Object.class && c != LitePalSupport.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Class<?> t = f.getType();
                    if (!Modifier.isStatic(f.getModifiers()) && f.getName().equalsIgnoreCase(ID)
                            && (t == long.class || t == Long.class || t == int.class || t == Integer.class)) {
                        f.setAccessible(true);
                        cached = Optional.of(f);
                        break outer;
                    }
                }
            }
            idFieldCache.put(modelClass, cached);
        }
        return cached.orElse(null);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Field idField, Object model, long id) {
        Class<?> t = idField.getType();
        set(idField, model, (t == int.class || t == Integer.class) ? (Object) (int) id : (Object) id);
    }

    private static void putValue(ContentValues values, String column, Object v) {
        if (v == null) {
            values.putNull(column);
        } else if (v instanceof String) {
            values.put(column, (String) v);
        } else if (v instanceof Boolean) {
            values.put(column, ((Boolean) v) ? 1 : 0);
        } else if (v instanceof Integer) {
            values.put(column, (Integer) v);
        } else if (v instanceof Long) {
            values.put(column, (Long) v);
        } else if (v instanceof Short) {
            values.put(column, (Short) v);
        } else if (v instanceof Float) {
            values.put(column, (Float) v);
        } else if (v instanceof Double) {
            values.put(column, (Double) v);
        }
    }

    private static <T> T readRow(Class<T> modelClass, Cursor c) {
        T model = newInstance(modelClass);
        for (Field f : columns(modelClass)) {
            int index = c.getColumnIndex(f.getName());
            if (index < 0 || c.isNull(index)) {
                continue;
            }
            Class<?> t = f.getType();
            Object value;
            if (t == String.class) {
                value = c.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = c.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = c.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = c.getShort(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = c.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                value = c.getFloat(index);
            } else {
                value = c.getDouble(index);
            }
            set(f, model, value);
        }
        int idIndex = c.getColumnIndex(ID);
        if (idIndex >= 0 && !c.isNull(idIndex)) {
            long id = c.getLong(idIndex);
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = id;
            }
            Field idField = idField(modelClass);
            if (idField != null) {
                setId(idField, model, id);
            }
        }
        return model;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }
}
