package com.welsalia.statistics.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.statistics.dao.StatisticsDao
import app.statistics.dao.StatisticsDaoImpl
import com.welsalia.statistics.db.entity.StatisticsEntity

@Database(entities = [StatisticsEntity::class], version = 1, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {
    /** The hand-held StatisticsDaoImpl; no abstract getter, so Room generates no second DAO. */
    val statisticsDao: StatisticsDao by lazy { StatisticsDaoImpl(this) }
}
