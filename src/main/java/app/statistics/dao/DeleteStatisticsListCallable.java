/*
 * Deletes a list of statistics entities through the DAO's delete adapter inside one transaction
 * and returns how many rows were removed. If any delete throws, the transaction ends without being
 * marked successful and none of the deletes is committed.
 */
package app.statistics.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteStatisticsListCallable implements Callable<Integer> {
    public final StatisticsDaoImpl dao;
    public final List entities;

    @Override
    public Integer call() {
        this.dao.database.beginTransaction();
        try {
            int deleted = this.dao.deleteAdapter.handleMultiple(this.entities);
            this.dao.database.setTransactionSuccessful();
            return deleted;
        } finally {
            this.dao.database.endTransaction();
        }
    }

    public DeleteStatisticsListCallable(StatisticsDaoImpl statisticsDaoImpl, List list) {
        this.dao = statisticsDaoImpl;
        this.entities = list;
    }
}
