/*
 * Reads the rows of a statistics query supplied by the DAO into StatisticsEntity objects, one per
 * cursor row, and hands the list back through Room's coroutine executor. The query's columns must
 * include all nine names mapped below. In the finally block the cursor is closed and the query
 * returned to its pool, which leaves the query object unusable afterwards.
 */
package app.statistics.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welsalia.statistics.db.entity.StatisticsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QueryStatisticsListCallable implements Callable<List<StatisticsEntity>> {
    public final StatisticsDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public List<StatisticsEntity> call() {
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Each column index is found by name. If the query leaves out any of these nine
            // columns, getColumnIndexOrThrow throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
            int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            int _cursorIndexOfObj = CursorUtil.getColumnIndexOrThrow(_cursor, "obj");
            int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // Preallocated to the cursor's row count; a query with no rows yields an empty list.
            List<StatisticsEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each entity is built empty and then populated. The six id and text columns check
                // isNull, so a SQL NULL becomes Java null.
                StatisticsEntity entity = new StatisticsEntity();
                entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfId)));
                entity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                entity.setUser(_cursor.isNull(_cursorIndexOfUser) ? null : _cursor.getString(_cursorIndexOfUser));
                entity.setAction(_cursor.isNull(_cursorIndexOfAction) ? null : _cursor.getString(_cursorIndexOfAction));
                entity.setObj(_cursor.isNull(_cursorIndexOfObj) ? null : _cursor.getString(_cursorIndexOfObj));
                // The three numeric columns, time, versionCode and status, skip the null check and
                // go straight to primitive getters.
                entity.setTime(_cursor.getLong(_cursorIndexOfTime));
                entity.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
                entity.setExtra(_cursor.isNull(_cursorIndexOfExtra) ? null : _cursor.getString(_cursorIndexOfExtra));
                entity.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.add(entity);
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.release();
        }
    }

    public QueryStatisticsListCallable(StatisticsDaoImpl statisticsDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = statisticsDaoImpl;
        this.query = roomSQLiteQuery;
    }
}
