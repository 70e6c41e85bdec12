package app.statistics.dao

import java.util.concurrent.Callable

/**
 * Runs the shared delete-oldest statement in one transaction and returns it to the pool after.
 */
class DeleteOldestCallable(val dao: StatisticsDaoImpl) : Callable<Unit> {
  public override fun call() {
    val _stmt = dao.__preparedStmtOfDeleteOldest.acquire()
    dao.__db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      dao.__db.setTransactionSuccessful()
    } finally {
      dao.__db.endTransaction()
      dao.__preparedStmtOfDeleteOldest.release(_stmt)
    }
  }
}
