/*
 * Deletes a single row: the subquery picks the smallest id in t_statistics. With ids 3, 7 and 9,
 * only row 3 is removed, and an empty table deletes nothing.
 */
package app.statistics.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.statistics.db.StatisticsDatabase;

public final class DeleteOldestStatisticsStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)";
    }

    public DeleteOldestStatisticsStatement(StatisticsDatabase statisticsDatabase) {
        super(statisticsDatabase);
    }
}
