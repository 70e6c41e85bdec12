/*
 * Runs a query and returns the first column of its first row as an Integer. When there is no row,
 * or that value is SQL NULL, it returns null; for example, a count of 5 returns 5 and an empty
 * result returns null.
 */
package app.statistics.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class QueryFirstIntCallable implements Callable<Integer> {
    public final StatisticsDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public Integer call() {
        Integer _result;
        Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = Integer.valueOf(_cursor.getInt(0));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released whatever the outcome, so this
            // callable cannot run its query twice.
            _cursor.close();
            this.query.release();
        }
    }

    public QueryFirstIntCallable(StatisticsDaoImpl statisticsDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = statisticsDaoImpl;
        this.query = roomSQLiteQuery;
    }
}
