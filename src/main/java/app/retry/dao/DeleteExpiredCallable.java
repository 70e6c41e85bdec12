/*
 * Deletes every t_retry row whose expireTime is below a given time. It borrows the DAO's shared
 * prepared statement, runs it inside one transaction, and returns Unit so RetryDaoImpl can hand it
 * to Room's coroutine executor.
 */
package app.retry.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteExpiredCallable implements Callable<Unit> {
    public final RetryDaoImpl dao;
    public final long currentTime;

    @Override
    public Unit call() {
        SupportSQLiteStatement _stmt = this.dao.deleteExpiredStatement.acquire();
        // Index 1 fills the only placeholder. With currentTime 1000, a row with expireTime 999 is
        // removed and one with exactly 1000 is kept.
        _stmt.bindLong(1, this.currentTime);
        this.dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteExpiredStatement.release(_stmt);
        }
    }

    public DeleteExpiredCallable(RetryDaoImpl retryDaoImpl, long j) {
        this.dao = retryDaoImpl;
        this.currentTime = j;
    }
}
