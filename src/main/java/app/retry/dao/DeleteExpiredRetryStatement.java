/*
 * Holds the SQL for pruning retry rows. Its one placeholder takes a cutoff time, and only rows
 * whose expireTime is strictly less than the cutoff are deleted.
 */
package app.retry.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.retry.db.RetryDatabase;

public final class DeleteExpiredRetryStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from t_retry where expireTime < ?";
    }

    public DeleteExpiredRetryStatement(RetryDatabase retryDatabase) {
        super(retryDatabase);
    }
}
