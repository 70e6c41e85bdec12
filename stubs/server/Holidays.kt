/*
 * Stand-in for the outside holiday API (GET /api/holiday/year[/yyyy]): a year's public holidays
 * and make-up working days, keyed "MM-dd", as {"holiday": {"MM-dd": {holiday, name, date}}}.
 * Years that the lunar library's HolidayUtil lists come from it; for later years the statutory
 * holidays are computed from their calendar rules (no make-up days).
 */
package server

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.util.HolidayUtil
import java.util.Calendar

object Holidays {

    fun year(request: Request): Map<String, Any> {
        val year = request.path.substringAfter("/api/holiday/year").trim('/').ifEmpty { null }?.toInt()
            ?: Calendar.getInstance().get(Calendar.YEAR)
        val days = HolidayUtil.getHolidays(year).map { Triple(it.day, it.name, !it.isWork) }
            .ifEmpty { statutory(year).map { (name, solar) -> Triple(solar.toYmd(), name, true) } }
        return mapOf("code" to 0, "holiday" to days.associate { (date, name, holiday) ->
            date.substring(5) to mapOf("holiday" to holiday, "name" to name, "date" to date)
        })
    }

    /** The days off that the law gives every year (from 2025: four days of 春节, two of 劳动节). */
    private fun statutory(year: Int): List<Pair<String, Solar>> {
        val springFestival = Lunar.fromYmd(year, 1, 1).solar
        val springDays = if (year >= 2025) -1..2 else 0..2
        val labourDays = if (year >= 2025) 1..2 else 1..1
        return listOf("元旦节" to Solar.fromYmd(year, 1, 1)) +
            springDays.map { "春节" to springFestival.next(it) } +
            ("清明节" to Lunar.fromYmd(year, 1, 1).jieQiTable.getValue("清明")) +
            labourDays.map { "劳动节" to Solar.fromYmd(year, 5, it) } +
            ("端午节" to Lunar.fromYmd(year, 5, 5).solar) +
            ("中秋节" to Lunar.fromYmd(year, 8, 15).solar) +
            (1..3).map { "国庆节" to Solar.fromYmd(year, 10, it) }
    }
}
