/*
 * Room update adapter for t_retry rows. bind first lets bindColumns fill parameters 1 to 7 and
 * then binds parameter 8, the id to match. RetryInsertAdapter calls the same bindColumns, so both
 * statements bind the seven columns in one order.
 */
package app.retry.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.retry.db.RetryDatabase;
import com.welsalia.retry.db.entity.RetryEntity;

/**
 * Writes every column of the row with the entity's id; parameter 8 is that id.
 */
public final class RetryUpdateAdapter extends EntityDeletionOrUpdateAdapter<RetryEntity> {
    @Override
    public final String createQuery() {
        // Setting `id` to the same id it is matched on leaves the key unchanged. A null id binds
        // NULL at 8, and in SQL `id` = NULL is never true, so no row is updated.
        return "UPDATE OR ABORT `t_retry` SET `id` = ?,`data` = ?,`tag` = ?,`retryCount` = ?,`retryMaxCount` = ?,`createTime` = ?,`expireTime` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RetryEntity entity) {
        bindColumns(stmt, entity);
        if (entity.getId() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindLong(8, entity.getId());
        }
    }

    /**
     * Parameters are 1-based and follow the column list of both queries. Only id, data and tag may
     * bind NULL; the four numeric columns are bound without a null check.
     */
    static void bindColumns(SupportSQLiteStatement stmt, RetryEntity entity) {
        if (entity.getId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getData() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.getData());
        }
        if (entity.getTag() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.getTag());
        }
        stmt.bindLong(4, entity.getRetryCount());
        stmt.bindLong(5, entity.getRetryMaxCount());
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getExpireTime());
    }

    public RetryUpdateAdapter(RetryDatabase retryDatabase) {
        super(retryDatabase);
    }
}
