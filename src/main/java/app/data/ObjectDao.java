/*
 * Maps annotated entity classes to SQLite rows by reflection. A class's Table annotation names the
 * table, and each Column-annotated field gives a column name and a type code. Each instance
 * operation locks on the DatabaseCallback given at construction and opens a session through
 * DbOpenHelper. It closes that session and clears the shared database field before returning, so
 * no session stays open between calls. Queries and updates touch only rows whose _id is 1.
 * readEntity builds an object from a cursor row, and toContentValues turns a ConfigRecord into
 * column values.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ObjectDao {
    /**
     * Serves as the lock for queryList, insert and update, so every instance built with the same
     * callback is serialized on it.
     */
    public final DatabaseCallback config;
    public DbOpenHelper dbHelper;
    /**
     * Caches one instance per class, filled lazily by getDefaultConfig under the ObjectDao class
     * lock.
     */
    public static final HashMap instances = new HashMap<>();
    /**
     * 当前数据库Session
     */
    public SQLiteDatabase database;

    public ObjectDao(final Context context, DatabaseCallback databaseCallback) {
        // If anything here throws, dbHelper stays null. Later opens then fail inside their own
        // catch blocks, are logged, and leave no session.
        try {
            final Context applicationContext = context.getApplicationContext();
            DatabaseCallback callback = databaseCallback;
            callback.release();
            // The file name is fixed, so every ObjectDao opens the same database file.
            this.dbHelper = new DbOpenHelper(applicationContext, "alsn20170807.db", callback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // config is set whether or not the helper was created.
        config = databaseCallback;
    }

    public static <T> Table getTable(Class<T> entityType) {
        final Table t = entityType.getAnnotation(Table.class);
        final boolean valid = t != null;
        // Returns null for a class without a Table annotation; callers treat that as an empty
        // table name and skip the query or write.
        return !valid ? null : t;
    }

    public final ArrayList queryList(Class entityType) {
        synchronized (config) {
            final ArrayList localArrayList = new ArrayList();
            // An already open session is reused; only when none exists is a readable one
            // requested.
            if (database == null) {
                try {
                    database = dbHelper.getReadableDatabase();
                } catch (Throwable e) {
                    ErrorLogger.log("dbs", "grd", e);
                }
            }
            final SQLiteDatabase dbReadSession = database;
            final Table table = getTable(entityType);
            final String tableName = table == null ? null : table.name();
            // Without a table name, nothing is read and any open session is closed.
            if (dbReadSession != null && !TextUtils.isEmpty(tableName)) {
                Cursor cursor = null;
                try {
                    // Selects only rows whose _id is 1.
                    cursor = dbReadSession.query(tableName, null, "_id=1", null, null, null, null);
                    // A null cursor closes the session and returns the still-empty list.
                    if (cursor == null) {
                        dbReadSession.close();
                        this.database = null;
                        return localArrayList;
                    }
                    while (cursor.moveToNext()) {
                        // The catch sits outside the loop, so a failure in readEntity stops
                        // reading and returns the rows built so far.
                        localArrayList.add(readEntity(cursor, entityType, table));
                    }
                } catch (Throwable e) {
                    ErrorLogger.log("dbs", "sld", e);
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Throwable e) {
                            ErrorLogger.log("dbs", "sld", e);
                        }
                    }
                    try {
                        // The session is closed on every path through the try, so the next call
                        // opens a fresh one.
                        if (this.database != null) {
                            this.database.close();
                            this.database = null;
                        }
                    } catch (Throwable e) {
                        ErrorLogger.log("dbs", "sld", e);
                    }
                }
            } else if (dbReadSession != null) {
                dbReadSession.close();
                this.database = null;
            }
            return localArrayList;
        }
    }

    public final void insert(ConfigRecord entity) {
        synchronized (config) {
            // The session is stored in the field so the finally block can close it.
            final SQLiteDatabase dbWriteSession = getWritableDb();
            this.database = dbWriteSession;
            if (dbWriteSession == null) {
                return;
            }
            try {
                final Table table = getTable(ConfigRecord.class);
                final String tableName = table == null ? null : table.name();
                // Returning here still runs the finally block, which closes the session that was
                // just opened.
                if (TextUtils.isEmpty(tableName)) {
                    return;
                }
                // The row id returned by insert is ignored; failures are only logged.
                dbWriteSession.insert(tableName, null, toContentValues(entity, table));
            } catch (Throwable e) {
                ErrorLogger.log("dbs", "itd", e);
            } finally {
                if (this.database != null) {
                    this.database.close();
                    this.database = null;
                }
            }
        }
    }

    public final void update(ConfigRecord entity) {
        synchronized (config) {
            // The table and values are resolved before opening the database, so a missing table
            // name returns without opening a session.
            final Table table = getTable(ConfigRecord.class);
            final String tableName = table == null ? null : table.name();
            if (TextUtils.isEmpty(tableName)) {
                return;
            }
            final ContentValues contentValues = toContentValues(entity, table);
            final SQLiteDatabase dbWriteSession = getWritableDb();
            this.database = dbWriteSession;
            if (dbWriteSession == null) {
                return;
            }
            try {
                // Only rows whose _id is 1 are updated; when no such row exists, nothing changes
                // and no error is raised.
                dbWriteSession.update(tableName, contentValues, "_id=1", null);
            } catch (Throwable e) {
                ErrorLogger.log("dbs", "udd", e);
            } finally {
                if (this.database != null) {
                    this.database.close();
                    this.database = null;
                }
            }
        }
    }

    public static <T> T readEntity(Cursor cursor, Class<T> type, Table table) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // With isInherited set, only the superclass's own declared fields are scanned, so Column
        // fields declared on the class itself are ignored.
        final Field[] fields = table.isInherited() ? type.getSuperclass().getDeclaredFields() : type.getDeclaredFields();
        // The class needs a no-argument constructor; setAccessible also allows a private one.
        final Constructor declaredConstructor = type.getDeclaredConstructor();
        declaredConstructor.setAccessible(true);
        final Object newInstance = declaredConstructor.newInstance();
        final int length = fields.length;
        for (int i = 0; i < length; ++i) {
            final Field field = fields[i];
            field.setAccessible(true);
            final Column column = field.getAnnotation(Column.class);
            if (column != null) {
                final int columnType = column.type();
                // getColumnIndex returns -1 when the cursor has no column of that name.
                final int columnIndex = cursor.getColumnIndex(column.name());
                Object value = null;
                // Type codes: 1 short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte array.
                // Any other code leaves the field at its default value.
                switch (columnType) {
                    case 1: {
                        value = cursor.getShort(columnIndex);
                        break;
                    }
                    case 2: {
                        value = cursor.getInt(columnIndex);
                        break;
                    }
                    case 5: {
                        value = cursor.getLong(columnIndex);
                        break;
                    }
                    case 6: {
                        value = cursor.getString(columnIndex);
                        break;
                    }
                    case 7: {
                        field.set(newInstance, cursor.getBlob(columnIndex));
                        continue;
                    }
                    case 3: {
                        value = cursor.getFloat(columnIndex);
                        break;
                    }
                    case 4: {
                        value = cursor.getDouble(columnIndex);
                        break;
                    }
                    default:
                        continue;
                }
                // Field.set unboxes the value, so the field's declared type must accept the boxed
                // type read for its code.
                field.set(newInstance, value);
            }
        }
        return (T) newInstance;
    }

    public static ContentValues toContentValues(ConfigRecord entity, Table table) {
        final ContentValues contentValues = new ContentValues();
        // Fields are always taken from ConfigRecord, or its superclass when isInherited is set,
        // following the same rule as readEntity.
        final Field[] fields = table.isInherited() ? ConfigRecord.class.getSuperclass().getDeclaredFields() : ConfigRecord.class.getDeclaredFields();
        final int length = fields.length;
        for (int i = 0; i < length; ++i) {
            final Field field = fields[i];
            field.setAccessible(true);
            final Column column = field.getAnnotation(Column.class);
            if (column != null) {
                Throwable error;
                // Each case reads the field with the accessor for its type code and stores it
                // under the column name. An IllegalAccessException breaks out of the switch, and
                // that column is left out of the values.
                switch (column.type()) {
                    case 1: {
                        final short short1;
                        try {
                            short1 = field.getShort(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), Short.valueOf(short1));
                        continue;
                    }
                    case 2: {
                        final int int1;
                        try {
                            int1 = field.getInt(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), Integer.valueOf(int1));
                        continue;
                    }
                    case 5: {
                        final long long1;
                        try {
                            long1 = field.getLong(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), Long.valueOf(long1));
                        continue;
                    }
                    case 6: {
                        final String text;
                        try {
                            text = (String) field.get(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), text);
                        continue;
                    }
                    case 7: {
                        final byte[] bytes;
                        try {
                            bytes = (byte[]) field.get(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), bytes);
                        continue;
                    }
                    case 3: {
                        final float float1;
                        try {
                            float1 = field.getFloat(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), Float.valueOf(float1));
                        continue;
                    }
                    case 4: {
                        final double double1;
                        try {
                            double1 = field.getDouble(entity);
                        } catch (IllegalAccessException e) {
                            error = e;
                            break;
                        }
                        contentValues.put(column.name(), Double.valueOf(double1));
                        continue;
                    }
                    default:
                        continue;
                }
                // Reached only through a break from a failed field read; the stack trace is
                // printed and the loop moves on to the next field.
                error.printStackTrace();
            }
        }
        return contentValues;
    }

    public static DatabaseCallback getDefaultConfig()
            throws IllegalAccessException, InstantiationException {
        // The class lock makes sure only one DefaultDbConfig is created, even when several threads
        // call this at once; it is built through its no-argument constructor.
        synchronized (ObjectDao.class) {
            if (instances.get(DefaultDbConfig.class) == null) {
                final DefaultDbConfig instance = DefaultDbConfig.class.newInstance();
                instances.put(DefaultDbConfig.class, instance);
            }
            // The cached object is returned cast to DatabaseCallback.
            return (DatabaseCallback) instances.get(DefaultDbConfig.class);
        }
    }

    /**
     * 获取可用的数据库Session
     *
     * @return 数据库
     */
    public final SQLiteDatabase getWritableDb() {
        try {
            // An open writable session is reused. A read-only one is closed and replaced by a
            // writable one.
            if (database == null || database.isReadOnly()) {
                if (database != null) {
                    database.close();
                }
                database = dbHelper.getWritableDatabase();
            }
        } catch (Throwable e) {
            // Errors are only logged, and the field is returned as it stands, which is null if no
            // session was ever opened.
            ErrorLogger.log("dbs", "gwd", e);
        }
        return database;
    }
}
