/*
 * Implements StatisticsDao by running each operation through CoroutinesRoom.execute, passing true
 * for writes and false plus a cancellation signal for reads. Insert and delete-by-id open their
 * own transaction and end it in finally, so the change is kept only when setTransactionSuccessful
 * was reached. The prepared delete statement is acquired, bound and released on every call, while
 * reads acquire a RoomSQLiteQuery sized to their placeholder count and hand it to a callable that
 * runs it. All adapters and prepared statements are built once in init and reused across calls.
 */
package app.statistics.dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import com.welsalia.statistics.db.StatisticsDatabase
import com.welsalia.statistics.db.entity.StatisticsEntity
import java.util.concurrent.Callable

class StatisticsDaoImpl(database: StatisticsDatabase) : StatisticsDao {
  val __db: RoomDatabase

  val __insertAdapter: StatisticsInsertAdapter

  val __updateAdapter: StatisticsUpdateAdapter

  val __preparedStmtOfDeleteById: DeleteStatisticsByIdStatement

  val __preparedStmtOfDeleteOldest: DeleteOldestStatisticsStatement

  @JvmField val database: RoomDatabase = database

  @JvmField val clearStatement: ClearStatisticsStatement = ClearStatisticsStatement(database)

  @JvmField val deleteAdapter: StatisticsDeletionAdapter

  init {
    this.__db = database
    this.__insertAdapter = StatisticsInsertAdapter(database)
    this.__updateAdapter = StatisticsUpdateAdapter(database)
    this.deleteAdapter = StatisticsDeletionAdapter(database)
    this.__preparedStmtOfDeleteById = DeleteStatisticsByIdStatement(database)
    this.__preparedStmtOfDeleteOldest = DeleteOldestStatisticsStatement(database)
  }

  /**
   * Returns the row id from the insert adapter; if the insert throws, setTransactionSuccessful is
   * skipped and endTransaction does not commit.
   */
  public override suspend fun insert(entity: StatisticsEntity): Long = CoroutinesRoom.execute(__db,
      true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertAdapter.insertAndReturnId(entity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The list is handed to UpdateAllCallable together with this DAO, which gives the callable
   * access to the database and the update adapter.
   */
  public override suspend fun updateAll(entities: List<StatisticsEntity>): Unit =
      CoroutinesRoom.execute(__db, true, UpdateAllCallable(this, entities))

  public override suspend fun delete(id: Long): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
      var _argIndex: Int = 1
      // SQLite placeholder indices start at 1, so the id fills the only placeholder in the delete
      // statement.
      _stmt.bindLong(_argIndex, id)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Release sits in finally after endTransaction so the shared statement goes back even when
        // execution throws.
        __preparedStmtOfDeleteById.release(_stmt)
      }
    }
  })

  public override suspend fun deleteOldest() {
    CoroutinesRoom.execute(__db, true, DeleteOldestCallable(this))
  }

  public override suspend fun countPending(): Int {
    val _sql: String = "select count(*) from t_statistics where status = 1"
    // Zero bind arguments are requested because this count query has no placeholders.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
        QueryFirstIntCallable(this, _statement))
  }

  public override suspend fun queryPendingLimit(count: Int): List<StatisticsEntity> {
    val _sql: String = "select * from t_statistics where status = 1 limit ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The Int limit is widened to Long for binding; for example, count 50 returns at most 50
    // pending rows, and fewer if fewer exist.
    _statement.bindLong(_argIndex, count.toLong())
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
        QueryStatisticsListCallable(this, _statement))
  }

  public override suspend fun queryByName(name: String): List<StatisticsEntity> {
    val _sql: String = "select * from t_statistics where status = 1 and name = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    if (name == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, name)
    }
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(),
        QueryStatisticsListCallable(this, _statement))
  }
}
