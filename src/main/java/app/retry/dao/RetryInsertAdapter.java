package app.retry.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.retry.db.RetryDatabase;
import com.welsalia.retry.db.entity.RetryEntity;

/**
 * Binds a RetryEntity to the seven placeholders. A null id lets SQLite assign the next id.
 */
public final class RetryInsertAdapter extends EntityInsertionAdapter<RetryEntity> {
    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `t_retry` (`id`,`data`,`tag`,`retryCount`,`retryMaxCount`,`createTime`,`expireTime`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RetryEntity entity) {
        RetryUpdateAdapter.bindColumns(stmt, entity);
    }

    public RetryInsertAdapter(RetryDatabase retryDatabase) {
        super(retryDatabase);
    }
}
