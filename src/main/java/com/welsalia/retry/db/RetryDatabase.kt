package com.welsalia.retry.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.retry.dao.RetryDao
import app.retry.dao.RetryDaoImpl
import com.welsalia.retry.db.entity.RetryEntity

@Database(entities = [RetryEntity::class], version = 1, exportSchema = false)
abstract class RetryDatabase : RoomDatabase() {
    /** The hand-held RetryDaoImpl; no abstract getter, so Room generates no second DAO. */
    val retryDao: RetryDao by lazy { RetryDaoImpl(this) }
}
