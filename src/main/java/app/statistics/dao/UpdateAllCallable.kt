package app.statistics.dao

import com.welsalia.statistics.db.entity.StatisticsEntity
import java.util.concurrent.Callable

/**
 * Updates the given rows by id in one transaction; a failure rolls back every update.
 */
class UpdateAllCallable(val dao: StatisticsDaoImpl, val entities: List<StatisticsEntity>) : Callable<Unit> {
  public override fun call() {
    dao.__db.beginTransaction()
    try {
      dao.__updateAdapter.handleMultiple(entities)
      dao.__db.setTransactionSuccessful()
    } finally {
      dao.__db.endTransaction()
    }
  }
}
