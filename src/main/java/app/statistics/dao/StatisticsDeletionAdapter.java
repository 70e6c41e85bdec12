/*
 * Room adapter that runs a single-parameter DELETE once per StatisticsEntity. bind fills that
 * parameter with the entity's id.
 */
package app.statistics.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.statistics.db.StatisticsDatabase;
import com.welsalia.statistics.db.entity.StatisticsEntity;

/**
 * Deletes rows by the entity's id; an entity without an id matches no row.
 */
public final class StatisticsDeletionAdapter extends EntityDeletionOrUpdateAdapter<StatisticsEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `t_statistics` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, StatisticsEntity statisticsEntity) {
        // The id is boxed, so it is checked before bindLong; unboxing a null id for the primitive
        // long parameter would throw a NullPointerException.
        if (statisticsEntity.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindLong(1, statisticsEntity.getId());
        }
    }

    public StatisticsDeletionAdapter(StatisticsDatabase statisticsDatabase) {
        super(statisticsDatabase);
    }
}
