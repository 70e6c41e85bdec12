/*
 * Implements RetryDao on a Room database. Its constructor builds the adapters and shared delete
 * statements once, and every call reuses them. Each operation wraps its work in a Callable and
 * hands it, with the caller's continuation, to CoroutinesRoom.execute, which runs the work on
 * Room's executor and resumes the suspended caller with the result. Write operations pass true and
 * also open a transaction themselves, committing only when setTransactionSuccessful is reached.
 */
package app.retry.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welsalia.retry.RetryContinuation;
import com.welsalia.retry.db.RetryDatabase;
import com.welsalia.retry.db.entity.RetryEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RetryDaoImpl implements RetryDao {
  /**
   * Typed as RoomDatabase even though the constructor takes a RetryDatabase. The helper callables
   * reach through this field to open and end transactions.
   */
  public final RoomDatabase database;

  public final RetryInsertAdapter __insertionAdapterOfRetryEntity;

  public final RetryUpdateAdapter __updateAdapterOfRetryEntity;

  public final DeleteRetryByIdStatement __preparedStmtOfDelete;

  /**
   * Read by DeleteExpiredCallable, which acquires and releases this statement on each call.
   */
  public final DeleteExpiredRetryStatement deleteExpiredStatement;

  public RetryDaoImpl(RetryDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfRetryEntity = new RetryInsertAdapter(__db);
    this.__updateAdapterOfRetryEntity = new RetryUpdateAdapter(__db);
    // Constructed but not stored
    new DeleteAllRetryStatement(__db);
    this.__preparedStmtOfDelete = new DeleteRetryByIdStatement(__db);
    this.deleteExpiredStatement = new DeleteExpiredRetryStatement(__db);
  }

  @Override
  public Object insert(final RetryEntity entity, final Continuation<? super Long> continuation) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() {
        database.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful is skipped, so the finally block ends
          // the transaction without committing it.
          long _result = __insertionAdapterOfRetryEntity.insertAndReturnId(entity);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final RetryEntity entity, final Continuation<? super Unit> continuation) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          __updateAdapterOfRetryEntity.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final long id, final Continuation<? super Unit> continuation) throws Exception {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is acquired before the transaction and released in finally, so the shared
        // statement goes back to the pool even when the delete throws. Index 1 is the only
        // placeholder.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteExpired(final long currentTime, RetryContinuation continuation) throws Exception {
    return CoroutinesRoom.execute(database, true, new DeleteExpiredCallable(this, currentTime), continuation);
  }

  @Override
  public final Object queryAll(RetryContinuation continuation) {
    // The SQL has no placeholders, so the query is acquired with zero arguments.
    // QueryAllRetryCallable releases it after reading.
    final String _sql = "select * from t_retry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means no transaction is opened for this read. The cancellation signal lets
    // Room abort the query if the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new QueryAllRetryCallable(this, _statement), continuation);
  }
}
