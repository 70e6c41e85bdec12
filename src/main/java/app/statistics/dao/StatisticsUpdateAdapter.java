/*
 * Room update adapter for t_statistics. The constructor builds a StatisticsInsertAdapter on the
 * same database only so that bind can borrow its column bindings before adding the WHERE id.
 */
package app.statistics.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.statistics.db.StatisticsDatabase;
import com.welsalia.statistics.db.entity.StatisticsEntity;

/**
 * Writes every column of the row with the entity's id. Parameters 1 to 9 bind like
 * StatisticsInsertAdapter; parameter 10 is the id matched.
 */
public final class StatisticsUpdateAdapter extends EntityDeletionOrUpdateAdapter<StatisticsEntity> {
    /**
     * Never used here to insert; only its bind is called. It must keep binding the nine columns at
     * 1 to 9 in this query's SET order.
     */
    public final StatisticsInsertAdapter columns;

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `t_statistics` SET `id` = ?,`name` = ?,`user` = ?,`action` = ?,`obj` = ?,`time` = ?,`versionCode` = ?,`extra` = ?,`status` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, StatisticsEntity statisticsEntity) {
        columns.bind(supportSQLiteStatement, statisticsEntity);
        // Checked because the id is boxed. A null id leaves parameter 10 NULL, so the WHERE
        // matches no row and nothing is updated.
        if (statisticsEntity.getId() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindLong(10, statisticsEntity.getId());
        }
    }

    public StatisticsUpdateAdapter(StatisticsDatabase statisticsDatabase) {
        super(statisticsDatabase);
        this.columns = new StatisticsInsertAdapter(statisticsDatabase);
    }
}
