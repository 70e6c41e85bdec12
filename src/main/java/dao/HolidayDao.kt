package dao

import androidx.room.Dao
import androidx.room.Insert
import app.holiday.HolidayDataEntity

/** Stores the holidays that the calendar loads (HolidayDataBase). */
@Dao
interface HolidayDao {

    @Insert
    fun insert(entity: HolidayDataEntity)
}
