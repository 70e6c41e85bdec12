/*
 * Runs a prepared select on the retry database and turns each cursor row into a RetryEntity,
 * returning them all as a list. RetryDaoImpl.queryAll builds the query and passes this callable to
 * Room's coroutine executor. The cursor and the pooled query are both released when call finishes,
 * whether it returns or throws, so the query object cannot be reused afterwards.
 */
package app.retry.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welsalia.retry.db.entity.RetryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryAllRetryCallable implements Callable<List<RetryEntity>> {
    public final RetryDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public List<RetryEntity> call() {
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are looked up by name once, before the loop. A result set missing any of the
            // seven columns throws here, before a single entity is built.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            int _cursorIndexOfRetryMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryMaxCount");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
            // The list is sized from the row count, so an empty table yields an empty list rather
            // than null.
            List<RetryEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The id, data and tag columns turn SQL NULL into Java null. The two count columns
                // and the two time columns are read with primitive getters and have no null check.
                RetryEntity retryEntity = new RetryEntity(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag), _cursor.getInt(_cursorIndexOfRetryCount), _cursor.getInt(_cursorIndexOfRetryMaxCount), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.getLong(_cursorIndexOfExpireTime));
                _result.add(retryEntity);
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.release();
        }
    }

    public QueryAllRetryCallable(RetryDaoImpl retryDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = retryDaoImpl;
        this.query = roomSQLiteQuery;
    }
}
