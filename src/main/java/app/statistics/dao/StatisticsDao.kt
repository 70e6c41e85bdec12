/*
 * Declares the Room access to table t_statistics, where rows with status 1 count as pending;
 * callers can insert, count pending rows, fetch a limited page, look them up by name, update them
 * in bulk, or delete by id.
 */
package app.statistics.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.welsalia.statistics.db.entity.StatisticsEntity

@Dao
interface StatisticsDao {

    @Insert
    suspend fun insert(entity: StatisticsEntity): Long

    @Query("select count(*) from t_statistics where status = 1")
    suspend fun countPending(): Int

    @Query("select * from t_statistics where status = 1 limit :count")
    suspend fun queryPendingLimit(count: Int): List<StatisticsEntity>

    @Query("select * from t_statistics where status = 1 and name = :name")
    suspend fun queryByName(name: String): List<StatisticsEntity>

    @Update
    suspend fun updateAll(entities: List<StatisticsEntity>)

    @Query("delete from t_statistics where id = :id")
    suspend fun delete(id: Long)

    /**
     * Removes the single row with the smallest id, whatever its status; on an empty table the
     * subquery yields null and no row is deleted.
     */
    @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
    suspend fun deleteOldest()
}
