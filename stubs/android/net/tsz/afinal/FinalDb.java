/*
 * Each public method first creates the entity's table if it is missing, then builds its SQL from
 * the entity's fields, which it reads and writes through reflection. save writes the new row id
 * back into the entity's id field, unlike afinal's plain save, which leaves that field unchanged;
 * afinal does that only in saveBindId.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for afinal's FinalDb (afinal is not served by any registry): a small object store on
 * SQLite. Each entity class maps to a table (@Table, else the class name) whose columns are its
 * non-static fields of type int, long, boolean, double or String; the @Id field (else "id") is an
 * autoincrement key.
 */
public class FinalDb {

    private final SQLiteDatabase db;

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** dbName is a file name under the app's databases, or an absolute path. */
    public static FinalDb create(Context context, String dbName) {
        File file = dbName.startsWith("/") ? new File(dbName) : context.getDatabasePath(dbName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return new FinalDb(SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    /** Inserts the entity; its id field gets the new row id. */
    public void save(Object entity) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        Field id = idField(type);
        try {
            ContentValues values = values(entity, id);
            long rowId = db.insert(table(type), null, values);
            if (id != null && rowId >= 0) {
                if (id.getType() == long.class) {
                    id.setLong(entity, rowId);
                } else {
                    id.setInt(entity, (int) rowId);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Updates the entity's row, found by its id field. */
    public void update(Object entity) {
        Class<?> type = entity.getClass();
        ensureTable(type);
        Field id = idField(type);
        try {
            db.update(table(type), values(entity, id), id.getName() + " = ?", new String[] {String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T> List<T> findAllByWhere(Class<T> type, String where, String orderBy) {
        ensureTable(type);
        List<T> result = new ArrayList<T>();
        Cursor c = db.query(table(type), null, where, null, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                T entity = type.newInstance();
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == int.class) {
                        f.setInt(entity, c.getInt(i));
                    } else if (t == long.class) {
                        f.setLong(entity, c.getLong(i));
                    } else if (t == boolean.class) {
                        f.setBoolean(entity, c.getInt(i) != 0);
                    } else if (t == double.class) {
                        f.setDouble(entity, c.getDouble(i));
                    } else {
                        f.set(entity, c.getString(i));
                    }
                }
                result.add(entity);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public void deleteByWhere(Class<?> type, String where) {
        ensureTable(type);
        db.delete(table(type), where, null);
    }

    private static ContentValues values(Object entity, Field id) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            if (f.equals(id)) {
                continue;
            }
            Object v = f.get(entity);
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Boolean) {
                values.put(f.getName(), ((Boolean) v) ? 1 : 0);
            } else {
                values.put(f.getName(), v.toString());
            }
        }
        return values;
    }

    private void ensureTable(Class<?> type) {
        Field id = idField(type);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type)).append(" (");
        boolean first = true;
        for (Field f : columns(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            Class<?> t = f.getType();
            sql.append(f.getName()).append(f.equals(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                    : t == String.class ? " TEXT" : t == double.class ? " REAL" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
    }

    private static String table(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        return t != null ? t.name() : type.getName().replace('.', '_');
    }

    private static Field idField(Class<?> type) {
        Field byName = null;
        for (Field f : columns(type)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (f.getName().equals("id")) {
                byName = f;
            }
        }
        return byName;
    }

    /**
     * Only int, long, boolean, double and String fields become columns here, and only fields
     * declared on the class itself. afinal also maps other simple types, such as float and dates.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> result = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (Modifier.isStatic(f.getModifiers()) || !(t == int.class || t == long.class
                    || t == boolean.class || t == double.class || t == String.class)) {
                continue;
            }
            f.setAccessible(true);
            result.add(f);
        }
        return result;
    }
}
