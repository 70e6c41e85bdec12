/*
 * Supplies the reusable statement that deletes one statistics row by id. Its single placeholder
 * must be bound before the statement runs, and an unknown id removes nothing.
 */
package app.statistics.dao;

import androidx.room.SharedSQLiteStatement;

import com.welsalia.statistics.db.StatisticsDatabase;

public final class DeleteStatisticsByIdStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from t_statistics where id = ?";
    }

    public DeleteStatisticsByIdStatement(StatisticsDatabase statisticsDatabase) {
        super(statisticsDatabase);
    }
}
