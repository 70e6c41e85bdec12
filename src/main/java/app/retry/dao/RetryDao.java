/*
 * Declares the Room data-access contract for the t_retry table: insert, update, delete by id,
 * pruning of expired rows, and a full select. Every method takes a continuation and returns
 * Object, which is how Kotlin suspend functions appear from Java. RetryDaoImpl supplies the
 * bodies.
 */
package app.retry.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.welsalia.retry.RetryContinuation;
import com.welsalia.retry.db.entity.RetryEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RetryDao {

    @Insert
    @Nullable
    Object insert(@NotNull RetryEntity entity, @NotNull Continuation<? super Long> continuation) throws Exception;

    @Update
    @Nullable
    Object update(@NotNull RetryEntity entity, @NotNull Continuation<? super Unit> continuation) throws Exception;

    @Query("delete from t_retry where id = :id")
    @Nullable
    Object delete(long id, @NotNull Continuation<? super Unit> continuation) throws Exception;

    /**
     * A row whose expireTime equals currentTime survives; only strictly older rows are removed.
     */
    @Query("delete from t_retry where expireTime < :currentTime")
    @Nullable
    Object deleteExpired(long currentTime, @NotNull RetryContinuation continuation) throws Exception;

    @Query("select * from t_retry")
    @Nullable
    Object queryAll(@NotNull RetryContinuation continuation);
}
