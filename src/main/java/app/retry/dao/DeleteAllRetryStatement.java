/*
 * Supplies Room's shared statement that removes every row from the t_retry table. The statement
 * has no placeholders, so nothing is bound before it runs.
 */
package app.retry.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.retry.db.RetryDatabase;

public final class DeleteAllRetryStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from t_retry";
    }

    public DeleteAllRetryStatement(RetryDatabase retryDatabase) {
        super(retryDatabase);
    }
}
