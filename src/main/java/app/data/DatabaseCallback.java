package app.data;

import android.database.sqlite.SQLiteDatabase;

/** The schema of ObjectDao's database; also the lock of its sessions. */
public interface DatabaseCallback {
    /** Called before the database is opened anew. */
    void release();

    void onCreate(SQLiteDatabase db);
}
