/*
 * Room database with one table of HolidayDataEntity rows, reached through holidayDao. Callers
 * share one instance from Provider.getInstance, which builds it on first use from the
 * Koin-supplied Application and allows queries on the main thread.
 */
package com.elnevio.fororderingtakeoutfood.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.holiday.HolidayDataEntity
import dao.HolidayDao
import org.koin.java.KoinJavaComponent

@Database(
    entities = [HolidayDataEntity::class],
    version = 1
)
abstract class HolidayDataBase : RoomDatabase() {

    abstract fun holidayDao(): HolidayDao

    companion object Provider {
        @JvmField
        @Volatile
        var instance: HolidayDataBase? = null

        fun getInstance(): HolidayDataBase {
            if (instance == null) {
                synchronized(HolidayDataBase::class.java) {
                    // Checked again under the lock so that two threads that both saw null before
                    // locking build only one database.
                    if (instance == null) {
                        // Koin must already provide an Application when this runs.
                        instance = KoinJavaComponent.inject<Application>(Application::class.java).value.let {
                            Room.databaseBuilder(
                                it,
                                HolidayDataBase::class.java,
                                "database_holiday"
                            ).allowMainThreadQueries().build()
                        }
                    }
                }
            }
            return instance!!
        }
    }

}
