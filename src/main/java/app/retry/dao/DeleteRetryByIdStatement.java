/*
 * Provides the reusable statement that deletes a single retry row. Its one placeholder is bound to
 * the row id, and an id with no matching row deletes nothing.
 */
package app.retry.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.retry.db.RetryDatabase;

public final class DeleteRetryByIdStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from t_retry where id = ?";
    }

    public DeleteRetryByIdStatement(RetryDatabase retryDatabase) {
        super(retryDatabase);
    }
}
