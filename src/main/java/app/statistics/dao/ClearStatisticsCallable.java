/*
 * Empties the t_statistics table in one transaction, using the DAO's shared clear statement. The
 * statement is released afterwards even if the delete fails, and the method returns Unit so it
 * fits Room's coroutine executor.
 */
package app.statistics.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearStatisticsCallable implements Callable<Unit> {
    public final StatisticsDaoImpl dao;

    @Override
    public Unit call() {
        SupportSQLiteStatement _stmt = this.dao.clearStatement.acquire();
        this.dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.clearStatement.release(_stmt);
        }
    }

    public ClearStatisticsCallable(StatisticsDaoImpl statisticsDaoImpl) {
        this.dao = statisticsDaoImpl;
    }
}
