/*
 * Supplies the shared statement, with no parameters, that deletes every statistics row.
 * ClearStatisticsCallable acquires it, executes it and releases it.
 */
package app.statistics.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.statistics.db.StatisticsDatabase;

public final class ClearStatisticsStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from t_statistics";
    }

    public ClearStatisticsStatement(StatisticsDatabase statisticsDatabase) {
        super(statisticsDatabase);
    }
}
