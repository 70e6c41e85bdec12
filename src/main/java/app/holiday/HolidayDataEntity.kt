/*
 * Room row for table tb_holiday_data recording whether one calendar date is a holiday; Parcelable
 * so it fits in a Bundle.
 */
package app.holiday

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "tb_holiday_data")
data class HolidayDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    var isHoliday: Boolean? = null,
    var year: Int? = null,
    var month: Int? = null,
    var day: Int? = null,
) : Parcelable
