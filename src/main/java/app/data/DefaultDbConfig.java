package app.data;

import android.database.sqlite.SQLiteDatabase;

/** The last-location database: table c holds the one stored fix (row _id 1). */
public final class DefaultDbConfig implements DatabaseCallback {
    @Override
    public void release() {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS c (_id INTEGER PRIMARY KEY AUTOINCREMENT, a2 TEXT, a3 INTEGER, a4 TEXT)");
    }
}
